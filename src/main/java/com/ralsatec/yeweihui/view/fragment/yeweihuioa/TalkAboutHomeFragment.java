/*
 * Shows the owners' discussion home screen for one village: an ad banner, the topic under public
 * notice with its vote tallies and agree/against buttons, a current-topics section and a list of
 * past topics. onActivityCreated reads the token and the village arguments, attaches the
 * listeners, then getThead requests Transactions/getHome. mHandle passes that reply to getData,
 * which keeps each section as a raw JSON string in fields and calls mainLayout to render them. A
 * vote goes through doVoteSumit and reloads the home data when mHandleViewVote answers. The
 * publish button first checks the user's level through getQueryThead, mHandleQuery and
 * getDataQuery, while other buttons stack list fragments into R.id.content or open a topic
 * activity chosen by topic type.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihuioa;

import android.content.Intent;
import android.graphics.Color;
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

import androidx.annotation.Nullable;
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
import com.ralsatec.yeweihui.adapter.yeweihuioahome.PastRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.model.QueryLevel;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.yeweihui.DiscussConferActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.HairUpAboutThingsActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.MultipleOrderActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.SingeOrderActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;
import com.ralsatec.yeweihui.view.fragment.yeweihui.DiscussListFragment;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TalkAboutHomeFragment extends BaseFragment {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.ad_linear)
    LinearLayout adLinear;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;
    @BindView(R.id.agent_num)
    TextView agentNum;
    @BindView(R.id.abandon_num)
    TextView abandonNum;
    @BindView(R.id.against_num)
    TextView againstNum;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.payto)
    ImageButton payto;
    @BindView(R.id.agreed)
    ImageButton agreed;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.ariticle_title)
    Button ariticleTitle;
    @BindView(R.id.ariticle_content)
    Button ariticleContent;
    @BindView(R.id.question_btn)
    Button questionBtn;
    @BindView(R.id.button)
    Button button;

    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.public_linear_layout)
    LinearLayout publicLinearLayout;
    @BindView(R.id.old_liner_layout)
    LinearLayout oldLinerLayout;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.msg_tel_btn)
    Button msgTelBtn;
    @BindView(R.id.tel_btn)
    Button telBtn;
    @BindView(R.id.nowLinear)
    LinearLayout nowLinear;
    @BindView(R.id.more_list_btn)
    Button moreListBtn;
    /**
     * Set from the fragment arguments in onActivityCreated and sent with every request and with
     * every list or activity opened from here; it stays empty when there are no arguments.
     */
    String village_id = "";
    /**
     * ad, village, gov_gu and the three transaction fields hold raw JSON sub-objects of the
     * getHome result, kept as strings by getData and parsed again by adInit, getDataOldr and
     * mainLayout.
     */
    String ad = "";
    String village = "";
    String gov_gu = "";
    String nowTransactions = "";
    String publicTransactions = "";
    String chartsurl = "";
    String oldTransactions = "";
    /**
     * nowLiner, overBtn and inputBtn are not bound by ButterKnife; only initBind assigns them, and
     * eventView needs inputBtn and overBtn to be non-null.
     */
    LinearLayout nowLiner;
    Button overBtn;
    Button inputBtn;
    @BindView(R.id.title_the_name_btn)
    Button titleTheNameBtn;
    @BindView(R.id.more_current_btn)
    Button moreCurrentBtn;
    @BindView(R.id.title_label_btn)
    Button titleLabelBtn;
    @BindView(R.id.input_label_btn)
    Button inputLabelBtn;
    @BindView(R.id.over_label_btn)
    Button overLabelBtn;
    @BindView(R.id.title_the_btn)
    Button titleTheBtn;
    @BindView(R.id.btn1)
    ImageButton btn1;
    @BindView(R.id.sound_ico)
    ImageView soundIco;
    @BindView(R.id.title_list_btn)
    Button titleListBtn;
    @BindView(R.id.title_announcement_btn)
    Button titleAnnouncementBtn;
    @BindView(R.id.love_btn)
    Button loveBtn;
    @BindView(R.id.btn2)
    ImageButton btn2;
    @BindView(R.id.chartPic)
    ImageView chartPic;
    @BindView(R.id.against)
    ImageButton against;


    String village_title = "";
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * Id of the topic under public notice, set by mainLayout and sent by doVoteSumit as the vote
     * target.
     */
    String t_id = "";
    ZLoadingDialog dialog;
    /**
     * Vote choice read by doVoteSumit: the agreed button sets "2" and the against button sets "1",
     * each before its time checks.
     */
    String ok = "";
    Unbinder unbinder;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.top_title)
    Button topTitle;
    /**
     * Session token read once from the SharedPreferences key ui_token, empty if absent, and put
     * into every request map.
     */
    String token;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_talk_about_home_layout, container, false);
        // Binds the @BindView fields to this inflated view; onDestroyView releases the binding
        // through unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        token = SharedPreferences.getInstance().getString("ui_token", "");
        Bundle bundle = getArguments();
        // Without arguments, village_id and village_title keep their empty defaults; with
        // arguments, a missing key gives null.
        if (bundle != null) {
            village_id = bundle.getString("village_id");
            village_title = bundle.getString("village_title");
        }
        // initBind must run before eventView, because eventView attaches listeners to inputBtn and
        // overBtn, which only initBind assigns.
        initBind();
        eventView();
        // The empty layout's retry button repeats the same home request as the first load.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });
        getThead();

        topTitle.setText("业主议事");

        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(Color.WHITE)
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        // queryLevel is filled by getDataQuery, which runs only after a publish click and a
        // successful level query.
        queryLevel = new QueryLevel();
    }

    /**
     * Looks views up again by id in the inflated view; besides the three fields ButterKnife does
     * not bind, it reassigns four fields that ButterKnife has already bound.
     */
    private void initBind() {
        backBtn = (ImageButton) view.findViewById(R.id.backBtn);
        bannerAd = (BGABanner) view.findViewById(R.id.bannerAd);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        bgaRefresh = (BGARefreshLayout) view.findViewById(R.id.bga_refresh);
        inputBtn = (Button) view.findViewById(R.id.input_talk_btn);
        overBtn = (Button) view.findViewById(R.id.over_talk_btn);
        nowLiner = (LinearLayout) view.findViewById(R.id.nowLinear);
    }

    /**
     * Attaches every click listener; the topic-opening and vote listeners read fields that
     * mainLayout fills, so they depend on a home reply having been rendered first.
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes this screen by its tag "TalkAboutHomeFragment" from the activity's
                // fragment manager; if no fragment carries that tag, nothing happens.
                FragmentManager fmanager = getActivity().getSupportFragmentManager();
                Fragment fragment = fmanager.findFragmentByTag("TalkAboutHomeFragment");
                if (fragment != null) {
                    FragmentTransaction transaction = fmanager.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commit();
                }

            }
        });
        inputBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickCheck.isFastClick reports as fast are ignored, so a quick double
                // tap does not send the level query twice.
                if (ClickCheck.isFastClick()) {
                    return;
                }
                // The publish screen is not opened directly; the user's level is queried first,
                // and mHandleQuery decides what happens next.
                getQueryThead();
            }
        });

        overBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                // Adds, rather than replaces, a DiscussListFragment over R.id.content, so this
                // screen stays underneath it; is_last is passed as "2".
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                Fragment fragmentContent = new DiscussListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("village_id", village_id);
                bundle.putString("village_title", village_title);
                bundle.putString("is_last", "2");
                fragmentContent.setArguments(bundle);
                ft.add(R.id.content, fragmentContent, "DiscussListFragment");
                ft.commit();
            }
        });
        // Opens the same DiscussListFragment with the same arguments as overBtn.
        moreCurrentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                Fragment fragmentContent = new DiscussListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("village_id", village_id);
                bundle.putString("village_title", village_title);
                bundle.putString("is_last", "2");
                fragmentContent.setArguments(bundle);
                ft.add(R.id.content, fragmentContent, "DiscussListFragment");
                ft.commit();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                // The tag has the form "id|type" and is set by mainLayout from the public topic,
                // so it only exists once that section has been rendered. Example: the tag "12|2"
                // gives id "12" and type "2", which opens MultipleOrderActivity with t_id 12.
                String id = v.getTag().toString();
                String[] ids = id.split("\\|");
                id = ids[0];
                String type = ids[1];
                Intent intent;
                // Type "1" opens SingeOrderActivity, "2" opens MultipleOrderActivity, and any
                // other type falls through to DiscussConferActivity.
                if ("1".equals(type)) {
                    intent = new Intent(getContext().getApplicationContext(), SingeOrderActivity.class);
                    intent.putExtra("t_id", id);
                    intent.putExtra("village_id", village_id);
                    startActivity(intent);
                } else if ("2".equals(type)) {
                    intent = new Intent(getContext().getApplicationContext(), MultipleOrderActivity.class);
                    intent.putExtra("t_id", id);
                    intent.putExtra("village_id", village_id);
                    startActivity(intent);
                } else {
                    intent = new Intent(getContext().getApplicationContext(), DiscussConferActivity.class);
                    intent.putExtra("t_id", id);
                    intent.putExtra("village_id", village_id);
                    startActivity(intent);
                }


            }
        });
        moreListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                // Adds a PastListFragment tagged "PastListFragment" on top of R.id.content, with
                // the same village arguments and is_last "2".
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                Fragment fragmentContent = new PastListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("village_id", village_id);
                bundle.putString("village_title", village_title);
                bundle.putString("is_last", "2");
                fragmentContent.setArguments(bundle);
                ft.add(R.id.content, fragmentContent, "PastListFragment");
                ft.commit();
            }
        });

        agreed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ok is set before the checks, so it changes even when the vote is then refused.
                ok = "2";
                // t_startTime and t_endTime come from the public topic in mainLayout and are
                // parsed as int on each click; a start time later than dateUtils.getCurTimeLong()
                // means voting has not opened yet.
                if (Integer.parseInt(t_startTime) > dateUtils.getCurTimeLong()) {
                    Toast.makeText(context, "没有开启", Toast.LENGTH_SHORT).show();
                    return;
                }
                // An end time earlier than now means voting is over; only a current time inside
                // the window reaches doVoteSumit.
                if (Integer.parseInt(t_endTime) < dateUtils.getCurTimeLong()) {
                    Toast.makeText(context, "已经结束", Toast.LENGTH_SHORT).show();
                    return;
                }
                doVoteSumit();
            }
        });
        against.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the same window checks as the agreed button, but votes against by
                // setting ok to "1".
                ok = "1";
                if (Integer.parseInt(t_startTime) > dateUtils.getCurTimeLong()) {
                    Toast.makeText(context, "没有开启", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Integer.parseInt(t_endTime) < dateUtils.getCurTimeLong()) {
                    Toast.makeText(context, "已经结束", Toast.LENGTH_SHORT).show();
                    return;
                }
                doVoteSumit();
            }
        });
    }

    /**
     * Builds the banner pages from the ad JSON: one ImageView per entry of its list array, loaded
     * from the entry's pic URL. An empty ad string, an empty list or any parse failure falls back
     * to the single default page, so the banner always gets at least one view.
     */
    private void adInit() {
        List<View> adViews = new ArrayList<>();
        if (!TextUtils.isEmpty(ad)) {
            try {
                JSONObject adO = JSON.parseObject(ad);
                JSONArray jadArray = adO.getJSONArray("list");
                for (int i = 0; i < jadArray.size(); i++) {
                    JSONObject adItem = jadArray.getJSONObject(i);
                    ImageView header = new ImageView(getActivity());
                    header.setScaleType(ImageView.ScaleType.FIT_XY);
                    // Picasso loads the image asynchronously; the same mipmap is shown while it
                    // loads and if the load fails.
                    Picasso.with(context).load(adItem.getString("pic")).placeholder(R.mipmap.ad_yeweihuihome_02).error(R.mipmap.ad_yeweihuihome_02).into(header);
                    adViews.add(header);
                }
                if (jadArray.size() == 0) {
                    View header = UtilTools.getPageView(R.mipmap.yishi_01, context);
                    adViews.add(header);
                }
            } catch (Exception e) {
                View header = UtilTools.getPageView(R.mipmap.yishi_01, context);
                adViews.add(header);
            }
        } else {
            View header = UtilTools.getPageView(R.mipmap.yishi_01, context);
            adViews.add(header);
        }
        bannerAd.setData(adViews);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // Clicking the page at position 2 stops auto-play; clicks on other positions do
                // nothing.
                if (position == 2) {
                    banner.stopAutoPlay();
                }
            }
        });
        Utils.bgaBannerChange(bannerAd, context, 768, 300);
    }


    /**
     * Sets up the refresh holder and a vertical, non-nested RecyclerView, then fills it with past
     * topics from oldTransactions. A count of 0 hides the past section and leaves the list without
     * an adapter; a missing count makes parseInt throw, and mainLayout catches that.
     */
    private void getDataOldr() {
        List<Object> dataList = new ArrayList<>();
        // ParentBusiness.context is a shared static field, assigned here before
        // ParentBusiness.dataMakeJsonToArray is used below.
        ParentBusiness.context = context;
        DefineBAGRefreshWithLoadView refreshViewHolder = new DefineBAGRefreshWithLoadView(context,
                false, false);
        bgaRefresh.setRefreshViewHolder(refreshViewHolder);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);      //使RecyclerView保持固定的大小
        mRecyclerView.setNestedScrollingEnabled(false);
        JSONObject object = JSON.parseObject(oldTransactions);
        int t_count = Integer.parseInt(object.getString("count"));
        if (t_count == 0) {
            oldLinerLayout.setVisibility(View.GONE);
        } else {
            final List finalDataList = ParentBusiness.dataMakeJsonToArray(oldTransactions, "list");
            final PastRecyclerAdapter adapter = new PastRecyclerAdapter(context, new PastRecyclerAdapter.InterfaceClick() {
                @Override
                public void itemClick(View v) {
                    if (ClickCheck.isFastClick()) {
                        return;
                    }
                    String id = v.getTag().toString();
                    String[] ids = id.split("\\|");
                    id = ids[0];
                    // Item tags use the same "id|type" form as the public-topic button; an id
                    // below zero opens nothing, so a tag such as "-1|1" returns here.
                    if (Integer.parseInt(id) < 0) {
                        return;
                    }
                    String type = ids[1];
                    Intent intent;
                    // Routing by type matches the public-topic button: "1" single, "2" multiple,
                    // anything else the conference activity.
                    if ("1".equals(type)) {
                        intent = new Intent(getContext().getApplicationContext(), SingeOrderActivity.class);
                        intent.putExtra("t_id", id);
                        intent.putExtra("village_id", village_id);
                        startActivity(intent);
                    } else if ("2".equals(type)) {
                        intent = new Intent(getContext().getApplicationContext(), MultipleOrderActivity.class);
                        intent.putExtra("t_id", id);
                        intent.putExtra("village_id", village_id);
                        startActivity(intent);
                    } else {
                        intent = new Intent(getContext().getApplicationContext(), DiscussConferActivity.class);
                        intent.putExtra("t_id", id);
                        intent.putExtra("village_id", village_id);
                        startActivity(intent);
                    }

                }
            });
            // The adapter's data and its attachment to the list are both done on the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.setData(finalDataList);
                    mRecyclerView.setAdapter(adapter);
                }
            });
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding; the bound views must not be used after this.
        unbinder.unbind();
    }

    /**
     * Receives the getHome reply from UtilTools.doThead as a bundle with status, msg and data.
     * Status "0" means the request went through and data holds the JSON body for getData; any
     * other status only shows a toast, and the screen stays as it was.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data;
            data = msg.getData();
            String status = data.getString("status");
            String msg1 = data.getString("msg");
            if ("0".equals(status)) {
                String content = data.getString("data");
                getData(content);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                return;
            }

        }
    };

    /**
     * Requests Transactions/getHome for the village with the token; AppHttpOpenUrl.setHashMap
     * returns the map that is actually sent, so its result replaces map.
     */
    private void getThead() {
        String url = AppHttpOpenUrl.getUrl("Transactions/getHome");
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("token", token);
        map = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandle, url, map);
    }

    /**
     * A body status of "0" stores each part of result as a JSON string and renders them through
     * mainLayout; any other status shows the empty layout. A body that does not parse is only
     * printed, and the screen is left unchanged.
     */
    private void getData(String content) {
        try {
            JSONObject object = JSON.parseObject(content);
            String error = object.getString("status");
            if ("0".equals(error)) {
                JSONObject result = object.getJSONObject("result");
                ad = result.getString("ad");
                village = result.getString("village");
                gov_gu = result.getString("gov_gu");
                nowTransactions = result.getString("nowTransactions");
                publicTransactions = result.getString("publicTransactions");
                oldTransactions = result.getString("oldTransactions");
                mainLayout();
            } else {
                emptyLayout.showEmpty();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each section sits in its own try block, so a failure in one does not stop the others; only
     * the current and public sections share one block, so a bad nowTransactions count also skips
     * the public topic.
     */
    private void mainLayout() {
        try {
            /*初始化图片*/
            adInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            /*历史讨论*/
            getDataOldr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A missing or unparsable gov_gu leaves the title button unchanged and logs nothing.
            JSONObject govGuObj = JSON.parseObject(gov_gu);
            titleTheNameBtn.setText(govGuObj.getString("title"));
        } catch (Exception e) {
        }
        try {
            /*正在进行的议题*/
            JSONObject now = JSON.parseObject(nowTransactions);
            // A count of zero or less hides the current-topics section.
            int counts = Integer.parseInt(now.getString("count"));
            if (counts <= 0) {
                nowLiner.setVisibility(View.GONE);
            }
            /*公示*/
            JSONObject publicT = JSON.parseObject(publicTransactions);
            int publicCount = Integer.parseInt(publicT.getString("count"));
            // With at least one topic under notice, the section is shown; vo supplies the topic
            // and t supplies the vote tallies.
            if (publicCount > 0) {
                publicLinearLayout.setVisibility(View.VISIBLE);
                JSONObject publicTopic = publicT.getJSONObject("vo");
                ariticleTitle.setText(publicTopic.getString("t_title"));
                // Content longer than 30 characters is cut to its first 30 plus "..."; for
                // example, 45 characters show as 30 and the ellipsis, while exactly 30 show
                // unchanged.
                if ((publicTopic.getString("t_content").length()) > 30) {
                    ariticleContent.setText(publicTopic.getString("t_content").substring(0, 30) + "...");
                } else {
                    ariticleContent.setText(publicTopic.getString("t_content"));
                }
                // t_id and the start and end times are kept for the vote buttons' window checks
                // and for doVoteSumit.
                t_id = publicTopic.getString("t_id");
                t_startTime = publicTopic.getString("t_starttime");
                t_endTime = publicTopic.getString("t_endtime");
                JSONObject t = publicT.getJSONObject("t");
                agentNum.setText("同意:" + t.getString("oknum"));
                // The abstain line is cleared first and is only filled with outnum once the topic
                // has ended.
                abandonNum.setText("");
                againstNum.setText("反对:" + t.getString("notnum"));

                // The tag "t_id|t_type" is what the button's listener splits to choose which
                // activity to open.
                button.setTag(publicTopic.getString("t_id") + "|" + publicTopic.getString("t_type"));
                // Example: an end time of 100 and a current time of 150 give 100 < 150, so the
                // abstain count is shown; before the end time it stays blank.
                int stopTime = Integer.parseInt(publicTopic.getString("t_endtime"));
                int currentTime = Integer.parseInt(dateUtils.getCurTimeLong() + "");
                if (stopTime < currentTime) {
                    abandonNum.setText("弃权:" + t.getString("outnum"));
                }

            } else {
                publicLinearLayout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the vote for topic t_id with choice ok to Transactions/doVoteSubmit, always with
     * t_type "1", and hands the reply to mHandleViewVote.
     */
    public void doVoteSumit() {
        String url = AppHttpOpenUrl.getUrl("Transactions/doVoteSubmit");
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("t_id", t_id);
        map.put("ok", ok);
        map.put("t_type", "1");
        map.put("token", token);
        map = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleViewVote, url, map);
    }

    /**
     * Dismisses the loading dialog, then reports the result: "投票成功" when both the transport status
     * and the body status are "0", the server's msg for a body error, and a generic error toast
     * when parsing or the transport fails.
     */
    Handler mHandleViewVote = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle data;
            data = msg.getData();
            String status = data.getString("status");
            String msg1 = data.getString("msg");
            if ("0".equals(status)) {
                String content = data.getString("data");
                try {
                    JSONObject object = JSON.parseObject(content);
                    String flag = object.getString("status");
                    if ("0".equals(flag)) {
                        Toast.makeText(context, "投票成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
            // The home data is requested again after every vote reply, whether the vote succeeded
            // or not, so the shown tallies are refreshed.
            getThead();
        }
    };
    /**
     * Start and end of the public topic's voting window, stored as strings and filled by
     * mainLayout; both stay empty until a public topic has been rendered.
     */
    String t_startTime = "";
    String t_endTime = "";
    /**
     * Requests Querylevel/index with the token and the village; mHandleQuery receives the reply.
     */
    private void getQueryThead() {
        String url = AppHttpOpenUrl.getUrl("Querylevel/index");
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("village_id", village_id);
        map = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleQuery, url, map);
    }

    String over_s = "0";

    /**
     * Only a reply with an inner status of "0" replaces content and calls getDataQuery. Any other
     * status, or a failed transport, only shows the message and nothing opens.
     */
    Handler mHandleQuery = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data;
            data = msg.getData();
            String status = data.getString("status");
            String msg1 = data.getString("msg");
            if ("0".equals(status)) {
                String content = data.getString("data");
                JSONObject object = JSON.parseObject(content);
                status = object.getString("status");
                if ("0".equals(status)) {
                    // The raw body is stored in the content field because getDataQuery takes no
                    // arguments and reads it from there.
                    TalkAboutHomeFragment.this.content = content;
                    getDataQuery();
                } else {
                    Toast.makeText(context, object.getString("msg"), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(context, msg1, Toast.LENGTH_LONG).show();
                return;
            }
        }
    };


    String content = "";
    QueryLevel queryLevel = null;

    /**
     * Copies p, ye, plevel, yememberlevel, pv_title and village_title from result into queryLevel,
     * then opens HairUpAboutThingsActivity unless the member level blocks publishing. The village
     * title passed on is the server's village_title, not the one from the arguments; a parse error
     * is only printed, and nothing opens.
     */
    public void getDataQuery() {
        try {
            JSONObject object = JSON.parseObject(content);
            JSONObject result = object.getJSONObject("result");
            queryLevel.setP(result.getString("p"));
            queryLevel.setYe(result.getString("ye"));
            queryLevel.setPlevel(result.getString("plevel"));
            queryLevel.setYememberlevel(result.getString("yememberlevel"));
            queryLevel.setPv_title(result.getString("pv_title"));
            queryLevel.setVillage_title(result.getString("village_title"));
            if ("0".equals(queryLevel.getYememberlevel()) || "1".equals(queryLevel.getYememberlevel())) {
                // yememberlevel 为 0 或 1 时不能发布议题
                Toast.makeText(context, "请加入业委会通过审核业主发布!", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this.getContext().getApplicationContext(), HairUpAboutThingsActivity.class);
            intent.putExtra("village_id", village_id);
            intent.putExtra("village_title", queryLevel.getVillage_title());
            intent.putExtra("pv_title", queryLevel.getPv_title());
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
