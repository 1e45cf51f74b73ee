/*
 * Shows one village's paged list of items from the Baseprizes/index endpoint, and opens
 * BaseprizesActivity when an item is tapped. onActivityCreated reads the village id from
 * SharedPreferences, sets up the refresh layout and list, then calls getThead for page 1. getThead
 * hands the built URL and mHandle to UtilTools.doThead. The reply reaches handleMessage, which
 * checks the request status and passes the body to getData. getData checks the JSON status and
 * stores result, and mainLayout parses list, pagecount and count into the adapter. Loading more
 * raises p and repeats the same request, so p and pagecount are shared by all these steps.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.neighborhood.BaseprizesRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.FullyLinearLayoutManager;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.neighborhood.BaseprizesActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseprizesFragment extends BaseFragment {

    View view;
    Unbinder unbinder;
    /**
     * Argument key for the tab title that newInstance stores.
     */
    public static final String TITLE_TAG = "tabTitle";
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /***
     * bgaRefresh
     */
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    /**
     * Read from SharedPreferences in onActivityCreated, so the village_id passed to newInstance is
     * not the one the request uses.
     */
    String village_id = "";
    /**
     * Current page number, starting at 1; it is raised before a load-more request and lowered
     * again in handleMessage if the footer is still loading.
     */
    int p = 1;
    /**
     * Total pages from the last parsed response; it stays 0 until the first page arrives, so
     * load-more is refused until then.
     */
    int pagecount = 0;
    String url = "";
    BaseprizesRecyclerAdapter baseprizesRecyclerAdapter = null;
    /**
     * Raw result object of the last successful response, which mainLayout reads.
     */
    String baseprizesContent = "";

    /**
     * Stores the title, pi_table and village id as arguments; nothing in this class reads them
     * back.
     */
    public static BaseprizesFragment newInstance(String text, String pi_table, String village_id) {
        Bundle bundle = new Bundle();
        BaseprizesFragment fragment = new BaseprizesFragment();
        bundle.putString(TITLE_TAG, text);
        bundle.putString("pi_table", pi_table);
        bundle.putString("village_id", village_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.baseprizes_fragmentlayout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.context = this.getActivity();
        village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        initRefresh();
        // Resets to the first page each time the view is recreated, before the first request.
        p = 1;
        getThead();
    }

    /***
     * 初始化bgaRefresh
     */
    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        FullyLinearLayoutManager mFullyLinearLayoutManager = new FullyLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mFullyLinearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        baseprizesRecyclerAdapter = new BaseprizesRecyclerAdapter(context, new BaseprizesRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent in = new Intent(context, BaseprizesActivity.class);
                // The detail screen gets its id from the clicked view's tag, which the adapter
                // must set; a missing tag makes toString throw.
                in.putExtra("bp_id", view.getTag().toString());
                startActivity(in);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        mRecyclerView.setAdapter(baseprizesRecyclerAdapter);
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                if (p < pagecount) {
                    p++;
                    getThead();
                    return true;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });
    }

    /**
     * Builds the path from token, village id and page; village 12 on page 2 appends
     * /village_id/12/p/2 after the token for Baseprizes/index. A null or empty village id shows
     * the empty state and sends nothing.
     */
    private void getThead() {
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        if (village_id == null) {
            emptyLayout.showEmpty();
            return;
        }
        if (!TextUtils.isEmpty(village_id)) {
            String SendUrl = "/village_id/" + village_id;
            SendUrl += "/p/" + p;
            url = AppHttpOpenUrl.getUrl("Baseprizes/index", "/token/" + token + SendUrl);
            UtilTools.doThead(mHandle, url);
        } else {
            emptyLayout.showEmpty();
        }
    }

    /**
     * 消息处理机制
     */
    Handler mHandle = new Handler() {
        // Runs for each reply from UtilTools.doThead; returning when emptyLayout is null skips
        // replies that arrive after onDestroyView has cleared the bindings.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (emptyLayout == null) {
                return;
            }
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgs = bundle.getString("msg");
            // status is the request-level result in the message bundle; any value other than "0",
            // null included, shows msg as an error.
            if (!"0".equals(status)) {
                emptyLayout.showError(R.drawable.ic_error, msgs);
            } else {
                String date = bundle.getString("data");
                getData(date);
            }
            // Still loading here means the page did not load; close the footer and step p back.
            if (bgaRefresh.isLoadingMore()) {
                bgaRefresh.endLoadingMore();
                p--;
            }
        }
    };

    /**
     * date is the response body, and its own status field is checked apart from the bundle's.
     */
    private void getData(String date) {
        try {
            if (TextUtils.isEmpty(date)) {
                emptyLayout.showEmpty();
                return;
            }
            this.emptyLayout.hide();
        } catch (Exception ex) {
        }
        // Any exception from here on, including a NumberFormatException from the page counts in
        // mainLayout, lands in the outer catch and shows the parse-error text.
        try {
            JSONObject job = JSON.parseObject(date);
            String status = job.getString("status");
            if ("0".equals(status)) {
                baseprizesContent = job.getString("result");
                mainLayout();
            } else {
                try {
                    emptyLayout.showError(R.drawable.ic_error, "正在开发中");
                } catch (Exception exx) {
                }
            }
        } catch (Exception ex) {
            try {
                emptyLayout.showError(R.drawable.ic_error, "数据解析错误!");
            } catch (Exception exx) {
            }
        }
    }

    /**
     * Reads list, pagecount and count from the stored result; a count of 0 shows the empty state
     * and leaves the adapter untouched.
     */
    private void mainLayout() {
        ParentBusiness.context = this.context;
        List<Map<String, String>> mainBaseprizesList_ = new ArrayList<>();
        List<Map<String, String>> infoList = ParentBusiness.dataMakeJsonToArray(baseprizesContent, "list");
        // pagecount is replaced on every page, so later load-more checks use the latest total.
        pagecount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, baseprizesContent, "pagecount"));
        int coun = Integer.parseInt(ParentBusiness.getJsonKeyString(context, baseprizesContent, "count"));
        if (coun == 0) {
            emptyLayout.showEmpty();
            return;
        }
        baseprizesRecyclerAdapter.setData(infoList);
        // When this already runs on the UI thread, the footer closes here before handleMessage
        // checks isLoadingMore, so p stays at the page just loaded.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    emptyLayout.hide();
                    if (bgaRefresh.isLoadingMore()) {
                        bgaRefresh.endLoadingMore();
                    }
                } catch (Exception ex){

                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the null check on emptyLayout in handleMessage depends on this.
        unbinder.unbind();
    }
}
