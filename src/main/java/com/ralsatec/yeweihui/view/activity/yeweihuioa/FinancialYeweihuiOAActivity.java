/*
 * Shows a community's financial disclosure screen: a banner of ad images, income and spending
 * lists, and two counter buttons, all filled from one network request keyed by the village id from
 * the launching intent. onCreate binds the views and calls init, which wires the click handlers
 * and starts the request through getThead. The reply comes back as a Message to mHandle, which
 * passes the payload to getData. getData copies raw JSON fragments into the ad, externalContent,
 * insideContent and financialOpen fields and then calls mainLoyout, which builds the banner, both
 * lists and the counters from them, so those fields must be set before mainLoyout runs. Parse or
 * build failures show an error view whose button repeats the request.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihuioa.FinancialRecyclerAdpater;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.YeweihuiOaFinancialViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//财务公示
public class FinancialYeweihuiOAActivity extends BaseActivity {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;
    @BindView(R.id.ad_linear)
    LinearLayout adLinear;
    @BindView(R.id.come_01_btn)
    Button come01Btn;
    @BindView(R.id.come_02_btn)
    Button come02Btn;
    @BindView(R.id.more_btn)
    Button moreBtn;
    @BindView(R.id.mSpendingRecyclerView)
    RecyclerView mSpendingRecyclerView;
    @BindView(R.id.bga_Spending_refresh)
    BGARefreshLayout bgaSpendingRefresh;
    @BindView(R.id.more_income_btn)
    Button moreIncomeBtn;
    @BindView(R.id.mIncome_RecyclerView)
    RecyclerView mIncomeRecyclerView;
    @BindView(R.id.bga_income_refresh)
    BGARefreshLayout bgaIncomeRefresh;
    @BindView(R.id.mainScroll)
    ScrollView mainScroll;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * Set to this activity in onCreate and used as the Context for listeners, adapters, Toasts and
     * dialogs.
     */
    private Context context;

    /**
     * Rebuilt from the endpoint path on every getThead call.
     */
    String url = "";//网络请求
    /**
     * Read from the launching intent in init, then sent with the request and with every list or
     * detail screen started from here; getStringExtra yields null when the extra is absent.
     */
    String village_id = "";//社区id

    /**
     * Raw JSON strings copied from the last successful reply by getData: ad comes from the top
     * level of the reply, the other three from its "result" object. They stay empty until the
     * first reply arrives.
     */
    String ad = "";
    String externalContent = "";
    String insideContent = "";
    String financialOpen= "";

    /**
     * Receives the network result as a Bundle holding "status", "msg" and "data" strings. It is
     * built with the no-argument constructor while the activity is created on the main thread, so
     * handleMessage runs on the main thread and may touch views.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading view is hidden for every outcome; on a status other than "0" only a
            // Toast appears and the content keeps its previous state.
            emptyLayout.hide();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgStr = data.getString("msg");
            // This "0" is the status carried in the Bundle; getData checks a second "status" field
            // inside the JSON body.
            if ("0".equals(status)) {
                String result = data.getString("data");
                getData(result);
            } else {
                Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_financial_yeweihuioa_layout);
        ButterKnife.bind(this);
        context = this;
        init();
    }

    public void init() {
        Intent intent = getIntent();
        if(intent != null){
            village_id = intent.getStringExtra("village_id");
        }else{
            backBtn.callOnClick();
        }

        // Listeners are attached before the first request, so the buttons already respond while
        // the loading view is shown.
        eventView();
        // The error view's button re-sends the same request; getData shows that view when parsing
        // or layout building fails.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });
        // Stays visible until mHandle receives a reply.
        emptyLayout.showLoading();
        getThead();

        topTitle.setText("财务公示");
    }

    /**
     * Runs inside getData's try block, so an exception thrown here, such as from a financialOpen
     * value that does not parse into an object, is caught there and shows the error view instead
     * of crashing.
     */
    private void mainLoyout() {
        adInit();
        subIncome();//收入
        subSpending();//支出
        JSONObject main = JSON.parseObject(financialOpen);
        // come01Btn takes "num2" and come02Btn takes "num1" from the financialOpen object.
        come01Btn.setText(main.getString("num2"));
          come02Btn.setText(main.getString("num1"));
    }

    //事件
    private void eventView() {
        //返回
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFastClick drops repeated taps, so a quick double tap cannot finish the screen
                // or start a screen twice; every other click handler here uses the same guard.
                if (ClickCheck.isFastClick()) return;
                FinancialYeweihuiOAActivity.this.finish();
            }
        });
        //更多（收入）
        moreIncomeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick()) return;
                Intent intent = new Intent(context,FinancialYeweihuiOAListActivity.class);
                // The list screen gets f_class "1" for income, while moreBtn below sends "2" for
                // spending, plus the same village_id.
                intent.putExtra("f_class","1");
                intent.putExtra("village_id",village_id);
                startActivity(intent);
            }
        });
        //更多（支出）
        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick()) return;
                Intent intent = new Intent(context,FinancialYeweihuiOAListActivity.class);
                intent.putExtra("f_class","2");
                intent.putExtra("village_id",village_id);
                startActivity(intent);
            }
        });
    }


    //广告
    private void adInit() {
        // Builds one ImageView per entry of the "list" array in ad, each loading that entry's
        // "path_pic" with ywhcw_01 as placeholder and error image. With no entries a single page
        // from that drawable is added, so the banner never receives an empty list.
        List<View> pageViews = new ArrayList<>();
        List<String> adPathArrayList = new ArrayList<>();
        List<Map<String, String>> adResult = ParentBusiness.dataMakeJsonToArray(ad, "list");
        if (adResult.size() > 0) {
            for (int i = 0; i < adResult.size(); i++) {
                ImageView imageView = new ImageView(context);
                Picasso.with(context).load(adResult.get(i).get("path_pic")).placeholder(R.mipmap.ywhcw_01).error(R.mipmap.ywhcw_01).into(imageView);
                pageViews.add(imageView);
            }
        } else {
            pageViews.add(UtilTools.getPageView(R.mipmap.ywhcw_01, context));
        }

        Utils.bgaBannerChange(bannerAd, context, 768, 300);
        bannerAd.setData(pageViews);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // Only a tap on the page at index 2 stops auto-play; taps on other pages do
                // nothing.
                if (position == 2) {
                    banner.stopAutoPlay();
                }
            }
        });
    }

    //支出
    private void subSpending() {
        // Fills the spending list from externalContent. Each row tap reads the tapped view's tag
        // as the record id "f_id", so the adapter must give every row a non-null tag.
        DefineBAGRefreshWithLoadView refreshViewHolderSpending = new DefineBAGRefreshWithLoadView(context, false, false);
        bgaSpendingRefresh.setRefreshViewHolder(refreshViewHolderSpending);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);//线性布局
        mSpendingRecyclerView.setLayoutManager(linearLayoutManager);
        mSpendingRecyclerView.setHasFixedSize(true);
        // With nested scrolling off, the list moves with the surrounding mainScroll instead of
        // scrolling on its own.
        mSpendingRecyclerView.setNestedScrollingEnabled(false);//关闭滚动
        final FinancialRecyclerAdpater financialRecyclerAdpater = new FinancialRecyclerAdpater(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                if (ClickCheck.isFastClick()) return;
                String idStr = view.getTag().toString();
                Intent intent = new Intent(context,YeweihuiOaFinancialViewActivity.class);//详情
                intent.putExtra("f_id",idStr);
                intent.putExtra("village_id",village_id);
                startActivity(intent);
            }
        });
        ParentBusiness.context = context;
        List<Map<String, String>> finalDataList = new ArrayList<>();
        finalDataList = ParentBusiness.dataMakeJsonToList(externalContent);
        final List<Map<String, String>> finalDataList1 = finalDataList;
        // Called from mHandle on the main thread, so runOnUiThread runs this block at once, before
        // subSpending returns.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty spending list leaves the adapter unset, so the RecyclerView keeps
                // whatever it showed before, which is nothing on the first load.
                if (finalDataList1.size() > 0) {
                    financialRecyclerAdpater.setData(finalDataList1);
                    mSpendingRecyclerView.setAdapter(financialRecyclerAdpater);
                }
            }
        });
    }

    //收入
    private void subIncome() {
        // Same setup as subSpending but fed from insideContent, and here the adapter is set even
        // when the list is empty.
        DefineBAGRefreshWithLoadView refreshViewHolderIncome = new DefineBAGRefreshWithLoadView(context, false, false);
        bgaIncomeRefresh.setRefreshViewHolder(refreshViewHolderIncome);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);//线性布局
        mIncomeRecyclerView.setLayoutManager(linearLayoutManager);
        mIncomeRecyclerView.setHasFixedSize(true);
        mIncomeRecyclerView.setNestedScrollingEnabled(false);//关闭滚动
        final FinancialRecyclerAdpater financialRecyclerAdpater = new FinancialRecyclerAdpater(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                if (ClickCheck.isFastClick()) return;
                String idStr = view.getTag().toString();
                Intent intent = new Intent(context,YeweihuiOaFinancialViewActivity.class);//详情
                intent.putExtra("f_id",idStr);
                intent.putExtra("village_id",village_id);
                startActivity(intent);
            }
        });
        ParentBusiness.context = context;
        List<Map<String, String>> finalDataList = new ArrayList<>();
        finalDataList = ParentBusiness.dataMakeJsonToList(insideContent);
        final List<Map<String, String>> finalDataList1 = finalDataList;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                financialRecyclerAdpater.setData(finalDataList1);
                mIncomeRecyclerView.setAdapter(financialRecyclerAdpater);
            }
        });
    }

    //网络接口
    private void getThead() {
        // Sends village_id and the stored "ui_token" (empty if none was saved) to the getIndex
        // endpoint. UtilTools.doThead receives mHandle, whose handleMessage reads the reply's
        // Bundle. Both init and the error button call this, and each call rebuilds url.
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        url = AppHttpOpenUrl.getUrl("Yeweihuioafinancial/getIndex");
        HashMap<String, String> hashHeader = new HashMap<>();
        hashHeader.put("village_id", village_id);
        hashHeader.put("token", ui_token);
        HashMap<String, String> stringStringHashMap = AppHttpOpenUrl.setHashMap(hashHeader);
        UtilTools.doThead(mHandle, url, stringStringHashMap);
    }

    //处理数据
    private void getData(String result) {
        // A null or empty payload returns with the content untouched; mHandle has already hidden
        // the loading view.
        if (TextUtils.isEmpty(result)) return;
        try {
            final JSONObject reJson = JSON.parseObject(result);
            // Only a body status of "0" updates the fields; otherwise the server's "msg" is shown
            // in a dialog and the old values remain.
            if ("0".equals(reJson.getString("status"))) {
                JSONObject main = reJson.getJSONObject("result");
                externalContent = main.getString("external");
                insideContent = main.getString("inside");
                ad = reJson.getString("ad");
                financialOpen   = main.getString("financialOpen");
                mainLoyout();
            } else {
                String msg = reJson.getString("msg");
                DialogUtils.showMyDialog(context, "提示", msg, "确定", "", null);
            }
        } catch (Exception e) {
            // Catches any exception from parsing or from mainLoyout and replaces the screen with
            // the error view, whose button calls getThead again.
            emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
        }
    }
}
