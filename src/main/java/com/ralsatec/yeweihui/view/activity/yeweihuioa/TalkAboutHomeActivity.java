/*
 * Shows the owners' discussion home page for one village, with an ad banner, one featured topic
 * that has a quick agree or against vote, and lists of current and past topics. onCreate binds the
 * views and calls init. init reads the village from the intent, wires the listeners in eventView
 * and requests Transactions/getHome through UtilTools.doThead, which reports back to mHandle.
 * mHandle hands the payload to getData, which keeps each section as a raw JSON string in a field
 * and then calls mainLayout to parse and render them. The vote listener and doVoteSumit read t_id,
 * ok and the time window that mainLayout stored, and each vote reply reloads the page. The publish
 * buttons first ask Querylevel/index, and getDataQuery then picks which screen to open from the
 * returned levels.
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
import com.ralsatec.yeweihui.adapter.yeweihuioahome.NowRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.yeweihuioahome.PastRecyclerAdapter;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.model.QueryLevel;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.ui.btn.ButtonC1;
import com.ralsatec.yeweihui.utils.CheckUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.WebViewActivity;
import com.ralsatec.yeweihui.view.activity.msgActivity.NotOkMemberActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.DiscussConferActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.DiscussListActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.HairUpAboutThingsActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.MultipleChoiceActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.MultipleOrderActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.SingeOrderActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TalkAboutHomeActivity extends BaseActivity{
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.payto)
    ImageButton payto;
    @BindView(R.id.sound_ico)
    ImageView soundIco;
    @BindView(R.id.msg_tel_btn)
    Button msgTelBtn;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.tel_btn)
    Button telBtn;
    @BindView(R.id.question_btn)
    Button questionBtn;
    @BindView(R.id.love_btn)
    Button loveBtn;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.mrecyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.add_villageyeweihui)
    Button   addVillageyeweihui;
    @BindView(R.id.mrecyclerview_now)
    RecyclerView  mRecyclerViewNow;
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;
    @BindView(R.id.current_input_btn)
    ButtonC1 currentInputBtn;
    @BindView(R.id.current_past_btn)
    ButtonC1 currentPastBtn;
    @BindView(R.id.title_the_btn)
    Button titleTheBtn;
    @BindView(R.id.title_the_name_btn)
    Button titleTheNameBtn;
    @BindView(R.id.title_list_btn)
    TextView titleListBtn;
    @BindView(R.id.more_current_btn)
    TextView moreCurrentBtn;
    @BindView(R.id.more_list_btn)
    TextView moreListBtn;
    @BindView(R.id.title_announcement_btn)
    TextView titleAnnouncementBtn;
    @BindView(R.id.title_label_btn)
    TextView titleLabelBtn;
    @BindView(R.id.old_liner_layout)
    LinearLayout oldLinerLayout;
    @BindView(R.id.public_linear_layout)
    LinearLayout publicLinearLayout;
    @BindView(R.id.ariticle_title)
    Button ariticleTitle;
    @BindView(R.id.agreed)
    ImageButton agreed;
    @BindView(R.id.ariticle_content)
    Button ariticleContent;
    @BindView(R.id.against)
    ImageButton against;
    @BindView(R.id.agent_num)
    TextView agentNum;
    @BindView(R.id.against_num)
    TextView againstNum;
    private Context context;
    String token;
    /**
     * village_id and village_title come from the launching intent. village_id goes into every
     * request here and into every screen opened from this page.
     */
    String village_id="";
    /**
     * Raw JSON text of each section of the home payload, filled by getData. mainLayout parses
     * them, and most sections have their own try block, so one malformed section does not stop the
     * others from rendering.
     */
    String ad="";
    String village="";
    String gov_gu="";
    String  nowTransactions="";
    String  publicTransactions="";
    String  chartsurl="";
    String  oldTransactions="";
    @BindView(R.id.ad_linear)
    LinearLayout adLinear;
    @BindView(R.id.nowLinear)
    LinearLayout nowLinear;
    String village_title="";
    /**
     * t_id and ok hold the featured topic id and the chosen side. doVoteSumit sends them as they
     * stand when the vote passes its time check.
     */
    String t_id="";
    String ok="";
    String over_s="0";
    /**
     * Built in init. Of the shown code, only mHandleViewVote uses it, to dismiss it.
     */
    ZLoadingDialog dialog;
    @BindView(R.id.rl_service)
    RelativeLayout rl_service;
    @BindView(R.id.emptyLayout)
    EmptyLayout  emptyLayout;
    /**
     * Filled from the featured topic's t_starttime and t_endtime. The vote listener parses them
     * with Integer.parseInt and compares them with dateUtils.getCurTimeLong().
     */
    String t_startTime="";
    String t_endTime="";
    /**
     * Body of the last Querylevel/index reply whose inner status was "0". getDataQuery parses it
     * again each time it runs.
     */
    String content="";
    /**
     * One instance is reused. getDataQuery overwrites its fields on every permission reply before
     * branching on them.
     */
    QueryLevel queryLevel=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_talk_about_home_layout);
        // Binding must follow setContentView so that every @BindView field is found in the
        // inflated layout before init touches it.
        ButterKnife.bind(this);
        context=this;
        init();
    }
    public  void init(){
        // The service panel starts hidden, and nothing in this class shows it again.
        rl_service.setVisibility(View.GONE);
        Intent intent=getIntent();
        if(intent!=null){
            village_id = intent.getStringExtra("village_id");
            village_title= intent.getStringExtra("village_title");
        }else{
            backBtn.callOnClick();
        }
        // The token defaults to "" when none is stored and is sent with every request made from
        // this page.
        token= SharedPreferences.getInstance().getString("ui_token","");
        eventView();
        addVillageyeweihui.setText("发布");
        addVillageyeweihui.setVisibility(View.VISIBLE);
        // The error button on the empty layout retries the same home request.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });
        // The reply arrives through mHandle. That handler was created on the main thread with no
        // looper argument, so its message is handled only after init has returned and the dialog
        // and queryLevel below exist.
        getThead();
        topTitle.setText("业主议事");
        dialog =new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        queryLevel=new QueryLevel();
    }

    /**
     *
     * 开启监听事件
     */
    private  void eventView(){

        // This list shows past topics. Nested scrolling is off so it scrolls with the outer page
        // instead of on its own.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The two large buttons are set up here. currentInputBtn starts the same permission check
        // as the top publish button, and currentPastBtn opens an explanatory web page.
        currentInputBtn.setButton_title("发布议事");
        currentInputBtn.setBottom_title("关心小区事务");
        currentInputBtn.setLeft_ico(R.mipmap.main_yishi1);
        currentInputBtn.setBackgroundResource(R.drawable.roundbtn_main_yishi1);
        currentPastBtn.setButton_title("议事说明");
        currentPastBtn.setBottom_title("发布议事解读");
        currentPastBtn.setLeft_ico(R.mipmap.main_yishi3);
        currentPastBtn.setBackgroundResource(R.drawable.roundbtn_main_yishi2);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addVillageyeweihui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickCheck.isFastClick reports as fast return early, so one tap does
                // not start two permission queries. Publishing never opens a screen directly;
                // getQueryThead's reply decides.
                if (ClickCheck.isFastClick()) {
                    return;
                }
                getQueryThead();
            }
        });

        currentInputBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }

                getQueryThead();
            }
        });
        currentPastBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }

                Intent intent=new Intent( context,WebViewActivity.class);
                // The page address is the fixed article path appended to AppHttpOpenUrl.URLH5,
                // shown in WebViewActivity with a fixed title.
                intent.putExtra("url", AppHttpOpenUrl.URLH5+"Ywh/view/article_id/7536.html");
                intent.putExtra("title","议事说明");
                startActivity(intent);
            }
        });
        moreCurrentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DiscussListActivity.class);
                intent.putExtra("village_title", village_title);
                intent.putExtra("village_id", village_id);
                // is_last "1" opens the list screen on current topics. The past-topics link below
                // sends "2" to the same activity.
                intent.putExtra("is_last", "1");

                startActivity(intent);
            }
        });
        moreListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(context, DiscussListActivity.class);
                intent.putExtra("village_title", village_title);
                intent.putExtra("village_id", village_id);
                intent.putExtra("is_last", "2");

                startActivity(intent);
            }
        });
        // The quick vote on the current topic: 同意 sends ok "2", 反对 "1", only within the
        // topic's t_starttime..t_endtime.
        View.OnClickListener vote = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons share this one listener, and the pressed view is told apart by
                // identity against agreed.
                ok = v == agreed ? "2" : "1";
                // The window check runs before any request is sent. For example, with start 1000,
                // end 2000 and a current time of 1500, neither toast fires and doVoteSumit runs. A
                // current time of 900 shows the not-started toast, and 2100 shows the ended toast.
                if (Integer.parseInt(t_startTime) > dateUtils.getCurTimeLong()) {
                    Toast.makeText(context, "没有开启", Toast.LENGTH_SHORT).show();
                } else if (Integer.parseInt(t_endTime) < dateUtils.getCurTimeLong()) {
                    Toast.makeText(context, "已经结束", Toast.LENGTH_SHORT).show();
                } else {
                    doVoteSumit();
                }
            }
        };
        agreed.setOnClickListener(vote);
        against.setOnClickListener(vote);
    }

    /**
     * 广告宣传相关初始化
     */
    private void adInit(){
        // Builds one ImageView per entry of ad.list and loads its pic through Picasso with a local
        // placeholder. A single local page is used when ad is empty or the list has no entries. If
        // parsing fails part way, the images already added stay and the local page is appended
        // after them.
        List<View> views= new ArrayList<View>();
        if(!TextUtils.isEmpty(ad)){
            try{
                JSONObject json=JSON.parseObject(ad);
                JSONArray list=json.getJSONArray("list");
                for (int i=0;i<list.size();i++) {
                    JSONObject obj=list.getJSONObject(i);
                    ImageView view =new ImageView(context);
                    view.setScaleType(ImageView.ScaleType.FIT_XY);
                    Picasso.with(context).load(obj.getString("pic"))
                            .placeholder(R.mipmap.ad_yeweihuihome_02)
                            .error(R.mipmap.ad_yeweihuihome_02).into(view);
                    views.add(view);
                }
                if(list.size()==0){
                    views.add(UtilTools.getPageView(R.mipmap.yishi_01, context));
                }
            }catch (Exception ex){
                views.add(UtilTools.getPageView(R.mipmap.yishi_01, context));
            }
        }else{
            views.add(UtilTools.getPageView(R.mipmap.yishi_01, context));
        }
        bannerAd.setData(views);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView,String>(){
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // Tapping the page at index 2 stops auto-play. Taps on any other page do nothing.
                if(position==2){
                    banner.stopAutoPlay();
                }
            }
        });
        Utils.bgaBannerChange(bannerAd,context,768,300);
    }
    /**
     * 获取议事首页数据
     */
    private void getThead(){
        // Sends village_id and token. The map goes through AppHttpOpenUrl.setHashMap before
        // UtilTools.doThead posts it and delivers the reply to mHandle.
        String url = AppHttpOpenUrl.getUrl("Transactions/getHome");
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("token",token);
        HashMap<String, String>  params = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandle, url, params);
    }
    /**
     * The bundle carries two levels of status. The outer "status" reports the transport, and the
     * body under "data" is JSON with its own status, which getData checks. Any outer status other
     * than "0" shows a toast and leaves the page as it was.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgs = data.getString("msg");
            if ("0".equals(status)) {

                String result = data.getString("data");
                getData(result);
            } else {

                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 数据处理
     * @param json
     */
    private  void getData(String json){

        try{
            JSONObject data=JSON.parseObject(json);
            // Only an inner status of "0" fills the page. Any other status shows the empty layout.
            // A parse exception is only printed, which leaves the page unchanged.
            if("0".equals(data.getString("status"))) {
                JSONObject jsonObject =data.getJSONObject("result");
                // Each section is kept unparsed here, so mainLayout can fail on one section
                // without losing the others.
                ad = jsonObject.getString("ad");
                village = jsonObject.getString("village");
                gov_gu = jsonObject.getString("gov_gu");
                nowTransactions=jsonObject.getString("nowTransactions");
                publicTransactions = jsonObject.getString("publicTransactions");
                oldTransactions = jsonObject.getString("oldTransactions");
                mainLayout();
            }else{
                emptyLayout.showEmpty();
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Set while building the two lists. The empty hint appears only when both are true after one
     * load.
     */
    private boolean isEmptyNow=false;
    private boolean isEmptyPast=false;
    private void mainLayout(){
        try{
            // The banner runs in its own try block, so a failure there still lets the title and
            // the lists render.
            adInit();
        }catch (Exception ex){
            ex.printStackTrace();
        }

        try{
            // The title is taken from gov_gu's title. Any failure here is swallowed without a
            // trace and leaves the old text.
            JSONObject object =JSON.parseObject(gov_gu);
            titleTheNameBtn.setText(object.getString("title"));
        }catch (Exception ex){
        }
        try{
            // The current topic and its agree/against counts, which the quick vote acts on. The
            // layout keeps them hidden until a topic has come.
            JSONObject publicT = JSON.parseObject(publicTransactions);
            // count arrives as a string and is parsed as an int. Any value above 0 shows the
            // featured block and fills it from vo.
            if(Integer.parseInt(publicT.getString("count"))>0){
                publicLinearLayout.setVisibility(View.VISIBLE);
                JSONObject vo = publicT.getJSONObject("vo");
                String topic = vo.getString("t_content");
                ariticleTitle.setText(vo.getString("t_title"));
                // Long text is cut to 30 characters followed by "...". For example, a 45-character
                // text shows its first 30 characters and the dots, while 30 or fewer characters
                // show in full.
                ariticleContent.setText(topic.length() > 30 ? topic.substring(0, 30) + "..." : topic);
                // These three values are what the vote listener and doVoteSumit later read.
                t_id = vo.getString("t_id");
                t_startTime = vo.getString("t_starttime");
                t_endTime = vo.getString("t_endtime");
                // The counts come from the nested object t, not from vo.
                agentNum.setText("同意:" + publicT.getJSONObject("t").getString("oknum"));
                againstNum.setText("反对:" + publicT.getJSONObject("t").getString("notnum"));
            }else{
                publicLinearLayout.setVisibility(View.GONE);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        // The layout manager for the current list is set again on every load, because mainLayout
        // runs after each reply.
        mRecyclerViewNow.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        mRecyclerViewNow.setHasFixedSize(true);
        mRecyclerViewNow.setNestedScrollingEnabled(false);
        try{
            //nowTransactions
            int count=Integer.parseInt(JSON.parseObject(nowTransactions).getString("count"));
            final  NowRecyclerAdapter pastRecyclerAdapter;
            if(count==0){
                nowLinear.setVisibility(View.GONE);
                isEmptyNow=true;
            }else {
                isEmptyNow =false;
                // Rows come from the list array of nowTransactions, converted by
                // ParentBusiness.dataMakeJsonToArray.
                final List finalDataList = ParentBusiness.dataMakeJsonToArray(nowTransactions, "list");
                pastRecyclerAdapter = new NowRecyclerAdapter(context, new NowRecyclerAdapter.InterfaceClick() {
                    @Override
                    public void itemClick(View view) {
                        if (ClickCheck.isFastClick()) {
                            return;
                        }
                        // Each row's tag is "id|type". The pipe is escaped because split takes a
                        // regex. For example, "15|3" opens DiscussConferActivity with t_id 15. A
                        // negative id, or a type other than 1 to 4, opens nothing.
                        String[] tag=view.getTag().toString().split("\\|");
                        String tags=tag[0];
                        if(Integer.parseInt(tags)<0){
                            return;
                        }
                        // Types map to screens as follows: "1" opens SingeOrderActivity, "2"
                        // MultipleOrderActivity, "4" MultipleChoiceActivity and "3"
                        // DiscussConferActivity. Each receives t_id and village_id.
                        if("1".equals(tag[1])){//单选
                            Intent intent = new Intent(context, SingeOrderActivity.class);
                            intent.putExtra("t_id", tags);
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        }else if("2".equals(tag[1])){//多选
                            Intent intent = new Intent(context, MultipleOrderActivity.class);
                            intent.putExtra("t_id", tags);
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        }else if("4".equals(tag[1])){
                            Intent intent = new Intent(context, MultipleChoiceActivity.class);
                            intent.putExtra("t_id", tags);
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        }else if("3".equals(tag[1])){//讨论
                            Intent intent = new Intent(context, DiscussConferActivity.class);
                            intent.putExtra("t_id", tags);
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        }
                    }
                });
                // mainLayout is reached from a main-thread Handler, so runOnUiThread runs this
                // block at once rather than queuing it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pastRecyclerAdapter.setData(finalDataList);
                        mRecyclerViewNow.setAdapter(pastRecyclerAdapter);
                    }
                });
            }

            final   PastRecyclerAdapter pastRecyclerAdapter1;
            // ParentBusiness.context is a shared field assigned here before the past list is
            // converted.
            ParentBusiness.context=context;
            // The past section applies the same count rule, hiding its layout when the count is 0.
            count=Integer.parseInt(JSON.parseObject(oldTransactions).getString("count"));
            if(count==0){
                oldLinerLayout.setVisibility(View.GONE);
                isEmptyPast=true;
            }else {
                isEmptyPast=false;
                final List finalDataList1 = ParentBusiness.dataMakeJsonToArray(oldTransactions, "list");
                pastRecyclerAdapter1 = new PastRecyclerAdapter(context, new PastRecyclerAdapter.InterfaceClick() {
                    @Override
                    public void itemClick(View view) {
                        if (ClickCheck.isFastClick()) {
                            return;
                        }
                        // Row taps here follow the same id|type routing as the current list above.
                        String[] tag=view.getTag().toString().split("\\|");
                        String tags=tag[0];
                        if(Integer.parseInt(tags)<0){
                            return;
                        }
                        if("1".equals(tag[1])){//单选
                            Intent intent = new Intent(context, SingeOrderActivity.class);
                            intent.putExtra("t_id", tags);
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        }else if("2".equals(tag[1])){//多选
                            Intent intent = new Intent(context, MultipleOrderActivity.class);
                            intent.putExtra("t_id", tags);
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        }else if("4".equals(tag[1])){
                            Intent intent = new Intent(context, MultipleChoiceActivity.class);
                            intent.putExtra("t_id", tags);
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        }else if("3".equals(tag[1])){//讨论
                            Intent intent = new Intent(context, DiscussConferActivity.class);
                            intent.putExtra("t_id", tags);
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        }
                    }
                });
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pastRecyclerAdapter1.setData(finalDataList1);
                        mRecyclerView.setAdapter(pastRecyclerAdapter1);
                    }
                });
            }

           // The empty hint with its image shows only when both sections reported a count of 0.
           if(isEmptyNow&& isEmptyPast){
               emptyLayout.showEmpty(R.mipmap.ic_empty, "还没有议事，赶快发布吧");
           }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Sends the stored t_id and ok with t_type fixed at "1". The reply goes to mHandleViewVote.
     */
    public  void doVoteSumit(){
        String url = AppHttpOpenUrl.getUrl("Transactions/doVoteSubmit");
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("t_id",t_id);
        map.put("ok", ok);
        map.put("t_type"  ,"1");
        map.put("token",token);
        HashMap<String, String>  params = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleViewVote, url, params);
    }
    /**
     * Shows the outcome as a toast: success, the server's msg, or a generic error when the reply
     * cannot be parsed. Whatever the outcome, it then reloads the page, so the agree and against
     * counts refresh.
     */
    Handler mHandleViewVote = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgs = data.getString("msg");
            if ("0".equals(status)) {

                String result = data.getString("data");
                try{
                    JSONObject json= JSON.parseObject(result);
                    if("0".equals(json.getString("status"))){
                        Toast.makeText(context,"投票成功",Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(context,json.getString("msg"),Toast.LENGTH_SHORT).show();
                    }
                }catch(Exception ex){
                    Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                }

            } else {

                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }

            getThead();
        }
    };
    /**
     * Asks the server for the user's levels in this village before any publish screen opens. The
     * reply goes to mHandleQuery.
     */
    private void getQueryThead(){
        String url = AppHttpOpenUrl.getUrl("Querylevel/index");
        HashMap<String, String> map = new HashMap<>();
        map.put("token",token);
        map.put("village_id",village_id);
        HashMap<String, String>  params = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleQuery, url, params);
    }
    Handler mHandleQuery = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgs = data.getString("msg");
            if ("0".equals(status)) {

                String result = data.getString("data");
                JSONObject json=JSONObject.parseObject(result);
                // content is replaced only when the inner status is "0". On any other status
                // the message that came back is shown and no screen opens.
                if("0".equals(json.getString("status"))){
                    content=result;
                    getDataQuery();
                }else{
                    Toast.makeText(context, json.getString("msg"), Toast.LENGTH_LONG).show();
                }
            }else{
                // When the outer status fails, the transport message from the bundle is shown
                // instead of the body's msg.
                Toast.makeText(context, msgs, Toast.LENGTH_LONG).show();
            }
        }
    };


    /**
     * Routes by ye first, then yememberlevel, then p. With ye "1", a level of "0" or "8" runs
     * CheckUtils.toCheck when p is "0" and otherwise opens the refusal page. A level of "1" opens
     * the wait-for-review page, "5" opens HairUpAboutThingsActivity, and any other level opens the
     * refusal page. Any ye other than "1" or "2" opens nothing.
     */
    public void  getDataQuery(){
        try{
            JSONObject jsonObject =JSONObject.parseObject(content);
            JSONObject result=jsonObject.getJSONObject("result");
            queryLevel.setP(result.getString("p"));
            queryLevel.setYe(result.getString("ye"));
            queryLevel.setPlevel(result.getString("plevel"));
            queryLevel.setYememberlevel(result.getString("yememberlevel"));
            queryLevel.setPv_title(result.getString("pv_title"));
            queryLevel.setVillage_title(result.getString("village_title"));
            queryLevel.setVy_type(result.getString("vy_type"));
            if("1".equals(queryLevel.getYe())){
                if("0".equals(queryLevel.getYememberlevel()) || "8".equals(queryLevel.getYememberlevel())){
                    if("0".equals(queryLevel.getP())){
                        CheckUtils.toCheck(context,village_id,village_title,queryLevel.getYe(),queryLevel.getYememberlevel(),queryLevel.getVy_type());
                    }else{
                        // plevel is parsed as an int. A value above 1, such as "2", gets the
                        // property-staff refusal text, while "1" or "0" gets the general refusal
                        // text.
                        if(Integer.parseInt(queryLevel.getPlevel())>1){//物业人员
                            Intent intent  =new Intent( context,NotOkMemberActivity.class);
                            intent.putExtra("msg","物业人员没有权限发布议事");
                            intent.putExtra("village_id",village_id);
                            startActivity(intent);
                        }else{
                            Intent intent  =new Intent( context,NotOkMemberActivity.class);
                            intent.putExtra("msg","您没有权限发布议事");
                            intent.putExtra("village_id",village_id);
                            startActivity(intent);
                        }
                    }
                }else if("1".equals(queryLevel.getYememberlevel())){
                    Intent intent  =new Intent( context,NotOkMemberActivity.class);
                    intent.putExtra("msg","请等待审核");
                    intent.putExtra("village_id",village_id);
                    startActivity(intent);
                }else if("5".equals(queryLevel.getYememberlevel())){
                    Intent intent  =new Intent( context,HairUpAboutThingsActivity.class);
                    intent.putExtra("village_id",village_id);
                    intent.putExtra("village_title",queryLevel.getVillage_title());
                    intent.putExtra("pv_title",queryLevel.getPv_title());
                    startActivity(intent);
                }else{
                    Intent intent  =new Intent( context,NotOkMemberActivity.class);
                    intent.putExtra("msg","您没有权限发布议事");
                    intent.putExtra("village_id",village_id);
                    startActivity(intent);
                }
            }else if("2".equals(queryLevel.getYe())){
                if("0".equals(queryLevel.getYememberlevel())){
                    if("0".equals(queryLevel.getP())){
                        CheckUtils.toCheck(context,village_id,village_title,queryLevel.getYe(),queryLevel.getYememberlevel(),queryLevel.getVy_type());
                    }else{
                        if(Integer.parseInt(queryLevel.getPlevel())>1){//物业人员
                            Intent intent  =new Intent( context,NotOkMemberActivity.class);
                            intent.putExtra("msg","物业人员没有权限发布议事");
                            intent.putExtra("village_id",village_id);
                            startActivity(intent);
                        }else{
                            Intent intent  =new Intent( context,NotOkMemberActivity.class);
                            intent.putExtra("msg","您没有权限发布议事");
                            intent.putExtra("village_id",village_id);
                            startActivity(intent);
                        }
                    }
                }else if("1".equals(queryLevel.getYememberlevel())){
                    Intent intent  =new Intent( context,NotOkMemberActivity.class);
                    intent.putExtra("msg","请等待审核");
                    intent.putExtra("village_id",village_id);
                    startActivity(intent);
                }else{
                    Intent intent  =new Intent( context,HairUpAboutThingsActivity.class);
                    intent.putExtra("village_id",village_id);
                    intent.putExtra("village_title",queryLevel.getVillage_title());
                    intent.putExtra("pv_title",queryLevel.getPv_title());
                    startActivity(intent);
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
}
