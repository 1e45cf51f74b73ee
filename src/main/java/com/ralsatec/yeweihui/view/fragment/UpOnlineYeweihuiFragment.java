/*
 * Shows one village's online committee-formation page. onActivityCreated reads village_id from the
 * arguments and calls getThead, which requests the page and returns the reply to mHandle on the
 * main thread. getData keeps each section of the reply's result object as a raw JSON string field,
 * and mainLayout hands those strings to one builder per section, which fills the banner, grids,
 * lists and counters and wires clicks. The doGetRefresh flag keeps onResume from sending a second
 * page request while the first is pending, and the static ClickCheck.clickFast flag blocks
 * repeated navigation until onResume or onHiddenChanged clears it. Verified-owner actions store a
 * code in select_type, ask the server for the user's level through getCheckThread, and let
 * checkData pick the screen.
 */
package com.ralsatec.yeweihui.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.ConstiuteArticleAdpter;
import com.ralsatec.yeweihui.adapter.CustituteAdapter;
import com.ralsatec.yeweihui.adapter.OnlinePepoleAdapter;
import com.ralsatec.yeweihui.adapter.ThereAdapter;
import com.ralsatec.yeweihui.adapter.YeweihuiPublicAdapter;
import com.ralsatec.yeweihui.adapter.votes.VotesPublicAdapter;
import com.ralsatec.yeweihui.adapter.yeweihui.GroupArticlesBaseAdpter;
import com.ralsatec.yeweihui.adapter.yeweihui.PutvoteVillageAdapter;
import com.ralsatec.yeweihui.adapter.yeweihui.VoteYeweihuiBaseAdpter;
import com.ralsatec.yeweihui.adapter.yeweihuicreate.ArticleAdapter;
import com.ralsatec.yeweihui.common.Common;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.include.VarObj;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterfaceForPosition;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.presenter.YeweihuiCreateMainBusiness;
import com.ralsatec.yeweihui.ui.MyListView;
import com.ralsatec.yeweihui.ui.MyScrollView;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.InviteFamilyActivity;
import com.ralsatec.yeweihui.view.activity.WantRunActivity;
import com.ralsatec.yeweihui.view.activity.WebViewActivity;
import com.ralsatec.yeweihui.view.activity.village.GoodInstrActivity;
import com.ralsatec.yeweihui.view.activity.village.OrderLoveActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.GroupArticlesDetailActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.GrouparticlesListActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.PutvoteListActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.VillagememberActvity;
import com.ralsatec.yeweihui.view.activity.yeweihui.VotePublicVillagememberActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.VoteYeweihuiBaseActivity;
import com.ralsatec.yeweihui.view.fragment.yeweihui.InviteMemberFragment;
import com.ralsatec.yeweihui.view.fragment.yeweihui.MemberTagFragment;
import com.ralsatec.yeweihui.view.fragment.yeweihui.VoteMemberFragment;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在线成立业委会
 */

