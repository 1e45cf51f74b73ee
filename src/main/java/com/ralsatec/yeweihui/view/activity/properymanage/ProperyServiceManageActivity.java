/*
 * Loads one JSON payload for a village from the server and fills every section of the
 * property-management screen from it. init reads the launch extras, wires the navigation buttons,
 * shows the loading view and calls getThead, which sends the request with mHandle as the reply
 * target. mHandle passes the reply to getData, which stores the "result" object as a string in
 * properyServiceContent, records whether the user is a manager, and calls mainLoyout. mainLoyout
 * then runs each section builder in turn, and each builder re-parses properyServiceContent. Item
 * taps save the item id in refreshId before calling doDialog, and onDataChange later uses
 * refreshId to drop that item from the matching adapter.
 */
package com.ralsatec.yeweihui.view.activity.properymanage;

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
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.propery.ConvenienceServiceRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.propery.LackPublicRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.propery.OaMainProperyMemberAdapter;
import com.ralsatec.yeweihui.adapter.propery.ReportRepairRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.propery.ValueAddRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.propery.WorkReportRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.sue.SueAdapter;
import com.ralsatec.yeweihui.adapter.villagerepair.VillagerepairListRecyclerAdapter;
import com.ralsatec.yeweihui.common.AppContext;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.presenter.ProperyBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.Villagerepair.VillagerepairTagActivity;
import com.ralsatec.yeweihui.view.activity.WebViewActivity;
import com.ralsatec.yeweihui.view.activity.propery.ProperyConvenienceServiceActivity;
import com.ralsatec.yeweihui.view.activity.propery.ProperyScoreListActivity;
import com.ralsatec.yeweihui.view.activity.propery.ProperyServiceLackPublicActivity;
import com.ralsatec.yeweihui.view.activity.propery.ProperySueViewActivity;
import com.ralsatec.yeweihui.view.activity.propery.ProperyValueAddServiceListActivity;
import com.ralsatec.yeweihui.view.activity.propery.ProperyWorkReportListActivity;
import com.ralsatec.yeweihui.view.activity.village.ProperyInstructionsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProperyServiceManageActivity extends OperationActivity
        implements com.ralsatec.yeweihui.interfaceModel.Callback {


    /**
     * The activity itself, assigned in onCreate before init runs; listeners, adapters and intents
     * all use it as their Context.
     */
    Context context;
    /**
     * Filled from the launch intent in init and passed on to every child screen; it is also the
     * only request parameter besides the token.
     */
    String village_id = "";
    String village_title = "";
    String pv_id = "";
    /**
     * Holds the "result" JSON of the last successful reply as text, and stays empty until then;
     * each section builder parses it again instead of sharing one parsed object.
     */
    String properyServiceContent = "";


    /**
     * These adapters are kept as fields so that onDataChange can reach them after a dialog
     * finishes; the builders replace them on every reload.
     */
    ValueAddRecyclerAdapter valueAddRecyclerAdapter;
    WorkReportRecyclerAdapter workReportRecyclerAdapter;
    ConvenienceServiceRecyclerAdapter convenienceServiceRecyclerAdapter;
    LackPublicRecyclerAdapter lackPublicRecyclerAdapter;
    ReportRepairRecyclerAdapter reportRepairRecyclerAdapter;

    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_content_tv)
    TextView titleContentTv;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;
    @BindView(R.id.ad_linear)
    LinearLayout adLinear;
    @BindView(R.id.gridview_manage_member_propery)
    MyGridView gridviewManage;
    @BindView(R.id.more_propery_member_btn)
    TextView moreProperyMemberBtn;
    @BindView(R.id.gridview_amount_propery_count)
    GridView gridviewAmountProperyCount;
    @BindView(R.id.more_lack_btn)
    TextView moreLackBtn;
    @BindView(R.id.mRecyclerView_lack_public)
    RecyclerView mRecyclerViewLackPublic;
    @BindView(R.id.more_repair_btn)
    TextView moreRepairBtn;
    @BindView(R.id.mRecyclerViewRepairAdd)
    RecyclerView mRecyclerViewRepairAdd;
    @BindView(R.id.more_serviceadd_btn)
    TextView moreServiceaddBtn;
    @BindView(R.id.mRecyclerViewValueAdd)
    RecyclerView mRecyclerViewValueAdd;
    @BindView(R.id.more_work_btn)
    TextView moreWorkBtn;
    @BindView(R.id.mRecyclerViewWork)
    RecyclerView mRecyclerViewWork;
    @BindView(R.id.mRecyclerViewConvenienceService)
    RecyclerView mRecyclerViewConvenienceService;
    @BindView(R.id.more_convenience_service_btn)
    TextView moreConvenienceServiceBtn;
    @BindView(R.id.village_sue_listView)
    ListView villageSueListView;
    @BindView(R.id.village_sue)
    LinearLayout villageSue;
    @BindView(R.id.top_add)
    Button topAdd;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.bga_refresh_Repairadd)
    BGARefreshLayout bgaRefreshRepairadd;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.apply_btn)
    Button applyBtn;

    /**
     * Set to true just before the first request, and set back to false both in the handler and at
     * the end of getData.
     */
    boolean doRequest = false;
    /**
     * Either "1" or "0", as decided in getData, and forwarded to child screens as the "isManager"
     * extra.
     */
    String isManage = "0";
    /**
     * Id of the item tapped most recently, taken from the tapped view's tag; onDataChange removes
     * the item with this id.
     */
    String refreshId = "0";

    @BindView(R.id.score_btn)
    Button scoreBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.propery_service_manage_layout);
        // Binding must come before init, because init and eventView use the bound views at once.
        ButterKnife.bind(this);
        context = this;
        init();
    }

    public void init() {
        Intent intent = getIntent();
        // If the intent exists but an extra is missing, getStringExtra returns null and replaces
        // the empty-string default of that field.
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            pv_id = intent.getStringExtra("pv_id");
            village_title = intent.getStringExtra("village_title");
        }
        eventView();

        // The error view's retry button sends the same request again; getData shows this error
        // view when parsing fails.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });
        // The loading view stays up until mHandle hides it, on success and on failure alike.
        emptyLayout.showLoading();
        doRequest = true;
        getThead();
        topTitle.setText("物业管理中心");
        // Hands this activity to the inherited setter as the Callback; onDataChange at the end of
        // this class is the method that callback interface requires.
        setCallback(this);
        operationContext = this;
    }

    /**
     * Each "more" button opens a list screen with the same four extras: village_id, pv_id,
     * village_title and the isManage flag under the key "isManager". The apply button differs and
     * sends only two extras.
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fast-click check drops repeated taps, so a double tap does not finish or
                // launch twice.
                if (ClickCheck.isFastClick()) return;
                finish();
            }
        });
        moreLackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick()) return;
                Intent intent1 = new Intent(context, ProperyServiceLackPublicActivity.class);
                intent1.putExtra("village_id", village_id);
                intent1.putExtra("pv_id", pv_id);
                intent1.putExtra("village_title", village_title);
                intent1.putExtra("isManager", isManage);
                startActivity(intent1);
            }
        });

        moreRepairBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick()) return;
                Intent intent1 = new Intent(context, VillagerepairTagActivity.class);
                intent1.putExtra("village_id", village_id);
                intent1.putExtra("pv_id", pv_id);
                intent1.putExtra("village_title", village_title);
                intent1.putExtra("isManager", isManage);
                startActivity(intent1);
            }
        });

        moreServiceaddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick()) return;
                Intent intent1 = new Intent(context, ProperyValueAddServiceListActivity.class);
                intent1.putExtra("village_id", village_id);
                intent1.putExtra("pv_id", pv_id);
                intent1.putExtra("village_title", village_title);
                intent1.putExtra("isManager", isManage);
                startActivity(intent1);
            }
        });

        moreWorkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick()) return;
                Intent intent1 = new Intent(context, ProperyWorkReportListActivity.class);
                intent1.putExtra("village_id", village_id);
                intent1.putExtra("pv_id", pv_id);
                intent1.putExtra("village_title", village_title);
                intent1.putExtra("isManager", isManage);
                startActivity(intent1);
            }
        });

        moreConvenienceServiceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick()) return;
                Intent intent1 = new Intent(context, ProperyConvenienceServiceActivity.class);
                intent1.putExtra("village_id", village_id);
                intent1.putExtra("pv_id", pv_id);
                intent1.putExtra("village_title", village_title);
                intent1.putExtra("isManager", isManage);
                startActivity(intent1);
            }
        });

        moreProperyMemberBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick()) return;
                Intent intent1 = new Intent(context, POaManageMemberActivity.class);
                intent1.putExtra("village_id", village_id);
                intent1.putExtra("pv_id", pv_id);
                intent1.putExtra("village_title", village_title);
                intent1.putExtra("isManager", isManage);
                startActivity(intent1);
            }
        });

        // Unlike the other buttons, this one has no fast-click check and sends no pv_id or manager
        // flag.
        applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(context, ProperyInstructionsActivity.class);
                intent1.putExtra("village_id", village_id);
                intent1.putExtra("village_title", village_title);
                startActivity(intent1);
            }
        });
    }


    /**
     * Builds the banner pages from the "ad" object, with one ImageView per entry in "list" loaded
     * from its "path_pic". Every path that yields no images adds a single default page, so the
     * banner never receives an empty list.
     */
    private void adInit() {
        final List<View> views = new ArrayList<>();
        try {
            JSONObject jsonObject = JSON.parseObject(properyServiceContent);
            jsonObject = jsonObject.getJSONObject("ad");
            // Integer.parseInt throws on a missing or non-numeric "count"; the catch below then
            // falls back to the default page.
            if (Integer.parseInt(jsonObject.getString("count")) > 0) {
                if (jsonObject != null) {
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    if (jsonArray.size() > 0) {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            ImageView imageView = new ImageView(context);
                            // Picasso shows the no_pic image while loading and also when loading
                            // fails, so a bad URL still leaves a page in place.
                            Picasso.with(context).load(obj.getString("path_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(imageView);
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            views.add(imageView);
                        }
                    } else {

                        views.add(UtilTools.getPageView(R.mipmap.ad_propery_home_05, context));
                    }
                } else {
                    views.add(UtilTools.getPageView(R.mipmap.ad_propery_home_05, context));
                }
            } else {

                views.add(UtilTools.getPageView(R.mipmap.ad_propery_home_05, context));
            }
        } catch (Exception e) {
            // Any parsing error lands here, so a bad "ad" section still shows one default page.
            views.add(UtilTools.getPageView(R.mipmap.ad_propery_home_05, context));
        }
        bannerAd.setData(views);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // The click handler parses the content again at click time. When only the default
                // page is shown and "list" is empty, position 0 is not below size 0, so the tap
                // does nothing.
                JSONObject jsonObject = JSON.parseObject(properyServiceContent);
                JSONObject ad = jsonObject.getJSONObject("ad");
                JSONArray jsonArray = ad == null ? null : ad.getJSONArray("list");
                if (jsonArray != null && position < jsonArray.size()) {
                    JSONObject obj = jsonArray.getJSONObject(position);
                    // Only entries with a non-empty "ad_url" open the web view; other pages ignore
                    // taps.
                    if (obj.getString("ad_url") != null && !TextUtils.isEmpty(obj.getString("ad_url"))) {
                        String url = obj.getString("ad_url");
                        Intent intent4 = new Intent(context, WebViewActivity.class);
                        intent4.putExtra("url", url);
                        intent4.putExtra("title", "详情");
                        startActivity(intent4);
                    }
                }
            }
        });

        // Passes the banner and the fixed 768 and 300 values to the shared helper after the data
        // and the delegate are set.
        Utils.bgaBannerChange(bannerAd, context, 768, 300);
    }


    /**
     * Fills the member grid from "properymember". When its "count" is 0, the grid gets an empty
     * list rather than being skipped.
     */
    private void getMainMember() {
        JSONObject jsonObject = JSON.parseObject(properyServiceContent);
        JSONObject properymember = jsonObject.getJSONObject("properymember");
        List<Map<String, String>> dataList = new ArrayList<>();
        if (Integer.parseInt(properymember.getString("count")) > 0) {
            dataList = ParentBusiness.dataMakeJsonToArray(jsonObject.getString("properymember"), "list");
        }
        // The member click callback is empty, so tapping a member does nothing on this screen.
        OaMainProperyMemberAdapter oaMainProperyMemberAdapter = new OaMainProperyMemberAdapter(context, dataList, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {

            }
        });
        gridviewManage.setAdapter(oaMainProperyMemberAdapter);
        gridviewManage.setNumColumns(5);
        // Each of the 5 columns gets a fifth of the app width; for example, a width of 1080 gives
        // columns 216 wide.
        gridviewManage.setColumnWidth(Utils.widthApp(context) / 5);
        oaMainProperyMemberAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the "fund" string one character per cell in a 7-column grid, padded on the left with
     * "0" cells up to seven.
     */
    private void subCount() {
        JSONObject jsonObject = JSON.parseObject(properyServiceContent);
        String fund = jsonObject.getString("fund");
        String[] from = {"text_data"};
        int[] to = {R.id.text_data};
        char[] amount = fund.toCharArray();
        List<Map<String, String>> haveData = new ArrayList<Map<String, String>>();
        // For fund "1234", the length is 4 and the placeholder count is 3, so the cells read
        // 0,0,0,1,2,3,4. For a string longer than 7, the placeholder count is negative, no padding
        // is added, and the extra characters wrap onto a second row.
        int palceHolder = 7 - amount.length;
        if (palceHolder > 0) {
            for (int i = 0; i < palceHolder; i++) {
                Map<String, String> map = new HashMap<>();
                map.put("text_data", "0");
                haveData.add(map);
            }
        }
        for (int j = 0; j < amount.length; j++) {
            Map<String, String> map = new HashMap<>();
            map.put("text_data", amount[j] + "");
            haveData.add(map);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(context, haveData, R.layout.label_item_gridview2_layout, from, to);
        gridviewAmountProperyCount.setAdapter(simpleAdapter);
        gridviewAmountProperyCount.setNumColumns(7);
        // The column width is a tenth of the app width even though there are 7 columns; the helper
        // call below then sizes the grid using the full width and 80.
        gridviewAmountProperyCount.setColumnWidth(Utils.widthApp(context) / 10);
        Utils.gridviewChange(gridviewAmountProperyCount, context, Utils.widthApp(context), 80);
    }

    /**
     * Lists announcements from "properyannouncement" in a vertical list that does not scroll on
     * its own, so it scrolls with the outer page.
     */
    private void subProperyAnnouncement() {
        JSONObject jsonObject = JSON.parseObject(properyServiceContent);
        ProperyBusiness.context = context;
        List<Map<String, String>> data = new ArrayList<>();
        mRecyclerViewLackPublic.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewLackPublic.setHasFixedSize(true);
        mRecyclerViewLackPublic.setNestedScrollingEnabled(false);
        lackPublicRecyclerAdapter = new LackPublicRecyclerAdapter(context, new LackPublicRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Announcement taps only pass the fast-click check and then do nothing.
                if (ClickCheck.isFastClick()) return;
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }, 0);
        JSONObject obj = jsonObject.getJSONObject("properyannouncement");
        // The adapter is attached only when "count" is positive and the parsed list is non-empty;
        // otherwise the RecyclerView keeps whatever adapter it had before.
        if (Integer.parseInt(obj.getString("count")) > 0) {
            List<Map<String, String>> dataList = ProperyBusiness.dataLackPublic(jsonObject.getString("properyannouncement"));
            if (dataList.size() > 0) {
                lackPublicRecyclerAdapter.setData(dataList);
                mRecyclerViewLackPublic.setAdapter(lackPublicRecyclerAdapter);
            }
        }
    }

    /**
     * Lists repair records from "properyservice". Tapping an item only shows a short toast, so
     * these records cannot be acted on from this screen.
     */
    private void subReportRepair() {
        JSONObject jsonObject = JSON.parseObject(properyServiceContent);
        ProperyBusiness.context = context;
        List<Map<String, String>> data = new ArrayList<>();
        mRecyclerViewRepairAdd.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewRepairAdd.setHasFixedSize(true);
        mRecyclerViewRepairAdd.setNestedScrollingEnabled(false);
        VillagerepairListRecyclerAdapter villagerepairListRecyclerAdapter = new VillagerepairListRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                String id = v.getTag().toString();
                Toast.makeText(context, "只支持pc端操作", Toast.LENGTH_SHORT).show();
            }
        }, 0);
        JSONObject obj = jsonObject.getJSONObject("properyservice");
        if (Integer.parseInt(obj.getString("count")) > 0) {
            List<Map<String, String>> dataList = ProperyBusiness.dataReportRepair(jsonObject.getString("properyservice"));
            if (dataList.size() > 0) {
                villagerepairListRecyclerAdapter.setData(dataList);
                mRecyclerViewRepairAdd.setAdapter(villagerepairListRecyclerAdapter);
            }
        }
    }

    /**
     * Value-added service orders from "properyvalueadd" are shown in a horizontal list, unlike the
     * other sections, which are vertical.
     */
    private void subValueAdd() {
        ProperyBusiness.context = context;
        List<Map<String, String>> data = new ArrayList<>();
        JSONObject jsonObject = JSON.parseObject(properyServiceContent);
        JSONObject orderCount = jsonObject.getJSONObject("properyvalueadd");
        mRecyclerViewValueAdd.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewValueAdd.setHasFixedSize(true);
        mRecyclerViewValueAdd.setNestedScrollingEnabled(false);
        valueAddRecyclerAdapter = new ValueAddRecyclerAdapter(context, new ValueAddRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ClickCheck.isFastClick()) return;
                // getData sets the global manager value to "-1" for non-managers, so those users
                // get a no-permission toast and no dialog.
                if ("-1".equals(AppContext.getInstance().getManager())) {
                    Toast.makeText(context, "没有权限", Toast.LENGTH_LONG).show();
                    return;
                }
                String id = view.getTag().toString();
                // The id is saved before doDialog so that onDataChange can remove this item
                // afterwards; the mode 3 passed here is the same value as the "3" case there.
                refreshId = id;
                doDialog(id, village_id, 3);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });


        // This section has no check that the list is non-empty: the adapter is attached whenever
        // "count" is positive.
        if (Integer.parseInt(orderCount.getString("count")) > 0) {
            List<Map<String, String>> dataList = ParentBusiness.dataMakeJsonToArray(jsonObject.getString("properyvalueadd"), "list");
            valueAddRecyclerAdapter.setData(dataList);
            mRecyclerViewValueAdd.setAdapter(valueAddRecyclerAdapter);
        }
    }

    /**
     * Lists work reports from "properyreport". Taps open dialog mode 4, matching the "4" case in
     * onDataChange.
     */
    private void subReportWork() {
        JSONObject jsonObject = JSON.parseObject(properyServiceContent);
        ProperyBusiness.context = context;
        List<Map<String, String>> data = new ArrayList<>();
        mRecyclerViewWork.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewWork.setHasFixedSize(true);
        mRecyclerViewWork.setNestedScrollingEnabled(false);
        workReportRecyclerAdapter = new WorkReportRecyclerAdapter(context, new WorkReportRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String id = view.getTag().toString();
                // refreshId is updated before the permission check, so even a tap that is refused
                // replaces the saved id.
                refreshId = id;
                if ("-1".equals(AppContext.getInstance().getManager())) {
                    Toast.makeText(context, "没有权限", Toast.LENGTH_LONG).show();
                    return;
                }
                // Only taps coming from the line_click view open the dialog; taps from other views
                // in the item fall through silently.
                switch (view.getId()) {
                    case R.id.line_click:
                        doDialog(id, village_id, 4);
                        break;
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });


        JSONObject obj = jsonObject.getJSONObject("properyreport");
        if (Integer.parseInt(obj.getString("count")) > 0) {
            List<Map<String, String>> dataList = ProperyBusiness.dataWorkReportList(jsonObject.getString("properyreport"));
            if (dataList.size() > 0) {
                workReportRecyclerAdapter.setData(dataList);
                mRecyclerViewWork.setAdapter(workReportRecyclerAdapter);
            }
        }
    }

    /**
     * Lists convenience services from "properyforvillageservice". Dialog mode 5 matches the "5"
     * case in onDataChange.
     */
    private void subConvenienceService() {
        JSONObject jsonObject = JSON.parseObject(properyServiceContent);
        ProperyBusiness.context = context;
        List<Map<String, String>> data = new ArrayList<>();
        mRecyclerViewConvenienceService.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewConvenienceService.setHasFixedSize(true);
        mRecyclerViewConvenienceService.setNestedScrollingEnabled(false);
        convenienceServiceRecyclerAdapter = new ConvenienceServiceRecyclerAdapter(context, new ConvenienceServiceRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String id = view.getTag().toString();
                refreshId = id;
                switch (view.getId()) {
                    case R.id.line_click:
                        // Here the permission check sits inside the line_click case, so taps on
                        // other views skip it and simply do nothing.
                        if ("-1".equals(AppContext.getInstance().getManager())) {
                            Toast.makeText(context, "没有权限", Toast.LENGTH_LONG).show();
                            return;
                        }
                        doDialog(id, village_id, 5);
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        JSONObject obj = jsonObject.getJSONObject("properyforvillageservice");
        if (Integer.parseInt(obj.getString("count")) > 0) {
            List<Map<String, String>> dataList = ProperyBusiness.dataConvenienceServiceList(jsonObject.getString("properyforvillageservice"));
            if (dataList.size() > 0) {
                convenienceServiceRecyclerAdapter.setData(dataList);
                mRecyclerViewConvenienceService.setAdapter(convenienceServiceRecyclerAdapter);
            }
        }
    }


    /**
     * Builds the request from village_id and the "ui_token" stored in preferences, which defaults
     * to "" when absent. AppHttpOpenUrl.setHashMap turns this into the final parameter map, and
     * UtilTools.doThead is given mHandle, which reads "status", "msg" and "data" from the reply's
     * Bundle.
     */
    private void getThead() {
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        String url = AppHttpOpenUrl.getUrl("ProperyvillageManage/indexArea");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("village_id", village_id);
        hashMap.put("token", ui_token);
        HashMap<String, String> realHashMap = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.doThead(mHandle, url, realHashMap);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates this activity, so
     * handleMessage runs on the UI thread and can touch the views.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading view is hidden before the status is checked, so a failed reply leaves
            // the content area visible with only a toast.
            emptyLayout.hide();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String msgString = b.getString("msg");
            // A "status" of "0" here means the transport succeeded; getData then checks a second
            // "status" inside the JSON body.
            if ("0".equals(status)) {
                String data = b.getString("data");
                getData(data);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
            doRequest = false;
        }
    };

    /**
     * Returns early on empty data. Any exception thrown while parsing, or in any section builder
     * reached through mainLoyout, is caught here and shows the error view with its retry button.
     */
    private void getData(String data) {
        if (TextUtils.isEmpty(data)) return;
        try {
            JSONObject jsonObject = JSON.parseObject(data);
            if ("0".equals(jsonObject.getString("status"))) {
                String jsonString = jsonObject.getString("result");
                // The content is stored before mainLoyout runs, because every section builder
                // reads properyServiceContent rather than taking a parameter.
                properyServiceContent = jsonString;
                jsonObject = jsonObject.getJSONObject("result");
                // When "manager" is "1", isManage becomes "1" and the app-wide manager value "0".
                // Any other value, including a missing one, gives isManage "0" and the app-wide
                // value "-1", which the item click handlers test for.
                if ("1".equals(jsonObject.getString("manager"))) {
                    isManage = "1";
                    AppContext.getInstance().setManager("0");
                } else {
                    isManage = "0";
                    AppContext.getInstance().setManager("-1");
                }
                mainLoyout();
            }
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
        }
        doRequest = false;
    }

    /**
     * Fills the complaint list from "properysue" after ProperyBusiness.properySueAdd processes the
     * rows. A tap opens the detail screen, with the tapped view's tag passed as "ps_id".
     */
    private void properysue() {
        List<Map<String, String>> dataList = new ArrayList<>();
        JSONObject jsonObject = JSON.parseObject(properyServiceContent);
        JSONObject properySue = jsonObject.getJSONObject("properysue");
        if (Integer.parseInt(properySue.getString("count")) > 0) {
            dataList = ParentBusiness.dataMakeJsonToArray(jsonObject.getString("properysue"), "list");
            dataList = ProperyBusiness.properySueAdd(dataList);
        }

        SueAdapter sueAdapter = new SueAdapter(context, dataList, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                String id = v.getTag().toString();
                if (ClickCheck.isFastClick()) return;

                Intent intent = new Intent(context, ProperySueViewActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("ps_id", id);
                startActivity(intent);
            }
        });

        villageSueListView.setAdapter(sueAdapter);
        sueAdapter.notifyDataSetChanged();
        // The shared helper is called after the adapter is set, so it works on the filled list.
        Utils.changeList(villageSueListView, sueAdapter);
    }

    /**
     * 主体内容
     */
    private void mainLoyout() {
        // The banner runs in its own try block, so a banner failure does not stop the other
        // sections. The remaining builders run in order, and the first one that throws skips all
        // those after it; getData's catch then shows the error view.
        try {
            adInit();
        } catch (Exception e) {
        }
        getMainMember();
        subCount();
        subProperyAnnouncement();
        subReportRepair();
        subValueAdd();
        subReportWork();
        subConvenienceService();
        properysue();
        scoreLayout();
    }


    /**
     * Shows the "score" from properyvillage.vo as the button text after a fixed prefix; the button
     * opens the score list for this village.
     */
    private void scoreLayout() {
        JSONObject jsonObject = JSON.parseObject(properyServiceContent);
        JSONObject obj = jsonObject.getJSONObject("properyvillage");
        // This assumes "properyvillage" and its "vo" object are present; a missing one throws, and
        // getData's catch handles it.
        obj = obj.getJSONObject("vo");
        scoreBtn.setText("总得到积分" + obj.getString("score"));
        scoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(context, ProperyScoreListActivity.class);
                intent1.putExtra("village_id", village_id);
                startActivity(intent1);
            }
        });
    }

    @Override
    public void onDataChange(String name) {
        // The name selects which adapter loses the item with id refreshId: "1" for announcements,
        // "2" for repairs, "3" for value-added services, "4" for work reports and "5" for
        // convenience services. Any other name is ignored.
        switch (name) {
            case "1":
                lackPublicRecyclerAdapter.deleteRefreshData(refreshId);
                break;
            case "2":
                reportRepairRecyclerAdapter.deleteRefreshData(refreshId);
                break;
            case "3":
                valueAddRecyclerAdapter.deleteRefreshData(refreshId);
                break;
            case "4":
                workReportRecyclerAdapter.deleteRefreshData(refreshId);
                break;
            case "5":
                convenienceServiceRecyclerAdapter.deleteRefreshData(refreshId);
                break;
        }
    }
}
