/*
 * Loads a paged list of activities for one village and one type_status, with pull-up paging.
 * newInstance stores the arguments that onActivityCreated reads back. initBind and initRefresh set
 * up the list, the footer and the paging delegate. getListThread then sends village_id, page p,
 * type_status and the stored token, and the reply arrives in mHandle. The reply must pass two
 * status checks, first the message bundle's and then the JSON body's, before its result is kept in
 * content and getActivitesData fills the adapter and pagecount. The paging delegate and the
 * failure path share p and pagecount.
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
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.neighborhood.ActivitesListRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.neighborhood.NeighborhoodActivitesDetailActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NeighborhoodActivitesItemFragment extends BaseFragment {

    View view;
    Unbinder unbinder;

    /**
     * Argument key under which newInstance stores the tab title.
     */
    public static final String TITLE_TAG = "tabTitle";

    ActivitesListRecyclerAdapter activitesListRecyclerAdapter;


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    BGAMoocStyleRefreshViewHolder refreshViewHolder;

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;


    String village_id ="";
    String village_title ="";
    String type_status ="";
    String content="";
    String url="";

    /**
     * p is the page number sent to the server. It starts at 0, rises by one before each load-more
     * request and falls back by one if that request fails. With pagecount 3, load-more requests go
     * out with p set to 1, 2 and 3; at p 3 no further request is made.
     */
    int p = 0;
    int pagecount = 0;

    String keyword="";


    /**
     * Packs the four values into arguments that onActivityCreated reads back; type_status_pro is
     * stored under "type_status".
     */
    public static NeighborhoodActivitesItemFragment newInstance(String title, String villageid, String type_status_pro, String village_name) {
        Bundle bundle = new Bundle();
        NeighborhoodActivitesItemFragment tabFragment = new NeighborhoodActivitesItemFragment();
        bundle.putString(TITLE_TAG, title);
        bundle.putString("village_id", villageid);
        bundle.putString("type_status", type_status_pro);
        bundle.putString("village_title", village_name);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_neighborhood_activites_item_layout, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        Bundle arguments = getArguments();
        if (arguments != null) {
            village_id = arguments.getString("village_id");
            type_status = arguments.getString("type_status");
            village_title = arguments.getString("village_title");
        }

        initBind();
        initRefresh();
        // A retry from the error view resends the request for the current p.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                getListThread();
            }
        });
        // The loading view stays until the first reply, since mHandle hides emptyLayout on every
        // message.
        emptyLayout.showLoading();
        getListThread();
    }

    private void initBind() {
        mRecyclerView =  view.findViewById(R.id.mRecyclerView);

        bgaRefresh =  view.findViewById(R.id.bga_refresh);
        emptyLayout =  view.findViewById(R.id.emptyLayout);

        mDefineBAGRefreshWithLoadView=new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
         mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        activitesListRecyclerAdapter = new ActivitesListRecyclerAdapter(context,new ActivitesListRecyclerAdapter.onItemClickListener(){

            @Override
            public void onItemClick(View view, int position) {
                // A click that ClickCheck reports as too fast after the last one is ignored.
                if(ClickCheck.isFastClick()){
                    return;
                }
                // The activity id is the clicked view's tag as text, sent with the village id and
                // title to the detail screen.
                String na_id =view.getTag().toString();
                Intent intent = new Intent(getContext().getApplicationContext(), NeighborhoodActivitesDetailActivity.class);
                intent.putExtra("na_id", na_id);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }
    private void getActivitesData() {
        ParentBusiness.context=context;
        List<Map<String,String>>  dataList=new ArrayList<>();
        dataList = ParentBusiness.dataMakeJsonToArray(content,"list");

        // parseInt throws on a missing or non-numeric pagecount. This runs within messageData's
        // try block, so such a reply ends in the parse error view instead of a crash.
        pagecount = Integer.parseInt(JSON.parseObject(content).getString("pagecount"));
        // setData appends the page to the rows already shown. An empty page shows the empty state
        // only on the first load, so an empty later page leaves the list in place.
        if(dataList.size()>0){
            activitesListRecyclerAdapter.setData(dataList);
            mRecyclerView.setAdapter(activitesListRecyclerAdapter);
        }else if(!bgaRefresh.isLoadingMore()){
            emptyLayout.showEmpty();
        }

        // After a successful load-more reply the footer is closed whether or not rows came back.
        if(bgaRefresh.isLoadingMore()){
            bgaRefresh.endLoadingMore();
        }
    }

    /**
     * 初始化刷新头部设置
     */
    private void initRefresh() {
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            /**
             * 下拉刷新
             * @param refreshLayout
             */
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down does not reload: the refresh ends at once, and while p is at most 1
                // only the header text changes.
                bgaRefresh.endRefreshing();
                if(p<=1){
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }

            }

            /**
             * 上拉加载更多
             * @param refreshLayout
             * @return
             */
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning true keeps the layout in the loading-more state until getActivitesData
                // or endLoadMoreOnFailure ends it.
                if(p<pagecount){
                    p++;
                    getListThread();
                    return true;
                }else{
                    // At the last page no request is sent, and false tells the layout that no
                    // loading is under way.
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return  false;
                }
            }

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void getListThread() {
        // An empty token is sent when none is stored.
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        url = AppHttpOpenUrl.getUrl("Neighboractivty/index");

        /**
         village_id 小区id
         p 页数
         * */
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("village_id", village_id);
        params.put("p", p+"");
        params.put("type_status", type_status+"");
        params.put("token", ui_token);

        // The request uses the map returned by setHashMap, not the one built above.
        params = AppHttpOpenUrl.setHashMap(params);
        // The reply is handled in mHandle, which reads status, msg and data from the message's
        // bundle.
        UtilTools.doThead(mHandle, url, params);
    }

    private Handler mHandle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading or error view is hidden on every reply before its outcome is known; the
            // failure paths below may show the error view again.
            emptyLayout.hide();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String info = data.getString("msg");
            // "0" in the message bundle marks a delivered reply; the JSON body carries its own
            // status, which messageData checks.
            if ("0".equals(status)) {
                String value = data.getString("data");
                messageData(value);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                endLoadMoreOnFailure();
            }
        }
    };

    private void messageData(String value) {
        // An empty body counts as a failure, so a pending load-more is undone.
        if (TextUtils.isEmpty(value)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            endLoadMoreOnFailure();
            return;
        }
        try {
            JSONObject jsonValue = JSON.parseObject(value);
            // Only an inner status of "0" stores result as content; any other status shows the
            // permission error.
            if ("0".equals(jsonValue.getString("status"))) {
                content = jsonValue.getString("result");
                mainLayout();
            } else {
                emptyLayout.showError(R.drawable.ic_error, "没有权限!");
                endLoadMoreOnFailure();
            }
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "解析错误无法发布!");
            endLoadMoreOnFailure();
        }
    }

    private void endLoadMoreOnFailure() {
        if(bgaRefresh.isLoadingMore()){
            bgaRefresh.endLoadingMore();
            // Undoes the p++ of the failed load-more so the next pull asks for the same page;
            // during the first load p is left as it is.
            p--;
        }
    }

    private void mainLayout() {
        getActivitesData();
    }

}
