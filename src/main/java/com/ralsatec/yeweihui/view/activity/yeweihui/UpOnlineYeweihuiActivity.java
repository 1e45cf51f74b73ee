/*
 * Runs the screen for one village's online formation process. It loads one combined response for
 * the village_id passed in the intent and fills the banner, statistics, candidate, publicity,
 * article and vote-record sections from it. getThead sends the request and mHandle passes the body
 * to getData. getData copies each section's raw JSON into fields, reads the yvs timing values,
 * sets the vote and candidacy texts, starts the getCheckThread level query, and then calls
 * mainLayout to parse each section into its view or adapter. Click listeners set up in init and
 * eventView read those fields when tapped to decide whether to open a screen, a dialog or a toast.
 * Pull-to-refresh, the error button and later onResume calls clear the list adapters and call
 * getThead again.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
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
import com.ralsatec.yeweihui.adapter.ConstiuteArticleAdpter;
import com.ralsatec.yeweihui.adapter.CustituteAdapter;
import com.ralsatec.yeweihui.adapter.OnlinePepoleAdapter;
import com.ralsatec.yeweihui.adapter.ThereAdapter;
import com.ralsatec.yeweihui.adapter.votes.VotePublicRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.yeweihui.GroupArticlesBaseAdpter;
import com.ralsatec.yeweihui.adapter.yeweihui.PutVoteVillageRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.yeweihui.VoteYeweihuiRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.yeweihuicreate.ArticleRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.yeweihuioamange.YeweihuiPublicRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.yeweihuioamange.YeweihuiPublicRecyclerAdapter2;
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.FullyLinearLayoutManager;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.include.VarObj;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterfaceForPosition;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.presenter.YeweihuiCreateMainBusiness;
import com.ralsatec.yeweihui.ui.MyListView;
import com.ralsatec.yeweihui.ui.MyScrollView;
import com.ralsatec.yeweihui.ui.view.DragFloatingImageView;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.LogUtils;
import com.ralsatec.yeweihui.utils.SharePicUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.AdvanceWebViewActivity;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.InviteFamilyActivity;
import com.ralsatec.yeweihui.view.activity.PDFReaderActivity;
import com.ralsatec.yeweihui.view.activity.WantRunActivity;
import com.ralsatec.yeweihui.view.activity.WebViewActivity;
import com.ralsatec.yeweihui.view.activity.village.GoodInstrActivity;
import com.ralsatec.yeweihui.view.activity.village.OrderLoveActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuimanage.ApplyYeweihuiOaActivityNew;
import com.ralsatec.yeweihui.view.activity.yeweihuimanage.YeweihuiCreatManageActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioamanage.AlterCommitteeMemberActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioamanage.CommitteeMemberPublicActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioamanage.ThereListActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioamanage.YeweihuiConstituteActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * State lives in plain fields that the response handlers write and the click listeners read when
 * tapped, so a listener acts on whatever getData or checkData stored last. The three Handler
 * fields are created during construction on the main thread, so their handleMessage runs on that
 * thread and can touch views directly.
 */
public class UpOnlineYeweihuiActivity extends BaseActivity {

