/*
 * Shows a list of repair reports in a tab, built from a bundled asset file rather than a network
 * request. newInstance packs the village, status and manage arguments into a Bundle.
 * onActivityCreated reads them back, wires the refresh layout and adapter in initRefresh, then
 * calls getDataDefault. getDataDefault reads the asset, takes its result string and passes it
 * through mainLoyout to getRepairData. Paging state lives in p and pCount: getRepairData seeds
 * pCount and the load-more callback advances p.
 */
package com.ralsatec.yeweihui.view.fragment.propery;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.propery.ReportRepairRecycleListAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ProperyBusiness;
import com.ralsatec.yeweihui.view.fragment.CheckFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TabCopyProperyRepairFragment extends CheckFragment {
    public static final String TITLE_TAG = "tabTitle";
    /**
     * pCount is the page total taken from the data and p is the current page. Both start at 1, so
     * until data sets pCount higher, load-more has nothing to advance to.
     */
    int pCount = 1, p = 1;

    View view;
    Unbinder unbinder;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    BGAMoocStyleRefreshViewHolder refreshViewHolder;
    ReportRepairRecycleListAdapter reportRepairRecycleListAdapter;

    String ps_status = "";
    String village_id = "";
    String village_title = "";
    String isManage;
    String properyRepairContent = "";
    String url = "";
    int isManager = 0;
    String ps_id = "";

    /**
     * Each argument goes under its own key, and onActivityCreated reads back the same keys, so a
     * rename must be made on both sides.
     */
    public static TabCopyProperyRepairFragment newInstance(String title, String village_id, String ps_status, String village_title, String isManage) {
        Bundle bundle = new Bundle();
        TabCopyProperyRepairFragment forgeFragment = new TabCopyProperyRepairFragment();
        bundle.putString(TITLE_TAG, title);
        bundle.putString("village_id", village_id);
        bundle.putString("ps_status", ps_status);
        bundle.putString("village_title", village_title);
        bundle.putString("isManage", isManage);
        forgeFragment.setArguments(bundle);
        return forgeFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tab_propery_repair_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        initBind();

        Bundle bundle = getArguments();
        if (null != bundle) {
            village_id = bundle.getString("village_id");
            village_title = bundle.getString("village_title");
            ps_status = bundle.getString("ps_status");
            isManage = bundle.getString("isManage");
        }
        // isManage arrives as text and must parse as a decimal integer; for example "1" gives
        // isManager 1. When the argument is absent, isManager stays 0. It has to be set before
        // initRefresh, which passes it to the adapter constructor.
        if (null != isManage) {
            isManager = Integer.parseInt(isManage);
        }
        // initRefresh creates the adapter, so it must run before getDataDefault, which fills that
        // adapter.
        initRefresh();
        getDataDefault();
    }

    private void initBind() {
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        bgaRefresh = view.findViewById(R.id.bga_refresh);
        emptyLayout = view.findViewById(R.id.emptyLayout);
    }

    /**
     * Reads count from the result JSON. A positive count fills and attaches the adapter and sets
     * pCount from pagecount: count "12" with pagecount "2" gives pCount 2, while count "0" shows
     * the empty layout. A missing count or pagecount makes parseInt throw, and because this runs
     * inside getDataDefault's try block, the error layout is shown instead.
     */
    private void getRepairData() {
        JSONObject jsonObject = JSON.parseObject(properyRepairContent);
        // ProperyBusiness keeps its context in a static field, which is assigned here before
        // dataReportRepair runs.
        ProperyBusiness.context = context;
        List<Map<String, String>> xnatuerlist = new ArrayList<>();
        int countnum = Integer.parseInt(jsonObject.getString("count"));
        if(countnum > 0) {
            List<Map<String, String>> dList = ProperyBusiness.dataReportRepair(properyRepairContent);
            pCount = Integer.parseInt(jsonObject.getString("pagecount"));
            reportRepairRecycleListAdapter.setData(dList);
            mRecyclerView.setAdapter(reportRepairRecycleListAdapter);
        }
        else{
            emptyLayout.showEmpty();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        reportRepairRecycleListAdapter = new ReportRepairRecycleListAdapter(context, new ReportRepairRecycleListAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped view's tag is taken as the id and kept in ps_id before doQueryLevel
                // runs with village_id and 2.
                String psid = view.getTag().toString();
                ps_id = psid;
                doQueryLevel("", village_id, 2, context, village_title);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }, isManager);

        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {

            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down refresh is ended at once without reloading. While p is 1, the header
                // text is switched to the first-page message.
                bgaRefresh.endRefreshing();
                if (p <= 1) {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Load-more only advances p and fetches nothing, so the footer is ended once the
                // layout has entered loading-more. Returning false tells the layout there is no
                // more to load.
                bgaRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        bgaRefresh.endLoadingMore();
                    }
                });
                // With pCount 3 and p at 1, two load-mores take p to 2 and then 3 and return true.
                // A third finds p equal to pCount and sets the last-page text. p is never lowered
                // in this class.
                if (p < pCount) {
                    p++;
                    return true;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the three bound view fields and throws if it is called a second time.
        unbinder.unbind();
    }

    private void getDataDefault() {
        // The asset's top-level result field holds the JSON that getRepairData parses. Any
        // exception from reading or parsing, including one thrown inside getRepairData, ends in
        // the error layout.
        String fn = "properyservice_default.json";
        String configContent = UtilTools.getAssetsFile(context, fn);
        try {
            JSONObject jsonObject = JSON.parseObject(configContent);
            properyRepairContent = jsonObject.getString("result");
            mainLoyout();
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
        }
    }

    private void mainLoyout() {
        getRepairData();
    }

}
