/*
 * Shows the user's own reports as a paged list. onCreate binds the views, wires the back button
 * and the refresh layout, and reads the default village id. It then calls getThead, which sends
 * the page number, village id and stored token through UtilTools, with mHandle as the reply
 * target. mHandle checks the transport status and then the JSON status, keeps the raw body in
 * content and calls getData. getData reads the page count and the total and fills the adapter.
 * Load-more increments p and repeats getThead until p reaches pCount.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.my.MyReportRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyReportActivity extends Activity {

    Context context;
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


    /**
     * Page total from the last reply. It starts at 1, so load-more sends nothing until a reply has
     * set a larger count.
     */
    int pCount = 1;
    /**
     * Current 1-based page, sent as "p". Only load-more changes it, so the retry button resends
     * the same page.
     */
    int p = 1;
    String url = "";
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    String village_id;

    /**
     * Raw JSON body of the last accepted reply, stored by mHandle for getData to parse.
     */
    String content = "";
    String po_status = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appmy_my_report_layout);
        ButterKnife.bind(this);
        context = this;
        eventView();
        // initRefresh must run before the first getThead, because it creates
        // myReportRecyclerAdapter and mDefineBAGRefreshWithLoadView, which getData and the
        // delegate use.
        initRefresh();
        // Read before getThead, which sends it as a request parameter; an absent key gives an
        // empty string.
        village_id = SharedPreferences.getInstance().getString("default_village_id","");
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getThead();
            }
        });
        emptyLayout.showLoading();
        getThead();
        topTitle.setText("我的上报");

    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.MAIN_INDEX = 4;
                MainActivity.MAIN_STATUS = 1;
                finish();
            }
        });
    }

    MyReportRecyclerAdapter myReportRecyclerAdapter;
    /**
     * Builds the request for page p. The raw map holds p, village_id and token, and
     * AppHttpOpenUrl.setHashMap turns it into the map actually sent. UtilTools.doThead then posts
     * the reply to mHandle, which reads status, msg and data from the Message's Bundle.
     */
    private void getThead(){
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        url = AppHttpOpenUrl.getUrl("Villagehandle/myindex");
        HashMap<String, String> baseMap = new HashMap<String, String>();
        baseMap.put("p", "" + p);
        baseMap.put("village_id", village_id);
        baseMap.put("token", token);

        HashMap<String, String> paramMap = AppHttpOpenUrl.setHashMap(baseMap);

        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandle,url,paramMap);
    }
    /**
     * Built on the main thread without a Looper argument, so replies are handled on the UI thread.
     * Both the Bundle status and the JSON body's own status must be "0". A failed first check
     * shows a toast and the error view; a failed second check shows the empty view.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bl = msg.getData();
            String status = bl.getString("status");
            String msgStr = bl.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, msgStr, Toast.LENGTH_LONG).show();
                emptyLayout.showError();
            } else {
                String data = bl.getString("data");
                JSONObject json = JSONObject.parseObject(data);
                String statusJ = json.getString("status");
                if ("0".equals(statusJ)) {
                    content = data;
                    getData();
                } else {
                    emptyLayout.showEmpty();
                }
            }
        }

    };

    /**
     * Takes result from content, turns it into row maps, and reads pagecount into pCount and count
     * as the total. Both must be numeric text, since Integer.parseInt throws otherwise. With count
     * 0 the empty view is shown and the adapter keeps its old rows.
     */
    private void getData() {
        ParentBusiness.context = context;
        final List<String> listNeed = new ArrayList<>();
        listNeed.add("result");
        List<Map<String,String>> data = new ArrayList<>();
        String result = ParentBusiness.getJsonKeyString(context,content,"result");
        final List<Map<String,String>> finalDataList = ParentBusiness.dataMakeJsonToList(result);

        String pagecount = ParentBusiness.getJsonKeyString(context,result,"pagecount");
        pCount = Integer.parseInt(pagecount);
        String count = ParentBusiness.getJsonKeyString(context,result,"count");
        int countN = Integer.parseInt(count);
        if(countN<1){
            emptyLayout.showEmpty();
        }else{
            // Called from mHandle on the UI thread, so runOnUiThread runs this block at once.
            // Setting the adapter again after setData makes the RecyclerView rebuild its rows.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    myReportRecyclerAdapter.setData(finalDataList);
                    mRecyclerView.setAdapter(myReportRecyclerAdapter);
                    emptyLayout.hide();
                    bgaRefresh.endLoadingMore();
                }
            });
        }
    }

    /**
     * Pull-down refresh does not reload: it closes the header at once and, on page 1, only changes
     * the header text. Load-more advances while p < pCount. For example, with pCount 3 two pulls
     * fetch pages 2 and 3, and a third returns false and shows the last-page text.
     */
    private void initRefresh() {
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
                mDefineBAGRefreshWithLoadView.hideLoadingMoreImg();

                bgaRefresh.endLoadingMore();
                if(p< pCount){
                    p++;
                    getThead();
                    return true;
                }else{

                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });

        // Created after setDelegate, but the callbacks read it only when a gesture happens, by
        // which time this assignment has run.
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);

        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        // The click callback is empty, so tapping a row does nothing on this screen.
        myReportRecyclerAdapter = new MyReportRecyclerAdapter(context, new MyReportRecyclerAdapter.MItemView() {
            @Override
            public void onItemClick(View view) {

            }
        });

    }

}
