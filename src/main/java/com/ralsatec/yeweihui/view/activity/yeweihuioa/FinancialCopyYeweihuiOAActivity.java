/*
 * Shows a village's financial disclosure screen (a banner, two lists and two headline figures),
 * all filled from a bundled JSON asset, plus a server check that decides where a tap on a list
 * item leads. onCreate binds the views and calls init, which reads village_id and village_title
 * from the launching Intent, wires the buttons, shows the loading view and runs getData 100 ms
 * later. getData parses the asset into the string fields ad, externalContent, insideContent and
 * financialOpen. mainLoyout and its helpers then read those fields, so they must be set first. A
 * list-item tap runs getCheckThread; mHandleCheck receives the reply and checkData uses it to open
 * one of several activities.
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
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.AddYeweihuiOaMemberActivity;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.msgActivity.NotOkMemberActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FinancialCopyYeweihuiOAActivity extends BaseActivity {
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
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.mainScroll)
    ScrollView mainScroll;
    /**
     * Holds the last request URL built by getCheckThread.
     */
    String url = "";
    private Context context;
    /**
     * Set from an Intent extra in init and can become null when the extra is absent, in which case
     * getCheckThread shows the empty state instead of sending a request.
     */
    String village_id = "";
    /**
     * JSON text with a "count" and a "list" of entries carrying "path_pic"; getData fills it and
     * adInit parses it.
     */
    String ad = "";
    /**
     * List payloads taken from the asset: externalContent feeds mSpendingRecyclerView and
     * insideContent feeds mIncomeRecyclerView.
     */
    String externalContent = "";
    String insideContent = "";
    /**
     * JSON object text whose "num2" and "num1" values mainLoyout shows on come01Btn and come02Btn
     * respectively.
     */
    String financialOpen="";
    /**
     * Passed as an extra by every navigation in checkData except the two NotOkMemberActivity ones.
     */
    String village_title="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_financial_yeweihuioa_layout);
        ButterKnife.bind(this);
        context = this;
        init();
    }

    public void init() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // getStringExtra returns null for a missing extra, so either field can end up null here.
        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            village_title=intent.getStringExtra("village_title");
        } else {
            backBtn.callOnClick();
        }
        eventView();
        emptyLayout.showLoading();
        // A Handler created here uses the main thread's Looper, so getData runs on the UI thread
        // 100 ms after the loading view has been requested.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 100);
        this.topTitle.setText("财务公示");
    }

    /**
     * Called only from getData inside its try block, so a parse failure here, such as a null
     * financialOpen, ends in getData's catch and the error view.
     */
    private void mainLoyout() {
        adInit();
        subIncome();
        subSpending();
        JSONObject jsonObject=JSON.parseObject(financialOpen);
        // The values cross over: "num2" goes to the first button and "num1" to the second.
        come01Btn.setText(jsonObject.getString("num2"));
        come02Btn.setText(jsonObject.getString("num1"));
    }

    /**
     * 注册事件
     */
    private void eventView() {
        // Replaces the click listener set earlier in init; a click that ClickCheck.isFastClick
        // reports as too fast is ignored.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                finish();
            }
        });
        // Both list buttons open FinancialYeweihuiOAListActivity for the same village and differ
        // only in f_class: "1" from moreIncomeBtn and "2" from moreBtn.
        moreIncomeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(context, FinancialYeweihuiOAListActivity.class);
                intent.putExtra("f_class", "1");
                intent.putExtra("village_id",village_id);
                startActivity(intent);
            }
        });
        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(context, FinancialYeweihuiOAListActivity.class);
                intent.putExtra("f_class", "2");
                intent.putExtra("village_id",village_id);
                startActivity(intent);
            }
        });
    }

    /**
     * @describe 广告
     */
    private void adInit() {
        List<View> views = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        JSONObject jsonObject = JSON.parseObject(ad);
        // Integer.parseInt throws NumberFormatException when count is missing or not numeric, and
        // getData turns that into the error view.
        int count = Integer.parseInt(jsonObject.getString("count"));
        // Falls back to one local ywhcw_01 page when count is zero or less, or when the list is
        // empty. For example, count "3" with three list entries gives three Picasso-loaded pages,
        // each showing no_pic while loading or if loading fails.
        if (count > 0) {
            List<Map<String, String>> files = ParentBusiness.dataMakeJsonToArray(ad, "list");
            if (files.size() > 0) {
                for (int i = 0; i < files.size(); i++) {
                    ImageView pageView = new ImageView(context);
                    Picasso.with(context).load(files.get(i).get("path_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(pageView);
                    views.add(pageView);
                }
            } else {
                views.add(UtilTools.getPageView(R.mipmap.ywhcw_01, context));
            }
        } else {
            views.add(UtilTools.getPageView(R.mipmap.ywhcw_01, context));
        }
        Utils.bgaBannerChange(bannerAd, context, 768, 300);
        bannerAd.setData(views);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // Only a click on the page at index 2 does anything: it stops auto-play.
                switch (position) {
                    case 2:
                        banner.stopAutoPlay();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * @describe 支出列表
     */
    private void subSpending() {
        // Same setup as subIncome, but it reads externalContent and feeds mSpendingRecyclerView.
        DefineBAGRefreshWithLoadView topView = new DefineBAGRefreshWithLoadView(context, false, false);
        bgaSpendingRefresh.setRefreshViewHolder(topView);
        mSpendingRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mSpendingRecyclerView.setHasFixedSize(true);
        mSpendingRecyclerView.setNestedScrollingEnabled(false);
        // After the fast-click guard, every item click starts the membership check in
        // getCheckThread rather than opening the item.
        FinancialRecyclerAdpater financialRecyclerAdpater = new FinancialRecyclerAdpater(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                getCheckThread();
            }
        });
        ParentBusiness.context = context;
        List<Map<String, String>> maps = new ArrayList<>();
        List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToList(externalContent);
        // getData runs on the UI thread, so runOnUiThread executes this at once. Unlike subIncome,
        // the adapter is attached only when the parsed list is non-empty; otherwise the view is
        // left without an adapter.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (finalDataList.size() > 0) {
                    financialRecyclerAdpater.setData(finalDataList);
                    mSpendingRecyclerView.setAdapter(financialRecyclerAdpater);
                }
            }
        });
    }

    /**
     * @describe 收入列表
     */
    private void subIncome() {
        DefineBAGRefreshWithLoadView topView = new DefineBAGRefreshWithLoadView(context, false, false);
        bgaIncomeRefresh.setRefreshViewHolder(topView);
        mIncomeRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mIncomeRecyclerView.setHasFixedSize(true);
        mIncomeRecyclerView.setNestedScrollingEnabled(false);
        // Each item click goes through the same fast-click guard and membership check as the
        // spending list.
        final FinancialRecyclerAdpater financialRecyclerAdpater = new FinancialRecyclerAdpater(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                getCheckThread();
            }
        });
        ParentBusiness.context = context;
        List<Map<String, String>> maps = new ArrayList<>();
        final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToList(insideContent);


        // Here the adapter is attached even when the parsed list is empty.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                financialRecyclerAdpater.setData(finalDataList);
                mIncomeRecyclerView.setAdapter(financialRecyclerAdpater);
            }
        });
    }

    /**
     * Reads financialCopy_home_list.json from the app's assets, not from the network. Only status
     * "0" fills the fields and builds the layout. Any other status still hides the loading view
     * and leaves the screen unfilled. Any exception, such as null text, a missing "result" or a
     * bad count, shows the error view instead.
     */
    private void getData() {
        String data = UtilTools.getAssetsFile(context, "financialCopy_home_list.json");
        try {
            JSONObject jsonObject = JSON.parseObject(data);
            String status = jsonObject.getString("status");
            if ("0".equals(status)) {
                jsonObject = jsonObject.getJSONObject("result");
                externalContent = jsonObject.getString("external");
                insideContent = jsonObject.getString("inside");
                ad = jsonObject.getString("ad");
                financialOpen=jsonObject.getString("financialOpen");
                mainLoyout();
            }
            emptyLayout.hide();
        } catch (Exception e) {
            emptyLayout.showError();
            e.printStackTrace();
        }
    }
    /**
     * Created with the activity on the main thread, so replies are handled there. Only status "0"
     * passes the "data" string on to checkData; replies with any other status are dropped without
     * notice.
     */
    Handler mHandleCheck = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Bundle bundle = message.getData();
            String status = bundle.getString("status");
            String msg = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                checkData(data);
            }
        }
    };

    /**
     * Puts the token segment first: ui_token "abc" and village_id "12" give
     * "/token/abc/village_id/12". AppHttpOpenUrl turns that path into the URL for
     * Querylevel/index, and doThead receives mHandleCheck for the reply. A missing token leaves an
     * empty segment.
     */
    public void getCheckThread() {
        final String token = SharedPreferences.getInstance().getString("ui_token", "");
        if (!TextUtils.isEmpty(village_id)) {
            String c = "/village_id/" + village_id;
            c = "/token/" + token + c;
            url = AppHttpOpenUrl.getUrl("Querylevel/index", c);
            UtilTools.doThead(mHandleCheck, url);
        } else {
            emptyLayout.showEmpty();
        }
    }

    /**
     * Saves ye and yememberlevel in SharedPreferences before choosing a screen, so both are stored
     * whatever the outcome. ye "0" or "1" opens ApplyYeweihuiOaActivity. ye "2" opens
     * AddYeweihuiOaMemberActivity for level "0" or "8", NotOkMemberActivity with a wait message
     * for "1", and YeweihuiOaHomeActivity for any other level. Any other ye, including a missing
     * one, opens NotOkMemberActivity with a disabled message.
     */
    public void checkData(String data) {
        if (TextUtils.isEmpty(data)) {
            // An empty or null reply shows a toast and goes nowhere.
            Toast.makeText(context, "参数不正确", Toast.LENGTH_SHORT).show();
        } else {
            // A parse failure or a missing "result" throws into the empty catch below, so the tap
            // then has no visible effect.
            try {
                JSONObject jsonObj = JSON.parseObject(data);
                JSONObject jsonArray = jsonObj.getJSONObject("result");
                String ye = jsonArray.getString("ye");
                String memberLevel = jsonArray.getString("yememberlevel");
                String p = jsonArray.getString("p");
                String plevel = jsonArray.getString("plevel");
                SharedPreferences.getInstance().putString("yememberlevel", memberLevel); //用户角色值
                SharedPreferences.getInstance().putString("ye", ye);//用户角色
                if ("0".equals(ye)) {
                    Intent goApplyOAIntent = new Intent(context, ApplyYeweihuiOaActivity.class);
                    goApplyOAIntent.putExtra("village_id", village_id);
                    goApplyOAIntent.putExtra("village_title",village_title);
                    startActivity(goApplyOAIntent);
                } else if ("1".equals(ye)) {
                    Intent goApplyOAIntent = new Intent(context, ApplyYeweihuiOaActivity.class);
                    goApplyOAIntent.putExtra("village_id", village_id);
                    goApplyOAIntent.putExtra("village_title",village_title);
                    startActivity(goApplyOAIntent);
                } else if ("2".equals(ye)) {
                    if ("0".equals(memberLevel) || "8".equals(memberLevel)) {
                        Intent goAddMemberIntent = new Intent(context, AddYeweihuiOaMemberActivity.class);
                        goAddMemberIntent.putExtra("village_id", village_id);
                        goAddMemberIntent.putExtra("village_title",village_title);
                        startActivity(goAddMemberIntent);
                    } else if ("1".equals(memberLevel)) {
                        Intent goNotOKMemberIntent = new Intent(context, NotOkMemberActivity.class);
                        goNotOKMemberIntent.putExtra("msg", "请等待审核");
                        goNotOKMemberIntent.putExtra("village_id", village_id);
                        startActivity(goNotOKMemberIntent);
                    } else {
                        Intent goCheckHomeIntent = new Intent(context, YeweihuiOaHomeActivity.class);
                        goCheckHomeIntent.putExtra("village_title",village_title);
                        goCheckHomeIntent.putExtra("village_id", village_id);
                        startActivity(goCheckHomeIntent);
                    }
                } else {
                    Intent goNotOKMemberIntent = new Intent(context, NotOkMemberActivity.class);
                    goNotOKMemberIntent.putExtra("msg", "已经被禁用");
                    goNotOKMemberIntent.putExtra("village_id", village_id);
                    startActivity(goNotOKMemberIntent);
                }
            } catch (Exception e) {

            }
        }
    }
}
