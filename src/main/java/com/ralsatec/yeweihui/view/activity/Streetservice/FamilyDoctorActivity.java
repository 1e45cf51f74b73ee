/*
 * Shows a paged list of family-doctor service entries for the current community, with an ad banner
 * as the list header. onCreate sets up the refresh layout, list and header through initRefresh,
 * then requests page 1 through getThead. The response comes back to handler, which passes the JSON
 * to getData; mainLayout then fills the list from the streetservice part and the banner from the
 * ad part. Pull-down resets the page to 1, and pull-up advances it while it is below pagecount.
 * Tapping a row opens FamilyDoctorDetailActivity.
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
import com.ralsatec.yeweihui.adapter.streetservice.FamilyDoctorRecyclerAdapter;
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
 * 家庭医生列表
 */
public class FamilyDoctorActivity extends BaseActivity {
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
    @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;

    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    private Context context;
    private BGAMoocStyleRefreshViewHolder refreshViewHolder;

    /*adapter*/
    private FamilyDoctorRecyclerAdapter familyDoctorRecyclerAdapter;


    /*ad广告图片*/
    BGABanner bannerAd;
    RelativeLayout rl_service;
    View view;

    JSONArray arrayAdList = null;


    private String village_id = ""; // 社区ID
    private String village_title;   // 社区名称
    private String gov_id = "";     // 街道办ID


    /**
     * Current 1-based page number sent to the server; it is set to 1 before the first request and
     * on every pull-down.
     */
    private int p = 0;
    /**
     * Total page count from the last successful list response; it starts at 0, so pull-up does
     * nothing until a page with entries has loaded.
     */
    private int pagecount = 0;   //　最大页码数

    private String url = "";

    /**
     * Raw JSON text of the result's ad and streetservice parts, stored by getData and read by
     * mainLayout.
     */
    private String adString = "";
    private String streetserviceString = "";

