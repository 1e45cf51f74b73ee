/*
 * Shows one village's financial records as a paged list, optionally limited to income or expense
 * by the f_class extra. init reads the extras and calls getThead, which posts a request whose
 * reply arrives in mHandle. mHandle passes the data string to getData, which checks the JSON
 * status, stores the text in content and lets listData turn it into adapter rows. The fields p and
 * pagecount are shared by the refresh delegate and listData, and decide which page each request
 * asks for and whether load-more may fetch another. Tapping a row opens the detail screen with the
 * row's tag as f_id.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioa;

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
import com.ralsatec.yeweihui.adapter.yeweihuioa.FinancialRecyclerAdpater;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.YeweihuiOaFinancialViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 财务列表
 * */
public class FinancialYeweihuiOAListActivity extends BaseActivity {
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
    private Context context;
    @BindView(R.id.finance_recycler_view)
    RecyclerView financeRecyclerView;
    @BindView(R.id.finance_bga_refresh)
    BGARefreshLayout financeBgaRefresh;
    /**
     * village_id and f_class come from the launching intent and are sent with every request;
     * content holds the last reply whose JSON status was "0".
     */
    String village_id = "", f_class = "", ad = "", content = "";

    FinancialRecyclerAdpater financialRecyclerAdpater;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;// 自定义XML Load加载视图
    /**
     * p is the page number sent with each request. It starts at 1, and pull-down resets it to 1.
     * Load-more only advances it while p is below pagecount, which each reply sets.
     */
    int p = 1, pagecount = 0;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * Receives each reply posted by UtilTools.doThead. There are two status checks: the Bundle's
     * status here and the JSON status in getData, and the list changes only when both are "0".
     */
    Handler mHandle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading view is hidden for every reply, success or not, so a failed first load
            // leaves an empty list with only a toast.
            emptyLayout.hide();
            Bundle responseMsg = msg.getData();
            String status = responseMsg.getString("status");
            responseMsg.getString("msg");
            if ("0".equals(status)) {

                String json = responseMsg.getString("data");
                getData(json);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_financial_yeweihuioalist_layout);
        // Views must be bound before init, which sets listeners on them.
        ButterKnife.bind(this);
        context = this;
        init();
    }



    public void init() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FinancialYeweihuiOAListActivity.this.finish();
            }
        });
        // getStringExtra returns null for an absent extra, so village_id or f_class may be null
        // and is put into the request as such.
        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            f_class = intent.getStringExtra("f_class");

        } else {
            // With no intent the screen closes itself through the back button's listener.
            backBtn.callOnClick();
        }

        // initRefresh must run before the first request, because it creates the adapter that
        // listData fills.
        initRefresh();
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the current page after a parse error.
                getThead();
            }
        });
        emptyLayout.showLoading();
        getThead();
        topTitle.setText("财务列表");
        // The default title holds unless f_class is "1" (income) or "2" (expense).
        if("1".equals(f_class)){
            topTitle.setText("财务收入");
        }
        if("2".equals(f_class)){
            topTitle.setText("财务支出");
        }

    }

    private void mainLoyout() {
        listData();
    }

    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);// 初始化刷新加载视图
        financeBgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        financeRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        financeRecyclerView.setHasFixedSize(true);
        financeRecyclerView.setNestedScrollingEnabled(false);

        // Each row's tag carries its id, which is passed on as f_id together with the same
        // village_id.
        financialRecyclerAdpater = new FinancialRecyclerAdpater(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View btn) {
                String f_id = btn.getTag().toString();
                Intent intent = new Intent(context, YeweihuiOaFinancialViewActivity.class);
                intent.putExtra("f_id", f_id);
                intent.putExtra("village_id", village_id);
                startActivity(intent);
            }
        });

        //下拉或加载更多数据
        financeBgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
                // Pull-down drops all rows and asks for page 1 again; endRefreshing is called
                // right away rather than when the reply arrives.
                financialRecyclerAdpater.clear();
                p = 1;
                getThead();
                financeBgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
                // Example: with pagecount 3, three load-more gestures move p from 1 to 2 to 3. At
                // p 3 the else branch shows the last-page text, and returning false tells the
                // layout that nothing more is loading.
                financeBgaRefresh.endLoadingMore();
                if (p < pagecount) {
                    p = p + 1;
                    getThead();
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
                return true;

            }
        });
    }

    /**
     * Runs inside getData's try block, so a missing or non-numeric "count" makes parseInt throw
     * and shows the error view. With a count of 0 the list keeps its current rows. A later page
     * goes after the rows of the pages shown before.
     */
    private void listData() {
        ParentBusiness.context=context;
        final List finalDataList=new ArrayList();
        String count = ParentBusiness.getJsonKeyString(context, content, "count");
        if (Integer.parseInt(count) > 0) {
            final List dataList = ParentBusiness.dataMakeJsonToList(content);
            pagecount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, content, "pagecount"));
            if (p > 1) {
                dataList.addAll(0, financialRecyclerAdpater.dataList);
            }
            // The merged list is given to the adapter, and the adapter is set on the RecyclerView
            // again each time, inside runOnUiThread so the view changes happen on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    financialRecyclerAdpater.setData(dataList);
                    financeRecyclerView.setAdapter(financialRecyclerAdpater);
                    financeBgaRefresh.endLoadingMore();
                }
            });
        }
    }


    private void getThead() {
        // An absent ui_token is sent as an empty string.
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        String url = AppHttpOpenUrl.getUrl("Yeweihuioafinancial/index");
        HashMap<String, String> paramValues = new HashMap<String, String>();
        paramValues.put("village_id", village_id);
        paramValues.put("f_class", f_class);
        paramValues.put("p", p+"");
        paramValues.put("token", token);
        // setHashMap returns the map that is actually sent, so its result replaces paramValues.
        paramValues = AppHttpOpenUrl.setHashMap(paramValues);
        UtilTools.doThead(mHandle, url, paramValues);
    }

    private void getData(String json) {
        // An empty body is ignored; mHandle has already hidden the loading view.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(json);
            String status = jsonObject.getString("status");
            if ("0".equals(status)) {
                // The whole reply text is kept, since listData reads count, pagecount and the row
                // list from it.
                content = json;
                mainLoyout();
            } else {
                String msg = jsonObject.getString("msg");
                // Any other status shows the server's msg in a dialog and leaves the list
                // unchanged.
                DialogUtils.showMyDialog(context, "提示", msg, "确定", "", null);
            }
        } catch (Exception e) {
            // Any exception, including those thrown by listData's number parsing, lands here and
            // shows the error view, whose button calls getThead again.
            emptyLayout.showError(R.drawable.ic_error, "解析数据错误");

        }


    }


}
