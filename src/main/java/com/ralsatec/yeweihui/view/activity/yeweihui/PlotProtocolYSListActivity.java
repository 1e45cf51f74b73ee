/*
 * Shows the list of articles that one village's "Articles/rulesData" request returns, and opens
 * the detail screen for the tapped row. onCreate reads village_id, binds the views, sets up the
 * back button, refresh layout and adapter, and then calls getThead. mHandle receives the reply's
 * status, msg and data. On status "0", getData keeps the "result" JSON in sueContent, and
 * mainLayout turns its "list" into rows in mData, which the adapter and the click listener share.
 * Pulling down clears the adapter and sends the same request again.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihui.PlotProtocolListAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlotProtocolYSListActivity extends BaseActivity {


    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.payto)
    ImageButton payto;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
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
     * Read from the "village_id" extra and joined into the request path; if the extra is absent,
     * the text null is joined instead.
     */
    String village_id;
    private Context context;
    int p = 0;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    /**
     * The "result" JSON of the latest reply; set in getData right before mainLayout reads its
     * "list" from it.
     */
    String sueContent;
    PlotProtocolListAdapter plotProtocolListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.template_list_layout);
        // Runs after setContentView so that the annotated fields find their views in the inflated
        // layout.
        ButterKnife.bind(this);
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
        } else {
            backBtn.callOnClick();
        }
        topTitle.setText("业主大会议事规则");
        // The adapter is created in initView, so that call must come before the first request
        // whose reply fills it.
        init();
        initView();
        p = 1;
        getThead();
    }

    public void init() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void initView() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        // Lets the refresh layout see the RecyclerView reach its end, which triggers load-more.
        bgaRefresh.shouldHandleRecyclerViewLoadingMore(mRecyclerView);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        /**
         *下拉
         * 上拉
         */
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                //刷新数据
                plotProtocolListAdapter.clear();
                p = 1;
                getThead();
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                return false;
            }
        });
        /**
         * 数据绑定
         */
        plotProtocolListAdapter = new PlotProtocolListAdapter(context, new PlotProtocolListAdapter.InterfaceClick() {
            @Override
            public void itemClick(View view, int position) {
                Intent intent = new Intent(context, GroupGongyueDetailActivity.class);
                intent.putExtra("article_title", mData.get(position).get("article_title"));
                intent.putExtra("article_date", mData.get(position).get("article_date"));
                intent.putExtra("article_content", mData.get(position).get("article_content"));
                intent.putExtra("article_file", mData.get(position).get("article_file"));
                startActivity(intent);

            }

        });
        mRecyclerView.setAdapter(plotProtocolListAdapter);

    }

    /**
     * 请求列表数据
     */
    private void getThead() {
        // The stored "ui_token", or an empty string if absent. For token "abc" and village "7",
        // the path part is "/token/abc/village_id/7".
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        String villageParam = "/village_id/" + village_id;
        String url = AppHttpOpenUrl.getUrl("Articles/rulesData", ("/token/" + token + villageParam));
        UtilTools.doThead(mHandle, url);
    }

    /**
     * Built without a Looper, so it runs on the main thread that created the activity, and view
     * updates in handleMessage happen there.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String status = b.getString("status");
            String mag = b.getString("msg");
            // Any status other than "0", null included, shows the error view with msg.
            if (!"0".equals(status)) {
                emptyLayout.showError(R.drawable.ic_error, mag);
            } else {
                String content = b.getString("data");
                getData(content);
            }
        }
    };
    /**
     * Current rows, one string map per article; replaced on each successful reply and read by the
     * click listener.
     */
    List<Map<String, String>> mData = new ArrayList<Map<String, String>>();

    /**
     * 解析返回数据
     *
     * @param content
     */
    private void getData(String content) {
        // Null or empty data shows the empty view and skips parsing.
        if (TextUtils.isEmpty(content)) {
            emptyLayout.showEmpty();
            return;
        }
        // A parse failure, or any exception from mainLayout, shows the error view with a fixed
        // message; an exception from showError itself is ignored.
        try {
            sueContent = JSON.parseObject(content).getString("result");
            mainLayout();
        } catch (Exception e) {
            try {
                emptyLayout.showError(R.drawable.ic_error, "数据解析错误!");
            } catch (Exception e2) {
            }
        }
    }

    /**
     * 数据写入
     */
    private void mainLayout() {
        // The static ParentBusiness context is set before its JSON helpers run.
        ParentBusiness.context = context;
        List<Map<String, String>> mDatas = new ArrayList<Map<String, String>>();
        // Only the size of the parsed list decides the outcome here; no count field is read, so
        // there is no numeric parse. An empty list shows the empty view.
        mDatas = ParentBusiness.dataMakeJsonToArray(sueContent, "list");
        // Cleared first so a refresh replaces the old rows; with an empty list, mData stays empty.
        mData.clear();
        if (mDatas.size() > 0) {
            mData.addAll(mDatas);
            plotProtocolListAdapter.setData(mData);
        } else {
            emptyLayout.showEmpty();
        }
        //加载更多
        if (bgaRefresh.isLoadingMore()) {
            bgaRefresh.endLoadingMore();
        }
    }
}
