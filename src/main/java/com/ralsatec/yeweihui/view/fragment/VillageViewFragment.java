/*
 * Drives the home screen of one village. The screen has a header with the village title and a
 * drop-down of followed villages, an ad banner, a feature menu, committee tiles, the latest
 * discussion, complaint titles, a house list and an optional three-tab forum feed. Every server
 * call goes through UtilTools.doThead with one of the Handler fields, which reads status, msg and
 * data from the message Bundle and parses the body with fastjson. Startup calls getPaytoThead and
 * getThead; getData then stores the village and committee fields and calls getQueryThead, whose
 * reply getDataQuery loads into queryLevel before changeViewQuanxian sets labels and visibility.
 * Most taps either pass toCheckQX or ask Querylevel/index again and route on the reply's ye and
 * yememberlevel in checkDataMain or doCheckPower. The chosen village is shared through the
 * default_village_id preference, which getThead reads before each home request.
 */
package com.ralsatec.yeweihui.view.fragment;

import android.app.Dialog;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.MainPaytoAdapter;
import com.ralsatec.yeweihui.adapter.menu.MenuAdapter;
import com.ralsatec.yeweihui.adapter.village.HouseresourcesRecycler;
import com.ralsatec.yeweihui.adapter.village.ViewPubliciputListAdapter;
import com.ralsatec.yeweihui.adapter.yeweihui.OfficeRecyclerAdapter;
import com.ralsatec.yeweihui.common.AppContext;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.FullyLinearLayoutManager;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.custom.MyScrollView;
import com.ralsatec.yeweihui.custom.ScoreLoadMsgView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.AppYeweihuiStatus;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.include.VarObj;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterfaceForPosition;
import com.ralsatec.yeweihui.model.QueryLevel;
import com.ralsatec.yeweihui.model.VillageMessage;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.toprightmenu.MenuItem;
import com.ralsatec.yeweihui.toprightmenu.TopMedMenu;
import com.ralsatec.yeweihui.toprightmenu.TopRightMenu;
import com.ralsatec.yeweihui.ui.btn.ButtonC1;
import com.ralsatec.yeweihui.utils.CheckUtils;
import com.ralsatec.yeweihui.utils.DensityUtils;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.AddYeweihuiMemberActivity;
import com.ralsatec.yeweihui.view.activity.AddYeweihuiOaMemberActivity;
import com.ralsatec.yeweihui.view.activity.InviteFamilyActivity;
import com.ralsatec.yeweihui.view.activity.Justice.all.JusticeAllActivity;
import com.ralsatec.yeweihui.view.activity.Justice.zhengzhou.JusticeActivity;
import com.ralsatec.yeweihui.view.activity.LoginSmsActivity;
import com.ralsatec.yeweihui.view.activity.MainActivity;
import com.ralsatec.yeweihui.view.activity.OwnersCommitteeChapteCopyrActivity;
import com.ralsatec.yeweihui.view.activity.OwnersCommitteeChapterActivity;
import com.ralsatec.yeweihui.view.activity.ShenhePropertyActivity;
import com.ralsatec.yeweihui.view.activity.ShenheYeweihuiActivity;
import com.ralsatec.yeweihui.view.activity.VillageListActivity;
import com.ralsatec.yeweihui.view.activity.WantRunActivity;
import com.ralsatec.yeweihui.view.activity.WebViewActivity;
import com.ralsatec.yeweihui.view.activity.WebViewHelpActivity;
import com.ralsatec.yeweihui.view.activity.YeweihuiCreateJionActivity;
import com.ralsatec.yeweihui.view.activity.msgActivity.NotOkMemberActivity;
import com.ralsatec.yeweihui.view.activity.my.MyPaytoActivity;
import com.ralsatec.yeweihui.view.activity.neighborhood.InterestingAutionActivity;
import com.ralsatec.yeweihui.view.activity.neighborhood.NeighborSpecialtyActivity;
import com.ralsatec.yeweihui.view.activity.neighborhood.NeighborhoodAuctionHomeDetailActivity;
import com.ralsatec.yeweihui.view.activity.neighborhood.NeighborhoodSpecialtyDetailActivity;
import com.ralsatec.yeweihui.view.activity.neighborhood.NeighborhoodTagHomeActivity;
import com.ralsatec.yeweihui.view.activity.neighborhood.NeighborhoodUnusedDetailActivity;
import com.ralsatec.yeweihui.view.activity.neighborhood.ReleaseIdleArticlesActivity;
import com.ralsatec.yeweihui.view.activity.propery.AppProperyOaActivity;
import com.ralsatec.yeweihui.view.activity.share.ShareAPPActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.BuildingVillagememberActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.DiscussConferActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.DiscussListActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.HairUpAboutThingsActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.HourseCodeActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.HouseresourcesActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.ImportantDiscussActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.MemberActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.MultipleChoiceActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.MultipleOrderActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.PlotProtocolActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.SingeOrderActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.TemplateActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.TurnMemberViewActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.UpOnlineYeweihuiActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.VillageNewsActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.VoteMemberActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioa.ApplyYeweihuiOaActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioa.FinancialCopyYeweihuiOAActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioa.FinancialYeweihuiOAActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioa.FinancialYeweihuiOAListActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioa.TalkAboutHomeActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioa.YeweihuiOaChapterActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioa.YeweihuiOaHomeActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioa.YeweihuiOaManageMemberActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioa.YeweihuiOaOkMemberActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioamanage.YeweihuiConstituteActivity;
import com.ralsatec.yeweihui.view.fragment.Sue.SueListActivity;
import com.ralsatec.yeweihui.view.fragment.say.SayViewTagFragment;
import com.ralsatec.yeweihui.widget.HiddenAnimUtils;
import com.ralsatec.yeweihui.widget.RecyclerItemClickListener;
import com.squareup.picasso.Picasso;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * View fields are injected by ButterKnife in onCreateView and released through unbinder in
 * onDestroyView, which sets them back to null, so code that reaches a view outside that span,
 * including a late Handler callback, finds null fields. The inherited context field is assigned in
 * onActivityCreated before any other setup runs.
 */
public class VillageViewFragment extends BaseFragment {

