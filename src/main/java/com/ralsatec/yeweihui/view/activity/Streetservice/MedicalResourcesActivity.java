/*
 * Shows a two-tab medical resources screen with an ad banner above it. onCreate reads the village
 * and government ids, with stored preferences overriding the intent extras, builds the tabs and
 * then requests the street service index for the village. The reply arrives on the handler, which
 * either shows an error or passes the JSON body to getData. getData keeps the "ad" and
 * "streetservice" strings in fields, and mainLayout then feeds them to streetserviceData and
 * adInit in that order. Both tabs show the same fragment type and differ only in the title passed
 * in.
 */
package com.ralsatec.yeweihui.view.activity.Streetservice;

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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.WebViewActivity;
import com.ralsatec.yeweihui.widget.SingleViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 街道便民服务的二级页面
 */
public class MedicalResourcesActivity extends BaseActivity {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)  Button  topTitle;
    @BindView(R.id.content_bar) LinearLayout contentBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    RelativeLayout rl_service;


    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    SingleViewPager viewPager;

    View view;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;
    /**
     * Set by adInit when the ad count is positive and read by the banner click handler to map a
     * clicked position to its ad_url. It stays null when no ads were listed.
     */
    JSONArray arrayAdList = null;


    /**
     * These start empty and are filled in onCreate. getThead sends no request while village_id is
     * empty.
     */
    private String village_id = "",gov_id="";
    private Context context;
    private String url = "";
    /**
     * Raw JSON text of the result's "ad" and "streetservice" members, kept from getData until
     * mainLayout's builders parse it.
     */
    private String adString = "";
    private String streetserviceString = "";
    private String village_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_resources_layout);
        ButterKnife.bind(this);
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            //上一个页面的值(保留)
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
            gov_id = intent.getStringExtra("gov_id");
        }
        // The stored values replace what the intent supplied, so an extra stays in effect only if
        // a preference read throws before replacing it.
        try {
            gov_id = SharedPreferences.getInstance().getString("gov_id", "");
            if (gov_id == null) {
                Toast.makeText(context, "请求不到街道办信息", Toast.LENGTH_SHORT).show();
            }
            village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tabs are built before the request, so the pager exists even when no request is sent or
        // the request fails.
        initTabLayout();
        /***
         * 请求网络数据
         */
        getThead();
        topTitle.setText("医疗资源");
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Both the number of tabs and their titles come from this array, so adding an entry adds both
     * a tab and a pager page.
     */
    public static final String[] tabtitle = {"医疗门诊","便民药店"};

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Every page is the same fragment class, and only the title string tells the two pages
            // apart.
            return MedicalResourceMenzhenFragment.newInstance(tabtitle[position]);
        }

        @Override
        public int getCount() {
            return tabtitle.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabtitle[position];
        }
    }
    private void initTabLayout() {

        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // The pager makes the tabs anew, so it joins them before their custom views are set.
        tabLayout.setupWithViewPager(viewPager);
        // The loop relies on setupWithViewPager having run, so that getTabAt returns one tab per
        // title. A missing tab would be null here.
        for (int i = 0; i < tabtitle.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.item_tab_my);
            if (i == 0) {
                // The listener is added only after this loop, so the first tab's text has to be
                // marked selected by hand to match the pager starting on page 0.
                tab.getCustomView().findViewById(R.id.tab_text).setSelected(true);//第一个tab被选中
            }
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
            textView.setText(tabtitle[i]);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected state of the custom text view drives its look, and the pager is
                // moved so that tab and page stay in step.
                tab.getCustomView().findViewById(R.id.tab_text).setSelected(true);
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.tab_text).setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * 拼接请求地址并发起请求
     */
    private void getThead() {
        // Example: token "abc" and village 5 give the path /token/abc/village_id/5/isMy/0 before
        // AppHttpOpenUrl joins it to the Streetservice/index endpoint.
        String token = SharedPreferences.getInstance().getString(
                "ui_token", "");
        if (!TextUtils.isEmpty(village_id)) {
            url = "/token/" + token
                    + "/village_id/" + village_id+"/isMy/"+0;
            //拼接字符串
            url = AppHttpOpenUrl.getUrl("Streetservice/index", url);
            // The outcome of the request is delivered as a Message to handler below.
            UtilTools.doThead(handler, url);
        }
    }

    /**
     * 数据请求handler
     */
    Handler handler = new Handler() {
        // Any status other than "0", including a missing one, shows the error page with the
        // returned message. Only "0" hands the raw body on to getData.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String outmsg = bundle.getString("msg");
            if (!"0".equals(status)) {
                emptyLayout.showError(R.drawable.ic_error,outmsg);
            } else {
                String res = bundle.getString("data");
                getData(res);
            }
        }
    };

    /**
     * 请求成功执行此方法
     *
     * @param res
     */
    private void getData(final String res) {
        // The body carries its own status, separate from the handler's, and a non-zero code shows
        // the empty page. parseInt throws if that status is missing or not numeric.
        JSONObject jsonObjmsg = JSON.parseObject(res);
        int code = Integer.parseInt(jsonObjmsg.getString("status"));
        if (code == 0) {
            JSONObject jsonObjectre = jsonObjmsg.getJSONObject("result");
            adString = jsonObjectre.getString("ad");
            streetserviceString = jsonObjectre.getString("streetservice");
            mainLayout();
        } else {
            emptyLayout.showEmpty();
        }
    }

    /**
     * ui渲染布局
     */

    private void mainLayout() {
        // Service data is handled before the banner, so if streetserviceData throws on bad JSON,
        // adInit is never reached.
        streetserviceData();
        adInit();
    }

    /**
     * 广告banner初始化
     */
    private void adInit() {
        //开始初始化广告
        List<View> views = new ArrayList<>();
        // On the normal paths views always ends with at least one page: one per ad when count is
        // positive and the list is non-empty, otherwise a single no_pic placeholder.
        if (!TextUtils.isEmpty(adString)) {
            try {
                JSONObject jsonObjectAd = JSON.parseObject(adString);
                if (Integer.parseInt(jsonObjectAd.getString("count")) > 0) {
                    arrayAdList = jsonObjectAd.getJSONArray("list");
                    for (int i = 0; i < arrayAdList.size(); i++) {
                        JSONObject jsonObjectadlist = arrayAdList.getJSONObject(i);
                        ImageView imageView = new ImageView(context);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        // Picasso shows no_pic while the image loads and also when loading fails.
                        Picasso.with(context).load(jsonObjectadlist.getString("top_pic"))
                                .placeholder(R.mipmap.no_pic)
                                .error(R.mipmap.no_pic)
                                .into(imageView);
                        views.add(imageView);
                    }
                    if (arrayAdList.size() == 0) {
                        views.add(UtilTools.getPageView(R.mipmap.no_pic, context));
                    }
                } else {
                    views.add(UtilTools.getPageView(R.mipmap.no_pic, context));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            views.add(UtilTools.getPageView(R.mipmap.no_pic, context));
        }
        bannerAd.setData(views);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // Placeholder pages have no entry in arrayAdList, so this bounds check makes
                // clicks on them do nothing.
                if (arrayAdList != null && position < arrayAdList.size()) {
                    JSONObject jsonObjectad = arrayAdList.getJSONObject(position);
                    String ad_url = jsonObjectad.getString("ad_url");
                    // Only a non-empty ad_url other than "#" opens the web page.
                    if (ad_url != null && !TextUtils.isEmpty(jsonObjectad.getString("ad_url")) && !"#".equals(jsonObjectad.getString("ad_url"))) {
                        // ClickCheck.clickFast is a shared static flag. While it is set, taps are
                        // ignored, and setting it before starting WebViewActivity keeps repeated
                        // taps from opening several pages.
                        if (ClickCheck.clickFast) {
                            return;
                        }
                        ClickCheck.clickFast = true;
                        String url = jsonObjectad.getString("ad_url");
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", "详情");
                        startActivity(intent);
                    }
                }
            }
        });
        Utils.bgaBannerChange(bannerAd, context, 768, 300);
    }

    /**
     * 生活服务查询出来引用的层布局
     */

    private void streetserviceData() {
        JSONObject so = JSON.parseObject(streetserviceString);
        // A count of zero shows the empty page. The count must be numeric, or parseInt throws.
        if (Integer.parseInt(so.getString("count")) > 0) {
            // rl_service is not bound to any view
            if (rl_service != null) {
                rl_service.setVisibility(View.VISIBLE);
            }
            new ArrayList<>();
            ParentBusiness.dataMakeJsonToArray(streetserviceString,"list");
        } else {
            emptyLayout.showEmpty();
        }
    }



}
