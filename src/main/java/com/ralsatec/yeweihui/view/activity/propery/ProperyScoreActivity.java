/*
 * Shows a paged list of service scores for one village, loaded from the server page by page, with
 * an ad banner as the list header. init reads the village id, prepares the refresh layout and
 * list, then calls getlistThead, which sends a request with the current page number and the stored
 * token. The reply comes back through mHandle, and getData unwraps its "result" into content.
 * mainLoyout then hands content to getProperyData and afterwards to adInit. The first reply
 * creates the adapter, header and banner, later load-more replies add rows to shownList, and p and
 * pagecount decide when another page may be requested.
 */
package com.ralsatec.yeweihui.view.activity.propery;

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
import com.ralsatec.yeweihui.adapter.propery.ProperyScoreRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 服务评分
 */
public class ProperyScoreActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;//下拉刷新自定义View需要
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    Button topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;

    /**
     * Taken from the header inflated in getProperyData on the first reply; adInit fills it and
     * reuses it on later replies.
     */
    BGABanner bannerAd;
    private Context context;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    /**
     * Filled from the "village_id" extra and sent with every list request.
     */
    String village_id = "";
    String village_title = "";
    /**
     * The "result" JSON of the latest successful reply; getProperyData and adInit both parse it,
     * so it must be set before mainLoyout runs.
     */
    String content = "";
    String url = "";
    /**
     * p is the page sent by getlistThead and starts at 1. pagecount comes from each reply's
     * "pagecount" and stays 0 until the first reply, so load-more is refused before then.
     */
    int p = 1, pagecount;
    /** The rows shown so far; a load-more reply adds its page under them. */
    List shownList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_propery_score_layout);
        // Must run right after setContentView, so the @BindView fields are set before init uses
        // them.
        ButterKnife.bind(this);
        context = ProperyScoreActivity.this;
        init();
    }
    public void init() {
        Intent intent = this.getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
        } else backBtn.callOnClick();
        eventView();
        initData();
        initRefresh();
        // The retry button on the error view repeats the request for the current p, so a failed
        // page is fetched again without changing the page counter.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getlistThead();
            }
        });
        // Shows the loading state until mHandle receives a reply; handling that reply hides it
        // first.
        emptyLayout.showLoading();
        getlistThead();
        topTitle.setText("服务评分");
    }

    private void eventView() {
        this.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        // The holder is attached to bgaRefresh below; initRefresh later changes its pull-down text
        // to report the page edges.
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context,true,true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Builds the banner pages from the "list" array of content's "adlist". One default page is used
     * when content is empty, the list is empty, or parsing throws.
     */
    private void adInit(){
        // Built afresh for every successful reply, load-more included, so each one replaces all
        // banner pages.
        List<View> listadBanner = new ArrayList<>();
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject jsonObject = JSON.parseObject(content);
                jsonObject = jsonObject.getJSONObject("adlist");
                JSONArray jsonArray = jsonObject.getJSONArray("list");
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // Each "pic" URL goes into its own page, with the same local image shown while
                    // loading and on failure.
                    Picasso.with(context)
                            .load(object.getString("pic"))
                            .placeholder(R.mipmap.ad_01)
                            .error(R.mipmap.ad_01)
                            .into(imageView);
                    listadBanner.add(imageView);
                }
                // A "list" that is present but empty still gets one default page, so the banner is
                // never given an empty page list.
                if (jsonArray.size() == 0){
                    listadBanner.add(UtilTools.getPageView(R.mipmap.ad_propery_pf_06,context));
                }
            } catch (Exception e) {
                // A missing "adlist" or "list" makes the calls above throw, and this catch adds
                // the default page; pages added before the failure stay in the list.
                listadBanner.add(UtilTools.getPageView(R.mipmap.ad_propery_pf_06,context));
            }
        } else {
            listadBanner.add(UtilTools.getPageView(R.mipmap.ad_propery_pf_06,context));
        }
        bannerAd.setData(listadBanner);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // Clicking the page at index 2 stops auto-play; clicks on other pages do nothing.
                if (position == 2) {
                    banner.stopAutoPlay();
                }
            }
        });
        Utils.bgaBannerChange(bannerAd, context, 768, 300);
    }

    /**
     * Inflates a new header and adapter on the first reply; a load-more reply adds its page to the
     * rows already shown.
     */
    public void getProperyData() {
        // This check relies on bgaRefresh still being in its loading-more state while the reply is
        // handled; that branch keeps the existing adapter and header.
        if (bgaRefresh.isLoadingMore()) {
            shownList.addAll(ParentBusiness.dataMakeJsonToList(content));
            // A missing or non-numeric "pagecount" makes parseInt throw NumberFormatException,
            // which getData catches and shows as a parse error.
            pagecount = Integer.parseInt(JSON.parseObject(content).getString("pagecount"));
            properyScoreRecyclerAdapter.setData(shownList);
            bgaRefresh.endLoadingMore();
            return;
        }
        // Inflated with no parent and handed to the adapter as its header, so the banner scrolls
        // together with the rows.
        View head_view = LayoutInflater.from(context).inflate(R.layout.ad_layout, null);
        bannerAd = (BGABanner) head_view.findViewById(R.id.bannerAd);
        properyScoreRecyclerAdapter = new ProperyScoreRecyclerAdapter(context, new ProperyScoreRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }

            @Override
            public void onItemLongClick(View v, int position) {
            }
        });
        properyScoreRecyclerAdapter.setHeaderView(head_view);
        ParentBusiness.context = context;
        final List dataList = ParentBusiness.dataMakeJsonToList(content);
        // shownList now refers to the same list given to the adapter, so later load-more replies
        // grow it in place.
        shownList = dataList;
        pagecount = Integer.parseInt(JSON.parseObject(content).getString("pagecount"));
        // An empty first page leaves the adapter unattached and shows the empty state instead.
        if (dataList.size() > 0) {
            // runOnUiThread runs the block at once when already on the UI thread, which is where
            // mHandle delivers replies.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    properyScoreRecyclerAdapter.setData(dataList);
                    mRecyclerView.setAdapter(properyScoreRecyclerAdapter);
                    emptyLayout.hide();
                    if(bgaRefresh.isLoadingMore())
                    bgaRefresh.endLoadingMore();
                }
            });
            properyScoreRecyclerAdapter.setHeaderView(head_view);
        } else {
            emptyLayout.showEmpty();
        }
    }

    private void initRefresh() {
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down never reloads: the refresh state ends at once, and on the first page
                // the holder text is changed to say so.
                bgaRefresh.endRefreshing();
                if (p <=1){
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // p starts at 1, the first page, and is raised while it is below pagecount.
                // Returning false tells the layout there is nothing more to load.
                if (p < pagecount){
                    p++;
                    getlistThead();
                    return true;
                } else {
                    // Reached once p equals pagecount; for example, with pagecount 3 the requests
                    // go 1 to 2 to 3, and the next pull lands here.
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });
    }

    /**
     * Requests page p for this village; the token is read again on each call, and an empty string
     * is sent when none is stored.
     */
    private void getlistThead() {
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        url = AppHttpOpenUrl.getUrl("Properymember/index");
        HashMap<String, String> params = new HashMap<>();
        params.put("village_id", village_id);
        params.put("p", String.valueOf(p));
        params.put("token", token);
        HashMap<String, String> mHashMap = AppHttpOpenUrl.setHashMap(params);
        // UtilTools.doThead is given mHandle, which reads the reply's status and body from the
        // message's data bundle.
        UtilTools.doThead(mHandle, url, mHashMap);
    }

    /**
     * Handles the body of a reply whose outer status was "0"; an empty body is ignored and the
     * screen stays as it was.
     */
    private void getData(String jsonString){
        if (TextUtils.isEmpty(jsonString)) return;
        try {
            JSONObject jsonObject = JSON.parseObject(jsonString);
            String status = jsonObject.getString("status");
            // Only an inner status of "0" counts as success; any other status shows a toast and
            // keeps content from the previous reply.
            if ("0".equals(status)){
                content = jsonObject.getString("result");
                mainLoyout();
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e){
            // Any exception from parsing or from building the list and banner ends up here and
            // shows the error view, whose button retries through getlistThead.
            emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
        }
    }

    /**
     * getProperyData must run first, because on the first reply it creates the bannerAd that
     * adInit fills.
     */
    private void mainLoyout(){
        getProperyData();
        adInit();
    }

    /**
     * Made with the default constructor while the activity is created, so replies are handled on
     * that thread's Looper.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading view is hidden for every reply, so a failed status leaves only a toast
            // and whatever list was already shown.
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            bundle.getString("msg");
            if ("0".equals(status)){
                String data = bundle.getString("data");
                getData(data);
            } else Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Null until the first reply outside load-more is handled; the load-more branch of
     * getProperyData uses it and assumes that reply came first.
     */
    ProperyScoreRecyclerAdapter properyScoreRecyclerAdapter;
}