public class UpOnlineYeweihuiFragment extends BaseFragment {
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.mainScrollHeight)
    LinearLayout mainScrollHeight;
    @BindView(R.id.ad_linear)
    LinearLayout adLinear;
    @BindView(R.id.payto_tv)
    TextView paytoTv;
    @BindView(R.id.addLinear)
    LinearLayout addLinear;
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;
    @BindView(R.id.lineConstiute)
    LinearLayout lineConstiute;
    @BindView(R.id.moveBtnConstiute)
    Button moveBtnConstiute;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.articles)
    LinearLayout articles;
    @BindView(R.id.gridViewAricles)
    GridView gridViewAricles;
    @BindView(R.id.gridview_center)
    GridView gridviewCenter;
    @BindView(R.id.chat_img)
    ImageView chatImg;
    @BindView(R.id.add_ye_tv)
    TextView addYeTv;
    @BindView(R.id.add_area_tv)
    TextView addAreaTv;
    @BindView(R.id.add_allnum_tv)
    TextView addAllnumTv;
    @BindView(R.id.add_allarea_tv)
    TextView addAllareaTv;
    @BindView(R.id.add_voteallnum_tv)
    TextView addVoteallnumTv;
    @BindView(R.id.add_votenum_tv)
    TextView addVotenumTv;
    @BindView(R.id.add_votearea_tv)
    TextView addVoteareaTv;
    @BindView(R.id.title_add_ye_tv)
    TextView titleAddYeTv;
    @BindView(R.id.title_payto_tv)
    TextView titlePaytoTv;
    @BindView(R.id.title_add_area_tv)
    TextView titleAddAreaTv;
    @BindView(R.id.group_articles_lv)
    MyListView groupArticlesLv;
    @BindView(R.id.vote_record_lv)
    MyListView voteRecordLv;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.linearLeftBtn)
    LinearLayout linearLeftBtn;
    @BindView(R.id.linearLeftBtn1)
    LinearLayout linearLeftBtn1;
    @BindView(R.id.addFamily)
    Button addFamily;
    Button doCreate01;
    @BindView(R.id.do_forowner_linear)
    LinearLayout doForownerLinear;
    Button doCreate02;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    Button doCreate03;
    @BindView(R.id.right_linear)
    LinearLayout rightLinear;
    @BindView(R.id.grid_title1)
    Button gridTitle1;
    @BindView(R.id.grid_more1)
    Button gridMore1;
    @BindView(R.id.invitation_more)
    Button invitationMore;
    @BindView(R.id.count_linear_1)
    LinearLayout countLinear1;
    @BindView(R.id.count_linear_2)
    LinearLayout countLinear2;
    @BindView(R.id.count_linear_3)
    LinearLayout countLinear3;
    @BindView(R.id.inviter_btn)
    Button inviterBtn;
    @BindView(R.id.groud_btn)
    Button groudBtn;
    @BindView(R.id.rankBtn)
    Button rankBtn;
    @BindView(R.id.ownerList)
    ListView ownerList;

    @BindView(R.id.owers_other_public)
    MyListView owersOtherPublic;
    @BindView(R.id.more_group_btn)
    Button moreGroupBtn;
    @BindView(R.id.overCount_btn)
    Button overCountBtn;
    @BindView(R.id.notOverBtn)
    Button notOverBtn;
    @BindView(R.id.ll_my_canxuan)
    LinearLayout ll_my_canxuan;
    @BindView(R.id.movePublicBtn)
    Button movePublicBtn;
    @BindView(R.id.moveOthherPublicBtn)
    Button moveOthherPublicBtn;
    @BindView(R.id.moveOtherePublicBtn)
    Button moveOtherePublicBtn;
    @BindView(R.id.owers_public)
    MyListView owersPublic;
    @BindView(R.id.owers_othere_public)
    MyListView owersOtherePublic;
    @BindView(R.id.addOwners)
    Button addOwners;
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
    @BindView(R.id.moveBtn)
    Button moveBtn;
    @BindView(R.id.online_use_btn)
    Button onlineUseBtn;
    @BindView(R.id.mainScroll)
    MyScrollView mainScroll;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.feedback_btn)
    ImageButton feedbackBtn;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.listArticles)
    GridView listArticles;
    @BindView(R.id.putvote_list)
    GridView putvoteList;
    @BindView(R.id.putvote_more)
    TextView putvoteMore;

    /**
     * village_id starts as "0" but is replaced by the "village_id" argument in onActivityCreated;
     * getThead and getCheckThread send no request when it is empty. url_share, yeweihuibase and ad
     * are filled by getData from the matching keys of the result object.
     */
    String village_id = "0", village = "", ad = "", yeweihuibase = "",url_share="";
    /**
     * Each string holds one raw JSON section of the last page reply, copied by getData and parsed
     * again by its section builder during mainLayout. Keys missing from the reply leave the field
     * null, so a builder that parses without an emptiness check throws, and getData's catch ends
     * the remaining layout work.
     */
    String gov_gu="",cunstitute="",wikiarticle="",donation="",village_count_pic="",invitationlist="",voteresult="",votepublic="",beforepublic="",alterpublic="",there="",putvote="",article="";

    /**
     * Report dialog built once in onActivityCreated and shown by moveBtn; its close and confirm
     * listeners are attached each time it is shown.
     */
    Dialog dialogReport;
    @BindView(R.id.more2)
    Button more2;
    @BindView(R.id.more3)
    Button more3;
    @BindView(R.id.more_put_btn)
    Button morePutBtn;
    @BindView(R.id.grouparticles_more)
    TextView grouparticlesMore;
    @BindView(R.id.more_putrecord_btn)
    Button morePutrecordBtn;

    /**
     * These views live in the report dialog's own layout, not in the fragment view, so ButterKnife
     * does not bind them; onActivityCreated looks them up, and they stay null when the fragment
     * has no arguments.
     */
    Button confirm;
    EditText contentVt;
    ImageButton closeBtn;
    /**
     * Loading overlay shown by doReportThread while the report request runs and dismissed first
     * thing in reportHandler, whatever the status.
     */
    ZLoadingDialog dialogLoad;
    /**
     * Ad entries from the last parsed ad section, kept so the banner click handler can map a page
     * position back to its ad_url; the default page added when the list is empty has no entry
     * here.
     */
    JSONArray arrayAdList = null;
    /**
     * Pending action code read by checkData after the level check returns: 1 runs for election, 2
     * invites family, 3 opens member voting. A value of 0, or any other, makes checkData do
     * nothing.
     */
    int select_type=0;

    View view;

    Unbinder unbinder;
    VarObj varObj;
    String village_title="";
/**
 * True while a page request started by onActivityCreated is pending, so onResume and
 * onHiddenChanged do not send a duplicate; only getData clears it, so it stays true when the reply
 * status is not "0".
 */
