/*
 * Lists articles for the tag "3" from the "Articles/index" endpoint, one page at a time. It
 * follows the same request and parsing flow as ArticlesFragment, but sets up the refresh holder
 * and layout manager once in initRefresh. onActivityCreated installs the back button and refresh
 * delegate, shows loading and calls getThead, which puts token, page p, village id and tag into
 * the URL and hands it with mHandle to UtilTools.doThead. mHandle forwards a successful body to
 * getData, which records content and pagecount and lets getArticlesData fill a fresh adapter from
 * the "list" entries. Load-more raises p and requests again, and tapping an item opens
 * CultureDetailActivity.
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

public class ArticlesHealthFragment extends BaseFragment {

    /**
     * Injected by ArticlesHealthFragment_ViewBinding; package-private access lets it assign these
     * fields and set them back to null in unbind. After that, the handler's emptyLayout check
     * stops late replies.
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
     * Inflated root, also used by initBind for its own lookups.
     */
    View view;
    /**
     * Built once in initRefresh, so both refresh callbacks and page rendering share this single
     * holder.
     */
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    /**
     * Page index sent as /p/. It starts at 0 and only ever increases, one step per accepted
     * load-more.
     */
    int p=0;
    /**
     * Page total from the last reply with a count of 1 or more. At its initial 0, every load-more
     * is refused.
     */
    int pagecount=0;

    String village_id="0";//查数据的条件
    String url="";
    /**
     * Raw "result" JSON saved by getData and parsed for its "list" array in getArticlesData.
     */
    String content="";
    /**
     * Sent to the detail screen as-is; no code here assigns it.
     */
    String village_title="";

    /**
     * Tag filter, assigned "3" in onActivityCreated and left out of the URL when empty.
     */
    String tag="";

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_articles_layout, container, false);
        // The returned Unbinder is stored for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context comes from BaseFragment and must be set before initRefresh, which builds the
        // holder and layout manager with it.
        context =getActivity();
        initBind();

        eventView();
        initRefresh();


        // Set before the first getThead, so that request already carries /tag/3.
        tag="3";

        // Retry from the error view repeats the request for the current p.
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
     * Looks the three views up again by id on the inflated root; ButterKnife has already bound
     * them.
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


                // Looks up the fragment registered under the tag "ArticlesFragment" in the
                // activity's support FragmentManager. If one exists, it commits a transaction
                // removing it, and commit runs asynchronously.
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


        // The static context is set before the parse helper runs. dataMakeJsonToArray then turns
        // content's "list" array into one map per article.
        ParentBusiness.context=context;
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        list=ParentBusiness.dataMakeJsonToArray(content, "list");



        // Every render creates a new adapter holding only the current page's entries, and it
        // replaces the attached one.
        ArticlesRecyclerAdapter adapter = new ArticlesRecyclerAdapter(context,new ArticlesRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The article id comes from the tapped view's tag, so the adapter must tag each
                // item view; a missing tag throws here.
                String id = view.getTag().toString();

                // The intent is built with the activity context assigned in onActivityCreated.
                Intent intent = new Intent(context, CultureDetailActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                intent.putExtra("article_id", id);
                startActivity(intent);

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // With no entries, the empty view is shown and the adapter is left unchanged.
        if(list.size()>0){
            adapter.setData(list);
            mRecyclerView.setAdapter(adapter);
            ArticlesHealthFragment.this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    emptyLayout.hide();
                    // The delegate leaves the load-more footer running, so it is ended here, only
                    // when active, once the page has rendered.
                    if(bgaRefresh.isLoadingMore()) {
                        bgaRefresh.endLoadingMore();
                    }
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

       // The holder and layout manager are built once here, before any request, so the delegate's
       // setPullDownRefreshText calls always have a holder.
       mDefineBAGRefreshWithLoadView=new DefineBAGRefreshWithLoadView(context,true,true);
       mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
       bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

       LinearLayoutManager manager = new LinearLayoutManager(context);
       manager.setOrientation(LinearLayoutManager.VERTICAL);
       mRecyclerView.setLayoutManager(manager);
       mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);



        // Pull-down triggers no request. It stops at once and, while p is 0 or 1, shows the
        // first-page text.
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

                // Returning true keeps the footer running until getArticlesData ends it. Example:
                // with pagecount 2 and p 0, the first two load-mores request p 1 and p 2, and the
                // third returns false with the last-page text.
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
        // Nulls the bound fields, including emptyLayout, which mHandle tests in order to drop
        // replies that arrive afterwards.
        unbinder.unbind();
    }
    /**
     * Example: token T, p 2, village_id "0" and tag "3" produce "/token/T/p/2/village_id/0/tag/3"
     * for "Articles/index". The token is inserted even when empty.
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
     * A no-argument Handler, tied to the Looper of the thread constructing the fragment. A bundle
     * status of "0" marks a completed call whose body is under "data".
     */
    Handler mHandle=new Handler(){


        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            // emptyLayout is null once unbind has run, so replies after onDestroyView are ignored.
            if (emptyLayout == null) {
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

                // Failed calls show a generic error, and its retry button calls getThead again.
                emptyLayout.showError(R.drawable.ic_error, "数据返回异常");

            }
        }
    };


    /**
     * 提取循环数据
     */
    private void getData(String result) {
        // An empty body returns early and leaves the loading view showing.
        if(TextUtils.isEmpty(result)){
            return;
        }

        // Hidden before parsing; each branch below then shows the empty view, the error or the
        // list.
        emptyLayout.hide();
        try {
            JSONObject resultObject = JSON.parseObject(result);

            String status = resultObject.getString("status");
            // Server status inside the body. Example:
            // {"status":"0","result":{"count":"12","pagecount":"2","list":[...]}} sets pagecount
            // to 2 and renders the list.
            if ("0".equals(status)) {
                // 请求成功
                JSONObject dataObject =resultObject.getJSONObject("result");
                content = resultObject.getString("result");
                // Both numbers arrive as strings, so a missing result object or a non-numeric
                // value throws into the catch below. A count below 1 shows the empty view and
                // leaves pagecount unchanged.
                int totalCount = Integer.parseInt(dataObject.getString("count"));
                if (totalCount < 1) {
                    emptyLayout.showEmpty();
                }else {
                    pagecount= Integer.parseInt(dataObject.getString("pagecount"));
                    getArticlesData();
                }




            } else {

                // A server status other than "0" shows the server's msg.
                emptyLayout.showError(R.drawable.ic_error, resultObject.getString("msg"));
            }
        } catch (Exception ex) {
            emptyLayout.showError(R.drawable.ic_error, "数据返回异常");
        }
    }


}
