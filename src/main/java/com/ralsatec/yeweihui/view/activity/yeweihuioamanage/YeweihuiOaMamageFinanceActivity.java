/*
 * Shows one village's finance records as a paged list and lets a user open or delete a record.
 * init reads the village from the launching intent, wires the back button and the refresh layout,
 * then starts the first fetch. mHandle passes the reply through getData and mainLayout into
 * updateFinance, which fills the adapter. The fields page, pagecount and financeContent are shared
 * by the fetch path and the pull-down and load-more callbacks. f_id carries the tapped record's id
 * from the row click to the delete reply, which goes through a confirm dialog, the delete endpoint
 * and handleFinancailDelete.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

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
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihuioamange.OaFinanceListRecyclerAdpater;
import com.ralsatec.yeweihui.common.AppContext;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.yeweihui.YeweihuiOaFinancialViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 社区管理的财务收入支出管理
 */
public class YeweihuiOaMamageFinanceActivity extends YeOaOperactionActivity {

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
    @BindView(R.id.finance_recycler_view)
    RecyclerView financeRecyclerView;
    @BindView(R.id.finance_bga_refresh)
    BGARefreshLayout financeBgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * Set in onCreate to this activity; used for the adapter, dialogs and toasts, and copied into
     * the inherited operationContext at the end of init.
     */
    private Context context;
    String village_id = "";
    String village_title = "";
    /**
     * Read from the "ui_token" preference in init, defaulting to empty, and sent with both the
     * list request and the delete request.
     */
    String token;
    String url = "";
    /**
     * Raw JSON of the latest accepted list reply, from which updateFinance reads count, list and
     * pagecount.
     */
    String financeContent = "";
    /**
     * Id of the last tapped row, taken from its view tag; when the delete reply is handled, the
     * row removed is the one whose id this field holds at that moment.
     */
    String f_id="";
    /**
     * page is the page to request next, starting at 1; pagecount is the page total from the last
     * non-empty reply and is the bound for load-more.
     */
    int page = 1;
    int pagecount;
    OaFinanceListRecyclerAdpater oaFinanceListRecyclerAdpater;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_yeweihui_oa_manage_finance_layout);
        ButterKnife.bind(this);
        context = this;

        topTitle.setText("财务收入支出管理");


        init();
    }

    public void init() {
        token = SharedPreferences.getInstance().getString("ui_token", "");
        Intent intent = getIntent();

        if (intent != null) {
            // Either extra is null when absent; getThead treats a null village_id as empty and
            // shows the empty view instead of fetching.
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
        } else {
            backBtn.callOnClick();
        }

        eventView();
        initRefresh();


        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });
        // The loading view stays until mHandle hides it on the first reply.
        emptyLayout.showLoading();
        getThead();

        operationContext = context;
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void updateFinance() {
        ParentBusiness.context = context;
        List<Map<String, String>> data = new ArrayList<>();
        // A missing or non-numeric count throws here; because updateFinance runs inside getData's
        // try, that shows the parse-error view instead of crashing.
        if (Integer.parseInt(JSON.parseObject(financeContent).getString("count")) > 0) {
            data = ParentBusiness.dataMakeJsonToArray(financeContent, "list");
            pagecount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, financeContent, "pagecount"));
            // A later page goes after the rows of the pages shown before.
            if (page > 1) {
                data.addAll(0, oaFinanceListRecyclerAdpater.dataList);
            }
            oaFinanceListRecyclerAdpater.setData(data);
            financeRecyclerView.setAdapter(oaFinanceListRecyclerAdpater);
        } else {
            emptyLayout.showEmpty();
        }
        // Runs in both the filled and the empty case, so an open load-more footer is always closed
        // once a reply is shown.
        if (financeBgaRefresh.isLoadingMore()) {
            financeBgaRefresh.endLoadingMore();
        }
    }

    /**
     * 初始化刷新
     */
    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        financeBgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        financeRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        financeRecyclerView.setHasFixedSize(true);
        financeRecyclerView.setNestedScrollingEnabled(false);
        oaFinanceListRecyclerAdpater = new OaFinanceListRecyclerAdpater(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                // Stored before the permission check, so f_id changes even when the tap is then
                // refused.
                f_id=view.getTag().toString();
                //没有权限
                if ("-1".equals(AppContext.getInstance().getManager())) {
                    Toast.makeText(context, "没有权限", Toast.LENGTH_LONG).show();
                    return;
                }
                switch (view.getId()) {
                    case R.id.linear_01:
                        Intent intent = new Intent(context, YeweihuiOaFinancialViewActivity.class);
                        intent.putExtra("f_id",f_id);
                        intent.putExtra("village_id",village_id);
                        startActivity(intent);
                        break;
                    case R.id.del_btn:
                        DialogUtils.showMyDialog(context, "提示", "确定删除此条内容？", "确定", "取消", new DialogUtils.DialogMessageClick2() {

                            @Override
                            public void onSureClick() {

                                deleteFinancialThread(f_id);

                            }

                            @Override
                            public void onCancleClick() {

                            }
                        });
                        break;
                }
            }
        });
        financeBgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // A pull-down refresh restarts at page 1 and empties the adapter before asking
                // again. Until the first refresh, page keeps its default of 1, so the first
                // request sends /p/1.
                page = 1;
                oaFinanceListRecyclerAdpater.clear();
                getThead();
                financeBgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

                // The footer closes at once, and the next page is appended when its reply reaches
                // updateFinance. Example: with pagecount 3, pulls move page from 1 to 2 to 3; the
                // next pull returns false and sets the last-page text.
                financeBgaRefresh.endLoadingMore();
                if (page < pagecount) {
                    page++;
                    getThead();
                    return true;
                }
                mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");


                return false;
            }
        });
    }

    /**
     * 发起删除请求
     */
    public void deleteFinancialThread(String fid) {
        String url = AppHttpOpenUrl.getUrl("Yeweihuioafinancial/delete");
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("village_id", village_id);
        hashMap.put("f_id", fid);
        hashMap.put("token", token);
        // The map returned by setHashMap replaces the local one, so whatever it adds or changes is
        // what doThead receives.
        hashMap= AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.doThead(handleFinancailDelete, url, hashMap);
    }

    private Handler handleFinancailDelete = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            bundle.getString("msg");
            // Only the bundle status is checked here; the JSON body carries its own status,
            // checked in financailDelete, so a row is removed only when both are "0".
            if (!"0".equals(status)) {
                Toast.makeText(operationContext, "数据返回异常", Toast.LENGTH_SHORT).show();
            } else {
                String data = bundle.getString("data");
                financailDelete(data);
            }
        }
    };

    /**
     * 删除财务信息
     */
    private void financailDelete(String data) {
        JSONObject json = JSON.parseObject(data);
        // Any other body status is dropped silently: no toast is shown and the row stays in the
        // list.
        if ("0".equals(json.getString("status"))) {
            Toast.makeText(operationContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
            oaFinanceListRecyclerAdpater.refreshDataDelete(f_id);

        }
    }


    /**
     * 获取财务列表
     */
    private void getThead() {
        if (!TextUtils.isEmpty(village_id)) {
            String param = "";
            // Example: village_id "12" on page 2 gives the path /token/<token>/village_id/12/p/2
            // after the index endpoint.
            param = param + "/village_id/" + village_id;
            param = param + "/p/" + page;
            url = AppHttpOpenUrl.getUrl("Yeweihuioafinancial/index", "/token/" + token + param);
            UtilTools.doThead(mHandle, url);
        } else {
            emptyLayout.showEmpty();
        }


    }

    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every reply clears the loading view first, so the error, empty or list state set
            // afterwards replaces it.
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgs = bundle.getString("msg");
            if (!"0".equals(status)) {
                emptyLayout.showError(R.drawable.ic_error, msgs);
            } else {
                String data = bundle.getString("data");
                getData(data);
            }
        }
    };

    /**
     * 获取主体数据
     */
    private void getData(String data) {
        try {
            // parse only to check the response is valid JSON
            JSON.parseObject(data);
            // Assigned only after the parse succeeds, so a reply that is not JSON leaves the
            // previous content in place.
            financeContent = data;
            mainLayout();
        } catch (Exception ex) {
            emptyLayout.showError(R.drawable.ic_error, "数据解析错误!");
        }
    }

    /**
     * 主体数据创建
     */
    private void mainLayout() {
        updateFinance();
    }
}
