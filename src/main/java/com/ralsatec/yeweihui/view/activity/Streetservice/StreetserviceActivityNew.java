/*
 * Builds a community service screen with four parts: a four-column menu grid read from a bundled
 * JSON asset, a banner of two local images, a three-tab pager of StreetBottomFragment pages, and a
 * pull-to-refresh layout that pages through a "Streetservice/index" request. onCreate reads the
 * village id, sets up the menu, the refresh layout and the tabs, then sets page to 1 and sends the
 * first request through getThead. The handler receives the result and either shows the returned
 * message or passes the data to getData. getData stores the response strings and calls mainLayout,
 * which updates pagecount and rebuilds the banner. page and pagecount are shared by getThead, the
 * refresh delegate and streetserviceData.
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
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.menu.MenuAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.custom.MyScrollView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.ViewPagerForScrollView;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.WebViewActivity;
import com.ralsatec.yeweihui.view.fragment.Streetservice.StreetBottomFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StreetserviceActivityNew extends BaseActivity {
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
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;
    @BindView(R.id.menu_street)
    MyGridView menuStreet;
    @BindView(R.id.tv_suetitle1)
    TextView tvSuetitle1;
    @BindView(R.id.tv_suetitle2)
    TextView tvSuetitle2;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.pager)
    ViewPagerForScrollView pager;
    @BindView(R.id.mainsview)
    MyScrollView mainsview;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    MyPagerAdapter myPagerAdapter;
    private MenuAdapter menuAdapter;
    /**
     * Read by the banner click handler, which ignores every click while this is null.
     */
    JSONArray arrayAdList = null;
    private Context context;
    RelativeLayout rl_service;
    View view;
    private DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    private List<Fragment> fragments;
    private String village_title;

    private String village_id = "";//社区id
    private String gov_id = "";//街道办id
    /**
     * page becomes 1 in onCreate and on each pull-down refresh. Load-more raises it only while it
     * is below pagecount, and pagecount stays 0 until a response reports a positive count.
     */
    private int page = 0;//当前页数
    private int pagecount = 0;//总页数

    private String url = "";//http请求路径
    private String adString = "";
    private String streetserviceString = "";

    /**
     * tabtitle and tabId are parallel arrays indexed by tab position. getCount uses the length of
     * tabtitle while getItem also indexes tabId, so both must keep the same length.
     */
    String tabtitle[] = {"疾病防控", "惠民政策", "卫健工作"};
    String tabId[] = {"1", "2", "3"};
    /**
     * Takes the Bundle posted after a request. A "status" of anything other than "0", including a
     * missing one, shows the "msg" text as a toast. Only "0" hands the "data" string to getData.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();

            String status = bundle.getString("status");
            String msg2 = bundle.getString("msg");
            if (!"0".equals(status)) {
                RxToast.showToast(msg2);
            } else {
                String dataString = bundle.getString("data");
                getData(dataString);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_streetservice_new);
        ButterKnife.bind(this);
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
            gov_id = intent.getStringExtra("gov_id");
        }
        // The preference reads run after the intent extras, so gov_id and village_id hold the
        // stored values whenever these reads succeed. An exception here leaves the intent values
        // in place.
        try {
            gov_id = SharedPreferences.getInstance().getString("gov_id", "");
            if (gov_id == null) {
                Toast.makeText(context, "请求不到街道办信息", Toast.LENGTH_SHORT).show();
            }
            village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        main_menu();//设置menu
        initRefresh();

        initTabLayout();
        // The request path embeds page, so it is set before the first getThead call.
        page = 1;
        getThead();
        topTitle.setText("社区服务");
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Menu entries come from the "menu" string under "result" in the street_menu_view.json asset.
     * ParentBusiness.context is assigned before that string is converted into the list of maps the
     * adapter shows.
     */
    private void main_menu() {
        List<Map<String, String>> tempdata = new ArrayList<>();
        ParentBusiness.context = context;
        JSONObject jsonObject = JSON.parseObject(UtilTools.getAssetsFile(context, "street_menu_view.json"));
        JSONObject resultObject = jsonObject.getJSONObject("result");
        tempdata = ParentBusiness.dataMakeJsonToList(resultObject.getString("menu"));
        menuAdapter = new MenuAdapter(context, tempdata, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                // The clicked view's tag picks the screen to open. Tags 1, 3, 4, 6 and 8 start an
                // activity. An empty tag or any other value does nothing.
                String type = (String) v.getTag();
                if (!TextUtils.isEmpty(type)) {
                    switch (type) {
                        case "1":
                            //家庭医生
                            Intent intent1 = new Intent(StreetserviceActivityNew.this, FamilyDoctorActivity.class);
                            startActivity(intent1);
                            break;
                        case "3":
                            //找医院
                            Intent intent3 = new Intent(StreetserviceActivityNew.this, MedicalResourcesActivity.class);
                            startActivity(intent3);
                            break;
                        case "4":
                            //惠民药店
                            Intent intent = new Intent(StreetserviceActivityNew.this, MedicineServiceActivity.class);
                            startActivity(intent);
                            break;
                        case "6":
                            Intent intent02 = new Intent(StreetserviceActivityNew.this, DiseasePreventionActivity.class);
                            startActivity(intent02);

                            break;

                        case "8":
                            Intent intent2 = new Intent(StreetserviceActivityNew.this, UninspectedWorkActivity.class);
                            startActivity(intent2);
                            break;
                    }
                }
            }
        });
        menuStreet.setAdapter(menuAdapter);
        // Each of the four columns gets a quarter of the width returned by Utils.widthApp, e.g.
        // 1080 / 4 = 270.
        menuStreet.setColumnWidth(Utils.widthApp(context) / 4);
        menuStreet.setNumColumns(4);
    }

    /**
     * 获取接口信息
     */
    private void getThead() {

        String token = SharedPreferences.getInstance().getString("ui_token", "");
        // No request is sent when village_id is null or empty. With token "T", village "12" and
        // page 2, the path passed to AppHttpOpenUrl.getUrl is "/token/T/village_id/12/p/2/isMy/0".
        if (!TextUtils.isEmpty(village_id)) {
            String village_ids = "/village_id/" + village_id;
            String pages = "/p/" + page;
            String isMy = "/isMy/0";
            url = AppHttpOpenUrl.getUrl("Streetservice/index", "/token/" + token + village_ids + pages + isMy);
            UtilTools.doThead(handler, url);
        }
    }

    /**
     * 解析获取到的data
     *
     * @param dataString
     */
    private void getData(String dataString) {
        // The data string carries its own "status". The "ad" and "streetservice" parts under
        // "result" are stored only when that status parses to 0, and only then is the layout
        // refreshed.
        JSONObject result = JSON.parseObject(dataString);
        if (Integer.parseInt(result.getString("status")) == 0) {
            JSONObject data = result.getJSONObject("result");
            adString = data.getString("ad");
            streetserviceString = data.getString("streetservice");
            mainLayout();
        }
    }

    /**
     * adInit reads the first two entries, so this array must keep at least two images.
     */
    int[] imglList = {R.mipmap.biaoshi_banner1, R.mipmap.biaoshi_banner2};

    /**
     * 轮播图适配
     */
    private void adInit() {
        List<View> views = new ArrayList<>();
        try {
            // The banner always tries exactly two local images and does not read adString.
            for (int i = 0, l = 2; i < l; i++) {
                ImageView image = new ImageView(this);
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                Picasso.with(this).load(imglList[i]).into(image);
                views.add(image);
            }

        } catch (Exception e) {
            // If loading throws, a placeholder page is appended after any images already added.
            views.add(UtilTools.getPageView(R.mipmap.no_pic, this));
        }
        bannerAd.setData(views);
        //设置点击事件
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {

            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, final int position) {

                // A click is ignored when there is no ad list or when the item's "ad_url" is null,
                // empty or "#". Otherwise the URL opens in WebViewActivity with the title "详情".
                if (arrayAdList == null) return;
                JSONObject object = arrayAdList.getJSONObject(position);
                if (object.getString("ad_url") == null || TextUtils.isEmpty(object.getString("ad_url")) || "#".equals(object.getString("ad_url"))) {
                    return;
                }
                // The shared ClickCheck.clickFast flag blocks a second launch. It is set before
                // the activity starts, so any later click is dropped until other code clears it.
                if (ClickCheck.clickFast) return;
                ClickCheck.clickFast = true;
                String url = object.getString("ad_url");
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "详情");
                startActivity(intent);
            }
        });
        Utils.bgaBannerChange(bannerAd, this, 768, 384);
    }


    /**
     * 上拉加载下拉刷新
     */
    private void initRefresh() {
        // The two true arguments are passed to DefineBAGRefreshWithLoadView's constructor, which
        // backs both pull-down refresh and load-more with "加载中……" as the load-more text.
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            // 数据重新加载
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
                // Refresh restarts from page 1 and reuses the normal request path.
                page = 1;
                getThead();
                // endRefreshing runs as soon as getThead returns and does not wait for the handler
                // to deliver the response.
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
                // With pagecount 3, load-more moves page 1→2→3. The next attempt returns false and
                // changes the pull-down text to "已经最后一页了".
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
     * 街道服务
     */
    private void streetserviceData() {
        // Reads "count", "pagecount" and "list" from the streetservice JSON stored by getData.
        JSONObject resultObject = JSON.parseObject(streetserviceString);


        // When count is 0 or less, pagecount keeps its previous value and any load-more in
        // progress is not ended here.
        if (Integer.parseInt(resultObject.getString("count")) > 0) {
            if (rl_service != null) {
                rl_service.setVisibility(View.VISIBLE);
            }


            ParentBusiness.dataMakeJsonToArray(streetserviceString, "list");
            // Sets the upper bound that the load-more delegate compares page against.
            pagecount = Integer.parseInt(resultObject.getString("pagecount"));
            if (bgaRefresh.isLoadingMore()) {
                bgaRefresh.endLoadingMore();
            }
        }
    }

    /**
     * 将获取到的数据组装，并填充到UI。
     */
    private void mainLayout() {
        // pagecount is updated before the banner is rebuilt. Each response recreates the banner
        // pages and resets its click delegate.
        streetserviceData();
        adInit();
    }

    @OnClick({R.id.rl1, R.id.rl2, R.id.rl3})
    public void onClick(View v) {
        // Of the three bound rows, only rl2 opens a screen (MediatorActivity). rl1 and rl3 have no
        // action.
        switch (v.getId()) {
            case R.id.rl2:
                Intent intent = new Intent(this, MediatorActivity.class);
                startActivity(intent);
                break;
            case R.id.rl1:
                break;
            case R.id.rl3:
                break;
        }
    }

    // tablayout适配器要使用
    private class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * A FragmentPagerAdapter built on the activity's support FragmentManager.
         */
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A new StreetBottomFragment is built for each page from the title and id at that
            // position and the village_id current when the pager asks for the page.
            return StreetBottomFragment.newInstance(tabtitle[position], tabId[position], village_id);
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
        // MODE_FIXED lays out all three tabs without scrolling.
        tab.setTabMode(TabLayout.MODE_FIXED);
        //使用TabLayout和Fragment的绑定
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        // Linking the TabLayout after the adapter is set lets the tabs be created from
        // getPageTitle.
        tab.setupWithViewPager(pager);
    }
}
