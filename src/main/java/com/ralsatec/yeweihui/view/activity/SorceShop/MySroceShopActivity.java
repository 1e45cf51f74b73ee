/*
 * Shows the points shop: a RecyclerView of products under a header with an ad banner, the member's
 * name, score and badge icons, and a grid of identity icons. onCreate reads gov_id and
 * default_village_id from SharedPreferences, builds the list and header in initRefresh, then
 * requests page 1 through getThead. The reply comes back to handler; on status "0", getData splits
 * the "result" object into four JSON strings and mainLayout rebuilds each header part and the
 * product list from them. pageIndex and pagecount are shared by the first request, pull-to-refresh
 * and load-more, and a failed load-more steps pageIndex back.
 */
package com.ralsatec.yeweihui.view.activity.SorceShop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.ralsatec.yeweihui.adapter.scoreShop.IdIcoAdapter;
import com.ralsatec.yeweihui.adapter.scoreShop.ScoreShopListRecyclerAdapter;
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
import com.ralsatec.yeweihui.widget.ScoreRoundTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.util.TextUtils;

public class MySroceShopActivity extends BaseActivity {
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
     * Header text shown in place of products when the product count is 0; it is found by hand in
     * initRefresh, not bound by ButterKnife.
     */
    TextView notContentTv;

    ScoreShopListRecyclerAdapter scoreShopListRecyclerAdapter;

    BGAMoocStyleRefreshViewHolder refreshViewHolder;

    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    /**
     * Banner inside the header view, so it is null until initRefresh runs; adInit depends on that.
     */
    BGABanner bannerAd;

    RelativeLayout rl_service;
    TextView integralbtn;

    TextView name_tv;

    /**
     * Member badge icons from the header; villagememberLayout hides vm_ic2 to vm_ic8 by flag, and
     * vm_ic1 is never hidden there.
     */
    ImageView vm_ic1;
    ImageView vm_ic2;
    ImageView vm_ic3;
    ImageView vm_ic4;
    ImageView vm_ic5;
    ImageView vm_ic6;
    ImageView vm_ic7;
    ImageView vm_ic8;
    GridView ico_gv;
    TextView sroce_tv;
    TextView bt_mingxi;

    Context context;
    /**
     * Both ids default to the empty string when the preference is absent; an empty village_id
     * changes the no-product message in shopProduct.
     */
    String gov_id = "";
    String village_id = "";
    /**
     * 1-based page number sent as the "p" parameter; getThead always requests the page it
     * currently holds.
     */
    int pageIndex = 0;
    /**
     * Total pages from the last product reply; it stays 0 until a reply with products arrives, so
     * load-more asks for nothing before that.
     */
    int pagecount = 0;


    /**
     * Raw JSON text of the four sections of the last reply, kept so the layout methods can each
     * parse their own part.
     */
    String villageMemberString = "";
    String adString = "";
    String spString = "";
    String identityicoString = "";

    /**
     * Ad list of the last non-empty ad reply, kept so a banner click can look up the ad_url for
     * its position.
     */
    JSONArray arrayAdList = null;

    boolean doSumitThread = false;
    List<Map<String, String>> dataList = new ArrayList<>();

