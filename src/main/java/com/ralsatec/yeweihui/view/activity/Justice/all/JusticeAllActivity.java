/*
 * Shows a legal-services screen for one village: a fixed image banner, the village's lawyers, up
 * to five legal-knowledge articles and a paged list of legal cases. onCreate reads the village
 * from the launching Intent, wires the click handlers and the list adapters, then starts four
 * network requests: user info, lawyers, articles and cases. Each request hands its reply to its
 * own Handler, and that Handler fills the matching list and shows or hides that section. Pull-down
 * refresh clears the lists and repeats all four requests. Pull-up loads the next case page while p
 * is below pCount, appending to dataListAnli.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.Justice.AllAnliRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.Justice.AllLagalAdapter;
import com.ralsatec.yeweihui.adapter.Justice.AllLawyerAdapter;
import com.ralsatec.yeweihui.bean.LawyerBean;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.ui.MyListView;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.widget.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JusticeAllActivity extends BaseActivity {

    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;

    @BindView(R.id.add_villageyeweihui)
    Button add_villageyeweihui;
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;
    @BindView(R.id.refreshlayout)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sv)
    NestedScrollView sv;
    @BindView(R.id.bt_bottom)
    Button bt_bottom;
    @BindView(R.id.ll_all_ls)
    LinearLayout ll_all_ls;
    @BindView(R.id.mlistls)
    MyListView mlistls;
    @BindView(R.id.ll_all_al)
    LinearLayout ll_all_al;
    @BindView(R.id.tv_more_cs)
    TextView tv_more_cs;
    @BindView(R.id.iv_cs)
    ImageView iv_cs;
    @BindView(R.id.iv_zx)
    ImageView iv_zx;
    @BindView(R.id.mlistcs)
    MyListView mlistcs;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    private Context context;

    /**
     * Three local drawable ids; adInit indexes them 0 to 2, so its loop bound must match this
     * array's length.
     */
    private int[] banners = new int[]{R.mipmap.ly_banner1, R.mipmap.ly_banner2, R.mipmap.ly_banner3};

    /**
     * Session token read once in onCreate from the "ui_token" preference, defaulting to an empty
     * string; every request below sends it.
     */
    private String token;
    String village_id = "";
    String village_title = "";
    String flag = "";
    /**
     * Total case pages reported by the last cases reply; it starts at 1, so pull-up paging does
     * nothing until the first reply arrives.
     */
    int pCount = 1;
    /**
     * Current case page, 1-based; it is sent as the "p" path segment and reset to 1 on refresh.
     */
    int p = 1;
    /**
     * Header and footer view for bgaRefresh; it is kept in a field so the load-more branch can
     * change its text on the last page.
     */
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.justice_all_layout);
        ButterKnife.bind(this);
        context = this;
        //获取参数
        Intent intent = getIntent();
        // The village id, title and flag all come from the Intent; a missing extra leaves the
        // field null, and the later TextUtils.isEmpty checks treat null as empty.
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
            flag = intent.getStringExtra("flag");
        } else {
            backBtn.callOnClick();
        }

        // The token must be read before the requests at the end of onCreate, because each of them
        // embeds it.
        token = SharedPreferences.getInstance().getString("ui_token", "");

        // The literal flag value selects a fixed heading; any other flag, including null, shows
        // the village title instead.
        if ("首页".equals(flag)) {
            topTitle.setText("法律在线");
        } else {
            topTitle.setText(village_title);
        }

        add_villageyeweihui.setText("律师入驻");

        adInit();//广告页加载
        eventView();//事件监听
        initListView();//listview绑定事件
        // The four requests run independently and their replies may arrive in any order; each
        // Handler touches only its own list and section, so no ordering is needed between them.
        getBaseThread();//获取用户信息（是否已入驻律师）

        getLawyerThead();//律师
        getLegalThead();//法律常识
        // p is reset just before the first cases request so that page 1 is fetched.
        p = 1;
        getAnliThead();//法律案例
    }

    private void initListView() {
        // The two boolean arguments are passed straight to the custom refresh view; this view
        // supplies the loading text and the last-page message.
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        // Lets BGARefreshLayout detect when the RecyclerView is scrolled to its end and fire the
        // load-more callback.
        bgaRefresh.shouldHandleRecyclerViewLoadingMore(mRecyclerView);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                //下拉刷新
                dataListAnli.clear();
                // Clearing all backing lists and the case adapter before refetching keeps old rows
                // out, because getDataAnli appends rather than replaces.
                dataListLawyer.clear();
                dataListLegal.clear();
                anliAdapter.clear();
                p = 1;
                getBaseThread();//获取用户信息（是否已入驻律师）
                getLawyerThead();//律师
                getLegalThead();//法律常识
                getAnliThead();//法律案例
                // Refreshing ends right away, not when the replies arrive; the lists refill later
                // as each Handler runs.
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                //上拉加载更多
                if (p < pCount) {
                    p++;
                    getAnliThead();
                    // Returning true keeps the footer in the loading state; getDataAnli ends it
                    // once the page arrives.
                    return true;
                } else {
                    bgaRefresh.endLoadingMore();
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                }
                return false;
            }
        });
        //设置listview适配器
