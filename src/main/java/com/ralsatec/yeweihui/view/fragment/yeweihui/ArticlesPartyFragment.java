/*
 * Shows a paged list of articles for a village and tag, fetched from the Articles/index endpoint.
 * onActivityCreated wires the back button and the pull-to-refresh delegate. getThead then builds
 * the request URL from the stored token, the page index p, village_id and tag, and passes it to
 * UtilTools.doThead with mHandle as the reply target. mHandle checks the outer status and hands
 * the body to getData, which parses the JSON, stores content and pagecount, and calls
 * getArticlesData to fill the RecyclerView or show the empty state. Load-more raises p and repeats
 * the same request while p is below pagecount.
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
import com.ralsatec.yeweihui.view.activity.village.VillageNewsDetailActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArticlesPartyFragment extends BaseFragment {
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
    Unbinder unbinder;
    /**
     * Page index sent as the /p/ segment; it starts at 0 and is only raised by the load-more
     * callback.
     */
    int p = 0;
    /**
     * Number of pages reported by the last successful response; load-more stops once p reaches it.
     */
    int pagecount = 0;
    /**
     * Sent as /village_id/ and passed to the detail screen; nothing here changes the default "0",
     * so that segment is always present.
     */
    String village_id = "0";
    String url = "";
    /**
     * Raw JSON text of the response's result object, read by getArticlesData for its list array.
     */
    String content = "";
    String village_title = "";
    /**
     * Filter sent as /tag/; set to "1" before the first request.
     */
    String tag = "";

    /**
     * Header and footer view holder for the refresh layout; it is only created in getArticlesData,
     * so it is null until the first list arrives.
     */
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_articles_layout, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        this.view = view;
        return this.view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.context = this.getActivity();
        // Views and listeners are set up before the first request so that its reply finds the
        // refresh layout and empty view ready.
        this.initBind();
        this.eventView();
        this.initRefresh();

        tag = "1";

        // The empty view's error button retries with the current parameters, including the current
        // p.
        this.emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getThead();
            }
        });
        // The loading state stays until a reply through mHandle hides it or replaces it with the
        // empty or error state.
        this.emptyLayout.showLoading();
        this.getThead();
    }

    /**
     * Looks the three views up again in the inflated root; ButterKnife has already assigned the
     * same fields in onCreateView.
     */
    private void initBind() {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        bgaRefresh = (BGARefreshLayout) view.findViewById(R.id.bga_refresh);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.emptyLayout);
    }

    /**
     * Back closes the screen by removing the fragment registered under the tag "ArticlesFragment"
     * from the activity's fragment manager.
     */
    private void eventView() {
        this.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Fragment detailFragment = fragmentManager.findFragmentByTag("ArticlesFragment");
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(detailFragment);
                transaction.commit();
            }
        });
    }

    /**
     * Turns content into list rows and rebuilds the list. Each call creates a new refresh holder
     * and a new adapter holding only the latest response's rows, so a loaded page replaces the
     * rows shown rather than adding to them.
     */
    private void getArticlesData() {
        // ParentBusiness keeps its context in a static field, assigned here before its parsing
        // helper runs.
        ParentBusiness.context = this.context;
        List<Map<String, String>> items = new ArrayList<Map<String, String>>();

        List<Map<String, String>> retList = ParentBusiness.dataMakeJsonToArray(this.content, "list");

        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(this.context, true, true);

        //设置样式刷新显示的位置

        this.bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        //为我们的recyclerView设置LayoutManager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        //创建我们的适配器
        ArticlesRecyclerAdapter myRecyclerAdapter = new ArticlesRecyclerAdapter(this.context, new ArticlesRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each row view carries its article id as its tag; the id goes with village_id and
                // village_title to the detail screen.
                String article_id = view.getTag().toString();
                Intent intent = new Intent(getContext().getApplicationContext(), VillageNewsDetailActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                intent.putExtra("article_id", article_id);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        if (retList.size() > 0) {
            myRecyclerAdapter.setData(retList);
            mRecyclerView.setAdapter(myRecyclerAdapter);
            // Hiding the empty view and ending the load-more footer are posted to the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    emptyLayout.hide();
                    bgaRefresh.endLoadingMore();
                }
            });
        } else {
            // A response whose count is at least 1 but whose list is empty still ends in the empty
            // state.
            this.emptyLayout.showEmpty();
        }
    }

    private void initRefresh() {
        // Pull-down does not reload: it ends the refresh at once and, while p is at most 1, only
        // changes the header text.
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                bgaRefresh.endRefreshing();
                if (p <= 1) {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                mDefineBAGRefreshWithLoadView.hideLoadingMoreImg();
                bgaRefresh.endLoadingMore();
                // Example: with p at 0 and pagecount 3, three load-more gestures request p 1, 2
                // and 3; the fourth returns false and sets the last-page text.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, including emptyLayout, which mHandle checks so that
        // replies arriving after the view is gone are dropped.
        unbinder.unbind();
    }

    /**
     * Builds the request path and starts the fetch; the reply comes back through mHandle.
     */
    private void getThead() {
        SharedPreferences sp = SharedPreferences.getInstance();
        String ui_token = sp.getString("ui_token", "");

        String aids = "";
        // Example: token abc, p 2, village_id "0" and tag "1" give
        // /token/abc/p/2/village_id/0/tag/1; an empty village_id or tag drops its segment.
        if(!TextUtils.isEmpty(village_id)) {
            aids += "/village_id/" + village_id;
        }
        if(!TextUtils.isEmpty(tag)) {
            aids += "/tag/" + tag;
        }
        url = AppHttpOpenUrl.getUrl("Articles/index", "/token/" + ui_token + "/p/" + p + aids);
        UtilTools.doThead(mHandle, url);
    }

    /**
     * Receives the fetch result as a Bundle with status, msg and data; status "0" means the fetch
     * succeeded and data holds the response body.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (emptyLayout == null) {
                return;
            }
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msg_content = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                getData(data);
            } else {
                emptyLayout.showError(R.drawable.ic_error, "数据返回异常");
            }
        }
    };


    private void getData(String data) {
        // An empty body returns without changing the view, so the loading indicator remains.
        if (TextUtils.isEmpty(data))
            return;
        emptyLayout.hide();
        try {
            JSONObject jb = JSON.parseObject(data);
            String status = jb.getString("status");
            // The body has its own status: "0" means a result object with count, pagecount and
            // list; otherwise the body's msg is shown as the error.
            if ("0".equals(status)) {
                JSONObject jb2 = jb.getJSONObject("result");
                content = jb.getString("result");
                // A count below 1 shows the empty state and leaves pagecount and the current list
                // unchanged.
                if (Integer.parseInt(jb2.getString("count")) < 1) {
                    emptyLayout.showEmpty();
                    return;
                }
                pagecount = Integer.parseInt(jb2.getString("pagecount"));
                getArticlesData();
            } else {
                emptyLayout.showError(R.drawable.ic_error, jb.getString("msg"));
            }
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "数据返回异常");
        }
    }

}
