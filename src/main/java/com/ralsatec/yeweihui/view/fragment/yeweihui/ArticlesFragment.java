/*
 * Shows a paged list of articles from the "Articles/index" endpoint, filtered by village id and a
 * fixed tag. onActivityCreated wires the back button and the pull-to-refresh delegate, shows the
 * loading state and calls getThead. getThead builds the request URL from the cached token and the
 * current page p and hands it, together with mHandle, to UtilTools.doThead. mHandle's
 * handleMessage passes the reply body to getData, which stores the raw result in content and the
 * page total in pagecount. getArticlesData then renders the "list" entries into a new adapter.
 * Load-more raises p and repeats the request, and tapping an item opens CultureDetailActivity.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihui;

import android.content.Intent;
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihui.ArticlesRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.culture.CultureDetailActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArticlesFragment extends BaseFragment {

    /**
     * Views injected by ArticlesFragment_ViewBinding through ButterKnife.bind in onCreateView.
     * They are package-private so that class, in the same package, can assign them and later set
     * them back to null in unbind.
     */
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
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * Inflated root view, kept so initBind can look views up on it again.
     */
    View view;
    /**
     * Header and footer holder for bgaRefresh. getArticlesData recreates it each time a non-empty
     * page is rendered, and it is null before that.
     */
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    /**
     * Page number sent as the /p/ segment. It starts at 0 and is only ever raised, by one per
     * accepted load-more.
     */
    int p=0;
    /**
     * Total page count from the last successful reply. It stays 0 until a reply with a count of at
     * least 1 arrives, so every load-more is refused before then (0 < 0 is false).
     */
    int pagecount=0;

    String village_id="0";//查数据的条件
    /**
     * Last request URL built by getThead.
     */
    String url="";
    /**
     * Raw JSON string of the reply's "result" object, which getArticlesData reads for its "list"
     * array.
     */
    String content="";
    /**
     * Passed unchanged to CultureDetailActivity; nothing in this class assigns it.
     */
    String village_title="";
    /**
     * Tag filter for the request. It is set to "2" in onActivityCreated, and the /tag/ segment is
     * left out of the URL while it is empty.
     */
    String tag="";

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_articles_layout, container, false);
         // Binds the @BindView fields; the returned Unbinder is kept so onDestroyView can release
         // them.
         unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context is inherited from BaseFragment. It must be set here, before getArticlesData and
        // the adapter use it.
        context =getActivity();
        initBind();


        eventView();
        initRefresh();

        // Must be set before the first getThead below, or the first request would go out without
        // the /tag/ segment.
        tag="2";

        // Retry from the error view reissues the request for the current page p.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getThead();
            }
        });
        emptyLayout.showLoading();
        getThead();


    }
    /**
     * Reassigns three views by id from the inflated root; ButterKnife already bound these same
     * views in onCreateView.
     */
    private void initBind(){
        mRecyclerView=(RecyclerView)view.findViewById(R.id.mRecyclerView);
        bgaRefresh=(BGARefreshLayout)view.findViewById(R.id.bga_refresh);
        emptyLayout=(EmptyLayout) view.findViewById(R.id.emptyLayout);
    }
    private void eventView(){
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Removes the fragment registered under the tag "ArticlesFragment" from the
                // activity's support FragmentManager. If no fragment has that tag, the click does
                // nothing, and commit schedules the removal rather than running it at once.
                FragmentManager fm=getActivity().getSupportFragmentManager();
                Fragment myfragment=fm.findFragmentByTag("ArticlesFragment");
                if(null!=myfragment)
                {
                    FragmentTransaction ft =fm.beginTransaction();

                    ft.remove(myfragment);
                    ft.commit();
                }




            }
        });
    }


    /**
     * 队列数据渲染
     */
    private void getArticlesData(){

        // Gives ParentBusiness the context before its static parse helper is called.
        // dataMakeJsonToArray then reads the "list" array from content into one map per item.
        ParentBusiness.context=context;
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        list=ParentBusiness.dataMakeJsonToArray(content, "list");


        // The refresh holder, layout manager and adapter are all built anew on each render. The
        // adapter receives only the current page's list.
        mDefineBAGRefreshWithLoadView=new DefineBAGRefreshWithLoadView(context,true,true);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        ArticlesRecyclerAdapter adapter = new ArticlesRecyclerAdapter(context,new ArticlesRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The article id is read from the tapped view's tag, so the adapter must tag each
                // item view; a view without a tag throws here.
                String id = view.getTag().toString();
                Intent intent = new Intent(getContext().getApplicationContext(), CultureDetailActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                intent.putExtra("article_id", id);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // A page with no entries shows the empty view instead of setting the adapter.
        if(list.size()>0){
            adapter.setData(list);
            mRecyclerView.setAdapter(adapter);
            // Hiding the empty view and ending the load-more footer go through runOnUiThread,
            // which runs the Runnable at once when already on the UI thread.
            ArticlesFragment.this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    emptyLayout.hide();
                    bgaRefresh.endLoadingMore();
                }
            });
        }else{
            emptyLayout.showEmpty();
        }

    }
    /**
     * 刷新初始化
     */
    private void initRefresh() {


        // Pull-down issues no request. It ends the refresh at once and, while p is 0 or 1, sets
        // the first-page text on the holder.
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {


            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

                bgaRefresh.endRefreshing();
                if(p<=1){
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // The footer is ended before the page check. Example: with pagecount 3 and p 0,
                // three load-mores request pages 1, 2 and 3; at p 3 the fourth load-more returns
                // false and sets the last-page text.
                bgaRefresh.endLoadingMore();
                if(p<pagecount){

                    p++;
                    getThead();
                    return true;
                }else{
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }

            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. From here on getView() is null, so mHandle drops any reply
        // that arrives late.
        unbinder.unbind();
    }
    /**
     * Example: with token T, p 0, village_id "0" and tag "2", the path part is
     * "/token/T/p/0/village_id/0/tag/2" under "Articles/index". An empty token still yields
     * "/token//p/...".
     */
    private void getThead() {
        SharedPreferences cache= SharedPreferences.getInstance();
        String ui_token=cache.getString("ui_token","");

        String villageWhere = "";
        if(!TextUtils.isEmpty(village_id)){
            villageWhere = "/village_id/"+village_id;
        }
        String tagWhere = "";
        if(!TextUtils.isEmpty(tag)){
            tagWhere = "/tag/"+tag;
        }

        url= AppHttpOpenUrl.getUrl("Articles/index", "/token/"+ui_token+"/p/"+p+villageWhere+tagWhere);
        UtilTools.doThead(mHandle,url);
    }
    /**
     * Uses the no-argument Handler constructor, so it is tied to the Looper of the thread that
     * constructs the fragment. A bundle status of "0" means the call completed, with the body
     * under "data".
     */
    Handler mHandle=new Handler(){


        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            // Replies arriving after onDestroyView are dropped here, because the bound views are
            // null by then.
            if (getView() == null) {
                return;
            }
            Bundle dataBundle = msg.getData();
            String status = dataBundle.getString("status");
            String message = dataBundle.getString("msg");
            if ("0".equals(status)) {
                // 请求成功

                String result = dataBundle.getString("data");
                getData(result);


            } else {

                // Any status other than "0" shows the generic error, and the error button's retry
                // calls getThead again.
                emptyLayout.showError(R.drawable.ic_error, "数据返回异常");

            }
        }
    };


    /**
     * 提取循环数据
     */
    private void getData(String result) {
        // An empty body returns without touching emptyLayout, so the loading view stays as it was.
        if(TextUtils.isEmpty(result)){
            return;
        }


        // Exceptions from hide are swallowed so that parsing still runs.
        try {
            emptyLayout.hide();
        }catch (Exception ex1){}

        try {
            JSONObject resultObject = JSON.parseObject(result);

            String status = resultObject.getString("status");
            // This is a second, server-level status inside the JSON. Example:
            // {"status":"0","result":{"count":"25","pagecount":"3","list":[...]}} sets pagecount
            // to 3 and renders the list.
            if ("0".equals(status)) {
                // 请求成功
                JSONObject dataObject =resultObject.getJSONObject("result");
                content = resultObject.getString("result");
                // count and pagecount arrive as strings. A missing result object or a non-numeric
                // value throws and lands in the catch below as the generic error. When count is
                // below 1, pagecount keeps its previous value.
                int totalCount = Integer.parseInt(dataObject.getString("count"));
                if (totalCount < 1) {
                    emptyLayout.showEmpty();
                }else {
                    pagecount= Integer.parseInt(dataObject.getString("pagecount"));
                    getArticlesData();
                }




            } else {

                // A server-level rejection shows the server's own msg text.
                emptyLayout.showError(R.drawable.ic_error, resultObject.getString("msg"));
            }
        } catch (Exception ex) {
            emptyLayout.showError(R.drawable.ic_error, "数据返回异常");
        }
    }


}