    private DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streetservice_fragment_layout);

        ButterKnife.bind(this);

        context = this;

        // The intent's village_id and gov_id are overwritten below by stored preferences; only
        // village_title keeps its intent value.
        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
            gov_id = intent.getStringExtra("gov_id");
        }

        try {
            // 获取街道办ID
            gov_id = SharedPreferences.getInstance().getString("gov_id", "");
            if (gov_id == null) {
                Toast.makeText(context, "请求不到街道办信息", Toast.LENGTH_SHORT).show();
            }
            //获取社区ID
            village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 初始化刷新控件
        initRefresh();
        p = 1;
        //加载数据
        getThead();

        topTitle.setText("家庭医生");

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }



    private void getThead() {
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        // With no community ID no request is made, and the screen stays as laid out.
        if (!TextUtils.isEmpty(village_id)) {
            String url_param = "/village_id/" + village_id;
            // For example, token "abc", village "12" and page 2 give the path
            // "/token/abc/village_id/12/p/2/isMy/0".
            url_param += "/p/" + p;

            url_param += "/isMy/0";

            url = AppHttpOpenUrl.getUrl("Streetservice/index", "/token/" + token + url_param);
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
            // The bundle status "0" marks a successful transport, and its data is then parsed. Any
            // other status shows msg in the error layout and stops a running load-more animation,
            // so it does not spin forever.
            if ("0".equals(status)) {
                String jsonString = bundle.getString("data");
                getData(jsonString);
            } else {
                emptyLayout.showError(R.drawable.ic_error, message);
                if (bgaRefresh.isLoadingMore()) {
                    bgaRefresh.endLoadingMore();
                }
            }
        }
    };

    private void getData(String jsonString) {
        JSONObject jsonObject = JSON.parseObject(jsonString);
        String status = jsonObject.getString("status");
        // The payload carries its own status, which must be a numeric string. 0 means success, and
        // any other value shows the empty layout.
        if (Integer.parseInt(status) == 0) {
            JSONObject jsonObject2 = jsonObject.getJSONObject("result");
            adString = jsonObject2.getString("ad");
            streetserviceString = jsonObject2.getString("streetservice");

            mainLayout();
        } else {
            emptyLayout.showEmpty();
        }
    }

    private void mainLayout() {
        streetserviceData();
        adInit();
    }

    private void adInit() {
        //广告连接
        List<View> viewList = new ArrayList<>();

        // Each path below adds a single no_pic placeholder page when there are no ads: an empty ad
        // string, a count of 0, or an empty list.
        if (!TextUtils.isEmpty(adString)) {
            try {
                JSONObject jsonObject = JSON.parseObject(adString);
                if (Integer.parseInt(jsonObject.getString("count")) > 0) {
                    arrayAdList = jsonObject.getJSONArray("list");

                    for (int i = 0; i < arrayAdList.size(); i++) {
                        JSONObject jsonObjectAD = arrayAdList.getJSONObject(i);
                        ImageView picIcon = new ImageView(context);
                        picIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                        Picasso.with(context)
                                .load(jsonObjectAD.getString("top_pic"))
                                .placeholder(R.mipmap.no_pic)
                                .error(R.mipmap.no_pic)
                                .into(picIcon);
                        viewList.add(picIcon);
                    }
                    if (arrayAdList.size() == 0) {
                        viewList.add(UtilTools.getPageView(R.mipmap.no_pic, context));
                    }
                } else {
                    viewList.add(UtilTools.getPageView(R.mipmap.no_pic, context));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            viewList.add(UtilTools.getPageView(R.mipmap.no_pic, context));
        }

        bannerAd.setData(viewList);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // The bounds check keeps taps on placeholder pages, which have no matching list
                // entry, from reading past arrayAdList.
                if (arrayAdList != null && position < arrayAdList.size()) {
                    JSONObject object = arrayAdList.getJSONObject(position);
                    // Only real links open; null, empty and "#" URLs are ignored.
                    if (object.getString("ad_url") != null && !TextUtils.isEmpty(object.getString("ad_url")) && !"#".equals(object.getString("ad_url"))) {
                        // 防止重复点击
                        if (ClickCheck.clickFast) {
                            return;
                        }
                        ClickCheck.clickFast = true;
                        String url = object.getString("ad_url");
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



    private void initRefresh() {
        // 设置下拉刷新和上拉加载更多的风格
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder( mDefineBAGRefreshWithLoadView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)); // 线性布局
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
                p = 1;
                getThead();
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
                // For example, with pagecount 3, pages 2 and 3 are requested in turn; at p = 3 the
                // method returns false, so no loading starts and the last-page text is shown.
                if (p < pagecount) {
                    p += 1;
                    getThead();
                    return true;
                }
                mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                return false;
            }
        });

        familyDoctorRecyclerAdapter = new FamilyDoctorRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                // The row view's tag carries the entry's ss_id as text, and it is passed on with
                // the current gov_id and village_id.
                String layoutIndex = v.getTag().toString();

                Intent intent = new Intent(context, FamilyDoctorDetailActivity.class);
                intent.putExtra("ss_id", layoutIndex);
                intent.putExtra("gov_id", gov_id);
                intent.putExtra("village_id", village_id);
                startActivity(intent);
            }
        });

        // The banner and rl_service live in the adapter's header view, not in the activity layout,
        // so they are looked up here rather than bound by ButterKnife.
        View view = LayoutInflater.from(context).inflate(R.layout.ad_layout, null);
        familyDoctorRecyclerAdapter.setHeaderView(view);
        bannerAd = view.findViewById(R.id.bannerAd);
        rl_service = view.findViewById(R.id.rl_service);


        mRecyclerView.setAdapter(familyDoctorRecyclerAdapter);
    }

    private void streetserviceData() {
        JSONObject jsonObject = JSON.parseObject(streetserviceString);
        // count must be a numeric string. A positive count shows the service header, hands the
        // parsed list to the adapter and updates pagecount from the response.
        if (Integer.parseInt(jsonObject.getString("count")) > 0) {
            rl_service.setVisibility(View.VISIBLE);
            List<Map<String, String>> list = new ArrayList<>();

            list = ParentBusiness.dataMakeJsonToArray(streetserviceString, "list");
            familyDoctorRecyclerAdapter.setData(list);

            pagecount = Integer.parseInt(jsonObject.getString("pagecount"));

            // Ends the load-more animation started in onBGARefreshLayoutBeginLoadingMore once the
            // new page's data is in.
            if (bgaRefresh.isLoadingMore()) {
                bgaRefresh.endLoadingMore();
            }
        } else {
            // An empty result clears the adapter and shows the empty layout.
            familyDoctorRecyclerAdapter.clear();

            emptyLayout.showEmpty();
        }
    }
}
