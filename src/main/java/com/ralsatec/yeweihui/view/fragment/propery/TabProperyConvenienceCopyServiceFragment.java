/*
 * Shows a list of convenience services in a tab, read from a bundled asset rather than fetched.
 * When arguments exist, onActivityCreated reads the village and service-type values, sets up the
 * refresh layout and adapter, builds a loading dialog and loads the list. Without arguments it
 * only shows the empty layout. getConvenienceServiceData fills the adapter and pCount, and the
 * load-more callback advances p up to pCount. Tapping a row stores its tag in pfvs_id and calls
 * doQueryLevel with 3.
 */
package com.ralsatec.yeweihui.view.fragment.propery;

import android.annotation.SuppressLint;
import android.graphics.Color;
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
import com.ralsatec.yeweihui.adapter.propery.ConvenienceServiceListAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.view.fragment.CheckFragment;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TabProperyConvenienceCopyServiceFragment extends CheckFragment {
    public static final String TITLE_TAG = "tabTitle";
    int pCount = 1, p = 1;
    String village_id, st_id, village_title;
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
    ConvenienceServiceListAdapter convenienceServiceListAdapter;
    boolean doSumit = false;
    String content = "";
    ZLoadingDialog loaddialog;
    /**
     * isManager is not assigned anywhere in this class, so the adapter is always built with 0.
     */
    int isManager = 0;
    String pfvs_id = "";

    /**
     * The keys written here must match the ones onActivityCreated reads back.
     */
    public static TabProperyConvenienceCopyServiceFragment newInstance(String title, String village_id, String village_title, String st_id) {
        Bundle bundle = new Bundle();
        TabProperyConvenienceCopyServiceFragment forgeFragment = new TabProperyConvenienceCopyServiceFragment();
        bundle.putString(TITLE_TAG, title);
        bundle.putString("village_id", village_id);
        bundle.putString("village_title", village_title);
        bundle.putString("st_id", st_id);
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
            st_id = bundle.getString("st_id");
            village_title = bundle.getString("village_title");
            // initRefresh creates the adapter that getConvenienceServiceData fills, so it must
            // come first. Both steps are skipped when there are no arguments.
            initRefresh();
            loaddialog = new ZLoadingDialog(context);
            loaddialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                    .setLoadingColor(Color.WHITE)//颜色
                    .setHintText("Loading...")
                    .setHintTextSize(16) // 设置字体大小
                    .setHintTextColor(Color.GRAY)  // 设置字体颜色
                    .setDurationTime(0.5) // 设置动画时間百分比 - 0.5倍
                    .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
            getConvenienceServiceData();
        } else {
            emptyLayout.showEmpty();
        }
    }

    private void initBind() {
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        bgaRefresh = view.findViewById(R.id.bga_refresh);
        emptyLayout = view.findViewById(R.id.emptyLayout);
    }

    /**
     * ParentBusiness.getJsonString is given a key list holding result and the asset name, and
     * dataMakeJsonToList turns its output into row maps. count and pagecount are then parsed from
     * the same string. Any failure, such as a missing key or unparsable text, leaves countnum at 0
     * and shows the empty layout.
     */
    private void getConvenienceServiceData() {
        ParentBusiness.context = context;
        List<String> list = new ArrayList<>();
        list.add("result");
        List<Map<String, String>> serviceRows = new ArrayList<>();
        String convenienceServiceListcontent = ParentBusiness.getJsonString(context, list, "propery_convenience_service_list_default.json");
        serviceRows = ParentBusiness.dataMakeJsonToList(convenienceServiceListcontent);

        int countnum = 0;
        try {
            JSONObject jsonObject = JSON.parseObject(convenienceServiceListcontent);
            // pagecount is parsed before count, so if pagecount succeeds and count fails, pCount
            // keeps the new value while the list is treated as empty. For example, pagecount "3"
            // without count gives pCount 3 and the empty layout.
            pCount = Integer.parseInt(jsonObject.getString("pagecount"));
            countnum = Integer.parseInt(jsonObject.getString("count"));
        } catch (Exception e) {
            countnum = 0;
        }

        if (countnum > 0) {
            convenienceServiceListAdapter.setData(serviceRows);
            mRecyclerView.setAdapter(convenienceServiceListAdapter);
        } else {
            emptyLayout.showEmpty();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        convenienceServiceListAdapter = new ConvenienceServiceListAdapter(context, new ConvenienceServiceListAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped view's tag becomes pfvs_id before doQueryLevel is called with
                // village_id and 3.
                String pfvsid = view.getTag().toString();
                pfvs_id = pfvsid;
                doQueryLevel("", village_id, 3, context, village_title);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }, isManager);

        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {

            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down refresh is ended immediately and nothing is reloaded.
                bgaRefresh.endRefreshing();
                if (p <= 1) {
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Load-more is ended synchronously here, then p advances while it is below pCount.
                // When p equals pCount, the callback returns false and sets the last-page text.
                // With pCount 2, the first load-more moves p to 2 and the second returns false.
                bgaRefresh.endLoadingMore();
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
        // Clears the bound views; a second call would throw.
        unbinder.unbind();
    }

}
