/*
 * Shows one tab of a village's neighbourhood feed as a paged list fetched from the
 * NeighborhoodHome/index endpoint. getThead builds the request for page p and hands it to
 * UtilTools.doThead together with mHandle. The handler passes a successful body to getData, which
 * unwraps its result into neighborhoodContent and, through mainLayout, reaches getGovmentData to
 * fill the adapter and read the page count. The refresh delegate and onHiddenChanged change p and
 * call getThead again, while endFailedLoadMore moves p back when a next-page request fails.
 * initRefresh must run before any fetch, because it creates the adapter that onActivityCreated
 * clears.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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
import com.ralsatec.yeweihui.adapter.neighborhood.Neighborhood_ListRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.FullyLinearLayoutManager;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;
import com.ralsatec.yeweihui.widget.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NeighborhoodListTagFragment extends BaseFragment {
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    BGAMoocStyleRefreshViewHolder refreshViewHolder;
    Unbinder unbinder;
    Neighborhood_ListRecyclerAdapter neighborhood_listRecyclerAdapter;
    String cType = "";
    String village_id = "";
    /**
     * pCount is the page count from the last response, and p is the page being requested, starting
     * at 1. Load-more advances only while p < pCount: p 2 with pCount 3 asks for page 3, and then
     * it stops.
     */
    int pCount = 1;
    int p = 1;
    String neighborhoodContent = "";
    String url = "";
    /**
     * Set only after a list was shown, so that onHiddenChanged reloads once the tab is visible
     * again.
     */
    boolean refresh = false;
    View view;
    /**
     * Filter added to the request path; it comes from the arguments and stays empty when there are
     * none.
     */
    String pi_table = "";
    public static final String TITLE_TAG = "tabTitle";
    private List<Map<String, String>> data_list = new ArrayList<>();


    /**
     * Packs the tab title, pi_table and village_id into the arguments. onActivityCreated reads
     * back only pi_table; the village comes from the stored preferences.
     */
    public static NeighborhoodListTagFragment newInstance(String title,String pi_table,String village_id) {
        Bundle bundle = new Bundle();
        NeighborhoodListTagFragment fragment = new NeighborhoodListTagFragment();
        bundle.putString(TITLE_TAG, title);
        bundle.putString("pi_table", pi_table);
        bundle.putString("village_id", village_id);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.neighborhood_list_tagfragment_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        Bundle bundle = getArguments();
        if(bundle != null){
            pi_table = bundle.getString("pi_table");
        }
        // An empty stored village makes getThead show the empty view without sending a request.
        village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        initRefresh();
        // The adapter exists only after initRefresh, so this clearing has to follow it; the first
        // fetch then starts from page 1 with empty lists.
        neighborhood_listRecyclerAdapter.clear();
        data_list.clear();
        p = 1;
        getThead(); }
    private void getGovmentData() {
        ParentBusiness.context = context;
        // data_list is replaced by this response's list alone, and item clicks look up their
        // position in it.
        data_list = ParentBusiness.dataMakeJsonToArray(neighborhoodContent, "list");
        // A missing or non-numeric pagecount or count throws here, and getData's catch turns that
        // into the parse-error view.
        pCount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, neighborhoodContent, "pagecount"));
        int count = Integer.parseInt(ParentBusiness.getJsonKeyString(context, neighborhoodContent, "count"));
        // With a count of 0 the empty view is shown and the adapter is not given this response's
        // list.
        if (count == 0) {
            emptyLayout.showEmpty();
            return;
        }
        neighborhood_listRecyclerAdapter.setData(data_list);
        getActivity().runOnUiThread(new Runnable() {//运行在UI线程
            @Override
            public void run() {
                try{
                    emptyLayout.hide();
                    if (bgaRefresh.isLoadingMore()) {
                        bgaRefresh.endLoadingMore();
                    }
                    // Set on the UI thread after the footer is ended, so that the next time the
                    // fragment is shown, page 1 is fetched again.
                    refresh = true;
                }catch (Exception e){
                }
            }
        });
    }
    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        neighborhood_listRecyclerAdapter = new Neighborhood_ListRecyclerAdapter(context, 0);
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down is ended at once. From a later page it restarts at page 1 with empty
                // lists; on page 1 it only changes the header text.
                bgaRefresh.endRefreshing();
                if (p > 1) {
                    data_list.clear();
                    neighborhood_listRecyclerAdapter.clear();
                    p = 1;
                    getThead();
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经是第一页");
                }
            }
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning true keeps the footer running until getGovmentData or
                // endFailedLoadMore ends it. With p 1 and pCount 2 it asks for page 2; with p 2
                // and pCount 2 it returns false.
                if (p < pCount) {
                    p++;
                    getThead();
                    return true;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }

        });
        mRecyclerView.setAdapter(neighborhood_listRecyclerAdapter);
        // A tap broadcasts the action android.intent.action.activity with the row's pi_table as
        // "activity" and its table_id as "id", so whichever receiver listens for that action picks
        // the screen. An out-of-range position is caught and printed.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    Intent toMyTrackactivationActivity = new Intent();
                    toMyTrackactivationActivity.putExtra("activity", data_list.get(position).get("pi_table"));
                    toMyTrackactivationActivity.putExtra("id", data_list.get(position).get("table_id"));
                    toMyTrackactivationActivity.setAction("android.intent.action.activity");
                    getActivity().sendBroadcast(toMyTrackactivationActivity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));

    }
    private void getThead() {
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        if (village_id == null){
            emptyLayout.showEmpty();
            return;
        }else if (!TextUtils.isEmpty(village_id)){
            // The path is /token/<token>/village_id/<id>, then /pi_table/<pi_table> unless
            // pi_table is empty or "4", then /p/<p>. For example, village 12, pi_table 2 and page
            // 3 give /village_id/12/pi_table/2/p/3 after the token.
            String doUrl = "NeighborhoodHome/index";
            String ext_url = "/village_id/" + village_id ;
            if (!TextUtils.isEmpty(pi_table) && !"4".equals(pi_table)){
                ext_url += "/pi_table/"+pi_table;
            }
            ext_url += "/p/"+p;
            url = AppHttpOpenUrl.getUrl(doUrl, "/token/" + token + ext_url);
            UtilTools.doThead(mHandle, url);
        }else{
            emptyLayout.showEmpty();
            return;
        }
    }
    /**
     * Receives the result of UtilTools.doThead as a Bundle with status, msg and data. Status "0"
     * hands data to getData; any other status shows msg, or a default error text, unless a
     * load-more was running.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String _msg = data.getString("msg");
            if (!"0".equals(status)) {
                // emptyLayout is null once the views are unbound, so a reply that arrives after
                // onDestroyView is dropped here.
                if (endFailedLoadMore() || emptyLayout == null) {
                    return;
                }
                if (TextUtils.isEmpty(_msg)) {
                    emptyLayout.showError(R.drawable.ic_error, "返回数据失败！");
                } else {
                    emptyLayout.showError(R.drawable.ic_error, _msg);
                }
            } else {
                String resultData = data.getString("data");
                getData(resultData);
            }
        }
    };
    private void getData(String content) {
        try {
            // An empty body counts as no data: a running load-more is rolled back, and otherwise
            // the empty view is shown. The surrounding try swallows exceptions thrown by views
            // that are already unbound.
            if (TextUtils.isEmpty(content)) { /*设置空数据*/
                if (!endFailedLoadMore()) {
                    emptyLayout.showEmpty();
                }
                return;
            }
            emptyLayout.hide();
        }catch (Exception e){
        }
        try {
            JSONObject jsonObject = JSON.parseObject(content);
            String status = jsonObject.getString("status");
            // The body carries its own status. A non-zero value shows an error saying that only
            // members of the community may view the list.
            if (!"0".equals(status)) {
                try {
                    if (!endFailedLoadMore()) {
                        emptyLayout.showError(R.drawable.ic_error, "小区人员可查看");
                    }
                } catch (Exception e){

                }
                return;
            }
            // Only the result object is kept; getGovmentData reads list, pagecount and count from
            // it.
            neighborhoodContent = jsonObject.getString("result");
                Log.v("邻里互动","neighborhoodContent=="+neighborhoodContent);
            mainLayout();
        }catch (Exception e){
            try {
                if (!endFailedLoadMore()) {
                    emptyLayout.showError(R.drawable.ic_error, "数据解析错误!");
                }
            }catch (Exception ex){

            }

        }
    }
    private void mainLayout() {
        getGovmentData();
    }
    /**
     * A failed next page keeps the list shown: the footer ends, p goes back so the same page is
     * asked for again, and only a toast tells of the failure.
     */
    private boolean endFailedLoadMore() {
        // bgaRefresh is null after unbinding, so a late failure is then treated as not being a
        // load-more.
        if (bgaRefresh != null && bgaRefresh.isLoadingMore()) {
            bgaRefresh.endLoadingMore();
            p--;
            Toast.makeText(context, "返回数据失败！", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, bgaRefresh and emptyLayout are null, which endFailedLoadMore and the handler
        // check for.
        unbinder.unbind();
    }
    @Override
    public void onHiddenChanged(boolean hidden){
        super.onHiddenChanged(hidden);
        // The reload happens only when the fragment becomes visible after a completed load.
        // refresh is cleared here, so repeated show events do not fetch again until the next load
        // finishes.
        if(hidden == false && refresh){
            neighborhood_listRecyclerAdapter.clear();
            data_list.clear();
            p = 1;
            getThead();
            refresh = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
