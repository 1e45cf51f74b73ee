/*
 * Shows one tab of a paged list of important-matter items for the village stored under
 * default_village_id, fetching each page from the Transactions/tranlist endpoint.
 * onActivityCreated sets up the RecyclerView, the adapter built with cType, and the refresh
 * delegate, then getThead requests page p through UtilTools.doThead with mHandle. A successful
 * reply goes through getData(String), which stores the result in sueContent and calls getData()
 * via mainLayout to load the rows and pCount. Pull-down returns to page 1, pull-up advances p up
 * to pCount, and tapping a row opens a single- or multiple-option activity chosen by the row's
 * tag.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.ralsatec.yeweihui.adapter.yeweihuioahome.ImportantPastRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.yeweihui.ImportMultipleOrderActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.ImportSingeOrderActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ImportantDiscussTagFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    ImportantPastRecyclerAdapter pastRecyclerAdapter;//成员适配器
    BGAMoocStyleRefreshViewHolder refreshViewHolder;//刷新样式
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;//自定义刷新样式
    public static final String TITLE_TAG = "tabTitle";
    Unbinder unbinder;
    /**
     * Page count from the last response's pagecount; starting at 1 keeps load-more idle until a
     * reply reports more pages.
     */
    int pCount = 1;
    /**
     * Current 1-based page, sent as the /p/ URL segment.
     */
    int p = 1;
    String sueContent = "";
    String url = "";
    String cType="";
    String village_id = "";
    /**
     * Only status "0" forwards data to getData(String); any other status shows msg as a toast and
     * leaves the view unchanged.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String status = b.getString("status");
            String msgStr = b.getString("msg");
            if (!"0".equals(status)) {
                RxToast.showToast(msgStr);
            } else {
                String data = b.getString("data");
                getData(data);
            }
        }
    };
    View view;

    /**
     * type becomes cType, which selects the tran_type filter, is passed to the adapter and is
     * forwarded to the detail activities.
     */
    public static ImportantDiscussTagFragment newInstance(String title, String type, String village_id) {
        Bundle bundle = new Bundle();
        ImportantDiscussTagFragment fragment = new ImportantDiscussTagFragment();
        bundle.putString(TITLE_TAG, title);
        bundle.putString("type", type);
        bundle.putString("village_id", village_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tag_discuss_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        Bundle saveInstanceState = getArguments();
        if (saveInstanceState != null) {
            cType = saveInstanceState.getString("type");
            village_id = saveInstanceState.getString("village_id");
        }
        // The stored default village id overwrites the argument value, so requests use only the
        // stored one.
        village_id=SharedPreferences.getInstance().getString("default_village_id","");
        // initRefresh creates the adapter and delegate that the response path and paging use, so
        // it must come before the first request.
        initRefresh();
        getThead();
    }

    private void initBind() {
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        bgaRefresh = view.findViewById(R.id.bga_refresh);
        emptyLayout = view.findViewById(R.id.emptyLayout);
    }

    /**
     * Reads count, list and pagecount from sueContent; a count of 0 shows the empty view,
     * otherwise the rows go to the adapter. A non-integer count or pagecount makes parseInt throw,
     * and getData(String) catches that as a parse error.
     */
    private void getData() {
        ParentBusiness.context = context;
        List<Map<String, String>> list = new ArrayList<>();
        int count = Integer.parseInt(ParentBusiness.getJsonKeyString(context, sueContent, "count"));
         list = ParentBusiness.dataMakeJsonToArray(sueContent, "list");
        pCount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, sueContent, "pagecount"));
        if (count == 0) {
            emptyLayout.showEmpty();
        } else {
            pastRecyclerAdapter.setData(list);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    emptyLayout.hide();
                    bgaRefresh.endLoadingMore();
                }
            });
        }
    }

    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The adapter receives cType as well as the click callback.
        pastRecyclerAdapter = new ImportantPastRecyclerAdapter(context,cType, new ImportantPastRecyclerAdapter.InterfaceClick() {

        @Override
        public void itemClick(View view) {
            // Tags have the form t_id|type: "0" opens ImportSingeOrderActivity, and "1" opens
            // ImportMultipleOrderActivity with discuss_type "important" as an extra. For example,
            // "8|1" opens the multiple-option screen with t_id "8", and other types open nothing.
            String tag = view.getTag().toString();
            if(!TextUtils.isEmpty(tag)){
                String[] arrTag=tag.split("\\|");
                String t_id = arrTag[0];
                if("0".equals(arrTag[1])){
                    Intent intent = new Intent(getContext().getApplicationContext(),
                            ImportSingeOrderActivity.class);
                    intent.putExtra("t_id", t_id);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("c_type", cType);
                    startActivity(intent);
                }else if("1".equals(arrTag[1])){
                    Intent intent = new Intent(getContext().getApplicationContext(),
                            ImportMultipleOrderActivity.class);
                    intent.putExtra("t_id", t_id);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("discuss_type", "important");
                    intent.putExtra("c_type", cType);
                    startActivity(intent);
                }
            }

            }
        });
        mRecyclerView.setAdapter(pastRecyclerAdapter);
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
                // Reloads only after paging past page 1, clearing the current rows first; on page
                // 1 it only ends the animation and shows the first-page text.
                if (p > 1) {
                    pastRecyclerAdapter.clear();
                    p = 1;
                    getThead();
                    bgaRefresh.endRefreshing();
                } else {
                    bgaRefresh.endRefreshing();
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
                // With pCount 2, a pull on page 1 fetches page 2 and returns true; a pull on page
                // 2 shows the last-page text and returns false.
                mDefineBAGRefreshWithLoadView.hideLoadingMoreImg();
                if (p < pCount) {
                    p++;
                    getThead();
                    bgaRefresh.endLoadingMore();
                    return true;
                } else {
                    bgaRefresh.endLoadingMore();
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                }

                return false;
            }
        });

    }


    /**
     * Requests page p, or shows the empty view for a null or empty village_id. For village 12,
     * cType "3" and page 1, the path after /token/<token> is /village_id/12/tran_type/3/p/1, which
     * is joined with Transactions/tranlist.
     */
    private void getThead() {
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        if(village_id==null){
            emptyLayout.showEmpty();
            return;
        }
        if (!TextUtils.isEmpty(village_id)) {
            //研讨大厅
            url = "/village_id" + "/" + village_id;
            if(!TextUtils.isEmpty(cType)){
                url+="/tran_type/" + cType;
            }
            url+="/p" + "/" + p;
            url = AppHttpOpenUrl.getUrl("Transactions/tranlist", "/token" + "/" + token + url);
            Log.v("url", "url=" + url);
            UtilTools.doThead(mHandle, url);
        } else {
            emptyLayout.showEmpty();
            return;
        }
    }

    /**
     * An empty body shows the empty view, status "0" stores and renders the result, and any other
     * status shows the server's msg. Any exception from parsing or rendering shows the parse-error
     * text.
     */
    private void getData(String data) {
        if (TextUtils.isEmpty(data)) {
            // emptyLayout is null once onDestroyView has unbound the views, so late replies check
            // for that or catch around each call.
            if (emptyLayout != null) {
                emptyLayout.showEmpty();
            }
            return;
        }
        try {
            emptyLayout.hide();
        } catch (Exception e) {

        }
        JSONObject j = null;
        try {
            j = JSON.parseObject(data);
            String status = j.getString("status");
            if ("0".equals(status)) {
                sueContent = j.getString("result");
                mainLayout();
            } else {
                try {
                    emptyLayout.showError(R.drawable.ic_error, j.getString("msg"));
                } catch (Exception i) {

                }
            }
        } catch (Exception e) {
            try {
                emptyLayout.showError(R.drawable.ic_error, "数据解析错误!");
            } catch (Exception i) {

            }
        }
    }

    private void mainLayout() {
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; later replies rely on the null checks and catch blocks in
        // getData(String).
        unbinder.unbind();
    }
}
