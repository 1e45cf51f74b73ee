/*
 * Shows a village's financial disclosure screen, built from a bundled JSON asset: a banner, two
 * counter buttons and two lists. onActivityCreated reads village_id and village_title from the
 * arguments, looks up views and wires the back and two "more" buttons. It then shows a loading
 * state and posts getData 100 ms later. getData parses the asset, stores four JSON strings in
 * fields and calls mainLoyout, which builds the banner, both lists and the counters from those
 * strings. Tapping a list row calls getCheckThread, whose reply reaches mHandleCheck and then
 * checkData, which opens an activity or fragment chosen by the ye and yememberlevel values.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihuioa;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.ralsatec.yeweihui.view.activity.msgActivity.NotOkMemberActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioa.ApplyYeweihuiOaActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;
import com.ralsatec.yeweihui.view.fragment.YeweihuiOaHomeFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FinancialCopyYeweihuiOAFragment extends BaseFragment {
    /**
     * Root view inflated in onCreateView; initBind looks views up in it, so it must be set before
     * initBind runs.
     */
    View view;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; it must be
     * unbound exactly once per created view.
     */
    Unbinder unbinder;

    //-------------头部对象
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
    //---------轮播对象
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
    /**
     * Carries no binding annotation, so ButterKnife never sets or clears it; initBind looks it up
     * by the id mIncome_RecyclerView.
     */
    RecyclerView mIncomeRecyclerView;
    @BindView(R.id.bga_income_refresh)
    BGARefreshLayout bgaIncomeRefresh;

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.mainScroll)
    ScrollView mainScroll;

    //接口地址定义
    String url = "";
    /**
     * Stays empty when no arguments are given; getCheckThread then shows the empty layout instead
     * of sending a request.
     */
    String village_id = "";
    /**
     * The next four strings hold raw JSON copied out of the asset's result object by getData, and
     * mainLoyout and its helpers parse them again.
     */
    String ad = "";
    String externalContent = "";
    String insideContent = "";
    String financialOpen = "";
    String village_title = "";

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container itself.
        view = inflater.inflate(R.layout.fragment_financial_yeweihuioa_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context is assigned here, before any helper that passes it to views, Picasso or
        // ParentBusiness.
        context = getActivity();

        Bundle bundle = getArguments();
        // Without arguments the id and title keep their empty defaults; with arguments but a
        // missing key, getString yields null.
        if (bundle != null) {
            village_id = bundle.getString("village_id");
            village_title = bundle.getString("village_title");
        }

        // Views must be looked up before eventView attaches listeners to them.
        initBind();

        eventView();

        emptyLayout.showLoading();
        // The handler is created on the main thread, so getData runs there 100 ms after
        // showLoading, after the current lifecycle work finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 100);

        topTitle.setText("财务公示");

    }


    /**
     * Needs getData to have filled ad, externalContent, insideContent and financialOpen first. Any
     * parse failure here propagates to getData's catch, which switches the screen to the error
     * state.
     */
    private void mainLoyout() {

        adInit();
        subIncome();
        subSpending();
        JSONObject jsonObject = JSON.parseObject(financialOpen);


        // The keys are crossed: come01Btn shows num2 and come02Btn shows num1.
        come01Btn.setText(jsonObject.getString("num2"));
        come02Btn.setText(jsonObject.getString("num1"));
    }
    /**
     * Repeats lookups that ButterKnife already did for most fields, and also assigns
     * mIncomeRecyclerView, which has no binding annotation.
     */
    private void initBind() {
        //----------------头部初始化始化
        backBtn = view.findViewById(R.id.backBtn);

        emptyLayout = view.findViewById(R.id.emptyLayout);

        moreBtn = view.findViewById(R.id.more_btn);

        moreIncomeBtn = view.findViewById(R.id.more_income_btn);
        mSpendingRecyclerView = view.findViewById(R.id.mSpendingRecyclerView);
        bgaSpendingRefresh = view.findViewById(R.id.bga_Spending_refresh);
        mIncomeRecyclerView = view.findViewById(R.id.mIncome_RecyclerView);
        bgaIncomeRefresh = view.findViewById(R.id.bga_income_refresh);

        topTitle = view.findViewById(R.id.top_title);
        bannerAd = view.findViewById(R.id.bannerAd);

    }

    private void eventView() {
        // Removes this fragment by looking it up under the tag "FinancialCopyYeweihuiOAFragment",
        // so it must have been added with that tag.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeat taps are dropped, so a double tap does not queue two transactions.
                if (ClickCheck.isFastClick()) {
                    return;
                }
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Fragment fragment = fragmentManager.findFragmentByTag("FinancialCopyYeweihuiOAFragment");
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(fragment);
                fragmentTransaction.commit();
            }
        });

        // Both "more" buttons add FinancialYeweihuiOAListFragment on top of R.id.content without a
        // back stack entry. This button passes f_class "1" and moreBtn passes "2", along with the
        // village id.
        moreIncomeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                Fragment fragment = new FinancialYeweihuiOAListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("village_id", village_id);
                bundle.putString("f_class", "1");
                fragment.setArguments(bundle);
                transaction.add(R.id.content, fragment, "FinancialYeweihuiOAListFragment");
                transaction.commit();

            }
        });

        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                Fragment fragment = new FinancialYeweihuiOAListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("village_id", village_id);
                bundle.putString("f_class", "2");
                fragment.setArguments(bundle);
                transaction.add(R.id.content, fragment, "FinancialYeweihuiOAListFragment");
                transaction.commit();

            }
        });
    }

    /**
     * Builds the banner pages from the ad JSON. For example, count "3" with three list entries
     * gives three ImageViews, each loaded from its path_pic with the no_pic placeholder. Count
     * "0", or a positive count with an empty list, gives one page built from the default ywhcw_01
     * image. A missing or non-numeric count makes parseInt throw, and getData catches it.
     */
    private void adInit() {
        List<View> list = new ArrayList<View>();
        List<Map<String, String>> adList = new ArrayList<>();
        JSONObject jsonObjectAd = JSON.parseObject(ad);
        int count = Integer.parseInt(jsonObjectAd.getString("count"));
        if (count > 0) {
            adList = ParentBusiness.dataMakeJsonToArray(ad, "list");
            if (adList.size() > 0) {
                for (int i = 0; i < adList.size(); ++i) {

                    ImageView adImageView = new ImageView(context);
                    Picasso.with(context).load(adList.get(i).get("path_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(adImageView);
                    list.add(adImageView);
                }
            } else {
                View view = UtilTools.getPageView(R.mipmap.ywhcw_01, context);
                list.add(view);
            }
        } else {
            View view = UtilTools.getPageView(R.mipmap.ywhcw_01, context);
            list.add(view);
        }

        // The helper receives the banner and the numbers 768 and 300 before any pages are set.
        Utils.bgaBannerChange(bannerAd, context, 768, 300);
        bannerAd.setData(list);
        // 设置广告条目的自定义点击事件

        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner bgaBanner, ImageView itemView, String model, int position) {
                if (position == 2) {
                    bgaBanner.stopAutoPlay();
                }
            }
        });
    }

    /**
     * Fills the spending list from externalContent, and sets the adapter only when the parsed list
     * is non-empty. subIncome, by contrast, sets its adapter even when its list is empty.
     */
    private void subSpending() {
        // Both boolean flags are false for this list's refresh view holder; subIncome passes the
        // same values.
        DefineBAGRefreshWithLoadView bagRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, false, false);
        bgaSpendingRefresh.setRefreshViewHolder(bagRefreshWithLoadView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mSpendingRecyclerView.setLayoutManager(linearLayoutManager);
        mSpendingRecyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off so the list scrolls with the surrounding mainScroll
        // rather than on its own.
        mSpendingRecyclerView.setNestedScrollingEnabled(false);
        final FinancialRecyclerAdpater financialRecyclerAdpater = new FinancialRecyclerAdpater(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                // A row tap in either list starts the membership check, the same path subIncome's
                // rows use.
                getCheckThread();
            }
        });
        // ParentBusiness.context is a shared static and is set right before its parsing helper
        // runs.
        ParentBusiness.context = context;
        final List finalDataList = ParentBusiness.dataMakeJsonToList(externalContent);
        // getData runs on the main thread, so runOnUiThread executes this block immediately rather
        // than posting it.
        getActivity().runOnUiThread(new Runnable() {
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
     * Fills the income list from insideContent, with the same setup and row-tap behaviour as
     * subSpending.
     */
    private void subIncome() {
        DefineBAGRefreshWithLoadView bagRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, false, false);
        bgaIncomeRefresh.setRefreshViewHolder(bagRefreshWithLoadView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mIncomeRecyclerView.setLayoutManager(linearLayoutManager);
        mIncomeRecyclerView.setHasFixedSize(true);
        mIncomeRecyclerView.setNestedScrollingEnabled(false);
        final FinancialRecyclerAdpater financialRecyclerAdpater = new FinancialRecyclerAdpater(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                getCheckThread();
            }
        });

        ParentBusiness.context = context;
        final List finalDataList = ParentBusiness.dataMakeJsonToList(insideContent);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                financialRecyclerAdpater.setData(finalDataList);
                mIncomeRecyclerView.setAdapter(financialRecyclerAdpater);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every ButterKnife-bound field. A second unbind on the same binder throws
        // IllegalStateException.
        unbinder.unbind();
    }


    /**
     * Reads the list data from the bundled asset financialCopy_home_list.json rather than the
     * network. Only status "0" fills the fields and builds the layout; any other status just hides
     * the loading view and leaves the screen unfilled. Any exception in parsing or layout,
     * including in mainLoyout, shows the error state instead.
     */
    private void getData() {
        String data = UtilTools.getAssetsFile(context, "financialCopy_home_list.json");
        try {
            JSONObject jsonObject = JSON.parseObject(data);
            if ("0".equals(jsonObject.getString("status"))) {
                JSONObject resultData = jsonObject.getJSONObject("result");
                externalContent = resultData.getString("external");
                insideContent = resultData.getString("inside");
                ad = resultData.getString("ad");
                financialOpen = resultData.getString("financialOpen");
                mainLoyout();
            }
            emptyLayout.hide();
        } catch (Exception e) {
            emptyLayout.showError();
            e.printStackTrace();
        }
    }


    /**
     * Created when the fragment is constructed and receives the result of the request started in
     * getCheckThread. It reads status, msg and data from the message bundle, and only status "0"
     * forwards the data to checkData; other statuses are dropped without feedback.
     */
    Handler mHandleCheck = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String info = bundle.getString("msg");
            if ("0".equals(status)) {
                String resultData = bundle.getString("data");
                checkData(resultData);
            }
        }
    };

    /**
     * Builds the request from the stored ui_token (empty if absent) and village_id. For example,
     * token abc and village_id 12 give the path arguments "/token/abc/village_id/12" for
     * Querylevel/index. The URL and mHandleCheck are handed to UtilTools.doThead, and url is
     * overwritten on every call.
     */
    public void getCheckThread() {
        SharedPreferences mSharedPreferences = SharedPreferences.getInstance();
        String token = mSharedPreferences.getString("ui_token", "");
        if (!TextUtils.isEmpty(village_id)) {
            String args = "/village_id/" + village_id;
            url = AppHttpOpenUrl.getUrl("Querylevel/index", "/token/" + token + args);
            UtilTools.doThead(mHandleCheck, url);
        } else {
            emptyLayout.showEmpty();
        }
    }

    /**
     * Routes by ye. "0" or "1" opens ApplyYeweihuiOaActivity. "2" branches on yememberlevel: "0"
     * or "8" opens AddYeweihuiOaMemberActivity, "1" opens NotOkMemberActivity with the
     * wait-for-review message, and anything else adds YeweihuiOaHomeFragment. Any other ye,
     * including null, opens NotOkMemberActivity with the disabled message. An empty string shows a
     * toast, and a parse failure or missing result does nothing.
     */
    public void checkData(String dataStr) {
        if (TextUtils.isEmpty(dataStr)) {
            Toast.makeText(context, "参数不正确", Toast.LENGTH_SHORT).show();
            return;
        }

        try {

            JSONObject jsonObject = JSON.parseObject(dataStr);
            // the result object carries the membership status fields ye, yememberlevel, p and plevel
            JSONObject dataObject = jsonObject.getJSONObject("result");
            String ye = dataObject.getString("ye");
            String yememberlevel = dataObject.getString("yememberlevel");
            String p = dataObject.getString("p");
            String plevel = dataObject.getString("plevel");

            if ("0".equals(ye)) {
                Intent itent = new Intent(getContext().getApplicationContext(), ApplyYeweihuiOaActivity.class);
                itent.putExtra("village_id", village_id);
                itent.putExtra("village_title", village_title);
                startActivity(itent);
            } else if ("1".equals(ye)) {
                Intent itent = new Intent(getContext().getApplicationContext(), ApplyYeweihuiOaActivity.class);
                itent.putExtra("village_id", village_id);
                itent.putExtra("village_title", village_title);
                startActivity(itent);
            } else if ("2".equals(ye)) {
                if ("0".equals(yememberlevel) || "8".equals(yememberlevel)) {
                    Intent itent = new Intent(getContext().getApplicationContext(), AddYeweihuiOaMemberActivity.class);
                    itent.putExtra("village_id", village_id);
                    itent.putExtra("village_title", village_title);
                    startActivity(itent);
                } else if ("1".equals(yememberlevel)) {
                    Intent itent = new Intent(getContext().getApplicationContext(), NotOkMemberActivity.class);
                    itent.putExtra("msg", "请等待审核");
                    itent.putExtra("village_id", village_id);
                    startActivity(itent);
                } else {
                    // The home fragment is added over R.id.content without a back stack entry,
                    // receiving the same village id and title.
                    YeweihuiOaHomeFragment yeweihuiOaHomeFragment = new YeweihuiOaHomeFragment();
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    Bundle bundle = new Bundle();
                    bundle.putString("village_id", village_id);
                    bundle.putString("village_title", village_title);
                    yeweihuiOaHomeFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.content, yeweihuiOaHomeFragment, "YeweihuiOaHomeFragment");
                    fragmentTransaction.commit();
                }
            } else {
                Intent itent = new Intent(getContext().getApplicationContext(), NotOkMemberActivity.class);
                itent.putExtra("msg", "已经被禁用");
                itent.putExtra("village_id", village_id);
                startActivity(itent);
            }

        } catch (Exception e) {

        }
    }

}
