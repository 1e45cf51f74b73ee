/*
 * Shows a paged list of mediators for the user's default village, with an ad banner as the list
 * header. onCreate reads the village and street-office ids, sets up the header and refresh
 * callbacks in initRefresh, then getThead requests page 1. The response arrives as a Message on
 * handler, which passes the JSON to getData; getData stores the "ad" and "streetservice" sections
 * in fields, and mainLayout renders the list and then the banner. Pull-to-refresh and load-more
 * both call getThead again with a changed currentPage, and pagecount from the last response limits
 * how far load-more can go.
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
import com.ralsatec.yeweihui.adapter.streetservice.MediatorRecyclerAdapter;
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

public class MediatorActivity extends BaseActivity {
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
    View view;
    BGABanner bannerAd;
    RelativeLayout rl_service;
    private BGAMoocStyleRefreshViewHolder refreshViewHolder;
    private DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    private MediatorRecyclerAdapter mediatorRecyclerAdapter;
    /**
     * Ad entries from the last response. The banner click handler reads them by position, so their
     * order must match the order of the banner views.
     */
    JSONArray arrayAdList = null;
    private String   village_id="";
    private String   gov_id="";
    private String   village_title;
    /**
     * 1-based page number sent to the server; it is 0 until onCreate sets it.
     */
    private int currentPage=0;
    /**
     * Total pages reported by the last list response. It stays 0 until one arrives, so load-more
     * is refused before then.
     */
    private int pagecount=0;
    private Context context;
    private String url="";
    private String adString="";
    private String streetserviceString="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streetservice_fragment_layout);
        ButterKnife.bind(this);
        context = this;
        Intent intent=getIntent();
        if (intent!=null){
            village_id=intent.getStringExtra("village_id");
            village_title=intent.getStringExtra("village_title");
            gov_id=intent.getStringExtra("gov_id");

        }
        // Values from saved preferences replace the ones from the intent, so the request uses the
        // stored default village rather than the one passed in. village_title still comes from the
        // intent.
        try {
            gov_id = SharedPreferences.getInstance().getString("gov_id", "");
            if (gov_id==null){
                Toast.makeText(context,"请求不到街道办信息",Toast.LENGTH_SHORT).show();
            }
            village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initRefresh must run before the first request, because it assigns bannerAd, rl_service
        // and the adapter that the response handling writes to.
        initRefresh();
        currentPage = 1;
        getThead();
        topTitle.setText("调解员");
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getThead() {
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        // With no village id, no request is sent, handler never runs and the screen stays as laid
        // out.
        if (!TextUtils.isEmpty(village_id)){
            String controller = "Streetservice/index";
            String value = "/village_id/" + village_id;
            // For village 12 and page 2 this part is "/village_id/12/p/2/isMy/0", and it is
            // appended after "/token/<ui_token>".
            value += "/p/" + currentPage;
            value += "/isMy/0";
            url = AppHttpOpenUrl.getUrl(controller, "/token/" + ui_token + value);
            UtilTools.doThead(handler, url);
        }
    }

    /**
     * It is created as an activity field, so it is bound to the main thread's looper and may touch
     * views. It reads "status", "msg" and "data" from the message bundle.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Load-more is ended before the status check, so the footer also stops spinning on
            // errors.
            if (bgaRefresh.isLoadingMore()) {
                bgaRefresh.endLoadingMore();
            }
            Bundle bundle = msg.getData();
            String errNum = bundle.getString("status");
            String errMsg = bundle.getString("msg");

            // An outer status of "0" only means the request went through; getData then checks a
            // second "status" inside the returned JSON.
            if ("0".equals(errNum)) {
                String result_data = bundle.getString("data");
                getData(result_data);
            } else {
                emptyLayout.showError(R.drawable.ic_error, errMsg);
            }
        }
    };
    private void getData(String result_data) {
        JSONObject jsonObject = JSON.parseObject(result_data);
        if (Integer.parseInt(jsonObject.getString("status")) == 0) {
            //数据请求成功
            JSONObject resultJson = jsonObject.getJSONObject("result");
            adString = resultJson.getString("ad");
            streetserviceString = resultJson.getString("streetservice");
            mainLayout();

        } else {
            emptyLayout.showEmpty();
        }
    }

    private void mainLayout() {
        // The list is filled before the banner, and both read the strings that getData stored.
        streetserviceData();
        adInit();
    }
    private void adInit() {
        List<View> views = new ArrayList<>();
        // Most paths leave at least one banner page. A positive count with an empty list, a zero
        // count and an empty ad string each add one placeholder page. An exception partway through
        // keeps whatever views were built before it.
        if (!TextUtils.isEmpty(adString)) {
            try {
                JSONObject resultJson = JSON.parseObject(adString);
                if(Integer.parseInt(resultJson.getString("count"))>0) {
                    arrayAdList = resultJson.getJSONArray("list");
                    for (int i = 0; i < arrayAdList.size(); i++) {
                        JSONObject adJson = arrayAdList.getJSONObject(i);
                        ImageView imageView = new ImageView(context);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        Picasso.with(context).load(adJson.getString("top_pic"))
                                .placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic)
                                .into(imageView);
                        views.add(imageView);
                    }
                    if (arrayAdList.size()==0){
                        views.add(UtilTools.getPageView( R.mipmap.no_pic,context));
                    }
                }else{
                    views.add(UtilTools.getPageView( R.mipmap.no_pic,context));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            views.add(UtilTools.getPageView( R.mipmap.no_pic,context));
        }
        bannerAd.setData(views);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // Placeholder pages have no entry in arrayAdList, so this bound check skips them.
                // Ads whose url is empty or "#" are ignored too.
                if (arrayAdList != null && position < arrayAdList.size()) {
                    final JSONObject adJson = arrayAdList.getJSONObject(position);
                    if (adJson.getString("ad_url") != null && !TextUtils.isEmpty(adJson.getString("ad_url")) && !"#".equals(adJson.getString("ad_url"))) {
                        // clickFast is a static flag on ClickCheck. While it is true, further
                        // banner clicks are ignored; this class only sets it and never clears it.
                        if (ClickCheck.clickFast) {
                            return;
                        }
                        ClickCheck.clickFast = true;
                        final String html_url = adJson.getString("ad_url");
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", html_url);
                        intent.putExtra("title", "详情");
                        startActivity(intent);
                    }
                }
            }
        });
        Utils.bgaBannerChange(bannerAd, context, 768, 300);
    }


    /**
     * Sets up the refresh layout, the list and its adapter, and inflates the ad header. bannerAd
     * and rl_service get their values from that header.
     */
    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and ends the refresh animation at once, without
                // waiting for the response.
                currentPage = 1;
                getThead();
                bgaRefresh.endRefreshing();
            }
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // With pagecount 3, on page 2 the page becomes 3, a request goes out and true is
                // returned, so the footer stays until the response ends it. On page 3 it returns
                // false and shows the last-page text.
                if (currentPage < pagecount) {
                    currentPage++;
                    getThead();
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
                return true;
            }
        });
        mediatorRecyclerAdapter = new MediatorRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                // The clicked view's tag is taken as the ss_id. The detail screen also gets the
                // current gov and village ids.
                String ss_id = v.getTag().toString();
                Intent intent = new Intent(context, MediatorDetailActivity.class);
                intent.putExtra("ss_id", ss_id);
                intent.putExtra("gov_id", gov_id);
                intent.putExtra("village_id", village_id);
                startActivity(intent);
            }
        });
        // Inflated without a parent and set as the adapter's header, so the banner and the service
        // bar scroll with the list.
        View view = LayoutInflater.from(context).inflate(R.layout.ad_layout, null);
        mediatorRecyclerAdapter.setHeaderView(view);
        bannerAd = (BGABanner) view.findViewById(R.id.bannerAd);
        rl_service = (RelativeLayout) view.findViewById(R.id.rl_service);
        mRecyclerView.setAdapter(mediatorRecyclerAdapter);
    }
    private void streetserviceData() {
        // count and pagecount are read as strings and parsed, while ParentBusiness converts the
        // entries under the "list" key.
        JSONObject jsonlist = JSON.parseObject(streetserviceString);
        if(Integer.parseInt(jsonlist.getString("count"))>0) {
            rl_service.setVisibility(View.VISIBLE);
            List<Map<String, String>> datas = new ArrayList<>();
            datas = ParentBusiness.dataMakeJsonToArray(streetserviceString, "list");
            mediatorRecyclerAdapter.setData(datas);
            pagecount= Integer.parseInt(jsonlist.getString("pagecount"));
            if (bgaRefresh.isLoadingMore()) {
                bgaRefresh.endLoadingMore();
            }
        }else{
            // With zero items the adapter is cleared and the empty view is shown; pagecount keeps
            // its previous value.
            mediatorRecyclerAdapter.clear();
            emptyLayout.showEmpty();
        }
    }
}
