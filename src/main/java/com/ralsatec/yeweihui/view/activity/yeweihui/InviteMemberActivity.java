/*
 * Shows a paged list of invitation records for one village, loaded over HTTP. init reads the
 * village id from the launching intent, sets up the back button and the pull gestures, shows a
 * loading state and calls getThead. getThead builds a path-style request from the stored token,
 * the village id and the current page, and passes it to UtilTools.doThead together with mHandle.
 * mHandle reads status, msg and data from the message bundle and sends a status of "0" to getData,
 * which stores the raw text in member, reads count and pagecount, and calls mainLayout to render.
 * Loading more raises pageIndex and repeats the same request, so pageIndex, pagecount and member
 * are the state shared across these steps.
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
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihui.InviteMemberRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InviteMemberActivity extends BaseActivity {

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
    @BindView(R.id.backBtn)
    ImageButton backBtn;

    /**
     * init replaces this default with the intent extra, which can be null; getThead treats null or
     * empty as nothing to load and shows the empty state instead of sending a request.
     */
    String village_id = "0";
    String url = "";
    /**
     * Raw JSON text of the latest successful response. memberData parses this field rather than
     * taking a parameter, so getData must set it before mainLayout runs.
     */
    String member = "";
    @BindView(R.id.invite_member_mRecyclerView)
    RecyclerView inviteMemberMRecyclerView;
    @BindView(R.id.invite_member_bga_refresh)
    BGARefreshLayout inviteMemberBgaRefresh;
    @BindView(R.id.invite_member_emptyLayout)
    EmptyLayout emptyLayout;
    int pageIndex = 1;//当前分页数
    /**
     * Stays 0 until the first successful response, so a load-more gesture before that goes
     * straight to the last-page branch.
     */
    int pagecount;//总分页数
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    private Context context;
    /**
     * Any status other than "0", including a missing one, shows the error view with the server
     * message. The retry button on that view calls getThead again with the unchanged pageIndex.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgStr = data.getString("msg");
            if (!"0".equals(status)) {
                emptyLayout.showError(R.drawable.ic_error, msgStr);
            } else {
                String dataStr = data.getString("data");
                getData(dataStr);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_invite_member_layout);
        ButterKnife.bind(this);
        context = this;
        init();
    }

    /**
     * eventView runs first so the back button already has its finish listener when the no-intent
     * branch clicks it.
     */
    public void init() {
        eventView();
        Intent intent = this.getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            topTitle.setText("邀请排行");
            initRefresh();//上拉下拉事件
            emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getThead();
                }
            });
            // The loading view covers the list until the answer reaches mHandle; getData or the
            // error branch replaces it.
            emptyLayout.showLoading();
            getThead();
        } else {
            backBtn.callOnClick();
        }
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void mainLayout() {
        memberData();
    }

    /**
     * Rebuilds the refresh header, layout manager and a new adapter from the stored response
     * string on every call; a later page is added under the rows of the pages shown before.
     */
    private void memberData() {
        ParentBusiness.context = this.context;
        List<String> listSave = new ArrayList<String>();
        listSave.add("result");
        List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
        // Parsed from the stored response; it is final because the Runnable below reads it.
        final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToList(member);
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        inviteMemberBgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        inviteMemberMRecyclerView.setLayoutManager(linearLayoutManager);
        inviteMemberMRecyclerView.setHasFixedSize(true);
        inviteMemberMRecyclerView.setNestedScrollingEnabled(false);
        final InviteMemberRecyclerAdapter inviteMemberRecyclerAdapter = new InviteMemberRecyclerAdapter(this.context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
            }
        });
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On page 1 the newly built adapter is attached. On later pages that new adapter
                // goes unused, and the rows are given to the adapter already on the RecyclerView.
                if (pageIndex > 1) {
                    ((InviteMemberRecyclerAdapter) inviteMemberMRecyclerView.getAdapter()).setData(finalDataList);
                } else {
                    inviteMemberRecyclerAdapter.setData(finalDataList);
                    inviteMemberMRecyclerView.setAdapter(inviteMemberRecyclerAdapter);
                }
                emptyLayout.hide();
                // Stops the footer indicator once the rows are on screen, because the load-more
                // callback returned before the data arrived.
                inviteMemberBgaRefresh.endLoadingMore();
            }
        });
    }

    private void initRefresh() {
        inviteMemberBgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            //下拉刷新
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down only ends the refresh at once. It neither reloads nor resets
                // pageIndex; on the first page it just changes the header text.
                inviteMemberBgaRefresh.endRefreshing();
                if (pageIndex <= 1) {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            //上拉加载更多
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // The indicator is hidden and ended right away, because the next page arrives
                // later through mHandle and memberData.
                mDefineBAGRefreshWithLoadView.hideLoadingMoreImg();
                inviteMemberBgaRefresh.endLoadingMore();
                // pageIndex starts at 1, so with pagecount 3 the load-more steps are 1→2, 2→3,
                // and then it stops. Returning false tells the layout that there is nothing
                // more to load.
                if (pageIndex < pagecount) {
                    pageIndex++;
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
        // An absent token gives an empty string, so the path still contains "/token/" immediately
        // followed by "/village_id/".
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        if (!TextUtils.isEmpty(village_id)) {
            String param = "";
            param += "/token/" + token;
            // Parameters are path segments, e.g. token "abc", village 12 and page 2 give
            // "/token/abc/village_id/12/p/2".
            String village_idStr = "/village_id/" + village_id + "/p/" + pageIndex;
            param += village_idStr;
            url = AppHttpOpenUrl.getUrl("Villagemember/invitationList", param);
            // The handler is passed along with the URL. The response is read back in
            // mHandle.handleMessage, which then calls getData.
            UtilTools.doThead(mHandle, url);
        } else {
            emptyLayout.showEmpty();
        }
    }

    /**
     * An empty or null body shows the empty state. Otherwise the text is kept in member before
     * parsing. For example, count "25" and pagecount "3" set pagecount to 3 and render page rows,
     * while count "0" shows the empty state. A missing or non-numeric count or pagecount makes
     * Integer.parseInt throw; the catch ignores it and nothing further is shown.
     */
    private void getData(String str) {
        if (TextUtils.isEmpty(str)) {
            emptyLayout.showEmpty();
        } else {
            emptyLayout.hide();
            try {
                member = str;
                JSONObject jsonObject = JSON.parseObject(str);
                int count = Integer.parseInt(jsonObject.getString("count"));
                if (count < 1) {//暂无数据
                    emptyLayout.showEmpty();
                } else {
                    pagecount = Integer.parseInt(jsonObject.getString("pagecount"));
                    mainLayout();
                }
            } catch (Exception e) {
            }
        }
    }
}
