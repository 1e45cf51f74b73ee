/*
 * Shows a paged list of fund-use records for one village, with a header button that opens an
 * explanation page. onCreate reads the filter extras, sets up the refresh layout and adapter, then
 * calls thread(), which sends the request through UtilTools and passes mHandle, whose
 * handleMessage reads the reply. mHandle checks the reply status, stores the "result" JSON in
 * content and calls mainLayout, which hands off to getGoodUseAmount to fill the adapter. The
 * fields p, pagecount and content are shared by these steps, and loading more raises p and repeats
 * the same request.
 */
package com.ralsatec.yeweihui.view.activity.village;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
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
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.ExplainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodInstrActivity extends BaseActivity {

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
    /**
     * Holds the "result" JSON string of the latest reply; mHandle writes it and getGoodUseAmount
     * reads it, so it must be set before mainLayout runs.
     */
    String content = "";
    /**
     * Page index sent as "p"; it starts at 0 and only the load-more callback raises it, so a retry
     * from the error button asks for the current page again.
     */
    int p = 0;
    /**
     * Page count last reported by the server; it is 0 until the first reply is parsed, so
     * load-more is refused before then.
     */
    int pagecount = 0;

    String ac_identity = "";
    String ac_tablename = "";
    String ac_classtype = "";

    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    GoodUseAmountRecycler goodUseAmountRecycler;

    /**
     * Created as a field, so this Handler is bound to the looper of the thread that builds the
     * activity, and handleMessage runs there. The reply Bundle carries "status", "msg" and "data";
     * any status other than "0", including a missing one, shows the error view with msg and stops.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hidden first so the loading view goes away on both the success and the error path.
            emptyLayout.hide();
            Bundle st = msg.getData();
            String st_st = st.getString("status");
            String msg_content = st.getString("msg");
            if (!"0".equals(st_st)) {
                emptyLayout.showError(R.drawable.ic_error, msg_content);
                return;
            }
            try {
                // The "result" member is parsed again in getGoodUseAmount; an exception from
                // either parse ends in this catch, with the empty layout already hidden.
                JSONObject jsonObject = JSON.parseObject(st.getString("data"));
                content = jsonObject.getString("result");
                mainLayout();
            } catch (Exception e) {
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_instr_layout);
        ButterKnife.bind(this);
        context = GoodInstrActivity.this;
        ButterKnife.bind(this);
        eventView();
        // An absent extra comes back null from getStringExtra, replacing the "" default, and is
        // put into the request map as null in thread().
        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            ac_identity = intent.getStringExtra("ac_identity");
            ac_tablename = intent.getStringExtra("ac_tablename");
            ac_classtype = intent.getStringExtra("ac_classtype");
        }
        // Must run before thread() so the adapter exists when the first reply reaches
        // getGoodUseAmount.
        initRefresh();
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry resends the request with the current value of p.
                thread();
            }
        });
        emptyLayout.showLoading();
        thread();
        topTitle.setText("资金使用说明及明细");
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
                // Example: with pagecount 3, successive load-more calls request p 1, 2 and 3, then
                // return false so the layout stops asking for more.
                if (p < pagecount) {
                    p += 1;
                    thread();
                    return true;
                }
                return false;
            }
        });
        goodUseAmountRecycler = new GoodUseAmountRecycler(context);
        // attachToRoot is false, so the header is not added to mRecyclerView here; setHeaderView
        // below gives it to the adapter.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_good_instr_header_layout, mRecyclerView, false);
        Button goodInstr = (Button) view.findViewById(R.id.goodInstr);
        goodInstr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ExplainActivity.class);
                // The explanation page gets the same village_id plus the fixed article_id "3".
                intent.putExtra("village_id", village_id);
                intent.putExtra("article_id", "3");
                startActivity(intent);
            }
        });
        goodUseAmountRecycler.setHeaderView(view);
        // The adapter is attached once, here; later replies only change its data.
        mRecyclerView.setAdapter(goodUseAmountRecycler);
    }

    private void getGoodUseAmount() {
        JSONObject jsonObject = JSON.parseObject(content);
        String body = jsonObject.getString("pagecount");
        // pagecount must be a numeric string; parseInt throws NumberFormatException otherwise, and
        // that reaches the catch in mHandle.
        pagecount = Integer.parseInt(body);
        List<HashMap<String, String>> dataList = new ArrayList<>();
        // Rows come from the "list" member of the same result JSON, one String map per row.
        final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToArray(content, "list");
        // mHandle already runs on the main thread, so runOnUiThread runs this at once, before
        // endLoadingMore below.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                goodUseAmountRecycler.setData(finalDataList);
            }
        });
        // The footer is closed only when this reply came from load-more; the first page and
        // retries never start it.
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

    private void mainLayout() {
        // Only forwards to getGoodUseAmount.
        getGoodUseAmount();
    }
}
