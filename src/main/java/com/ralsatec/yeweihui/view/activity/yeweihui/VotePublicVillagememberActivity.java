/*
 * Shows a paged list of village member candidates for a vote announcement, for the village_id
 * passed in the launching Intent. onCreate binds the views, sets up the refresh layout and
 * adapter, then calls getThead for page 1; getThead builds a filtered memberList URL and hands it,
 * with mHandle, to UtilTools.doThead. The handler reads status, msg and data from the message
 * bundle and either shows an error or passes data to getData(String), which checks count, records
 * pagecount and calls getData() to fill the adapter. pageNum and pagecount are shared by load-more
 * and the request builder, so pagecount stays 0 and load-more does nothing until a response
 * arrives.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.app.Activity;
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
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihui.VotePublicMemberRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 投票公示候选人
 */

public class VotePublicVillagememberActivity extends Activity {
    /**
     * The views below are assigned by ButterKnife.bind in onCreate through the generated binding
     * class, so they are null before that call.
     */
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;

    Context context;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    VotePublicMemberRecyclerAdapter votePublicMemberRecyclerAdapter;
    String village_id = "";
    String url = "";
    /**
     * pageNum is the page sent as the /p/ segment; pagecount comes from the response and bounds
     * load-more. With pagecount 3, load-more moves pageNum from 1 to 2 to 3 and then stops.
     */
    int pagecount, pageNum;
    /**
     * Replaced, not extended, by each parsed response.
     */
    List<Map<String, String>> dataList = new ArrayList<>();
    String member = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vote_public_village_member_layout);
        // Must run before eventView, initRefresh or emptyLayout use any bound view.
        ButterKnife.bind(this);
        context = this;
        Intent in = getIntent();
        if (in != null) {
            // getStringExtra returns null when the extra is absent; getThead's TextUtils.isEmpty
            // check treats that like an empty id and shows the empty view.
            village_id = in.getStringExtra("village_id");
        }
        eventView();
        topTitle.setText("投票公示");
        // initRefresh creates the adapter that getData() needs, so it has to run before the first
        // request.
        initRefresh();
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries with the current pageNum, so a failed later page is requested again
                // instead of page 1.
                getThead();
            }
        });
        emptyLayout.showLoading();
        pageNum = 1;
        getThead();
    }

    private void eventView() {
        //返回
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that builds the
     * activity, and handleMessage runs there. A status of "0" is the only success path; any other
     * value shows msg on the error view.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hides the loading view first, since every branch below replaces it with the list,
            // the empty view or the error view.
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status_cd = bundle.getString("status");
            String http_msg = bundle.getString("msg");
            if ("0".equals(status_cd)) {
                String data = bundle.getString("data");
                getData(data);
            } else {
                emptyLayout.showError(R.drawable.ic_error, http_msg);
            }
        }
    };

    private void getData() {
        ParentBusiness.context = context;
        List<String> nymmembers = new ArrayList<>();
        nymmembers.add("result");
        JSONObject json = JSON.parseObject(member);
        // Turns the stored member JSON into row maps through ParentBusiness; the list holds only
        // what this one response contained.
        dataList = ParentBusiness.dataMakeJsonToList(member);
        final List<Map<String, String>> finalDataList = dataList;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                votePublicMemberRecyclerAdapter.setData(finalDataList);
                mRecyclerView.setAdapter(votePublicMemberRecyclerAdapter);
                //关闭上拉加载
                if (bgaRefresh.isLoadingMore()) {
                    bgaRefresh.endLoadingMore();
                }
            }
        });
    }

    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The click callback is empty, so row clicks reported through it do nothing here.
        votePublicMemberRecyclerAdapter = new VotePublicMemberRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
            }
        });
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down sends no request; it ends at once and only changes the header text
                // while on page 1.
                bgaRefresh.endRefreshing();
                if (pageNum <= 1) {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning true keeps the loading footer until getData() ends it; false ends
                // load-more at once.
                if (pageNum < pagecount) {
                    pageNum++;
                    getThead();
                    return true;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });
    }


    private void getThead() {
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        // For village_id "5" and pageNum 2 the path becomes
        // /village_id/5/vm_ok/1/vm_election/1/vm_vote/2/vm_paystatus/1/p/2, placed after the
        // /token/ segment.
        if (!TextUtils.isEmpty(village_id)) {
            String cd = "/village_id/" + village_id;
            cd += "/vm_ok/1";
            cd += "/vm_election/1";
            cd += "/vm_vote/2";
            cd += "/vm_paystatus/1";
            cd = cd + "/p/" + pageNum;
            url = AppHttpOpenUrl.getUrl("Villagemember/memberList", "/token/" + ui_token + cd);
            UtilTools.doThead(mHandle, url);
        } else {
            emptyLayout.showEmpty();
        }
    }

    private void getData(String data) {
        try {
            // Kept in member because getData() parses it again to build the rows.
            this.member = data;
            JSONObject json = JSON.parseObject(data);
            String count = json.getString("count");
            // count and pagecount are read as strings; a missing or non-numeric value throws, and
            // the catch below leaves the list unchanged.
            if (Integer.parseInt(count) < 1) {
                emptyLayout.showEmpty();
            } else {
                pagecount = Integer.parseInt(json.getString("pagecount"));
                getData();
            }
        } catch (Exception e) {

        }
    }

}
