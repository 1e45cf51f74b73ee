/*
 * Shows the logged-in user's own neighborhood activities as a paged list that can be loaded page
 * by page. onActivityCreated reads the id argument, builds the refresh layout and adapter, reads
 * the default village id, and then getThead requests page p from one of two endpoints chosen by
 * id. The reply comes back as a Message on mHandle, which shows an error or empty state or stores
 * the raw JSON in content and calls getData. getData takes the page count and item list from that
 * JSON and hands the list to the adapter on the UI thread. Pulling up asks for the next page;
 * tapping an item opens its detail screen.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.my.MyActivitesListRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.neighborhood.NeighborhoodActivitesDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 近邻活动列表
 *
 */
public class MyActivitesListFragment extends Fragment {


    /**
     * Argument key under which newInstance stores the tab title; this class never reads it back.
     */
    public static final String TITLE_TAG = "tabTitle";
    /**
     * Argument key for the id that onActivityCreated reads to choose the list endpoint.
     */
    public static final String Id_TAG = "idTag";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    View view;
    Unbinder unbinder;
    Context context;
    /**
     * Total page count reported by the server. It starts at 1, so load-more does nothing until a
     * reply raises it.
     */
    int pCount=1;
    /**
     * Current 1-based page, sent as the "p" parameter and raised by one on each load-more.
     */
    int p=1;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;


    MyActivitesListRecyclerAdapter myActivitesListRecyclerAdapter;

    private String village_id;

    /**
     * Replaced by the fragment argument in onActivityCreated; only "1" selects the
     * Neighboractivtytoin endpoint.
     */
    String id="0";
    String url="";

    /**
     * Raw JSON of the last reply whose inner status was "0"; getData parses it.
     */
    String content="";
    String po_status="";


    /**
     * Factory that packs the title and id into the argument Bundle, so they are restored along
     * with the fragment.
     */
    public static MyActivitesListFragment newInstance(String paramString,String id) {
        Bundle localBundle = new Bundle();
        MyActivitesListFragment localCoreFragment = new MyActivitesListFragment();
        localBundle.putString(TITLE_TAG, paramString);
        localBundle.putString(Id_TAG, id);
        localCoreFragment.setArguments(localBundle);
        return localCoreFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.activity_appmy_my_activites_tag_list_layout,container, false);
        unbinder= ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        // Depends on the arguments set by newInstance. getArguments() is null for an instance
        // created any other way.
        id = (String) getArguments().get(Id_TAG);
        // Must run before getThead, because getData uses the adapter and refresh layout set up in
        // initRefresh.
        initRefresh();
        village_id= SharedPreferences.getInstance().getString( "default_village_id","" );
        getThead();
    }


    private void getThead(){

        String token= SharedPreferences.getInstance().getString( "ui_token","" );
        // Picks the endpoint: "1" lists activities from Neighboractivtytoin, and any other id uses
        // Neighboractivty.
        if("1".equals(id)){
            url= AppHttpOpenUrl.getUrl("Neighboractivtytoin/index");
        }else{
            url= AppHttpOpenUrl.getUrl("Neighboractivty/index");
        }
        HashMap<String, String> param=new HashMap<String,String>();
        param.put("p",p+"");
        // is_my "1" limits the list to the current user; page, village and token are sent as
        // strings.
        param.put("is_my", "1");
        param.put("village_id", village_id);
        param.put("token", token);
        final HashMap<String,String> mhashMap= AppHttpOpenUrl.setHashMap(param);
        UtilTools.setDoLoop(true);
        // The reply is delivered to mHandle as a Message whose data Bundle holds status, msg and
        // data.
        UtilTools.doThead(mHandle, url, mhashMap);



    }

    
    /**
     * Handler built with no Looper argument, so it runs on the looper of the thread that creates
     * the fragment.
     */
    Handler mHandle=new Handler(){
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // After onDestroyView the bound views are null, so a reply that arrives late is
            // dropped here.
            if(emptyLayout==null){
                return;
            }
            Bundle bundle=msg.getData();
            String status=bundle.getString("status");
            String msgs=bundle.getString("msg");
            // There are two levels of status. The Bundle status covers the request itself, and the
            // status inside the JSON covers the server's answer; each must be "0" before the list
            // is shown.
            if(!"0".equals(status)){
                if(TextUtils.isEmpty(msgs)){
                    emptyLayout.showError(R.drawable.ic_error,"数据请求失败");
                }else{
                    emptyLayout.showError(R.drawable.ic_error,msgs);
                }
            }else{
                String data=bundle.getString("data");
                try{
                    JSONObject jsonObject=JSONObject.parseObject(data);
                    String status1=jsonObject.getString("status");
                    // A non-zero server status is shown as an empty list, not as an error.
                    if(!"0".equals(status1)){
                        emptyLayout.showEmpty();
                        return;
                    }
                    content = data;
                    getData();
                }catch(Exception e){
                    e.printStackTrace();

                }

            }
        };
    };







    /**
     * Reads result from content, then pagecount and count from result. For example, pagecount "3"
     * and count "25" set pCount to 3 and show the list, while count "0" shows the empty state. Any
     * exception is swallowed, so a non-numeric pagecount leaves pCount unchanged.
     */
    private void getData(){

        ParentBusiness.context=context;
        List<String> pageList = new ArrayList<String>();
        try{
            String result = ParentBusiness.getJsonKeyString(context, content, "result");
            String page_count = ParentBusiness.getJsonKeyString(context, result, "pagecount");
            pCount=Integer.parseInt(page_count);
            String count = ParentBusiness.getJsonKeyString(context, result, "count");
            if(Integer.parseInt(count)<1){
                emptyLayout.showEmpty();
                return;
            }
            final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToList(result);
            // The adapter and views are only touched on the UI thread, via getActivity(), which
            // requires the fragment to still be attached.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The adapter receives only the current page's list, and is set on the
                    // RecyclerView again on every reply.
                    myActivitesListRecyclerAdapter.setData(finalDataList);
                    mRecyclerView.setAdapter(myActivitesListRecyclerAdapter);
                    //如果正在上啦，则关闭粗
                    if(bgaRefresh.isLoadingMore()){
                        bgaRefresh.endLoadingMore();
                    }
                }
            });
        }catch(Exception e){

        }
    }



    /**
     * Sets up the pull delegate, the refresh header, the list layout and the adapter with its
     * click handler.
     */
    private void initRefresh(){
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                //下拉执行
                bgaRefresh.endRefreshing();
                if(p<=1){
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }

            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Example: with p=1 and pCount=3, p becomes 2 and page 2 is requested, and
                // returning true keeps the indicator until getData ends it. At p=3 it returns
                // false and the header shows the last-page text.
                if(p<pCount){
                    p++;
                    getThead();
                    return true;
                }else{
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                }
                return false;
            }
        });

        // The custom header holds the texts that the delegate changes above.
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView( context, true ,true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        // Turning off nested scrolling lets the outer refresh layout handle the scroll gestures.
        mRecyclerView.setNestedScrollingEnabled(false);

        //设置适配器
        myActivitesListRecyclerAdapter=new MyActivitesListRecyclerAdapter(context, new MyActivitesListRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each item view's tag carries the activity id; a view with no tag makes
                // toString() throw here.
                String na_id=view.getTag().toString();
                Intent intent =new Intent( context, NeighborhoodActivitesDetailActivity.class);
                intent.putExtra("na_id",na_id);
                intent.putExtra("village_id",village_id);
                // The village title is passed empty; only the id and village id are filled in.
                intent.putExtra("village_title","");
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });


    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is what the null check in mHandle relies on.
        unbinder.unbind();

    }



}