    /**
     * Sets context before initRefresh because the refresh view, adapter and header inflation all
     * use it, and builds the header before the first request so the reply has views to fill.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sroceshop_fragment_listlayout);
        ButterKnife.bind(this);
        context = this;
        gov_id = SharedPreferences.getInstance().getString("gov_id", "");
        initRefresh();
        topTitle.setText("积分商城");
        village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        pageIndex = 1;
        getThead();
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    private boolean isLoadMore = false;
    private boolean isFlush = false;

    //初始化请求
    private void getThead() {
        // Sends the token, page number and village id; the map returned by
        // AppHttpOpenUrl.setHashMap is the one passed to UtilTools.doThead.
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        String url = AppHttpOpenUrl.getUrl("Sroceproduct/index");
        HashMap<String, String> contentMap = new HashMap<String, String>();
        contentMap.put("token", ui_token);
        contentMap.put("p", "" + pageIndex);
        contentMap.put("village_id", village_id);
        contentMap = AppHttpOpenUrl.setHashMap(contentMap);
        // The reply comes back to handler as a Message whose Bundle carries status, msg and, on
        // success, data.
        UtilTools.doThead(handler, url, contentMap);
    }


    /**
     * Handles every reply from getThead, whether it came from the first load, a refresh or a
     * load-more.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String sg = bundle.getString("msg");
            // Only status "0" counts as success; any other value, including a missing one, takes
            // the error path.
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                getData(data);
            } else {
                bgaRefresh.endRefreshing();
                if (bgaRefresh.isLoadingMore()) {
                    bgaRefresh.endLoadingMore();
                    // Undoes the increment made when load-more started, so the next scroll to the
                    // end asks for the same page again; for example, page 3 failing brings
                    // pageIndex back to 2.
                    pageIndex = pageIndex - 1;
                }
                // Shows the server's msg text on the error view.
                emptyLayout.showError(R.drawable.ic_error, sg);
            }
        }
    };

    private void getData(String result) {
        // Stops the pull-down spinner first, since this path does not return to the handler's
        // error branch.
        bgaRefresh.endRefreshing();
        JSONObject resultObject = JSON.parseObject(result);
        // Every section is read from the "result" object, and each layout method below parses its
        // own string again.
        JSONObject data = resultObject.getJSONObject("result");
        villageMemberString = data.getString("villagemember");
        adString = data.getString("ad");
        spString = data.getString("sp");
        identityicoString = data.getString("identityico");
        mainLayout();
        doSumitThread = true;
    }

    /**
     * Fills the banner, products, member block and icon grid in that order from the strings
     * getData stored.
     */
    private void mainLayout() {
        adInit();
        shopProduct();
        villagememberLayout();
        identityicoLayout();
    }

