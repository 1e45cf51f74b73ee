/*
 * Shows one village's finance disclosure screen: onActivityCreated reads village_id from the
 * arguments, wires the buttons, shows a loading state and calls getThead, which sends the request
 * through UtilTools.doThead with mHandle as the reply target. mHandle hides the loading view and
 * hands the "data" string to getData. getData parses it with fastjson and stores the ad, external,
 * inside and financialOpen JSON strings in fields. mainLoyout then builds the banner, the two
 * lists and the two counter buttons from those fields. The more buttons stack a list fragment over
 * this one, and tapping a list item opens the detail activity for that record.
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
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.yeweihui.YeweihuiOaFinancialViewActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FinancialYeweihuiOAFragment extends BaseFragment {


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
    RecyclerView mIncomeRecyclerView;
    @BindView(R.id.bga_income_refresh)
    BGARefreshLayout bgaIncomeRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.mainScroll)
    ScrollView mainScroll;

    Unbinder unbinder;
    View view;

    /**
     * Rebuilt on every getThead call, so a retry always posts to the same endpoint.
     */
    String url = "";
    String village_id = "";
    /**
     * These four hold raw JSON text from the last good reply; mainLoyout and its helpers read only
     * these fields, so getData must assign all of them before calling it.
     */
    String ad = "";
    String externalContent = "";
    String insideContent = "";
    String financialOpen = "";
    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the fragment; all UI work after a reply therefore happens in handleMessage.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // unbind sets emptyLayout to null in onDestroyView, so a reply that arrives after the
            // view is gone is dropped here instead of touching released views.
            if (emptyLayout == null) {
                return;
            }
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String str = bundle.getString("msg");
            // This "status" belongs to the transport bundle; the JSON inside "data" carries its
            // own status, which getData checks separately.
            if ("0".equals(status)) {
                str = bundle.getString("data");
                getData(str);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }

        }
    };

    public FinancialYeweihuiOAFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_financial_yeweihuioa_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the shared context field that the banner, adapters, dialogs and toasts all read, so
        // it must be set before any of them run.
        context = this.getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            village_id = bundle.getString("village_id");
        }
        // initBind runs before eventView because the listeners attach to the fields it assigns; it
        // is also the only source of mIncomeRecyclerView.
        initBind();
        eventView();
        // The error view's button reruns the same request, so a parse failure can be retried
        // without leaving the screen.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });
        //开启加载动画
        emptyLayout.showLoading();
        //请求
        getThead();
        topTitle.setText("财务公示");
    }

    /**
     * The banner is built from ad, the income list from insideContent and the spending list from
     * externalContent, and then the counters are set. If financialOpen is null or not a JSON
     * object, the counter lines throw, and getData's catch shows the parse-error view.
     */
    private void mainLoyout() {
        //广告
        adInit();
        subIncome();
        subSpending();

        JSONObject onelistChange = JSON.parseObject(financialOpen);
        // come01Btn receives "num2" and come02Btn receives "num1"; keep this pairing when changing
        // either key.
        come01Btn.setText(onelistChange.getString("num2"));
        come02Btn.setText(onelistChange.getString("num1"));

    }

    private void initBind() {
        backBtn = (ImageButton) view.findViewById(R.id.backBtn);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.emptyLayout);
        moreBtn = (Button) view.findViewById(R.id.more_btn);
        moreIncomeBtn = (Button) view.findViewById(R.id.more_income_btn);
        mSpendingRecyclerView = (RecyclerView) view.findViewById(R.id.mSpendingRecyclerView);
        bgaSpendingRefresh = (BGARefreshLayout) view.findViewById(R.id.bga_Spending_refresh);
        mIncomeRecyclerView = (RecyclerView) view.findViewById(R.id.mIncome_RecyclerView);
        bgaIncomeRefresh = (BGARefreshLayout) view.findViewById(R.id.bga_income_refresh);
        topTitle = (Button) view.findViewById(R.id.top_title);
        bannerAd = (BGABanner) view.findViewById(R.id.bannerAd);
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                // Removes whichever fragment was added under the tag
                // "FinancialYeweihuiOAFragment", so the back button depends on this fragment
                // having been added with exactly that tag.
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Fragment fragment = fragmentManager.findFragmentByTag("FinancialYeweihuiOAFragment");
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(fragment);
                fragmentTransaction.commit();
            }
        });

        // Income "more" opens the list with f_class "1"; moreBtn below sends "2". add is used, not
        // replace, so this fragment stays underneath in R.id.content and keeps its state.
        moreIncomeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                Fragment fragment = new FinancialYeweihuiOAListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("village_id", village_id);
                bundle.putString("f_class", "1");
                fragment.setArguments(bundle);
                // 添加
                ft.add(R.id.content, fragment, "FinancialYeweihuiOAListFragment");
                ft.commit();
            }
        });

        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                Fragment fragment = new FinancialYeweihuiOAListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("village_id", village_id);
                bundle.putString("f_class", "2");
                fragment.setArguments(bundle);
                // 添加
                ft.add(R.id.content, fragment, "FinancialYeweihuiOAListFragment");
                ft.commit();
            }
        });

    }

    // 广告部分处理
    private void adInit() {
        // Each entry in the "list" array of the ad JSON becomes an ImageView loaded from its
        // path_pic, using the same drawable as placeholder and error image. An empty list yields
        // one default page, so the banner never gets an empty view list.
        List<View> views = new ArrayList<>();
        List<Map<String, String>> tempList = new ArrayList<>();
        tempList = ParentBusiness.dataMakeJsonToArray(ad, "list");
        if (tempList.size() > 0) {
            for (int i = 0; i < tempList.size(); i++) {
                ImageView view = new ImageView(context);
                Picasso.with(context)
                        .load(tempList.get(i).get("path_pic"))
                        .placeholder(R.mipmap.ywhcw_01)
                        .error(R.mipmap.ywhcw_01)
                        .into(view);
                views.add(view);
            }
        } else {
            views.add(UtilTools.getPageView(R.mipmap.ywhcw_01, context));
        }
        // Resizes the banner before setData so that the pages are laid out at the new size.
        Utils.bgaBannerChange(bannerAd, context, 768, 300);
        bannerAd.setData(views);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // Only a tap on the third page, index 2, stops autoplay; taps on other pages do
                // nothing.
                if (position == 2) {
                    //停止播放
                    banner.stopAutoPlay();
                }
            }
        });
    }

    // 支出部分处理
    private void subSpending() {
        // Both flags are false for this refresh header; the income list sets up its header with
        // the same values.
        DefineBAGRefreshWithLoadView bgaRefreshViewHolder = new DefineBAGRefreshWithLoadView(context, false, false);
        bgaSpendingRefresh.setRefreshViewHolder(bgaRefreshViewHolder);
        //垂直方向recyclerview布局
        mSpendingRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mSpendingRecyclerView.setHasFixedSize(true);
        mSpendingRecyclerView.setNestedScrollingEnabled(false);
        //recyclerview子控件点击调接口
        final FinancialRecyclerAdpater financialRecyclerAdpater = new FinancialRecyclerAdpater(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                // The adapter puts the record id on the tapped view as its tag; it is passed to
                // the detail activity together with village_id.
                String f_id = view.getTag().toString();
                Intent intent = new Intent(getContext().getApplicationContext(), YeweihuiOaFinancialViewActivity.class);
                intent.putExtra("f_id", f_id);
                intent.putExtra("village_id", village_id);
                startActivity(intent);

            }
        });
        // Sets the static context on ParentBusiness before parsing, since that shared field is
        // used by its helpers.
        ParentBusiness.context = context;
        List<Map<String, String>> dataList = new ArrayList<>();
        final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToList(externalContent);
        // Called from mHandle on the UI thread, and runOnUiThread runs the block at once when
        // already on that thread, so the adapter is attached before mainLoyout continues.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty spending list leaves the RecyclerView without an adapter. The income
                // list below always attaches one, even when it has no rows.
                if (finalDataList.size() > 0) {
                    financialRecyclerAdpater.setData(finalDataList);
                    mSpendingRecyclerView.setAdapter(financialRecyclerAdpater);
                }
            }
        });
    }

    //收入部分处理
    private void subIncome() {
        DefineBAGRefreshWithLoadView bgaRefreshViewHolder = new DefineBAGRefreshWithLoadView(context, false, false);
        bgaIncomeRefresh.setRefreshViewHolder(bgaRefreshViewHolder);
        //垂直方向recyclerview布局
        mIncomeRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mIncomeRecyclerView.setHasFixedSize(true);
        mIncomeRecyclerView.setNestedScrollingEnabled(false);
        //recyclerview子控件点击调接口
        final FinancialRecyclerAdpater financialRecyclerAdpater = new FinancialRecyclerAdpater(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                String f_id = view.getTag().toString();
                Intent intent = new Intent(getContext().getApplicationContext(), YeweihuiOaFinancialViewActivity.class);
                intent.putExtra("f_id", f_id);
                intent.putExtra("village_id", village_id);
                startActivity(intent);
            }
        });
        ParentBusiness.context = context;
        List<Map<String, String>> dataList = new ArrayList<>();
        // Income rows come from insideContent, the "inside" field of the result, while spending
        // rows come from "external".
        final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToList(insideContent);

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
        // Clears every bound field and forgets the target; a second call would throw, so this must
        // run once per onCreateView.
        unbinder.unbind();
    }


    private void getThead() {
        // Uses an empty token when none is stored; the request is still sent.
        String viewToken = SharedPreferences.getInstance().getString("ui_token", "");
        url = AppHttpOpenUrl.getUrl("Yeweihuioafinancial/getIndex");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("village_id", village_id);
        hashMap.put("token", viewToken);
        // setHashMap returns the map that is actually sent, so the reassignment keeps whatever it
        // adds or changes.
        hashMap = AppHttpOpenUrl.setHashMap(hashMap);
        // The reply comes back as a Message to mHandle, whose data bundle holds "status", "msg"
        // and "data".
        UtilTools.doThead(mHandle, url, hashMap);
    }


    /**
     * Parses the payload and fills the four content fields. With a nested status of "0" it builds
     * the screen; any other status shows the server's msg in a dialog.
     */
    private void getData(String str) {
        // A null or empty payload returns silently; the loading view is already hidden by then, so
        // the screen stays blank.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            JSONObject response = JSON.parseObject(str);
            if ("0".equals(response.getString("status"))) {
                JSONObject result = response.getJSONObject("result");
                externalContent = result.getString("external");
                insideContent = result.getString("inside");
                // ad is read from the top level of the response, while the other three come from
                // inside "result".
                ad = response.getString("ad");
                financialOpen = result.getString("financialOpen");
                mainLoyout();
            } else {
                DialogUtils.showMyDialog(context, "提示", response.getString("msg"), "确定", "", null);
            }
        } catch (Exception e) {
            // Any exception in parsing or in building the screen lands here, including a missing
            // "result" or a bad financialOpen, and shows the error view whose button reruns
            // getThead.
            emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
        }
    }
}
