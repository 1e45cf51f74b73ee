/*
 * Shows a village's member list under a header with an ad banner and action entries, fetched page
 * by page from the Villagemember/memberList endpoint. init reads the intent extras, builds the
 * refresh layout and the adapter with its header, then requests page 1. Replies reach mHandle,
 * which stores the raw JSON in consitute and ad and calls mainLayout to rebuild the banner and
 * hand the page's rows to the adapter. page and pagecount are shared by the refresh delegate, the
 * handler and onResume, and drive the paging. A row's quit button posts Villagemember/updateStart
 * and removes the row on success, and the chat entry checks the user's level through
 * Querylevel/index before opening the member page.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.ralsatec.yeweihui.adapter.yeweihui.MemberConstituteRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.presenter.YeweihuiConstituteBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.WebViewActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.BuildingVillagememberActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.VillagememberActvity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YeweihuiConstituteActivity extends BaseActivity {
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
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    MemberConstituteRecyclerAdapter memberConstituteRecyclerAdapter;
    LinearLayout add_building;//入口
    LinearLayout chat_constitute;//入口
    LinearLayout ll_choubeizu;//入口
    private Context context;
    /**
     * Starts as "0" but init overwrites it with the intent extra, which may be null;
     * getCheckThread tests it for emptiness before building a URL.
     */
    String village_id = "0";
    /**
     * Read from the intent before initConstitue runs, because the adapter and the visibility of
     * ll_choubeizu both take it; only "5" shows that entry.
     */
    String yememberlevel = "";
    String token;
    /**
     * Tag of the row whose quit button was pressed last; getTheadSart sends it and mHandleStart
     * removes the row that carries it.
     */
    String vm_id = "";
    BGABanner bannerAd;
    /**
     * Raw adlist JSON, filled only while it is still empty, so the banner keeps the first
     * non-empty list a reply carried.
     */
    String ad = "";
    /**
     * Raw JSON of the latest member-list reply; mainLayout re-reads it, also after a failed quit
     * request.
     */
    String consitute = "";
    /**
     * page is the one-based page last requested; pagecount comes from the reply and stops
     * load-more once page reaches it.
     */
    int page = 0;
    int pagecount = 0;
    String village_title = "";

    ZLoadingDialog dialog;
    /**
     * Set by adInit and read by the banner click delegate to find the ad_url of the tapped page.
     */
    JSONArray arrayAdList = null;
    /**
     * Stays true until checkData opens the member page; from then on every onResume fetches page 1
     * again.
     */
    private boolean isFirst=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_yeweihui_constitute_layout);
        // Must follow setContentView so that the bound ids exist in the window.
        ButterKnife.bind(this);
        context = this;
        isFirst=true;
        init();
    }

    public void init() {
        Intent intent = getIntent();
        if (intent != null) {
            // Both extras come from the launching screen; missing extras leave these fields null.
            village_id = intent.getStringExtra("village_id");
            yememberlevel = intent.getStringExtra("yememberlevel");
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } else {
            backBtn.callOnClick();
            return;
        }

        // An empty string when no token is stored; it is sent with every request.
        token = SharedPreferences.getInstance().getString("ui_token", "");

        // Both must run before getThead, because the reply path uses bgaRefresh, bannerAd and the
        // adapter.
        initRefresh();
        initConstitue();

        topTitle.setText("筹备组成员");

        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });
        // Stays visible until the first reply, since mHandle hides it on any reply, success or
        // not.
        emptyLayout.showLoading();
        page = 1;
        getThead();

        // Built after the first request has been sent, but only mHandleStart touches it.
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16.0F) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

    }

    /**
     * Rebuilds the banner and then the list; an exception in adInit is swallowed so the list still
     * updates.
     */
    private void mainLayout() {
        try {
            adInit();
        } catch (Exception e) {

        }

        constituteData();
    }

    /**
     * Builds one banner page per entry of the "list" array inside ad, loading each "pic" URL with
     * a placeholder and an error image.
     */
    private void adInit() {
        List<View> advIndex = new ArrayList<View>();
        // An empty or "[]" ad string shows one local default page. The click handler indexes
        // arrayAdList only for positions inside it, so the default page never indexes arrayAdList.
        if (TextUtils.isEmpty(ad) || "[]".equals(ad)) {
            advIndex.add(UtilTools.getPageView(R.mipmap.ad_shoubeizhu, context));
        } else {
            try {
                // A parse failure or a missing list drops into the catch, which adds the default
                // page after any pages already added.
                arrayAdList = JSON.parseObject(ad).getJSONArray("list");
                for (int i = 0; i < arrayAdList.size(); i++) {

                    JSONObject jsonObject = arrayAdList.getJSONObject(i);
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    Picasso.with(context)
                            .load(jsonObject.getString("pic"))
                            .placeholder(R.mipmap.ad_01).error(R.mipmap.ad_01)
                            .into(imageView);
                    advIndex.add(imageView);
                }
                // An empty list would leave the banner with no page, so the default image is
                // added.
                if (arrayAdList.size() == 0) {
                    advIndex.add(UtilTools.getPageView(R.mipmap.ad_shoubeizhu, context));
                }
            } catch (Exception e) {
                advIndex.add(UtilTools.getPageView(R.mipmap.ad_shoubeizhu, context));
            }
        }

        bannerAd.setData(advIndex);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // Only pages backed by an entry open a link, and only when its ad_url is
                // non-empty; with two ads, position 1 opens the second entry's ad_url in
                // WebViewActivity.
                if (arrayAdList != null && position >= 0 && position < arrayAdList.size()) {
                    JSONObject jsonObject = arrayAdList.getJSONObject(position);
                    String ad_url = "";
                    if (jsonObject.getString("ad_url") != null && !TextUtils.isEmpty(jsonObject.getString("ad_url"))) {
                        ad_url = jsonObject.getString("ad_url");
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", ad_url);
                        intent.putExtra("title", "详情");
                        startActivity(intent);
                    }
                }
            }
        });

        Utils.bgaBannerChange(bannerAd, context, 768, 300);
    }

    /**
     * Refresh clears the adapter and fetches page 1 again. Load-more asks for the next page only
     * while page is below pagecount: page 2 of 3 becomes 3 and returns true, while page 3 of 3
     * returns false and sends no request.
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
                memberConstituteRecyclerAdapter.clear();
                page = 1;
                getThead();
                // The refresh header is ended right after the request is sent, not when the reply
                // arrives.
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                if (page < pagecount) {
                    page++;
                    getThead();
                } else {
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * Creates the adapter with a quit callback and inflates the header that the adapter shows
     * above the rows; bannerAd is looked up here, so it exists before any reply reaches adInit.
     */
    private void initConstitue() {
        memberConstituteRecyclerAdapter = new MemberConstituteRecyclerAdapter(context, yememberlevel, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                // The clicked view's tag carries the member id; it is stored before the confirm
                // dialog so that getTheadSart can send it.
                vm_id = v.getTag().toString();
                DialogUtils.showMyDialog(context, "提示", "确定要退出？", "确定", "取消", new DialogUtils.DialogMessageClick2() {
                    @Override
                    public void onSureClick() {
                        getTheadSart();
                    }

                    @Override
                    public void onCancleClick() {

                    }
                });
            }
        });
        View constiture_header = LayoutInflater.from(context).inflate(R.layout.constiture_header, null);
        bannerAd = (BGABanner) constiture_header.findViewById(R.id.bannerAd);
        memberConstituteRecyclerAdapter.setHeaderView(constiture_header);
        add_building = (LinearLayout) constiture_header.findViewById(R.id.add_building);
        ll_choubeizu=(LinearLayout) constiture_header.findViewById(R.id.ll_choubeizu);

        if("5".equals(yememberlevel)){
            ll_choubeizu.setVisibility(View.VISIBLE);
        }else {
            ll_choubeizu.setVisibility(View.GONE);
        }

        add_building.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns early when ClickCheck reports a fast click, so a quick double tap does
                // not start the screen twice.
                if (ClickCheck.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(context, BuildingVillagememberActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("add", "yes");
                startActivity(intent);
            }
        });
        chat_constitute = (LinearLayout) constiture_header.findViewById(R.id.chat_constitute);
        chat_constitute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCheckThread();//进组群 需要验证权限
            }
        });

    }

    /**
     * Skipped on the first resume, because init has already requested page 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(!isFirst) {
            memberConstituteRecyclerAdapter.clear();
            page = 1;
            getThead();
        }
    }

    /**
     * Parses pagecount and the "list" rows from consitute; with no stored reply the adapter gets
     * an empty list. A missing or non-numeric pagecount throws up to the catch in getData, and the
     * list stays as it was.
     */
    private void constituteData() {
        YeweihuiConstituteBusiness.context = context;
        List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
        List<Map<String, String>> arrayList = new ArrayList<Map<String, String>>();
        if (!TextUtils.isEmpty(consitute)) {
            JSONObject obj = JSON.parseObject(consitute);
            pagecount = Integer.parseInt(obj.getString("pagecount"));
            dataList = ParentBusiness.dataMakeJsonToArray(consitute, "list");

        } else {
            dataList = arrayList;
        }
        final List<Map<String, String>> finalDataList = dataList;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                memberConstituteRecyclerAdapter.setData(finalDataList);
                mRecyclerView.setAdapter(memberConstituteRecyclerAdapter);
                // Only a load-more in progress is ended here; the refresh header is ended in the
                // delegate.
                if (bgaRefresh.isLoadingMore()) {
                    bgaRefresh.endLoadingMore();
                }
            }
        });

    }

    /**
     * Requests one page of members with village_id, token, the page number as p and fixed vm_ok
     * and vm_start values; the reply goes to mHandle.
     */
    private void getThead() {
        String strUtl = AppHttpOpenUrl.getUrl("Villagemember/memberList");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("village_id", village_id);
        map.put("vm_ok", "1");
        map.put("vm_start", "1");
        map.put("p", page + "");
        map.put("token", token);
        HashMap hashMap = AppHttpOpenUrl.setHashMap(map);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandle, strUtl, hashMap);
    }

    /**
     * Status "0" means success, and the data string goes to getData. Any other status toasts the
     * message, and a failed load-more undoes its page++ so the same page is asked for next time: a
     * failed page 3 falls back to 2.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String res = bundle.getString("msg");
            if (!"0".equals(status)) {
                RxToast.showToast(res);
                if (bgaRefresh.isLoadingMore()) {
                    page--;
                    bgaRefresh.endLoadingMore();
                }
            } else {
                String data = bundle.getString("data");
                getData(data);
            }
        }
    };

    /**
     * Stores the reply and, while ad is still empty, its adlist; a parse error is swallowed and
     * the screen keeps its previous content.
     */
    private void getData(String sdata) {
        try {
            consitute = sdata;
            JSONObject jsonObject = JSON.parseObject(sdata);
            if (TextUtils.isEmpty(ad)) {
                ad = jsonObject.getString("adlist");
            }
            mainLayout();
        } catch (Exception e) {

        }
    }

    /**
     * When the outer status is not "0" it only re-renders from consitute. Otherwise it reads the
     * inner status, and when that is "0" it toasts the server message and removes the row for
     * vm_id.
     */
    Handler mHandleStart = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String res = bundle.getString("msg");
            if (!"0".equals(status)) {
                mainLayout();
            } else {
                String data = bundle.getString("data");
                try {
                    JSONObject jsonObject = JSON.parseObject(data);
                    String time = jsonObject.getString("status");
                    if ("0".equals(time)) {
                        Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        memberConstituteRecyclerAdapter.deleteRefreshData(vm_id);

                    }
                } catch (Exception e) {
                }
            }
        }
    };

    /**
     * Posts the quit request for the member in vm_id; the reply goes to mHandleStart.
     */
    private void getTheadSart() {
        String strUtl = AppHttpOpenUrl.getUrl("Villagemember/updateStart");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("village_id", village_id);
        map.put("vm_id", vm_id);
        map.put("token", token);
        HashMap hashMap = AppHttpOpenUrl.setHashMap(map);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandleStart, strUtl, hashMap);
    }

    /**
     * Sends token and village_id as path segments, so village 12 gives
     * "/token/<token>/village_id/12"; an empty village_id shows the empty layout and sends
     * nothing.
     */
    public void getCheckThread() {
        if (!TextUtils.isEmpty(village_id)) {
            String parameter = "/village_id/" + village_id;
            String strUtl = AppHttpOpenUrl.getUrl("Querylevel/index", "/token/" + token + parameter);
            UtilTools.doThead(mHandleCheck, strUtl);
        } else {
            emptyLayout.showEmpty();
        }
    }

    //消息监听
    Handler mHandleCheck = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String res = bundle.getString("msg");
            // Replies with any other status are dropped without a message.
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                checkData(data);
            }
        }
    };

    /**
     * Saves ye and yememberlevel from result to preferences, then opens VillagememberActvity only
     * when ye is "1" and the level is "4" or "5"; every other combination toasts a no-permission
     * message. The local yememberlevel hides the field, so the field and the adapter keep the
     * value from the intent.
     */
    public void checkData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "参数不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = JSON.parseObject(data);
            JSONObject jsonObjectResult = jsonObject.getJSONObject("result");
            String ye = jsonObjectResult.getString("ye");
            String yememberlevel = jsonObjectResult.getString("yememberlevel");
            String p = jsonObjectResult.getString("p");
            String plevel = jsonObjectResult.getString("plevel");
            SharedPreferences.getInstance().putString("yememberlevel", yememberlevel);
            SharedPreferences.getInstance().putString("ye", ye);

            if ("1".equals(ye)) {
                if (!"4".equals(yememberlevel) && !"5".equals(yememberlevel)) {
                    Toast.makeText(context, "没有权限", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(context, VillagememberActvity.class);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("village_title", village_title);
                    startActivity(intent);
                    // Once the member page has been opened, each later onResume fetches page 1
                    // again.
                    isFirst=false;
                }
            } else {
                Toast.makeText(context, "没有权限", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }
}
