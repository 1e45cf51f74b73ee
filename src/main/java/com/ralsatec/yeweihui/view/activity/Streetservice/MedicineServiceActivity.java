/*
 * Shows a paged list of family-doctor services for the user's village, with an ad banner as the
 * list header. onCreate reads the village and government ids, wires the refresh layout and adapter
 * in initRefresh, then requests page 1 through getThead. The reply comes back to handler, which
 * hands it to getData; getData splits it into ad and service JSON strings for adInit and
 * streetserviceData. The page counter p and the server's pagecount are shared by the request
 * builder, the pull-to-refresh and load-more callbacks, and the error path.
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
import com.ralsatec.yeweihui.adapter.streetservice.MedicineServiceRecyclerAdapter;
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

public class MedicineServiceActivity extends BaseActivity {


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
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * Ad entries from the latest reply, kept so the banner click callback can find the ad_url for
     * the tapped position; null until an ad list with a positive count is parsed.
     */
    JSONArray arrayAdList = null;

    private BGAMoocStyleRefreshViewHolder refreshViewHolder;

    private MedicineServiceRecyclerAdapter medicineServiceRecyclerAdapter;

    private DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    private String village_id = "";
    private String village_title;
    private String gov_id = "";

    /**
     * Current 1-based page; set to 1 for a fresh load, raised by load-more and lowered again when
     * that request fails.
     */
    private int p = 0;

    /**
     * Total pages reported by the server; while it stays 0, before any list reply, load-more is
     * refused.
     */
    private int pagecount = 0;

    private Context context;
    private String url = "";
    private String adString ="";
    private String streetserviceString = "";

    /**
     * The header's banner and service section come from the header view inflated in initRefresh,
     * so they stay null until that runs.
     */
    View view;
    BGABanner bannerAd;
    RelativeLayout rl_service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streetservice_fragment_layout);
        ButterKnife.bind(this);
        context = this;

        Intent intent = getIntent();
        if(intent != null){
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
            gov_id = intent.getStringExtra("gov_id");
        }


        // The stored values replace whatever the intent supplied for gov_id and village_id.
        try {
            gov_id = SharedPreferences.getInstance().getString("gov_id", "");
            if(gov_id == null){
                Toast.makeText(context, "请求不到街道办信息", Toast.LENGTH_SHORT).show();
            }
            village_id = SharedPreferences.getInstance().getString("default_village_id", "");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must run before the first request: it creates the adapter and the header views that
        // streetserviceData and adInit write into.
        initRefresh();

        p = 1;
        getThead();

        topTitle.setText("家庭医生");
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Reads status, msg and data from the message bundle. On a non-"0" status during load-more, it
     * stops the loading footer and steps p back, so the next load-more asks for the same page
     * again.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgStr = data.getString("msg");
            if (!"0".equals(status)) {
                if (bgaRefresh.isLoadingMore()) {
                    bgaRefresh.endLoadingMore();
                    p -= 1;
                }
                emptyLayout.showError(R.drawable.ic_error, msgStr);
            } else {
                String dataStr = data.getString("data");
                getData(dataStr);
            }
        }
    };

    /**
     * Asks for one page only when a village id is known; otherwise nothing is sent and the list
     * stays as it is. With village_id "12" and p 2, the path part is
     * "/token/<token>/village_id/12/p/2/isMy/0".
     */
    private void getThead() {
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        if (!TextUtils.isEmpty(village_id)) {
            String para = "/village_id/" + village_id;
            para += "/p/" + p;
            para += "/isMy/0";

            url = AppHttpOpenUrl.getUrl("Streetservice/index", "/token/" + token + para);
            //获取数据
            UtilTools.doThead(handler, url);
        }
    }

    /**
     * The inner status is checked again here. Only "0" goes on to read result.ad and
     * result.streetservice as raw strings, and any other value shows the empty view.
     */
    private void getData(String strjson) {
        JSONObject json = JSON.parseObject(strjson);

        int sign = Integer.parseInt(json.getString("status"));
        if (sign == 0) {
            JSONObject jsonObject = json.getJSONObject("result");
            adString = jsonObject.getString("ad");
            streetserviceString = jsonObject.getString("streetservice");

            mainLayout();
        } else {
            emptyLayout.showEmpty();
        }
    }

    /**
     * Fills the list before the banner, so the list is updated even if banner setup fails.
     */
    private void mainLayout() {
        streetserviceData();
        adInit();
    }

    /**
     * Builds one image page per ad using its top_pic. A single placeholder page stands in when the
     * ad string is empty, count is not positive, or the list is empty. If parsing throws, the
     * banner gets whatever pages were built before the error.
     */
    private void adInit() {
        List<View> views = new ArrayList<>();
        int count = 0;
        if (!TextUtils.isEmpty(adString)) {
            try {
                JSONObject adJsonObject = JSON.parseObject(adString);
                count = Integer.parseInt(adJsonObject.getString("count"));
                if (count > 0) {
                    arrayAdList = adJsonObject.getJSONArray("list");
                    for (int i = 0; i < arrayAdList.size(); i++) {
                        JSONObject dataJson = arrayAdList.getJSONObject(i);
                        ImageView imageAd = new ImageView(context);
                        imageAd.setScaleType(ImageView.ScaleType.FIT_XY);
                        Picasso.with(context).load(dataJson.getString("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(imageAd);
                        views.add(imageAd);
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
                // The position check guards against the placeholder page, which has no matching ad
                // entry.
                if (arrayAdList != null && position < arrayAdList.size()) {
                    JSONObject dataJson = arrayAdList.getJSONObject(position);
                    if (dataJson.getString("ad_url") != null && !TextUtils.isEmpty(dataJson.getString("ad_url")) &&
                            !"#".equals(dataJson.getString("ad_url"))) {
                        // The shared clickFast flag drops repeat taps once a web page has been
                        // started.
                        if (ClickCheck.clickFast) return;
                        ClickCheck.clickFast = true;
                        String publicurl = dataJson.getString("ad_url") ;
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", publicurl);
                        intent.putExtra("title", "详情");
                        startActivity(intent);
                    }
                }
            }
        });
        Utils.bgaBannerChange(bannerAd, context, 768, 300);

    }

    /**
     * Sets up pull-to-refresh and load-more, the vertical list, and the adapter whose header holds
     * the banner.
     */
    private void initRefresh() {
        // 设置下拉刷新和上拉加载更多的风格
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // A refresh restarts from page 1. The spinner is stopped right after the request
                // is sent, not when the reply arrives.
                p = 1;
                getThead();
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // With p 2 and pagecount 3, p becomes 3 and true lets the footer spin. At p 3 it
                // returns false and no request is made.
                if (p < pagecount) {
                    p += 1;

                    getThead();
                    return true;
                }
                mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                return false;
            }
        });

        medicineServiceRecyclerAdapter = new MedicineServiceRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                // Each item view carries its service id as its tag, which is passed on to the
                // detail screen with the current ids.
                String ss_id = view.getTag().toString();
                Intent intent = new Intent(context, MedicineServiceDetailActivity.class);
                intent.putExtra("ss_id", ss_id);
                intent.putExtra("gov_id", gov_id);
                intent.putExtra("village_id", village_id);
                startActivity(intent);
            }
        });
        View view = LayoutInflater.from(context).inflate(R.layout.ad_layout, null);
        medicineServiceRecyclerAdapter.setHeaderView(view);
        bannerAd = (BGABanner) view.findViewById(R.id.bannerAd);
        rl_service = (RelativeLayout) view.findViewById(R.id.rl_service);
        mRecyclerView.setAdapter(medicineServiceRecyclerAdapter);
    }

    /**
     * A positive count shows the service section. Page 1 clears old rows before new ones are
     * added, so load-more adds to what is already shown. pagecount is refreshed from every
     * non-empty reply. A count of 0 clears the list and shows the empty view.
     */
    private void streetserviceData(){
        JSONObject serviceJson = JSON.parseObject(streetserviceString);
        int count = Integer.parseInt(serviceJson.getString("count"));

        if (count > 0) {
            rl_service.setVisibility(View.VISIBLE);
            List<Map<String, String>> infos = new ArrayList<Map<String, String>>();
            List<Map<String, String>> data = ParentBusiness.dataMakeJsonToArray(streetserviceString,"list");
            if (p == 1) {
                medicineServiceRecyclerAdapter.clear();
            }
            medicineServiceRecyclerAdapter.setData(data);
            pagecount = Integer.parseInt(serviceJson.getString("pagecount"));
            if (bgaRefresh.isLoadingMore()){
                bgaRefresh.endLoadingMore();
            }

        }else {
            medicineServiceRecyclerAdapter.clear();
            emptyLayout.showEmpty();
        }
    }
}
