/*
 * Shows a paged list of committee members for one village, taken from the intent extras village_id
 * and village_title. onCreate binds the views and calls init. init wires the back button, the
 * refresh layout and the recycler adapter, shows the loading state and requests page p through
 * getThead. The reply arrives in mHandle and passes through getData and mainLayout to
 * getMemberRefresh, which parses the rows and the page count and hands the rows to the adapter.
 * Loading more raises p and repeats the request; pulling down only ends the refresh gesture.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioa;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.ralsatec.yeweihui.adapter.yeweihuioa.OaOkMemberRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YeweihuiOaOkMemberActivity extends BaseActivity {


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
    @BindView(R.id.member_recycler_view)
    RecyclerView memberRecyclerView;
    @BindView(R.id.member_bga_refresh)
    BGARefreshLayout memberBgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    private Context context;

    /**
     * Must run after ButterKnife.bind and after context is set, because every step here touches
     * bound views or passes context to widgets.
     */
    public void init() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent mIntent = getIntent();
        if (mIntent != null) {
            village_id = mIntent.getStringExtra("village_id");
            village_title = mIntent.getStringExtra("village_title");
        } else {
            // With no intent, the back button's listener is triggered, which calls finish(); the
            // rest of init still runs.
            backBtn.callOnClick();
        }
        eventView();

        /**
         * 加载中动画显示
         */
        p = 1;
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(Color.WHITE)
                .setHintText("Loading...")
                .setHintTextSize(16)
                .setHintTextColor(Color.GRAY)
                .setDurationTime(0.5)
                .setDialogBackgroundColor(Color.parseColor("#CC111111"));

        initRefresh();

        // The retry button on the error state repeats the request for the current page p.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });
        /**
         * 取远程列表数据
         */

        emptyLayout.showLoading();
        // First request, for page 1; the loading state stays until mHandle hides it.
        getThead();

        topAdd.setImageResource(R.mipmap.add_btn_01);

        topTitle.setText("业委会成员");
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Expects memberData to be a JSON object with a list array and a pagecount value. dataList is
     * reassigned to the rows of the latest reply, and that list is what the adapter receives. If
     * pagecount does not parse as an integer, parseInt throws NumberFormatException, which getData
     * catches and shows as a parse error.
     */
    private void getMemberRefresh() {
        /**
         * 取数据循环到列表中
         */
        ParentBusiness.context = context;
        dataList = ParentBusiness.dataMakeJsonToArray(memberData, "list");
        pagecount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, memberData, "pagecount"));


        final List<Map<String, String>> finalDataList = dataList;
        // Called from mHandle, which already runs on the main thread, so runOnUiThread executes
        // the block at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                oaOkMemberRecyclerAdapter.setData(finalDataList);
                memberRecyclerView.setAdapter(oaOkMemberRecyclerAdapter);

                emptyLayout.hide();
            }
        });


        // Closes the load-more footer opened by onBGARefreshLayoutBeginLoadingMore once the next
        // page has arrived.
        if (memberBgaRefresh.isLoadingMore()) {
            memberBgaRefresh.endLoadingMore();
        }
    }


    /**
     * @see DefineBAGRefreshWithLoadView
     * 下拉刷新对象
     */

    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    /**
     * Total pages reported by the last reply. It stays 0 until a reply arrives, so load-more is
     * refused before then.
     */
    int pagecount;
    /**
     * Page number sent to the server. It starts at 1 and rises by one for each accepted load-more.
     */
    int p = 1;
    /**
     * 小区ID
     */
    String village_id = "";
    String village_title = "";
    String memberData = "";
    String vm_id = "0";
    boolean doSumit = false;

    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        memberBgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);


        memberRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        memberRecyclerView.setHasFixedSize(true);
        memberRecyclerView.setNestedScrollingEnabled(false);
        oaOkMemberRecyclerAdapter = new OaOkMemberRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View viewResult) {
            }
        });

        memberBgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {

            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down does not fetch again. The gesture is closed at once and, on the first
                // page, the header text is changed.
                memberBgaRefresh.endRefreshing();
                if (p <= 1) {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Example: with pagecount 3, load-more moves p from 1 to 2 and then to 3. At p = 3
                // the check fails, so false is returned and the header text changes instead of a
                // fetch.
                if (p < pagecount) {
                    p = p + 1;
                    getThead();
                    // Returning true keeps the footer in its loading state until getMemberRefresh
                    // ends it.
                    return true;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });
    }

    /**
     * 加载中动画
     */
    ZLoadingDialog dialog;


    /**
     * @see #getData(String)
     * 发起请求取数据结果
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading state is hidden on every reply; only a failure puts up the error view.
            emptyLayout.hide();
            Bundle mBundle = msg.getData();
            String status = mBundle.getString("status");
            String info = mBundle.getString("msg");

            // A status other than "0", including a missing status, counts as a failure and shows
            // the msg text with a retry button.
            if (!"0".equals(status)) {
                emptyLayout.showError(R.drawable.ic_error, info);
            } else {
                String data = mBundle.getString("data");
                getData(data);
            }
        }
    };

    List<Map<String, String>> dataList = new ArrayList<>();
    /**
     * 需要的适配器
     */
    OaOkMemberRecyclerAdapter oaOkMemberRecyclerAdapter;

    /**
     * 取业委会成员列表
     */
    private void getThead() {
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        // Example suffix for village 12 on page 2: /token/<token>/village_id/12/p/2, which
        // AppHttpOpenUrl appends to the Villageokmember/index address. With no village id, no
        // request is made and the empty state is shown.
        if (!TextUtils.isEmpty(village_id)) {
            String xq_id_str = "/village_id/" + village_id;
            String p_str = "/p/" + p;
            String http_appendUrl = "/token/" + token + xq_id_str + p_str;
            String httpUrl = AppHttpOpenUrl.getUrl("Villageokmember/index", http_appendUrl);

            UtilTools.doThead(mHandle, httpUrl);
        } else {
            emptyLayout.showEmpty();
        }

    }

    /**
     * @param dataString
     */
    private void getData(String dataString) {
        // Malformed JSON, or a pagecount that does not parse later in getMemberRefresh, ends in
        // the error view with the parse message.
        try {
            JSONObject data = JSON.parseObject(dataString);
            /**
             * 主数据放到 memberData 中
             */
            memberData = data.getString("result");
            mainLayout();
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "数据解析错误!");
        }
    }

    private void mainLayout() {
        /**
         *
         * 取列表数据循环
         */
        getMemberRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind. context must be set before init, which
        // passes it to the dialog, the refresh view and the adapter.
        setContentView(R.layout.fragment_yeweihui_oa_okmember_layout);
        ButterKnife.bind(this);
        context = this;

        init();
    }
}
