/*
 * Shows a residents' meeting home screen built from a bundled JSON asset, and sends every action
 * control except the back button through a server permission check. onCreate binds the views and
 * calls init, which reads village_id, village_title and query from the launching intent, wires the
 * buttons in eventView, and schedules getData 100 ms later. getData copies raw JSON strings out of
 * the asset's "result" object into fields. mainLayout then reparses those strings into the banner,
 * the past-items list, the current item's text and its vote counts. Each action calls
 * getCheckThread, whose network reply arrives on mHandleCheck and is routed by checkData according
 * to the returned "ye" and "yememberlevel" values.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioa;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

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
import com.ralsatec.yeweihui.ui.btn.ButtonC1;
import com.ralsatec.yeweihui.utils.CheckUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.msgActivity.NotOkMemberActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.List;

public class TalkAboutCopyHomeActivity extends BaseActivity {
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
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;
    @BindView(R.id.ad_linear)
    LinearLayout adLinear;
    @BindView(R.id.title_the_btn)
    Button titleTheBtn;
    @BindView(R.id.title_the_name_btn)
    Button titleTheNameBtn;
    @BindView(R.id.question_btn)
    Button questionBtn;
    @BindView(R.id.msg_tel_btn)
    Button msgTelBtn;
    @BindView(R.id.tel_btn)
    Button telBtn;
    @BindView(R.id.love_btn)
    Button loveBtn;
    @BindView(R.id.sound_ico)
    ImageView soundIco;
    @BindView(R.id.title_announcement_btn)
    TextView titleAnnouncementBtn;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.title_label_btn)
    TextView titleLabelBtn;
    @BindView(R.id.more_current_btn)
    TextView moreCurrentBtn;
    @BindView(R.id.current_input_btn)
    ButtonC1 currentInputBtn;
    @BindView(R.id.current_past_btn)
    ButtonC1 currentPastBtn;
    @BindView(R.id.ariticle_title)
    TextView ariticleTitle;
    @BindView(R.id.ariticle_content)
    TextView ariticleContent;
    @BindView(R.id.agreed)
    ImageButton agreed;
    @BindView(R.id.agent_num)
    TextView agentNum;
    @BindView(R.id.abandon_num)
    TextView abandonNum;
    @BindView(R.id.against_num)
    TextView againstNum;
    @BindView(R.id.against)
    ImageButton against;
    @BindView(R.id.title_list_btn)
    TextView titleListBtn;
    @BindView(R.id.more_list_btn)
    TextView moreListBtn;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.rl_service)
    RelativeLayout rl_service;

    @BindView(R.id.chartPic)
    ImageView chartPic;

    /**
     * Set from the intent extra and can be null when the extra is absent; getCheckThread treats
     * null and "" alike, showing the empty layout instead of sending a request.
     */
    String village_id = "";
    /**
     * These hold raw JSON text copied out of the asset by getData and parsed again by adInit and
     * mainLayout; they stay "" until a load with status "0" succeeds.
     */
    String ad = "";
    String village = "";
    String gov_gu = "";
    String nowTransactions = "";
    String publicTransactions = "";
    String chartsurl ="";

    /**
     * Filled from "transactions_past", but getDataOldr reads that list again from the asset by key
     * path rather than from this field.
     */
    String oldTransactions ="";

    String village_title = "";

    /**
     * t_id, t_startTime and t_endTime are filled by mainLayout from the "vo" object of
     * publicTransactions.
     */
    String t_id ="";

    /**
     * Set to "1" by the agreed button and "2" by the against button just before the permission
     * check.
     */
    String ok ="";

    String over_s ="0";
    String t_startTime="";
    String t_endTime="";
    String content = "";

    QueryLevel queryLevel = null;

    /**
     * The activity itself, assigned in onCreate before init, so every later method and listener
     * sees it non-null.
     */
    private Context context;
    String query="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_talk_about_home_layout);
        // Binding must follow setContentView and precede init, because init and eventView touch
        // the bound view fields at once.
        ButterKnife.bind(this);
        context = this;
        init();
    }

    public void init(){

        rl_service.setVisibility(View.GONE);
        Intent intent=getIntent();
        if (intent!=null){
            // getStringExtra returns null for a missing extra, so village_id and village_title may
            // be null from here on.
            village_id=intent.getStringExtra("village_id");
            village_title=intent.getStringExtra("village_title");
            query = intent.getStringExtra("query");
        }else {
            backBtn.callOnClick();
        }

        eventView();
        topTitle.setText("业主大会");

        dialog = new ZLoadingDialog(context).setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                //设置类型
                .setLoadingColor(Color.WHITE)
                //颜色
                .setHintText("Loading...")
                .setHintTextSize(16)
                // 设置字体大小
                .setHintTextColor(Color.GRAY)
                // 设置字体颜色
                .setDurationTime(0.5)
                // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111"));// 设置背景色

        // Tapping the empty layout retries the load, which reads the same local asset again.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });

        // The first load is posted to the main thread's queue 100 ms later instead of running
        // inside onCreate, so it starts after the activity has finished creating.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 100);

    }

    /**
     * 加载事件
     */
    private void eventView() {
        // The two ButtonC1 cards get their titles, subtitles, icons and backgrounds here, and the
        // click listeners for the screen's controls are attached.
        currentInputBtn.setButton_title("发布议事");
        currentInputBtn.setBottom_title("关心小区事务");
        currentInputBtn.setLeft_ico(R.mipmap.main_yishi1);
        currentInputBtn.setBackgroundResource(R.drawable.roundbtn_main_yishi1);
        currentPastBtn.setButton_title("议事列表");
        currentPastBtn.setBottom_title("记录小区事务");
        currentPastBtn.setLeft_ico(R.mipmap.main_yishi2);
        currentPastBtn.setBackgroundResource(R.drawable.roundbtn_main_yishi2);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click for which ClickCheck.isFastClick() reports true is dropped, so a rapid
                // double tap does not run the action twice.
                if (ClickCheck.isFastClick()) {
                    return;
                }
                finish();
            }
        });

        // The input, past, more-current and more-list controls all run the same check; where the
        // user ends up is decided by checkData from the server's answer, not by which control was
        // tapped.
        currentInputBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                getCheckThread();
            }
        });

        currentPastBtn.setOnClickListener(new View.OnClickListener() {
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

        // Unlike the other controls, agreed and against have no fast-click guard; each only
        // records its choice in ok and then runs the same check.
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
     * 大banner
     */
    private void adInit() {
        // Builds the banner pages from the "ad" JSON: with count above zero, one ImageView per
        // "list" entry loaded by Picasso with a placeholder and error image; with count zero or
        // below, or an empty ad string, one default page. For example {"count":"2","list":[…two
        // entries…]} yields two pages.
        List<View> views = new ArrayList<>();
        if (!TextUtils.isEmpty(ad)) {
            try {
                JSONObject obj=JSON.parseObject(ad);
                // count arrives as a string and is parsed here; a non-numeric value throws into
                // the catch below, so the banner is given whatever pages were added before the
                // failure.
                int count=Integer.parseInt(obj.getString("count"));
                if (count>0){
                    JSONArray array=obj.getJSONArray("list");
                    for (int i = 0; i <array.size(); i++) {
                        JSONObject jsonObject=array.getJSONObject(i);

                        ImageView v =new ImageView(context);
                        v.setScaleType(ImageView.ScaleType.FIT_XY);
                        Picasso.with(context)
                                .load(jsonObject.getString("pic"))
                                .placeholder(R.mipmap.ad_yeweihuihome_02)
                                .error(R.mipmap.ad_yeweihuihome_02)
                                .into(v);

                        views.add(v);
                    }

                }else {
                    views.add(UtilTools.getPageView( R.mipmap.yishi_01,context));
                }

            } catch (Exception e) {

            }

        } else {
            views.add(UtilTools.getPageView( R.mipmap.yishi_01, context));
        }

        bannerAd.setData(views);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner BGABanner, ImageView itemView, String model, int position) {
                // Only a tap on the page at position 2 has an effect: it stops auto-play.
                if (position==2)BGABanner.stopAutoPlay();

            }
        });

        Utils.bgaBannerChange( bannerAd,context, 768, 300);
    }

    /**
     * 复用RecyclerView
     */
    private void getDataOldr() {
        new ArrayList<>();
        // The static ParentBusiness.context is assigned before the ParentBusiness calls below.
        ParentBusiness.context=context;

        DefineBAGRefreshWithLoadView defineBAGRefresh=new DefineBAGRefreshWithLoadView(context,false,false);
        //修复recyclerView和嵌套滑动冲突
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

         // The key path "result" then "transactions_past" selects the past-items array from the
         // same asset that getData reads.
         List<String> keys = new ArrayList<>();
        keys.add("result");
        keys.add("transactions_past");
        final  List finalDataList=   ParentBusiness.dataMakeJsonToList(ParentBusiness.getJsonString(context, keys, "talk_about_home.json"));

        // Tapping a list item goes through the same fast-click guard and permission check as the
        // other controls.
        PastRecyclerAdapter adater= new PastRecyclerAdapter(context, new PastRecyclerAdapter.InterfaceClick() {
            @Override
            public void itemClick(View view) {
                if (ClickCheck.isFastClick()) {
                    return;
                }

                getCheckThread();
            }
        });

        // getDataOldr is reached from the posted getData on the main thread, where runOnUiThread
        // runs the block at once; the adapter gets its data before it is attached.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adater.setData(finalDataList);
                mRecyclerView.setAdapter(adater);
            }
        });

    }

    /**
     * Only a status of "0" copies the fields and builds the layout. The empty layout is hidden for
     * any status once parsing gets that far. A failure before that point, such as a null parse
     * result, skips hide(), so the empty layout stays and tapping it retries.
     */
    private void getData() {
            JSONObject result = null;
            String json=UtilTools.getAssetsFile(context,"talk_about_home.json");
               try {
                JSONObject obj= JSON.parseObject(json);
                if ("0".equals(obj.getString("status"))) {
                    result = obj.getJSONObject("result");
                    ad = result.getString("ad");
                    gov_gu = result.getString("gov_gu");
                    nowTransactions = result.getString("nowTransactions");
                    publicTransactions= result.getString("publicTransactions");
                    oldTransactions= result.getString("transactions_past");



                    mainLayout();
                }
                emptyLayout.hide();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * adInit runs first and outside any try, while each later section has its own try. A failure
     * in the list or the gov_gu title therefore does not stop the current-item section.
     */
    private void mainLayout() {

        adInit();
        try {
            getDataOldr();
        }catch (Exception e){

        }
        try {
            JSONObject gov_guObject=JSON.parseObject(gov_gu);
            titleTheNameBtn.setText(gov_guObject.getString("title"));
        }catch (Exception e){

        }

        // Inside this single try, the first missing field stops everything after it; a vo without
        // t_content, for example, leaves t_id, the times and the vote counts unset.
        try {
            JSONObject base=JSON.parseObject(nowTransactions);
            JSONObject nowVo=base.getJSONObject("vo");

            // The tag joins two values with a pipe: t_id 12 and t_type 1 give "12|1".
            moreCurrentBtn.setTag(nowVo.getString("t_id")+"|"+nowVo.getString("t_type"));

            JSONObject publicObject=JSON.parseObject(publicTransactions);
            JSONObject vo=publicObject.getJSONObject("vo");

            ariticleTitle.setText(vo.getString("t_title"));
            // Content longer than 30 characters is cut to its first 30 plus "...", so 45
            // characters show as 30 plus the ellipsis, while exactly 30 show whole.
            if (vo.getString("t_content").length()>30){

                ariticleContent.setText(vo.getString("t_content").substring(0,30)+"...");

            }else {
                ariticleContent.setText(vo.getString("t_content"));
            }

            t_id=vo.getString("t_id");

            t_startTime=vo.getString("t_starttime");
            t_endTime=vo.getString("t_endtime");

            // 同意数量、弃权数量、反对数量
            JSONObject t=publicObject.getJSONObject("t");
            // The counts are shown as text straight from oknum, outnum and notnum, with no number
            // parsing.
            agentNum.setText("同意:"+t.getString("oknum"));
            abandonNum.setText("弃权:"+t.getString("outnum"));
            againstNum.setText("反对:"+t.getString("notnum"));
        }catch (Exception e){

        }

    }

    /**
     * Receives the check reply as a Bundle; only status "0" passes "data" on to checkData, and any
     * other status gives no visible response.
     */
    Handler mHandleCheck=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();

            String status = data.getString("status");
            String i_msg = data.getString("msg");

            if ("0".equals(status)) {
                String _data = data.getString("data");
                checkData(_data);

            }

        }
    };
    /**
     * The token comes from stored preferences and defaults to "". With token abc and village 7,
     * the path passed to AppHttpOpenUrl.getUrl is "/token/abc/village_id/7" for
     * "Querylevel/index". The URL is then handed, with mHandleCheck, to UtilTools.doThead.
     */
    public void getCheckThread() {

        String token= SharedPreferences.getInstance().getString("ui_token","");

        if (!TextUtils.isEmpty(village_id)){
            String pTarget="/village_id"+"/"+village_id;
            String url= AppHttpOpenUrl.getUrl("Querylevel/index","/"+"token"+"/"+token+pTarget);

            UtilTools.doThead(mHandleCheck,url);
        }else {
            emptyLayout.showEmpty();
        }

    }

    /**
     * Routes the user by membership state. Before branching, ye and yememberlevel are written to
     * preferences. ye "0" shows the base message box; "1" goes to CheckUtils.toCheck. For ye "2",
     * level "0" or "8" goes to toCheck, level "1" opens NotOkMemberActivity with a wait message,
     * and any other level does nothing. Any other ye, null included, opens NotOkMemberActivity
     * with a disabled message. Parse errors are swallowed.
     */
    public void checkData(String data){

        // Empty or null reply data gets a short "wrong parameters" toast and no navigation.
        if(TextUtils.isEmpty(data)){
            Toast.makeText(context,"参数不正确",Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject json=null;
        try {
            json=JSON.parseObject(data);
            JSONObject jsonResult=json.getJSONObject("result");

            String ye=jsonResult.getString("ye");
            String yememberlevel=jsonResult.getString("yememberlevel");
            String p=jsonResult.getString("p");
            String plevel=jsonResult.getString("plevel");
            String vy_type=jsonResult.getString("vy_type");
            SharedPreferences.getInstance().putString("yememberlevel",yememberlevel);
            SharedPreferences.getInstance().putString("ye",ye);

            if ("0".equals(ye)){
                showMessageBoxBase(context,village_id,village_title,ye,yememberlevel,vy_type);
            }else if ("1".equals(ye)){
                CheckUtils.toCheck(context,village_id,village_title,ye,yememberlevel,vy_type);

            }else if ("2".equals(ye)){
                if("0".equals(yememberlevel)||"8".equals(yememberlevel)){
                    CheckUtils.toCheck(context,village_id,village_title,ye,yememberlevel,vy_type);
                }else if ("1".equals(yememberlevel)){
                    Intent intent=new Intent(context,NotOkMemberActivity.class);
                    intent.putExtra("msg","请等待审核");
                    intent.putExtra("village_id",village_id);
                    startActivity(intent);
                }
            }else {
                Intent intent=new Intent(context,NotOkMemberActivity.class);
                intent.putExtra("msg","已经被禁用");
                intent.putExtra("village_id",village_id);
                startActivity(intent);
            }

        }catch (Exception e){

        }

    }

    ZLoadingDialog dialog;
}
