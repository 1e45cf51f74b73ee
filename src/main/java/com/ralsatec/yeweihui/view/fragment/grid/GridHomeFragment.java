/*
 * Shows a neighbourhood grid screen for one village, passed in through the fragment arguments: a
 * banner, the grid title and two lists of items. onActivityCreated wires the views and then calls
 * getThead, which posts the village id and the stored token and gets its reply through mHandle. A
 * successful reply is handled by getData, which keeps the server's "result" string in gridContent
 * and then calls mainLoyout. mainLoyout re-parses that string to fill the banner, the title and
 * both lists. statusOk records whether the server accepted the user, and it decides whether
 * tapping the title or a list row opens ApplyGridOaActivity.
 */
package com.ralsatec.yeweihui.view.fragment.grid;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.committees.AnswerCommitteesRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.committees.ReporCommitteesRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.ui.MyScrollView;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.WebViewActivity;
import com.ralsatec.yeweihui.view.activity.grid.ApplyGridOaActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网格
 */
public class GridHomeFragment extends BaseFragment {
    /**
     * Root view inflated in onCreateView; initBind looks up child views on it, so onCreateView
     * must run before onActivityCreated.
     */
    View view;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView; the release sets the bound view
     * fields back to null.
     */
    Unbinder unbinder;

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;
    @BindView(R.id.ad_linear)
    LinearLayout adLinear;
    @BindView(R.id.box_title_tv)
    TextView boxTitleTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.box_input)
    Button boxInput;
    @BindView(R.id.box_private)
    Button boxPrivate;
    @BindView(R.id.box_tel)
    Button boxTel;
    @BindView(R.id.more_btn)
    Button moreBtn;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.more_resolved_btn)
    Button moreResolvedBtn;
    @BindView(R.id.mResolvedRecyclerView)
    RecyclerView mResolvedRecyclerView;
    @BindView(R.id.bga_resolved_refresh)
    BGARefreshLayout bgaResolvedRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.mainScroll)
    MyScrollView mainScroll;
    @BindView(R.id.top_title)
    Button topTitle;

    /**
     * Both adapters are built in initBind, but each is attached to its RecyclerView only when the
     * data callbacks run.
     */
    ReporCommitteesRecyclerAdapter reporCommitteesRecyclerAdapter;
    AnswerCommitteesRecyclerAdapter answerCommitteesRecyclerAdapter;

    String url = "";
    String village_id = "";
    String village_title = "";
    /**
     * Raw JSON text of the server "result" object; adInit, its click delegate, gridMessage,
     * getAnswerData and getDataReport each parse it again on their own.
     */
    String gridContent = "";

    /**
     * Starts false and becomes true only when getData sees an inner status of "0"; while false,
     * taps on the title and on list rows open ApplyGridOaActivity.
     */
    boolean statusOk = false;//是否是网格员


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_grid_home_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context is assigned before initBind because the refresh holders and adapters created
        // there are built with it.
        context = getActivity();

        initBind();
        eventView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            village_id = bundle.getString("village_id");
            village_title = bundle.getString("village_title");
        } else {
            // With no arguments the back handler removes this fragment, but the rest of the method
            // still runs with village_id and village_title left as empty strings.
            backBtn.callOnClick();
        }

        // The retry button in the error state repeats the same request.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });

        // The loading state stays on screen until mHandle gets a reply and hides it.
        emptyLayout.showLoading();
        getThead();

        // The label is built from the argument title, so without arguments it shows only the
        // suffix.
        topTitle.setText(village_title + "网格员");
    }

    //define init variable
    private void initBind() {
        // These lookups return the same views ButterKnife already bound; fields such as topTitle
        // and leftBar are set only by the binding.
        backBtn = (ImageButton) view.findViewById(R.id.backBtn);
        bannerAd = (BGABanner) view.findViewById(R.id.bannerAd);
        boxTitleTv = (TextView) view.findViewById(R.id.box_title_tv);
        titleTv = (TextView) view.findViewById(R.id.title_tv);
        boxInput = (Button) view.findViewById(R.id.box_input);
        boxPrivate = (Button) view.findViewById(R.id.box_private);
        boxTel = (Button) view.findViewById(R.id.box_tel);
        moreBtn = (Button) view.findViewById(R.id.more_btn);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        bgaRefresh = (BGARefreshLayout) view.findViewById(R.id.bga_refresh);
        moreResolvedBtn = (Button) view.findViewById(R.id.more_resolved_btn);
        mResolvedRecyclerView = (RecyclerView) view.findViewById(R.id.mResolvedRecyclerView);
        bgaResolvedRefresh = (BGARefreshLayout) view.findViewById(R.id.bga_resolved_refresh);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.emptyLayout);
        mainScroll = (MyScrollView) view.findViewById(R.id.mainScroll);

        //初始化适配器
        initReportData();
        // Only sets up the adapters and layout managers; no data is loaded until getThead gets a
        // reply.
        initAnswerData();


        titleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Before the server confirms the user, tapping the title opens the application
                // screen for this village.
                if (!statusOk) {
                    Intent intent = new Intent(getContext().getApplicationContext(), ApplyGridOaActivity.class);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("village_title", village_title);
                    startActivity(intent);
                }
            }
        });
    }

    //define public view click event
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment is looked up by the tag "GridHomeFragment", so it must have been
                // added under that exact tag.
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                /**
                 * 获取事务，进行添加或隐藏或删除
                 */
                Fragment fragment = fragmentManager.findFragmentByTag("GridHomeFragment");
                if (fragment.isAdded()) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(fragment);
                    // A plain commit, so the removal runs asynchronously on the main thread.
                    transaction.commit();
                }
            }
        });
    }

    //define banner ad init method
    private void adInit() {
        // One ImageView for each entry of ad.list, in list order, so a banner position matches the
        // same index in that list.
        List<View> views = new ArrayList<>();
        try {
            // If parsing fails partway, the catch keeps the images already built, so the banner
            // may show fewer items or none at all.
            JSONObject jsnObj = JSON.parseObject(gridContent);
            JSONObject ald = jsnObj.getJSONObject("ad");
            JSONArray jsonArray1 = ald.getJSONArray("list");
            for (int i = 0; i < jsonArray1.size(); i++) {
                JSONObject jsonObj = jsonArray1.getJSONObject(i);
                ImageView bannerAdImg = new ImageView(context);
                // Each top_pic URL is loaded asynchronously, and no_pic is shown while it loads
                // and if it fails.
                Picasso.with(context).load(jsonObj.getString("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(bannerAdImg);
                bannerAdImg.setScaleType(ImageView.ScaleType.FIT_XY);
                views.add(bannerAdImg);
            }
        } catch (Exception e) {
        }

        bannerAd.setData(views);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                try {
                    // The JSON is parsed again on each tap, and position indexes ad.list, the same
                    // list that built the banner.
                    JSONObject jsnObj = JSON.parseObject(gridContent);
                    JSONObject ald = jsnObj.getJSONObject("ad");
                    // count is read as a string and parsed; a count of 0, or a value that isn't a
                    // number, opens nothing.
                    if (Integer.parseInt(ald.getString("count")) > 0) {
                        JSONArray jsonArray1 = ald.getJSONArray("list");
                        if (jsonArray1 != null) {
                            JSONObject jsonObj = jsonArray1.getJSONObject(position);
                            // Only entries with a non-empty ad_url open WebViewActivity; a row
                            // without one does nothing when tapped.
                            if (jsonObj.getString("ad_url") != null && !TextUtils.isEmpty(jsonObj.getString("ad_url"))) {
                                String urlStr = jsonObj.getString("ad_url");
                                Intent intent = new Intent(context, WebViewActivity.class);
                                intent.putExtra("url", urlStr);
                                intent.putExtra("title", "详情");
                                startActivity(intent);
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        //重新调整banner图比例
        Utils.bgaBannerChange(bannerAd, context, 768, 327);
    }


    //define init data report
    private void initReportData() {
        DefineBAGRefreshWithLoadView refreshViewHolder = new DefineBAGRefreshWithLoadView(context, false, false);
        bgaRefresh.setRefreshViewHolder(refreshViewHolder);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Rows have a fixed size, so the list does not remeasure itself when its contents change.
        mRecyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off so the list scrolls as part of the outer scroll view.
        mRecyclerView.setNestedScrollingEnabled(false);
        // Clicks do something only before the server confirms the user; long clicks are ignored.
        reporCommitteesRecyclerAdapter = new ReporCommitteesRecyclerAdapter(context, new ReporCommitteesRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!statusOk) {
                    Intent intent = new Intent(getContext().getApplicationContext(), ApplyGridOaActivity.class);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("village_title", village_title);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }
    //define get report data method
    public void getDataReport() {
        String reportListStr = "";
        // reportListStr stays empty when gridContent is empty or cannot be parsed.
        if(!TextUtils.isEmpty(gridContent)) {
            try {
                JSONObject json = JSON.parseObject(gridContent);
                reportListStr = json.getString("reportlist");
            } catch (Exception ex) {
            }
        }

        ParentBusiness.context = context;
        List<String> nameList = new ArrayList<>();
        nameList.add("result");
        nameList.add("reportlist");
        // Builds a fallback list from grid_home.json, following the keys result and then
        // reportlist.
        String jsonStr = ParentBusiness.getJsonString(context, nameList, "grid_home.json");
        List<Map<String, String>> mapList = ParentBusiness.dataMakeJsonToList(jsonStr);

        final List<Map<String, Object>> dataList = new ArrayList<>();
        // The rows shown first come from the "list" array inside the server's reportlist text.
        final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToArray(reportListStr, "list");


        // For example, a reportlist whose list holds 3 entries shows those 3 rows; an empty or
        // missing list shows the fallback rows instead.
        if (finalDataList.size() > 0) {
            // Both branches update the views on the UI thread through runOnUiThread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    reporCommitteesRecyclerAdapter.setData(finalDataList);
                    mRecyclerView.setAdapter(reporCommitteesRecyclerAdapter);
                    //关闭加载框
                    emptyLayout.hide();
                    // Ends any pull-to-refresh or load-more animation on this list once data is
                    // set.
                    bgaRefresh.endRefreshing();
                    bgaRefresh.endLoadingMore();
                }
            });
        } else {
        final List<Map<String, String>> finalMapList = mapList;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                reporCommitteesRecyclerAdapter.setData(finalMapList);
                mRecyclerView.setAdapter(reporCommitteesRecyclerAdapter);
                //关闭加载框
                emptyLayout.hide();
                bgaRefresh.endRefreshing();
                bgaRefresh.endLoadingMore();
            }
        });
    }
  }
    //define init data answer
    private void initAnswerData() {
        // This list gets its own refresh holder, built with arguments different from the report
        // list's holder.
        DefineBAGRefreshWithLoadView refreshViewHolder = new DefineBAGRefreshWithLoadView(context, true, true);
        bgaResolvedRefresh.setRefreshViewHolder(refreshViewHolder);
        mResolvedRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mResolvedRecyclerView.setHasFixedSize(true);
        mResolvedRecyclerView.setNestedScrollingEnabled(false);
        answerCommitteesRecyclerAdapter = new AnswerCommitteesRecyclerAdapter(context, new AnswerCommitteesRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!statusOk) {
                    Intent intent = new Intent(context, ApplyGridOaActivity.class);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("village_title", village_title);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }
    //define get data answer
    private void getAnswerData() {
        String answerListStr = "";
        if(!TextUtils.isEmpty(gridContent)) {
            try {
                JSONObject json = JSON.parseObject(gridContent);
                // The resolved list reads the dealtlist key, not reportlist.
                answerListStr = json.getString("dealtlist");
            } catch (Exception ex) {
            }
        }


        ParentBusiness.context = context;
        List<String> nameList = new ArrayList<>();
        nameList.add("result");
        nameList.add("answer_list");
        // Its fallback comes from committess_home.json under result and then answer_list.
        String jsonStr = ParentBusiness.getJsonString(context, nameList, "committess_home.json");
        List<Map<String, String>> mapList = ParentBusiness.dataMakeJsonToList(jsonStr);

        final List<Map<String, Object>> dataList = new ArrayList<>();
        final List<Map<String, String>> finalDataList=ParentBusiness.dataMakeJsonToArray(answerListStr, "list");


        // Same rule as the report list: a non-empty server list wins, and otherwise the fallback
        // rows are shown.
        if (finalDataList.size() > 0) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    answerCommitteesRecyclerAdapter.setData(finalDataList);
                    mResolvedRecyclerView.setAdapter(answerCommitteesRecyclerAdapter);
                    // Unlike getDataReport, this does not hide emptyLayout; mHandle has already
                    // hidden it before mainLoyout runs.
                    bgaResolvedRefresh.endRefreshing();
                    bgaResolvedRefresh.endLoadingMore();
                }
            });

        } else {
            final List<Map<String, String>> finalMapList = mapList;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    answerCommitteesRecyclerAdapter.setData(finalMapList);
                    mResolvedRecyclerView.setAdapter(answerCommitteesRecyclerAdapter);
                    bgaResolvedRefresh.endRefreshing();
                    bgaResolvedRefresh.endLoadingMore();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, and mHandle checks for that when a late reply
        // arrives.
        unbinder.unbind();
    }


    private void getThead() {
        // The stored ui_token is sent, or an empty string if none is saved.
        String uiToken = SharedPreferences.getInstance().getString("ui_token", "");
        url = AppHttpOpenUrl.getUrl("Gov/ywebgridindex");
        HashMap<String, String> postParam = new HashMap<>();
        postParam.put("village_id", village_id);
        postParam.put("token", uiToken);
        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(postParam);
        // The reply does not come back here; it comes back later to mHandle as a Message.
        UtilTools.doThead(mHandle, url, map);

    }

    //define http data get hadler
    Handler mHandle = new Handler() {
        // A Handler made with no arguments runs on the looper of the thread that constructs the
        // fragment, so its callbacks update views on that thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that arrives after the view is destroyed or the fragment is detached is
            // dropped here.
            if (emptyLayout == null || getActivity() == null) return;
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String data = "";
            String info = bundle.getString("msg");
            // The outer status is for the request as a whole; anything but "0" only shows a toast
            // and leaves the screen unchanged.
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            } else {
                data = bundle.getString("data");
                getData(data);
            }
        }
    };

    private void getData(String data) {
        if(TextUtils.isEmpty(data)){
            return;
        }
        try {
            JSONObject json = JSON.parseObject(data);
            // The inner status only decides statusOk; both branches keep the result and redraw the
            // screen.
            if ("0".equals(json.getString("status"))) {
                gridContent = json.getString("result");
                mainLoyout();
                // statusOk is set after mainLoyout has run, so the drawing code sees the value
                // from before this reply.
                statusOk = true;

            } else {
                gridContent = json.getString("result");
                mainLoyout();
            }
        } catch (Exception ex) {
            // A reply that can't be parsed turns the screen into the error state, and its button
            // retries the request.
            emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
        }
    }

    //解析网格的基本信息
    private void gridMessage() {
        try {
            JSONObject json = JSON.parseObject(gridContent);
            // The title comes from manageInfo.gu0.gu_title; if either object is missing the lookup
            // throws and ends up in the catch.
            JSONObject gridInfo = json.getJSONObject("manageInfo").getJSONObject("gu0");
            titleTv.setText(gridInfo.getString("gu_title"));
        } catch (Exception ex) {
            // Any failure to read the grid info clears statusOk.
            statusOk = false;
        }
    }
    //重新加载Main显示逻辑
    private void mainLoyout() {
        // The banner and title are drawn first, then the resolved list, and last the report list,
        // which is the one that hides emptyLayout.
        adInit();
        gridMessage();
        getAnswerData();
        getDataReport();
    }


}