boolean doGetRefresh=false;
    String grouparticles="",voteyeweihui="",villagearticles="";
    /**
     * Login token from SharedPreferences key "ui_token"; it is placed in the URL path of the page
     * and level requests and in the report parameters.
     */
    String token="";

    /**
     * Handles the main page request. Status "0" hands the data to getData, and anything else shows
     * the error view with the server message while the view is still bound.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                getData(data);
            } else if (emptyLayout != null) {
                emptyLayout.showError(R.drawable.ic_error, message);
            }
        }
    };

    /**
     * Handles the report submission reply. The loading dialog is dismissed before the status check
     * because doReportThread showed it; status "0" passes the data to reportMsg, whose parse
     * errors are swallowed, and any other status shows the server message as a toast.
     */
    Handler reportHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialogLoad.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            if ("0".equals(status)) {
                try {
                    String data = bundle.getString("data");
                    reportMsg(data);
                }catch (Exception e){

                }
            } else {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Handles the owner-level reply started by getCheckThread. Only status "0" reaches checkData;
     * any other status is ignored without feedback, and select_type keeps its value until the next
     * button press overwrites it.
     */
    Handler mHandleCheck = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                checkData(data);
            }
        }
    };

    /**
     * Inflates the page and binds the annotated fields; the Unbinder is released in onDestroyView,
     * after which bound fields are null.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_up_online_yeweihui2, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    /**
     * Sets up the page once the activity exists: reads the token and village_id, wires the back,
     * retry, report and online-use buttons, builds the loading and report dialogs, and starts the
     * first page request. Everything except the back-button lookup depends on the fragment having
     * arguments.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        context = getActivity();
        // Local lookup that shadows the bound backBtn field; the listener and the later
        // callOnClick both use this local view.
        ImageButton backBtn=(ImageButton) view.findViewById(R.id.backBtn);
        token = SharedPreferences.getInstance().getString("ui_token", "");

        Bundle bd = this.getArguments();
        if(bd!=null){
            this.village_id=bd.getString("village_id");
            Utils.emptyLayoutChange(emptyLayout,context,768,1100);
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes this fragment from the activity's FragmentManager by the tag
                    // "UpOnlineYeweihuiFragment", so the back button works only when it was added
                    // under that tag; if no fragment has that tag nothing happens.
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    Fragment delFragment = fm.findFragmentByTag("UpOnlineYeweihuiFragment");
                    if (delFragment!=null){
                        FragmentTransaction fragmentTransaction = fm.beginTransaction();
                        fragmentTransaction.remove(delFragment);
                        fragmentTransaction.commit();
                    }

                }
            });
            topAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            // The error view's retry button repeats the page request; a later success replaces the
            // error state through getData.
            emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getThead();
                }
            });

            // doGetRefresh is set before the request so that onResume, which runs after
            // onActivityCreated, sees a pending request and does not fetch again.
            doGetRefresh=true;varObj=new VarObj();
            getThead();

            // The loading dialog is created after getThead returns; this works because the reply
            // arrives later through the main-thread Handler, and only the report flow uses this
            // dialog.
            dialogLoad = new ZLoadingDialog(context);
            dialogLoad.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                    .setLoadingColor(Color.WHITE)//颜色
                    .setHintText("Loading...")
                    .setHintTextSize(16) // 设置字体大小 dp
                    .setHintTextColor(Color.GRAY)  // 设置字体颜色
                    .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                    .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
            dialogReport = new Dialog(context, R.style.alert_dialog);
            View venueView = LayoutInflater.from(context).inflate(R.layout.report_dialog_box_layout, null);
            contentVt = (EditText) venueView.findViewById(R.id.content_tv);
            closeBtn = (ImageButton) venueView.findViewById(R.id.closeBtn);
            confirm = (Button) venueView.findViewById(R.id.ok_btn);
            dialogReport.setContentView(venueView);
            dialogReport.setCanceledOnTouchOutside(true);

            // The report dialog gets a minimum height of 23% of the app height and a width of 75%
            // of the app width; on a 1080 pixel wide app the width is (int)(1080 * 0.75) = 810.
            venueView.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));
            Window dialogWindow = dialogReport.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = (int) (Utils.widthApp(context) * 0.75f);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            // 设置生效
            dialogWindow.setAttributes(lp);
            // The close and confirm listeners are set again on every show, replacing the previous
            // ones, so each click still runs only one handler.
            moveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogReport.show();
                    closeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogReport.dismiss();
                        }
                    });
                    confirm.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            String content = contentVt.getText().toString();
                            // An empty reason shows a prompt and leaves the dialog open; otherwise
                            // the report is sent and the dialog closes. The typed text is not
                            // cleared, so it is still there the next time the dialog opens.
                            if (TextUtils.isEmpty(content)) {
                                DialogUtils.showMyDialog(context, "提示", "请输入举报原因!", "确定", "", null);
                                return;
                            } else {
                                doReportThread(content);
                                dialogReport.dismiss();
                            }
                        }
                    });
                }
            });

            onlineUseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shared debounce: the first tap sets the static flag and opens the activity,
                    // and later taps are ignored until onResume or onHiddenChanged clears it after
                    // returning.
                    if (ClickCheck.clickFast) {
                        return;
                    }
                    ClickCheck.clickFast = true;
                    Intent intent1 = new Intent(context, GoodInstrActivity.class);
                    intent1.putExtra("village_id", village_id);
                    intent1.putExtra("ac_identity", "4");
                    intent1.putExtra("ac_tablename", "village");
                    intent1.putExtra("ac_classtype", "1");
                    startActivity(intent1);
                }
            });

        }else {
            backBtn.callOnClick();
        }

    }

    /**
     * Clears the navigation debounce on every resume and reloads the page when no request is
     * pending, so data changed in a child screen is shown again after returning.
     */
    @Override
    public void onResume() {
        super.onResume();
        ClickCheck.clickFast=false;
if(!doGetRefresh){
    getThead();
}
    }

    /**
     * Same reset and reload as onResume, but only when the fragment becomes visible again after
     * being hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ClickCheck.clickFast=false;
            if(!doGetRefresh){
                getThead();
            }
        }
    }


    /**
     * Runs the section builders on the strings just stored by getData; it is called only from
     * getData. An exception from any builder is caught in getData, so the builders after it leave
     * their views as they were.
     */
    private void mainLayout(){
adInit();
custiureData();
getYeweihuibase();
wikiArticleData();
invitationData();
voteCountData();
votePublicData();
yeweihuiPublicData();
yeweihuiAfterPublicData();
yeweihuiThereData();
getArticle();
eventView();
try{
JSONObject village_json=JSON.parseObject(gov_gu);

}catch (Exception e){
}

getPutvote();
getGroupArticle();
getVoteYeweihui();
    }

    /**
     * Fills the group article list only when the section's count is above zero; a missing or
     * non-numeric count throws and stops mainLayout. The "more" button is wired in all cases.
     */
    private void getGroupArticle() {
        if (Integer.parseInt(JSON.parseObject(grouparticles).getString("count")) > 0) {
            List<Map<String, String>> groupArtList = new ArrayList<>();
            groupArtList = ParentBusiness.dataMakeJsonToArray(grouparticles, "list");
            GroupArticlesBaseAdpter adpter = new GroupArticlesBaseAdpter(groupArtList, context, new ViewBtnClickInterface() {
                @Override
                public void clickResult(View view) {
                    // The adapter stores each article's ga_id as the clicked view's tag, and the
                    // detail screen gets it with the village id.
                    String ga_id = view.getTag().toString();
                    Intent intent = new Intent(context, GroupArticlesDetailActivity.class);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("ga_id", ga_id);
                    startActivity(intent);
                }
            });
            groupArticlesLv.setAdapter(adpter);
            adpter.notifyDataSetChanged();
        }

        moreGroupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GrouparticlesListActivity.class);
                intent.putExtra("village_id", village_id);
                startActivity(intent);
            }
        });

    }

    /**
     * Fills the vote record list only when the section's count is above zero, on the same count
     * rule as getGroupArticle; item clicks do nothing. The "more" button opens the record list
     * without passing village_id.
     */
    private void getVoteYeweihui() {
        if (Integer.parseInt(JSON.parseObject(voteyeweihui).getString("count")) > 0) {
            List<Map<String, String>> votelist = new ArrayList<>();
            votelist = ParentBusiness.dataMakeJsonToArray(voteyeweihui, "list");
            VoteYeweihuiBaseAdpter adpter = new VoteYeweihuiBaseAdpter(votelist, context, new ViewBtnClickInterface() {
                @Override
                public void clickResult(View view) {

                }
            });
            voteRecordLv.setAdapter(adpter);
            adpter.notifyDataSetChanged();
        }
        morePutrecordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext().getApplicationContext(), VoteYeweihuiBaseActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Unlike the other count-gated lists, the adapter here is always rebuilt, with an empty list
     * when count is zero, so earlier items are cleared. The item's view tag holds the file URL for
     * the title or the pv_id for the check box.
     */
    private void getPutvote() {
        JSONObject object = JSON.parseObject(villagearticles);
        List<Map<String, String>> List = new ArrayList<>();
        if (Integer.parseInt(object.getString("count")) > 0) {
            List = ParentBusiness.dataMakeJsonToArray(villagearticles, "list");
        }

        PutvoteVillageAdapter adapter = new PutvoteVillageAdapter(List, context, new ViewBtnClickInterfaceForPosition() {
            @Override
            public void clickResult(View view, int position) {
                String pv_id = view.getTag().toString();
                // A title click opens the tagged URL in the web view; an empty tag or "#" means no
                // file has been uploaded yet, so a prompt is shown instead.
                if (view.getId() == R.id.putvote_title) {
                    if (TextUtils.isEmpty(pv_id) == false && ("#".equals(pv_id) == false)) {
                        Intent intent = new Intent(getContext().getApplicationContext(), WebViewActivity.class);
                        intent.putExtra("url", pv_id);
                        intent.putExtra("title", "小区规约");
                        startActivity(intent);

                    } else {
                        DialogUtils.showMyDialog(context, "提示", "请筹备组第一人在PC端上传文件!", "确定", "", null);

                    }

                } else {
                    CheckBox view1 = (CheckBox) view;
                    // A check box tagged "-1", "#" or empty cannot be voted on, so it is unchecked
                    // again after the prompt; any other tag is sent as a vote through
                    // Common.doVotePutThread.
                    if ("-1".equals(pv_id)||"#".equals(pv_id)||TextUtils.isEmpty(pv_id)) {
                        DialogUtils.showMyDialog(context, "提示", "请筹备组第一人在PC端上传文件!", "确定", "", null);
                        view1.setChecked(false);
                    } else {
                        Common.doVotePutThread(village_id, pv_id, context);
                    }

                }
            }
        });
        putvoteList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Two columns, each half the app width; on a 1080 pixel wide app each column is 540
        // pixels.
        putvoteList.setColumnWidth(Utils.widthApp(context) / 2);
        putvoteList.setNumColumns(2);
        Utils.gridviewChange(putvoteList, context, 0, 200);

        morePutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PutvoteListActivity.class);
                intent.putExtra("village_id", village_id);
                startActivity(intent);
            }
        });
    }

    /**
     * Copies the eight counters of yeweihuibase into their text views, reading payto, addto,
     * addtoarea, allnumber, allarea, voteallnum, votenum and votearea; when the section is empty
     * the views keep their earlier text. It then wires the counter rows and buttons of this block.
     */
    private void getYeweihuibase(){
        if(!TextUtils.isEmpty(yeweihuibase)){
            JSONObject jsonObject=JSON.parseObject(yeweihuibase);
            paytoTv.setText(jsonObject.getString("payto"));
            addYeTv.setText(jsonObject.getString("addto"));
            addAreaTv.setText(jsonObject.getString("addtoarea"));
            addAllnumTv.setText(jsonObject.getString("allnumber"));
            addAllareaTv.setText(jsonObject.getString("allarea"));
            addVoteallnumTv.setText(jsonObject.getString("voteallnum"));
            addVotenumTv.setText(jsonObject.getString("votenum"));
            addVoteareaTv.setText(jsonObject.getString("votearea"));
        }
        countLinear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!TextUtils.isEmpty(url_share)){

                }
            }
        });
        countLinear2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.clickFast) {
                    return;
                }
                ClickCheck.clickFast = true;
                MemberTagFragment groupFragment = new MemberTagFragment();
                FragmentManager fm0 = getFragmentManager();
                FragmentTransaction fragmentTransaction0 = fm0.beginTransaction();
                Bundle bd = new Bundle();
                bd.putString("village_id", village_id);
                bd.putString("village_title", village_title);
                groupFragment.setArguments(bd);
                // The member tag screen is added over R.id.content with add, not replace, and with
                // no back stack entry, so this fragment stays attached under it. The second
                // counter row below opens the same screen.
                fragmentTransaction0.add(R.id.content, groupFragment, "MemberTagFragment");
                fragmentTransaction0.commit();
            }
        });
        countLinear3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.clickFast) {
                    return;
                }
                ClickCheck.clickFast = true;
                MemberTagFragment groupFragment = new MemberTagFragment();
                FragmentManager fm0 = getFragmentManager();
                FragmentTransaction fragmentTransaction0 = fm0.beginTransaction();
                Bundle bd = new Bundle();
                bd.putString("village_id", village_id);
                bd.putString("village_title", village_title);
                groupFragment.setArguments(bd);
                fragmentTransaction0.add(R.id.content, groupFragment, "MemberTagFragment");
                fragmentTransaction0.commit();
            }
        });
        inviterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!TextUtils.isEmpty(url_share)){

                }
            }
        });
        // Forwards to the constitution "move" button, so both share its debounce check and open
        // the same fragment.
        groudBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moveBtnConstiute.callOnClick();
            }
        });

    }

    /**
     * Wires the buttons that open other pages or child fragments. The family, election and
     * member-voting buttons first store their action code in select_type and ask the server for
     * the user's level; checkData then uses that code to pick the screen.
     */
    private void eventView(){
        //邀请家人加入
        addFamily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select_type=2;
                getCheckThread();
            }
        });
        //我要参选
        ll_my_canxuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select_type=1;
                getCheckThread();
            }
        });

        movePublicBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommitteeMemberPublicFragment groupFragment=new CommitteeMemberPublicFragment();
                FragmentManager fm0 = getFragmentManager();
                FragmentTransaction fragmentTransaction0 = fm0.beginTransaction();
                Bundle bd=new Bundle();
                bd.putString("village_id",village_id);
                bd.putString("village_title",village_title);
                groupFragment.setArguments(bd);
                fragmentTransaction0.add(R.id.content, groupFragment, "CommitteeMemberPublicFragment");
                fragmentTransaction0.commit();
            }
        });
        moveOthherPublicBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlterCommitteeMemberFragment alterCommitteeMemberFragment=new AlterCommitteeMemberFragment();
                FragmentManager fm2 = getFragmentManager();
                FragmentTransaction fragmentTransaction2 = fm2.beginTransaction();
                Bundle bd=new Bundle();
                bd.putString("village_id",village_id);
                bd.putString("village_title",village_title);
                alterCommitteeMemberFragment.setArguments(bd);
                fragmentTransaction2.add(R.id.content, alterCommitteeMemberFragment, "AlterCommitteeMemberFragment");
                fragmentTransaction2.commit();
            }
        });
        moveOtherePublicBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ThereListFragment groupFragment=new ThereListFragment();
                FragmentManager fm0 = getFragmentManager();
                FragmentTransaction fragmentTransaction0 = fm0.beginTransaction();
                Bundle bd=new Bundle();
                bd.putString("village_id",village_id);
                bd.putString("village_title",village_title);
                groupFragment.setArguments(bd);
                fragmentTransaction0.add(R.id.content, groupFragment, "ThereListFragment");
                fragmentTransaction0.commit();
            }
        });

        // Code 3 leads to the member voting fragment once checkData sees an allowed level.
        doForownerLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select_type=3;
                getCheckThread();
            }
        });
        addLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MemberTagFragment groupFragment=new MemberTagFragment();
                FragmentManager fm0 = getFragmentManager();
                FragmentTransaction fragmentTransaction0 = fm0.beginTransaction();
                Bundle bd=new Bundle();
                bd.putString("village_id",village_id);
                bd.putString("village_title",village_title);
                groupFragment.setArguments(bd);
                fragmentTransaction0.add(R.id.content, groupFragment, "MemberTagFragment");
                fragmentTransaction0.commit();
            }
        });

        invitationMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InviteMemberFragment groupFragment=new InviteMemberFragment();
                FragmentManager fm0 = getFragmentManager();
                FragmentTransaction fragmentTransaction0 = fm0.beginTransaction();
                Bundle bd=new Bundle();
                bd.putString("village_id",village_id);
                bd.putString("village_title",village_title);
                groupFragment.setArguments(bd);
                fragmentTransaction0.add(R.id.content, groupFragment, "InviteMemberFragment");
                fragmentTransaction0.commit();
            }
        });
        // Opens the ranking activity with the village id and title.
        rankBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OrderLoveActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title",village_title);
                startActivity(intent);
            }
        });


    }

    /**
     * Builds one banner page per ad entry, loading each picture with Picasso and using the default
     * ad image as placeholder and on error. A single default page is shown when the ad section is
     * empty, when its list has no entries, or when parsing fails. Example: a list of three ads
     * gives three pages, and a click on page 1 reads entry 1's ad_url.
     */
    private void adInit(){
        final List<View> viewList = new ArrayList<View>();
        JSONObject adListJson = null;

        if (TextUtils.isEmpty(ad) == false) {
            try {
                adListJson = JSON.parseObject(ad);
                arrayAdList = adListJson.getJSONArray("list");
                for (int i = 0; i < arrayAdList.size(); i++) {
                    JSONObject json = arrayAdList.getJSONObject(i);
                    ImageView imageView = new ImageView(getActivity());
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    Picasso.with(context).load(json.getString("pic")).placeholder(R.mipmap.ad_01).error(R.mipmap.ad_01).into(imageView);
                    // 设置显示图
                    viewList.add(imageView);
                }
                if(arrayAdList.size() == 0){
                    viewList.add(UtilTools.getPageView(R.mipmap.ad_yeweihuicreate_03, context));
                }
            } catch (Exception e) {
                viewList.add(UtilTools.getPageView(R.mipmap.ad_yeweihuicreate_03, context));
            }
        } else {
            viewList.add(UtilTools.getPageView(R.mipmap.ad_yeweihuicreate_03, context));
        }
        bannerAd.setData(viewList);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                String adUrl = "";
                // The bounds check covers the default page: with an empty list, position 0 is not
                // below size 0, so a click on it does nothing. Entries with an empty or missing
                // ad_url are not opened either.
                if (arrayAdList != null && position < arrayAdList.size()) {
                    JSONObject json = arrayAdList.getJSONObject(position);
                    if (json.getString("ad_url")!= null && TextUtils.isEmpty(json.getString("ad_url")) == false) {
                        adUrl = json.getString("ad_url");
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", adUrl);
                        intent.putExtra("title", "详情");
                        startActivity(intent);
                    }
                }
            }
        });
        Utils.bgaBannerChange(bannerAd, context, 768, 300);
    }

    /**
     * Builds the constitution grid. A section with a positive count is passed to
     * dataListCustitute; a zero count or a parse error passes an empty string instead, and an
     * empty section leaves the list empty. A tag of "0" on the clicked view opens the full member
     * list.
     */
    public  void custiureData(){
        // The business helper keeps a static context, so it is set before each of its list helpers
        // is called; the helper then holds whichever context was set last.
        YeweihuiCreateMainBusiness.context=context;
        List<Map<String,String>> datas=new ArrayList<Map<String, String>>();
        if (TextUtils.isEmpty(cunstitute) == false){
            try{
                int count= Integer.parseInt(JSON.parseObject(cunstitute).getString("count"));
                if(count>0){
                    datas=YeweihuiCreateMainBusiness.dataListCustitute(context,cunstitute,"");
                }else{
                    datas=YeweihuiCreateMainBusiness.dataListCustitute(context,"","");
                }
            }catch (Exception e){
                datas=YeweihuiCreateMainBusiness.dataListCustitute(context,"","");
            }

        }
        CustituteAdapter adapter = new CustituteAdapter(context, datas,
                new ViewBtnClickInterface() {
                    @Override
                    public void clickResult(View view) {
                        String isMore = view.getTag().toString();
                        if ("0".equals(isMore)) {
                            if (ClickCheck.clickFast) {
                                return;
                            }
                            ClickCheck.clickFast = true;
                            Intent intent = new Intent(context, VillagememberActvity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title",village_title);
                            startActivity(intent);
                        }

                    }
                });
        gridview.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        moveBtnConstiute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.clickFast) {
                    return;
                }
                ClickCheck.clickFast = true;
                YeweihuiConstituteFragment groupFragment=new YeweihuiConstituteFragment();
                FragmentManager fm0 = getFragmentManager();
                FragmentTransaction fragmentTransaction0 = fm0.beginTransaction();
                Bundle bd=new Bundle();
                bd.putString("village_id",village_id);
                groupFragment.setArguments(bd);
                fragmentTransaction0.add(R.id.content, groupFragment, "YeweihuiConstituteFragment");
                fragmentTransaction0.commit();
            }
        });

    }

    /**
     * Builds the guide article grid; only a positive count produces rows, and any parse error is
     * swallowed, giving an empty grid. The clicked view's tag is the article URL, and an empty tag
     * does nothing.
     */
    public  void wikiArticleData(){
        YeweihuiCreateMainBusiness.context=context;
        List<Map<String,String>> datas=new ArrayList<Map<String, String>>();
        if(TextUtils.isEmpty(wikiarticle)==false){
            try {
                JSONObject village_json = JSON.parseObject(wikiarticle);
                int count = Integer.parseInt(village_json.getString("count"));
                if (count > 0) {
                    datas=YeweihuiCreateMainBusiness.dataMakeJsonToList(wikiarticle);
                }
            }catch (Exception e){

            }
        }

        ConstiuteArticleAdpter adapter = new ConstiuteArticleAdpter(context, datas,
                new ViewBtnClickInterface() {
                    @Override
                    public void clickResult(View view) {
                        String url= (String) view.getTag();

                        if (!TextUtils.isEmpty(url)) {
                            if (ClickCheck.clickFast) {
                                return;
                            }
                            ClickCheck.clickFast = true;
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        }

                    }
                });
        gridViewAricles.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    /**
     * Shows the donation value one digit per grid cell, padded with leading zeros to seven cells.
     * Example: donation "1234" has length 4, so 7 - 4 = 3 "0" cells are added, then '1', '2', '3',
     * '4', giving 0001234. A value longer than seven characters adds no padding and wraps past the
     * seven columns.
     */
    public  void countData(){
        String count_all="0" ;
        if(TextUtils.isEmpty(donation)==false){
            try{
                count_all=""+donation;

            }catch (Exception e){
                count_all="0";
            }
        }

        String[] datasKey=new String[]{"text_data"};
        int[] datas=new int[]{R.id.text_data};
        char[] countArray=count_all.toCharArray();
        List<Map<String,String>> item=new ArrayList<Map<String, String>>();
        int len=countArray.length;
        int total=7;
        // 不足 7 位时在前面补 0
        if((total-len)>0){
            for (int i=0;i<(total-len);i++){
                Map<String,String> map=new HashMap<String, String>();
                map.put("text_data","0");item.add(map);
            }
        }
        for (int n=0;n<len;n++){
            Map<String,String> map=new HashMap<String, String>();
            map.put("text_data",""+countArray[n]);item.add(map);
        }
        SimpleAdapter adapter=new SimpleAdapter(context,item,R.layout.label_item_gridview_online_layout,datasKey,datas);
        gridviewCenter.setAdapter(adapter);

        gridviewCenter.setNumColumns(total);
        gridviewCenter.setColumnWidth(Utils.widthApp(context)/10);
        Utils.gridviewChange(gridViewAricles,context,0,180);

    }


    /**
     * Loads the village chart image into chatImg when a URL is present, with a bundled image as
     * placeholder and on error.
     */
    private  void chartVillage(){
        if( TextUtils.isEmpty(village_count_pic)==false){

            Picasso.with(context).load(village_count_pic).placeholder(R.mipmap.tj_yeweihui_create).error(R.mipmap.tj_yeweihui_create).into(chatImg);
        }
    }

    /**
     * Builds the inviter list from invitationlist; an empty section gives an empty list, and item
     * clicks do nothing.
     */
    public  void invitationData(){
        YeweihuiCreateMainBusiness.context=context;
        List<Map<String,String>> datas=new ArrayList<Map<String, String>>();
        if (TextUtils.isEmpty(invitationlist) == false){
            datas=YeweihuiCreateMainBusiness.dataListInvition(context,invitationlist);
        }
        int count=datas.size();

        OnlinePepoleAdapter adapter = new OnlinePepoleAdapter(context, datas,
                new ViewBtnClickInterface() {
                    @Override
                    public void clickResult(View view) {

                    }
                });
        ownerList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }
    /**
     * Writes the passed and not-passed vote counts (oknum and notnum) onto their buttons; a parse
     * error leaves the earlier text.
     */
    private void voteCountData(){
        if(TextUtils.isEmpty(voteresult)==false){
            try{
                JSONObject jsonObject=JSON.parseObject(voteresult);
                overCountBtn.setText(jsonObject.getString("oknum"));
                notOverBtn.setText(jsonObject.getString("notnum"));

            }catch (Exception e){

            }
        }

    }

    /**
     * Parses the public vote section, swallowing any error and keeping an empty list. The click
     * handler opens the public vote member list when the tag is "0", and it checks
     * ClickCheck.isFastClick() rather than the clickFast flag used elsewhere.
     */
    public  void votePublicData(){
        YeweihuiCreateMainBusiness.context=context;
        List<Map<String,String>> datas=new ArrayList<Map<String, String>>();
        if (TextUtils.isEmpty(votepublic) == false){
            try{
                datas=YeweihuiCreateMainBusiness.dataListVotePublic(context,votepublic);
            }catch (Exception e){
            }

        }
        int count=datas.size();
        try{
            VotesPublicAdapter adapter = new VotesPublicAdapter(context, datas,
                    new ViewBtnClickInterface() {
                        @Override
                        public void clickResult(View view) {
                            String isMore = view.getTag().toString();
                            if ("0".equals(isMore)) {
                                if (ClickCheck.isFastClick()) {
                                    return;
                                }
                                Intent intent = new Intent(context, VotePublicVillagememberActivity.class);
                                intent.putExtra("village_id", village_id);
                                startActivity(intent);
                            }

                        }
                    });
             adapter.notifyDataSetChanged();
        }catch (Exception e){
        }

    }
    /**
     * Builds the before-publication list from beforepublic with the shared public-list parser;
     * item clicks do nothing.
     */
    public void yeweihuiPublicData(){
        YeweihuiCreateMainBusiness.context=context;
        List<Map<String,String>> datas=new ArrayList<Map<String, String>>();
        if (TextUtils.isEmpty(beforepublic) == false){
            datas=YeweihuiCreateMainBusiness.dataListYeweihuiPublic(context,beforepublic);
        }
        int count=datas.size();

        YeweihuiPublicAdapter adapter = new YeweihuiPublicAdapter(context, datas,
                new ViewBtnClickInterface() {
                    @Override
                    public void clickResult(View view) {

                    }
                });
        owersPublic.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
    /**
     * Same as yeweihuiPublicData but reads alterpublic and fills the second public list.
     */
    public void yeweihuiAfterPublicData(){
        YeweihuiCreateMainBusiness.context=context;
        List<Map<String,String>> datas=new ArrayList<Map<String, String>>();
        if (TextUtils.isEmpty(alterpublic) == false){
            datas=YeweihuiCreateMainBusiness.dataListYeweihuiPublic(context,alterpublic);
        }
        int count=datas.size();
        YeweihuiPublicAdapter adapter = new YeweihuiPublicAdapter(context, datas,
                new ViewBtnClickInterface() {
                    @Override
                    public void clickResult(View view) {

                    }
                });
        owersOtherPublic.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Parses the there section with the same public-list parser, but shows it through ThereAdapter
     * in its own list.
     */
    public void yeweihuiThereData(){
        YeweihuiCreateMainBusiness.context=context;
        List<Map<String,String>> datas=new ArrayList<Map<String, String>>();
        if (TextUtils.isEmpty(there) == false){
            datas=YeweihuiCreateMainBusiness.dataListYeweihuiPublic(context,there);
        }
        int count=datas.size();
        ThereAdapter adapter = new ThereAdapter(context, datas,
                new ViewBtnClickInterface() {
                    @Override
                    public void clickResult(View view) {
                    }
                });
        owersOtherePublic.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
    /**
     * Starts from the bundled asset uponline_json.json, whose result list gives the article rows,
     * then overwrites each row's article_url with the URL of the first server article that has the
     * same article_source. Example: asset rows with sources X and Y and one server row with source
     * X give X the server URL while Y keeps the asset URL. Each asset row needs an article_source,
     * since equals is called on it.
     */
    private  void getArticle(){
        YeweihuiCreateMainBusiness.context=context;
        List<Map<String,String>> datas;

        String baseArticleJson="";
        List<Map<String, String>> ataList1 = new ArrayList<>();
        JSONObject object = JSON.parseObject(UtilTools.getAssetsFile(context, "uponline_json.json"));
        baseArticleJson = object.getString("result");
        ataList1 = ParentBusiness.dataMakeJsonToArray(baseArticleJson, "list");
        // 用服务端返回的文章地址覆盖本地同来源条目的地址
        if( TextUtils.isEmpty(article)==false){
            List<Map<String,String>>datas1=new ArrayList<Map<String, String>>();
            datas1= YeweihuiCreateMainBusiness.dataMakeJsonToArray(article,"list");
            for(int m=0;m<ataList1.size();m++){
                for (int n=0;n<datas1.size();n++){
                    if(ataList1.get(m).get("article_source").equals(datas1.get(n).get("article_source"))){
                        ataList1.get(m).put("article_url",datas1.get(n).get("article_url"));
                        break;
                    }
                }
            }
        }
        datas=ataList1;

        ArticleAdapter adapter2 = new ArticleAdapter(context, datas,
                new ViewBtnClickInterface() {
                    @Override
                    public void clickResult(View view) {
                        String url= (String) view.getTag();
                        if (!TextUtils.isEmpty(url)) {
                            if (ClickCheck.clickFast) {
                                return;
                            }
                            ClickCheck.clickFast = true;
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        }else{
                            // Rows without a URL show a prompt instead of opening the web view.
                            DialogUtils.showMyDialog(context, "提示", "线程选举流程可下载!", "确定", "", null);

                        }

                    }
                });
        listArticles.setAdapter(adapter2);
        adapter2.notifyDataSetChanged();
        // One full-width column, so the grid shows the articles as a single vertical list.
        listArticles.setNumColumns(1);
        listArticles.setColumnWidth(Utils.widthApp(context));
        Utils.gridviewChange(listArticles, context, 0, 600);

    }


    /**
     * After unbind the bound fields are null; mHandle checks emptyLayout for null because a reply
     * can arrive after this point.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Builds the page URL from path segments, for example "/token/" + token + "/village_id/12" for
     * village 12, and sends the request with mHandle as the reply target. An empty village_id
     * shows the empty state and sends nothing.
     */
    private void getThead(){
        if(!TextUtils.isEmpty(village_id)){
            String url_path="/village_id/"+village_id;
            String url = AppHttpOpenUrl.getUrl("Yeweihui/indexV4", "/token/" + token + url_path);
            UtilTools.doThead(mHandle, url);
        }else {
            emptyLayout.showEmpty();
        }
    }

    /**
     * An empty reply shows the empty state; otherwise the result object is parsed, the village
     * title and every section string are stored, and mainLayout rebuilds the page. Any parse or
     * layout exception is swallowed and the page keeps its earlier content. doGetRefresh is
     * cleared on both paths so later resumes can reload.
     */
    private  void getData(String data){
        if(TextUtils.isEmpty(data)){
            emptyLayout.showEmpty();
             }else {
            try {
                JSONObject myBaseJson = JSON.parseObject(data);
                JSONObject baseJson = myBaseJson.getJSONObject("result");
                JSONObject villageJson = baseJson.getJSONObject("village");
                JSONObject vo = villageJson.getJSONObject("vo");
                String village_title = vo.getString("village_title");
                topTitle.setText("在线成立业委会");
                this.village_title=village_title;
                yeweihuibase=baseJson.getString("yeweihuibase");
                url_share=baseJson.getString("url_share");
                village=villageJson.getString("vo");

                ad=baseJson.getString("ad");
                gov_gu=baseJson.getString("gov_gu");
                cunstitute=baseJson.getString("cunstitute");
                wikiarticle=baseJson.getString("wikiarticle");
                donation=baseJson.getString("donation");
                village_count_pic=baseJson.getString("village_count_pic");
                invitationlist=baseJson.getString("invitationlist");
                voteresult=baseJson.getString("voteresult");
                votepublic=baseJson.getString("votepublic");
                beforepublic=baseJson.getString("beforepublic");
                alterpublic=baseJson.getString("alterpublic");
                there=baseJson.getString("there");
                article=baseJson.getString("article");
                putvote=baseJson.getString("putvote");
                grouparticles=baseJson.getString("grouparticles");
                voteyeweihui=baseJson.getString("voteyeweihui");
                villagearticles=baseJson.getString("villagearticles");
                mainLayout();

            }catch (Exception e){

            }

        }
        doGetRefresh=false;
    }

        /**
         * Sends the report as a form post with the village id as both village_id and e_tableid,
         * the fixed table "villagemember", a fixed title, the typed reason and the token. The
         * loading dialog is shown here and closed by reportHandler when the reply arrives.
         */
        private void doReportThread(String content) {
            String url = AppHttpOpenUrl.getUrl("Error/update");
            HashMap<String, String> params = new HashMap<>();
            params.put("village_id", village_id);
            params.put("e_tableid", village_id);
            params.put("e_table", "villagemember");
            params.put("e_title", " 公示举报");
            params.put("e_content", content);
            params.put("token", token);
            params = AppHttpOpenUrl.setHashMap(params);
            UtilTools.setDoLoop(true);
            dialogLoad.show();
            UtilTools.doThead(reportHandler, url, params);
        }

        /**
         * Checks the status inside the reply data, a second level below the Handler's own status,
         * and shows the success toast only when it is "0"; other values show nothing.
         */
        public void reportMsg(String data){
            JSONObject json= JSON.parseObject(data);
            String status=json.getString("status");
            if("0".equals(status)){
                Toast.makeText(context, "举报成功!", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Sends the owner-level request for the current village, with the same token and
         * village_id path layout as getThead, and the reply goes to mHandleCheck. An empty
         * village_id shows the empty state instead.
         */
        public void getCheckThread(){
         if (!TextUtils.isEmpty(village_id)) {
                String url_pathb="/village_id/"+village_id;
                String urlb = AppHttpOpenUrl.getUrl("Querylevel/index", "/token/" + token+url_pathb);
                UtilTools.doThead(mHandleCheck, urlb);
        } else {
            emptyLayout.showEmpty();
        }
        }

        /**
         * Reads yememberlevel from the level reply; for each action code, levels "2", "4" and "5"
         * open the target screen and any other level shows a prompt asking for owner verification.
         * Example: select_type 2 with level "4" opens the invite-family activity. Parse errors are
         * swallowed, so nothing happens.
         */
        public  void checkData(String data){

            try{
                JSONObject myBaseJson1 = JSON.parseObject(data);
                JSONObject result=myBaseJson1.getJSONObject("result");
                String ye=result.getString("ye");
                String yememberlevel=result.getString("yememberlevel");
                String p=result.getString("p");
                String plevel=result.getString("plevel");
                if(select_type==1){
                    if("2".equals(yememberlevel)||"4".equals(yememberlevel)||"5".equals(yememberlevel)){
                        Intent intent=new Intent(context, WantRunActivity.class);
                        intent.putExtra("village_id",village_id);
                        intent.putExtra("village_title",village_title);
                        startActivity(intent);
                    }else {
                        DialogUtils.showMyDialog(context, "提示", "您还没有通过业主认证,无法参选，请联系筹备组第一人帮忙审核您的信息!", "确定", "", null);

                    }
                }
                if(select_type==2){
                    if("2".equals(yememberlevel)||"4".equals(yememberlevel)||"5".equals(yememberlevel)){
                        Intent intent=new Intent(context, InviteFamilyActivity.class);
                        intent.putExtra("village_id",village_id);
                        intent.putExtra("village_title",village_title);
                        startActivity(intent);
                    }else {
                        DialogUtils.showMyDialog(context, "提示", "您还没有通过业主认证,无法邀请家人加入，请联系筹备组第一人帮忙审核您的信息!", "确定", "", null);

                    }
                }
                if(select_type==3){
                    if("2".equals(yememberlevel)||"4".equals(yememberlevel)||"5".equals(yememberlevel)){
                        VoteMemberFragment groupFragment=new VoteMemberFragment();
                        FragmentManager fm0 = getFragmentManager();
                        FragmentTransaction fragmentTransaction0 = fm0.beginTransaction();
                        Bundle bd=new Bundle();
                        bd.putString("village_id",village_id);
                        bd.putString("village_title",village_title);
                        groupFragment.setArguments(bd);
                        fragmentTransaction0.add(R.id.content, groupFragment, "VoteMemberFragment");
                        fragmentTransaction0.commit();
                    }else {
                        DialogUtils.showMyDialog(context, "提示", "您还没有通过业主认证,无法查看和投票，请联系筹备组第一人帮忙审核您的信息!", "确定", "", null);

                    }
                }
            }catch (Exception e){

            }
        }
}