    /**
     * Set to this activity in init and used for every adapter, intent, dialog and helper call
     * below.
     */
    private Context context;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.mainScroll)
    MyScrollView mainScroll;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.chat_img)
    ImageView chatImg;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.groud_btn)
    Button groudBtn;
    @BindView(R.id.grid_more1)
    Button gridMore1;
    @BindView(R.id.grid_title1)
    Button gridTitle1;
    @BindView(R.id.gridview)
    MyGridView gridview;
    @BindView(R.id.moveBtn)
    Button moveBtn;
    @BindView(R.id.linearLeftBtn)
    LinearLayout linearLeftBtn;
    @BindView(R.id.add_ye_tv)
    TextView addYeTv;
    @BindView(R.id.title_add_ye_tv)
    TextView titleAddYeTv;
    @BindView(R.id.add_area_tv)
    TextView addAreaTv;
    @BindView(R.id.title_add_area_tv)
    TextView titleAddAreaTv;
    @BindView(R.id.gridview_center)
    GridView gridviewCenter;
    @BindView(R.id.inviter_btn)
    Button inviterBtn;
    @BindView(R.id.right_linear)
    LinearLayout rightLinear;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.ownerList)
    ListView ownerList;
    @BindView(R.id.invitation_more)
    Button invitationMore;
    @BindView(R.id.addFamily)
    Button addFamily;
    @BindView(R.id.online_use_btn)
    Button onlineUseBtn;
    @BindView(R.id.notOverBtn)
    TextView notOverBtn;
    @BindView(R.id.overCount_btn)
    TextView overCountBtn;
    @BindView(R.id.moveBtnConstiute)
    TextView moveBtnConstiute;
    @BindView(R.id.more2)
    Button more2;
    @BindView(R.id.gridViewAricles)
    GridView gridViewAricles;
    @BindView(R.id.more3)
    Button more3;
    @BindView(R.id.moveOthherPublicBtn)
    TextView moveOthherPublicBtn;
    @BindView(R.id.owers_other_public)
    RecyclerView owersOtherPublic;
    @BindView(R.id.moveOtherePublicBtn)
    Button moveOtherePublicBtn;
    @BindView(R.id.owers_othere_public)
    MyListView owersOtherePublic;
    @BindView(R.id.add_votearea_tv)
    TextView addVoteareaTv;
    @BindView(R.id.add_votenum_tv)
    TextView addVotenumTv;
    @BindView(R.id.rankBtn)
    Button rankBtn;
    @BindView(R.id.payto_tv)
    TextView paytoTv;
    @BindView(R.id.add_allarea_tv)
    TextView addAllareaTv;
    @BindView(R.id.add_allnum_tv)
    TextView addAllnumTv;
    @BindView(R.id.title_payto_tv)
    TextView titlePaytoTv;
    @BindView(R.id.add_voteallnum_tv)
    TextView addVoteallnumTv;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.list_votes)
    RecyclerView list_votes;
    @BindView(R.id.tv_vote_gongshi_state)
    TextView tv_vote_gongshi_state;
    @BindView(R.id.tv_canxuan_mess2)
    TextView tv_canxuan_mess2;
    @BindView(R.id.tv_canxuan_mess1)
    TextView tv_canxuan_mess1;
    @BindView(R.id.ll_my_canxuan)
    LinearLayout ll_my_canxuan;
    @BindView(R.id.movePublicBtn)
    TextView movePublicBtn;
    @BindView(R.id.owers_public)
    RecyclerView owersPublic;
    @BindView(R.id.tv_my_vote_mess2)
    TextView tv_my_vote_mess2;
    @BindView(R.id.tv_my_vote_mess1)
    TextView tv_my_vote_mess1;
    @BindView(R.id.ll_my_vote)
    LinearLayout ll_my_vote;
    @BindView(R.id.rl_service)
    RelativeLayout rl_service;
    @BindView(R.id.count_linear_1)
    LinearLayout countLinear1;
    @BindView(R.id.count_linear_2)
    LinearLayout countLinear2;
    @BindView(R.id.count_linear_3)
    LinearLayout countLinear3;
    @BindView(R.id.addLinear)
    LinearLayout addLinear;
    @BindView(R.id.addOwners)
    Button addOwners;
    @BindView(R.id.do_forowner_linear)
    LinearLayout doForownerLinear;
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
    @BindView(R.id.ll_vote_ing)
    LinearLayout ll_vote_ing;
    @BindView(R.id.group_articles_lv)
    MyListView groupArticlesLv;
    @BindView(R.id.grouparticles_more)
    TextView grouparticlesMore;
    @BindView(R.id.more_group_btn)
    TextView moreGroupBtn;
    @BindView(R.id.vote_record_lv)
    RecyclerView voteRecordLv;
    @BindView(R.id.putvote_list)
    RecyclerView putvoteList;
    @BindView(R.id.drag_btn)
    DragFloatingImageView dragBtn;
    @BindView(R.id.iv_iv111)
    ImageView ivIv111;
    @BindView(R.id.iv_iv222)
    ImageView ivIv222;
    @BindView(R.id.ll_add_yezhu)
    LinearLayout ll_add_yezhu;
    @BindView(R.id.more_putrecord_btn)
    TextView morePutrecordBtn;
    @BindView(R.id.more_put_btn)
    TextView morePutBtn;
    @BindView(R.id.bt_bottom_canxuan)
    Button bt_bottom_canxuan;
    @BindView(R.id.bt_bottom_vote)
    Button bt_bottom_vote;
    @BindView(R.id.ll_voteinfo)
    LinearLayout ll_voteinfo;
    @BindView(R.id.ad_linear)
    LinearLayout adLinear;
    @BindView(R.id.listArticles)
    RecyclerView listArticles;
    @BindView(R.id.articles)
    LinearLayout articles;

    CameraTool cameraTool;
    /**
     * Created in eventView and installed as the header of bgaRefresh before the refresh delegate
     * is attached.
     */
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    /**
     * Replaced in init by the intent's village_id extra. If the extra is absent the value becomes
     * null, and getThead, getArticleThread and getCheckThread then show the empty state instead of
     * sending a request.
     */
    String village_id = "0";
    /**
     * Starts as the intent extra and is overwritten by checkData with the server's value. Click
     * handlers compare it against "2", "4" and "5" when tapped, so they follow the server's value.
     * The visibility choices in init use only the intent extra.
     */
    String yememberlevel = "";
    /**
     * Raw JSON text of one response section each, copied by getData and parsed by the matching
     * helper that mainLayout calls. Each keeps the previous load's text until a new response
     * replaces it.
     */
    String ad = "";
    String yeweihuibase = "";
    String url_share = "";
    String gov_gu = "";

    /**
     * More raw section strings from getData. wikiarticle, donation and village_count_pic are read
     * by wikiArticleData, countData and chartVillage, and mainLayout does not call those three.
     */
    String cunstitute = "";
    String wikiarticle = "";
    String donation = "";
    String village_count_pic = "";
    String invitationlist = "";
    String voteresult = "";
    String votepublic = "";
    String beforepublic = "";
    String alterpublic = "";

    String there = "";
    String putvote = "";
    /**
     * Timing values from the response's yvs object, kept as strings and turned into ints with
     * Integer.parseInt when compared against dateUtils.getCurTimeLong(). The "0" default is
     * treated as not set. getData replaces a value only when the server sends a non-empty one, so
     * a missing field keeps "0" or the last load's value. yvs_cert_pass is replaced
     * unconditionally.
     */
    String yvs_votestarttime = "0";
    String yvs_cert_pass = "0";
    String yvs_voteendtime = "0";
    String yvs_starttime = "0";
    String yvs_endtime = "0";
    String yvs_overvotetime = "0";

    /**
     * Both come from the response's other object. An is_join of "1" sends the candidacy tap to the
     * user's own candidacy view, and vm_id is passed to that view.
     */
    String is_join = "";
    String vm_id = "";
    String article = "";
    String village_title = "";
    /**
     * True while the first request from init is outstanding, so the onResume that follows onCreate
     * does not send a second request. getData sets it to false once it gets past its empty-data
     * check. An error status or empty body leaves it true, and onResume then skips reloading.
     */
    boolean doGetRefresh = false;
    /**
     * All created in eventView. The refresh, error-button and onResume paths clear every one of
     * them before calling getThead, so eventView has to run before any of those paths can fire.
     */
    PutVoteVillageRecyclerAdapter putVoteVillageRecyclerAdapter;
    VoteYeweihuiRecyclerAdapter voteYeweihuiRecyclerAdapter;
    VotePublicRecyclerAdapter votesPublicAdapter;
    YeweihuiPublicRecyclerAdapter yeweihuiPublicRecyclerAdapter;
    YeweihuiPublicRecyclerAdapter2 yeweihuiPublicRecyclerAdapter2;
    ArticleRecyclerAdapter articleRecyclerAdapter;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * Set by adInit and read by the banner click delegate, which uses it to map a tapped page
     * position back to that ad's ad_url.
     */
    JSONArray arrayAdList = null;
    int select_type = 0;
    VarObj varObj;
    /**
     * Assigned at the end of getData, just before mainLayout reads them through getGroupArticle,
     * getVoteYeweihui and getPutvote.
     */
    String grouparticles = "";
    String voteyeweihui = "";
    String villagearticles = "";
    /**
     * Rebuilt on each dragBtn tap. The static dismisssShareDialog calls in onPause and onDestroy
     * close whatever dialog it opened.
     */
    private SharePicUtils uts;
    /**
     * Title, remark and link passed unchanged to showShareDialog when the floating button is
     * tapped.
     */
    private String sharetitle = "分享标题";
    private String shareRemark = "分享内容";
    private String shareUrl = "mp://SHARE_LINK_PLACEHOLDER";
    /**
     * Read once in init from the "ui_token" preference. It is placed in the path of every GET
     * request URL and in the report POST map.
     */
    private String token = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind has to run before init, because init touches the bound views right
        // away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_up_online_yeweihui);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Report dialog pieces, recreated on every moveBtn tap so each report starts with an empty
     * text field.
     */
    Dialog dialogReport;
    Button confirm;
    ImageButton closeBtn;
    EditText contentVt;

    /**
     * Wires the screen in a fixed order. It reads the token and intent extras, sets up the
     * level-based visibility, runs eventView to create the adapters and list listeners, marks the
     * first load as pending, and starts the request. It then prepares the loading dialog and the
     * remaining click listeners. The request is asynchronous, so its reply is handled only after
     * init returns.
     */
    public void init() {

        context = this;
        // An empty default means the URL carries an empty token segment instead of failing here.
        token = SharedPreferences.getInstance().getString("ui_token","");
        rl_service.setVisibility(View.GONE);

        Intent intent = getIntent();
        // Any of these extras may be null if the caller omitted them. The level checks use
        // "x".equals(...), so a null level simply fails every check.
        village_id = intent.getStringExtra("village_id");
        village_title = intent.getStringExtra("village_title");
        yememberlevel = intent.getStringExtra("yememberlevel");
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only levels "4" and "5" see the two images. INVISIBLE keeps their space in the layout,
        // so the rows do not shift.
        if ("4".equals(yememberlevel) || "5".equals(yememberlevel)) {
            ivIv111.setVisibility(View.VISIBLE);
            ivIv222.setVisibility(View.VISIBLE);
        } else {
            ivIv111.setVisibility(View.INVISIBLE);
            ivIv222.setVisibility(View.INVISIBLE);
        }
        // Level "5" turns the button into the management entry and forces it visible. Other levels
        // only get the apply text, and their visibility comes from the layout or from checkData
        // later.
        if ("5".equals(yememberlevel)) {
            addVillageyeweihui.setVisibility(View.VISIBLE);
            addVillageyeweihui.setText("管理");
        } else {
            addVillageyeweihui.setText("申请办公");
        }
        // Must come before getThead and before any listener that clears adapters, because
        // eventView is where those adapters are created.
        eventView();
        topAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Retry after a failed load. The lists are emptied first so the new response does not show
        // on top of the old rows.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                votesPublicAdapter.clear();
                yeweihuiPublicRecyclerAdapter.clear();
                yeweihuiPublicRecyclerAdapter2.clear();
                dataListguiyue.clear();
                putVoteVillageRecyclerAdapter.clear();
                voteYeweihuiRecyclerAdapter.clear();
                articleRecyclerAdapter.clear();
                getThead();
            }
        });
        // Set before the request so the onResume that Android calls right after onCreate skips its
        // own reload.
        doGetRefresh = true;
        varObj = new VarObj();
        getThead();
        dialogLoad = new ZLoadingDialog(context);
        // The loading dialog is shown only by doReportThread and dismissed by reportHandler.
        dialogLoad.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        // Starts the page at the top of the scroll view.
        mainScroll.smoothScrollTo(0, 0);
        cameraTool = new CameraTool();

        dragBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uts = new SharePicUtils(UpOnlineYeweihuiActivity.this);
                uts.setImageResourse(R.mipmap.xcx);
                uts.showShareDialog(sharetitle, shareRemark, shareUrl);
            }
        });

        // Opens a dialog for typing a reason. An empty reason shows a prompt and leaves the dialog
        // open. A non-empty one is sent by doReportThread and the dialog closes.
        moveBtn.setOnClickListener(new View.OnClickListener() {//举报
            @Override
            public void onClick(View v) {
                dialogReport = new Dialog(context, R.style.alert_dialog);
                View v1 = LayoutInflater.from(context).inflate(R.layout.report_dialog_box_layout, null);
                contentVt = (EditText) v1.findViewById(R.id.content_tv);
                closeBtn = (ImageButton) v1.findViewById(R.id.closeBtn);
                confirm = (Button) v1.findViewById(R.id.ok_btn);
                dialogReport.setContentView(v1);
                dialogReport.setCanceledOnTouchOutside(true);
                // Sizes the dialog from the app size. For example, a 1920 px tall, 1080 px wide
                // area gives a 441 px minimum height and an 810 px width.
                v1.setMinimumHeight((int) (Utils.heightApp(context) * .23f));
                Window dialogWindow = dialogReport.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = (int) (Utils.widthApp(context) * .75f);// 宽度
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
                lp.gravity = Gravity.CENTER;
                dialogWindow.setAttributes(lp);
                dialogReport.show();
                closeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogReport.dismiss();
                    }
                });
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String content = contentVt.getText().toString();
                        if (TextUtils.isEmpty(content)) {
                            DialogUtils.showMyDialog(context, "提示", "请输入举报原因!", "确定", "", null);
                            return;
                        }
                        // 获取内容
                        doReportThread(content);
                        dialogReport.dismiss();
                    }
                });
            }
        });
        // The target is chosen when tapped from the current yememberlevel. Level "5" opens the
        // management screen, which also receives the level. Any other level opens the application
        // screen.
        addVillageyeweihui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("5".equals(yememberlevel)) {
                    Intent intent = new Intent(context, YeweihuiCreatManageActivity.class);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("village_title", village_title);
                    intent.putExtra("yememberlevel", yememberlevel);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ApplyYeweihuiOaActivityNew.class);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("village_title", village_title);
                    startActivity(intent);
                }
            }
        });
        onlineUseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickCheck.clickFast is shared across screens. Setting it before starting the
                // activity blocks a second quick tap from opening a duplicate, and onResume clears
                // it when the user comes back.
                if (ClickCheck.clickFast) return;
                ClickCheck.clickFast = true;

                Intent intent = new Intent(context, GoodInstrActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("ac_identity", "4");
                intent.putExtra("ac_tablename", "village");
                intent.putExtra("ac_classtype", "1");
                startActivity(intent);

            }
        });

        ll_add_yezhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.clickFast) return;
                // Only levels "4" and "5" open the member screen. The debounce flag is set only
                // when it opens.
                if ("4".equals(yememberlevel) || "5".equals(yememberlevel)) {
                    ClickCheck.clickFast = true;
                    Intent intent = new Intent(context, MemberActivity.class);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("village_title", village_title);
                    intent.putExtra("yememberlevel", yememberlevel);
                    startActivity(intent);
                }
            }
        });

        // Opens the candidate sign-up screen. This button is shown by getData only while voting
        // has not started and the user has not joined.
        bt_bottom_canxuan.setOnClickListener(new View.OnClickListener() {//报名参选
            @Override
            public void onClick(View v) {
                if (ClickCheck.clickFast) return;
                ClickCheck.clickFast = true;

                Intent intent = new Intent(context, WantRunActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                startActivity(intent);

            }
        });
        // Voting entry from the bottom bar. Its visibility and enabled state are set by getData
        // from the vote timing and yvs_cert_pass, so this handler checks only the member level.
        bt_bottom_vote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.clickFast) return;
                ClickCheck.clickFast = true;

                // Only levels "2", "4" and "5" may vote. Because no screen opens on the rejection
                // path, the debounce flag is cleared again; otherwise the button would stay
                // blocked until the next onResume.
                if (!"2".equals(yememberlevel) && !"4".equals(yememberlevel) && !"5".equals(yememberlevel)) {
                    DialogUtils.showMyDialog(context, "提示", "您还没有通过业主认证,无法查看和投票，请联系筹备组第一人帮忙审核您的信息!", "确定", "", null);
                    ClickCheck.clickFast = false;
                    return;
                }
                Intent intent = new Intent(context, VoteMemberActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                startActivity(intent);
            }
        });
    }

    /**
     * Every return to this screen clears the tap-debounce flag. Once the first load has been
     * handled, it also reloads all sections, so changes made on child screens show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        ClickCheck.clickFast = false;
        if (!doGetRefresh) {
            votesPublicAdapter.clear();
            yeweihuiPublicRecyclerAdapter.clear();
            yeweihuiPublicRecyclerAdapter2.clear();
            dataListguiyue.clear();
            putVoteVillageRecyclerAdapter.clear();
            voteYeweihuiRecyclerAdapter.clear();
            articleRecyclerAdapter.clear();

            getThead();
        }
    }

    /**
     * Fills each section in turn from the strings getData stored. It runs inside getData's try
     * block, so an exception in one step skips every later step for this load.
     */
    private void mainLayout() {
        adInit();
        custiureData();
        getYeweihuibase();
        invitationData();
        voteCountData();// 统计投票
        votePublicData();
        yeweihuiPublicData();
        yeweihuiAfterPublicData();
        yeweihuiThereData();
        getArticle();// 文本表
        // The parsed object is not used, and the catch ignores a malformed gov_gu string.
        try {
            JSONObject objvillage = JSON.parseObject(gov_gu);
        } catch (Exception e) {
        }
        getPutvote();
        getGroupArticle();// 筹备组公约
        getVoteYeweihui();// 委员投票
    }

    /**
     * Shows at most the first three group articles. For example, a list of 5 keeps items 0 to 2,
     * and a list of 2 is used as is. A count of 0 leaves the list view unchanged. A missing or
     * non-numeric count throws to getData's catch.
     */
    private void getGroupArticle() {
        JSONObject jsonObject = JSON.parseObject(grouparticles);
        String count = jsonObject.getString("count");
        if (Integer.parseInt(count) > 0) {
            List<Map<String, String>> list = new ArrayList<Map<String, String>>();
            List<Map<String, String>> listData = ParentBusiness.dataMakeJsonToArray(grouparticles, "list");
            if (listData.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    list.add(listData.get(i));
                }
            } else {
                list = listData;
            }

            GroupArticlesBaseAdpter baseAdpter = new GroupArticlesBaseAdpter(list, context, new ViewBtnClickInterface() {
                @Override
                public void clickResult(View arg0) {
                    // The row view's tag holds the article's ga_id, which the detail screen needs
                    // together with village_id.
                    String ga_id = arg0.getTag().toString();
                    Intent intent = new Intent(context, GroupArticlesDetailActivity.class);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("ga_id", ga_id);
                    startActivity(intent);
                }
            });
            groupArticlesLv.setAdapter(baseAdpter);
            baseAdpter.notifyDataSetChanged();
        }
    }

    /**
     * An empty list clears the adapter instead of calling setData, so stale vote records from an
     * earlier load do not remain.
     */
    private void getVoteYeweihui() {
        JSONObject jsonObject = JSON.parseObject(voteyeweihui);
        List<Map<String, String>> listData = new ArrayList<Map<String, String>>();
        listData = ParentBusiness.dataMakeJsonToArray(voteyeweihui, "list");
        if (listData.size() > 0) {
            voteYeweihuiRecyclerAdapter.setData(listData);
        } else {
            voteYeweihuiRecyclerAdapter.clear();
        }
    }

    /**
     * Shared between getPutvote and the item click below, which reads it by the clicked position.
     * It has to hold the same rows as putVoteVillageRecyclerAdapter. Every reload path clears it,
     * because getPutvote replaces it only when the count is above zero.
     */
    private List<Map<String, String>> dataListguiyue = new ArrayList<Map<String, String>>();

    /**
     * Fills the village article list when count is above zero. With a count of 0 the list keeps
     * what the reload path left, which is empty, and the adapter is cleared.
     */
    private void getPutvote() {
        JSONObject jsonObject = JSON.parseObject(villagearticles);
        String count = jsonObject.getString("count");
        if (Integer.parseInt(count) > 0) {
            dataListguiyue = ParentBusiness.dataMakeJsonToArray(villagearticles, "list");
        }

        if (dataListguiyue.size() > 0) {
            putVoteVillageRecyclerAdapter.setData(dataListguiyue);
        } else {
            putVoteVillageRecyclerAdapter.clear();
        }
    }

    /**
     * The statistics texts are filled only when yeweihuibase is non-empty, and otherwise keep
     * their previous values. The two listeners are attached again on every load.
     */
    private void getYeweihuibase() {
        if (!TextUtils.isEmpty(yeweihuibase)) {
            JSONObject object = JSON.parseObject(yeweihuibase);
            paytoTv.setText(object.getString("payto"));
            addYeTv.setText(object.getString("addto"));
            addAreaTv.setText(object.getString("addtoarea"));
            addAllnumTv.setText(object.getString("allnumber"));
            addAllareaTv.setText(object.getString("area"));
            addVoteallnumTv.setText(object.getString("voteallnum"));
            addVotenumTv.setText(object.getString("votenum"));
            addVoteareaTv.setText(object.getString("votearea"));
        }
        countLinear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(url_share)) {

                }
            }
        });

        inviterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(url_share)) {

                }
            }
        });
    }

    /**
     * Creates the list adapters and the listeners that depend on them. It also gives each
     * RecyclerView its layout manager before setAdapter, because a RecyclerView without a layout
     * manager lays out nothing.
     */
    private void eventView() {
        moreGroupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GrouparticlesListActivity.class);
                intent.putExtra("village_id", village_id);
                startActivity(intent);
            }
        });

        groudBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses moveBtnConstiute's handler, so both buttons share its debounce and its
                // extras.
                moveBtnConstiute.callOnClick();
            }
        });
        moveBtnConstiute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The constitute screen gets the level as known at tap time, which may already be
                // the value from checkData.
                if (ClickCheck.clickFast) return;
                ClickCheck.clickFast = true;
                Intent intent = new Intent(context, YeweihuiConstituteActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("yememberlevel",yememberlevel);
                startActivity(intent);
            }
        });


        morePutrecordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, VoteYeweihuiBaseActivity.class);

                startActivity(intent);
            }
        });

        morePutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the village_id extra is passed. The record list above starts its screen
                // without any extras.
                Intent intent = new Intent(context, PutvoteListActivity.class);
                intent.putExtra("village_id", village_id);

                startActivity(intent);
            }
        });

        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        list_votes.setLayoutManager(new FullyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        owersPublic.setLayoutManager(new FullyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        owersOtherPublic.setLayoutManager(new FullyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        voteRecordLv.setLayoutManager(new FullyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        putvoteList.setLayoutManager(new FullyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        listArticles.setLayoutManager(new FullyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Pull-down clears every list and requests the whole page again. getData or the error path
        // in mHandle ends the refresh animation.
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
                votesPublicAdapter.clear();
                yeweihuiPublicRecyclerAdapter.clear();
                yeweihuiPublicRecyclerAdapter2.clear();
                dataListguiyue.clear();
                putVoteVillageRecyclerAdapter.clear();
                voteYeweihuiRecyclerAdapter.clear();
                articleRecyclerAdapter.clear();

                getThead();
            }

            // Returning false declines load-more, because the page is a single response with no
            // further pages.
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
                return false;
            }
        });
        votesPublicAdapter = new VotePublicRecyclerAdapter(context);
        list_votes.setAdapter(votesPublicAdapter);
        votesPublicAdapter.setOnItemClickLitsener(new ViewBtnClickInterface() {
            @Override
            public void clickResult(View arg0) {
                String tag = arg0.getTag().toString();
                // Only a tag of "0" opens the member publicity screen. ClickCheck.isFastClick
                // gives this path its own debounce instead of the shared flag.
                if("0".equals(tag)){

                    if (ClickCheck.isFastClick()) return;
                    Intent intent = new Intent(context, VotePublicVillagememberActivity.class);
                    intent.putExtra("village_id", village_id);
                    startActivity(intent);
                }

            }
        });
        yeweihuiPublicRecyclerAdapter = new YeweihuiPublicRecyclerAdapter(context);
        owersPublic.setAdapter(yeweihuiPublicRecyclerAdapter);
        yeweihuiPublicRecyclerAdapter2 = new YeweihuiPublicRecyclerAdapter2(context);
        owersOtherPublic.setAdapter(yeweihuiPublicRecyclerAdapter2);
        // Vote record rows have no tap action.
        voteYeweihuiRecyclerAdapter = new VoteYeweihuiRecyclerAdapter(context, "1", new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {

            }
        });
        voteRecordLv.setAdapter(voteYeweihuiRecyclerAdapter);

        addFamily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Inviting family needs an approved level ("2", "4" or "5"). Other levels get an
                // explanatory dialog instead.
                if ("2".equals(yememberlevel) || "4".equals(yememberlevel) || "5".equals(yememberlevel)) {//查询到的成员级别
                    Intent intent = new Intent(context, InviteFamilyActivity.class);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("village_title", village_title);
                    startActivity(intent);
                } else {
                    DialogUtils.showMyDialog(context, "提示", "您还没有通过业主认证,无法邀请家人加入，请联系筹备组第一人帮忙审核您的信息!", "确定", "", null);
                }
            }
        });
        putVoteVillageRecyclerAdapter = new PutVoteVillageRecyclerAdapter(context, new ViewBtnClickInterfaceForPosition() {
            @Override
            public void clickResult(View arg0, int position) {
                // An empty list means nothing has been uploaded, so a dialog asks for the file.
                // Otherwise the row at position is sent as title, date, content and file extras.
                if (dataListguiyue.size() > 0) {
                    Intent intent = new Intent(context, GroupGongyueDetailActivity.class);
                    intent.putExtra("article_title", dataListguiyue.get(position).get("article_title"));
                    intent.putExtra("article_date", dataListguiyue.get(position).get("article_date"));
                    intent.putExtra("article_content", dataListguiyue.get(position).get("article_content"));
                    intent.putExtra("article_file", dataListguiyue.get(position).get("article_file"));
                    startActivity(intent);
                } else {// 如果未上传
                    DialogUtils.showMyDialog(context, "提示", "请筹备组第一人在PC端上传文件!", "确定", "", null);
                }
            }
        });

        putvoteList.setAdapter(putVoteVillageRecyclerAdapter);
        articleRecyclerAdapter = new ArticleRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                // The tag must hold three parts, url|flag|title, split on the escaped pipe because
                // split takes a regular expression. For example, "abc|0|Form" gives url "abc",
                // flag "0" and title "Form". The title is saved before the checks, because
                // getArticleData reads it later for the PDF screen.
                String[] strs = ((String) v.getTag()).split("\\|");
                String url = strs[0];
                String flag = strs[1];
                article_title = strs[2];
                if (ClickCheck.clickFast) return;
                // Downloading requires level "5" and a publicity period that has a start time at
                // or before now and an end time above zero. Each failed check shows a toast and
                // stops.
                if (!"5".equals(yememberlevel)) {
                    RxToast.showToast("您不是筹备组第一人，暂不能下载");
                    return;
                }

                if ( "0".equals(yvs_starttime)) {
                    RxToast.showToast("公示未开始，暂不能下载表单！");
                    return;
                }
                // For example, a start of 1700000100 with a current time of 1700000000 is still in
                // the future, so the download is refused.
                if (Integer.parseInt(yvs_starttime) > Integer.parseInt(dateUtils.getCurTimeLong() + "")) {
                    RxToast.showToast("公示未开始，暂不能下载表单！");
                    return;
                }
                if (Integer.parseInt(yvs_endtime) <= 0) {
                    RxToast.showToast("公示未开始，暂不能下载表单！");
                    return;
                }

                // A flag of "0" fetches the file's location from the server and opens it through
                // getArticleData. Any other flag opens url directly in the web view, provided it
                // is not empty.
                if ("0".equals(flag)) {
                    getArticleThread(url);
                } else if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(context, AdvanceWebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", article_title);
                    startActivity(intent);
                }
            }
        });
        listArticles.setAdapter(articleRecyclerAdapter);

        ll_my_canxuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 启动报名页面
                if("0".equals(yvs_votestarttime)){
                    if ("1".equals(is_join)) {
                        if ("2".equals(yememberlevel) || "4".equals(yememberlevel) || "5".equals(yememberlevel)) {
                            Intent intent = new Intent(context, TurnMemberViewActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("vm_id", vm_id);
                            intent.putExtra("type", "Myself");
                            startActivity(intent);
                        } else {
                            DialogUtils.showMyDialog(context, "提示", "您还没有通过业主认证,无法参选，请联系筹备组第一人帮忙审核您的信息!", "确定", "", null);
                        }

                    } else {
                        // select_type is set to 1 whenever the sign-up path is taken, before the
                        // level check decides whether sign-up actually opens.
                        select_type = 1;
                        if ("2".equals(yememberlevel) || "4".equals(yememberlevel) || "5".equals(yememberlevel)) {
                            Intent intent = new Intent(context, WantRunActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            startActivity(intent);
                        } else {
                            DialogUtils.showMyDialog(context, "提示", "您还没有通过业主认证,无法参选，请联系筹备组第一人帮忙审核您的信息!", "确定", "", null);
                        }
                    }

                }else if (Integer.parseInt(yvs_votestarttime) > Integer.parseInt(dateUtils.getCurTimeLong() + "")) {
                    if ("1".equals(is_join)) {
                        if ("2".equals(yememberlevel) || "4".equals(yememberlevel) || "5".equals(yememberlevel)) {
                            Intent intent = new Intent(context, TurnMemberViewActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("vm_id", vm_id);
                            intent.putExtra("type", "Myself");
                            startActivity(intent);
                        } else {
                            DialogUtils.showMyDialog(context, "提示", "您还没有通过业主认证,无法参选，请联系筹备组第一人帮忙审核您的信息!", "确定", "", null);
                        }

                    }else {
                        select_type = 1;
                        if ("2".equals(yememberlevel) || "4".equals(yememberlevel) || "5".equals(yememberlevel)) {
                            Intent intent = new Intent(context, WantRunActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            startActivity(intent);
                        } else {
                            DialogUtils.showMyDialog(context, "提示", "您还没有通过业主认证,无法参选，请联系筹备组第一人帮忙审核您的信息!", "确定", "", null);
                        }
                    }


                } else {//报名结束
                    // Registration has ended, so only a user who already joined can open their
                    // candidacy view. A user who has not joined gets no response.
                    if ("1".equals(is_join)) {
                        if ("2".equals(yememberlevel) || "4".equals(yememberlevel) || "5".equals(yememberlevel)) {
                            Intent intent = new Intent(context, TurnMemberViewActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("vm_id", vm_id);
                            intent.putExtra("type", "Myself");
                            startActivity(intent);
                        } else {
                            DialogUtils.showMyDialog(context, "提示", "您还没有通过业主认证,无法参选，请联系筹备组第一人帮忙审核您的信息!", "确定", "", null);
                        }

                    }
                }


            }
        });

        // These three buttons open the publicity lists with village_id and village_title. They
        // have no debounce, so a fast double tap may open two screens.
        movePublicBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(context, CommitteeMemberPublicActivity.class);

                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                startActivity(intent);

            }
        });

        moveOthherPublicBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(context, AlterCommitteeMemberActivity.class);


                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                startActivity(intent);

            }
        });
        moveOtherePublicBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ThereListActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                startActivity(intent);

            }
        });

        // Acts only while voting is open. That means the start is set and at or before now, and
        // the end time is not above zero. Any other timing returns silently. The message shown in
        // the row comes from getData.
        ll_my_vote.setOnClickListener(new View.OnClickListener() {//投票
            @Override
            public void onClick(View v) {

                if ("0".equals(yvs_votestarttime)) {
                    return;
                }
                if (Integer.parseInt(yvs_votestarttime) > Integer.parseInt(dateUtils.getCurTimeLong() + "")) {

                    return;
                }
                if (Integer.parseInt(yvs_voteendtime) > 0) {
                    return;
                }
                // A yvs_cert_pass of "1" means enough owners are certified. Without it, a toast
                // explains that voting is not yet possible, whatever the user's level.
                if ("1".equals(yvs_cert_pass)) {
                    if ("2".equals(yememberlevel) || "4".equals(yememberlevel) || "5".equals(yememberlevel)) {
                        Intent intent = new Intent(context, VoteMemberActivity.class);
                        intent.putExtra("village_id", village_id);
                        intent.putExtra("village_title", village_title);
                        startActivity(intent);
                    } else {
                        DialogUtils.showMyDialog(context, "提示", "您还没有通过业主认证,无法查看和投票，请联系筹备组第一人帮忙审核您的信息!", "确定", "", null);
                    }

                } else {
                    RxToast.showToast("业主认证数未达标，暂不能投票");

                }
            }
        });

        // Unlike ll_add_yezhu above, this row opens the member screen for every level.
        addLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, MemberActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                intent.putExtra("yememberlevel", yememberlevel);
                startActivity(intent);

            }
        });

        invitationMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, InviteMemberActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                startActivity(intent);

            }
        });

        rankBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent(context, OrderLoveActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds one ImageView per ad with Picasso, using the bundled default image when loading
     * fails. The banner always gets at least one page: the default image is added when ad is
     * empty, when the list is empty, or when parsing throws.
     */
    private void adInit() {
        List<View> adList = new ArrayList<View>();
        if (!TextUtils.isEmpty(ad)) {
            JSONObject objad = null;
            try {
                objad = JSON.parseObject(ad);
                arrayAdList = objad.getJSONArray("list");
                for (int i = 0; i < arrayAdList.size(); i++) {
                    JSONObject object = arrayAdList.getJSONObject(i);
                    ImageView adImgView = new ImageView(context);
                    adImgView.setScaleType(ImageView.ScaleType.FIT_XY);
                    Picasso.with(context).load(object.getString("pic")).error(R.mipmap.ad_yeweihuicreate_03).into(adImgView);
                    adList.add(adImgView);
                }
                // With an empty ad list the banner would have no pages, so the single default page
                // is added.
                if (arrayAdList.size() == 0) {
                    View v = UtilTools.getPageView(R.mipmap.ad_yeweihuicreate_03, context);
                    adList.add(v);
                }
            } catch (Exception e) {
                View v = UtilTools.getPageView(R.mipmap.ad_yeweihuicreate_03, context);
                adList.add(v);
            }
        } else {
            View v = UtilTools.getPageView(R.mipmap.ad_yeweihuicreate_03, context);
            adList.add(v);
        }

        bannerAd.setData(adList);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // The bound check makes taps on the fallback page do nothing, because arrayAdList
                // is then empty or null. An ad_url that is null, empty or "#" is also ignored.
                if (arrayAdList != null && position < arrayAdList.size()) {
                    JSONObject object = arrayAdList.getJSONObject(position);
                    if (object.getString("ad_url") != null && !TextUtils.isEmpty(object.getString("ad_url")) && !"#".equals(object.getString("ad_url"))) {
                        String url = object.getString("ad_url");
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", "详情");
                        startActivity(intent);
                    }
                }
            }
        });
        Utils.bgaBannerChange(bannerAd, context, 768, 300);
    }

    /**
     * Builds the member grid. With an empty cunstitute it keeps an empty list and calls nothing.
     * With a count of 0, or a parse failure, it asks the business helper for the list built from
     * "", so the grid still gets that helper's result.
     */
    public void custiureData() {
        // The business helpers read this static context, so every data method sets it before
        // calling them.
        YeweihuiCreateMainBusiness.context = context;
        List<Map<String, String>> mData = new ArrayList<Map<String, String>>();
        if (!TextUtils.isEmpty(cunstitute)) {

            try {
                JSONObject objCunstitute = JSON.parseObject(cunstitute);
                String count = objCunstitute.getString("count");
                if (Integer.parseInt(count) > 0) {
                    mData = YeweihuiCreateMainBusiness.dataListCustitute(context, cunstitute, yememberlevel);
                } else {
                    mData = YeweihuiCreateMainBusiness.dataListCustitute(context, "", yememberlevel);
                }
            } catch (Exception e) {
                mData = YeweihuiCreateMainBusiness.dataListCustitute(context, "", yememberlevel);
            }
        }

        CustituteAdapter gridAdapter = new CustituteAdapter(context, mData, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                String tag = v.getTag().toString();
                // Only a tag of "0" opens the member list. Other tags do nothing.
                if ("0".equals(tag)) {
                    if (ClickCheck.clickFast) return;
                    ClickCheck.clickFast = true;
                    Intent intent = new Intent(context, VillagememberActvity.class);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("village_title", village_title);
                    startActivity(intent);
                }
            }
        });

        gridview.setAdapter(gridAdapter);
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the article grid from wikiarticle. A count of 0, an empty string or a parse error
     * leaves an empty list, so the grid shows no cells.
     */
    public void wikiArticleData() {
        YeweihuiCreateMainBusiness.context = context;
        List<Map<String, String>> mData = new ArrayList<Map<String, String>>();
        if (!TextUtils.isEmpty(wikiarticle)) {
            try {
                JSONObject object = JSON.parseObject(wikiarticle);
                int count = Integer.parseInt(object.getString("count"));
                if (count > 0) {
                    mData = YeweihuiCreateMainBusiness.dataMakeJsonToList(wikiarticle);
                }
            } catch (Exception e) {
            }
        }
        ConstiuteArticleAdpter adpter = new ConstiuteArticleAdpter(context, mData, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                // The tag holds the address to open. An empty tag does nothing.
                String ac_id = (String) v.getTag();
                if (!TextUtils.isEmpty(ac_id)) {
                    if (ClickCheck.clickFast) return;
                    ClickCheck.clickFast = true;

                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", ac_id);
                    startActivity(intent);
                }
            }
        });
        gridViewAricles.setAdapter(adpter);
        adpter.notifyDataSetChanged();
    }

    /**
     * Shows the donation text one character per grid cell, padded on the left with "0" cells up to
     * seven. For example, "1234" has 4 characters, so 3 zero cells come first: 0 0 0 1 2 3 4. An
     * empty donation becomes "0", giving six zero cells and then 0.
     */
    public void countData() {
        String donationStr;
        if (!TextUtils.isEmpty(donation)) {
            try {
                donationStr = "" + donation;
            } catch (Exception e) {
                donationStr = "0";
            }
        } else {
            donationStr = "0";
        }

        String[] from2 = new String[]{"text_data"};
        int[] to2 = new int[]{R.id.text_data};
        char[] data2 = donationStr.toCharArray();
        List<Map<String, String>> mData2 = new ArrayList<Map<String, String>>();
        Map<String, String> map;
        // A value longer than seven characters gives a negative gap, so there is no padding and
        // the extra cells wrap onto a second row of the seven-column grid.
        int gapInt = 7 - data2.length;
        if (gapInt > 0) {
            for (int i = 0; i < gapInt; i++) {
                map = new HashMap<String, String>();
                map.put("text_data", "0");
                mData2.add(map);
            }
        }

        for (int i = 0; i < data2.length; i++) {
            map = new HashMap<String, String>();
            map.put("text_data", data2[i] + "");
            mData2.add(map);
        }

        SimpleAdapter gridAdapter2 = new SimpleAdapter(context, mData2, R.layout.label_item_gridview_online_layout, from2, to2);
        gridviewCenter.setAdapter(gridAdapter2);
        gridviewCenter.setNumColumns(7);
        // Each column is a tenth of the app width. For example, 1080 px gives 108 px per cell.
        gridviewCenter.setColumnWidth(Utils.widthApp(context) / 10);
    }

    /**
     * Loads the chart image only when an address is present. The bundled chart image is shown
     * while loading and on failure.
     */
    private void chartVillage() {
        if (!TextUtils.isEmpty(village_count_pic)) {
            Picasso.with(context).load(village_count_pic).placeholder(R.mipmap.tj_yeweihui_create).error(R.mipmap.tj_yeweihui_create).into(chatImg);
        }
    }

    /**
     * Fills the invitation list. An empty invitationlist gives an empty adapter, and rows have no
     * tap action.
     */
    public void invitationData() {
        YeweihuiCreateMainBusiness.context = context;
        List<Map<String, String>> mData = new ArrayList<Map<String, String>>();
        if (!TextUtils.isEmpty(invitationlist)) {
            mData = YeweihuiCreateMainBusiness.dataListInvition(context, invitationlist);
        }
        int size = mData.size();

        OnlinePepoleAdapter adapter = new OnlinePepoleAdapter(context, mData, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {

            }
        });
        ownerList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    // 投票统计
    private void voteCountData() {
        // Updates the two counters only for a non-empty result that parses. Otherwise the texts
        // keep their previous values.
        if (!TextUtils.isEmpty(voteresult)) {
            try {
                JSONObject object = JSON.parseObject(voteresult);
                overCountBtn.setText(object.getString("oknum"));
                notOverBtn.setText(object.getString("notnum"));
            } catch (Exception e) {
            }
        }
    }

    /**
     * With no publicity rows, the list is hidden and a status text is shown in its place. With
     * rows, the list is shown and refilled. Parse and adapter errors are swallowed, which leaves
     * the empty-state branch.
     */
    public void votePublicData() {
        YeweihuiCreateMainBusiness.context = context;
        List<Map<String, String>> mData = new ArrayList<Map<String, String>>();
        if (!TextUtils.isEmpty(votepublic)) {
            try {
                mData = YeweihuiCreateMainBusiness.dataListVotePublic(context, votepublic);
            } catch (Exception e) {
            }
        }

        if (mData.size() == 0) {// 接口返回的数据为空
            votesPublicAdapter.clear();
            list_votes.setVisibility(View.GONE);
            tv_vote_gongshi_state.setVisibility(View.VISIBLE);
            // The state text comes from yvs_starttime and yvs_endtime. "0" or empty means not
            // started. A start still in the future also means not started. Once started, a current
            // time past the end means ended, and otherwise it is in progress. For example, start
            // 100, end 200 and now 150 gives in progress.
            if("0".equals(yvs_starttime) || TextUtils.isEmpty(yvs_starttime)) {
                    tv_vote_gongshi_state.setText("公示未开始");
            }else {
                    if (Integer.parseInt(yvs_starttime) > Integer.parseInt(dateUtils.getCurTimeLong() + "")) {
                        tv_vote_gongshi_state.setText("公示未开始");
                    } else {
                        if (Integer.parseInt(dateUtils.getCurTimeLong() + "") > Integer.parseInt(yvs_endtime)) {
                            tv_vote_gongshi_state.setText("公示结束");
                        } else {
                            tv_vote_gongshi_state.setText("公示进行中");
                        }
                    }
                }

        } else {
            list_votes.setVisibility(View.VISIBLE);
            tv_vote_gongshi_state.setVisibility(View.GONE);
            // The adapter is cleared before setData so only this response's rows remain.
            votesPublicAdapter.clear();
            try {
                votesPublicAdapter.setData(mData);
            } catch (Exception e) {
            }

        }


    }

    /**
     * Parses beforepublic and fills the first publicity adapter. An empty string leaves it
     * cleared.
     */
    public void yeweihuiPublicData() {
        YeweihuiCreateMainBusiness.context = context;
        List<Map<String, String>> mData = new ArrayList<Map<String, String>>();
        if (!TextUtils.isEmpty(beforepublic)) {
            mData = YeweihuiCreateMainBusiness.dataListYeweihuiPublic(context, beforepublic);
        }

        if (mData.size() == 0) {
            yeweihuiPublicRecyclerAdapter.clear();

        } else {
            yeweihuiPublicRecyclerAdapter.clear();
            yeweihuiPublicRecyclerAdapter.setData(mData);
        }

    }

    /**
     * Same parsing as yeweihuiPublicData, but it reads alterpublic and fills the second adapter.
     */
    public void yeweihuiAfterPublicData() {
        YeweihuiCreateMainBusiness.context = context;
        List<Map<String, String>> mData = new ArrayList<Map<String, String>>();
        if (!TextUtils.isEmpty(alterpublic)) {
            mData = YeweihuiCreateMainBusiness.dataListYeweihuiPublic(context, alterpublic);
        }

        if (mData.size() == 0) {
            yeweihuiPublicRecyclerAdapter2.clear();
        } else {
            yeweihuiPublicRecyclerAdapter2.clear();
            yeweihuiPublicRecyclerAdapter2.setData(mData);
        }

    }

    /**
     * Reuses the publicity parser for the there section and attaches a fresh ThereAdapter on every
     * load.
     */
    public void yeweihuiThereData() {
        YeweihuiCreateMainBusiness.context = context;

        List<Map<String, String>> mData = new ArrayList<Map<String, String>>();
        if (!TextUtils.isEmpty(there)) {
            mData = YeweihuiCreateMainBusiness.dataListYeweihuiPublic(context, there);
        }
        int size = mData.size();
        ThereAdapter adapter = new ThereAdapter(context, mData, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {

            }
        });
        owersOtherePublic.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * article is passed to the helper even when empty. An empty result clears the adapter instead
     * of keeping old rows.
     */
    private void getArticle() {
        YeweihuiCreateMainBusiness.context = context;
        List<Map<String, String>> mData = new ArrayList<Map<String, String>>();
        mData = YeweihuiCreateMainBusiness.dataMakeJsonToArray(article, "list");
        if (mData.size() > 0) {
            articleRecyclerAdapter.setData(mData);
        } else {
            articleRecyclerAdapter.clear();
        }
    }

    /**
     * Set by the article tap and read by getArticleData when the server's reply arrives, so it
     * names the file that was last tapped.
     */
    private String article_title;

    /**
     * Builds the request path as "report/" followed by the tapped url, then appends the token and
     * village_id as path segments. With no village_id, the empty state is shown and nothing is
     * requested.
     */
    private void getArticleThread(String url) {
        if (!TextUtils.isEmpty(village_id)) {
            String villageParam = "/village_id/" + village_id;
            String requestUrl = AppHttpOpenUrl.getUrl("report/" + url, "/token/" + token + villageParam);
            UtilTools.doThead(mHandleArticle, requestUrl);
        } else {
            emptyLayout.showEmpty();
        }
    }

    /**
     * Replies from the file request. A non-"0" transport status puts the error message in the
     * empty layout. Otherwise the body goes to getArticleData.
     */
    Handler mHandleArticle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgText = data.getString("msg");
            if (!"0".equals(status)) {// error
                emptyLayout.showError(R.drawable.ic_error, msgText);
            } else {
                String strData = data.getString("data");
                Log.v("筹备组", "表单data==" + strData);
                getArticleData(strData);
            }
        }
    };

    /**
     * The body carries its own status. "0" opens the PDF reader with result.url and the saved
     * article_title, and any other value shows the server's msg as a toast. Empty or malformed
     * bodies are ignored.
     */
    private void getArticleData(String strData) {
        if (TextUtils.isEmpty(strData)) {
            return;
        }
        try {
            JSONObject object = JSON.parseObject(strData);
            JSONObject jsonObject = object.getJSONObject("result");
            String status = object.getString("status");
            String msg = object.getString("msg");
            if ("0".equals(status)) {
                String url = jsonObject.getString("url");
                Intent intent = new Intent(context, PDFReaderActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", article_title);
                startActivity(intent);
            } else {
                RxToast.showToast(msg);
            }

        } catch (Exception e) {
        }

    }

    /**
     * Requests the combined page data for the village. With no village_id it shows the empty state
     * and sends nothing.
     */
    private void getThead() {
        if (!TextUtils.isEmpty(village_id)) {
            String villageParam = "/village_id/" + village_id;
            String url = AppHttpOpenUrl.getUrl("Yeweihui/indexV4", "/token/" + token + villageParam);
            UtilTools.doThead(mHandle, url);
        } else {
            emptyLayout.showEmpty();
        }
    }

    /**
     * On a non-"0" status the refresh animation is stopped here and the error is shown. On success
     * getData stops the animation itself.
     */
    Handler mHandle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgText = data.getString("msg");
            if (!"0".equals(status)) {// error
                bgaRefresh.endRefreshing();
                emptyLayout.showError(R.drawable.ic_error, msgText);
            } else {
                String strData = data.getString("data");
                getData(strData);
            }
        }
    };

    /**
     * Built in init and used only around the report request.
     */
    ZLoadingDialog dialogLoad;

    /**
     * Parses result.village.vo for the title and copies each section string, then reads the yvs
     * timing and the user's join state. The level query runs next, then the vote and candidacy
     * texts are set. The last three section strings are read and mainLayout fills the views. Any
     * exception stops the rest of the try block and is only printed.
     */
    private void getData(String strData) {
        // Stops the pull-to-refresh animation first, so it ends even on the empty and exception
        // paths.
        bgaRefresh.endRefreshing();
        if (TextUtils.isEmpty(strData)) {
            emptyLayout.showEmpty();
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(strData);
            JSONObject object = jsonObject.getJSONObject("result");
            JSONObject object1 = object.getJSONObject("village");
            JSONObject villageObj = object1.getJSONObject("vo");
            topTitle.setText("在线成立业委会");
            String village_title = villageObj.getString("village_title");
            // Overwrites the intent title, so screens opened later receive the server's title.
            this.village_title = village_title;
            yeweihuibase = object.getString("yeweihuibase");
            url_share = object.getString("url_share");
            ad = object.getString("ad");
            gov_gu = object.getString("gov_gu");
            cunstitute = object.getString("cunstitute");

            wikiarticle = object.getString("wikiarticle");
            donation = object.getString("donation");
            village_count_pic = object.getString("village_count_pic");
            invitationlist = object.getString("invitationlist");
            voteresult = object.getString("voteresult");
            votepublic = object.getString("votepublic");
            beforepublic = object.getString("beforepublic");
            alterpublic = object.getString("alterpublic");
            there = object.getString("there");
            article = object.getString("article");
            putvote = object.getString("putvote");
            JSONObject objectYvs = object.getJSONObject("yvs");
            // An absent or empty yvs object ("{}") keeps every timing value unchanged, so a
            // village with no schedule keeps the "0" defaults.
            if (objectYvs != null && !"{}".equals(objectYvs.toJSONString())) {
                yvs_cert_pass = objectYvs.getString("yvs_cert_pass") ;

                if (!TextUtils.isEmpty(objectYvs.getString("yvs_votestarttime")))
                    yvs_votestarttime = objectYvs.getString("yvs_votestarttime") ;
                if (!TextUtils.isEmpty(objectYvs.getString("yvs_voteendtime")))
                    yvs_voteendtime = objectYvs.getString("yvs_voteendtime") ;
                if (!TextUtils.isEmpty(objectYvs.getString("yvs_starttime")))
                    yvs_starttime = objectYvs.getString("yvs_starttime");
                if (!TextUtils.isEmpty(objectYvs.getString("yvs_endtime")))
                    yvs_endtime = objectYvs.getString("yvs_endtime") ;
                if (!TextUtils.isEmpty(objectYvs.getString("yvs_overvotetime")))
                    yvs_overvotetime = objectYvs.getString("yvs_overvotetime") ;
            }

            JSONObject objectOther = object.getJSONObject("other");
            is_join = objectOther.getString("is_join");
            vm_id = objectOther.getString("vm_id");

            // Started only after the yvs values are stored, because checkData reads
            // yvs_overvotetime when its reply arrives.
            getCheckThread();

            LogUtils.v("筹备组","yvs=="+objectYvs);

            LogUtils.v("筹备组","article=="+article);

            // Four vote phases. A start of "0" and a start still in the future both count as not
            // started. Once started, an end time above zero means ended, and otherwise voting is
            // open. For example, start 100, now 150 and end "0" gives open voting.
            if("0".equals(yvs_votestarttime)){
                ll_vote_ing.setVisibility(View.VISIBLE);
                ll_voteinfo.setVisibility(View.GONE);
                tv_my_vote_mess1.setText("投票未开始");
                tv_my_vote_mess2.setText("无法投票");

                // Before voting, a joined user sees their candidacy texts and loses the sign-up
                // button. Others see the sign-up texts and the button.
                if ("1".equals(is_join)) {
                    tv_canxuan_mess1.setText("我的参选");
                    tv_canxuan_mess2.setText("参选资料");
                    bt_bottom_canxuan.setVisibility(View.GONE);
                } else {
                    tv_canxuan_mess1.setText("我要参选");
                    tv_canxuan_mess2.setText("报名参选");
                    bt_bottom_canxuan.setVisibility(View.VISIBLE);
                }
            }else if (Integer.parseInt(yvs_votestarttime) > Integer.parseInt(dateUtils.getCurTimeLong() + "")) {
                ll_vote_ing.setVisibility(View.VISIBLE);
                ll_voteinfo.setVisibility(View.GONE);
                tv_my_vote_mess1.setText("投票未开始");
                tv_my_vote_mess2.setText("无法投票");
                if ("1".equals(is_join)) {
                    tv_canxuan_mess1.setText("我的参选");
                    tv_canxuan_mess2.setText("参选资料");
                    bt_bottom_canxuan.setVisibility(View.GONE);
                } else {
                    tv_canxuan_mess1.setText("我要参选");
                    tv_canxuan_mess2.setText("报名参选");
                    bt_bottom_canxuan.setVisibility(View.VISIBLE);
                }

            } else {
                // Once voting has ended the bottom button stays visible but is grayed and disabled
                // with the ended text.
                if (Integer.parseInt(yvs_voteendtime) > 0) {

                    ll_vote_ing.setVisibility(View.GONE);
                    tv_my_vote_mess1.setText("投票已结束");
                    tv_my_vote_mess2.setText("无法投票");
                    bt_bottom_vote.setText("投票已结束");
                    bt_bottom_vote.setBackgroundResource(R.drawable.gray2_bg_conner_30);
                    bt_bottom_vote.setVisibility(View.VISIBLE);
                    bt_bottom_vote.setEnabled(false);
                } else {//投票进行中
                    ll_vote_ing.setVisibility(View.VISIBLE);
                    tv_my_vote_mess1.setText("我要投票");
                    tv_my_vote_mess2.setText("投票中");
                    // While voting is open, the bottom button appears only when yvs_cert_pass is
                    // "1".
                    if ("1".equals(yvs_cert_pass)) {
                        bt_bottom_vote.setVisibility(View.VISIBLE);
                        bt_bottom_vote.setEnabled(true);
                    }else {
                        bt_bottom_vote.setVisibility(View.GONE);
                    }
                }
                // After voting starts, registration is over. A user who has not joined sees the
                // registration-ended texts.
                ll_voteinfo.setVisibility(View.VISIBLE);
                if ("1".equals(is_join)) {
                    tv_canxuan_mess1.setText("我的参选");
                    tv_canxuan_mess2.setText("参选资料");
                } else {
                    tv_canxuan_mess1.setText("报名结束");
                    tv_canxuan_mess2.setText("报名参选已结束");
                }
            }

            // These three are read last, right before mainLayout, which is their only reader.
            grouparticles = object.getString("grouparticles");
            voteyeweihui = object.getString("voteyeweihui");
            villagearticles = object.getString("villagearticles");
            mainLayout();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try block, so even a response that throws while parsing re-enables
        // reloading in onResume.
        doGetRefresh = false;
    }

    /**
     * Sends the report as a signed POST. The village id fills both village_id and e_tableid, and
     * the table name is fixed. The loading dialog is shown here and dismissed in reportHandler
     * whatever the outcome.
     */
    private void doReportThread(String content) {
        String url = AppHttpOpenUrl.getUrl("Error/update");
        HashMap<String, String> postMap = new HashMap<String, String>();
        postMap.put("village_id", village_id);
        postMap.put("e_tableid", village_id);
        postMap.put("e_table", "villagemember");
        postMap.put("e_title", " 公示举报");
        postMap.put("e_content", content);
        postMap.put("token", token);
        // The request is sent with the signed map returned by setHashMap, not the raw postMap.
        HashMap<String, String> mapSign = AppHttpOpenUrl.setHashMap(postMap);
        UtilTools.setDoLoop(true);
        dialogLoad.show();
        UtilTools.doThead(reportHandler, url, mapSign);
    }

    /**
     * Dismisses the loading dialog first on every reply. A transport error shows its message.
     * Otherwise reportMsg checks the body, and any parse error is swallowed.
     */
    Handler reportHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialogLoad.dismiss();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgStr = data.getString("msg");
            if (!"0".equals(status)) {// 出错
                Toast.makeText(context, msgStr, Toast.LENGTH_SHORT).show();
            } else {
                try {
                    String data_ = data.getString("data");
                    reportMsg(data_);
                } catch (Exception e) {
                }
            }


        }

    };

    /**
     * Only a body status of "0" shows the success toast. Any other status gives no feedback. A
     * body that fails to parse throws to the caller, where the catch in reportHandler swallows it.
     */
    public void reportMsg(String data) {
        JSONObject object = JSON.parseObject(data);
        String s = object.getString("status");
        if ("0".equals(s)) {
            Toast.makeText(context, "举报成功!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Closes any share dialog opened from dragBtn when the screen leaves the foreground, so it
     * does not stay attached to a hidden window.
     */
    @Override
    protected void onPause() {
        super.onPause();
        SharePicUtils.dismisssShareDialog();
    }

    /**
     * Closes the share dialog again on destroy, covering a dialog that survived past onPause.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SharePicUtils.dismisssShareDialog();
    }

    /**
     * Requests the user's level for the village. It is called from getData on each load, and with
     * no village_id it shows the empty state.
     */
    public void getCheckThread() {
        if (!TextUtils.isEmpty(village_id)) {
            String villageParam = "/village_id/" + village_id;
            String url = AppHttpOpenUrl.getUrl("Querylevel/index", "/token/" + token + villageParam);
            UtilTools.doThead(mHandleCheck, url);
        } else {
            emptyLayout.showEmpty();
        }
    }

    /**
     * Only a "0" status is handled. Failures are ignored, so yememberlevel keeps its earlier
     * value.
     */
    Handler mHandleCheck = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgText = data.getString("msg");
            if ("0".equals(status)) {
                String strData = data.getString("data");
                checkData(strData);
            }
        }
    };

    String ye = "0";
    String p = "0";
    String plevel = "0";
    String vm_is_winner = "0";

    /**
     * Stores the level fields from result, replacing yememberlevel for later taps. For a winner
     * (vm_is_winner not "0") it then looks at yvs_overvotetime. Above zero, it shows the apply
     * button and, unless turned off, a dialog leading to the application screen. Parse errors are
     * ignored.
     */
    public void checkData(String strData) {
        try {
            JSONObject object = JSON.parseObject(strData);
            JSONObject jsonObject = object.getJSONObject("result");
            ye = jsonObject.getString("ye");
            yememberlevel = jsonObject.getString("yememberlevel");
            p = jsonObject.getString("p");
            plevel = jsonObject.getString("plevel");
            vm_is_winner = jsonObject.getString("vm_is_winner");

            if (!"0".equals(vm_is_winner)) {
                if (Integer.parseInt(yvs_overvotetime) > 0) {
                    addVillageyeweihui.setVisibility(View.VISIBLE);
                    // The no_warn preference persists across launches. Once the user chooses not
                    // to be warned, this dialog never opens again on this device.
                    if (!SharedPreferences.getInstance().getBoolean("no_warn",false)) {
                        final Dialog dialog1 = new Dialog(context, R.style.alert_dialog);
                        View v1 = LayoutInflater.from(context).inflate(R.layout.main_apply_oa_dialog, null);
                        ImageView ic_cancle = v1.findViewById(R.id.iv_cancle);
                        TextView goToJoin = v1.findViewById(R.id.ok);
                        TextView noWarn = v1.findViewById(R.id.close);
                        dialog1.setContentView(v1);
                        dialog1.setCanceledOnTouchOutside(true);
                        ic_cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog1.dismiss();
                            }
                        });
                        // The close button dismisses the dialog and saves no_warn, while the
                        // cancel icon only dismisses, so the dialog returns on the next load.
                        noWarn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog1.dismiss();
                                SharedPreferences.getInstance().putBoolean("no_warn",true);
                            }
                        });
                        // Accepting opens the same application screen that addVillageyeweihui
                        // opens for non-"5" levels, with the current village id and title.
                        goToJoin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog1.dismiss();
                                Intent intent = new Intent(context, ApplyYeweihuiOaActivityNew.class);
                                intent.putExtra("village_id", village_id);
                                intent.putExtra("village_title", village_title);
                                startActivity(intent);
                            }
                        });
                        // Sized like the report dialog: at least 23% of the app height tall and
                        // 75% of the app width wide, centred.
                        v1.setMinimumHeight((int) (Utils.heightApp(context) * .23f));
                        Window dialogWindow = dialog1.getWindow();
                        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                        lp.width = (int) (Utils.widthApp(context) * .75f);// 宽度
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
                        lp.gravity = Gravity.CENTER;
                        dialogWindow.setAttributes(lp);
                        dialog1.show();
                    }
                }

            }
        } catch (Exception e) {

        }
    }
}
