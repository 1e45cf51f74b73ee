/*
 * Shows the committee home screen for one village. The fragment reads the village id and title
 * from its arguments, requests committee data over HTTP with the reply delivered to a Handler, and
 * fills a banner, a report list and a resolved list from that reply. The reply's JSON is kept in
 * committeesContent, and adInit, getDataReport, getAnswerData and getCommittessContent each parse
 * it again. Each list falls back to a bundled committess_home.json when the reply gives no rows.
 * The flag r records whether management info was found; until it is, taps on the title or on any
 * list row open the committee application screen.
 */
package com.ralsatec.yeweihui.view.fragment.committees;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.WebViewActivity;
import com.ralsatec.yeweihui.view.activity.committee.ApplyCommitteeOaActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.util.TextUtils;

/**
 * 描述： 居委会工作
 */

public class CommitteesFragment extends BaseFragment {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    /**
     * Returned by ButterKnife.bind; unbinding it nulls the bound fields, and mHandle relies on
     * that to drop replies that arrive after the view is gone.
     */
    Unbinder unbinder;
    @BindView(R.id.ad_linear)
    LinearLayout adLinear;
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;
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

    ReporCommitteesRecyclerAdapter reporCommitteesRecyclerAdapter;
    AnswerCommitteesRecyclerAdapter answerCommitteesRecyclerAdapter;