//律师
        allLawyerAdapter = new AllLawyerAdapter(context, dataListLawyer, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {

            }
        });
        mlistls.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes dataListLawyer directly because that list backs mlistls.
                String lawyer_id = dataListLawyer.get(position).getId();
                Intent intent = new Intent(context, LawyerDetailActivity.class);
                intent.putExtra("id", lawyer_id);
                startActivity(intent);
            }
        });
        mlistls.setAdapter(allLawyerAdapter);

//法律常识
        allLagalAdapter = new AllLagalAdapter(context, dataListLegal,
                new ViewBtnClickInterface() {
                    @Override
                    public void clickResult(View v) {

                    }
                });
        mlistcs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each article row is a string map, and the detail screen receives its
                // "article_id" value under the extra "id".
                String article_id = dataListLegal.get(position).get("article_id");

                Intent intent = new Intent(context, LegalDetailActivity.class);
                intent.putExtra("id", article_id);
                startActivity(intent);

            }
        });
        mlistcs.setAdapter(allLagalAdapter);

//法律案例
        anliAdapter = new AllAnliRecyclerAdapter(context, 0);
        mRecyclerView.setAdapter(anliAdapter);

        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The try keeps a click whose position has no entry in dataListAnli from crashing
                // the screen; the exception is only printed.
                try {
                    String id = dataListAnli.get(position).get("id");

                    Intent intent = new Intent(context, AnliDetailActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));

    }

    private void eventView() {
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing hides both the share icon and the close icon itself; nothing makes them
                // visible again while this screen is open.
                iv_share.setVisibility(View.GONE);
                iv_close.setVisibility(View.GONE);
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LawyerShareActivity.class);
                startActivity(intent);
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        add_villageyeweihui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, JusticeRuzhuActivity1.class);
                intent.putExtra("flag", "isMy");
                // lawyer_id is whatever getDataLawyer last set, or an empty string before the
                // lawyer reply arrives.
                intent.putExtra("lawyer_id", lawyer_id);
                intent.putExtra("title", "律师入驻");
                startActivity(intent);
            }
        });
        tv_more_cs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AllLegalHomeActivity.class);
                startActivity(intent);
            }
        });
        bt_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consulting needs at least one lawyer loaded; iv_zx below repeats the same check
                // and the same target screen.
                if (dataListLawyer != null && dataListLawyer.size() > 0) {
                    Intent intent = new Intent(context, JusticeConsultActivity.class);
                    intent.putExtra("lawyer_id", lawyer_id);
                    startActivity(intent);
                } else {
                    RxToast.showToast("暂无律师入驻，无法咨询！");

                }

            }
        });
        iv_cs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, AllLegalHomeActivity.class);
                startActivity(intent);
            }
        });
        iv_zx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataListLawyer != null && dataListLawyer.size() > 0) {
                    Intent intent = new Intent(context, JusticeConsultActivity.class);
                    intent.putExtra("lawyer_id", lawyer_id);
                    startActivity(intent);
                } else {
                    RxToast.showToast("暂无律师入驻，无法咨询！");

                }

            }
        });

    }

    /**
     * 功能:更新广告页
     */
    private void adInit() {
        List<View> list = new ArrayList<>();
        try {
            // The bound of 3 matches the banners array; each image is loaded by Picasso from a
            // local resource, with no_pic as both the placeholder and the error image.
            for (int i = 0; i < 3; i++) {
                ImageView img = new ImageView(context);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                Picasso.with(context)
                        .load(banners[i])
                        .placeholder(R.mipmap.no_pic)
                        .error(R.mipmap.no_pic)
                        .into(img);
                list.add(img);
            }
        } catch (Exception e) {
            // If building the pages throws, the banner gets one extra fallback page after any
            // images already added.
            list.add(UtilTools.getPageView(R.mipmap.no_pic, context));
        }
        bannerAd.setData(list);
        // Every banner page opens the same fixed web page with the same title and share link;
        // position and model are not used.
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                //webview

                Intent intent = new Intent(context, LawyerBannerWebviewActivity.class);
                intent.putExtra("url", "http://h5.portal.example/mobile/index/extension.html");
                intent.putExtra("title", "详情");
                intent.putExtra("shareUrl", "http://h5.portal.example/");
                startActivity(intent);


            }
        });

    }


    /**
     * Created as a field without a Looper argument, so the Handler binds to the thread
     * constructing the activity and handleMessage runs there. The reply Bundle carries "status",
     * "msg" and "data".
     */
    Handler mHandleBase = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String errorCode = b.getString("status");
            String errorMessage = b.getString("msg");
            // A status other than "0", including a missing one, only shows the message; the base
            // data is then not parsed and the join button keeps its current visibility.
            if (!"0".equals(errorCode)) {
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            } else {
                //成功
                String base = b.getString("data");

                baseData(base);

            }
        }
    };


    /**
     * Unlike the other requests, this one posts its parameters in a map prepared by
     * AppHttpOpenUrl.setHashMap instead of putting them in the URL path.
     */
    private void getBaseThread() {

        String indexResult = "Users/view";
        String Url = AppHttpOpenUrl.getUrl(indexResult);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("village_id", village_id);
        params.put("token", token);
        HashMap<String, String> postParams = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(mHandleBase, Url, postParams);

    }

    private String lawyerstatus;

    /**
     * The data string is itself JSON with its own "status", "msg" and a "vo" object; that inner
     * status is checked separately from the Handler's status.
     */
    private void baseData(String data) {
        Log.v("法律", "basedata=" + data);
        try {
            if (TextUtils.isEmpty(data)) {
                Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();

            } else {

                JSONObject jsonObject = JSON.parseObject(data);
                String code = jsonObject.getString("status");
                String msg = jsonObject.getString("msg");

                if ("0".equals(code)) {
                    JSONObject vo = jsonObject.getJSONObject("vo");
                    // If "vo", "is_lawyer" or "lawyer" is missing, the resulting exception is
                    // caught by the empty catch below and the button visibility stays unchanged.
                    int is_lawyer = vo.getInteger("is_lawyer");

                    JSONObject lawyer = vo.getJSONObject("lawyer");
                    lawyerstatus = lawyer.getString("status");
                    //是否已入驻律师——判断是否显示律师入驻按钮
                    if (is_lawyer == 1) {
                        if ("3".equals(lawyerstatus)) {
                            add_villageyeweihui.setVisibility(View.VISIBLE);

                        } else {
                            add_villageyeweihui.setVisibility(View.GONE);
                        }
                    } else {
                        add_villageyeweihui.setVisibility(View.VISIBLE);
                    }
                    // These two values are read into locals here and nothing else in this method
                    // uses them.
                    String id_card_pic_ok = lawyer.getString("id_card_pic_ok");
                    String license_pic_ok = lawyer.getString("license_pic_ok");

                } else {
                    RxToast.showToast(msg);
                }
            }
        }catch (Exception e) {

        }
    }



    /***
     * 功能:获取律师
     */

    private String lawyer_id = "";

    /**
     * The lawyers reply goes through the same two status checks; any exception from parsing is
     * caught and ignored, so the list keeps its previous rows.
     */
    Handler handlerLawyer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String errorCode = b.getString("status");
            String errorMessage = b.getString("msg");
            if (!"0".equals(errorCode)) {
                RxToast.showToast(errorMessage);
            } else {
                //成功
                String data = b.getString("data");

                try {
                    getDataLawyer(data);
                    Log.v("法律", "lawyerdata==" + data);
                } catch (Exception e) {

                }
            }
        }
    };

    private void getLawyerThead() {
        // Without a village id no request is made, so the lawyers section keeps its initial layout
        // state.
        if (!TextUtils.isEmpty(village_id)) {
            String mParam = "";
            String array = "village_id";
            mParam += "/" + array + "/" + village_id;
            Log.v("法律", "village_id==" + village_id);
            // The request path takes the form "/token/<token>/village_id/<id>", appended to the
            // "lawyer/village" endpoint.
            String Url = AppHttpOpenUrl.getUrl("lawyer/village", "/token/" + token + mParam);
            UtilTools.doThead(handlerLawyer, Url);
        }
    }

    private ArrayList<LawyerBean.LawyerListBean> dataListLawyer = new ArrayList<LawyerBean.LawyerListBean>();
    private AllLawyerAdapter allLawyerAdapter;

    private void getDataLawyer(String data) {
        JSONObject jsonObject = JSON.parseObject(data);
        String errorCode = jsonObject.getString("status");
        String errorMessage = jsonObject.getString("msg");
        // Integer.parseInt throws on a missing or non-numeric status; that exception reaches the
        // catch in handlerLawyer.
        if (0 == Integer.parseInt(errorCode)) {
            String result = jsonObject.getString("result");

            LawyerBean lawyerBean = JSON.parseObject(result, LawyerBean.class);
                List<LawyerBean.LawyerListBean> list = lawyerBean.getList();

            if (list != null && list.size() > 0) {
                ll_all_ls.setVisibility(View.VISIBLE);

                // The list is cleared and refilled in place because the adapter holds this same
                // list instance.
                dataListLawyer.clear();
                dataListLawyer.addAll(list);

                allLawyerAdapter.notifyDataSetChanged();

                // lawyer_id ends up as the id of the last lawyer whose follow_type is "1". If no
                // lawyer has follow_type "1", lawyer_id keeps its earlier value; only an empty
                // list resets it to "".
                for (int i = 0; i < list.size(); i++) {
                    if ("1".equals(list.get(i).getFollow_type())) {
                        lawyer_id = list.get(i).getId();
                    }
                }
            } else {
                ll_all_ls.setVisibility(View.GONE);
                lawyer_id = "";
            }
        } else {
            RxToast.showToast(errorMessage);
        }
    }

    /**
     * 功能：获取法律常识
     */
    Handler handlerLegal = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String errorCode = b.getString("status");
            String errorMessage = b.getString("msg");
            if (!"0".equals(errorCode)) {
                RxToast.showToast(errorMessage);
            } else {
                //成功
                String data = b.getString("data");
                Log.v("法律", "legaldata==" + data);
                try {
                    getDataLegal(data);
                } catch (Exception e) {

                }
            }
        }
    };

    /**
     * Articles are requested without a village id: the path is "/token/<token>/all/1", always page
     * 1.
     */
    private void getLegalThead() {
        String parent = "all";
        String pageIndex = "1";
        String mParam = "";
        mParam += "/" + parent + "/" + pageIndex;
        String Url = AppHttpOpenUrl.getUrl("articles/index", "/token/" + token + mParam);
        UtilTools.doThead(handlerLegal, Url);
    }


    private List<Map<String, String>> dataListLegal = new ArrayList<Map<String, String>>();
    private AllLagalAdapter allLagalAdapter;

    private void getDataLegal(String data) {
        JSONObject jsonObject = JSON.parseObject(data);
        String errorCode = jsonObject.getString("status");
        String errorMessage = jsonObject.getString("msg");
        if (0 == Integer.parseInt(errorCode)) {
            String result = jsonObject.getString("result");
            // ParentBusiness takes its context through a static field, so it is set before its
            // parsing helpers are called.
            ParentBusiness.context = context;
            List<Map<String, String>> list = new ArrayList<Map<String, String>>();
            list = ParentBusiness.dataMakeJsonToArray(result, "list");
            String count = ParentBusiness.getJsonKeyString(context, result, "count");
            // "count" is the reported total number of articles, not the size of the parsed list;
            // parseInt throws if it is missing.
            Integer allNumber = Integer.parseInt(count);
            if (allNumber > 0) {
                tv_more_cs.setVisibility(View.VISIBLE);
                // Worked example: count 12 copies list entries 0 to 4 and shows five rows, while
                // count 3 copies the whole list.
                if (allNumber > 5) {//根据所得数据是否大于5，取前5条或全部赋值给listview
                    dataListLegal.clear();
                    for (int i = 0; i < 5; i++) {
                        dataListLegal.add(list.get(i));
                    }
                } else {
                    dataListLegal.clear();
                    dataListLegal.addAll(list);
                }
                allLagalAdapter.notifyDataSetChanged();

            } else {
                // With no articles only the "more" link is hidden; the rows already in
                // dataListLegal are left as they were.
                tv_more_cs.setVisibility(View.GONE);
            }
        } else {
            RxToast.showToast(errorMessage);
        }
    }


