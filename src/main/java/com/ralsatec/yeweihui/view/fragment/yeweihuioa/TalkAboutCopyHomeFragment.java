/*
 * Builds a home screen from a bundled JSON asset and gates most of its buttons behind a remote
 * membership-level check. onCreateView inflates and binds the layout. onActivityCreated reads the
 * arguments, wires the clicks and, 100 ms later, calls getData. getData copies the asset's
 * sections into string fields, and mainLayout, adInit and getDataOldr parse those fields to fill a
 * banner, a list and several labels. Each gated click calls getCheckThread, which sends a URL
 * built from the stored token and village_id to UtilTools.doThead. mHandleCheck receives the
 * reply, and checkData chooses a dialog, a CheckUtils check or a notice activity.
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

import androidx.annotation.NonNull;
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
import com.ralsatec.yeweihui.model.QueryLevel;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.CheckUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.msgActivity.NotOkMemberActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.List;

public class TalkAboutCopyHomeFragment extends BaseFragment {

    @BindView(R.id.ad_linear)
    LinearLayout adLinear;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.btn1)
    ImageButton btn1;
    @BindView(R.id.btn2)
    ImageButton btn2;
    Unbinder unbinder;


    View v;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.title_label_btn)
    Button titleLabelBtn;
    @BindView(R.id.title_list_btn)
    Button titleListBtn;
    @BindView(R.id.title_the_btn)
    Button titleTheBtn;
    @BindView(R.id.title_the_name_btn)
    Button titleTheNameBtn;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.input_label_btn)
    Button inputLabelBtn;
    @BindView(R.id.over_label_btn)
    Button overLabelBtn;
    @BindView(R.id.chartPic)
    ImageView chartPic;
    @BindView(R.id.ariticle_title)
    Button ariticleTitle;
    @BindView(R.id.ariticle_content)
    Button ariticleContent;
    @BindView(R.id.agent_num)
    TextView agentNum;
    @BindView(R.id.abandon_num)
    TextView abandonNum;
    @BindView(R.id.against_num)
    TextView againstNum;
    @BindView(R.id.love_btn)
    Button loveBtn;
    @BindView(R.id.question_btn)
    Button questionBtn;
    @BindView(R.id.msg_tel_btn)
    Button msgTelBtn;
    @BindView(R.id.agreed)
    ImageButton agreed;
    @BindView(R.id.against)
    ImageButton against;
    @BindView(R.id.more_current_btn)
    Button moreCurrentBtn;
    @BindView(R.id.title_announcement_btn)
    Button titleAnnouncementBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.sound_ico)
    ImageView soundIco;
    @BindView(R.id.more_list_btn)
    Button moreListBtn;
    @BindView(R.id.tel_btn)
    Button telBtn;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.top_bar)
    LinearLayout topBar;

    /**
     * These raw JSON strings stay empty until getData copies them from the asset's "result"
     * object; adInit and mainLayout parse them later.
     */
    String village_id = "";
    String ad = "";
    String village = "";
    String gov_gu = "";
    String nowTransactions = "";
    String publicTransactions = "";
    String chartsurl = "";
    String oldTransactions = "";
    String village_title = "";
    String t_id = "";
    String ok = "";
    String over_s = "0";

    Button inputBtn;
    Button overBtn;

    String t_startTime = "";
    String t_endTime = "";
    String content = "";

    QueryLevel queryLevel = null;

    String query = "";


    ZLoadingDialog dialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        v = inflater.inflate(R.layout.fragment_talk_about_home_layout, container, false);
        // The Unbinder is kept so that onDestroyView can release these view bindings.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The context must be set before the dialog is built and before any helper below that
        // receives it.
        context = getActivity();
        Bundle bundle = getArguments();
        // Without arguments, village_id stays empty, so each later getCheckThread shows the empty
        // layout and sends no request. Missing keys can also leave these fields null, which
        // TextUtils.isEmpty treats as empty.
        if (bundle != null) {
            village_id = bundle.getString("village_id");
            village_title = bundle.getString("village_title");
            query = bundle.getString("query");
        }
        // The order matters: eventView calls setOnClickListener on inputBtn and overBtn, which
        // only initBind assigns.
        initBind();
        eventView();
        topTitle.setText("业主大会");

        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色


        // Tapping the empty layout reloads the asset data in the same way as the first load.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });

        // new Handler() binds to the current thread's looper, so getData runs on that thread about
        // 100 ms after this setup.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                getData();
            }
        }, 100);

    }

    /**
     * Most of these lookups repeat what ButterKnife already bound; inputBtn and overBtn are the
     * only ones that have no other assignment.
     */
    private void initBind() {
        backBtn = v.findViewById(R.id.backBtn);
        bannerAd = v.findViewById(R.id.bannerAd);
        mRecyclerView = v.findViewById(R.id.mRecyclerView);
        bgaRefresh = v.findViewById(R.id.bga_refresh);
        inputBtn = v.findViewById(R.id.input_talk_btn);
        overBtn = v.findViewById(R.id.over_talk_btn);
    }


    /**
     * Each gated listener drops repeated taps through ClickCheck.isFastClick before it starts the
     * level check.
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                // The fragment is removed only if it was added under exactly this tag; under any
                // other tag the lookup returns null and the tap does nothing.
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Fragment fragment = fragmentManager.findFragmentByTag("TalkAboutCopyHomeFragment");
                if (fragment != null) {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.remove(fragment);
                    fragmentTransaction.commit();
                }
            }
        });
        inputBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                getCheckThread();
            }
        });
        overBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                getCheckThread();
            }
        });
        moreCurrentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                getCheckThread();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                getCheckThread();

            }
        });
        moreListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                getCheckThread();

            }
        });

        // These two vote buttons skip the fast-click guard. Each stores its choice in ok ("1" for
        // agree, "2" for against) before it starts the check.
        agreed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ok = "1";
                getCheckThread();

            }
        });
        against.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ok = "2";
                getCheckThread();

            }
        });

    }


    /**
     * 广告轮播图数据填充
     */
    private void adInit() {
        // If ad is empty, the banner gets one local placeholder page. Otherwise it gets one remote
        // image per list entry.
        List<View> adViewData = new ArrayList<>();
        if (!TextUtils.isEmpty(ad)) {
            try {
                JSONObject adJson = JSON.parseObject(ad);
                // A missing or non-numeric count throws into the empty catch below, so the banner
                // may get an empty or partly filled list. With "count":"2" and two entries, two
                // image views are added; with "0", a single placeholder page is added.
                if (Integer.parseInt(adJson.getString("count")) > 0) {
                    JSONArray adList = adJson.getJSONArray("list");
                    for (int i = 0; i < adList.size(); i++) {
                        JSONObject currObject = adList.getJSONObject(i);
                        ImageView adImg = new ImageView(getActivity());
                        adImg.setScaleType(ImageView.ScaleType.FIT_XY);
                        // One mipmap serves as both the loading placeholder and the error image,
                        // so a failed download looks the same as one still loading.
                        Picasso.with(context).load(currObject.getString("pic")).placeholder(R.mipmap.ad_yeweihuihome_02).error(R.mipmap.ad_yeweihuihome_02).into(adImg);
                        adViewData.add(adImg);
                    }

                } else {
                    adViewData.add(UtilTools.getPageView(R.mipmap.yishi_01, context));
                }
            } catch (Exception e) {

            }
        } else {
            adViewData.add(UtilTools.getPageView(R.mipmap.yishi_01, context));
        }

        bannerAd.setData(adViewData);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {

                // Only a tap on the item at index 2, the third page, stops auto-play; the user can
                // still swipe by hand.
                if (position == 2) {
                    //不能自动播放 但是可以滑动
                    banner.stopAutoPlay();
                }

            }

        });
        Utils.bgaBannerChange(bannerAd, context, 768, 300);
    }

    /**
     * Fills the list from the "result" → "transactions_past" path of the same asset file. Every
     * item click leads to the same level check and does not open that item.
     */
    private void getDataOldr() {
        new ArrayList<>();
        // The static ParentBusiness.context is set before its helpers run. It is shared state, so
        // the last caller's context wins.
        ParentBusiness.context = context;
        // The two false flags go to the custom refresh holder; only the refresh layout uses it.
        DefineBAGRefreshWithLoadView refreshViewHolder = new DefineBAGRefreshWithLoadView(context, false, false);
        bgaRefresh.setRefreshViewHolder(refreshViewHolder);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        PastRecyclerAdapter recyclerAdapter = null;

        List<String> dataName = new ArrayList<>();
        dataName.add("result");
        dataName.add("transactions_past");

        String oldtransactionString = ParentBusiness.getJsonString(context, dataName, "talk_about_home.json");
        List finalDataList = ParentBusiness.dataMakeJsonToList(oldtransactionString);
        recyclerAdapter = new PastRecyclerAdapter(context, new PastRecyclerAdapter.InterfaceClick() {
            @Override
            public void itemClick(View view) {

                if (ClickCheck.isFastClick()) {
                    return;
                }
                getCheckThread();
            }
        });
        PastRecyclerAdapter finalRecyclerAdapter = recyclerAdapter;
        // The adapter is attached through runOnUiThread, so this code assumes that getActivity()
        // is still non-null.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finalRecyclerAdapter.setData(finalDataList);
                mRecyclerView.setAdapter(finalRecyclerAdapter);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView. After this, a delayed getData would touch
        // views that are no longer bound.
        unbinder.unbind();
    }

    private void getData() {
        // The data comes from a local asset file, not from the network, so a reload always shows
        // the same content.
        String homeData1 = UtilTools.getAssetsFile(context, "talk_about_home.json");
        try {
            JSONObject homeData1json = JSON.parseObject(homeData1);
            String status = homeData1json.getString("status");
            // Only status "0" fills the fields and builds the layout. Any other status still
            // reaches hide(), which leaves a blank screen with no error shown.
            if ("0".equals(status)) {
                JSONObject JSONObjectRusult = homeData1json.getJSONObject("result");
                ad = JSONObjectRusult.getString("ad");
                gov_gu = JSONObjectRusult.getString("gov_gu");
                nowTransactions = JSONObjectRusult.getString("nowTransactions");
                publicTransactions = JSONObjectRusult.getString("publicTransactions");

                oldTransactions = JSONObjectRusult.getString("transactions_past");

                mainLayout();


            }
            emptyLayout.hide();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each section has its own try block, so a bad banner, list or title does not stop the others
     * from filling.
     */
    private void mainLayout() {

        adInit();

        try {
            getDataOldr();
        } catch (Exception e) {

        }

        try {
            // If gov_gu is missing or has no "title", the empty catch leaves the button's text
            // unchanged.
            JSONObject govGuJson = JSON.parseObject(gov_gu);
            titleTheNameBtn.setText(govGuJson.getString("title"));
        } catch (Exception e) {

        }
        // The current and public transactions share one try block, so a malformed nowTransactions
        // also skips every public-transaction label below.
        try {
            JSONObject nowTransactionsJson = JSON.parseObject(nowTransactions);
            JSONObject nowTransactionVo = nowTransactionsJson.getJSONObject("vo");
            // The tag has the form "t_id|t_type"; for example, t_id 12 and t_type 3 give "12|3".
            moreCurrentBtn.setTag(nowTransactionVo.getString("t_id") + "|" + nowTransactionVo.getString("t_type"));

            JSONObject publicTransactionsJson = JSON.parseObject(publicTransactions);
            JSONObject publicTransactionsVo = publicTransactionsJson.getJSONObject("vo");
            ariticleTitle.setText(publicTransactionsVo.getString("t_title"));
            // Content longer than 30 characters is cut. For example, 45 characters become the
            // first 30 followed by "...", while 30 or fewer are shown whole.
            if (publicTransactionsVo.getString("t_content").length() > 30) {
                ariticleContent.setText(publicTransactionsVo.getString("t_content").substring(0, 30) + "...");
            } else {
                ariticleContent.setText(publicTransactionsVo.getString("t_content"));
            }
            // The id and start/end times are kept in fields for later use. The field values from
            // before stay if parsing fails before this point.
            t_id = publicTransactionsVo.getString("t_id");
            t_startTime = publicTransactionsVo.getString("t_starttime");
            t_endTime = publicTransactionsVo.getString("t_endtime");
            JSONObject publicTransactionsTVo = publicTransactionsJson.getJSONObject("t");
            // The three counts come from the sibling "t" object, not from "vo", and each gets its
            // own fixed label.
            agentNum.setText("同意:" + publicTransactionsTVo.getString("oknum"));
            abandonNum.setText("弃权:" + publicTransactionsTVo.getString("outnum"));
            againstNum.setText("反对:" + publicTransactionsTVo.getString("notnum"));

            button.setTag(publicTransactionsVo.getString("t_id") + "|" + publicTransactionsVo.getString("t_type"));

        } catch (Exception e) {

        }


    }


    public void getCheckThread() {
        // A missing token falls back to "", which produces the path segment "/token/" with nothing
        // after it.
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        if (!TextUtils.isEmpty(village_id)) {
            String param = "";
            // For a token "abc" and village_id "5", the extra path is "/token/abc/village_id/5",
            // added to the "Querylevel/index" route.
            param += "/village_id/" + village_id;
            String mUrl = AppHttpOpenUrl.getUrl("Querylevel/index", "/token/" + ui_token + param);
            // The reply comes back as a Message that mHandleCheck reads; this method itself
            // returns at once.
            UtilTools.doThead(mHandleCheck, mUrl);
        } else {
            emptyLayout.showEmpty();
        }
    }

    /**
     * 查询业委会等级数据
     */
    Handler mHandleCheck = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The reply is read from the message's Bundle. Any status other than "0" is dropped
            // with no feedback to the user.
            Bundle b = msg.getData();
            String code = b.getString("status");
            String msgText = b.getString("msg");
            if ("0".equals(code)) {
                String data = b.getString("data");

                checkData(data);
            }
        }
    };

    /**
     * 网络请求回来的登录校验处理
     *
     * @param str
     */
    public void checkData(String str) {
        // An empty or null data payload shows a short toast and stops before any parsing.
        if (TextUtils.isEmpty(str)) {
            Toast.makeText(context, "参数不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject dataJson = JSON.parseObject(str);
            JSONObject dataResult = dataJson.getJSONObject("result");
            String yeStatus = dataResult.getString("ye");
            String yeMemberLevel = dataResult.getString("yememberlevel");
            String pStatus = dataResult.getString("p");
            String pLevel = dataResult.getString("plevel");
            String vyType = dataResult.getString("vy_type");
            Intent intent;
            // The route depends on "ye". "0" shows the base message box, and "1" goes to
            // CheckUtils.toCheck. "2" depends on the member level: levels "0" and "8" go to
            // toCheck, "1" opens the waiting notice, and any other level does nothing. Every other
            // value, including a missing one (null fails each equals test), falls to the disabled
            // notice.
            if ("0".equals(yeStatus)) {
                //显示弹窗
                showMessageBoxBase(context, village_id, village_title, yeStatus, yeMemberLevel, vyType);

            } else if ("1".equals(yeStatus)) {
                CheckUtils.toCheck(context, village_id, village_title, yeStatus, yeMemberLevel, vyType);
            } else if ("2".equals(yeStatus)) {
                if ("0".equals(yeMemberLevel) || "8".equals(yeMemberLevel)) {
                    CheckUtils.toCheck(context, village_id, village_title, yeStatus, yeMemberLevel, vyType);
                } else if ("1".equals(yeMemberLevel)) {
                    // The notice activity gets the message text and the village_id as extras.
                    intent = new Intent(getContext().getApplicationContext(), NotOkMemberActivity.class);
                    intent.putExtra("msg", "请等待审核");
                    intent.putExtra("village_id", village_id);
                    startActivity(intent);
                }

            } else {
                //被禁用，去提醒页面
                intent = new Intent(getContext().getApplicationContext(), NotOkMemberActivity.class);
                intent.putExtra("msg", "已经被禁用");
                intent.putExtra("village_id", village_id);
                startActivity(intent);

            }
        } catch (Exception e) {
        }

    }


}
