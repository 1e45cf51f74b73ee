/*
 * Shows a paged list of fund-use records for one village, titled according to ac_identity, with no
 * header row. onCreate reads the filter extras, prepares the refresh layout and adapter, then
 * calls thread(), which sends the request through UtilTools and passes mHandle to receive the
 * reply. mHandle checks the status, stores the "result" JSON in content and calls mainLayout,
 * which hands off to getGoodUseAmount. That method reads pagecount, builds rows from "list" and
 * attaches the adapter, while load-more raises p and repeats the request.
 */
package com.ralsatec.yeweihui.view.activity.village;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.village.GoodUseAmountRecycler;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodUseAmountActivity extends Activity {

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

    Context context;
    String village_id = "";
    String url = "";
    String content = "";
    /**
     * Page index sent as "p"; it starts at 0 and only the load-more callback raises it.
     */
    int p = 0;
    /**
     * Zero until the first reply is parsed, so load-more is refused before then.
     */
    int pagecount = 0;

    String ac_identity = "";
    String ac_tablename = "";
    String ac_classtype = "";

    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    GoodUseAmountRecycler goodUseAmountRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_use_amount_layout);
        context = GoodUseAmountActivity.this;
        // Called after setContentView, because the binding looks views up in the window's decor
        // view.
        ButterKnife.bind(this);
        eventView();
        Intent intent = getIntent();
        // An absent extra comes back null from getStringExtra and replaces the "" default.
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            ac_identity = intent.getStringExtra("ac_identity");
            ac_tablename = intent.getStringExtra("ac_tablename");
            ac_classtype = intent.getStringExtra("ac_classtype");
        }
        // Creates the adapter that getGoodUseAmount fills, so it must run before thread().
        initRefresh();
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thread();
            }
        });
        emptyLayout.showLoading();
        thread();
        // Title by ac_identity: "2", "3" and "4" each set their own text; any other value leaves
        // the title from the layout.
        switch (ac_identity){
            case "2":
                topTitle.setText("美好家园基金使用明细");
                break;
            //物业
            case "3":
                topTitle.setText("物业激励使用明细");
                break;
            //共建
            case "4":
                topTitle.setText("共建家园使用明细");
                break;
        }
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context,
                true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.shouldHandleRecyclerViewLoadingMore(mRecyclerView);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false));
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-to-refresh ends at once without reloading; only load-more fetches data.
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Example: with pagecount 2, load-more requests p 1 and then 2; the next call
                // returns false, telling the layout nothing more is coming.
                if (p < pagecount) {
                    p += 1;
                    thread();
                    return true;
                }
                return false;
            }
        });
        // Created here but first attached to mRecyclerView in getGoodUseAmount, so the list has no
        // adapter until a reply is parsed.
        goodUseAmountRecycler = new GoodUseAmountRecycler(context);
    }

    private void getGoodUseAmount() {
        JSONObject jsonObject = JSON.parseObject(content);
        String body = jsonObject.getString("pagecount");
        // parseInt throws NumberFormatException on a missing or non-numeric pagecount, and that
        // exception reaches the catch in mHandle.
        pagecount = Integer.parseInt(body);
        List<HashMap<String, String>> dataList = new ArrayList<>();
        // Rows are the "list" entries of the same result JSON, one String map per row.
        final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToArray(content, "list");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                goodUseAmountRecycler.setData(finalDataList);
                // Attaching on every reply is what first shows the list; runOnUiThread runs at
                // once since mHandle is already on the main thread.
                mRecyclerView.setAdapter(goodUseAmountRecycler);
            }
        });
        // The footer is closed only when this reply answers a load-more.
        if (bgaRefresh.isLoadingMore()) {
            bgaRefresh.endLoadingMore(); //加载结束
        }
        goodUseAmountRecycler.setOnItemClickLitsener(new GoodUseAmountRecycler.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    // 接口
    private void thread() {
        url = AppHttpOpenUrl.getUrl("Applycash/index");
        // Form for one page: the four filters from the intent, ac_paystatus fixed at "1", and p as
        // a decimal string.
        HashMap myHashMap = new HashMap();
        myHashMap.put("village_id", village_id);
        myHashMap.put("ac_identity", ac_identity);
        myHashMap.put("ac_tablename", ac_tablename);
        myHashMap.put("ac_classtype", ac_classtype);
        myHashMap.put("ac_paystatus", "1");
        myHashMap.put("p", p + "");
        HashMap<String, String> hashMap = AppHttpOpenUrl.setHashMap(myHashMap);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandle, url, hashMap);
    }

    /**
     * Initialised when the activity is constructed, so it exists before onCreate first passes it
     * in thread(); it runs on the looper of that constructing thread.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle st = msg.getData();
            String st_st = st.getString("status");
            String msg_content = st.getString("msg");
            // Any status other than "0", including a missing one, shows the error view with the
            // reply's msg and stops.
            if (!"0".equals(st_st)) {
                emptyLayout.showError(R.drawable.ic_error, msg_content);
                return;
            }
            try {
                // A failure parsing data or in mainLayout ends in the catch, with the empty layout
                // already hidden.
                JSONObject jsonObject = JSON.parseObject(st.getString("data"));
                content = jsonObject.getString("result");
                mainLayout();
            } catch (Exception e) {
            }
        }
    };

    private void mainLayout() {
        getGoodUseAmount();
    }
}