    /**
     * Pages are read from the fragment's own fragments list on every call, and their titles from
     * tabs, so both lists must be filled before this adapter is attached, and the page count always
     * equals the size of fragments.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        // the list argument is not kept; pages come from the fragment's own list
        public MyPagerAdapter(FragmentManager manager, List<Fragment> list) {
            // The single-argument FragmentPagerAdapter constructor is used, so pages learn that
            // they are on screen through setUserVisibleHint rather than through their lifecycle
            // reaching the resumed state.
            super(manager);
        }

        /**
         * The pager calls this only when the child FragmentManager holds no fragment under this
         * position's item id, so each list entry is added once and later found again by that id
         * instead of being asked for again.
         */
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * initDatas swaps in new lists rather than editing these ones, which is why initViewPager
         * builds a fresh adapter after each swap instead of notifying the old one.
         */
        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * TabLayout.setupWithViewPager labels its tabs from these titles; initDatas fills tabs and
         * fragments in the same order, so position 0 gives the first tab map's title for the first
         * page.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).get("title");
        }

        // Each page has an id of its own, so the pages built for another village are added to the
        // pager rather than the last village's pages found again by their tags.
        @Override
        public long getItemId(int position) {
            return fragments.get(position).hashCode();
        }
    }

    /**
     * Tab-bar mode threshold used by initViewPager: more tabs than this make the bar scroll, while
     * this many or fewer are laid out as fixed tabs across its width.
     */
    public static final int MOVABLE_COUNT = 3;
    /**
     * Three labels whose order (village, then property, then street notices) matches the order in
     * which getData inserts the villagesue, properysue and street sections into gonggaoData.
     */
    public static final String[] titleDatas = {"小区公告", "物业公告", "街道公告"};

    /**
     * Opens the village rules. The click checks access with toCheckQX, then getThreadGuiyue asks
     * for the rules article list, and handlerGuiyueList picks a native page or a web page from the
     * count it gets back.
     */
    @BindView(R.id.vilalgestatue_btn)
    RelativeLayout vilalgestatueBtn;

    /**
     * Review button; its listener, set in changeViewQuanxian, calls shenhe_btnClick, which routes
     * by committee state and member level.
     */
    @BindView(R.id.shenhe_btn)
    RelativeLayout shenhe_btn;

    @BindView(R.id.iv_techan)
    ImageView iv_techan;

    @BindView(R.id.iv_bangmang)
    ImageView iv_bangmang;

    @BindView(R.id.tv_edit)
    TextView tvEdit;

    /**
     * Overlay toggled together with rl_pop by HiddenAnimUtils; tapping it toggles the drop-down
     * closed again.
     */
    @BindView(R.id.view_transparent)
    View view_transparent;

    /**
     * Stays null until the forum feed is first built; getData treats null as a reason to build the
     * pages and tabs.
     */
    MyPagerAdapter myPagerAdapter;

    /**
     * Shows the joined-owner total, taken from memberNum in changeViewQuanxian.
     */
    @BindView(R.id.tv_add_inum)
    TextView tv_add_inum;

    @BindView(R.id.tv_add_inum_desc)
    TextView tv_add_inum_desc;


    @BindView(R.id.ad_linear)
    LinearLayout adLinear;

    /**
     * Committee tile row; getDataQuery shows it only for ye "1" or "2" and hides it for every
     * other value.
     */
    @BindView(R.id.ll_office)
    LinearLayout ll_office;

    /**
     * discussLayout sets this GONE in both of its branches.
     */
    @BindView(R.id.ll_current)
    LinearLayout ll_current;

    @BindView(R.id.worktemplate_btn)
    RelativeLayout worktemplateBtn;

    @BindView(R.id.yeweihui_btn)
    RelativeLayout yeweihui_btn;

    @BindView(R.id.back_btn)
    ImageButton backBtn;

    @BindView(R.id.top_title)
    TextView topTitle;

    @BindView(R.id.ll_title)
    LinearLayout ll_title;

    @BindView(R.id.top_add)
    ImageButton topAdd;

    @BindView(R.id.top_bar)
    LinearLayout topBar;

    @BindView(R.id.tv_office_title)
    TextView tv_office_title;

    @BindView(R.id.tv_ywh_num)
    TextView tv_ywh_num;
    @BindView(R.id.tv_ywh_name)
    TextView tv_ywh_name;

    /**
     * The four search fields unitEt, buildingEt, noEt and isuenumberEt are read only when sBtn is
     * tapped; their text goes as hs_unit, hs_building, hs_no and hs_isuenumber extras to
     * HouseresourcesActivity.
     */
    @BindView(R.id.unit_et)
    EditText unitEt;
    @BindView(R.id.building_et)
    EditText buildingEt;
    @BindView(R.id.no_et)
    EditText noEt;
    @BindView(R.id.current_more_btn)
    Button currentMoreBtn;
    @BindView(R.id.rl_sue)
    RelativeLayout rl_sue;
    /**
     * Drop-down panel holding the followed-village list and the edit link; ll_title and row taps
     * toggle it, and onPause and onDestroyView turn it off.
     */
    @BindView(R.id.rl_pop)
    RelativeLayout rl_pop;
    @BindView(R.id.isuenumber_et)
    EditText isuenumberEt;


    @BindView(R.id.s_btn)
    Button sBtn;

    @BindView(R.id.bt_more_office)
    Button bt_more_office;
    /**
     * Horizontal row of four committee tiles built in office_view; getDataQuery tells its adapter
     * the ye value, and mChoubeiHandle passes it the vote data.
     */
    @BindView(R.id.rcv_office)
    RecyclerView rcvOffice;


    @BindView(R.id.hh_more)
    Button hhMore;
    /**
     * Visible only when vy_ok is "1" once changeViewQuanxian has run.
     */
    @BindView(R.id.houseresources_layout)
    LinearLayout houseresourcesLayout;


    @BindView(R.id.current_content)
    TextView currentContent;

    @BindView(R.id.current_title)
    TextView currentTitle;

    @BindView(R.id.msg_content_tv)
    TextView msgContentTv;

    @BindView(R.id.tv_suetitle1)
    TextView tv_suetitle1;

    @BindView(R.id.tv_suetitle2)
    TextView tv_suetitle2;


    @BindView(R.id.layout_neigh_linear)
    LinearLayout layoutNeighLinear;

    @BindView(R.id.center_layout)
    LinearLayout centerLayout;

    @BindView(R.id.centera_layout)
    LinearLayout centeraLayout;

    /**
     * Ad banner filled by adInit from the ad section of the home response.
     */
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;

    /**
     * Second banner cycling two bundled images; adHonorInit rebuilds it at startup and again after
     * every home load.
     */
    @BindView(R.id.bannerAd_biaoshi)
    BGABanner bannerAdBiaoshi;
    @BindView(R.id.tv_biaoshi)
    TextView tv_biaoshi;

    @BindView(R.id.current_past_btn)
    ButtonC1 currentPastBtn;

    @BindView(R.id.current_input_btn)
    ButtonC1 currentInputBtn;

    @BindView(R.id.layout_current_liner)
    LinearLayout layoutCurrentLiner;

    /**
     * Four-column menu grid built from the bundled view_s.json in main_menu; each item view
     * carries a code string as its tag, which the click handler switches on.
     */
    @BindView(R.id.menu_street)
    MyGridView menuStreet; //街道公告
    /**
     * List of followed villages inside rl_pop; tapping a row asks the server to make that village
     * the default.
     */
    @BindView(R.id.trm_recyclerview)
    RecyclerView trmRecyclerview;

    @BindView(R.id.houseReftesh)
    BGARefreshLayout houseReftesh;

    /**
     * House list with a header view; each row carries a pipe-separated tag that the click listener
     * set in eventView parses.
     */
    @BindView(R.id.houseRecycler)
    RecyclerView houseRecycler;

    private OfficeRecyclerAdapter officeRecyclerAdapter;
    /**
     * Adapter for trmRecyclerview; getPaytoData fills it, and getData and defaultMsg mark the
     * default village in it.
     */
    private MainPaytoAdapter mainPaytoAdapter;
    /**
     * Adapter for houseRecycler; villageHouseresources replaces its rows from
     * houseresourcesString.
     */
    HouseresourcesRecycler houseresourcesRecycler;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    /**
     * Both lists are null until initDatas runs, and MyPagerAdapter reads them live, so initDatas
     * must run before initViewPager and before the pager asks for any page.
     */
    private List<Fragment> fragments;
    private List<Map<String, String>> tabs;

    /**
     * Raw JSON sections copied from the home response by getData and parsed again by the layout
     * methods. Each starts as empty text and then holds whatever the server sent, including null
     * when a key is absent.
     */
    String adString = "";
    String discussString = "";
    String streetString = "";
    String villageSueString = "";
    String properySueString = "";
    String publicInputString = "";

    /**
     * Refreshed from the default_village_id preference by getThead, onResume and onHiddenChanged,
     * and overwritten from the response in getData, so it follows the stored default rather than a
     * value held only here.
     */
    String village_id = "";  //小区id
    /**
     * Set in getData from street_gov_id and also stored under the gov_id preference; passed on to
     * JusticeActivity and to every screen opened by doOpenIntent.
     */
    String gov_id = "";  //市、县id
    /**
     * Compared with the string "253" in mainLayoutLegel to choose between a single firm's page and
     * the firm list.
     */
    private String city_id;

    Unbinder unbinder;

    View view;
    /**
     * varObj.btnKnowledge records which entry was tapped before getCheckMainThread runs;
     * checkDataMain reads it when the reply arrives to pick a destination.
     */
    VarObj varObj;

    /**
     * Null until adInit parses a banner list with a positive count; the banner click handler does
     * nothing while it is null.
     */
    JSONArray arrayAdList = null;
    String adurlContent = "";  //广告文本内容

    private String vm_id;
    private String village_pic; //小区图片
    /**
     * Three parts joined by |: a class path appended to Utils.getPackageNameString, a role label
     * that doCheckPower branches on, and a further class path. doCheckPower reads only the first
     * two parts, and an empty value gets a no-permission toast.
     */
    String selectIntent = "";
    String village_title = "";
    /**
     * Chooses the item kind in checkDataMain cases 117 and 118, where 1, 2 and 3 open different
     * screens; at 0, its starting value, those inner switches match no case and open nothing.
     */
    int doTypeProduct = 0;
    String productId = "";
    int doAv = 0;
    /**
     * yvsCertpass, isJoin, votetype and mvmId come from mChoubeiHandle and stay null until its
     * first good reply; the first committee tile reads votetype, isJoin and mvmId.
     */
    String yvsCertpass;
    String isJoin;
    String votetype;
    String mvmId;

    /**
     * Raw body shared by mPaytoHandle and mHandleQuery. Each stores its reply here just before
     * getPaytoData or getDataQuery parses it, so a parser reads whichever body was stored last.
     */
    String content = "";
    /**
     * Filled only by getDataQuery; until the first Querylevel reply its getters return whatever a
     * new QueryLevel holds, and toCheckQX and the click handlers read it directly.
     */
    QueryLevel queryLevel = null;

    /**
     * Built in main_menu; getDataQuery passes it the current ye value.
     */
    private MenuAdapter menuAdapter;
    TopRightMenu mTopRightMenu;

    /**
     * A score value other than "0" makes getData show scoreLoadMsgView: login first, then sign, on
     * the same view.
     */
    String login_score = "";
    String sign_score = "";
    /**
     * True while a home request is outstanding. onResume and onHiddenChanged skip getThead while
     * it is set, and mHandle and getData both put it back to false.
     */
    Boolean doSubmit = false;
    String houseresourcesString = "";

    /**
     * Expected either as joined/total or as a single number; changeViewQuanxian shows the part
     * after the slash, so "12/30" shows (30) and "7" shows (7).
     */
    String memberNum = "0/0";
    String memberElection = "0";
    String memberMain = "0";
    /**
     * vy_type, vy_ok, level and yvs_cert_pass come from the yeweihui object in getData; the
     * defaults here apply only before the first reply.
     */
    String vy_type = "";
    String vy_ok = "0";
    String level = "0";
    String yvs_cert_pass = "0";
    /**
     * The value "1" sends many checks to HourseCodeActivity with vy_housecode instead of to their
     * usual destination.
     */
    String show_housecode = "";

    String vy_housecode = "";
    /**
     * properylevel and manage come from the yeweihui object. A manage value of "5" marks the user
     * as manager in AppContext, and "6" and "7" pick property staff messages in
     * changeViewQuanxian.
     */
    String properylevel = "0";
    String manage = "0";
    String isGrid;
    /**
     * Shown before Querylevel checks; mHandleCheckMain and mHandleCheck dismiss it whatever status
     * comes back.
     */
    ZLoadingDialog dialogLoading;
    /**
     * Holds the most recent certification dialog so that its buttons and lockData can dismiss it;
     * each tap replaces it with a new Dialog.
     */
    Dialog certDialog;
    /**
     * The house-number error dialog; mHandleHse dismisses it again after a successful submit.
     */
    Dialog errorsDialog;
    EditText contentEt;
    String hse_content_string = "";
    /**
     * hs_id, hs_building, hs_unit, hs_no, hs_area, vm_tel, vm_id and hs_tonum hold the last tapped
     * house row, parsed from its tag; the dialog buttons and lockData read them after the tap.
     */
    String hs_id = "";
    String hs_building = "";
    String hs_unit = "";
    String hs_no = "";
    String hs_area = "";
    /**
     * Number of certifications on the tapped house: a value above 0 blocks a new certification,
     * and family joining needs exactly 1.
     */
    private int hs_tonum;
    String vm_tel = "";
    TopMedMenu mTopMedMenu;
    /**
     * gov_level from the home response. Many checks parse it with Integer.parseInt, so a null or
     * non-numeric value makes those checks throw NumberFormatException; the values 3 and 2 pick
     * specific staff messages in changeViewQuanxian.
     */
    String gov_class = "0";
    String hs_isuenumber = "";

    /**
     * Container of the forum feed's ViewPager; getData shows it only while say_status is "1".
     */
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    /**
     * Holds the TabLayout that initViewPager wires to the feed pager.
     */
    @BindView(R.id.bar_top)
    RelativeLayout barTop;

    /**
     * The feed's three tabs (initDatas), few enough to share the bar's width.
     */
    private int tabCount = 3;

    @BindView(R.id.mainsview)
    MyScrollView mainsview;

    /**
     * Pull-to-refresh wrapper: a pull reloads the followed list and the home data, and mHandle
     * ends the animation.
     */
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;

    @BindView(R.id.iv_paimai)
    ImageView iv_paimai;

    @BindView(R.id.iv_xianzhi)
    ImageView iv_xianzhi;

    /**
     * Forum switch from the home response; "1" shows the feed.
     */
    String say_status = "0";


    /**
     * Read once in onActivityCreated and sent with every request; an empty token also stops
     * onHiddenChanged from reloading.
     */
    String token = "";

    private boolean clickTopTitle = false;

    /**
     * Created in onActivityCreated right after the first getThead call; a reply delivered through
     * the Handler's message queue is handled only after that method returns, so getData finds it
     * set.
     */
    private ScoreLoadMsgView scoreLoadMsgView;

    /**
     * Reply to payto/index. An outer status other than "0" shows msg; otherwise the body's own
     * status must also be "0" before the body is stored in content and getPaytoData runs. Any
     * other body status is dropped without a message.
     */
    Handler mPaytoHandle = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Bundle data = message.getData();
            String status = data.getString("status");
            String msg = data.getString("msg");
            if (!"0".equals(status)) {
                RxToast.showToast(msg);
            } else {
                String result = data.getString("data");
                JSONObject object = JSONObject.parseObject(result);
                if ("0".equals(object.getString("status"))) {
                    // Stored first because getPaytoData builds the village list from content, not
                    // from object.
                    content = result;
                    getPaytoData(object);
                }
            }
        }
    };

    /**
     * eventView hands this list to MainPaytoAdapter, and getPaytoData later swaps in a new list
     * and passes it with setData. The row click listener reads this field, so it sees the same
     * list the adapter shows after setData.
     */
    private List<Map<String, String>> dataPaytoList = new ArrayList<>();

    /**
     * Reply to Payto/ptDefault: a failed status shows a fixed failure toast, and a good one goes
     * to defaultMsg.
     */
    Handler payHandle = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Bundle data = message.getData();
            String status = data.getString("status");
            data.getString("msg");
            if (!"0".equals(status)) {
                RxToast.showToast("数据发送返回失败");
            } else {
                String result = data.getString("data");
                defaultMsg(result);
            }
        }
    };

    /**
     * Reply to Houseresources/isCertification, parsed by lockData.
     */
    Handler mHandleLock = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Bundle data = message.getData();
            String status = data.getString("status");
            String msg = data.getString("msg");
            if (!"0".equals(status)) {
                RxToast.showToast(msg);
            } else {
                String result = data.getString("data");
                lockData(result);
            }
        }
    };

    /**
     * Reply to Justice/index; a failure with an empty msg falls back to a generic toast.
     */
    Handler handlerJustice = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Bundle data = message.getData();
            String status = data.getString("status");
            String msg = data.getString("msg");
            if (!"0".equals(status)) {
                if (TextUtils.isEmpty(msg)) {
                    RxToast.showToast("数据返回失败");
                } else {
                    RxToast.showToast(msg);
                }
            } else {
                String result = data.getString("data");
                mainLayoutLegel(result);
            }
        }
    };

    List<Map<String, String>> dataJusticeList = new ArrayList<>();

    /**
     * Reply to Village/viewV4, which carries the home data.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Bundle data = message.getData();
            String status = data.getString("status");
            String msg = data.getString("msg");
            try {
                // Ends the pull-to-refresh animation on every reply. The try keeps the handler
                // going if the view was unbound, because ButterKnife sets bgaRefresh to null then.
                bgaRefresh.endRefreshing();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!"0".equals(status)) {
                RxToast.showToast(msg);
            } else {
                String result = data.getString("data");
                getData(result);
            }
            // Cleared after both outcomes so that a later onResume or onHiddenChanged may reload.
            doSubmit = false;
        }
    };

    /**
     * Reply to Articles/indexList for the rules catalogs. A failed status opens the rules web page
     * built from the gov_id preference and village_id. A good reply opens PlotProtocolActivity
     * when result.count is positive, and the same web page otherwise.
     */
    Handler handlerGuiyueList = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Bundle data = message.getData();
            String status = data.getString("status");
            data.getString("msg");
            if (!"0".equals(status)) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url",
                        "http://h5.portal.example/Articles/indexVillage/gov_id/"
                        + SharedPreferences.getInstance().getString("gov_id", "") + "/village_id/"
                        + village_id);
                intent.putExtra("title", "小区规约");
                startActivity(intent);
            } else {
                String result = data.getString("data");
                try {
                    JSONObject object = JSON.parseObject(result);
                    new ArrayList<>();
                    // protocol list present: open the native page, otherwise fall back to the web page
                    if (Integer.parseInt(object.getJSONObject("result").getString("count")) > 0) {
                        Intent intent = new Intent(getActivity(), PlotProtocolActivity.class);
                        intent.putExtra("village_id", village_id);
                        intent.putExtra("title", "小区规约");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("url",
                                "http://h5.portal.example/Articles/indexVillage/gov_id/"
                                + SharedPreferences.getInstance().getString("gov_id", "") + "/village_id/"
                                + village_id);
                        intent.putExtra("title", "小区规约");
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    // A reply without result, or with a non-numeric count, lands here and opens
                    // nothing.
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * getData inserts three entries at indexes 0, 1 and 2 on each home load, ahead of any entries
     * from earlier loads.
     */
    private List<String> gonggaoData = new ArrayList<>();

    /**
     * Reply to Hserror/update; only a good status shows the success toast and dismisses the
     * dialog, and failures show nothing.
     */
    Handler mHandleHse = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Bundle data = message.getData();
            String status = data.getString("status");
            data.getString("msg");
            if ("0".equals(status)) {
                data.getString("data");
                RxToast.showToast("提交成功！");
                errorsDialog.dismiss();
            }
        }
    };

    /**
     * Reply to the Querylevel/index check started by getCheckMainThread; a status other than "0"
     * only dismisses the loading dialog.
     */
    Handler mHandleCheckMain = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Bundle data = message.getData();
            String status = data.getString("status");
            data.getString("msg");
            dialogLoading.dismiss();
            if ("0".equals(status)) {
                String result = data.getString("data");
                checkDataMain(result);
            }
        }
    };

    /**
     * Reply to getCheckThread; a throw inside doCheckPower resets ClickCheck.clickFast so later
     * taps are not held back by it.
     */
    Handler mHandleCheck = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Bundle data = message.getData();
            String status = data.getString("status");
            data.getString("msg");
            dialogLoading.dismiss();
            if ("0".equals(status)) {
                String result = data.getString("data");
                try {
                    doCheckPower(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    ClickCheck.clickFast = false;
                }
            }
        }
    };

    /**
     * Reply to getQueryThead. getDataQuery runs whatever the body status is, but content is
     * replaced only when that status is "0"; otherwise getDataQuery parses whatever content held
     * before.
     */
    Handler mHandleQuery = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Bundle data = message.getData();
            String status = data.getString("status");
            String msg = data.getString("msg");
            if (!"0".equals(status)) {
                RxToast.showToast(msg);
            } else {
                String result = data.getString("data");
                if ("0".equals(JSONObject.parseObject(result).getString("status"))) {
                    content = result;
                    getDataQuery();
                } else {
                    getDataQuery();
                }
            }
        }
    };

    /**
     * Time of the last certification prompt in milliseconds; starting at 0 means the first prompt
     * is always shown.
     */
    Long temp_back_time = Long.valueOf("0");

    /**
     * Reply to Yeweihuivoteset/votestType. On a good body it stores the vote type, certification
     * pass, join flag and own vm_id for the first committee tile and passes the result object to
     * the tile adapter; a bad body shows its msg.
     */
    Handler mChoubeiHandle = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Bundle data = message.getData();
            String status = data.getString("status");
            String msg = data.getString("msg");
            if (!"0".equals(status)) {
                RxToast.showToast(msg);
            } else {
                JSONObject object = JSON.parseObject(data.getString("data"));
                String resultStatus = object.getString("status");
                String resultMsg = object.getString("msg");
                if ("0".equals(resultStatus)) {
                    JSONObject jsonObject = object.getJSONObject("result");
                    votetype = jsonObject.getString("type");
                    yvsCertpass = jsonObject.getString("yvs_cert_pass");
                    isJoin = jsonObject.getString("is_join");
                    mvmId = jsonObject.getString("vm_id");
                    officeRecyclerAdapter.setChoubeiData(jsonObject);
                } else {
                    RxToast.showToast(resultMsg);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.view_village_detail_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before anything else because the views, adapters and dialogs built below use the
        // activity.
        context = getActivity();

        // eventView must run before any reply arrives because it creates mainPaytoAdapter and
        // houseresourcesRecycler, which getPaytoData and getData use.
        eventView();
        token = SharedPreferences.getInstance().getString("ui_token", "");
        // The stored default village decides the first getThead request; isGrid "1" hides the back
        // button and widens access in the checks.
        village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        isGrid = SharedPreferences.getInstance().getString("isGrid", "");

        queryLevel = new QueryLevel();
        // One loading dialog is reused by every check: shown before Querylevel requests and
        // dismissed by their handlers.
        dialogLoading = new ZLoadingDialog(getActivity());
        dialogLoading.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        varObj = new VarObj();


        initView();

        // main_menu and office_view build menuAdapter and officeRecyclerAdapter, which
        // getDataQuery calls setYe on, so both must exist before getThead's reply arrives.
        main_menu();
        office_view();

        // At this point tv_biaoshi has usually not been laid out, so its getWidth returns 0 and
        // the honour banner is sized from the screen width alone; mainLayout sizes it again after
        // each home load.
        adHonorInit();
        // Marks the first load as in flight when a village is stored. mHandle clears it when the
        // response arrives.
        doSubmit = !TextUtils.isEmpty(village_id);

        // doRefresh2 true lets the first onResume reload, but the doSubmit flag set just above
        // blocks it while the first request is out. With no stored village, doSubmit is false and
        // onResume's getThead returns early on the empty id.
        AppYeweihuiStatus.doRefresh = false;
        AppYeweihuiStatus.doRefresh2 = true;
        // Both requests start here, and their replies come back through mPaytoHandle and mHandle
        // in whichever order they arrive.
        getPaytoThead();
        getThead();

        scoreLoadMsgView = new ScoreLoadMsgView(getActivity());
        // Scrolls the page back to its top once setup is done.
        mainsview.smoothScrollTo(0, 0);
    }

    /**
     * Builds the committee tile row with four placeholder entries, so the adapter shows positions
     * 0 to 3; the click listener maps each position to a screen according to queryLevel's ye.
     */
    private void office_view() {

        List<String> officedataList = new ArrayList<String>();
        officedataList.add("1");
        officedataList.add("2");
        officedataList.add("3");
        officedataList.add("4");
        rcvOffice.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        officeRecyclerAdapter = new OfficeRecyclerAdapter(getActivity(), officedataList, new ViewBtnClickInterfaceForPosition() {
            @Override
            public void clickResult(View view, int position) {
                // toCheckQX may itself open a screen or a dialog and return false, in which case
                // the tile does nothing more.
                if (toCheckQX()) {
                    String ye = queryLevel.getYe();
                    // Under ye "1" the tiles use the election data from mChoubeiHandle, under ye
                    // "2" they open office screens, and for any other ye value they do nothing.
                    if ("1".equals(ye)) {
                        // First tile. A user with isJoin "1" sees their own candidacy. Otherwise
                        // votetype "1" and "2" show the started and ended toasts, while "0", null
                        // and any other value open WantRunActivity.
                        if (position == 0) {
                            if ("1".equals(votetype)) {
                                if ("1".equals(isJoin)) {
                                    Intent mIntent = new Intent(getActivity(), TurnMemberViewActivity.class);
                                    mIntent.putExtra("village_id", village_id);
                                    mIntent.putExtra("vm_id", mvmId);
                                    mIntent.putExtra("type", "Myself");
                                    startActivity(mIntent);
                                } else {
                                    RxToast.showToast("投票已经开始，无法进行参选！");
                                }
                            } else if ("2".equals(votetype)) {
                                if ("1".equals(isJoin)) {
                                    Intent mIntent = new Intent(getActivity(), TurnMemberViewActivity.class);
                                    mIntent.putExtra("village_id", village_id);
                                    mIntent.putExtra("vm_id", mvmId);
                                    mIntent.putExtra("type", "Myself");
                                    startActivity(mIntent);
                                } else {
                                    RxToast.showToast("投票已经结束，无法进行参选！");
                                }
                            } else if ("0".equals(votetype)) {
                                if ("1".equals(isJoin)) {
                                    Intent mIntent = new Intent(getActivity(), TurnMemberViewActivity.class);
                                    mIntent.putExtra("village_id", village_id);
                                    mIntent.putExtra("vm_id", mvmId);
                                    mIntent.putExtra("type", "Myself");
                                    startActivity(mIntent);
                                } else {
                                    Intent mIntent = new Intent(getActivity(), WantRunActivity.class);
                                    mIntent.putExtra("village_id", village_id);
                                    mIntent.putExtra("village_title", village_title);
                                    startActivity(mIntent);
                                }
                            } else {
                                if ("1".equals(isJoin)) {
                                    Intent mIntent = new Intent(getActivity(), TurnMemberViewActivity.class);
                                    mIntent.putExtra("village_id", village_id);
                                    mIntent.putExtra("vm_id", mvmId);
                                    mIntent.putExtra("type", "Myself");
                                    startActivity(mIntent);
                                } else {
                                    Intent mIntent = new Intent(getActivity(), WantRunActivity.class);
                                    mIntent.putExtra("village_id", village_id);
                                    mIntent.putExtra("village_title", village_title);
                                    startActivity(mIntent);
                                }
                            }
                        } else if (position == 1) {
                            // Second tile, voting. It needs yvs_cert_pass "1" from the home
                            // response, not the yvsCertpass field. Then votetype "1" opens
                            // VoteMemberActivity, "2" and "0" show toasts, and any other votetype
                            // does nothing.
                            if ("1".equals(yvs_cert_pass)) {
                                if ("1".equals(votetype)) {
                                    Intent mIntent = new Intent(getActivity(), VoteMemberActivity.class);
                                    mIntent.putExtra("village_id", village_id);
                                    mIntent.putExtra("village_title", village_title);
                                    startActivity(mIntent);
                                } else if ("2".equals(votetype)) {
                                    RxToast.showToast("投票已经结束，无法进行投票！");
                                } else if ("0".equals(votetype)) {
                                    RxToast.showToast("投票未开始，无法进行投票！");
                                }
                            } else {
                                RxToast.showToast("业主认证数未达标，暂不能投票");
                            }
                        } else if (position == 2) {
                            Intent mIntent = new Intent(getActivity(), YeweihuiConstituteActivity.class);
                            mIntent.putExtra("village_id", village_id);
                            mIntent.putExtra("yememberlevel", queryLevel.getYememberlevel());
                            startActivity(mIntent);
                        } else {
                            // Fourth tile and any later position. The member list allows adding
                            // only for member level "5" under ye "1", and only for "7" under ye
                            // "2" below.
                            Intent mIntent = new Intent(getActivity(), BuildingVillagememberActivity.class);
                            mIntent.putExtra("village_title", village_title);
                            mIntent.putExtra("village_id", village_id);
                            if ("5".equals(queryLevel.getYememberlevel())) {
                                mIntent.putExtra("add", "yes");
                            } else {
                                mIntent.putExtra("add", "no");
                            }
                            startActivity(mIntent);
                        }
                    } else if ("2".equals(ye)) {
                        // Office tiles: position 0 opens the finance list with an empty class
                        // filter, 1 the chapter list with an empty type, 2 the approved members,
                        // and 3 or above the member list.
                        if (position == 0) {
                            Intent mIntent = new Intent(getActivity(), FinancialYeweihuiOAListActivity.class);
                            mIntent.putExtra("village_id", village_id);
                            mIntent.putExtra("f_class", "");
                            startActivity(mIntent);
                        } else if (position == 1) {
                            Intent mIntent = new Intent(getActivity(), YeweihuiOaChapterActivity.class);
                            mIntent.putExtra("village_id", village_id);
                            mIntent.putExtra("c_type", "");
                            startActivity(mIntent);
                        } else if (position == 2) {
                            Intent mIntent = new Intent(getActivity(), YeweihuiOaOkMemberActivity.class);
                            mIntent.putExtra("village_title", village_title);
                            mIntent.putExtra("village_id", village_id);
                            startActivity(mIntent);
                        } else {
                            Intent mIntent = new Intent(getActivity(), BuildingVillagememberActivity.class);
                            mIntent.putExtra("village_title", village_title);
                            mIntent.putExtra("village_id", village_id);
                            if ("7".equals(queryLevel.getYememberlevel())) {
                                mIntent.putExtra("add", "yes");
                            } else {
                                mIntent.putExtra("add", "no");
                            }
                            startActivity(mIntent);
                        }
                    }
                }

            }
        });
        rcvOffice.setAdapter(officeRecyclerAdapter);
    }

    //拉取数据
    private void getPaytoThead() {
        // Asks for the first page of followed villages only; the params go through
        // AppHttpOpenUrl.setHashMap before sending, and the reply reaches mPaytoHandle.
        String sendUrl = AppHttpOpenUrl.getUrl("payto/index");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("p", "1");
        params.put("token", token);
        HashMap<String, String> p = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(mPaytoHandle, sendUrl, p);
    }

    /**
     * Applies the followed-village reply. It first adopts the server's default village when one is
     * given, then fills the drop-down list from content; an empty list sends the FINSH_INDEX
     * broadcast with index "1" instead.
     */
    private void getPaytoData(JSONObject obj) {
        // Reads default.vo as text; a reply without default or vo throws from toString, and
        // nothing here catches it.
        String def = JSON.parseObject(obj.get("default").toString()).get("vo").toString();
        // An array, meaning text starting with "[", means no default village: for example "[]" is
        // skipped, while {"village_id":"12",...} makes 12 the stored default village.
        if (!def.startsWith("[")) {
            JSONObject de = JSON.parseObject(def);
            String vid = (String) de.get("village_id");
            if (!TextUtils.isEmpty(vid)) {
                village_id = vid;
                Log.v("dataquery", "paytovillage_id=" + village_id);
                SharedPreferences.getInstance().putString("default_village_id", village_id);
                // The title is concatenated onto "", so a missing village_title is stored as the
                // text "null".
                SharedPreferences.getInstance().putString("default_village_title", "" + de.getString("village_title"));
                // Sets AppContext's village-change flag to "1" along with the new default.
                AppContext.getInstance().setChange_village_id("1");
            }
        }
        // The list is rebuilt from the whole stored body, not from the default object read above.
        dataPaytoList = ParentBusiness.dataMakeJsonToList(content);
        if (dataPaytoList.size() > 0) {
            mainPaytoAdapter.setData(dataPaytoList);
            mainPaytoAdapter.notifyDataSetChanged();
        } else {
            // With no followed villages the activity is told by broadcast, and doRefresh2 is set
            // so the next onResume reloads.
            try {
                Intent intent = new Intent();
                intent.putExtra("index", "1");
                intent.setAction("android.intent.action.FINSH_INDEX");
                getActivity().sendBroadcast(intent);
                AppYeweihuiStatus.doRefresh2 = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Makes the tapped village the default on the server. An empty id stops at a toast; otherwise
     * the token and id go in the path, and payHandle gets the reply.
     */
    public void getPtVillage(String id) {
        Log.v("dataquery", "设置默认前village_id==" + id);
        if (TextUtils.isEmpty(id)) {
            RxToast.showToast("没有选择小区");
        } else {
            String sendUrl = AppHttpOpenUrl.getUrl("Payto/ptDefault", "/token/" + token + "/village_id/" + id);
            UtilTools.doThead(payHandle, sendUrl);
        }
    }

    /**
     * Handles the set-default reply: status "-1" shows failure, and any other status is read as
     * success and takes village_id from result.
     */
    public void defaultMsg(String msg) {
        JSONObject obj = JSON.parseObject(msg);
        if ("-1".equals(obj.getString("status"))) {
            RxToast.showToast("设置默认失败");
        } else {
            // A success reply without result makes getJSONObject return null, and this line then
            // throws.
            String  vid= obj.getJSONObject("result").getString("village_id");
            // An empty id from the server changes nothing and shows no message.
            if (!TextUtils.isEmpty(vid)) {
                SharedPreferences.getInstance().putString("default_village_id", vid);
                AppContext.getInstance().setChange_village_id("1");
                Log.v("dataquery", "设置默认后village_id==" + vid);
                RxToast.showToast("设置默认成功");
                mainPaytoAdapter.setDefaultId(vid);
                mainPaytoAdapter.notifyDataSetChanged();
                // Reloads the home data for the new default, which getThead reads back from the
                // preference written just above.
                getThead();
            }
        }
    }

    /**
     * Wires the header, the drop-down, the side menu, the neighbourhood icons, the discussion
     * buttons and the house list; it runs once from onActivityCreated, before any data arrives.
     */
    private void eventView() {
        trmRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        trmRecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The adapter starts with the empty list, and getPaytoData fills it later.
        mainPaytoAdapter = new MainPaytoAdapter(getActivity(), dataPaytoList);
        trmRecyclerview.setAdapter(mainPaytoAdapter);
        trmRecyclerview.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A negative position means the tap fell outside any row, and such taps are
                // ignored.
                if (position < 0) {
                    return;
                }
                if (dataPaytoList.size() > 0) {
                    // Closes the drop-down first, then asks the server to make the tapped village
                    // the default.
                    HiddenAnimUtils.newInstance(getActivity(), rl_pop, topBar, view_transparent, 300).toggle();
                    getPtVillage(dataPaytoList.get(position).get("village_id"));
                }
            }
        }));
        // Opens the followed-villages editor and toggles the drop-down closed behind it.
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyPaytoActivity.class);
                startActivity(intent);
                HiddenAnimUtils.newInstance(getActivity(), rl_pop, topBar, view_transparent, 300).toggle();
            }
        });
        view_transparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HiddenAnimUtils.newInstance(getActivity(), rl_pop, topBar, view_transparent, 300).toggle();
            }
        });


        // The complaint area opens the complaint list with no extras.
        rl_sue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SueListActivity.class);
                startActivity(intent);
            }
        });


        mTopRightMenu = new TopRightMenu(getActivity());
        mTopMedMenu = new TopMedMenu(getActivity());
        // Menu entries in order: invite family, help centre, share app. onMenuItemClick below uses
        // the same positions 0, 1 and 2.
        List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem(R.mipmap.main_family, "家人加入"));
        menuItems.add(new MenuItem(R.mipmap.main_help, "帮助中心"));
        menuItems.add(new MenuItem(R.mipmap.main_share, "分享APP"));
        // The menu height is 140 dp converted to pixels.
        mTopRightMenu
                .setHeight(DensityUtils.dp2px(getActivity(), 140))
                .setWidth(0)
                .showIcon(true)     //显示菜单图标
                .dimBackground(false)           //背景变暗
                .needAnimationStyle(true)   //显示动画
                .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                .addMenuList(menuItems)
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        // Position 0 opens the family invite for this village, 1 the help page
                        // under AppHttpOpenUrl.URLH5, and 2 the share screen.
                        if (position == 0) {
                            Intent intent = new Intent(getActivity(), InviteFamilyActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("title", "邀请家人");
                            startActivity(intent);
                        } else if (position == 1) {
                            Intent intent = new Intent(getActivity(), WebViewHelpActivity.class);
                            intent.putExtra("url", AppHttpOpenUrl.URLH5 + "Public/instruction/indexhelp.html");
                            intent.putExtra("title", "帮助中心");
                            startActivity(intent);
                        } else if (position == 2) {

                            Intent intent = new Intent(getActivity(), ShareAPPActivity.class);
                            startActivity(intent);
                        }
                    }
                });
        // The plus button drops the side menu below itself with fixed offsets.
        topAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTopRightMenu.showAsDropDown(topAdd, -150, -30);

            }
        });


        // The rules and template buttons both stop when the gov_id preference reads as null, then
        // require toCheckQX.
        vilalgestatueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SharedPreferences.getInstance().getString("gov_id", "") == null) {

                    return;
                }
                if (toCheckQX()) {

                    getThreadGuiyue();
                }

            }
        });
        worktemplateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SharedPreferences.getInstance().getString("gov_id", "") == null) {

                    return;
                }
                if (toCheckQX()) {
                    Intent intent = new Intent(getActivity(), TemplateActivity.class);
                    // The template page address is AppHttpOpenUrl.URLH5 plus a path ending with
                    // the stored gov_id.
                    intent.putExtra("url", AppHttpOpenUrl.URLH5 + "Articles/indexWorkGov/gov_id/" + SharedPreferences.getInstance().getString("gov_id", ""));
                    intent.putExtra("title", "工作模板");
                    startActivity(intent);
                }
            }
        });
        // The back button opens the village list; getData hides it for grid members.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), VillageListActivity.class);
                startActivity(intent);
            }
        });
        // The title opens the drop-down only when at least one followed village is loaded;
        // otherwise it shows a toast.
        ll_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataPaytoList.size() > 0) {
                    HiddenAnimUtils.newInstance(getActivity(), rl_pop, topBar, view_transparent, 300).toggle();
                } else {
                    RxToast.showToast("您还没有关注小区");
                }
            }
        });

        // The four neighbourhood icons each pass toCheckQX and open NeighborhoodTagHomeActivity
        // with the tags "1" to "4".
        iv_techan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!toCheckQX()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), NeighborhoodTagHomeActivity.class);
                intent.putExtra("tag", "1");
                startActivity(intent);
            }
        });

        iv_xianzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!toCheckQX()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), NeighborhoodTagHomeActivity.class);
                intent.putExtra("tag", "2");
                startActivity(intent);
            }
        });

        iv_paimai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!toCheckQX()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), NeighborhoodTagHomeActivity.class);
                intent.putExtra("tag", "3");
                startActivity(intent);
            }
        });

        iv_bangmang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!toCheckQX()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), NeighborhoodTagHomeActivity.class);
                intent.putExtra("tag", "4");
                startActivity(intent);
            }
        });

        // Both discussion buttons pass toCheckQX and send is_last "1": the input button opens
        // DiscussListActivity, and the past button opens ImportantDiscussActivity.
        currentInputBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!toCheckQX()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), DiscussListActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                intent.putExtra("is_last", "1");
                startActivity(intent);
            }
        });

        currentPastBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!toCheckQX()) {
                    return;
                }

                Intent intent = new Intent(getActivity(), ImportantDiscussActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                intent.putExtra("is_last", "1");
                startActivity(intent);
            }
        });


        houseRecycler.setLayoutManager(new FullyLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter gets its header view before any rows; villageHouseresources fills the rows
        // later.
        houseresourcesRecycler = new HouseresourcesRecycler(getActivity());
        houseRecycler.setAdapter(houseresourcesRecycler);
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_houseresources_layout_header, null);
        houseresourcesRecycler.setHeaderView(header);
        // One listener serves three views in each row, hs_num_tv, hs_home_tv and hs_errors_btn,
        // told apart by view id once the row tag is parsed.
        houseresourcesRecycler.setOnItemClickLitsener(new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                // tag: id|楼|单元|房号|面积|门牌号|电话|认证数|vm_id
                String[] areaString = v.getTag().toString().split("\\|");
                // String.split drops trailing empty parts. A tag such as "1|3|2|101|90|A|||"
                // therefore yields six parts, and reading index 6 throws
                // ArrayIndexOutOfBoundsException; a non-empty ninth part keeps all nine.
                hs_id = areaString[0];
                hs_building = areaString[1];
                hs_unit = areaString[2].trim();
                hs_no = areaString[3].trim();
                hs_area = areaString[4];
                // Building and area are kept untrimmed, while the unit, number, certificate
                // number, phone, count and vm_id are trimmed.
                hs_isuenumber = areaString[5].trim();
                if (areaString[6] != "") {
                    vm_tel = areaString[6].trim();
                }
                // An empty count means no certification yet and is stored as 0.
                if (!TextUtils.isEmpty(areaString[7].trim())) {
                    // A filled count must be a decimal integer after trimming; anything else makes
                    // parseInt throw NumberFormatException.
                    hs_tonum = Integer.parseInt(areaString[7].trim());
                } else {
                    hs_tonum = 0;
                }
                if (areaString[8] != "") {
                    vm_id = areaString[8].trim();
                }
                // Each case below ends in return, so the cases never fall through into one
                // another.
                switch (v.getId()) {
                    case R.id.hs_num_tv:

                        // A house that already has a certification ignores the tap without a
                        // message.
                        if (hs_tonum > 0) {
                            return;
                        }

                        // Under level "2", users who already applied are told to contact the
                        // committee director; other levels name the first member of the
                        // preparation group.
                        if ("2".equals(level)) {
                            // Any member level above 0 means the user already applied, so no
                            // dialog is shown; a non-numeric level throws NumberFormatException
                            // here.
                            if (Integer.parseInt(queryLevel.getYememberlevel()) > 0) {
                                DialogUtils.showMyDialog(getActivity(), "提示", "您已经提交过,如果还未审核请联系业委会主任!", "确定", "", null);
                                return;
                            }
                            // Builds a fresh confirmation dialog on each tap and keeps it in
                            // certDialog so that lockData can close it.
                            certDialog = new Dialog(getActivity(), R.style.alert_dialog);
                            LayoutInflater inflaterCert = LayoutInflater.from(getActivity());
                            View layoutCert = inflaterCert.inflate(R.layout.dialog_cert_layout, null);
                            certDialog.setContentView(layoutCert);
                            TextView ttTv = (TextView) layoutCert.findViewById(R.id.tv_room);
                            TextView tv_village_name = (TextView) layoutCert.findViewById(R.id.tv_village_name);

                            Button sureBtn = (Button) layoutCert.findViewById(R.id.sure);
                            Button cancleBtn = (Button) layoutCert.findViewById(R.id.cancle);
                            tv_village_name.setText(village_title);
                            // Joins the certificate number, building, unit and room; for example
                            // "A", "3", "2" and "101" give "A3号楼-2单元-101房间".
                            ttTv.setText(hs_isuenumber + hs_building + "号楼-" + hs_unit + "单元-" + hs_no + "房间");
                            cancleBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    certDialog.dismiss();
                                }
                            });
                            sureBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Confirming starts the certification check; the dialog stays
                                    // open until lockData gets a good reply.
                                    toLock(hs_id);
                                }
                            });

                            certDialog.show();
                        } else {
                            // Outside level "2", member level "5" may still certify another house,
                            // while every other level above 0 gets the contact message.
                            if (Integer.parseInt(queryLevel.getYememberlevel()) > 0) {
                                if ("5".equals(queryLevel.getYememberlevel())) {

                                    certDialog = new Dialog(getActivity(), R.style.alert_dialog);
                                    LayoutInflater inflaterCert = LayoutInflater.from(getActivity());
                                    View layoutCert = inflaterCert.inflate(R.layout.dialog_cert_layout, null);
                                    certDialog.setContentView(layoutCert);
                                    TextView ttTv = (TextView) layoutCert.findViewById(R.id.tv_room);
                                    TextView tv_village_name = (TextView) layoutCert.findViewById(R.id.tv_village_name);

                                    Button sureBtn = (Button) layoutCert.findViewById(R.id.sure);
                                    Button cancleBtn = (Button) layoutCert.findViewById(R.id.cancle);
                                    tv_village_name.setText(village_title);
                                    ttTv.setText(hs_isuenumber + hs_building + "号楼-" + hs_unit + "单元-" + hs_no + "房间");
                                    cancleBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            certDialog.dismiss();
                                        }
                                    });
                                    sureBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            toLock(hs_id);
                                        }
                                    });
                                    certDialog.show();


                                    return;
                                }
                                DialogUtils.showMyDialog(getActivity(), "提示", "您已经提交过,如果还未审核请联系筹备组第一人!", "确定", "", null);
                                return;
                            }


                            // Member level 0 reaches the same dialog as the branches above.
                            certDialog = new Dialog(getActivity(), R.style.alert_dialog);
                            LayoutInflater inflaterCert = LayoutInflater.from(getActivity());
                            View layoutCert = inflaterCert.inflate(R.layout.dialog_cert_layout, null);
                            certDialog.setContentView(layoutCert);
                            TextView ttTv = (TextView) layoutCert.findViewById(R.id.tv_room);
                            TextView tv_village_name = (TextView) layoutCert.findViewById(R.id.tv_village_name);

                            Button sureBtn = (Button) layoutCert.findViewById(R.id.sure);
                            Button cancleBtn = (Button) layoutCert.findViewById(R.id.cancle);
                            tv_village_name.setText(village_title);
                            ttTv.setText(hs_isuenumber + hs_building + "号楼-" + hs_unit + "单元-" + hs_no + "房间");
                            cancleBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    certDialog.dismiss();
                                }
                            });
                            sureBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    toLock(hs_id);
                                }
                            });

                            certDialog.show();
                        }

                        // Leaves the listener once the dialog or message is shown.
                        return;

                    // Family joining; the certification count is checked first.
                    case R.id.hs_home_tv:
                        //申请家人加入
                        if (hs_tonum != 1) {
                            // Family joining needs exactly one certification on the house, so both
                            // 0 and 2 stop here.
                            DialogUtils.showMyDialog(getActivity(), "提示", "请先认证产权人！", "确定", "", null);
                            return;
                        }


                        // Same level split as above, but confirming opens the add-member form
                        // directly with hs_type "1" instead of running the certification check.
                        if ("2".equals(level)) {


                            if (Integer.parseInt(queryLevel.getYememberlevel()) > 0) {
                                DialogUtils.showMyDialog(getActivity(), "提示", "您已经提交过,如果还未审核请联系业委会主任!", "确定", "", null);
                                return;
                            }

                            certDialog = new Dialog(getActivity(), R.style.alert_dialog);
                            LayoutInflater inflaterCert = LayoutInflater.from(getActivity());
                            View layoutCert = inflaterCert.inflate(R.layout.dialog_cert_layout, null);
                            certDialog.setContentView(layoutCert);
                            TextView ttTv = (TextView) layoutCert.findViewById(R.id.tv_room);
                            TextView tv_village_name = (TextView) layoutCert.findViewById(R.id.tv_village_name);

                            Button sureBtn = (Button) layoutCert.findViewById(R.id.sure);
                            Button cancleBtn = (Button) layoutCert.findViewById(R.id.cancle);
                            tv_village_name.setText(village_title);
                            ttTv.setText(hs_isuenumber + hs_building + "号楼-" + hs_unit + "单元-" + hs_no + "房间");
                            cancleBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    certDialog.dismiss();
                                }
                            });
                            sureBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Dismissed before the form opens so it is not left showing
                                    // behind it.
                                    certDialog.dismiss();
                                    Intent intent = new Intent(getActivity(), AddYeweihuiOaMemberActivity.class);
                                    intent.putExtra("hs_id", hs_id);
                                    intent.putExtra("hs_isuenumber", hs_isuenumber);
                                    intent.putExtra("hs_building", hs_building);
                                    intent.putExtra("hs_unit", hs_unit);
                                    intent.putExtra("hs_no", hs_no);
                                    intent.putExtra("hs_area", hs_area);
                                    intent.putExtra("village_id", village_id);
                                    intent.putExtra("village_title", village_title);
                                    intent.putExtra("vm_id", vm_id);
                                    // hs_type "1" marks a family join, while lockData sends "0"
                                    // for an owner certification.
                                    intent.putExtra("hs_type", "1");
                                    intent.putExtra("title", "家人加入");
                                    startActivity(intent);
                                }
                            });

                            certDialog.show();

                            return;
                        } else {
                            // Any member level above 0 stops with the preparation-group contact
                            // message.
                            if (Integer.parseInt(queryLevel.getYememberlevel()) > 0) {
                                DialogUtils.showMyDialog(getActivity(), "提示", "您已经提交过,如果还未审核请联系筹备组第一人!", "确定", "", null);
                                return;

                            }
                            certDialog = new Dialog(getActivity(), R.style.alert_dialog);
                            LayoutInflater inflaterCert = LayoutInflater.from(getActivity());
                            View layoutCert = inflaterCert.inflate(R.layout.dialog_cert_layout, null);
                            certDialog.setContentView(layoutCert);
                            TextView ttTv = (TextView) layoutCert.findViewById(R.id.tv_room);
                            TextView tv_village_name = (TextView) layoutCert.findViewById(R.id.tv_village_name);

                            Button sureBtn = (Button) layoutCert.findViewById(R.id.sure);
                            Button cancleBtn = (Button) layoutCert.findViewById(R.id.cancle);
                            tv_village_name.setText(village_title);

                            ttTv.setText(hs_isuenumber + hs_building + "号楼-" + hs_unit + "单元-" + hs_no + "房间");
                            cancleBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    certDialog.dismiss();
                                }
                            });
                            sureBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    certDialog.dismiss();
                                    // Same extras as the office branch, sent to
                                    // AddYeweihuiMemberActivity instead.
                                    Intent intent = new Intent(getActivity(), AddYeweihuiMemberActivity.class);
                                    intent.putExtra("hs_id", hs_id);
                                    intent.putExtra("hs_isuenumber", hs_isuenumber);
                                    intent.putExtra("hs_building", hs_building);
                                    intent.putExtra("hs_unit", hs_unit);
                                    intent.putExtra("hs_no", hs_no);
                                    intent.putExtra("hs_area", hs_area);
                                    intent.putExtra("village_id", village_id);
                                    intent.putExtra("village_title", village_title);
                                    intent.putExtra("vm_id", vm_id);
                                    intent.putExtra("hs_type", "1");
                                    intent.putExtra("title", "家人加入");
                                    startActivity(intent);
                                }
                            });

                            certDialog.show();
                            return;

                        }

                    // Opens a form to report a wrong house number, showing the certified owner's
                    // phone when the tag had one.
                    case R.id.hs_errors_btn:
                        //房号错误
                        errorsDialog = new Dialog(getActivity(), R.style.alert_dialog);
                        // The layout is inflated with no parent, so the dialog applies its own
                        // sizing.
                        LayoutInflater errorsInflater = LayoutInflater.from(getActivity());
                        View layoutErrors = errorsInflater.inflate(R.layout.errors_dialog_box_layout, null);
                        //关闭对话框
                        ImageView closeImgbtn = (ImageView) layoutErrors.findViewById(R.id.closeBtn);
                        closeImgbtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                errorsDialog.dismiss();
                            }
                        });
                        TextView telTv = (TextView) layoutErrors.findViewById(R.id.tel);
                        // The phone line shows only when vm_tel has text.
                        if (!TextUtils.isEmpty(vm_tel)) {
                            telTv.setVisibility(View.VISIBLE);
                            telTv.setText("已认证业主手机:" + vm_tel);
                        } else {
                            telTv.setVisibility(View.GONE);
                        }
                        errorsDialog.setContentView(layoutErrors);
                        // Kept in a field so that the OK listener reads the text at tap time.
                        contentEt = layoutErrors.findViewById(R.id.content_tv);
                        Button okBtn = (Button) layoutErrors.findViewById(R.id.ok_btn);
                        okBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hse_content_string = contentEt.getText().toString();
                                // Empty text stops with a prompt and keeps the form open.
                                if (TextUtils.isEmpty(hse_content_string)) {
                                    DialogUtils.showMyDialog(getActivity(), "提示", "请输入内容!", "确定", "", null);
                                    return;
                                }

                                // Sends the report and closes the form at once; mHandleHse shows
                                // the success toast and dismisses again when the reply is good.
                                houseErrorsRequest(hs_id, hse_content_string);
                                errorsDialog.dismiss();
                            }
                        });


                        errorsDialog.show();

                        // Ends the listener after the error form is shown.
                        return;
                }

            }
        });
    }


    /**
     * Asks Houseresources/isCertification whether the house can be certified; the reply reaches
     * lockData through mHandleLock.
     */
    private void toLock(String houseId) {
        String url = AppHttpOpenUrl.getUrl("Houseresources/isCertification");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("hs_id", houseId);
        hashMap.put("token", token);
        hashMap = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.doThead(mHandleLock, url, hashMap);
    }

    //房源认证结果，成功后按级别进入对应的认证页面
    private void lockData(String responseString) {
        // Handles the certification reply: a good status closes the dialog and opens the
        // add-member form for an owner certification, and any other status shows the server's msg.
        JSONObject object = JSON.parseObject(responseString);
        String msg = object.getString("msg");
        if ("0".equals(object.getString("status"))) {
            certDialog.dismiss();
            // Level "2" opens the office form AddYeweihuiOaMemberActivity, and any other level
            // opens AddYeweihuiMemberActivity with the same extras.
            if ("2".equals(level)) {
                Intent intent = new Intent(getActivity(), AddYeweihuiOaMemberActivity.class);
                intent.putExtra("hs_id", hs_id);
                intent.putExtra("hs_isuenumber", hs_isuenumber);
                intent.putExtra("hs_building", hs_building);
                intent.putExtra("hs_unit", hs_unit);
                intent.putExtra("hs_no", hs_no);
                intent.putExtra("hs_area", hs_area);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                // hs_type "0" tells the form this is an owner certification, not a family join.
                intent.putExtra("hs_type", "0");
                intent.putExtra("title", "房源认证");
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), AddYeweihuiMemberActivity.class);
                intent.putExtra("hs_id", hs_id);
                intent.putExtra("hs_isuenumber", hs_isuenumber);
                intent.putExtra("hs_building", hs_building);
                intent.putExtra("hs_unit", hs_unit);
                intent.putExtra("hs_no", hs_no);
                intent.putExtra("hs_area", hs_area);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                intent.putExtra("hs_type", "0");
                intent.putExtra("title", "房源认证");
                startActivity(intent);
            }
        } else {
            RxToast.showToast(msg);
        }
    }

    /**
     * Called when the hosting activity shows or hides this fragment; only showing it, with a token
     * and no request in flight, reloads the home data.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
//        根据标记选择刷新
        if (!hidden) {
            if (!TextUtils.isEmpty(token)) {
                // Picks up a default village changed while the fragment was hidden.
                village_id = SharedPreferences.getInstance().getString("default_village_id", "");

                if (!doSubmit) {
                    clickTopTitle = false;
                    getThead();
                }
            }
        }
    }

    /**
     * Reloads on resume while doRefresh2 is true and no request is out, then sets doRefresh2 back
     * to true, so a false set before a resume skips only that one reload.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Without a token the stored village is not re-read here, but getThead reads it again
        // itself.
        if (!TextUtils.isEmpty(token)) {
            village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        }

        if (!doSubmit && AppYeweihuiStatus.doRefresh2) {
            clickTopTitle = false;
            getThead();
        }
        AppYeweihuiStatus.doRefresh2 = true;
    }

    /**
     * Builds the ad banner views from adString: one Picasso image per list entry, or a single
     * placeholder page when the string is empty, the count is 0, the list is empty or parsing
     * throws.
     */
    private void adInit() {
        // 将BannerData中的图片资源转换为List<View>类型
        List<View> views = new ArrayList<>();
        if (!TextUtils.isEmpty(adString)) {
            try {
                JSONObject objItem = JSON.parseObject(adString);

                // count arrives as text and is parsed, so a non-numeric value falls into the catch
                // and shows the placeholder.
                int count = Integer.parseInt(objItem.getString("count"));
                if (count > 0) {
                    // Kept in the field so banner clicks can look entries up by position.
                    arrayAdList = objItem.getJSONArray("list");
                    for (int j = 0; j < arrayAdList.size(); j++) {
                        JSONObject objImg = arrayAdList.getJSONObject(j);
                        ImageView iv = new ImageView(getActivity());
                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        // Each image loads asynchronously into its view, with no_pic shown while
                        // loading and on error.
                        Picasso.with(getActivity()).load(objImg.getString("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(iv);
                        views.add(iv);
                    }
                    // A positive count with an empty list still gets one placeholder page.
                    if (arrayAdList.size() == 0) {
                        views.add(UtilTools.getPageView(R.mipmap.no_pic, getActivity()));
                    }
                } else {
                    views.add(UtilTools.getPageView(R.mipmap.no_pic, getActivity()));
                }
            } catch (Exception e) {
                views.add(UtilTools.getPageView(R.mipmap.no_pic, getActivity()));
            }
        } else {
            views.add(UtilTools.getPageView(R.mipmap.no_pic, getActivity()));
        }
        // Replaces whatever pages the banner showed before.
        bannerAd.setData(views);

        // The delegate is set again on every call, replacing the previous one.
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                if (arrayAdList == null) {
                    return;
                }
                // Views were added one per list entry, so banner position n is entry n of
                // arrayAdList.
                JSONObject objImg = arrayAdList.getJSONObject(position);
                // Only a non-empty address other than "#" opens a page; other entries ignore the
                // tap.
                if (objImg.getString("ad_url") != null && !TextUtils.isEmpty(objImg.getString("ad_url")) && !"#".equals(objImg.getString("ad_url"))) {
                    // ClickCheck.clickFast is a shared flag against repeated taps; once set here
                    // it stays set until other code clears it, such as the catch in doOpenIntent.
                    if (ClickCheck.clickFast) {
                        return;
                    }
                    ClickCheck.clickFast = true;
                    Intent intent;
                    String url = objImg.getString("ad_url");
                    intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("title", "详情");
                    intent.putExtra("url", url);
                    // The ad's content and title travel with the address as extras.
                    intent.putExtra("ad_content", objImg.getString("ad_content"));
                    intent.putExtra("ad_title", objImg.getString("ad_title"));
                    startActivity(intent);
                }
            }
        });
