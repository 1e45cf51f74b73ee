/*
 * Shows a community-service screen: a paged list of service entries with an ad banner as the list
 * header, both loaded from the Streetservice/index endpoint. onCreate reads the village and gov
 * ids, builds the list and banner in initRefresh, then requests page 1 through getThead. The reply
 * reaches handler, goes through getData, and mainLayout fills the list with streetserviceData and
 * the banner with adInit. The fields p and pagecount track paging and are shared by the request
 * builder, the refresh delegate and the list filler. Tapping a row opens
 * ShowStreetserviceActivity, and tapping an ad with a usable link opens WebViewActivity.
 */
package com.ralsatec.yeweihui.view.activity.Streetservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.streetservice.StreetServiceListRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.WebViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 街道办事处主页
 */

public class StreetserviceActivity extends BaseActivity {


    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.top_add)
    ImageButton topAdd;

    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * 部件
     */
    private DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    /**
     * Created in initRefresh; streetserviceData clears it and passes it each page of rows, and it
     * also carries the banner header view.
     */
    private StreetServiceListRecyclerAdapter streetServiceListRecyclerAdapter;
    private BGAMoocStyleRefreshViewHolder refreshViewHolder;
    /**
     * Service section of the header; streetserviceData makes it visible when the reply has at
     * least one entry.
     */
    RelativeLayout rl_service;

    /**
     * 变量
     */

    private String village_id = "";
    private String village_title;
    private String gov_id = "";

    /**
     * Page currently requested, starting at 1; getThead sends it, the refresh delegate resets or
     * increments it, and streetserviceData clears the list when it is at most 1.
     */
    private int p = 0;
    /**
     * Total page count from the last reply; while it stays 0, no load-more request is made.
     */
    private int pagecount = 0;
    private String url = "";

    /**
     * Raw JSON text of the reply's ad and streetservice sections, kept by getData so adInit and
     * streetserviceData can parse them.
     */
    private String adString = "";
    private String streetserviceString = "";

    /**
     * Ad entries from the last parsed ad list; the banner click handler indexes into it by
     * position, so it stays null while only placeholder pages are shown.
     */
    JSONArray arrayAdList = null;
    BGABanner bannerAd;
    private Context context;
    View view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streetservice_fragment_layout);
        ButterKnife.bind(this);
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            // Only village_title keeps its intent value; the try block below replaces village_id
            // and gov_id with stored preferences unless reading them throws.
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
            gov_id = intent.getStringExtra("gov_id");

        }
        try {
            gov_id = SharedPreferences.getInstance().getString("gov_id", "");
            // The toast appears only for a null value, not for the empty default.
            if (gov_id == null) {
                Toast.makeText(context, "请求不到街道办信息", Toast.LENGTH_SHORT).show();
            }
            village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must run before the first request, because it creates the adapter, bannerAd and
        // rl_service that the reply handling writes to.
        initRefresh();


        p = 1;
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
     * 数据请求
     */
    private void getThead() {
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        // With no village id no request is sent, so handler never runs and the list and banner
        // stay as first built.
        if (!TextUtils.isEmpty(village_id)) {
            // Example: village_id 12 and p 2 give the path /village_id/12/p/2/isMy/0, appended
            // after the token segment.
            String methodStr = "/village_id/" + village_id;
            methodStr = methodStr + "/p/" + p;
            methodStr = methodStr + "/isMy/" + 0;
            url = AppHttpOpenUrl.getUrl("Streetservice/index", "/token/" + ui_token + methodStr);
            UtilTools.doThead(handler, url);
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");

            // Status is compared as the string "0", so a missing status also counts as failure and
            // shows the reply's msg as an error.
            if (!"0".equals(status)) {
                emptyLayout.showError(R.drawable.ic_error, message);

            } else {
                String json = bundle.getString("data");
                getData(json);
            }
        }
    };

    private void getData(String json) {
        JSONObject jsonObject = JSON.parseObject(json);
        // A second status inside the JSON body is checked as well; it must be a numeric string for
        // parseInt, and a non-zero value shows the empty state instead of data.
        if (Integer.parseInt(jsonObject.getString("status")) == 0) {
            jsonObject = jsonObject.getJSONObject("result");
            adString = jsonObject.getString("ad");
            streetserviceString = jsonObject.getString("streetservice");
            mainLayout();
        } else {
            emptyLayout.showEmpty();
        }
    }

    private void mainLayout() {
        // The list is filled before the banner; both read strings that getData has just set.
        streetserviceData();
        adInit();
    }


    private void adInit() {
        List<View> listads = new ArrayList<View>();
        // The banner always gets at least one page: a placeholder is added when the ad string is
        // empty, when count is not above 0, or when the list is empty.
        if (!TextUtils.isEmpty(adString)) {
            try {
                JSONObject json_ad = JSON.parseObject(adString);
                if (Integer.parseInt(json_ad.getString("count")) > 0) {
                    arrayAdList = json_ad.getJSONArray("list");


                    for (int i = 0; i < arrayAdList.size(); i++) {
                        JSONObject jsonObject = arrayAdList.getJSONObject(i);
                        ImageView image = new ImageView(context);
                        image.setScaleType(ImageView.ScaleType.FIT_XY);
                        Picasso.with(context).load(jsonObject.getString("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(image);
                        listads.add(image);
                    }
                    if (arrayAdList.size() == 0) {
                        listads.add(UtilTools.getPageView(R.mipmap.no_pic, context));
                    }
                } else {
                    listads.add(UtilTools.getPageView(R.mipmap.no_pic, context));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            listads.add(UtilTools.getPageView(R.mipmap.no_pic, context));
        }


        bannerAd.setData(listads);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {

            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // The bounds check keeps taps on placeholder pages, or on positions beyond the
                // current ad list, from doing anything.
                if (arrayAdList != null && position < arrayAdList.size()) {
                    JSONObject jsonObject = arrayAdList.getJSONObject(position);
                    // Ads whose ad_url is null, empty or "#" are not clickable.
                    if (!(jsonObject.getString("ad_url") == null || TextUtils.isEmpty(jsonObject.getString("ad_url")) || "#".equals(jsonObject.getString("ad_url")))) {
                        // A shared flag blocks a second quick tap: it is set before the web view
                        // is started, and while it is true taps return at once.
                        if (ClickCheck.clickFast) {
                            return;
                        }
                        ClickCheck.clickFast = true;
                        String url = jsonObject.getString("ad_url") ;
                        Intent intent = new Intent(StreetserviceActivity.this.context, WebViewActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", "详情");
                        startActivity(intent);
                    }
                }
            }
        });
        Utils.bgaBannerChange(bannerAd, context, 768, 300);
    }

    private void initRefresh() {
        // The loading-more text below is what the footer shows while a next page is being fetched.
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        //获取BGARefreshView 加载行为管理器 本控件封装了javaBean
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        //获取recycleview 的 LinearLayoutManager ,两种类型，纵向和横向
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        //recycleview ItemView不改变高度
        mRecyclerView.setHasFixedSize(true);
        //recycleview 禁止滚动，使得在scrollview中完全显示
        mRecyclerView.setNestedScrollingEnabled(false);
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down always restarts from page 1; endRefreshing runs right after the
                // request is sent, not when the reply arrives.
                p = 1;
                getThead();
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Example: with p 2 and pagecount 3, p becomes 3 and that page is requested; at p
                // 3 the call returns false, so no further page is loaded.
                if (p < pagecount) {
                    p++;
                    getThead();
                    // Returning true keeps the layout in the loading-more state until
                    // streetserviceData calls endLoadingMore for the reply.
                    return true;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });


        streetServiceListRecyclerAdapter = new StreetServiceListRecyclerAdapter(context,
                new ViewBtnClickInterface() {
                    @Override
                    public void clickResult(View view) {
                        // The clicked view's tag must hold the service id; toString on a missing
                        // tag would throw.
                        String ss_id = view.getTag().toString();
                        Intent it = new Intent(StreetserviceActivity.this.context,ShowStreetserviceActivity.class);
                        it.putExtra("ss_id",ss_id);
                        it.putExtra("gov_id",gov_id);
                        it.putExtra("village_id",village_id);
                        startActivity(it);
                    }
                }
        );
        // The banner header is inflated once; bannerAd and rl_service are looked up inside it so
        // adInit and streetserviceData can update it on every reply.
        View headView = LayoutInflater.from(context).inflate(R.layout.ad_layout,   null);
        streetServiceListRecyclerAdapter.setHeaderView(headView);
        bannerAd = (BGABanner) headView.findViewById(R.id.bannerAd);
        rl_service = (RelativeLayout) headView.findViewById(R.id.rl_service);
        mRecyclerView.setAdapter(streetServiceListRecyclerAdapter);


    }

    /**
     * 街道服务数据
     */

    private void streetserviceData() {
        JSONObject jsonObjectCount = JSON.parseObject(streetserviceString);
        // The count decides between filling the list and showing the empty state.
        if (Integer.parseInt(jsonObjectCount.getString("count")) > 0) {
            rl_service.setVisibility(View.VISIBLE);
            List<Map<String, String>> info_list = new ArrayList<Map<String, String>>();
            info_list = ParentBusiness.dataMakeJsonToArray(streetserviceString, "list");
            // The adapter is cleared only for page 1, so a refresh starts from an empty list while
            // later pages are passed to setData without clearing first.
            if (p <= 1) {
                streetServiceListRecyclerAdapter.clear();
            }
            streetServiceListRecyclerAdapter.setData(info_list);
            // pagecount is refreshed from every successful reply, so the load-more limit follows
            // the server's latest total.
            pagecount = Integer.parseInt(jsonObjectCount.getString("pagecount"));
            if (bgaRefresh.isLoadingMore()) {
                bgaRefresh.endLoadingMore();
            }
        } else {
            // An empty reply clears every row, including pages loaded earlier, before showing the
            // empty view.
            streetServiceListRecyclerAdapter.clear();
            emptyLayout.showEmpty();
        }
    }
}
