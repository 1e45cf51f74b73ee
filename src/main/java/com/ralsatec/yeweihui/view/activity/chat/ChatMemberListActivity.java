/*
 * Shows a paged three-column grid of members for the village_id and cp_id passed in the starting
 * Intent. onCreate reads those extras and the saved token, then getThead asks for a page through
 * UtilTools.doThead. The reply comes back to mHandle, which passes the body to getData and then to
 * mainLayout, which parse it and rebuild the grid adapter. The page number p and the total
 * pagecount are shared: the load-more callback raises p, while mainLayout sets pagecount and
 * decides whether to keep the members already shown. EmptyLayout covers the grid while loading and
 * shows the error or empty state.
 */
package com.ralsatec.yeweihui.view.activity.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.chat.ChatMemberAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 业主数据列表
 * */
public class ChatMemberListActivity extends Activity {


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
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.member_listGird)
    GridView memberListGird;


    /**
     * Both ids come from the Intent extras and go into every request; village_id is left out of
     * the path when empty, cp_id never is.
     */
    String village_id = "";
    String cp_id = "";
    /**
     * Page to request next, starting at 1; only the load-more callback raises it and nothing in
     * this class lowers it.
     */
    int p = 1;
    /**
     * Total pages from the latest reply; load-more stops asking once p reaches it.
     */
    int pagecount = 1;
    Context context;
    /**
     * Raw result JSON from the latest successful reply, parsed again by mainLayout.
     */
    String content = "";
    /**
     * Members shown so far; replaced on each reply and, from page 2 on, prefixed with the earlier
     * pages.
     */
    List<Map<String, String>> dataList = new ArrayList<>();
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    ChatMemberAdapter chatMemberAdapter;
    private String token;
    /**
     * Passed to each new adapter; stays 0 in this class.
     */
    int isManage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_member_list_activity);
        ButterKnife.bind(this);
        eventView();
        // Must be set before initRefresh, which hands it to the refresh view holder.
        context = this;
        Intent intent = getIntent();
        if (null != intent) {
            village_id = intent.getStringExtra("village_id");
            cp_id = intent.getStringExtra("cp_id");
        }
        token = SharedPreferences.getInstance().getString("ui_token", "");
        initRefresh();

        /** 在这里写重试、加载等操作 */
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });
        // The loading view stays until mHandle hides it on the first reply.
        emptyLayout.showLoading();
        getThead();
        topTitle.setText("业主列表");
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down never reloads; it ends at once and only changes the hint text while
                // still on the first page.
                bgaRefresh.endRefreshing();
                if (p <= 1) {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }

            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // A false return tells the layout there is nothing more to load; p advances only
                // while it is below pagecount, which each reply sets.
                bgaRefresh.endLoadingMore();
                if (p < pagecount) {
                    p = p + 1;
                    getThead();
                    return true;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }

            }
        });
    }

    /**
     * Builds the request path and starts the fetch: with token T, p 2, village_id 5 and cp_id 9
     * the path is /token/T/p/2/village_id/5/cp_id/9/p/2, so the page number appears both before
     * and after the filters.
     */
    private void getThead() {
        String url = "";
        String paramBody = "";
        String paramBody1 = "";
        if(!TextUtils.isEmpty(village_id)){
            paramBody = "/village_id/" + village_id ;
        }
        paramBody1 = paramBody+ "/cp_id/" + cp_id;
        paramBody = paramBody1 + "/p/" + p;
        url = AppHttpOpenUrl.getUrl("Chatnot/memberList", "/token/" + token + "/p/" + p + paramBody);
        // The reply reaches mHandle as a Message whose Bundle carries status, msg and data.
        UtilTools.doThead(mHandle, url);
    }


    /**
     * Runs for every reply, success or not: it first removes the loading view, then parses data
     * only when the outer status is 0.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            // Ends the load-more that returned true, so the next pull can ask for a later page.
            bgaRefresh.endLoadingMore();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                getData(data);
            } else {
                emptyLayout.showError(R.drawable.ic_error, "数据返回异常");
            }
        }
    };


    /**
     * Checks the status inside the body; any exception, including one from mainLayout, which runs
     * inside this try, shows the generic error.
     */
    private void getData(String data) {
        try {
            JSONObject jsonObject = JSON.parseObject(data);
            String status = jsonObject.getString("status");
            if ("0".equals(status)) {
                content = jsonObject.getString("result");
                mainLayout();
            } else {
                emptyLayout.showError(R.drawable.ic_error, jsonObject.getString("msg"));
            }
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "数据返回异常");
        }
    }


    private void mainLayout() {
        // count is read as a string and parsed, so a missing or non-numeric value throws and is
        // caught by getData.
        int count = Integer.parseInt(JSON.parseObject(content).getString("count"));
        pagecount = JSON.parseObject(content).getIntValue("pagecount");
        // A zero count on any page, including a later one, replaces the grid with the empty view.
        if (count > 0) {
            // Each reply builds a new adapter; a later page goes after the members of the pages
            // shown before.
            List<Map<String, String>> shown = dataList;
            dataList = ParentBusiness.dataMakeJsonToArray(content, "list");
            // For example, page 1 showed 10 members and page 2 returns 10: the new list holds 20,
            // with page 1's members first.
            if (p > 1) {
                dataList.addAll(0, shown);
            }
            chatMemberAdapter = new ChatMemberAdapter(new ViewBtnClickInterface() {


                @Override
                public void clickResult(View view) {
                }
            }, context, dataList,isManage);
            memberListGird.setAdapter(chatMemberAdapter);
            memberListGird.setNumColumns(3);
            // Each column is a quarter of the width given by Utils.widthApp.
            memberListGird.setColumnWidth(Utils.widthApp(context)/4);
            chatMemberAdapter.notifyDataSetChanged();
        } else {
            emptyLayout.showEmpty();
        }
    }
}