//        修改高宽比
        Utils.bgaBannerChange(bannerAd, getActivity(), 768, 384);
    }

    /**
     * Shows two bundled images in the honour banner, auto-playing every 3000 ms, and sizes the
     * banner to a 9:1 ratio of the width left beside tv_biaoshi.
     */
    private void adHonorInit() {

        int[] banner = new int[]{
                R.mipmap.biaoshi_banner1,
                R.mipmap.biaoshi_banner2};
        // 将BannerData中的图片资源转换为List<View>类型
        List<View> views = new ArrayList<>();
        try {
            for (int i = 0; i < banner.length; i++) {
                ImageView iv = new ImageView(getActivity());
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                Picasso.with(getActivity()).load(banner[i]).into(iv);
                views.add(iv);
            }
        } catch (Exception e) {
            // A failure while building the image views shows a placeholder page instead.
            views.add(UtilTools.getPageView(R.mipmap.no_pic, getActivity()));
        }
        bannerAdBiaoshi.setData(views);
        bannerAdBiaoshi.setAutoPlayAble(true);
        bannerAdBiaoshi.setAutoPlayInterval(3000);

        // The width is the screen minus tv_biaoshi and 20 dp. For example, a 1080 px screen, a 200
        // px label and 20 dp as 60 px give 820, so the height passed is 820 / 9 = 91.
        int width = DensityUtils.getScreenWidth(getActivity()) - tv_biaoshi.getWidth() - DensityUtils.dp2px(getActivity(), 20.0F);
        Utils.bgaBannerChange(bannerAdBiaoshi, getActivity(), width, width / 9);
    }

    /**
     * Sets up pull-to-refresh and labels the two discussion buttons; load-more is declined.
     */
    private void initView() {

        //刷新
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(getActivity(), true, true);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // A pull reloads both the followed list and the home data; mHandle ends the
                // refresh animation.
                getPaytoThead();
                getThead();
            }

            // Returning false tells BGARefreshLayout there is nothing more to load.
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                //无加载状态
                return false;
            }
        });

        //普通议事
        currentInputBtn.setButton_title("普通议事");
        currentInputBtn.setBottom_title("普通议事投票");
        currentInputBtn.setLeft_ico(R.mipmap.main_yishi11);
        currentInputBtn.setBackgroundResource(R.drawable.roundbtn_main_yishi1);

        //重大议事
        currentPastBtn.setButton_title("重大议事");
        currentPastBtn.setBottom_title("重要议事投票");
        currentPastBtn.setLeft_ico(R.mipmap.main_yishi12);
        currentPastBtn.setBackgroundResource(R.drawable.roundbtn_main_yishi2);

    }

    /**
     * Builds the feature menu from the bundled view_s.json and routes taps by each item's tag.
     * Most codes store a target in selectIntent and run getCheckThread, "1" and "5" set
     * varObj.btnKnowledge and run getCheckMainThread, and "7" goes to the justice lookup.
     */
    private void main_menu() {

        List<Map<String, String>> dataMain = new ArrayList<>();
        ParentBusiness.context = getActivity();
        // Reads result.menu from the asset file; a missing file or key throws here during
        // onActivityCreated.
        dataMain = ParentBusiness.dataMakeJsonToList(JSON.parseObject(UtilTools.getAssetsFile(getActivity(), "view_s.json")).getJSONObject("result").getString("menu"));
        menuAdapter = new MenuAdapter(getActivity(), dataMain, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                String tag = (String) view.getTag();
                // Items with an empty tag do nothing, and so do tags not listed below.
                if (!TextUtils.isEmpty(tag)) {
                    switch (tag) {
                        // Owner-role entries stop with a follow prompt when village_id is "0"; an
                        // empty id passes that check, and getCheckThread then returns without a
                        // request.
                        case "2":
//                          报事报修
                            if ("0".equals(village_id)) {
                                RxToast.showToast("请关注本小区!");
                                return;
                            }
                            // Owner-role target whose first part doOpenIntent resolves once
                            // doCheckPower's checks pass.
                            selectIntent = ".view.activity.Villagerepair.VillagerepairTagActivity|业主|.view.activity.Villagerepair.VillagerepairTagActivity";
                            dialogLoading.show();
                            getCheckThread();
                            break;
                        case "3":
                            if ("0".equals(village_id)) {
                                RxToast.showToast("请关注本小区!");
                                return;
                            }
                            selectIntent = ".view.activity.Streetservice.StreetserviceActivity|业主|.view.activity.Streetservice.StreetserviceActivity";
                            dialogLoading.show();
                            getCheckThread();
                            break;
                        case "4":
//                      邻里服务
                            if ("0".equals(village_id)) {
                                RxToast.showToast("请关注本小区!");
                                return;
                            }
                            selectIntent = ".view.activity.neighborhood.NeighborhoodTagHomeActivity|业主|.view.activity.neighborhood.NeighborhoodTagHomeActivity";
                            dialogLoading.show();
                            getCheckThread();
                            break;
                        // Tag "5" maps to checkDataMain case 7, and tag "1" below maps to case 4.
                        case "5":
                            varObj.btnKnowledge = 7;
                            dialogLoading.show();
                            getCheckMainThread();
                            break;
                        case "6":
//                          智慧物业
                            if ("0".equals(village_id)) {
                                RxToast.showToast("请关注本小区!");
                                return;
                            }
                            // The property entry uses the 物业 role, so doCheckPower applies its
                            // property rules; unlike the owner entries, it does not show the
                            // loading dialog first.
                            selectIntent = ".view.activity.propery.ProperyServiceHomePageActivity|物业|.view.activity.propery.ProperyServiceHomePageCopyActivity";
                            getCheckThread();
                            break;

                        case "7":
//                          在线法律
                            if ("0".equals(village_id)) {
                                RxToast.showToast("请关注本小区!");
                                return;
                            }
                            // The justice entry skips the level check and asks for law firms
                            // directly.
                            getJusticeThread();
                            break;
                        case "8":
//                          基层党建
                            if ("0".equals(village_id)) {
                                RxToast.showToast("请关注本小区!");
                                return;
                            }
                            selectIntent = ".view.activity.party.PartyIndexActivity|业主|.view.activity.party.PartyIndexActivity";
                            getCheckThread();
                            break;
                        case "1":
                            varObj.btnKnowledge = 4;
                            dialogLoading.show();
                            getCheckMainThread();
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        menuStreet.setAdapter(menuAdapter);
        // Four equal columns, each a quarter of the app width.
        menuStreet.setColumnWidth(Utils.widthApp(getActivity()) / 4);
        menuStreet.setNumColumns(4);

    }

    /**
     * Requests page 1 of the law firms for this village; mainLayoutLegel routes on the reply.
     */
    private void getJusticeThread() {
        String url = AppHttpOpenUrl.getUrl("Justice/index");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("village_id", village_id);
        hashMap.put("token",token);
        hashMap.put("p","1");
        hashMap = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.doThead(handlerJustice, url, hashMap);
    }


    //律师事务所查询结果：253 城市进入本小区律师事务所，其他城市进入律师事务所列表
    private void mainLayoutLegel(String responnseString) {
        // An empty response does nothing at all, and a null parse result shows the not-opened
        // toast.
        if (!TextUtils.isEmpty(responnseString)) {

            JSONObject object = JSON.parseObject(responnseString);
            if (object == null) {
                RxToast.showToast("本小区暂未开通律师事务所");
            } else {
                if ("0".equals(object.getString("status"))) {
                    String result=object.getString("result");
                    // A result of "[]" or empty text counts as no firms.
                    if (!TextUtils.isEmpty(result)&& !"[]".equals(result)) {
                             JSONObject result_ = JSON.parseObject(result);
                        if (result_  == null) {
                            if ("253".equals(city_id)) {
                                RxToast.showToast("本小区暂未开通律师事务所！");
                            } else {
                                Intent intent = new Intent(getActivity(), JusticeAllActivity.class);
                                intent.putExtra("village_id", village_id);
                                intent.putExtra("flag", "首页");
                                startActivity(intent);
                            }
                        } else {
                                // Reads the list under result.list; with at least one entry and
                                // city 253, the first firm's j_id opens its page.
                                dataJusticeList = ParentBusiness.dataMakeJsonToArray(result, "list");
                            if (dataJusticeList.size() > 0) {
                                if ("253".equals(city_id)) {
                                    Intent intent = new Intent(getActivity(), JusticeActivity.class);
                                    intent.putExtra("village_id", village_id);
                                    intent.putExtra("j_id", dataJusticeList.get(0).get("j_id"));
                                    intent.putExtra("gov_id", gov_id);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getActivity(), JusticeAllActivity.class);
                                    intent.putExtra("village_id", village_id);
                                    intent.putExtra("flag", "首页");
                                    startActivity(intent);
                                }
                            } else {
                                if ("253".equals(city_id)) {
                                    RxToast.showToast("本小区暂未开通律师事务所！");
                                } else {
                                    Intent intent = new Intent(getActivity(), JusticeAllActivity.class);
                                    intent.putExtra("village_id", village_id);
                                    intent.putExtra("flag", "首页");
                                    startActivity(intent);
                                }
                            }
                        }
                    } else {
                        if ("253".equals(city_id)) {
                            RxToast.showToast("本小区暂未开通律师事务所！");
                        } else {
                            Intent intent = new Intent(getActivity(), JusticeAllActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("flag", "首页");
                            startActivity(intent);
                        }
                    }
                } else {
                    if ("253".equals(city_id)) {
                        RxToast.showToast("本小区暂未开通律师事务所！");
                    } else {
                        Intent intent = new Intent(getActivity(), JusticeAllActivity.class);
                        intent.putExtra("village_id", village_id);
                        intent.putExtra("flag", "首页");
                        startActivity(intent);
                    }
                }
            }
        }
    }

    //    首页数据获取
    private void getThead() {
        // Re-reads the default village first so that a change made elsewhere is used; with no
        // stored village no request is sent and mHandle does not run.
        village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        if (!TextUtils.isEmpty(village_id)) {
            String url = "/village_id/" + village_id;
            // The path puts the token segment before the village segment, for example
            // "/token/abc/village_id/12".
            url ="/token/"+token+url;
            url = AppHttpOpenUrl.getUrl("Village/viewV4", url);
            Log.v("首页", "url==" + url);
            // The reply goes to mHandle, which ends the refresh and calls getData.
            UtilTools.doThead(mHandle, url);
        }
    }

    /**
     * Asks for page 1 of the rules articles in catalogs "12,29"; handlerGuiyueList picks the page
     * to open.
     */
    private void getThreadGuiyue() {
        String url = AppHttpOpenUrl.getUrl("Articles/indexList");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("village_id", village_id);
        hashMap.put("p", "1");
        hashMap.put("catalog_id", "12,29");
        hashMap.put("token",token);
        hashMap = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.doThead(handlerGuiyueList, url, hashMap);
    }

    /**
     * 进入社区后获取数据，解析获取到的数据，并调用各功能模块的初始化方法
     */
    private void getData(String data) {
        // Applies the home response: it stores the village, caches its location in AppContext,
        // keeps the sections for the layout methods, loads the forum feed, asks for the user's
        // level and redraws the page. Any throw skips the rest, but doSubmit and doRefresh are
        // still cleared after the catch.
        Log.d("flag", "getData: "+data);
        try {
            // A reply without result, village, yeweihui or vo throws NullPointerException below
            // and is caught at the end.
            JSONObject json_obj = JSON.parseObject(data).getJSONObject("result");

                JSONObject jo_vir = json_obj.getJSONObject("village");
                JSONObject jo_yw = json_obj.getJSONObject("yeweihui");
                JSONObject vo_obj = jo_vir.getJSONObject("vo");
                String str_street_gov_title = json_obj.getString("street_gov_title");
                String str_street_gov_id = json_obj.getString("street_gov_id");
                // isGrid came from the preference in onActivityCreated and is not re-read here.
                if ("1".equals(isGrid)) {
                    backBtn.setVisibility(View.INVISIBLE);
                } else {
                    backBtn.setVisibility(View.VISIBLE);
                }
                city_id = vo_obj.getString("city_id");
                //获取当前小区ID和标题
                village_title = vo_obj.getString("village_title");
                // The id from the response replaces the requested one and is written back to the
                // preference below.
                village_id = vo_obj.getString("village_id");

                Log.v("dataquery", "village_id==" + village_id);
                // Marks the loaded village as the default in the drop-down list.
                mainPaytoAdapter.setDefaultId(village_id);
                mainPaytoAdapter.notifyDataSetChanged();
                //缓存小区信息
                VillageMessage villageMessage = new VillageMessage();
                villageMessage.setCity_id(city_id);
                villageMessage.setCity_name(vo_obj.getString("city_title"));
                villageMessage.setProvince_id(vo_obj.getString("province_id"));
                villageMessage.setProvince_name(vo_obj.getString("province_title"));
                villageMessage.setStreet_gov_id(str_street_gov_id);
                villageMessage.setStreet_gov_title(str_street_gov_title);

                // Missing area and committee values are stored as "" rather than null.
                if (!TextUtils.isEmpty(json_obj.getString("area_gov_id"))) {
                    villageMessage.setArea_gov_id(json_obj.getString("area_gov_id"));
                } else {
                    villageMessage.setArea_gov_id("");
                }
                if (!TextUtils.isEmpty(json_obj.getString("area_gov_title"))) {
                    villageMessage.setArea_gov_title(json_obj.getString("area_gov_title"));
                } else {
                    villageMessage.setArea_gov_title("");
                }
                if (!TextUtils.isEmpty(json_obj.getString("Committee_id"))) {
                    villageMessage.setCommittee_id(json_obj.getString("Committee_id"));
                } else {
                    villageMessage.setCommittee_id("");
                }
                if (!TextUtils.isEmpty(json_obj.getString("Committee_title"))) {
                    villageMessage.setCommittee_title(json_obj.getString("Committee_title"));
                } else {
                    villageMessage.setCommittee_title("");
                }

                villageMessage.setVillage_id(village_id);
                villageMessage.setVillage_title(village_title);
                villageMessage.setVillage_address(vo_obj.getString("village_address"));
                // The cached VillageMessage is a new object on each load, holding location ids and
                // titles.
                AppContext.getInstance().setVillagemessage(villageMessage);
                topTitle.setText(vo_obj.getString("village_title"));
                // Storing the id and title keeps the preference in step with what the page shows.
                SharedPreferences.getInstance().putString("default_village_id", village_id);
                SharedPreferences.getInstance().putString("default_village_title", village_title);

                village_pic = vo_obj.getString("village_pic");

                adString = json_obj.getString("ad");
                discussString = json_obj.getString("discuss");
                streetString = json_obj.getString("street");
                villageSueString = json_obj.getString("villagesue");
                properySueString = json_obj.getString("properysue");
                publicInputString = json_obj.getString("publicinput");
                // The village, property and street sections go to indexes 0, 1 and 2, in front of
                // any entries added by earlier loads.
                gonggaoData.add(0, villageSueString);
                gonggaoData.add(1, properySueString);
                gonggaoData.add(2, streetString);

                // Same value as str_street_gov_id above; stored as the gov_id preference further
                // down.
                gov_id = json_obj.getString("street_gov_id");
                say_status = json_obj.getString("say_status");
                // The owners' forum feed shows while the village has it open ("1"). Its pages are
                // built for the village shown, again when another village shows; each page reloads
                // itself when it shows again.
                mainLayout.setVisibility("1".equals(say_status) ? View.VISIBLE : View.GONE);
                // The check relies on SayViewTagFragment.newInstance keeping the village id in its
                // arguments under "village_id"; a new village rebuilds all three pages and the
                // tabs.
                if ("1".equals(say_status) && (myPagerAdapter == null
                        || !village_id.equals(fragments.get(0).getArguments().getString("village_id")))) {
                    initDatas();
                    initViewPager();
                }
                login_score = json_obj.getString("login_score");
                sign_score = json_obj.getString("sign_score");
                // gov_level becomes gov_class, which later checks parse as an integer.
                gov_class = json_obj.getString("gov_level");
                Log.v("dataquery", "gov_id = " + gov_id);

                // Stored unparsed; villageHouseresources parses it during mainLayout.
                houseresourcesString = json_obj.getString("houseresources");

                // A null yeweihui object throws on this line, leaving these fields at their values
                // from the previous load.
                vy_type = jo_yw.getString("vy_type");
                vy_ok = jo_yw.getString("vy_ok");
                level = jo_yw.getString("level");
                yvs_cert_pass = jo_yw.getString("yvs_cert_pass");
            properylevel = jo_yw.getString("properylevel");
            manage = jo_yw.getString("manage");
            memberNum = jo_yw.getString("membernum");
            memberElection = jo_yw.getString("memberelection");
            memberMain = jo_yw.getString("membermain");
            show_housecode = jo_yw.getString("show_housecode");
            vy_housecode = jo_yw.getString("vy_housecode");

            // Starts the level request now. Its reply comes through the Handler's queue and is
            // handled after getData returns, so getDataQuery sees every field set below.
            getQueryThead();

            Log.v("dataquery", "vy_ok = " + vy_ok);
            Log.v("dataquery", "vy_type = " + vy_type);
            Log.v("dataquery", "level = " + level);
            Log.v("dataquery", "properylevel = " + properylevel);
            Log.v("dataquery", "manage = " + manage);



            // Saved for the rules and template buttons, which read the preference rather than the
            // field.
            SharedPreferences.getInstance().putString("gov_id", gov_id);
            //执秘值初始化
            AppContext.getInstance().setManager("-1");
                // The manager flag is reset to "-1" on every load and set to "0" here only when
                // manage is "5"; getDataQuery also sets it for member levels "5" and "7".
                try {
                    if ("5".equals(jo_yw.getString("manage"))) {
                        AppContext.getInstance().setManager("0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            //数据填充
            mainLayout();

            // When both scores are non-zero the same view is shown twice, and the sign values
            // overwrite the login values.
            if (!"0".equals(login_score)) {
                scoreLoadMsgView.setBar_title("业主首次登录");
                scoreLoadMsgView.setTitle_tv(login_score + "积分");
                scoreLoadMsgView.show();
            }
            if (!"0".equals(sign_score)) {
                scoreLoadMsgView.setBar_title("签到成功");
                scoreLoadMsgView.setTitle_tv(sign_score + "积分");
                scoreLoadMsgView.show();
            }
            // Marks on MainActivity's static fields that the home page has loaded.
            MainActivity.MAIN_INDEX = 1;
            MainActivity.MAIN_STATUS = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not parsing threw, so a bad reply does not block later reloads.
        doSubmit = false;
        AppYeweihuiStatus.doRefresh = false;
    }

    /**
     * 讨论列表显示，如果讨论为空则清空内容
     */
    private void discussLayout() {
        // Shows the newest discussion when discuss.count is positive; a missing or non-numeric
        // count throws out of mainLayout into getData's catch.
        JSONObject discussObj = JSON.parseObject(discussString);

        if (Integer.parseInt(discussObj.getString("count")) > 0) {

            ll_current.setVisibility(View.GONE);
            JSONObject vo = discussObj.getJSONObject("vo");

            currentTitle.setText(vo.getString("t_title"));
            // Content longer than 35 characters is cut to 35 plus "...", so a 50-character text
            // shows 38 characters.
            if (vo.getString("t_content").length() > 35) {
                currentContent.setText(vo.getString("t_content").substring(0, 35) + "...");
            } else {
                currentContent.setText(vo.getString("t_content"));
            }
            // Each view carries "t_id|t_type" so that its click can pick the detail screen.
            currentTitle.setTag(vo.getString("t_id") + "|" + vo.getString("t_type"));
            currentContent.setTag(vo.getString("t_id") + "|" + vo.getString("t_type"));
            currentMoreBtn.setTag(vo.getString("t_id") + "|" + vo.getString("t_type"));

            // Listeners are replaced on every load; this one passes toCheckQX before opening the
            // list.
            currentMoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (toCheckQX()) {
                        Intent intent = new Intent(getActivity(), DiscussListActivity.class);
                        intent.putExtra("village_id", village_id);
                        intent.putExtra("village_title", village_title);
                        intent.putExtra("is_last", "1");
                        startActivity(intent);
                    }
                }
            });
            currentTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (toCheckQX()) {
                        // tag 格式：t_id|t_type
                        String[] tPara = view.getTag().toString().split("\\|");
                        // t_type "1" opens SingeOrderActivity, "2" MultipleOrderActivity, "4"
                        // MultipleChoiceActivity, and any other type DiscussConferActivity.
                        if ("1".equals(tPara[1])) {
                            Intent intent = new Intent(getActivity(), SingeOrderActivity.class);
                            intent.putExtra("t_id", tPara[0]);
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        } else if ("2".equals(tPara[1])) {
                            Intent intent = new Intent(getActivity(), MultipleOrderActivity.class);
                            intent.putExtra("t_id", tPara[0]);
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        } else if ("4".equals(tPara[1])) {
                            Intent intent = new Intent(getActivity(), MultipleChoiceActivity.class);
                            intent.putExtra("t_id", tPara[0]);
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), DiscussConferActivity.class);
                            intent.putExtra("t_id", tPara[0]);
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        }

                    }
                }
            });
            currentContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reuses the title's listener, which then reads the title's own tag.
                    currentTitle.callOnClick();
                }
            });
        } else {
            // With no discussion the texts are cleared, and the more button opens the list without
            // toCheckQX.
            currentTitle.setText("");
            currentContent.setText("");
            ll_current.setVisibility(View.GONE);
            currentMoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), DiscussListActivity.class);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("village_title", village_title);
                    intent.putExtra("is_last", "1");
                    startActivity(intent);
                }
            });
        }

    }

    /**
     * 社区投诉建议（有数据最多显示两条）
     */
    private void villageSueLayout() {
        // Shows up to two complaint titles when count is positive; a positive count with an empty
        // list throws at get(0).
        JSONObject villageObj = JSON.parseObject(villageSueString);
        if (Integer.parseInt(villageObj.getString("count")) > 0) {
            List<Map<String, String>> villageList = new ArrayList<Map<String, String>>();
            villageList = ParentBusiness.dataMakeJsonToArray(villageSueString, "list");
            rl_sue.setVisibility(View.VISIBLE);
            String village_suetitle1 = villageList.get(0).get("title");
            tv_suetitle1.setText(village_suetitle1);
            // A single entry clears the second line so that an older title does not remain.
            if (villageList.size() > 1) {
                String village_suetitle2 = villageList.get(1).get("title");
                tv_suetitle2.setText(village_suetitle2);
            } else {
                tv_suetitle2.setText("");
            }
        } else {
            // With no complaints the whole area is hidden and both titles are cleared.
            rl_sue.setVisibility(View.GONE);
            tv_suetitle1.setText("");
            tv_suetitle2.setText("");
        }
    }


    /**
     * 邻里公共投入
     */
    private void publicinputLayout() {
        // Builds a ViewPubliciputListAdapter from the public input list; its click handler reads
        // "id|type" from the tapped view and opens the matching detail screen.
        JSONObject publicInputObj = JSON.parseObject(publicInputString);
        if (Integer.parseInt(publicInputObj.getString("count")) > 0) {
            List<Map<String, String>> publicInputList = new ArrayList<Map<String, String>>();
            publicInputList = ParentBusiness.dataMakeJsonToArray(publicInputString, "list");
            new ViewPubliciputListAdapter(getActivity(), publicInputList, new ViewBtnClickInterface() {
                @Override
                public void clickResult(View view) {
                    if (toCheckQX()) {
                        String[] pItem = view.getTag().toString().split("\\|");
                        // Type "Neighborspecialty" sends the id as np_id, "Neighborauction" as
                        // na_id and "Neighborunuseitems" as nui_id; other types do nothing.
                        switch (pItem[1]) {
                            case "Neighborspecialty": {
                                //邻里特产
                                String id = pItem[0];
                                Intent intent = new Intent(getActivity(), NeighborhoodSpecialtyDetailActivity.class);
                                intent.putExtra("village_id", village_id);
                                intent.putExtra("village_title", village_title);
                                intent.putExtra("np_id", id);
                                startActivity(intent);
                            }
                            break;
                            case "Neighborauction": {
                                //邻里拍卖
                                String id = pItem[0];
                                Intent intent = new Intent(getActivity(), NeighborhoodAuctionHomeDetailActivity.class);
                                intent.putExtra("village_id", village_id);
                                intent.putExtra("village_title", village_title);
                                intent.putExtra("na_id", id);
                                startActivity(intent);
                            }
                            break;
                            case "Neighborunuseitems": {
                                //邻里闲置物品
                                String id = pItem[0];
                                Intent intent = new Intent(getActivity(), NeighborhoodUnusedDetailActivity.class);
                                intent.putExtra("village_id", village_id);
                                intent.putExtra("village_title", village_title);
                                intent.putExtra("nui_id", id);
                                startActivity(intent);
                            }
                        }
                    }
                }
            });

        }
    }

    /**
     * 显示banner、荣誉榜、讨论、社区投诉、房源
     */
    private void mainLayout() {
        //主页面初始化   banner
        adInit();
        //荣誉榜滚动消息
        adHonorInit();
        //讨论列表显示
        discussLayout();
        //社区投诉
        villageSueLayout();
        // Runs last, after the banners, the discussion and the complaints; a throw in
        // discussLayout or villageSueLayout skips it.
        villageHouseresources();
    }//是否是网格员  1是 0 不是

    /**
     * Applies the home and level data to the committee area. It sets house list and centre
     * visibility, the member counts, the status message and its click, and the listeners for the
     * committee, review, search and more buttons. It runs after getDataQuery has filled
     * queryLevel.
     */
    private void changeViewQuanxian() {

        //判断是不是业委会办公，如果是就显示房源
        if ("1".equals(vy_type)) {
            // vy_ok below is applied after this, so vy_ok alone decides the final visibility; for
            // example, vy_type "1" with vy_ok "0" ends GONE.
            houseresourcesLayout.setVisibility(View.VISIBLE);
        } else {
            houseresourcesLayout.setVisibility(View.GONE);
        }
        // The centre block shows only for level "1" or "2".
        if ("1".equals(level) || "2".equals(level)) {
            centerLayout.setVisibility(View.VISIBLE);
        } else {
            centerLayout.setVisibility(View.GONE);
        }

        if ("1".equals(vy_ok)) {
            //房源列表（只允许隐藏业委会办公未通过时的，不能影响业委会已经通过的时候）
            houseresourcesLayout.setVisibility(View.VISIBLE);

        } else {
            //房源列表（只允许隐藏业委会办公未通过时的，不能影响业委会已经通过的时候）
            houseresourcesLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(memberNum)) {
            if (memberNum.contains("/")) {
                // For example "12/30" shows "(30)"; a value ending in "/", such as "12/", splits
                // into one part, and index 1 throws.
                String[] memberString = memberNum.split("/");
                tv_add_inum.setText("(" + memberString[1] + ")");
            } else {
                tv_add_inum.setText("(" + memberNum + ")");
            }
        } else {
            tv_add_inum.setText("( 0 )");
        }
        // The label under the count is fixed text.
        tv_add_inum_desc.setText("加入业主");


        // ye "2" shows the main member count and ye "1" the candidate count; any other value shows
        // 0 and leaves the name label as it was.
        if ("2".equals(queryLevel.getYe())) {
            tv_ywh_num.setText("(" + memberMain + ")");
            tv_ywh_name.setText("业委会成员");
        } else if ("1".equals(queryLevel.getYe())) {
            tv_ywh_num.setText("(" + memberElection + ")");
            tv_ywh_name.setText("竞选人数");
        } else {
            tv_ywh_num.setText("(" + 0 + ")");
        }

        // These listeners are set again on every call, and the last one set wins.
        yeweihui_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                yeweihui_btnClick();

            }
        });
        shenhe_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shenhe_btnClick();
            }
        });


        // Opens the same list as hhMore with the same extras and the search fields, passing the
        // user's level under the key "ye".
        sBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The texts are read at tap time, and empty fields are sent as empty strings.
                String area_value = buildingEt.getText().toString();//栋楼
                String uint_value = unitEt.getText().toString();//单元
                String number_value = noEt.getText().toString();//号
                String id_number = isuenumberEt.getText().toString();//产权证编号

                //跳转到房源列表
                Intent intent = new Intent(getActivity(), HouseresourcesActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("title","房源列表");
                // Passes level from the yeweihui object under the key "ye", and the member level
                // from queryLevel.
                intent.putExtra("ye", level);
                intent.putExtra("memberlevel", queryLevel.getYememberlevel());
                intent.putExtra("hs_building", area_value);
                intent.putExtra("hs_unit", uint_value);
                intent.putExtra("hs_no", number_value);
                intent.putExtra("hs_isuenumber", id_number);

                startActivity(intent);


            }
        });
        hhMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //房源列表
                Intent intent = new Intent(getActivity(), HouseresourcesActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("ye", level);
                intent.putExtra("title","房源列表");
                intent.putExtra("memberlevel", queryLevel.getYememberlevel());
                startActivity(intent);
            }
        });



        // Picks the status message by member level; a null level throws NullPointerException from
        // the switch, which getDataQuery catches.
        switch (queryLevel.getYememberlevel()) {
            case "0":
                // Member level "0" with ye "0" means no committee yet, and the message's click
                // leads to checkDataMain case 7.
                if ("0".equals(queryLevel.getYe())) {
                    msgContentTv.setText("您小区还未开通业委会办公!");
                    msgContentTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            varObj.btnKnowledge = 7;
                            dialogLoading.show();
                            getCheckMainThread();
                        }
                    });
                } else {
                    msgContentTv.setText("您未加入业委会认证业主");

                    // Staff with a government level above 0 get a message whose click leads to
                    // case 1, and the method returns before the vy_ok text and the final listener
                    // below.
                    if(Integer.parseInt(gov_class)>0){ //大于0 就表示是居委会或者街道
                        // Classes 3 and 2 change the text; other positive classes keep the generic
                        // text but still return.
                        if(Integer.parseInt(gov_class)==3){
                            msgContentTv.setText("您是街道办人员可以查看信息!");
                        }else if(Integer.parseInt(gov_class)==2){
                            if("1".equals(isGrid)){
                                msgContentTv.setText("您是居委会网格员可以查看信息!");
                            }else{
                                msgContentTv.setText("您是居委会人员可以查看信息!");
                            }
                        }


                        msgContentTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                varObj.btnKnowledge = 1;
                                dialogLoading.show();
                                getCheckMainThread();
                            }
                        });

                        return;
                    }

                    //判断是否是物业人员
                    if("1".equals(queryLevel.getP())){
                        // Property staff with plevel above 1 get their own text, which the manage
                        // checks below may replace.
                        if(Integer.parseInt(queryLevel.getPlevel())>1){
                            msgContentTv.setText("您是物业人员可以查看信息!");
                        }
                    }

                    // manage "6" and "7" route the click to case 1 and return early.
                    if("6".equals(manage)){
                        msgContentTv.setText("您好,您是本小区业主物业人员!");
                        msgContentTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                varObj.btnKnowledge = 1;
                                dialogLoading.show();
                                getCheckMainThread();
                            }
                        });
                        return;
                    }else if("7".equals(manage)){
                        msgContentTv.setText("您好,您是本小区业主物业高级管理人员!");
                        msgContentTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                varObj.btnKnowledge = 1;
                                dialogLoading.show();
                                getCheckMainThread();
                            }
                        });
                        return;
                    }else{

                        // Any other user gets a click that routes to case 7.
                        msgContentTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                varObj.btnKnowledge = 7;
                                dialogLoading.show();
                                getCheckMainThread();
                            }
                        });
                    }
                }
                break;
            // Member level "1" means the review is pending; the text depends on level, and other
            // levels keep the previous text.
            case "1":
                if ("1".equals(level)) {
                    msgContentTv.setText("您加入业委会身份还未审核,请联系筹备组第一人审核身份!");
                } else if ("2".equals(level)) {
                    msgContentTv.setText("您加入业委会身份还未审核,请联系业委会主任审核身份!");
                }

                break;
            case "2":
                msgContentTv.setText("您好,您是本小区业主,请使用!");
                break;
            case "3":
                msgContentTv.setText("您好,您是本小区业主家人,请使用!");
                break;
            case "4":
                msgContentTv.setText("您好,您是本小区业主筹备组成员之一!");
                break;
            case "5":
                msgContentTv.setText("您好,您是本小区业主筹备组成员第一人,有审核业主权限!");
                break;
            case "6":
                msgContentTv.setText("好,您是本小区业主,是业委会主要成员之一");
                break;
            case "7":
                msgContentTv.setText("您好,您是本小区业主,是业委会主要成员之一有高级管理办公权限!");
                break;
            default:
                break;
        }

        // While vy_ok is "0", the text depends on level and on whether a house code file is
        // expected, replacing the text set above; levels other than 1 and 2 keep it.
        if ("0".equals(vy_ok)) {
            if ("1".equals(show_housecode)) {
                // level is parsed as an integer here, so a non-numeric level throws.
                if (Integer.parseInt(level) == 1) {
                    msgContentTv.setText("小区业委会已经创建未开通,请到电脑端上传房源文件!");
                }

                if (Integer.parseInt(level) == 2) {
                    msgContentTv.setText("业委会办公已经提交申请,请到电脑端上传房源文件!");
                }
            } else {
                if (Integer.parseInt(level) == 1) {
                    msgContentTv.setText("小区业委会已经创建未开通,请等待审核!");
                }

                if (Integer.parseInt(level) == 2) {
                    msgContentTv.setText("业委会办公已经提交申请,请等待审核!");
                }
            }

        }

        // Paths that reach the end get this listener, which opens the house code screen only while
        // vy_ok is "0" and show_housecode is "1"; otherwise the tap does nothing.
        msgContentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ("0".equals(vy_ok)) {
                    if ("1".equals(show_housecode)) {
                        Intent intent = new Intent(getActivity(), HourseCodeActivity.class);
                        intent.putExtra("code", vy_housecode);
                        startActivity(intent);
                    }
                }
            }
        });

    }


    /**
     * 业委会办公按钮
     */
    private void yeweihui_btnClick() {
        // Routes the committee button by queryLevel.ye. "0" offers creating or applying, "1"
        // covers certification, review and voting, "2" opens approved members, "3" disabled, "4"
        // house code or review, and anything else an unknown-state page.
        if ("0".equals(queryLevel.getYe())) {
            showMessageBox();
        } else if ("1".equals(queryLevel.getYe())) {
            // Member levels "0" and "8" go to certification through CheckUtils.toCheck.
            if ("0".equals(queryLevel.getYememberlevel()) || "8".equals(queryLevel.getYememberlevel())) {

                CheckUtils.toCheck(getActivity(), village_id, village_title, queryLevel.getYe(), queryLevel.getYememberlevel(), queryLevel.getVy_type());

            } else if ("1".equals(queryLevel.getYememberlevel())) {
                Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                intent.putExtra("msg", "请等待审核");
                intent.putExtra("village_id", village_id);
                startActivity(intent);
            } else if (!"0".equals(memberElection)
                    && !TextUtils.isEmpty(memberElection)) {
                // When candidates are present, meaning memberElection is neither "0" nor empty,
                // voting needs yvs_cert_pass "1".
                if ("1".equals(yvs_cert_pass)) {
                    Intent intent = new Intent(getActivity(), VoteMemberActivity.class);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("village_title", village_title);
                    startActivity(intent);
                } else {
                    RxToast.showToast("业主认证数未达标，暂不能投票");
                }
            } else {
                // With no candidates yet, voting has not opened.
                RxToast.showToast("投票暂未开启");
            }
        } else if ("2".equals(queryLevel.getYe())) {

            // Under ye "2" only level "0" certifies; every level other than "1" opens the approved
            // member list.
            if ("0".equals(queryLevel.getYememberlevel())) {
                CheckUtils.toCheck(getActivity(), village_id, village_title, queryLevel.getYe(), queryLevel.getYememberlevel(), queryLevel.getVy_type());
            } else if ("1".equals(queryLevel.getYememberlevel())) {
                Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                intent.putExtra("msg", "请等待审核");
                intent.putExtra("village_id", village_id);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), YeweihuiOaOkMemberActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                startActivity(intent);
            }
        } else if ("3".equals(queryLevel.getYe())) {
            Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
            intent.putExtra("msg", "已经被禁用");
            intent.putExtra("village_id", village_id);
            startActivity(intent);
        } else if ("4".equals(queryLevel.getYe())) {
            // ye "4" shows the house code while one is expected, and the committee review screen
            // otherwise.
            if ("1".equals(show_housecode)) {
                Intent intent = new Intent(getActivity(), HourseCodeActivity.class);
                intent.putExtra("code", vy_housecode);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), ShenheYeweihuiActivity.class);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
            intent.putExtra("msg", "未知状态");
            intent.putExtra("village_id", village_id);
            startActivity(intent);
        }
    }


    /**
     * 业委会审核的按钮
     */
    private void shenhe_btnClick() {
        // Same routing as yeweihui_btnClick for ye "0", "3", "4" and unknown values. For ye "1"
        // and "2", levels "6" and "7" open member management, and "4" and "5" open the member
        // list.
        if ("0".equals(queryLevel.getYe())) {
            showMessageBox();
        } else if ("1".equals(queryLevel.getYe())) {
            // Under ye "1", levels "2", "3" and any other unlisted level do nothing.
            if ("0".equals(queryLevel.getYememberlevel()) || "8".equals(queryLevel.getYememberlevel())) {
                CheckUtils.toCheck(getActivity(), village_id, village_title, queryLevel.getYe(), queryLevel.getYememberlevel(), queryLevel.getVy_type());
            } else if ("1".equals(queryLevel.getYememberlevel())) {
                Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                intent.putExtra("msg", "请等待审核");
                intent.putExtra("village_id", village_id);
                startActivity(intent);
            } else if ("6".equals(queryLevel.getYememberlevel()) || "7".equals(queryLevel.getYememberlevel())) {
                Intent intent = new Intent(getActivity(), YeweihuiOaManageMemberActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                intent.putExtra("yememberlevel", queryLevel.getYememberlevel());
                startActivity(intent);
            } else if ("4".equals(queryLevel.getYememberlevel())
                    || "5".equals(queryLevel.getYememberlevel())) {
                Intent intent = new Intent(getActivity(), MemberActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                intent.putExtra("yememberlevel", queryLevel.getYememberlevel());
                startActivity(intent);
            }


        } else if ("2".equals(queryLevel.getYe())) {

            // Under ye "2", level "8" is not grouped with "0" and does nothing, like "2" and "3".
            if ("0".equals(queryLevel.getYememberlevel())) {
                CheckUtils.toCheck(getActivity(), village_id, village_title, queryLevel.getYe(), queryLevel.getYememberlevel(), queryLevel.getVy_type());
            } else if ("1".equals(queryLevel.getYememberlevel())) {
                Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                intent.putExtra("msg", "请等待审核");
                intent.putExtra("village_id", village_id);
                startActivity(intent);
            } else if ("6".equals(queryLevel.getYememberlevel()) || "7".equals(queryLevel.getYememberlevel())) {
                Intent intent = new Intent(getActivity(), YeweihuiOaManageMemberActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                intent.putExtra("yememberlevel", queryLevel.getYememberlevel());
                startActivity(intent);
            } else if ("4".equals(queryLevel.getYememberlevel())
                    || "5".equals(queryLevel.getYememberlevel())) {
                Intent intent = new Intent(getActivity(), MemberActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                intent.putExtra("yememberlevel", queryLevel.getYememberlevel());
                startActivity(intent);
            }


        } else if ("3".equals(queryLevel.getYe())) {
            Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
            intent.putExtra("msg", "已经被禁用");
            intent.putExtra("village_id", village_id);
            startActivity(intent);
        } else if ("4".equals(queryLevel.getYe())) {
            if ("1".equals(show_housecode)) {
                Intent intent = new Intent(getActivity(), HourseCodeActivity.class);
                intent.putExtra("code", vy_housecode);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), ShenheYeweihuiActivity.class);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
            intent.putExtra("msg", "未知状态");
            intent.putExtra("village_id", village_id);
            startActivity(intent);
        }
    }


    /**
     * Refills the house list from houseresourcesString: empty text leaves the current rows, a
     * positive count replaces them, and a count of 0 clears them.
     */
    private void villageHouseresources() {
        if (TextUtils.isEmpty(houseresourcesString)) {
            return;
        }
        JSONObject jsonData = JSON.parseObject(houseresourcesString);
        List<Map<String, String>> strlist = new ArrayList<Map<String, String>>();
        if (Integer.parseInt(jsonData.getString("count")) > 0) {
            // Cleared before setData so that rows from another village do not stay.
            houseresourcesRecycler.clear();
            strlist = ParentBusiness.dataMakeJsonToArray(houseresourcesString, "list");
            try {
                // A throw from setData is logged and leaves the list cleared.
                houseresourcesRecycler.setData(strlist);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            houseresourcesRecycler.clear();
        }
    }


    /**
     * Shows the no-committee dialog with the village name and two actions: creating or joining the
     * committee, or applying for committee office. A tap outside closes it.
     */
    private void showMessageBox() {

        final Dialog dialog = new Dialog(getActivity(), R.style.alert_dialog);
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.main_dialog, null);
        //初始化视图

        ImageView iv_cancle = (ImageView) root.findViewById(R.id.iv_cancle);
        TextView tv_chuangjian = (TextView) root.findViewById(R.id.tv_chuangjian);
        TextView tv_apply = (TextView) root.findViewById(R.id.tv_apply);
        TextView tv_name = (TextView) root.findViewById(R.id.tv_name);
        CircleImageView iv_pic = (CircleImageView) root.findViewById(R.id.iv_pic);

        dialog.setContentView(root);
        // Tapping outside the dialog dismisses it.
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消

        tv_name.setText(village_title);

        // 设置窗口的大小和位置
        int h11 = (int) (Utils.heightApp(getActivity()) * 0.23f);
        // h11 is 23% of Utils.heightApp; for example 1920 px gives 441, used as the dialog's
        // minimum height.
        iv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_chuangjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), YeweihuiCreateJionActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                getActivity().startActivity(intent);
            }
        });

        tv_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Intent intent = new Intent(getActivity(), ApplyYeweihuiOaActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                startActivity(intent);
            }
        });

        // Applied before the window is sized, so the content keeps at least h11.
        root.setMinimumHeight(h11);

        // 获得window窗口的属性
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        // 设置窗口宽度为屏幕宽度的80%

        int widthAPP = Utils.widthApp(getActivity()); // 宽度
        // 80% of the app width; for example 1080 px gives 864.
        lp.width = (int) (widthAPP * 0.8f); // 宽度
        // The height follows the content, and the dialog is centred.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.CENTER;  // 此处可以设置dialog显示的位置
        window.setAttributes(lp);


        dialog.show();


    }

    /**
     * Sends a wrong-house-number report for this village with the token; mHandleHse handles the
     * reply.
     */
    public void houseErrorsRequest(String hid, String contents) {


        String urlOpe = AppHttpOpenUrl.getUrl("Hserror/update");
        HashMap<String, String> params = new HashMap<>();
        params.put("village_id", village_id);
        params.put("hs_id", hid);
        params.put("hse_content", contents);
        params.put("token", token);
        HashMap<String, String> reorganization = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(mHandleHse, urlOpe, reorganization);

    }


    /**
     * Asks Querylevel/index for the current village; checkDataMain routes on the reply and
     * varObj.btnKnowledge. An empty village returns without sending.
     */
    public void getCheckMainThread() {

        if (TextUtils.isEmpty(village_id)) {
            return;
        }
        String villageEntId = "/village_id/" + village_id;
        String url = AppHttpOpenUrl.getUrl("Querylevel/index", "/token/" + token + villageEntId);
        UtilTools.doThead(mHandleCheckMain, url);
    }

    /**
     * Decides whether the user may start a discussion. It returns true only for ye "1" with member
     * level "5", and for ye "2" with a level other than "0" and "1", in both cases only when
     * gov_class is not above 0 and isGrid is not "1". Every other path returns false, often after
     * opening an explanation screen.
     */
    public boolean toCheckDisscusQX() {
        if ("0".equals(queryLevel.getYe())) {
            // Staff and grid members with ye "0" get false without the dialog.
            if (Integer.parseInt(gov_class) > 0 || "1".equals(isGrid)) {
                return false;
            } else {

                showMessageBox();
            }

            return false;


        } else if ("1".equals(queryLevel.getYe())) {
            if (Integer.parseInt(gov_class) > 0) {
                return false;

            }
            if ("1".equals(isGrid)) {
                return false;

            }
            if ("0".equals(queryLevel.getYememberlevel()) || "8".equals(queryLevel.getYememberlevel())) {

                if ("0".equals(queryLevel.getP())) {

                    CheckUtils.toCheck(getActivity(), village_id, village_title, queryLevel.getYe(), queryLevel.getYememberlevel(), queryLevel.getVy_type());


                } else {
                    // Property staff with plevel above 1 are told they cannot post; others go to
                    // certification.
                    if (Integer.parseInt(queryLevel.getPlevel()) > 1 || Integer.parseInt(gov_class) > 0) {

                        Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                        intent.putExtra("msg", "物业人员没有权限发布议事");
                        intent.putExtra("village_id", village_id);
                        startActivity(intent);
                    } else {
                        CheckUtils.toCheck(getActivity(), village_id, village_title, queryLevel.getYe(), queryLevel.getYememberlevel(), queryLevel.getVy_type());


                    }

                }

                return false;

            } else if ("1".equals(queryLevel.getYememberlevel())) {
                Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                intent.putExtra("msg", "请等待审核");
                intent.putExtra("village_id", village_id);
                startActivity(intent);
                return false;
            } else if ("5".equals(queryLevel.getYememberlevel())) {

                // Level "5" is the only ye "1" level that may post.
                return true;

            } else {
                Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                intent.putExtra("msg", "您没有权限发布议事");
                intent.putExtra("village_id", village_id);
                startActivity(intent);
            }

            return false;
        } else if ("2".equals(queryLevel.getYe())) {
            if (Integer.parseInt(gov_class) > 0) {
                return false;

            }
            if ("1".equals(isGrid)) {
                return false;

            }
            if ("0".equals(queryLevel.getYememberlevel())) {
                if ("0".equals(queryLevel.getP())) {

                    CheckUtils.toCheck(getActivity(), village_id, village_title, queryLevel.getYe(), queryLevel.getYememberlevel(), queryLevel.getVy_type());


                } else {
                    if (Integer.parseInt(queryLevel.getPlevel()) > 1 || Integer.parseInt(gov_class) > 0) {

                        Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                        intent.putExtra("msg", "物业人员没有权限发布议事");
                        intent.putExtra("village_id", village_id);
                        startActivity(intent);
                    } else {
                        CheckUtils.toCheck(getActivity(), village_id, village_title, queryLevel.getYe(), queryLevel.getYememberlevel(), queryLevel.getVy_type());


                    }

                }

                return false;

            } else if ("1".equals(queryLevel.getYememberlevel())) {
                Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                intent.putExtra("msg", "请等待审核");
                intent.putExtra("village_id", village_id);
                startActivity(intent);
                return false;
            } else {
                // Under ye "2", every level other than "0" and "1" may post.
                return true;

            }


        } else if ("3".equals(queryLevel.getYe())) {

//被禁用
            Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
            intent.putExtra("msg", "已经被禁用");
            intent.putExtra("village_id", village_id);
            startActivity(intent);
            return false;
        } else if ("4".equals(queryLevel.getYe())) {

            // ye "4" shows the house code when one is expected and the review screen otherwise,
            // and the method returns false either way.
            if ("1".equals(show_housecode)) {

                Intent intent = new Intent(getActivity(), HourseCodeActivity.class);
                intent.putExtra("code", vy_housecode);
                startActivity(intent);
                return false;
            } else {
                Intent intent = new Intent(getActivity(), ShenheYeweihuiActivity.class);
                startActivity(intent);

            }


        }

        return false;

    }


    /**
     * Gate in front of most taps. It returns true for ye "1" or "2" when the member level counts
     * as approved, meaning it is not "0" or "1" (and, under ye "1", not "8"). Unapproved levels
     * also pass for government staff, grid members, or property staff with plevel above 1. Other
     * paths open a dialog, toast or screen and return false.
     */
    public boolean toCheckQX() {

        if ("0".equals(queryLevel.getYe())) {
            // For ye "0", staff and grid members get a toast, and others get the create-or-apply
            // dialog.
            if (Integer.parseInt(gov_class) > 0) {

                RxToast.showToast("此小区暂未成立或开通业委会");
                return false;

            }
            if ("1".equals(isGrid)) {
                RxToast.showToast("此小区暂未成立或开通业委会");
                return false;

            } else {

                showMessageBox();
            }

            return false;


        } else if ("1".equals(queryLevel.getYe())) {
            // Level "8" is handled like "0" only under ye "1"; under ye "2" it reaches the
            // approved branch.
            if ("0".equals(queryLevel.getYememberlevel()) || "8".equals(queryLevel.getYememberlevel())) {
                if (Integer.parseInt(gov_class) > 0) {
                    return true;

                }
                if ("1".equals(isGrid)) {
                    return true;

                }
                // With p "0" the user goes to certification; otherwise plevel decides.
                if ("0".equals(queryLevel.getP())) {

                    CheckUtils.toCheck(getActivity(), village_id, village_title, queryLevel.getYe(), queryLevel.getYememberlevel(), queryLevel.getVy_type());


                } else {
                    // For example plevel "2" returns true, while "1" goes to certification and
                    // returns false.
                    if (Integer.parseInt(queryLevel.getPlevel()) > 1 || Integer.parseInt(gov_class) > 0) {


                        return true;
                    } else {
                        CheckUtils.toCheck(getActivity(), village_id, village_title, queryLevel.getYe(), queryLevel.getYememberlevel(), queryLevel.getVy_type());


                    }

                }

                return false;

            } else if ("1".equals(queryLevel.getYememberlevel())) {
                Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                intent.putExtra("msg", "请等待审核");
                intent.putExtra("village_id", village_id);
                startActivity(intent);
                return false;
            } else {
                return true;

            }


        } else if ("2".equals(queryLevel.getYe())) {
            if ("0".equals(queryLevel.getYememberlevel())) {
                if (Integer.parseInt(gov_class) > 0) {
                    return true;

                }
                if ("1".equals(isGrid)) {
                    return true;

                }
                if ("0".equals(queryLevel.getP())) {

                    CheckUtils.toCheck(getActivity(), village_id, village_title, queryLevel.getYe(), queryLevel.getYememberlevel(), queryLevel.getVy_type());


                } else {
                    if (Integer.parseInt(queryLevel.getPlevel()) > 1 || Integer.parseInt(gov_class) > 0) {


                        return true;
                    } else {
                        CheckUtils.toCheck(getActivity(), village_id, village_title, queryLevel.getYe(), queryLevel.getYememberlevel(), queryLevel.getVy_type());


                    }

                }

                return false;

            } else if ("1".equals(queryLevel.getYememberlevel())) {
                Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                intent.putExtra("msg", "请等待审核");
                intent.putExtra("village_id", village_id);
                startActivity(intent);
                return false;
            } else {
                return true;

            }


        } else if ("3".equals(queryLevel.getYe())) {

//被禁用
            Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
            intent.putExtra("msg", "已经被禁用");
            intent.putExtra("village_id", village_id);
            startActivity(intent);
            return false;
        } else if ("4".equals(queryLevel.getYe())) {

            // ye "4" opens the house code or review screen; any other ye falls to the final false.
            if ("1".equals(show_housecode)) {


                Intent intent = new Intent(getActivity(), HourseCodeActivity.class);
                intent.putExtra("code", vy_housecode);
                startActivity(intent);
                return false;
            } else {
                Intent intent = new Intent(getActivity(), ShenheYeweihuiActivity.class);
                startActivity(intent);

            }


        }

        return false;

    }

    // Routes the tapped button (varObj.btnKnowledge) according to the committee state "ye" and the member level
    public void checkDataMain(String mRes) {

        // Routes the Querylevel reply for the entry recorded in varObj.btnKnowledge, of which this
        // fragment assigns only 1, 4 and 7; empty input stops with a toast.
        if (TextUtils.isEmpty(mRes)) {
            RxToast.showToast("参数不正确");
            return;
        }

        dialogLoading.dismiss();
        try {
            JSONObject dataObj = JSON.parseObject(mRes);
            // Status "-1" clears the stored token and opens SMS login, so no screen for the tapped
            // entry opens.
            if ("-1".equals(dataObj.getString("status"))) {
                SharedPreferences.getInstance().putString("ui_token", "");
                startActivity(new Intent(getActivity(), LoginSmsActivity.class));
                return;
            }

            // The reply's ye and member level are used directly here rather than the values in
            // queryLevel, and they are also saved as preferences.
            JSONObject resultObj = dataObj.getJSONObject("result");
            String jsonObjectString = resultObj.getString("ye");
            String yememberlevel = resultObj.getString("yememberlevel");
            // money holds the reply's p value; together with plevel it decides whether a user
            // without a member level goes to certification.
            String money = resultObj.getString("p");
            String plevel = resultObj.getString("plevel");

            SharedPreferences.getInstance().putString("yememberlevel", yememberlevel);
            SharedPreferences.getInstance().putString("ye", jsonObjectString);

            // The cases share a shape. ye "0" has no committee, "1" is the founding stage and "2"
            // the office stage (going by the titles getDataQuery sets), "3" is disabled and "4"
            // gets house code or review. Staff and grid members pass, levels "0" and "8" certify,
            // and "1" waits. A value with no case does nothing.
            switch (varObj.btnKnowledge) {
                // Case 1, reached from staff and manage messages: opens UpOnlineYeweihuiActivity
                // for ye "1" and YeweihuiOaHomeActivity for ye "2", unless the user must certify
                // or wait.
                case 1:

                    if ("0".equals(jsonObjectString)) {
                        if (Integer.parseInt(gov_class) > 0) {
                            RxToast.showToast("此小区暂未成立或开通业委会");
                        } else if ("1".equals(isGrid)) {
                            RxToast.showToast("此小区暂未成立或开通业委会");
                        } else {
                            showMessageBox();
                        }
                    } else if ("1".equals(jsonObjectString)) {

                        if (Integer.parseInt(gov_class) > 0) {
                            Intent intent = new Intent(getActivity(), UpOnlineYeweihuiActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("yememberlevel", yememberlevel);
                            startActivity(intent);
                        } else if ("1".equals(isGrid)) {
                            Intent intent = new Intent(getActivity(), UpOnlineYeweihuiActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("yememberlevel", yememberlevel);
                            startActivity(intent);
                        } else if ("0".equals(yememberlevel) || "8".equals(yememberlevel)) {

                            // With p "0" the user certifies; with p set, plevel at most 1 and
                            // gov_class at most 0 also certify, so for example plevel "2" opens
                            // UpOnlineYeweihuiActivity instead.
                            if ("0".equals(money)) {
                                CheckUtils.toCheck(getActivity(), village_id, village_title, jsonObjectString, yememberlevel, queryLevel.getVy_type());
                            } else {
                                if (Integer.parseInt(plevel) <= 1 && Integer.parseInt(gov_class) <= 0) {
                                    CheckUtils.toCheck(getActivity(), village_id, village_title, jsonObjectString, yememberlevel, queryLevel.getVy_type());

                                } else {
                                    Intent intent = new Intent(getActivity(), UpOnlineYeweihuiActivity.class);
                                    intent.putExtra("village_id", village_id);
                                    intent.putExtra("village_title", village_title);
                                    intent.putExtra("yememberlevel", yememberlevel);
                                    startActivity(intent);
                                }

                            }

                        } else if ("1".equals(yememberlevel)) {
                            Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("msg", "你的信息已经提交,请等待审核通知!");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), UpOnlineYeweihuiActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("yememberlevel", yememberlevel);
                            startActivity(intent);
                        }

                    } else if ("2".equals(jsonObjectString)) {

                        if (Integer.parseInt(gov_class) > 0) {
                            Intent intent = new Intent(getActivity(), YeweihuiOaHomeActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("manage", manage);
                            intent.putExtra("level", yememberlevel);
                            startActivity(intent);
                        } else if ("1".equals(isGrid)) {
                            Intent intent = new Intent(getActivity(), YeweihuiOaHomeActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("manage", manage);
                            intent.putExtra("level", yememberlevel);
                            startActivity(intent);
                        } else if ("0".equals(yememberlevel) || "8".equals(yememberlevel)) {

                            if ("0".equals(money)) {
                                CheckUtils.toCheck(getActivity(), village_id, village_title, jsonObjectString, yememberlevel, queryLevel.getVy_type());
                            } else {
                                if (Integer.parseInt(plevel) <= 1 && Integer.parseInt(gov_class) <= 0) {
                                    CheckUtils.toCheck(getActivity(), village_id, village_title, jsonObjectString, yememberlevel, queryLevel.getVy_type());

                                } else {

                                    Intent intent = new Intent(getActivity(), YeweihuiOaHomeActivity.class);
                                    intent.putExtra("village_id", village_id);
                                    intent.putExtra("village_title", village_title);
                                    intent.putExtra("level", yememberlevel);
                                    intent.putExtra("manage", manage);
                                    startActivity(intent);

                                }

                            }

                        } else if ("1".equals(yememberlevel)) {
                            Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                            intent.putExtra("msg", "请等待审核");
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);

                        } else {
                            Intent intent = new Intent(getActivity(), YeweihuiOaHomeActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("level", yememberlevel);
                            intent.putExtra("manage", manage);
                            startActivity(intent);
                        }

                    } else if ("3".equals(jsonObjectString)) {
                        Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                        intent.putExtra("msg", "已经被禁用");
                        intent.putExtra("village_id", village_id);
                        startActivity(intent);
                    } else if ("4".equals(jsonObjectString)) {
                        if ("1".equals(show_housecode)) {
                            Intent intent = new Intent(getActivity(), HourseCodeActivity.class);
                            intent.putExtra("code", vy_housecode);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), ShenheYeweihuiActivity.class);
                            startActivity(intent);
                        }
                    }

                    break;

                // Case 2 opens the chapter screens: the copy version for ye "0", ye "1" and
                // unapproved levels, and OwnersCommitteeChapterActivity for approved levels under
                // ye "2".
                case 2:
                    if ("0".equals(jsonObjectString)) {
                        Intent intent = new Intent(getActivity(), OwnersCommitteeChapteCopyrActivity.class);
                        intent.putExtra("village_id", village_id);
                        intent.putExtra("village_title", village_title);
                        startActivity(intent);
                    } else if ("1".equals(jsonObjectString)) {
                        Intent intent = new Intent(getActivity(), OwnersCommitteeChapteCopyrActivity.class);
                        intent.putExtra("village_id", village_id);
                        intent.putExtra("village_title", village_title);
                        startActivity(intent);
                    } else if ("2".equals(jsonObjectString)) {
                        if ("0".equals(yememberlevel) || "8".equals(yememberlevel)) {
                            Intent intent = new Intent(getActivity(), OwnersCommitteeChapteCopyrActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            startActivity(intent);
                        } else if ("1".equals(yememberlevel)) {
                            Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                            intent.putExtra("msg", "请等待审核");
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), OwnersCommitteeChapterActivity.class);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        }
                    } else if ("3".equals(jsonObjectString)) {
                        Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                        intent.putExtra("msg", "已经被禁用");
                        intent.putExtra("village_id", village_id);
                        startActivity(intent);
                    } else if ("4".equals(jsonObjectString)) {
                        if ("1".equals(show_housecode)) {
                            Intent intent = new Intent(getActivity(), HourseCodeActivity.class);
                            intent.putExtra("code", vy_housecode);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), ShenheYeweihuiActivity.class);
                            startActivity(intent);
                        }
                    }
                    break;

                // Case 3 follows the same pattern for the finance screens.
                case 3:
                    if ("0".equals(jsonObjectString)) {
                        Intent intent = new Intent(getActivity(), FinancialCopyYeweihuiOAActivity.class);
                        intent.putExtra("village_title", village_title);
                        intent.putExtra("village_id", village_id);
                        startActivity(intent);
                    } else if ("1".equals(jsonObjectString)) {
                        Intent intent = new Intent(getActivity(), FinancialCopyYeweihuiOAActivity.class);
                        intent.putExtra("village_title", village_title);
                        intent.putExtra("village_id", village_id);
                        startActivity(intent);
                    } else if ("2".equals(jsonObjectString)) {
                        if ("0".equals(yememberlevel) || "8".equals(yememberlevel)) {
                            Intent intent = new Intent(getActivity(), FinancialCopyYeweihuiOAActivity.class);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        } else if ("1".equals(yememberlevel)) {
                            Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                            intent.putExtra("msg", "请等待审核");
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), FinancialYeweihuiOAActivity.class);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        }

                    } else if ("3".equals(jsonObjectString)) {
                        Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                        intent.putExtra("msg", "已经被禁用");
                        intent.putExtra("village_id", village_id);
                        startActivity(intent);
                    } else if ("4".equals(jsonObjectString)) {
                        if ("1".equals(show_housecode)) {
                            Intent intent = new Intent(getActivity(), HourseCodeActivity.class);
                            intent.putExtra("code", vy_housecode);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), ShenheYeweihuiActivity.class);
                            startActivity(intent);
                        }
                    }

                    break;

                // Case 4, from menu tag "1": show_housecode is checked before the member level, so
                // outside the staff and grid paths a house code screen comes first for ye "0" to
                // "2".
                case 4:
                    if ("0".equals(jsonObjectString)) {
                        if (Integer.parseInt(gov_class) > 0) {
                            RxToast.showToast("此小区暂未成立或开通业委会");
                        } else if ("1".equals(isGrid)) {
                            RxToast.showToast("此小区暂未成立或开通业委会");
                        } else if ("1".equals(show_housecode)) {
                            Intent intent = new Intent(getActivity(), HourseCodeActivity.class);
                            intent.putExtra("code", vy_housecode);
                            startActivity(intent);
                        } else {
                            showMessageBox();
                        }
                    } else if ("1".equals(jsonObjectString)) {
                        if (Integer.parseInt(gov_class) > 0) {
                            Intent intent = new Intent(getActivity(), TalkAboutHomeActivity.class);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        } else if ("1".equals(isGrid)) {
                            Intent intent = new Intent(getActivity(), TalkAboutHomeActivity.class);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        } else if ("1".equals(show_housecode)) {
                            Intent intent = new Intent(getActivity(), HourseCodeActivity.class);
                            intent.putExtra("code", vy_housecode);
                            startActivity(intent);
                        } else if ("0".equals(yememberlevel)) {
                            // Under ye "1" only level "0" certifies here; level "8" reaches the
                            // last branch and opens TalkAboutHomeActivity.
                            if ("0".equals(money)) {
                                CheckUtils.toCheck(getActivity(), village_id, village_title, jsonObjectString, yememberlevel, queryLevel.getVy_type());
                            } else if (Integer.parseInt(plevel) <= 1 && Integer.parseInt(gov_class) <= 0) {
                                CheckUtils.toCheck(getActivity(), village_id, village_title, jsonObjectString, yememberlevel, queryLevel.getVy_type());
                            } else {
                                Intent intent = new Intent(getActivity(), TalkAboutHomeActivity.class);
                                intent.putExtra("village_title", village_title);
                                intent.putExtra("village_id", village_id);
                                startActivity(intent);
                            }
                        } else if ("1".equals(yememberlevel)) {
                            Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                            intent.putExtra("msg", "请等待审核");
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), TalkAboutHomeActivity.class);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        }
                    } else if ("2".equals(jsonObjectString)) {
                        // Under ye "2", levels "0" and "8" both go through the certification test.
                        if (Integer.parseInt(gov_class) > 0) {
                            Intent intent = new Intent(getActivity(), TalkAboutHomeActivity.class);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        } else if ("1".equals(isGrid)) {
                            Intent intent = new Intent(getActivity(), TalkAboutHomeActivity.class);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        } else if ("1".equals(show_housecode)) {
                            Intent intent = new Intent(getActivity(), HourseCodeActivity.class);
                            intent.putExtra("code", vy_housecode);
                            startActivity(intent);
                        } else if ("0".equals(yememberlevel) || "8".equals(yememberlevel)) {
                            if ("0".equals(money)) {
                                CheckUtils.toCheck(getActivity(), village_id, village_title, jsonObjectString, yememberlevel, queryLevel.getVy_type());
                            } else if (Integer.parseInt(plevel) <= 1 && Integer.parseInt(gov_class) <= 0) {
                                CheckUtils.toCheck(getActivity(), village_id, village_title, jsonObjectString, yememberlevel, queryLevel.getVy_type());
                            } else {
                                Intent intent = new Intent(getActivity(), TalkAboutHomeActivity.class);
                                intent.putExtra("village_title", village_title);
                                intent.putExtra("village_id", village_id);
                                startActivity(intent);
                            }
                        } else if ("1".equals(yememberlevel)) {
                            Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                            intent.putExtra("msg", "请等待审核");
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), TalkAboutHomeActivity.class);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        }
                    } else if ("3".equals(jsonObjectString)) {
                        Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                        intent.putExtra("msg", "已经被禁用");
                        intent.putExtra("village_id", village_id);
                        startActivity(intent);
                    } else if ("4".equals(jsonObjectString)) {
                        if ("1".equals(show_housecode)) {
                            Intent intent = new Intent(getActivity(), HourseCodeActivity.class);
                            intent.putExtra("code", vy_housecode);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), ShenheYeweihuiActivity.class);
                            startActivity(intent);
                        }
                    }

                    break;

                // Case 5: ye "0" and "1" open the committee office application; under ye "2",
                // levels "0" and "8" add an office member and approved levels open the village
                // news.
                case 5:
                    if ("0".equals(jsonObjectString)) {
                        Intent intent = new Intent(getActivity(), ApplyYeweihuiOaActivity.class);
                        intent.putExtra("village_id", village_id);
                        intent.putExtra("village_title", village_title);
                        startActivity(intent);
                    } else if ("1".equals(jsonObjectString)) {
                        Intent intent = new Intent(getActivity(), ApplyYeweihuiOaActivity.class);
                        intent.putExtra("village_id", village_id);
                        intent.putExtra("village_title", village_title);
                        startActivity(intent);
                    } else if ("2".equals(jsonObjectString)) {
                        if ("0".equals(yememberlevel) || "8".equals(yememberlevel)) {
                            Intent intent = new Intent(getActivity(), AddYeweihuiOaMemberActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            startActivity(intent);
                        } else if ("1".equals(yememberlevel)) {
                            Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                            intent.putExtra("msg", "请等待审核");
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), VillageNewsActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            startActivity(intent);
                        }

                    } else if ("3".equals(jsonObjectString)) {
                        Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                        intent.putExtra("msg", "已经被禁用");
                        intent.putExtra("village_id", village_id);
                        startActivity(intent);
                    } else if ("4".equals(jsonObjectString)) {
                        if ("1".equals(show_housecode)) {
                            Intent intent = new Intent(getActivity(), HourseCodeActivity.class);
                            intent.putExtra("code", vy_housecode);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), ShenheYeweihuiActivity.class);
                            startActivity(intent);
                        }
                    }

                    break;

                // Case 13, family invites: ye "1" or "2" with level "2", "4", "5", "6" or "7"
                // opens InviteFamilyActivity; every other case shows a dialog.
                case 13:
                    if ("0".equals(jsonObjectString)) {
                        DialogUtils.showMyDialog(getActivity(), "提示", "本小区还未开通业委会!", "确定", "", null);
                    } else if ("1".equals(jsonObjectString) || "2".equals(jsonObjectString)) {
                        if ("2".equals(yememberlevel) || "4".equals(yememberlevel) || "5".equals(yememberlevel) || "6".equals(yememberlevel) || "7".equals(yememberlevel)) {
                            Intent intent = new Intent(getActivity(), InviteFamilyActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            startActivity(intent);
                        } else {
                            DialogUtils.showMyDialog(getActivity(), "提示", "您还没有通过业主认证,无法邀请家人加入，请联系筹备组第一人帮忙审核您的信息!", "确定", "", null);
                        }
                    } else {
                        DialogUtils.showMyDialog(getActivity(), "提示", "本小区还未开通业委会!", "确定", "", null);
                    }
                    break;

                // Case 15, starting a discussion: ye "1" allows only level "5", and ye "2" allows
                // "2", "4", "5", "6" and "7".
                case 15:
                    if ("1".equals(jsonObjectString)) {
                        if ("5".equals(yememberlevel)) {
                            Intent intent = new Intent(getActivity(), HairUpAboutThingsActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("pv_title", "");
                            startActivity(intent);
                        } else {
                            DialogUtils.showMyDialog(getActivity(), "提示", "您不是筹备组第一人无法发起议事!", "确定", "", null);
                        }
                    } else if ("2".equals(jsonObjectString)) {
                        if ("4".equals(yememberlevel) || "2".equals(yememberlevel) || "5".equals(yememberlevel) || "6".equals(yememberlevel) || "7".equals(yememberlevel)) {
                            Intent intent = new Intent(getActivity(), HairUpAboutThingsActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("pv_title", "");
                            startActivity(intent);
                        } else {
                            DialogUtils.showMyDialog(getActivity(), "提示", "您还没有通过业主认证，请联系业委会成员帮忙审核您的信息!", "确定", "", null);
                        }
                    } else {
                        DialogUtils.showMyDialog(getActivity(), "提示", "您还没有创建业委会无法发起议事!", "确定", "", null);
                    }

                    break;

                // Case 7, from the status message and menu tag "5". It is like case 1, but the
                // house code check comes before the member level, and the ye "2" branch returns
                // early after each staff, grid or house-code screen.
                case 7:
                    if ("0".equals(jsonObjectString)) {
                        if (Integer.parseInt(gov_class) > 0) {
                            RxToast.showToast("此小区暂未成立或开通业委会");
                        } else if ("1".equals(isGrid)) {
                            RxToast.showToast("此小区暂未成立或开通业委会");
                        } else if ("1".equals(show_housecode)) {
                            Intent intent = new Intent(getActivity(), HourseCodeActivity.class);
                            intent.putExtra("code", vy_housecode);
                            startActivity(intent);
                        } else {
                            showMessageBox();
                        }
                    } else if ("1".equals(jsonObjectString)) {

                        if (Integer.parseInt(gov_class) > 0) {
                            Intent intent = new Intent(getActivity(), UpOnlineYeweihuiActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("yememberlevel", yememberlevel);
                            startActivity(intent);
                        } else if ("1".equals(isGrid)) {
                            Intent intent = new Intent(getActivity(), UpOnlineYeweihuiActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("yememberlevel", yememberlevel);
                            startActivity(intent);
                        } else if ("1".equals(show_housecode)) {
                            Intent intent = new Intent(getActivity(), HourseCodeActivity.class);
                            intent.putExtra("code", vy_housecode);
                            startActivity(intent);
                        } else if ("0".equals(yememberlevel) || "8".equals(yememberlevel)) {

                            if ("0".equals(money)) {
                                CheckUtils.toCheck(getActivity(), village_id, village_title, jsonObjectString, yememberlevel, queryLevel.getVy_type());
                            } else {
                                if (Integer.parseInt(plevel) <= 1 && Integer.parseInt(gov_class) <= 0) {
                                    CheckUtils.toCheck(getActivity(), village_id, village_title, jsonObjectString, yememberlevel, queryLevel.getVy_type());

                                } else {
                                    Intent intent = new Intent(getActivity(), UpOnlineYeweihuiActivity.class);
                                    intent.putExtra("village_id", village_id);
                                    intent.putExtra("village_title", village_title);
                                    intent.putExtra("yememberlevel", yememberlevel);
                                    startActivity(intent);
                                }

                            }

                        } else if ("1".equals(yememberlevel)) {
                            Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("msg", "你的信息已经提交,请等待审核通知!");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), UpOnlineYeweihuiActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("yememberlevel", yememberlevel);
                            startActivity(intent);
                        }

                    } else if ("2".equals(jsonObjectString)) {

                        if (Integer.parseInt(gov_class) > 0) {
                            Intent intent = new Intent(getActivity(), YeweihuiOaHomeActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("level", yememberlevel);
                            intent.putExtra("manage", manage);
                            startActivity(intent);
                            return;
                        }
                        if ("1".equals(isGrid)) {
                            Intent intent = new Intent(getActivity(), YeweihuiOaHomeActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("level", yememberlevel);
                            intent.putExtra("manage", manage);
                            startActivity(intent);
                            return;
                        }

                        if ("1".equals(show_housecode)) {
                            Intent intent = new Intent(getActivity(), HourseCodeActivity.class);
                            intent.putExtra("code", vy_housecode);
                            startActivity(intent);
                            return;
                        }
                        // Under ye "2" only level "0" certifies; level "8" reaches the last branch
                        // like an approved level.
                        if ("0".equals(yememberlevel)) {

                            if ("0".equals(money)) {
                                CheckUtils.toCheck(getActivity(), village_id, village_title, jsonObjectString, yememberlevel, queryLevel.getVy_type());
                            } else {
                                if (Integer.parseInt(plevel) <= 1 && Integer.parseInt(gov_class) <= 0) {
                                    CheckUtils.toCheck(getActivity(), village_id, village_title, jsonObjectString, yememberlevel, queryLevel.getVy_type());

                                } else {

                                    Intent intent = new Intent(getActivity(), YeweihuiOaHomeActivity.class);
                                    intent.putExtra("village_id", village_id);
                                    intent.putExtra("village_title", village_title);
                                    intent.putExtra("level", yememberlevel);
                                    intent.putExtra("manage", manage);
                                    startActivity(intent);

                                }

                            }

                        } else if ("1".equals(yememberlevel)) {
                            Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                            intent.putExtra("msg", "你的信息已经提交,请等待审核通知!");
                            intent.putExtra("village_title", village_title);
                            startActivity(intent);

                        } else {
                            Intent intent = new Intent(getActivity(), YeweihuiOaHomeActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("level", yememberlevel);
                            intent.putExtra("manage", manage);
                            startActivity(intent);
                        }

                    } else if ("3".equals(jsonObjectString)) {
                        Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                        intent.putExtra("msg", "已经被禁用");
                        intent.putExtra("village_id", village_id);
                        startActivity(intent);
                    } else if ("4".equals(jsonObjectString)) {
                        if ("1".equals(show_housecode)) {
                            Intent intent = new Intent(getActivity(), HourseCodeActivity.class);
                            intent.putExtra("code", vy_housecode);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), ShenheYeweihuiActivity.class);
                            startActivity(intent);
                        }
                    }

                    break;
                // Case 12, member management. Staff and grid members go to
                // UpOnlineYeweihuiActivity or YeweihuiOaHomeActivity first. ye "1" otherwise opens
                // MemberActivity, with ishome "1" for levels outside "4" to "7"; ye "2" opens
                // YeweihuiOaManageMemberActivity, with ishome for levels outside "5" to "7"; other
                // ye values show the no-committee dialog.
                case 12:

                    if ("1".equals(jsonObjectString)) {
                        if (Integer.parseInt(gov_class) > 0) {
                            Intent intent = new Intent(getActivity(), UpOnlineYeweihuiActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("yememberlevel", yememberlevel);
                            startActivity(intent);
                        } else if ("1".equals(isGrid)) {
                            Intent intent = new Intent(getActivity(), UpOnlineYeweihuiActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("yememberlevel", yememberlevel);
                            startActivity(intent);
                        } else if (!"4".equals(yememberlevel) && !"5".equals(yememberlevel) && !"6".equals(yememberlevel) && !"7".equals(yememberlevel)) {
                            Intent intent = new Intent(getActivity(), MemberActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("yememberlevel", yememberlevel);
                            intent.putExtra("ishome", "1");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), MemberActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("yememberlevel", yememberlevel);
                            startActivity(intent);
                        }

                    } else if ("2".equals(jsonObjectString)) {
                        if (Integer.parseInt(gov_class) > 0) {
                            Intent intent = new Intent(getActivity(), YeweihuiOaHomeActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("level", yememberlevel);
                            intent.putExtra("manage", manage);
                            startActivity(intent);
                        } else if ("1".equals(isGrid)) {
                            Intent intent = new Intent(getActivity(), YeweihuiOaHomeActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("level", yememberlevel);
                            intent.putExtra("manage", manage);
                            startActivity(intent);
                        } else if (!"6".equals(yememberlevel) && !"5".equals(yememberlevel) && !"7".equals(yememberlevel)) {
                            Intent intent = new Intent(getActivity(), YeweihuiOaManageMemberActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("ishome", 1);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), YeweihuiOaManageMemberActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            startActivity(intent);
                        }
                    } else {
                        showMessageBox();
                    }

                    break;
                // Case 117 publishes an item of the kind in doTypeProduct. Under ye "1", levels
                // "0" and "8" certify first; under ye "2", level "0" opens the office member form.
                case 117:

                    if ("0".equals(jsonObjectString)) {
                        DialogUtils.showMyDialog(getActivity(), "提示", "本小区还未开通业委会!", "确定", "", null);
                    } else if ("1".equals(jsonObjectString)) {
                        if ("0".equals(yememberlevel) || "8".equals(yememberlevel)) {
                            CheckUtils.toCheck(getActivity(), village_id, village_title, jsonObjectString, yememberlevel, queryLevel.getVy_type());
                        } else {
                            switch (doTypeProduct) {
                                case 1:
                                    Intent intent = new Intent(getActivity(), ReleaseIdleArticlesActivity.class);
                                    intent.putExtra("village_id", village_id);
                                    intent.putExtra("village_title", "");
                                    intent.putExtra("pv_title", "");
                                    startActivity(intent);
                                    break;
                                case 2:
                                    Intent iv = new Intent(getActivity(), InterestingAutionActivity.class);
                                    iv.putExtra("village_id", village_id);
                                    iv.putExtra("village_title", "");
                                    iv.putExtra("pv_title", "");
                                    startActivity(iv);
                                    break;
                                case 3:
                                    Intent pi = new Intent(getActivity(), NeighborSpecialtyActivity.class);
                                    pi.putExtra("village_id", village_id);
                                    pi.putExtra("village_title", "");
                                    pi.putExtra("pv_title", "");
                                    startActivity(pi);
                                    break;
                            }

                        }
                    } else if ("2".equals(jsonObjectString)) {

                        if ("0".equals(yememberlevel)) {
                            Intent intent = new Intent(getActivity(), AddYeweihuiOaMemberActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            startActivity(intent);
                        } else {
                            switch (doTypeProduct) {
                                case 1:
                                    Intent intent = new Intent(getActivity(), ReleaseIdleArticlesActivity.class);
                                    intent.putExtra("village_id", village_id);
                                    intent.putExtra("village_title", "");
                                    intent.putExtra("pv_title", "");
                                    startActivity(intent);
                                    break;
                                case 2:
                                    Intent iv = new Intent(getActivity(), InterestingAutionActivity.class);
                                    iv.putExtra("village_id", village_id);
                                    iv.putExtra("village_title", "");
                                    iv.putExtra("pv_title", "");
                                    startActivity(iv);
                                    break;
                                case 3:
                                    Intent pi = new Intent(getActivity(), NeighborSpecialtyActivity.class);
                                    pi.putExtra("village_id", village_id);
                                    pi.putExtra("village_title", "");
                                    pi.putExtra("pv_title", "");
                                    startActivity(pi);
                                    break;
                            }
                        }

                    } else if ("3".equals(jsonObjectString)) {
                        Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                        intent.putExtra("msg", "已经被禁用");
                        intent.putExtra("village_id", village_id);
                        startActivity(intent);
                    } else if ("4".equals(jsonObjectString)) {
                        if ("1".equals(show_housecode)) {
                            Intent intent = new Intent(getActivity(), HourseCodeActivity.class);
                            intent.putExtra("code", vy_housecode);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), ShenheYeweihuiActivity.class);
                            startActivity(intent);
                        }
                    }
                    break;
                // Case 118 opens the detail of productId for the kind in doTypeProduct, with the
                // same level gates as case 117.
                case 118:
                    if ("0".equals(jsonObjectString)) {
                        DialogUtils.showMyDialog(getActivity(), "提示", "本小区还未开通业委会!", "确定", "", null);
                    } else if ("1".equals(jsonObjectString)) {
                        if ("0".equals(yememberlevel) || "8".equals(yememberlevel)) {
                            CheckUtils.toCheck(getActivity(), village_id, village_title, jsonObjectString, yememberlevel, queryLevel.getVy_type());
                        } else {
                            switch (doTypeProduct) {
                                case 1:
                                    Intent intent = new Intent(getActivity(), NeighborhoodUnusedDetailActivity.class);
                                    intent.putExtra("village_id", village_id);
                                    intent.putExtra("village_title", village_title);
                                    intent.putExtra("nui_id", productId);
                                    startActivity(intent);
                                    break;
                                case 2:
                                    Intent iv = new Intent(getActivity(), NeighborhoodAuctionHomeDetailActivity.class);
                                    iv.putExtra("village_id", village_id);
                                    iv.putExtra("village_title", village_title);
                                    iv.putExtra("na_id", productId);
                                    startActivity(iv);
                                    break;
                                case 3:
                                    Intent pi = new Intent(getActivity(), NeighborhoodSpecialtyDetailActivity.class);
                                    pi.putExtra("village_id", village_id);
                                    pi.putExtra("village_title", village_title);
                                    pi.putExtra("np_id", productId);
                                    startActivity(pi);
                                    break;
                            }
                        }
                    } else if ("2".equals(jsonObjectString)) {
                        if ("0".equals(yememberlevel)) {
                            Intent intent = new Intent(getActivity(), AddYeweihuiOaMemberActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            startActivity(intent);
                        } else {
                            switch (doTypeProduct) {
                                case 1:
                                    Intent intent = new Intent(getActivity(), NeighborhoodUnusedDetailActivity.class);
                                    intent.putExtra("village_id", village_id);
                                    intent.putExtra("village_title", village_title);
                                    intent.putExtra("nui_id", productId);
                                    startActivity(intent);
                                    break;
                                case 2:
                                    Intent iv = new Intent(getActivity(), NeighborhoodAuctionHomeDetailActivity.class);
                                    iv.putExtra("village_id", village_id);
                                    iv.putExtra("village_title", village_title);
                                    iv.putExtra("na_id", productId);
                                    startActivity(iv);
                                    break;
                                case 3:
                                    Intent pi = new Intent(getActivity(), NeighborhoodSpecialtyDetailActivity.class);
                                    pi.putExtra("village_id", village_id);
                                    pi.putExtra("village_title", village_title);
                                    pi.putExtra("np_id", productId);
                                    startActivity(pi);
                                    break;
                            }
                        }

                    } else if ("3".equals(jsonObjectString)) {
                        Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                        intent.putExtra("msg", "已经被禁用");
                        intent.putExtra("village_id", village_id);
                        startActivity(intent);
                    } else if ("4".equals(jsonObjectString)) {
                        if ("1".equals(show_housecode)) {
                            Intent intent = new Intent(getActivity(), HourseCodeActivity.class);
                            intent.putExtra("code", vy_housecode);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), ShenheYeweihuiActivity.class);
                            startActivity(intent);
                        }
                    }
                    break;

            }


        } catch (Exception e) {
            // Any parse or number failure ends the routing silently; the loading dialog was
            // already dismissed.
            e.printStackTrace();
        }


    }

    /**
     * Same Querylevel/index request as getCheckMainThread, but answered through mHandleCheck into
     * doCheckPower; an empty village sends nothing.
     */
    public void getCheckThread() {
        if (TextUtils.isEmpty(village_id)) return;
        String url_params = "/village_id/" + village_id;
        String url_action = "Querylevel/index";
        final String url = AppHttpOpenUrl.getUrl(url_action, "/token/" + token + url_params);
        UtilTools.doThead(mHandleCheck, url);
    }

    /**
     * Routes a menu tap stored in selectIntent by the fresh Querylevel reply: the role part picks
     * the owner or property rules, and once the checks pass the class part is opened through
     * doOpenIntent.
     */
    private void doCheckPower(String response) {
        if (!TextUtils.isEmpty(selectIntent)){
            String[] strIntents = selectIntent.split("\\|");
            com.alibaba.fastjson.JSONObject resultObject = JSON.parseObject(response);
            // Status "-1" clears both the token and the default village before opening SMS login.
            if ("-1".equals(resultObject.getString("status"))){//token失效
                SharedPreferences.getInstance().putString("ui_token", "");
                SharedPreferences.getInstance().putString("default_village_id", "");
                Intent intent = new Intent(getActivity(), LoginSmsActivity.class);
                startActivity(intent);
                return;
            }
            // A reply without result throws here, and mHandleCheck's catch then clears
            // ClickCheck.clickFast.
            JSONObject resultObj = resultObject.getJSONObject("result");
            String ye = resultObj.getString("ye");
            String yememberlevel = resultObj.getString("yememberlevel");
            String p = resultObj.getString("p");
            String plevel = resultObj.getString("plevel");
            // Owner role. For ye "1" and "2", government staff and grid members open the target at
            // once; otherwise a house code screen comes first, then certification, waiting or the
            // target.
            if ("业主".equals(strIntents[1])){
                if ("0".equals(ye)){
                    if (Integer.parseInt(gov_class)>0){
                        RxToast.showToast("此小区暂未成立或开通业委会");
                    }else{
                        if ("1".equals(isGrid)){
                            RxToast.showToast("此小区暂未成立或开通业委会");
                        }else{
                            // With no committee, a pending house code shows its screen before the
                            // create-or-apply dialog.
                            if ("1".equals(show_housecode)) {//检查房屋码
                                Intent intent = new Intent(getActivity(),HourseCodeActivity.class);
                                intent.putExtra("code",vy_housecode);
                                startActivity(intent);
                                return;
                            }
                            showMessageBox(); //未成立业委会提示
                        }
                    }

                } else if ("1".equals(ye)) {
                    if (Integer.parseInt(gov_class)>0){
                        doOpenIntent(strIntents[0]);return;
                    }
                    if ("1".equals(isGrid)) //网格员特殊处理
                    {
                        doOpenIntent(strIntents[0]);return;
                    }

                    if ("1".equals(show_housecode)) {//检查房屋码
                        Intent intent = new Intent(getActivity(),HourseCodeActivity.class);
                        intent.putExtra("code",vy_housecode);
                        startActivity(intent);
                        return;
                    }

                    // Levels "0" and "8" certify unless p is set and plevel is above 1.
                    if ("0".equals(yememberlevel) || "8".equals(yememberlevel)) {
                        if ("0".equals(p)) {
                            //认证
                            CheckUtils.toCheck(getActivity(), village_id, village_title,ye,yememberlevel,queryLevel.getVy_type());
                        } else {
                            // For example p "1" with plevel "2" opens the target, while plevel "1"
                            // goes to certification.
                            if (Integer.parseInt(plevel)>1 || Integer.parseInt(gov_class)>0){
                                doOpenIntent(strIntents[0]);
                            }else{
                                //认证
                                CheckUtils.toCheck(getActivity(), village_id, village_title,ye,yememberlevel,queryLevel.getVy_type());
                            }
                        }
                    } else if ("1".equals(yememberlevel)) {
                        Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                        intent.putExtra("msg", "请等待审核");
                        intent.putExtra("village_id",village_id);
                        startActivity(intent);
                    }else{
                        // Approved levels open the target directly.
                        doOpenIntent(strIntents[0]);
                    }

                } else if ("2".equals(ye)) {
                    if (Integer.parseInt(gov_class)>0){
                        doOpenIntent(strIntents[0]);return;
                    }
                    if ("1".equals(isGrid)) //网格员特殊处理
                    {
                        doOpenIntent(strIntents[0]);return;
                    }

                    if ("1".equals(show_housecode)) {//检查房屋码
                        Intent intent = new Intent(getActivity(),HourseCodeActivity.class);
                        intent.putExtra("code",vy_housecode);
                        startActivity(intent);
                        return;
                    }

                    // Under ye "2" only level "0" goes through this test; level "8" falls to the
                    // last branch and opens the target.
                    if ("0".equals(yememberlevel)){
                        if ("0".equals(p)){
                            //认证
                            CheckUtils.toCheck(getActivity(), village_id, village_title,ye,yememberlevel,queryLevel.getVy_type());

                        }else{
                            if (Integer.parseInt(plevel)>1 || Integer.parseInt(gov_class)>0){
                                doOpenIntent(strIntents[0]);
                            }else{
                                //认证
                                CheckUtils.toCheck(getActivity(), village_id, village_title,ye,yememberlevel,queryLevel.getVy_type());
                            }
                        }
                    }else if ("1".equals(yememberlevel)){
                        Intent intent = new Intent(getActivity(),NotOkMemberActivity.class);
                        intent.putExtra("msg","请等待审核");
                        intent.putExtra("village_id",village_id);
                        startActivity(intent);
                    }else{
                        doOpenIntent(strIntents[0]);
                    }

                } else if ("3".equals(ye)) {
                    Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                    intent.putExtra("msg", "已经被禁用");
                    intent.putExtra("village_id",village_id);
                    startActivity(intent);
                } else if ("4".equals(ye)) {
                    if ("1".equals(show_housecode)) {//检查房屋码
                        Intent intent = new Intent(getActivity(),HourseCodeActivity.class);
                        intent.putExtra("code",vy_housecode);
                        startActivity(intent);
                        return;
                    }
                    Intent intent = new Intent(getActivity(),ShenheYeweihuiActivity.class);
                    startActivity(intent);
                } else {
                    // ye values outside "0" to "4" open the target without further checks.
                    doOpenIntent(strIntents[0]);
                }

            }else if ("物业".equals(strIntents[1])){
                // Property role: the same staff, grid and house code steps. Users with member
                // level "0" and p "0" get the property application, and users with other levels
                // and p "0" get the property review page.
                if ("0".equals(ye)) {
                    if (Integer.parseInt(gov_class)>0){
                        RxToast.showToast("此小区暂未成立或开通业委会");
                    }else{
                        if ("1".equals(isGrid)){
                            RxToast.showToast("此小区暂未成立或开通业委会");
                        }else{
                            if ("1".equals(show_housecode)) {//检查房屋码
                                Intent intent = new Intent(getActivity(),HourseCodeActivity.class);
                                intent.putExtra("code",vy_housecode);
                                startActivity(intent);
                                return;
                            }
                            showMessageBox(); //未成立业委会提示
                        }
                    }

                } else if ("1".equals(ye)) {
                    if (Integer.parseInt(gov_class)>0){
                        doOpenIntent(strIntents[0]);return;
                    }
                    if ("1".equals(isGrid)) //网格员特殊处理
                    {
                        doOpenIntent(strIntents[0]);return;
                    }

                    if ("1".equals(show_housecode)) {//检查房屋码
                        Intent intent = new Intent(getActivity(),HourseCodeActivity.class);
                        intent.putExtra("code",vy_housecode);
                        startActivity(intent);
                        return;
                    }

                    if ("0".equals(yememberlevel)){
                        if ("0".equals(p)){
                            Intent intent = new Intent(getActivity(),AppProperyOaActivity.class);
                            intent.putExtra("village_id",village_id);
                            intent.putExtra("village_title",village_title);
                            startActivity(intent);
                        }else{
                            // With member level "0", p set and plevel at most 1, the user is
                            // refused with a no-permission page.
                            if (Integer.parseInt(plevel)>1 || Integer.parseInt(gov_class)>0){
                                doOpenIntent(strIntents[0]);
                            }else{
                                Intent intent = new Intent(getActivity(),NotOkMemberActivity.class);
                                intent.putExtra("msg","您没有权限查看物业服务");
                                intent.putExtra("village_id",village_id);
                                startActivity(intent);
                            }

                        }
                    }else if ("1".equals(yememberlevel)){
                        Intent intent = new Intent(getActivity(),NotOkMemberActivity.class);
                        intent.putExtra("msg","请等待审核");
                        intent.putExtra("village_id",village_id);
                        startActivity(intent);
                    }else {
                        if ("0".equals(p)) {
                            Intent intent = new Intent(getActivity(), ShenhePropertyActivity.class);
                            startActivity(intent);
                        } else{
                            // With p set, both outcomes of this test open the target.
                            if (Integer.parseInt(plevel)>1 ||Integer.parseInt(gov_class)>0){
                                doOpenIntent(strIntents[0]);
                            }else{
                                doOpenIntent(strIntents[0]);
                            }
                        }
                    }


                } else if ("2".equals(ye)) {
                    if (Integer.parseInt(gov_class)>0){
                        doOpenIntent(strIntents[0]);return;
                    }
                    if ("1".equals(isGrid)) //网格员特殊处理
                    {
                        doOpenIntent(strIntents[0]);return;
                    }

                    if ("1".equals(show_housecode)) {//检查房屋码
                        Intent intent = new Intent(getActivity(),HourseCodeActivity.class);
                        intent.putExtra("code",vy_housecode);
                        startActivity(intent);
                        return;
                    }

                    if ("0".equals(yememberlevel)){
                        if ("0".equals(p)){
                            Intent intent = new Intent(getActivity(),AppProperyOaActivity.class);
                            intent.putExtra("village_id",village_id);
                            intent.putExtra("village_title",village_title);
                            startActivity(intent);
                        }else{
                            if (Integer.parseInt(plevel)>1 || Integer.parseInt(gov_class)>0){
                                doOpenIntent(strIntents[0]);
                            }else{
                                Intent intent = new Intent(getActivity(),NotOkMemberActivity.class);
                                intent.putExtra("msg","您没有权限查看物业服务");
                                intent.putExtra("village_id",village_id);
                                startActivity(intent);
                            }

                        }
                    }else if ("1".equals(yememberlevel)){
                        Intent intent = new Intent(getActivity(),NotOkMemberActivity.class);
                        intent.putExtra("msg","请等待审核");
                        intent.putExtra("village_id",village_id);
                        startActivity(intent);
                    }else {
                        if ("0".equals(p)) {
                            Intent intent = new Intent(getActivity(), ShenhePropertyActivity.class);
                            startActivity(intent);
                        } else{
                            if (Integer.parseInt(plevel)>1 ||Integer.parseInt(gov_class)>0){
                                doOpenIntent(strIntents[0]);
                            }else{
                                doOpenIntent(strIntents[0]);
                            }
                        }
                    }


                } else if ("3".equals(ye)) {
                    Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                    intent.putExtra("msg", "已经被禁用");
                    intent.putExtra("village_id",village_id);
                    startActivity(intent);
                } else if ("4".equals(ye)) {
                    if ("1".equals(show_housecode)) {//检查房屋码
                        Intent intent = new Intent(getActivity(),HourseCodeActivity.class);
                        intent.putExtra("code",vy_housecode);
                        startActivity(intent);
                        return;
                    }
                    Intent intent = new Intent(getActivity(),ShenheYeweihuiActivity.class);
                    startActivity(intent);
                } else {
                    // Unlisted ye values open the target directly.
                    doOpenIntent(strIntents[0]);
                }

            }

        }else {
            // An empty selectIntent means no target was chosen, so the user gets a no-permission
            // toast.
            RxToast.showToast("没有权限!");
        }
    }

    /**
     * Turns a relative class path into an Activity start. The path is appended to
     * Utils.getPackageNameString, loaded with Class.forName and started with village_id,
     * village_title and gov_id; a failure clears ClickCheck.clickFast and is logged.
     */
    private void doOpenIntent(String obj) {

        String strObj = Utils.getPackageNameString + obj;
        String[] strargs = obj.split("\\.");
        try {
            // For example ".view.activity.party.PartyIndexActivity" becomes the prefix followed by
            // that path; a class that is not found throws ClassNotFoundException into the catch.
            Class<?> cls = Class.forName(strObj);
            if (cls != null) {
                {
                    Intent intent = new Intent(getActivity(), cls);
                    intent.putExtra("village_id",village_id);
                    intent.putExtra("village_title",village_title);
                    intent.putExtra("gov_id",gov_id);
                    startActivity(intent);
                }
            }
        }catch (Exception e){
            ClickCheck.clickFast = false;
            e.printStackTrace();
        }
    }


    /**
     * Starts a class path the same way as doOpenIntent, with the same three extras and the same
     * failure handling.
     */
    private void doOpenIntentDopen(String obj) {

        String strObj = Utils.getPackageNameString + obj;
        String[] strargs = obj.split("\\.");
        try {
            Class<?> cls = Class.forName(strObj);
            if (cls != null) {
                {
                    Intent intent = new Intent(getActivity(), cls);
                    intent.putExtra("village_id",village_id);
                    intent.putExtra("village_title",village_title);
                    intent.putExtra("gov_id",gov_id);
                    startActivity(intent);
                }
            }
        }catch (Exception e){
            ClickCheck.clickFast = false;
            e.printStackTrace();
        }
    }

    /**
     * Turns the drop-down helper off, through a fresh HiddenAnimUtils for the same views, when the
     * fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        HiddenAnimUtils.newInstance(getActivity(), rl_pop, topBar,
                view_transparent, 300).off();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // off() runs before unbind because it is handed the bound views, which unbind sets to
        // null.
        HiddenAnimUtils.newInstance(getActivity(), rl_pop, topBar,
                view_transparent, 300).off();
        unbinder.unbind();

    }

    /**
     * Asks Querylevel/index with the token and village_id as parameters rather than in the path;
     * mHandleQuery hands the reply to getDataQuery.
     */
    private void getQueryThead(){//检查小区应物业权限
        final String uri_Query = "Querylevel/index";
        final String url = AppHttpOpenUrl.getUrl(uri_Query);


        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("village_id", village_id);
        HashMap<String, String> signedParams = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(mHandleQuery, url, signedParams);
    }
    //检测是否有权限
    public void getDataQuery() {
        // Loads the user's level from content into queryLevel, then tells the menu and tile
        // adapters the committee state. It sets up the tile row for ye "1" or "2", offers
        // certification to users with level "0", saves ye and level, and ends with
        // changeViewQuanxian.
        try {
            com.alibaba.fastjson.JSONObject jsonObject1 =null;
            // A null or non-object body throws and is caught below, which skips
            // changeViewQuanxian.
            jsonObject1 = JSON.parseObject(content);

            JSONObject result = jsonObject1.getJSONObject("result");
            queryLevel.setP(result.getString("p"));
            queryLevel.setYe(result.getString("ye"));
            queryLevel.setPlevel(result.getString("plevel"));
            queryLevel.setYememberlevel(result.getString("yememberlevel"));
            queryLevel.setPv_title(result.getString("pv_title"));
            queryLevel.setVillage_title(result.getString("village_title"));
            queryLevel.setVy_type(result.getString("vy_type"));

            // Member levels "5" and "7" also set the manager flag, on top of manage "5" in
            // getData.
            if ("7".equals(queryLevel.getYememberlevel()) || "5".equals(queryLevel.getYememberlevel())) {
                AppContext.getInstance().setManager("0");
            }

            String  ye = result.getString("ye");
            String  yememberlevel = result.getString("yememberlevel");
            menuAdapter.setYe(ye);
            officeRecyclerAdapter.setYe(ye);
            officeRecyclerAdapter.notifyDataSetChanged();
                if ("1".equals(ye)){
                    // ye "1" also asks for the vote state, which mChoubeiHandle passes to the tile
                    // adapter.
                    choubeiThread();
                    ll_office.setVisibility(View.VISIBLE);
                    tv_office_title.setText("业委会成立");
                    // The anonymous listener keeps yememberlevel from this reply until the next
                    // reply replaces the listener.
                    bt_more_office.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(toCheckQX()){
                                Intent intent = new Intent(getActivity(),UpOnlineYeweihuiActivity.class);
                                intent.putExtra("village_id",village_id);
                                intent.putExtra("village_title",village_title);
                                intent.putExtra("yememberlevel",yememberlevel);
                                startActivity(intent);
                            }
                        }
                    });

                    // A user with no member level is offered certification, at most once every 2
                    // seconds.
                    if ("0".equals(yememberlevel)){
                        toCertYeMember(ye);
                    }

                }else if ("2".equals(ye)){
                    ll_office.setVisibility(View.VISIBLE);
                    tv_office_title.setText("业委会办公");
                    bt_more_office.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if(toCheckQX()){
                                Intent intent = new Intent(getActivity(),YeweihuiOaHomeActivity.class);
                                intent.putExtra("village_id",village_id);
                                intent.putExtra("village_title",village_title);
                                intent.putExtra("level",yememberlevel);
                                intent.putExtra("manage",manage);
                                startActivity(intent);
                            }
                        }
                    });

                    if ("0".equals(yememberlevel)){
                        toCertYeMember(ye);
                    }
                }else if ("0".equals(ye)){
                    ll_office.setVisibility(View.GONE);
                }else{
                    ll_office.setVisibility(View.GONE);
                }

            // Saved under the same keys that checkDataMain writes.
            SharedPreferences.getInstance().putString("yememberlevel",result.getString("yememberlevel"));
            SharedPreferences.getInstance().putString("ye",result.getString("ye"));
            Log.v("dataquery", "p = "+ queryLevel.getP());
            Log.v("dataquery", "plevel = "+ queryLevel.getPlevel());
            Log.v("dataquery", "ye = "+ queryLevel.getYe());
            Log.v("dataquery", "yememberlevel = "+ queryLevel.getYememberlevel());
            // Runs only after queryLevel is filled, because changeViewQuanxian reads its ye and
            // member level.
            changeViewQuanxian();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a certification prompt with the village name; its button calls CheckUtils.toCheck with
     * queryLevel's values.
     */
    private void toCertYeMember(String ye) {
        Long check_back_time = System.currentTimeMillis();
        // For example, prompts at 10 000 ms and 11 500 ms are 1 500 ms apart, under 2000, so the
        // second is skipped and the stored time stays 10 000.
        if (check_back_time - temp_back_time < 2000) {
            return;
        } else {
            temp_back_time = check_back_time;
        }
        final Dialog dialog = new Dialog(getActivity(), R.style.alert_dialog);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.main_to_cert_dialog, null);
        ImageView iv_cancle = (ImageView) v.findViewById(R.id.iv_cancle);
        TextView tv_cert = (TextView) v.findViewById(R.id.tv_cert);
        TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
        CircleImageView iv_pic = (CircleImageView) v.findViewById(R.id.iv_pic);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        tv_name.setText(village_title);
        iv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_cert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                CheckUtils.toCheck(getActivity(), village_id, village_title,queryLevel.getYe(),queryLevel.getYememberlevel(),queryLevel.getVy_type());
            }
        });
        // Same sizing as showMessageBox: at least 23% of the app height and 80% of its width,
        // centred.
        v.setMinimumHeight((int) (Utils.heightApp(getActivity()) * 0.23f));

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(getActivity()) * 0.80f);//根据屏幕比列定义
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    private void changeViewMain() {

    }

    /**
     * Asks Yeweihuivoteset/votestType with the token and village in the path; mChoubeiHandle
     * stores the vote state.
     */
    private void choubeiThread() {
        String url_params = "/village_id/" + village_id;
        String url_action = "Yeweihuivoteset/votestType";
        final String url = AppHttpOpenUrl.getUrl(url_action, "/token/" + token + url_params);
        UtilTools.doThead(mChoubeiHandle, url);
    }

    /**
     * Creates new tabs and fragments lists each time, three of each in the same order, so a
     * village change gets new page objects that getItemId tells apart.
     */
    private void initDatas() {

        tabs = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        map.put("id", "1");
        map.put("title", "关注");
        map.put("ico", "de_03");
        tabs.add(map);
        Map<String, String> map2 = new HashMap<>();
        map2.put("id", "2");
        map2.put("title", "推荐");
        map2.put("ico", "de_03");
        tabs.add(map2);
        Map<String, String> map3 = new HashMap<>();
        map3.put("id", "3");
        map3.put("title", "最新");
        map3.put("ico", "de_02");
        tabs.add(map3);

        fragments = new ArrayList<>();
        // Each page gets the current village_id and, as its last argument, the same value as its
        // tab's id, "1" to "3".
        fragments.add(SayViewTagFragment.newInstance("", "", "1", "", village_id, "0", "0","1"));
        fragments.add(SayViewTagFragment.newInstance("", "", "0", "", village_id, "1", "0","2"));
        fragments.add(SayViewTagFragment.newInstance("", "", "0", "", village_id, "0", "0","3"));

    }

    /**
     * The feed's pages go in the pager of main_layout, and the tabs of bar_top are made from the
     * pager's page titles. initDatas must have run first.
     */
    private void initViewPager() {
        // The pager sits in mainLayout and the tab bar in barTop; both are looked up on each
        // build.
        ViewPager viewPager = (ViewPager) mainLayout.findViewById(R.id.viewPager);
        TabLayout tabLayout = (TabLayout) barTop.findViewById(R.id.tabLayout);
        // The child fragment manager ties the pages to this fragment, so they go away with it.
        myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(myPagerAdapter);
        // With 3 tabs and a threshold of 3, 3 > 3 is false, so the bar uses fixed tabs.
        tabLayout.setTabMode(tabCount > MOVABLE_COUNT ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        // setupWithViewPager creates one tab per page from getPageTitle and keeps the selected tab
        // and page in step.
        tabLayout.setupWithViewPager(viewPager);
    }
}
