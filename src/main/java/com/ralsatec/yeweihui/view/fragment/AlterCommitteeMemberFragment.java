/*
 * Shows the alternate committee members of one village as a paged list. onActivityCreated reads
 * village_id from the arguments, sets up the refresh layout and list, shows the loading view and
 * calls getThead, which builds a URL from the stored token, page p and village id and hands it on
 * together with mHandle. mHandle passes the reply's data to getData, which checks the JSON,
 * records pagecount and the raw alterMember text, and calls getAlterCommittee to turn that text
 * into rows for the adapter. Load-more raises p until it reaches pagecount, so p, pagecount and
 * alterCommittee are shared between these steps.
 */
package com.ralsatec.yeweihui.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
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
import com.ralsatec.yeweihui.adapter.yeweihuicreate.AlterCommitteeAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.YeweihuiCreateMainBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AlterCommitteeMemberFragment extends BaseFragment {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.define_bga_refresh_with_load_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;


    /**
     * p is the 1-based page sent in the URL; pagecount is the total page count from the last
     * reply, and load-more compares the two.
     */
    int p ;
    int pagecount;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    View view;
    BGAMoocStyleRefreshViewHolder refreshViewHolder;
    Unbinder unbinder;
    /**
     * When empty, the village segment is left out of the request URL.
     */
    String village_id = "";

    AlterCommitteeAdapter alterCommitteeAdapter;

    /**
     * Raw JSON text of result.alterMember from the last good reply, which getAlterCommittee passes
     * to dataListYeweihuiPublic.
     */
    String alterCommittee = "";
    String url = "";
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The bound views are nulled in onDestroyView, so a reply that arrives after the view
            // is gone is dropped here.
            if (emptyLayout == null) {
                return;
            }
            emptyLayout.hide();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String codeCount = data.getString("msg");
            // Status "0" in the bundle only lets the body through; getData checks the body's own
            // status again.
            if ("0".equals(status)) {
                String json_data = data.getString("data");
                getData(json_data);
            } else {
                emptyLayout.showError(R.drawable.ic_error, "数据返回异常");
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alter_committee_member_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        context = getActivity();
        // The back listener is set before the arguments check because the missing-arguments branch
        // triggers it with callOnClick.
        eventView();
        p = 1;
        pagecount = 1;
        Bundle bundle = getArguments();
        if (bundle != null) {
            village_id = bundle.getString("village_id");

        } else {
            // 如果没有传 village 退回上层
            backBtn.callOnClick();
        }
        p = 1;
        pagecount = 1;
        initData();
        initRefresh();

        // Retry fetches the same page p again.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });
        emptyLayout.showLoading();
        getThead();

        topTitle.setText("候补委员");

    }


    /**
     * 页面事件
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment must have been added under this exact tag for the lookup to find it
                // to remove.
                Fragment f = getActivity().getSupportFragmentManager().findFragmentByTag("AlterCommitteeMemberFragment");
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.remove(f);
                transaction.commit();
            }
        });
    }


    /**
     * 初始化页面列表
     */
    private void initData() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        // 禁用嵌套滑动
        mRecyclerView.setNestedScrollingEnabled(false);
        bgaRefresh.beginRefreshing();
    }

    /**
     * 刷新数据处理
     */
    private void initRefresh() {
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down refresh is closed at once and does not refetch, so the list changes
                // only through load-more or the error retry.
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Load-more is closed at once and both branches return false. While pages remain the
                // next one is fetched; after the last, the only change is the hint text.
                bgaRefresh.endLoadingMore();
                if (p < pagecount) {
                    // p is raised before getThead because the URL is built from p. With pagecount
                    // 3, two load-mores fetch pages 2 and 3, and a third only shows the last-page
                    // hint.
                    p++;
                    getThead();
                    return false;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });
    }


    public void getAlterCommittee() {
        // The adapter is built once and attached with the first non-empty page; a later page is
        // added after the rows already shown.
        if (alterCommitteeAdapter == null) {
            alterCommitteeAdapter = new AlterCommitteeAdapter(context);
            alterCommitteeAdapter.setOnItemClickLitsener(new AlterCommitteeAdapter.onItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
        }

        // The business class is given the activity as a static context before the rows are built.
        YeweihuiCreateMainBusiness.context = getActivity();
        List<HashMap<String, String>> finalDataList = new ArrayList<>();
        // Rows are built on the calling thread from alterCommittee; only the adapter update below
        // is posted to the UI thread.
        final List finalDataList1 = YeweihuiCreateMainBusiness.dataListYeweihuiPublic(getActivity(), alterCommittee);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty page leaves the list as it was.
                if (finalDataList1.size() > 0) {
                    if (p > 1) {
                        // For later pages, the rows already shown are put in front of the new
                        // page, so setAddData receives the whole list. For example, 10 shown rows
                        // plus a 10-row page 2 give 20 rows with the old ones first.
                        finalDataList1.addAll(0, alterCommitteeAdapter.dataList);
                    }
                    alterCommitteeAdapter.setAddData(finalDataList1);
                    // The adapter is attached only once; later pages reach the screen through
                    // setAddData on the adapter already set.
                    if (mRecyclerView.getAdapter() != alterCommitteeAdapter) {
                        mRecyclerView.setAdapter(alterCommitteeAdapter);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound views are null, which is why mHandle checks emptyLayout before
        // using it.
        unbinder.unbind();
    }

    /**
     * 此处开启线程
     */
    private void getThead() {
        SharedPreferences shared = SharedPreferences.getInstance();
        String token = shared.getString("ui_token", "");
        String village_id_url = "";
        if (!TextUtils.isEmpty(village_id)) {
            // With p 2 and village 7, the URL path reads /token/<token>/p/2/village_id/7.
            village_id_url = "/village_id/" + village_id;
        }
        url = AppHttpOpenUrl.getUrl("Villagemember/alterMember", "/token/" + token + "/p/" + p + village_id_url);
        // mHandle goes along with the URL; its handleMessage reads the status, msg and data keys
        // of the reply bundle.
        UtilTools.doThead(mHandle, url);
    }

    /**
     * 对返回的数据进行处理
     *
     * @param json_data
     */
    private void getData(String json_data) {
        // Empty data returns without any state view, and mHandle has already hidden the loading
        // view.
        if (TextUtils.isEmpty(json_data)) {
            return;
        }
        try {
            // The expected shape is status plus result.alterMember, holding count, pagecount and
            // the rows.
            JSONObject jsonObjectData = JSON.parseObject(json_data);
            String status = jsonObjectData.getString("status");
            if ("0".equals(status)) {
                JSONObject jsStatus = jsonObjectData.getJSONObject("result");
                // alterMember is kept as raw text for getAlterCommittee and also read as an object
                // for its counts.
                alterCommittee = jsStatus.getString("alterMember");
                JSONObject jsonData = jsStatus.getJSONObject("alterMember");
                int count = Integer.parseInt(jsonData.getString("count"));
                // No members shows the empty view and leaves pagecount unchanged.
                if (count < 1) {
                    emptyLayout.showEmpty();
                    return;
                }
                // pagecount is refreshed on every page, so load-more follows the newest total.
                pagecount = Integer.parseInt(jsonData.getString("pagecount"));
                getAlterCommittee();
            } else {
                emptyLayout.showEmpty();
            }
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "数据返回异常");
        }
    }
}