/**
 * 功能：获取法律案例
 */

    Handler handlerAnli = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String errorCode = b.getString("status");
            String errorMessage = b.getString("msg");
            if (!"0".equals(errorCode)) {
                RxToast.showToast(errorMessage);
            } else {
                //成功
                String data = b.getString("data");
                Log.v("法律", "anlidata==" + data);
                try {
                    getDataAnli(data);
                } catch (Exception e) {

                }
            }
        }
    };

    /**
     * The path is built as "/token/<token>/village_id/<id>/status/1/p/<p>"; for example, page 2 of
     * village 5 ends in "/village_id/5/status/1/p/2". The status segment is always 1.
     */
    private void getAnliThead() {
        if (!TextUtils.isEmpty(village_id)) {
            String mParam = "";
            String array = "village_id";
            mParam += "/" + array + "/" + village_id;
            array = "status";
            mParam += "/" + array + "/1";
            array = "p";
            mParam += "/" + array + "/" + p;

            String Url = AppHttpOpenUrl.getUrl("cases/index", "/token/" + token + mParam);
            UtilTools.doThead(handlerAnli, Url);
        }
    }

    /**
     * This list accumulates cases across pages and is cleared only by pull-down refresh; item
     * clicks index into it.
     */
    private List<Map<String, String>> dataListAnli = new ArrayList<Map<String, String>>();

    private AllAnliRecyclerAdapter anliAdapter;

    private void getDataAnli(String data) {
        JSONObject jsonObject = JSON.parseObject(data);
        String errorCode = jsonObject.getString("status");
        String errorMessage = jsonObject.getString("msg");
        if (0 == Integer.parseInt(errorCode)) {
            String result = jsonObject.getString("result");
            ParentBusiness.context = context;
            List<Map<String, String>> list = new ArrayList<Map<String, String>>();
            list = ParentBusiness.dataMakeJsonToArray(result, "list");
            String pagecount = ParentBusiness.getJsonKeyString(context, result, "pagecount");
            // pCount is refreshed from every page reply, so the load-more check always uses the
            // latest reported page count.
            pCount = Integer.parseInt(pagecount);
            String count = ParentBusiness.getJsonKeyString(context, result, "count");
            Integer allNumber = Integer.parseInt(count);
            if (allNumber > 0) {
                ll_all_al.setVisibility(View.VISIBLE);
                // The adapter receives only the page just parsed, while dataListAnli below
                // receives it as an appended page.
                anliAdapter.setData(list);

                dataListAnli.addAll(list);

                anliAdapter.notifyDataSetChanged();


            } else {
                // A count of zero hides the cases section but leaves earlier rows in dataListAnli.
                ll_all_al.setVisibility(View.GONE);
            }
            // A load-more in progress is ended here, after the page has been applied, which pairs
            // with the true returned by the load-more callback.
            if(bgaRefresh.isLoadingMore())
            {
                bgaRefresh.endLoadingMore();
            }
        } else {
            RxToast.showToast(errorMessage);
        }
    }


}