    /**
     * Builds one banner page per ad. For example, "count" "3" with three list items gives three
     * images. A count of 0, or any exception while parsing, gives a single no_pic page. An empty
     * ad string gives a single ad_01 page.
     */
    private void adInit() {
        List<View> views = new ArrayList<>();
        if (!TextUtils.isEmpty(adString)) {
            try {
                JSONObject adObject = JSON.parseObject(adString);
                // The count comes as a string; a value that does not parse throws and ends up in
                // the catch branch below.
                int adCount = Integer.parseInt(adObject.getString("count"));
                if (adCount > 0) {
                    arrayAdList = adObject.getJSONArray("list");
                    for (int i = 0; i < arrayAdList.size(); i++) {
                        JSONObject adListObject = arrayAdList.getJSONObject(i);
                        ImageView imageView = new ImageView(context, null);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        // Each image loads asynchronously with no_pic shown as placeholder and on
                        // error.
                        Picasso.with(context).load(adListObject.getString("top_pic")).transform(new ScoreRoundTransform(context, 768, 192)).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(imageView);
                        views.add(imageView);
                    }
                    // Covers a positive count with an empty list, so the banner never gets zero
                    // pages.
                    if (arrayAdList.size() == 0) {
                        views.add(UtilTools.getPageView(R.mipmap.no_pic, context));
                    }
                } else {
                    views.add(UtilTools.getPageView(R.mipmap.no_pic, context));
                }
            } catch (Exception e) {
                views.add(UtilTools.getPageView(R.mipmap.no_pic, context));
            }
        } else {
            views.add(UtilTools.getPageView(R.mipmap.ad_01, context));
        }
        // Replaces the pages and the delegate on every reload.
        bannerAd.setData(views);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // Placeholder pages have no matching entry in arrayAdList, so a click on them does
                // nothing.
                if (arrayAdList != null && position < arrayAdList.size()) {
                    JSONObject obj = arrayAdList.getJSONObject(position);
                    // An ad opens only if its ad_url is non-empty and not "#".
                    if (obj.getString("ad_url") != null && !(TextUtils.isEmpty(obj.getString("ad_url"))) && !"#".equals(obj.getString("ad_url"))) {
                        // When the shared ClickCheck.clickFast flag is already set the click is
                        // dropped; it is set here before the web page starts, to stop a second
                        // quick tap from opening it twice.
                        if (ClickCheck.clickFast) {
                            return;
                        }
                        ClickCheck.clickFast = true;
                        String url = obj.getString("ad_url");
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", "详情");
                        startActivity(intent);
                    }
                }
            }
        });
    }

    //初始化下拉刷新
    private void initRefresh() {
        // Lets the refresh layout start load-more when the RecyclerView is scrolled to its end,
        // and sets up the list, adapter and hand-found header views.
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        bgaRefresh.shouldHandleRecyclerViewLoadingMore(mRecyclerView);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down resets to page 1 and empties the adapter before the request, so the
                // reply fills the list from scratch.
                isFlush = true;
                pageIndex = 1;
                scoreShopListRecyclerAdapter.clear();
                getThead();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                isLoadMore = true;
                // Requests the next page only while pages remain; for example, with pagecount 3
                // and pageIndex 3 it stops the spinner, shows the last-page text and returns
                // false.
                if (pageIndex < pagecount) {
                    pageIndex = pageIndex + 1;
                    getThead();
                } else {
                    bgaRefresh.endLoadingMore();
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
                return true;
            }
        });

        // Each product's click view carries its sp_id as its tag; that id, with gov_id and
        // village_id, is passed to the product detail screen.
        scoreShopListRecyclerAdapter = new ScoreShopListRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                String sp_id = view.getTag().toString();
                Intent intent = new Intent(context, ShowSorceShopActivity.class);
                intent.putExtra("sp_id", sp_id);
                intent.putExtra("gov_id", gov_id);
                intent.putExtra("village_id", village_id);
                startActivity(intent);
            }
        });
        // The header is inflated for the list (so it takes the list's width), and its views are found here by hand.
        // ButterKnife only binds views of the activity layout.
        View headerView = LayoutInflater.from(context).inflate(R.layout.sroceshop_header_layout, mRecyclerView, false);
        // The header is attached before the adapter is set on the list further down.
        scoreShopListRecyclerAdapter.setHeaderView(headerView);
        // All header views are taken from headerView, not from the activity layout.
        bannerAd = headerView.findViewById(R.id.bannerAd);
        rl_service = headerView.findViewById(R.id.rl_service);

        integralbtn = headerView.findViewById(R.id.integralbtn);
        name_tv = headerView.findViewById(R.id.name_tv);
        vm_ic1 = headerView.findViewById(R.id.vm_c1);
        vm_ic2 = headerView.findViewById(R.id.vm_c2);
        vm_ic3 = headerView.findViewById(R.id.vm_c3);
        vm_ic4 = headerView.findViewById(R.id.vm_c4);
        vm_ic5 = headerView.findViewById(R.id.vm_c5);
        vm_ic6 = headerView.findViewById(R.id.vm_c6);
        vm_ic7 = headerView.findViewById(R.id.vm_c7);
        vm_ic8 = headerView.findViewById(R.id.vm_c8);

        ico_gv = headerView.findViewById(R.id.ico_gv);
        sroce_tv = headerView.findViewById(R.id.sroce_tv);

        notContentTv = headerView.findViewById(R.id.not_content_tv);
        bt_mingxi = headerView.findViewById(R.id.bt_mingxi);

        // The service block in the header is always hidden on this screen.
        rl_service.setVisibility(View.GONE);

        mRecyclerView.setAdapter(scoreShopListRecyclerAdapter);
        bt_mingxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ScoreDetailActivity.class);
                startActivity(intent);
            }
        });
        integralbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, WebViewActivity.class);
                it.putExtra("url", AppHttpOpenUrl.URLH5 + "About/integral.html");
                it.putExtra("title", "积分规则");
                startActivity(it);
            }
        });
    }

    /**
     * With a positive count, the product list and pagecount come from the "sp" section. Otherwise
     * the list is left as it is and notContentTv is shown instead.
     */
    private void shopProduct() {
        JSONObject spObject = JSON.parseObject(spString);
        int count = Integer.parseInt(spObject.getString("count"));
        if (count > 0) {
            // The product entries are read from the "list" key and handed to the adapter; the
            // dataList field holds the last page received.
            dataList = ParentBusiness.dataMakeJsonToArray(spString,"list");
            scoreShopListRecyclerAdapter.setData(dataList);
            scoreShopListRecyclerAdapter.notifyDataSetChanged();
            pagecount = Integer.parseInt(spObject.getString("pagecount"));
            notContentTv.setVisibility(View.GONE);
        } else {
            notContentTv.setVisibility(View.VISIBLE);
            // The message depends only on whether a default village was stored.
            if (TextUtils.isEmpty(village_id)) {
                notContentTv.setText("请关注小区,查看产品!");
            } else {
                notContentTv.setText("暂无内容!");
            }
            ViewGroup.LayoutParams layoutParams = notContentTv.getLayoutParams();
            // The division runs first. With int operands it truncates, e.g. 1920 / 1280 * 800 = 1
            // * 800 = 800, not 1200; a screen shorter than heightDefault still counts as 1.
            layoutParams.height = Math.max(1, Utils.heightApp(context) / Utils.heightDefault) * 800;
            notContentTv.setLayoutParams(layoutParams);
        }
        // Ends a load-more spinner in both branches, since a reply can arrive while loading more.
        if (bgaRefresh.isLoadingMore()) {
            bgaRefresh.endLoadingMore();
        }
    }

    /**
     * Fills the name and score. A badge icon is hidden only when its flag is a non-empty string
     * that parses to 0; a missing or empty flag leaves the icon shown. If the member count is 0,
     * only vm_ic8 is hidden.
     */
    private void villagememberLayout() {
        JSONObject member = JSON.parseObject(villageMemberString);
        int adCount = Integer.parseInt(member.getString("count"));
        if (adCount > 0) {
            JSONObject vo = member.getJSONObject("vo");
            name_tv.setText(vo.getString("vm_name"));
            sroce_tv.setText(vo.getString("vm_score"));
            if (!TextUtils.isEmpty(vo.getString("vm_pid")) && Integer.parseInt(vo.getString("vm_pid")) == 0) {
                vm_ic2.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(vo.getString("vm_partymember")) && Integer.parseInt(vo.getString("vm_partymember")) == 0) {
                vm_ic3.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(vo.getString("vm_active")) && Integer.parseInt(vo.getString("vm_active")) == 0) {
                vm_ic4.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(vo.getString("vm_committee")) && Integer.parseInt(vo.getString("vm_committee")) == 0) {
                vm_ic5.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(vo.getString("vm_five")) && Integer.parseInt(vo.getString("vm_five")) == 0) {
                vm_ic6.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(vo.getString("vm_honorary")) && Integer.parseInt(vo.getString("vm_honorary")) == 0) {
                vm_ic7.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(vo.getString("vm_fiveinsure")) && Integer.parseInt(vo.getString("vm_fiveinsure")) == 0) {
                vm_ic8.setVisibility(View.GONE);
            }
        }else{
            vm_ic8.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the identity icons from "list" when the count is positive; with count 0 the grid keeps
     * whatever adapter it had.
     */
    private void identityicoLayout() {
        JSONObject identityico = JSON.parseObject(identityicoString);
        int adCount = Integer.parseInt(identityico.getString("count"));
        if (adCount > 0) {
            List<Map<String, String>> dataList = new ArrayList<>();
            // This local list hides the dataList field, so the product list is not affected.
            dataList = ParentBusiness.dataMakeJsonToArray(identityicoString, "list");
            IdIcoAdapter id = new IdIcoAdapter(context, dataList, new ViewBtnClickInterface() {
                @Override
                public void clickResult(View btn) {
                }
            });
            ico_gv.setAdapter(id);
            // Eight columns at a column width of 200 pixels; the icon click callback is empty, so
            // taps do nothing.
            ico_gv.setNumColumns(8);
            ico_gv.setColumnWidth(200);
        }
    }
}
