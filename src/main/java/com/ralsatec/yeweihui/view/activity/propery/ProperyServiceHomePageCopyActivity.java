/*
 * Builds a property-service home screen for one village: it sends a single request for that
 * village and, whatever the outcome, fills every section from a bundled default JSON file, taking
 * only the fund figure and the village-lead list from the server reply. The flow runs onCreate →
 * init → getThead, and the reply comes back through mHandle. mHandle stores server fields through
 * getDataDefult, then getDataDefault loads the asset and calls mainLoyout, which renders each
 * section in its own try block. Section builders share their input through string fields and
 * through static context fields on the business helpers. Nearly every item tap and "more" button
 * makes the same guarded doQueryLevel call.
 */
package com.ralsatec.yeweihui.view.activity.propery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.menu.MenuAdapter;
import com.ralsatec.yeweihui.adapter.propery.ConvenienceServiceRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.propery.LackPublicRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.propery.ReportRepairRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.propery.ValueAddRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.propery.WorkReportRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.sue.SueAdapter;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.presenter.ProperyBusiness;
import com.ralsatec.yeweihui.ui.MyListView;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.CheckActivity;
import com.ralsatec.yeweihui.view.activity.properymanage.ProperyServiceManageActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProperyServiceHomePageCopyActivity extends CheckActivity {

    private Context context;
    ImageButton backBtn;
    Button topTitle;
    BGABanner bannerAd;
    LinearLayout adLinear;
    MyGridView properyMenu;
    RecyclerView mRecyclerViewLackPublic;
    GridView gridviewCount01;
    RecyclerView mRecyclerViewRepairAdd;
    RecyclerView mRecyclerViewValueAdd;
    RecyclerView mRecyclerViewWork;
    RecyclerView mRecyclerViewConvenienceService;
    TextView moreLackBtn;
    TextView moreRepairBtn;
    TextView moreServiceaddBtn;
    TextView moreWorkBtn;
    TextView moreConvenienceServiceBtn;
    EmptyLayout emptyLayout;
    Button topAdd;
    LinearLayout topBar;
    LinearLayout villageIcoSueLinear;
    ImageButton sue_propery_ico;
    LinearLayout leftBar;
    LinearLayout villageListSueLinear;
    LinearLayout contentBar;
    LinearLayout rightBar;
    LinearLayout villageSue;
    MyListView villageSueListView;
    BGARefreshLayout bgaRefreshRepairadd;
    BGARefreshLayout bgaRefreshLackPulic;
    BGARefreshLayout bgaRefreshValueadd;
    BGARefreshLayout bgaRefreshWork;
    BGARefreshLayout bgaRefreshConvenienceService;
    TextView serviceBounsBtn;
    TextView incentiveFundBtn;

    String village_id = "";
    /**
     * Read from the default asset's properyvillage.vo and forwarded to the management screen;
     * stays empty if that path is missing.
     */
    String pv_id = "";
    String village_title = "";
    /**
     * Holds the URL of the most recent request built by getThead.
     */
    String url = "";
    /**
     * "result" object of the bundled default asset as a JSON string; most section builders parse
     * it again on their own.
     */
    String properyServiceContent = "";
    /**
     * Fund digits from the server reply; empty until a reply with status "0" arrives, and subCount
     * falls back to the asset value while it stays empty.
     */
    String fund = "";
    /**
     * "result" object of the server reply as a JSON string; only properysue reads it.
     */
    String properyServiceContentContent = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_propery_service_home_page_layout);
        ButterKnife.bind(this);
        // Must be set before init, because the retry listener, the handler and every adapter built
        // later use this field.
        context = this;
        init();
    }

    /* 初始化 */
    public void init() {
        // Views are looked up before eventView attaches listeners to them; in the reverse order
        // those fields would still be null.
        initBind();
        eventView();
        Intent intent = getIntent();
        if (intent != null) {
            // Either extra may be absent and come back null; village_id is then put into the
            // request map as null.
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
        } else {
            // Runs the back button's listener, so the screen finishes unless the fast-click guard
            // blocks it.
            backBtn.callOnClick();
        }
        topTitle.setText("物业服务");
        // Retry from the error view: with no network it shows the error again; otherwise it
        // repeats the request.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UtilTools.isNetworkAvailable(context)) {
                    emptyLayout.showError(R.drawable.ic_error, "网络连接失败");
                } else {
                    getThead();
                }
            }
        });
        // The loading view stays until mHandle hides it after any reply, success or not.
        emptyLayout.showLoading();
        getThead();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the flag that the work-report item click sets, so those items respond again after
        // returning to this screen.
        ClickCheck.clickFast = false;
    }

    private void initBind() {
        backBtn = (ImageButton) this.findViewById(R.id.backBtn);
        topTitle = (Button) this.findViewById(R.id.top_title);
        bannerAd = (BGABanner) this.findViewById(R.id.bannerAd);
        adLinear = (LinearLayout) this.findViewById(R.id.ad_linear);
        properyMenu = (MyGridView) this.findViewById(R.id.propery_menu);
        mRecyclerViewLackPublic = (RecyclerView) this.findViewById(R.id.mRecyclerView_lack_public);
        gridviewCount01 = (GridView) this.findViewById(R.id.gridview_count_01);
        mRecyclerViewRepairAdd = (RecyclerView) this.findViewById(R.id.mRecyclerViewRepairAdd);
        mRecyclerViewValueAdd = (RecyclerView) this.findViewById(R.id.mRecyclerViewValueAdd);
        mRecyclerViewWork = (RecyclerView) this.findViewById(R.id.mRecyclerViewWork);
        mRecyclerViewConvenienceService = (RecyclerView) this.findViewById(R.id.mRecyclerViewConvenienceService);
        moreLackBtn = (TextView) this.findViewById(R.id.more_lack_btn);
        moreRepairBtn = (TextView) this.findViewById(R.id.more_repair_btn);
        moreServiceaddBtn = (TextView) this.findViewById(R.id.more_serviceadd_btn);
        moreWorkBtn = (TextView) this.findViewById(R.id.more_work_btn);
        moreConvenienceServiceBtn = (TextView) this.findViewById(R.id.more_convenience_service_btn);
        emptyLayout = (EmptyLayout) this.findViewById(R.id.emptyLayout);
        topAdd = (Button) this.findViewById(R.id.top_add);
        villageSueListView = (MyListView) this.findViewById(R.id.village_sue_listView);
    }

    /* 广告位 */
    private void adInit() {
        // Every banner page is added here, and whatever has been added is passed to the banner
        // even if parsing fails partway.
        List<View> views = new ArrayList<>();
        try {
            JSONObject dataJson = JSON.parseObject(properyServiceContent);
            JSONObject ad = dataJson.getJSONObject("ad");
            // "count" is read as a string and parsed; a missing or non-numeric value throws, and
            // the catch below then leaves views as built so far.
            if (Integer.parseInt(ad.getString("count")) > 0) {
                if (ad != null) {
                    JSONArray AdArr = ad.getJSONArray("list");
                    if (AdArr.size() > 0) {
                        for (int i = 0; i < AdArr.size(); i++) {
                            JSONObject eachi = AdArr.getJSONObject(i);
                            ImageView imageView = new ImageView(context);
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            // Picasso loads each path_pic in the background into its own ImageView
                            // and shows no_pic while loading and on error.
                            Picasso.with(context).load(eachi.getString("path_pic"))
                                    .placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic)
                                    .into(imageView);
                            views.add(imageView);
                        }
                    } else {
                        // A single bundled image stands in for the banner whenever there is no ad
                        // list to show.
                        views.add(UtilTools.getPageView(R.mipmap.ad_propery_home_05, context));
                    }
                } else {
                    views.add(UtilTools.getPageView(R.mipmap.ad_propery_home_05, context));
                }
            } else {
                views.add(UtilTools.getPageView(R.mipmap.ad_propery_home_05, context));
            }
        } catch (Exception e) {

        }
        bannerAd.setData(views);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // Only a tap on the page at index 2 does anything, and it stops auto-play; taps on
                // other pages are ignored.
                if (position == 2) {
                    banner.stopAutoPlay();
                }
            }
        });
        // Hands the banner to a helper along with the values 768 and 300 as given.
        Utils.bgaBannerChange(bannerAd, context, 768, 300);
    }

    /* 按钮事件 */
    private void eventView() {
        // Each listener below is wrapped in ClickCheck.isFastClick(), so only a tap that the
        // helper does not flag as repeated gets through.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    //已经点击过了，什么都不做
                } else {
                    //第一次点击，所做处理
                    finish();
                }
            }
        });
        // The five "more" buttons make the identical doQueryLevel call with the same arguments, so
        // they behave the same wherever they sit on the page.
        moreLackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    //已经点击过了，什么都不做
                } else {
                    //第一次点击，所做处理
                    doQueryLevel("", village_id, 2, context, village_title);
                }
            }
        });
        moreRepairBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    //已经点击过了，什么都不做
                } else {
                    //第一次点击，所做处理
                    doQueryLevel("", village_id, 2, context, village_title);
                }
            }
        });
        moreServiceaddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    //已经点击过了，什么都不做
                } else {
                    //第一次点击，所做处理
                    doQueryLevel("", village_id, 2, context, village_title);
                }
            }
        });
        moreWorkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    //已经点击过了，什么都不做
                } else {
                    //第一次点击，所做处理
                    doQueryLevel("", village_id, 2, context, village_title);
                }
            }
        });
        moreConvenienceServiceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    //已经点击过了，什么都不做
                } else {
                    //第一次点击，所做处理
                    doQueryLevel("", village_id, 2, context, village_title);
                }
            }
        });
    }

    /* 小区负责人 */
    private void properysue() {
        // Uses the server content when its properysue count is above zero and passes that list
        // through ProperyBusiness.properySueAdd. Otherwise it reads result.properysue.list from
        // the village_detail.json asset. An exception here, such as from server content that was
        // never stored, is caught by mainLoyout and the other sections still render.
        List<Map<String, String>> villageSueList = new ArrayList<>();
        JSONObject bodyJsonObject = JSON.parseObject(properyServiceContentContent);
        JSONObject properysue = bodyJsonObject.getJSONObject("properysue");
        if (Integer.parseInt(properysue.getString("count")) > 0) {
            villageSueList = ParentBusiness.dataMakeJsonToArray(bodyJsonObject.getString("properysue"), "list");
            villageSueList = ProperyBusiness.properySueAdd(villageSueList);
        } else {
            String assetJson = UtilTools.getAssetsFile(context, "village_detail.json");
            JSONObject jsonTest = JSON.parseObject(assetJson);
            villageSueList = ParentBusiness.dataMakeJsonToArray(jsonTest.getJSONObject("result").getString("properysue"), "list");
        }
        SueAdapter villageSueAdapter = new SueAdapter(context, villageSueList, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                view.getTag().toString();
                if (ClickCheck.isFastClick()) {
                    //已经点击过了，什么都不做
                } else {
                    //第一次点击，所做处理
                    doQueryLevel("", village_id, 2, context, village_title);
                }
            }
        });
        // The adapter is attached before Utils.changeList is called with both the list view and
        // the adapter.
        villageSueListView.setAdapter(villageSueAdapter);
        villageSueAdapter.notifyDataSetChanged();
        Utils.changeList(villageSueListView, villageSueAdapter);
    }

    /* 物业菜单 */
    private void subProperyMenu() {
        List<Map<String, String>> properyMenuList = new ArrayList<>();
        // The helper class gets a static context before its methods run; every section below
        // repeats this with ProperyBusiness.context.
        ParentBusiness.context = context;
        List<String> arrKeyMenu = new ArrayList<>();
        arrKeyMenu.add("result");
        // Menu entries come only from the bundled propery_menu.json under the "result" key, never
        // from the server.
        List<Map<String, String>> list = ParentBusiness.dataListMenu(ParentBusiness.getJsonString(context, arrKeyMenu, "propery_menu.json"));
        MenuAdapter menuAdapter = new MenuAdapter(context, list, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View value) {
                if (ClickCheck.isFastClick()) {
                    //已经点击过了，什么都不做
                } else {
                    //第一次点击，所做处理
                    doQueryLevel("", village_id, 2, context, village_title);
                }
            }
        });
        properyMenu.setAdapter(menuAdapter);
        // Three equal columns, each a third of the app width; for example, 1080 gives columns 360
        // wide.
        properyMenu.setNumColumns(3);
        properyMenu.setColumnWidth(Utils.widthApp(context) / 3);
    }

    /* 物业公共收益统计 */
    private void subCount() {
        // Parsed only to supply the default "fund" when the server gave none.
        JSONObject jsonObject = JSON.parseObject(properyServiceContent);
        String[] keys = {"text_data"};
        int[] iDs = {R.id.text_data};
        // The server value stored by getDataDefult wins. Only when none was stored (null or empty)
        // is the "fund" key of the bundled default used.
        String fund = this.fund;
        if (TextUtils.isEmpty(fund)) {
            if (TextUtils.isEmpty(fund)) {
                fund = jsonObject.getString("fund");
            } else {
                fund = this.fund;
            }
        }
        // Turns the fund into one grid cell per character, left-padded with "0" cells up to seven.
        // For example, "1234" gives dValue 3 and the cells 0,0,0,1,2,3,4. A value longer than
        // seven makes dValue negative, so no padding is added and every character is still shown.
        char[] chars = fund.toCharArray();
        List<Map<String, Object>> datas = new ArrayList<>();
        int dValue = 7 - chars.length;
        if (dValue > 0) {
            for (int x = 0; x < dValue; x++) {
                Map<String, Object> map = new HashMap<>();
                map.put("text_data", "0");
                datas.add(map);
            }
        }

        for (int i = 0; i < chars.length; i++) {
            char eachChar = chars[i];
            Map<String, Object> map = new HashMap<>();
            map.put("text_data", "" + eachChar);
            datas.add(map);
        }
        // Each map's "text_data" value is bound to the R.id.text_data view in every cell.
        SimpleAdapter adapter = new SimpleAdapter(context, datas, R.layout.label_item_gridview2_layout, keys, iDs);
        gridviewCount01.setAdapter(adapter);
        gridviewCount01.setNumColumns(7);
        // Seven columns to match the seven padded digits; the width comes from the app width times
        // Utils.widthDefault, divided by 7.
        gridviewCount01.setColumnWidth((Utils.widthApp(context)*Utils.widthDefault) / 7);

        Utils.gridviewChange(gridviewCount01, context, 0, 80);

    }

    /* 缺失公示列表 */
    private void subProperyAnnouncement() {
        // Reads the properyannouncement block from the default content, not from the server reply.
        JSONObject jsonObject = JSON.parseObject(properyServiceContent);
        ProperyBusiness.context = context;
        List<Map<String, String>> list = new ArrayList<>();
        mRecyclerViewLackPublic.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewLackPublic.setHasFixedSize(true);
        // Nested scrolling is turned off so the list moves with the enclosing page rather than
        // scrolling on its own; the other lists below do the same.
        mRecyclerViewLackPublic.setNestedScrollingEnabled(false);
        LackPublicRecyclerAdapter adapter = new LackPublicRecyclerAdapter(context, new LackPublicRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ClickCheck.isFastClick()) {
                    //已经点击过了，什么都不做
                } else {
                    //第一次点击，所做处理
                    doQueryLevel("", village_id, 2, context, village_title);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }, 1);
        // The adapter is attached only when count is above zero and the parsed list is non-empty;
        // otherwise the RecyclerView is left with no adapter and shows nothing.
        if (Integer.parseInt(jsonObject.getJSONObject("properyannouncement").getString("count")) > 0) {
            list = ProperyBusiness.dataLackPublic(jsonObject.getString("properyannouncement"));
            if (list.size() > 0) {
                adapter.setData(list);
                mRecyclerViewLackPublic.setAdapter(adapter);
            }
        }
    }

    /* 报修 */
    private void subReportRepair() {
        JSONObject jsonObject = JSON.parseObject(properyServiceContent);
        ProperyBusiness.context = context;
        List<Map<String, String>> list = new ArrayList<>();
        mRecyclerViewRepairAdd.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewRepairAdd.setHasFixedSize(true);
        mRecyclerViewRepairAdd.setNestedScrollingEnabled(false);
        // Repair items get empty click handlers, so tapping one does nothing.
        ReportRepairRecyclerAdapter adapter = new ReportRepairRecyclerAdapter(context, new ReportRepairRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        if (Integer.parseInt(jsonObject.getJSONObject("properyservice").getString("count")) > 0) {
            list = ProperyBusiness.dataReportRepair(jsonObject.getString("properyservice"));
            if (list.size() > 0) {
                adapter.setData(list);
                mRecyclerViewRepairAdd.setAdapter(adapter);
            }
        }
    }

    /* 增值服务 */
    private void subValueAdd() {
        ProperyBusiness.context = context;
        List<String> key = new ArrayList<>();
        key.add("result");
        key.add("properyvalueadd");
        List<Map<String, String>> list = new ArrayList<>();
        // The asset fallback at result.properyvalueadd is read every time, before the count check
        // decides whether it is used.
        String dataJsonArrValueAdd = ProperyBusiness.getJsonString(context, key, "propery_service_home.json");
        JSONObject jsonObject = JSON.parseObject(properyServiceContent);
        // This block is keyed "Properyvalueadd" with a capital P. A count of 0 switches to the
        // propery_service_home.json asset, and any other count uses the default content.
        if (Integer.parseInt(jsonObject.getJSONObject("Properyvalueadd").getString("count")) == 0) {
            list = ProperyBusiness.dataValueAddList(dataJsonArrValueAdd);
        } else {
            list = ProperyBusiness.dataValueAddList(jsonObject.getString("Properyvalueadd"));
        }
        // Unlike the other lists, this one scrolls horizontally, and its adapter is always
        // attached, even when the list is empty.
        mRecyclerViewValueAdd.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewValueAdd.setHasFixedSize(true);
        mRecyclerViewValueAdd.setNestedScrollingEnabled(false);
        ValueAddRecyclerAdapter adapter = new ValueAddRecyclerAdapter(context, new ValueAddRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        adapter.setData(list);
        mRecyclerViewValueAdd.setAdapter(adapter);
    }

    /* 工作报告 */
    private void subReportWork() {
        JSONObject jsonObject = JSON.parseObject(properyServiceContent);
        ProperyBusiness.context = context;
        List<Map<String, String>> list = new ArrayList<>();
        mRecyclerViewWork.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewWork.setHasFixedSize(true);
        mRecyclerViewWork.setNestedScrollingEnabled(false);
        WorkReportRecyclerAdapter adapter = new WorkReportRecyclerAdapter(context, new WorkReportRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Uses the shared clickFast flag directly rather than isFastClick(). The first tap
                // sets the flag, and every later tap is ignored until onResume clears it.
                if (ClickCheck.clickFast) {
                    //已经点击过了，什么都不做
                } else {
                    ClickCheck.clickFast = true;//记录点击过
                    //第一次点击，所做处理
                    doQueryLevel("", village_id, 2, context, village_title);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        if (Integer.parseInt(jsonObject.getJSONObject("properyreport").getString("count")) > 0) {
            list = ProperyBusiness.dataWorkReportList(jsonObject.getString("properyreport"));
            if (list.size() > 0) {
                adapter.setData(list);
                mRecyclerViewWork.setAdapter(adapter);
            }
        }
    }

    /* 便民服务 */
    private void subConvenienceService() {
        JSONObject jsonObject = JSON.parseObject(properyServiceContent);
        ProperyBusiness.context = context;
        List<Map<String, String>> list = new ArrayList<>();
        mRecyclerViewConvenienceService.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewConvenienceService.setHasFixedSize(true);
        mRecyclerViewConvenienceService.setNestedScrollingEnabled(false);
        ConvenienceServiceRecyclerAdapter adapter = new ConvenienceServiceRecyclerAdapter(context, new ConvenienceServiceRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ClickCheck.isFastClick()) {
                    //已经点击过了，什么都不做
                } else {
                    //第一次点击，所做处理
                    doQueryLevel("", village_id, 2, context, village_title);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Same pattern as the other lists: the adapter is attached only for a positive count and a
        // non-empty parsed list.
        if (Integer.parseInt(jsonObject.getJSONObject("properyforvillageservice").getString("count")) > 0) {
            list = ProperyBusiness.dataConvenienceServiceList(jsonObject.getString("properyforvillageservice"));
            if (list.size() > 0) {
                adapter.setData(list);
                mRecyclerViewConvenienceService.setAdapter(adapter);
            }
        }
    }

    /* 默认数据 */
    private void getDataDefault() {
        // Loaded on every reply, so the sections always render from this bundled file.
        String assetJson = UtilTools.getAssetsFile(context, "propery_service_default.json");
        try {
            JSONObject jsonTest = JSON.parseObject(assetJson);
            // Only status "0" replaces the content and triggers rendering; any other status or a
            // parse failure leaves the screen as it was.
            if ("0".equals(jsonTest.getString("status"))) {
                properyServiceContent = jsonTest.getString("result");
                JSONObject jsonObject = jsonTest.getJSONObject("result");
                try {
                    // A missing properyvillage or vo block is swallowed and pv_id keeps its
                    // earlier value.
                    pv_id = jsonObject.getJSONObject("properyvillage").getJSONObject("vo").getString("pv_id");
                } catch (Exception e) {

                }
                // The management button gets its label and listener only when manager is "1";
                // otherwise it keeps whatever the layout gives it.
                if ("1".equals(jsonObject.getString("manager"))) {
                    topAdd.setText("管理");
                    topAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickCheck.isFastClick()) {
                                //已经点击过了，什么都不做
                            } else {
                                //第一次点击，所做处理
                                Intent propery_service_manage = new Intent(context, ProperyServiceManageActivity.class);
                                propery_service_manage.putExtra("village_id", village_id);
                                propery_service_manage.putExtra("pv_id", pv_id);
                                propery_service_manage.putExtra("village_title", village_title);
                                startActivity(propery_service_manage);
                            }
                        }
                    });
                }
                // Runs after properyServiceContent and pv_id are set, because each section parses
                // that field.
                mainLoyout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void mainLoyout() {
        // Each section has its own try block, so one failing section does not stop the rest. They
        // run in order: ad, lead, menu, fund, announcement, repair, value-add, work report,
        // convenience. The announcement catch discards its exception silently.
        try {
            adInit();//广告位
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            properysue();//小区负责人
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            subProperyMenu();//物业菜单
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            subCount();//物业公共收益
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            subProperyAnnouncement();//物业公示
        } catch (Exception e) {
        }
        try {
            subReportRepair();//物业报修
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            subValueAdd();//增值服务
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            subReportWork();//工作报告
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            subConvenienceService();//便民服务
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /* 请求 */
    private void getThead() {
        // The token comes from shared preferences and defaults to an empty string when none is
        // stored.
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        url = AppHttpOpenUrl.getUrl("Properyvillage/index");
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("token", ui_token);
        // The parameter map goes through AppHttpOpenUrl.setHashMap before being sent.
        HashMap<String, String> hashMap = AppHttpOpenUrl.setHashMap(map);
        // The reply comes back as a Message to mHandle, whose Bundle carries status, msg and data.
        UtilTools.doThead(mHandle, url, hashMap);
    }

    /**
     * A Handler made with no arguments binds to the looper of the thread that creates the
     * activity, so handleMessage runs where the views can be updated.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String upMsg = data.getString("msg");
            if ("0".equals(status)) {
                String strUp = data.getString("data");
                // Server fields are stored before getDataDefault runs below, so subCount and
                // properysue can see them during rendering.
                getDataDefult(strUp);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
            // Runs whatever the status, so the default content is shown even after the error
            // toast; the loading view is hidden afterwards.
            getDataDefault();
            emptyLayout.hide();
        }
    };

    private void getDataDefult(String strUp) {
        try {
            // A parse failure here is swallowed, and rendering still goes ahead with the defaults.
            JSONObject jsonObject = JSON.parseObject(strUp);
            // Fields are overwritten only when the server status is "0". A parse error or another
            // status leaves the earlier values, so fund stays empty on first load and subCount then
            // uses the default.
            if ("0".equals(jsonObject.getString("status"))) {
                JSONObject resultJson = jsonObject.getJSONObject("result");
                properyServiceContentContent = jsonObject.getString("result");
                fund = resultJson.getString("fund");
            }
        } catch (Exception e) {

        }
    }

}
