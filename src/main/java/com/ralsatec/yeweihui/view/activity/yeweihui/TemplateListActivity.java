/*
 * Shows one catalog's template articles in a pull-to-refresh list and opens a detail screen for a
 * tapped item. onCreate reads the title and catalog_id from the intent, sets up the list and sends
 * the first request. getThead builds the URL from the saved token and the catalog id and hands it
 * to UtilTools.doThead, whose result comes back as a Message to mHandle. The handler checks the
 * status, getData pulls the JSON result string into sueContent, and mainLayout turns that string
 * into rows in mData, which both the adapter and the item click read. Pulling down clears the list
 * and repeats the request; loading more is declined.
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
import com.ralsatec.yeweihui.adapter.yeweihui.TemplateListAdapter;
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

public class TemplateListActivity extends BaseActivity {

    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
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
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
    @BindView(R.id.payto)
    ImageButton payto;

    private Context context;
    String title;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    String catalog_id;
    /**
     * 请求成功时取出的 result 内容
     */
    String sueContent;
    //格式化列表中的内容用
    List<Map<String, String>> mData = new ArrayList<Map<String, String>>();
    int p = 0;
    TemplateListAdapter templateListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.template_list_layout);
        ButterKnife.bind(this);
        context = this;
        Intent mIntent = getIntent();
        // The extras come from TemplateActivity's row clicks. If they are missing, title and
        // catalog_id stay null.
        if (mIntent!=null){
            title=mIntent.getStringExtra("title");
            catalog_id=mIntent.getStringExtra("catalog_id");
        }else {
            backBtn.callOnClick();
        }
        topTitle.setText(title);

        // init and initView must run before getThead, because the response path calls
        // templateListAdapter, which initView creates.
        init();
        initView();

        p = 1;
        getThead();
    }

    public void init() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void initView() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        // Lets the refresh layout watch the RecyclerView to detect when it reaches the bottom.
        bgaRefresh.shouldHandleRecyclerViewLoadingMore(mRecyclerView);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Old rows are cleared before the new request is sent. The request is
                // asynchronous, so endRefreshing runs immediately rather than waiting for the data
                // to arrive.
                templateListAdapter.clear();
                p = 1;
                getThead();
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false declines load-more, so the list only ever shows what a single
                // request returns.
                return false;
            }
        });
        templateListAdapter = new TemplateListAdapter(context, new TemplateListAdapter.InterfaceClick() {
            @Override
            public void itemClick(View view, int i) {
                // Index i is used to read mData, which relies on the adapter's rows being in the
                // same order. setData is given this same list, so they match.
                Intent mIntent = new Intent(context, GroupGongyueDetailActivity.class);
                mIntent.putExtra("article_title", mData.get(i).get("article_title"));
                mIntent.putExtra("article_date", mData.get(i).get("article_date"));
                mIntent.putExtra("article_content", mData.get(i).get("article_content"));
                mIntent.putExtra("article_file", mData.get(i).get("article_file"));
                startActivity(mIntent);
            }
        });
        mRecyclerView.setAdapter(templateListAdapter);
    }

    /**
     * 获取数据总入口
     *
     */
    private void getThead() {

        SharedPreferences mSharedPreferences = SharedPreferences.getInstance();
        String ui_token = mSharedPreferences.getString("ui_token", "");


        // The catalog id goes into the URL as a path segment; for example, 31 becomes
        // /catalog_id/31.
        String addin = "/catalog_id/" + catalog_id;


        // The token is read from shared preferences on every request. It falls back to an empty
        // string when none has been saved.
        String url = AppHttpOpenUrl.getUrl("Articles/templateList", "/token/" + ui_token + addin);
        UtilTools.doThead(mHandle, url);
    }

    /**
     * 异步加载时调用，请求服务器返回数据
     */
    Handler mHandle = new Handler() {
        // The Handler is created without a looper argument while the activity is being constructed
        // on the main thread. Messages are therefore handled on that thread and may update views.
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            Bundle b = msg.getData();
            String status = b.getString("status");
            String msgg = b.getString("msg");

            // Any status other than the string 0, including a missing status, shows the error view
            // with the server's message.
            if (!"0".equals(status)) {
                emptyLayout.showError(R.drawable.ic_error, msgg);
            } else {
                // data is the raw JSON body. getData shows the empty view when it is null or
                // empty.
                String result = b.getString("data");
                getData(result);
            }

        }
    };

    /**
     * 判断返回结果是否正确，在做解析
     */
    private void getData(String result) {
        if (TextUtils.isEmpty(result)) {
            emptyLayout.showEmpty();
            return;
        }
        // mainLayout runs inside this try, so its exceptions land here too. For example, a count
        // that is not a number makes parseInt throw, and the user sees the parse error message.
        try {
            com.alibaba.fastjson.JSONObject mJsonObject = JSON.parseObject(result);
            sueContent = mJsonObject.getString("result");
            mainLayout();
        } catch (Exception e) {
            // The inner try stops a failure while showing the error from escaping the handler.
            try {
                emptyLayout.showError(R.drawable.ic_error, "数据解析错误!");
            } catch (Exception e1) {

            }

        }
    }

    /**
     * 解析生成最终数据，并做数据为空与否的判断
     */
    private void mainLayout() {
        // Sets a static context on ParentBusiness, which is shared by every caller of that class.
        ParentBusiness.context = context;
        List<Map<String, String>> publicData = new ArrayList<Map<String, String>>();
        // count, not the size of the list, decides whether the list counts as empty. A count of 0
        // shows the empty view even if list has entries, while a count of 3 with an empty list
        // shows no rows and no empty view.
        int count = Integer.parseInt(ParentBusiness.getJsonKeyString(context, sueContent, "count"));
        List<Map<String, String>> mmData = ParentBusiness.dataMakeJsonToArray(sueContent, "list");
        // mData is cleared and refilled in place, so the adapter, which holds the same list, and
        // the item click handler both see the new rows.
        mData.clear();
        if (count == 0) {
            emptyLayout.showEmpty();
        } else {
            mData.addAll(mmData);
            templateListAdapter.setData(mData);
        }
        // Load-more is only ended if it is running. Since load-more is always declined, this acts
        // as a guard.
        if (bgaRefresh.isLoadingMore()) {
            bgaRefresh.endLoadingMore();
        }
    }
}