    /**
     * Request address, rebuilt on every getThead call.
     */
    String url = "";
    String village_id = "";
    String village_title = "";
    /**
     * Raw JSON of the reply's result field; empty until the first parsed reply, and parsed again
     * by every method that renders part of the screen.
     */
    String committeesContent = "";
    View view;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.mainScroll)
    ScrollView mainScroll;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.box_title_tv)
    TextView boxTitleTv;

    /**
     * Set to true only after getCommittessContent reads manageInfo.vo from the reply, and never
     * reset; while it is false, the title and list-row listeners open ApplyCommitteeOaActivity.
     */
    Boolean r = false;

    public CommitteesFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in view because initBind searches it again in
        // onActivityCreated.
        view = inflater.inflate(R.layout.fragment_committees_home_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context must be set before initBind, because initReportData and initAnswerData pass it
        // to the layout managers, refresh holders and adapters.
        context = getActivity();
        initBind();
        // eventView runs before the arguments are checked, so the callOnClick below finds the back
        // listener already in place.
        eventView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            village_id = bundle.getString("village_id");
            village_title = bundle.getString("village_title");
        } else {
            // With no arguments, the fragment removes itself through the back-button listener; the
            // code below still runs, with empty village_id and village_title.
            backBtn.callOnClick();
        }

        // The error state's button repeats the whole request.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });
        // The loading state stays until mHandle hides it when a reply comes back.
        emptyLayout.showLoading();
        getThead();
        topTitle.setText(village_title + "居委会");
    }


    /**
     * Looks up the views again from the saved root, then prepares both lists; this must finish
     * before a reply arrives, because the render methods use the adapters created here.
     */
    private void initBind() {
        backBtn = view.findViewById(R.id.backBtn);
        bannerAd = view.findViewById(R.id.bannerAd);

        boxTitleTv = view.findViewById(R.id.box_title_tv);
        titleTv = view.findViewById(R.id.title_tv);

        boxInput = view.findViewById(R.id.box_input);
        boxPrivate = view.findViewById(R.id.box_private);
        boxTel = view.findViewById(R.id.box_tel);

        moreBtn = view.findViewById(R.id.more_btn);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        bgaRefresh = view.findViewById(R.id.bga_refresh);

        moreResolvedBtn = view.findViewById(R.id.more_resolved_btn);
        mResolvedRecyclerView = view.findViewById(R.id.mResolvedRecyclerView);
        bgaResolvedRefresh = view.findViewById(R.id.bga_resolved_refresh);

        emptyLayout = view.findViewById(R.id.emptyLayout);
        mainScroll = view.findViewById(R.id.mainScroll);

        initReportData();
        initAnswerData();

        // A tap on the title opens the application screen only while r is false; once the
        // committee title has loaded, the tap does nothing.
        titleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!r){
                    Intent intent=new Intent(getContext().getApplicationContext(),ApplyCommitteeOaActivity.class);
                    intent.putExtra("village_id",village_id);
                    intent.putExtra("village_title",village_title);
                    startActivity(intent);
                }
            }
        });
    }

    private void eventView() {

        // Removes the fragment found under the tag CommitteesFragment, so the button only closes
        // this screen when the fragment was added with that tag.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getActivity()
                        .getSupportFragmentManager();
                Fragment fragment_postlist = fm
                        .findFragmentByTag("CommitteesFragment");
                if (fragment_postlist.isAdded()) {
                    FragmentTransaction transaction = null;
                    transaction = fm.beginTransaction();
                    transaction.remove(fragment_postlist);
                    transaction.commit();
                }
            }
        });
    }

    /**
     * Builds one ImageView per entry in ad.list, loading its top_pic with a no_pic placeholder; an
     * empty list, or any parse error such as committeesContent lacking ad, gives a single bundled
     * picture instead.
     */
    private void adInit() {
        List<View> listview = new ArrayList<>();
        try {
            JSONObject json = JSON.parseObject(committeesContent);
            json = json.getJSONObject("ad");
            JSONArray adArray = json.getJSONArray("list");
            if (adArray.size() > 0) {
                for (int i = 0; i < adArray.size(); i++) {
                    JSONObject object = adArray.getJSONObject(i);
                    ImageView view_ad = new ImageView(context);
                    Picasso.with(context).load(object.getString("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(view_ad);
                    view_ad.setScaleType(ImageView.ScaleType.FIT_XY);
                    listview.add(view_ad);
                }
            } else {
                listview.add(UtilTools.getPageView(R.mipmap.ad_juweihui_home_10, context));
            }
        } catch (Exception e) {
            listview.add(UtilTools.getPageView(R.mipmap.ad_juweihui_home_10, context));
        }
        bannerAd.setData(listview);
        // The click handler parses committeesContent again instead of keeping the array, and
        // checks that ad.count is above zero before indexing list by the banner position; only
        // entries with a non-empty ad_url open WebViewActivity, and any failure is printed and the
        // tap ignored.
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                try {
                    JSONObject json = JSON.parseObject(committeesContent);
                    json = json.getJSONObject("ad");
                    if(Integer.parseInt(json.getString("count"))>0) {
                        JSONArray adArray = json.getJSONArray("list");
                        if (null != adArray) {
                            JSONObject object = adArray.getJSONObject(position);
                            if (null != object.getString("ad_url") && !TextUtils.isEmpty(object.getString("ad_url"))) {
                                String url = object.getString("ad_url");
                                Intent nIntent = new Intent(context, WebViewActivity.class);
                                nIntent.putExtra("url", url);
                                nIntent.putExtra("title", "详情");
                                startActivity(nIntent);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Utils.bgaBannerChange(bannerAd, context, 768, 300);
    }



    /**
     * 意见箱
     */

    private void initReportData() {
        // Nested scrolling is turned off for the report list, and a fixed size tells RecyclerView
        // that adapter changes do not resize it.
        DefineBAGRefreshWithLoadView dMoocRefreshViewHolder = new DefineBAGRefreshWithLoadView(context, false, false);
        bgaRefresh.setRefreshViewHolder(dMoocRefreshViewHolder);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The adapter gets no data here; getDataReport supplies the rows and attaches the adapter
        // to the list.
        reporCommitteesRecyclerAdapter = new ReporCommitteesRecyclerAdapter(context,
                new ReporCommitteesRecyclerAdapter.onItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        if(!r){
                            Intent intent=new Intent(getContext().getApplicationContext(),ApplyCommitteeOaActivity.class);
                            intent.putExtra("village_id",village_id);
                            intent.putExtra("village_title",village_title);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onItemLongClick(View v, int position) {

                    }
                });
    }

    /**
     * Chooses between the reply's reportlist and the bundled committess_home.json data, and the
     * reply wins when its list parses to at least one row; for example, a reply whose
     * reportlist.list is empty gives finalDataList a size of 0, so the bundled rows are shown.
     */
    public void getDataReport() {
        String newlistString = "";
        // A missing or malformed committeesContent leaves newlistString empty instead of throwing.
        try {
            JSONObject json = JSON.parseObject(committeesContent);
            newlistString = json.getString("reportlist");
        } catch (Exception e) {

        }
        // ParentBusiness keeps its context in a static field, so it is assigned before the bundled
        // file is read.
        ParentBusiness.context = context;
        List<String> nArray = new ArrayList<>();
        nArray.add("result");
        nArray.add("reportlist");
        String datas = ParentBusiness.getJsonString(context, nArray,
                "committess_home.json");
        final List<Map<String, String>> finalDataListd = ParentBusiness.dataMakeJsonToArray(datas, "list");
        final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToArray(newlistString,
                "list");
        if (finalDataList.size() > 0) {
            // Both branches post the same steps to the UI thread and differ only in which list
            // they pass; setAdapter is called again on each render.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    reporCommitteesRecyclerAdapter.setData(finalDataList);
                    mRecyclerView.setAdapter(reporCommitteesRecyclerAdapter);
                }
            });
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    reporCommitteesRecyclerAdapter.setData(finalDataListd);
                    mRecyclerView.setAdapter(reporCommitteesRecyclerAdapter);
                }
            });
        }
    }

    /**
     * 民情汇总
     */
    private void initAnswerData() {
        // The resolved list's refresh holder turns both flags on and shows a loading-more label;
        // unlike the report list, nested scrolling and fixed size keep their defaults.
        DefineBAGRefreshWithLoadView dMoocRefreshViewHolder = new DefineBAGRefreshWithLoadView(context, true, true);
        dMoocRefreshViewHolder.setLoadingMoreText("加载中……");
        bgaResolvedRefresh.setRefreshViewHolder(dMoocRefreshViewHolder);
        mResolvedRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Row taps behave like the report list's, but the intent is built from the fragment's
        // context field.
        answerCommitteesRecyclerAdapter = new AnswerCommitteesRecyclerAdapter(context,
                new AnswerCommitteesRecyclerAdapter.onItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        if(!r) {
                            Intent intent=new Intent(context,ApplyCommitteeOaActivity.class);
                            intent.putExtra("village_id",village_id);
                            intent.putExtra("village_title",village_title);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onItemLongClick(View v, int position) {

                    }
                });
    }
    /**
     * Makes the same choice as getDataReport, using the reply's dealtlist and falling back to the
     * result and answer_list entries of the bundled committess_home.json.
     */
    private void getAnswerData() {
        String newlistString = "";
        try {
            JSONObject json = JSON.parseObject(committeesContent);
            newlistString = json.getString("dealtlist");
        } catch (Exception e) {
        }
        ParentBusiness.context = context;
        List<String> nArray = new ArrayList<>();
        nArray.add("result");
        nArray.add("answer_list");
        String datas = ParentBusiness.getJsonString(context, nArray,
                "committess_home.json");
        final List<Map<String, String>> finalDataListd = ParentBusiness.dataMakeJsonToArray(datas,
                "list");
        final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToArray(newlistString,
                "list");
        if (finalDataList.size() > 0) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    answerCommitteesRecyclerAdapter.setData(finalDataList);
                    mResolvedRecyclerView.setAdapter(answerCommitteesRecyclerAdapter);
                }
            });
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    answerCommitteesRecyclerAdapter.setData(finalDataListd);
                    mResolvedRecyclerView.setAdapter(answerCommitteesRecyclerAdapter);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, so a reply that arrives later is dropped by the null
        // check in mHandle.
        unbinder.unbind();
    }


    /**
     * Receives the request's reply from UtilTools.doThead; the no-argument Handler uses the looper
     * of the thread that creates the fragment, so replies are handled on that thread.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Skips replies that arrive after the view is unbound or the fragment is detached.
            if (emptyLayout == null || getActivity() == null) {
                return;
            }
            emptyLayout.hide();
            Bundle data = msg.getData();
            // Only status "0" is parsed; any other status shows a toast, and since the empty
            // layout is already hidden, the screen shows no data.
            String status = data.getString("status");
            data.getString("msg");
            if ("0".equals(status)) {
                String result = data.getString("data");
                getData(result);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Sends village_id and the stored ui_token, which is empty when none is saved, to the
     * Gov/ywebindex endpoint; the reply comes back through mHandle and never as a return value.
     */
    private void getThead() {
        String token = SharedPreferences.getInstance().getString("ui_token",
                "");
        url = AppHttpOpenUrl.getUrl("Gov/ywebindex");
        HashMap<String, String> nList = new HashMap<>();
        nList.put("village_id", village_id);
        nList.put("token", token);
        HashMap<String, String> nHashMap = AppHttpOpenUrl.setHashMap(nList);
        UtilTools.doThead(mHandle, url, nHashMap);
    }

    /**
     * Stores the reply's result field whatever its status, then renders; an empty reply is
     * ignored, and a parse or rendering exception shows the error state.
     */
    private void getData(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            JSONObject json = JSON.parseObject(result);
            String status = json.getString("status");
            if ("0".equals(status)) {
               committeesContent = json.getString("result");
            } else {
                committeesContent = json.getString("result");
            }
            mainLoyout();
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
        }
    }

    /**
     * Throws when manageInfo or its vo object is missing, and mainLoyout relies on that throw to
     * leave r false.
     */
    private void getCommittessContent(){
        JSONObject manageInfo=JSON.parseObject(committeesContent).getJSONObject("manageInfo");
        JSONObject vo=manageInfo.getJSONObject("vo");
        String gov_title=vo.getString("gov_title");
        titleTv.setText(gov_title);


    }
    /**
     * Renders the title first, then the banner, the report list and the resolved list, each
     * reading committeesContent on its own; a missing manageInfo is swallowed so the rest still
     * renders, but exceptions from the three later calls reach getData's catch.
     */
    private void mainLoyout() {

        try {
            getCommittessContent();
            r=true;
        }catch (Exception e){

        }

        adInit();
        getDataReport();
        getAnswerData();
    }
}
