/*
 * Shows a paged list of records fetched from the "Applycash/index" endpoint with ac_class "2".
 * onCreate wires the back button and an empty list, then getThread requests page p, and the reply
 * arrives as a Message on mHandleBase, which passes the payload to baseData. baseData keeps the
 * "result" JSON in content, rebuilds the list through getData and stores the page count in pCount.
 * The load-more callback in initRefresh compares pCount with p before asking for the next page.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.my.MySmallDetailRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyLoveDetailActivity extends Activity {

    /**
     * Total page count from the last reply's "pagecount"; it starts at 1, so load-more sends
     * nothing before the first reply arrives.
     */
    int pCount = 1;
    /**
     * One-based page number sent as the "p" parameter; only the refresh callbacks change it.
     */
    int p = 1;

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    Button topAdd;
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
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    String url = "";
    /**
     * Cleared after every reply; nothing in this class sets it to true.
     */
    boolean doSumit = false;

    /**
     * Raw JSON of the last successful "result" object, empty until the first reply; its "list"
     * array feeds the adapter.
     */
    String content = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appmy_my_love_detail_layout);
        ButterKnife.bind(this);
        this.context = this;
        eventView();

        // Runs with content still empty, so the RecyclerView, adapter and refresh header exist
        // before the first request.
        getData();
        topTitle.setText("爱心明细");
        initRefresh();
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retrying from the error view re-requests the current page p.
                getThread();
            }
        });
        // The first getData call has already hidden this view, because runOnUiThread runs at once
        // on the UI thread, so loading stays visible until mHandleBase handles the reply.
        emptyLayout.showLoading();
        getThread();
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These static fields on MainActivity keep their values after this activity
                // finishes.
                MainActivity.MAIN_INDEX = 4;
                MainActivity.MAIN_STATUS = 1;
                finish();
            }
        });
    }

    /**
     * Each call parses content's "list" array, creates a new refresh header and adapter, and
     * replaces the RecyclerView's adapter, so only the latest page's rows are shown, not an
     * accumulation.
     */
    private void getData() {

        ParentBusiness.context = context;
        List<Map<String, String>> lineUpList = new ArrayList<>();
        lineUpList = ParentBusiness.dataMakeJsonToArray(content, "list");


        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        MySmallDetailRecyclerAdapter adapter = new MySmallDetailRecyclerAdapter(new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {

            }
        }, context);
        adapter.setData(lineUpList);

        mRecyclerView.setAdapter(adapter);
        // Hides the loading or error view and stops the load-more animation once the new adapter
        // is set.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                emptyLayout.hide();
                bgaRefresh.endLoadingMore();
            }
        });
    }

    private void initRefresh() {
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {

            // Pull-down ends the animation and steps p back by one while p is above 1; it sends no
            // request, and on page 1 it only sets hint text.
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                bgaRefresh.endRefreshing();
                if (p > 1) {
                    p--;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }

            }

            // Requests page p+1 only while p < pCount: with pCount 3, p goes from 1 to 2 to 3,
            // then the next pull sets hint text and returns false.
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
                mDefineBAGRefreshWithLoadView.hideLoadingMoreImg();
                bgaRefresh.endLoadingMore();
                if (p < pCount) {
                    p++;
                    getThread();
                    return true;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });
    }

    /**
     * Sends one list request for page p with the stored "ui_token" (empty if none); the reply goes
     * to mHandleBase.
     */
    private void getThread() {
        String token = SharedPreferences.getInstance().getString("ui_token", "");

        url = AppHttpOpenUrl.getUrl("Applycash/index");

        HashMap<String, String> hMap = new HashMap<String, String>();
        hMap.put("ac_class", "2");
        hMap.put("p", p + "");
        hMap.put("token", token);

        hMap = AppHttpOpenUrl.setHashMap(hMap);
        UtilTools.doThead(mHandleBase, url, hMap);
    }

    /**
     * Built with the no-argument constructor, so it is tied to the looper of the thread that
     * constructs the activity and can update views in handleMessage.
     */
    Handler mHandleBase = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgInfo = data.getString("msg");
            String dataInfo = "";
            // Outer status "0" only means the call succeeded; baseData checks the inner JSON
            // status as well.
            if ("0".equals(status)) {
                dataInfo = data.getString("data");
                baseData(dataInfo);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }

            doSumit = false;
        }

    };

    /**
     * An inner status other than "0" is ignored without a message. getData runs before pCount is
     * set, and if either throws, the toast shows and pCount keeps its old value; a missing
     * "pagecount" reads as 0, which stops load-more.
     */
    private void baseData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonRoot = JSON.parseObject(data);
            String status = jsonRoot.getString("status");
            if ("0".equals(status)) {
                content = jsonRoot.getString("result");
                getData();
                pCount = JSON.parseObject(content).getIntValue("pagecount");
            }
        } catch (Exception e) {
            Toast.makeText(context, "解析错误无法发布", Toast.LENGTH_SHORT).show();
        }

    }
}
