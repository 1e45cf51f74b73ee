package com.ralsatec.yeweihui.view.fragment;

import android.app.Dialog;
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.MainPaytoAdapter;
import com.ralsatec.yeweihui.adapter.menu.MenuAdapter;
import com.ralsatec.yeweihui.adapter.village.HouseresourcesRecycler;
import com.ralsatec.yeweihui.adapter.yeweihui.OfficeRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.custom.MyScrollView;
import com.ralsatec.yeweihui.custom.ScoreLoadMsgView;
import com.ralsatec.yeweihui.include.AppYeweihuiStatus;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.VarObj;
import com.ralsatec.yeweihui.model.QueryLevel;
import com.ralsatec.yeweihui.toprightmenu.TopMedMenu;
import com.ralsatec.yeweihui.toprightmenu.TopRightMenu;
import com.ralsatec.yeweihui.ui.btn.ButtonC1;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.WebViewActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.PlotProtocolActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VillageViewFragment extends BaseFragment {

    /**
     * Pages are read from the fragment's own fragments list on every call, so that list must be
     * filled before this adapter is attached, and the page count always equals its size.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        // the list argument is not kept; pages come from the fragment's own list
        public MyPagerAdapter(FragmentManager manager, List<Fragment> list) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    public static final int MOVABLE_COUNT = 3;
    public static final String[] titleDatas = {"小区公告", "物业公告", "街道公告"};

    @BindView(R.id.vilalgestatue_btn)
    RelativeLayout vilalgestatueBtn;

    @BindView(R.id.shenhe_btn)
    RelativeLayout shenhe_btn;

    @BindView(R.id.iv_techan)
    ImageView iv_techan;

    @BindView(R.id.iv_bangmang)
    ImageView iv_bangmang;

    @BindView(R.id.tv_edit)
    TextView tvEdit;

    @BindView(R.id.view_transparent)
    View view_transparent;

    MyPagerAdapter myPagerAdapter;

    @BindView(R.id.tv_add_inum)
    TextView tv_add_inum;

    @BindView(R.id.tv_add_inum_desc)
    TextView tv_add_inum_desc;


    @BindView(R.id.ad_linear)
    LinearLayout adLinear;

    @BindView(R.id.ll_office)
    LinearLayout ll_office;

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
    @BindView(R.id.rl_pop)
    RelativeLayout rl_pop;
    @BindView(R.id.isuenumber_et)
    EditText isuenumberEt;


    @BindView(R.id.s_btn)
    Button sBtn;

    @BindView(R.id.bt_more_office)
    Button bt_more_office;
    @BindView(R.id.rcv_office)
    RecyclerView rcvOffice;


    @BindView(R.id.hh_more)
    Button hhMore;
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

    @BindView(R.id.bannerAd)
    BGABanner bannerAd;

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

    @BindView(R.id.menu_street)
    MyGridView menuStreet; //街道公告
    @BindView(R.id.trm_recyclerview)
    RecyclerView trmRecyclerview;

    @BindView(R.id.houseReftesh)
    BGARefreshLayout houseReftesh;

    @BindView(R.id.houseRecycler)
    RecyclerView houseRecycler;

    private OfficeRecyclerAdapter officeRecyclerAdapter;
    private MainPaytoAdapter mainPaytoAdapter;
    HouseresourcesRecycler houseresourcesRecycler;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    private List<Fragment> fragments;
    private List<Map<String, String>> tabs;

    String adString = "";
    String discussString = "";
    String streetString = "";
    String villageSueString = "";
    String properySueString = "";
    String publicInputString = "";

    String village_id = "";  //小区id
    String gov_id = "";  //市、县id
    private String city_id;

    Unbinder unbinder;

    View view;
    VarObj varObj;

    JSONArray arrayAdList = null;
    String adurlContent = "";  //广告文本内容

    private String vm_id;
    private String village_pic; //小区图片
    String selectIntent = "";
    String village_title = "";
    int doTypeProduct = 0;
    String productId = "";
    int doAv = 0;
    String yvsCertpass;
    String isJoin;
    String votetype;
    String mvmId;

    String content = "";
    QueryLevel queryLevel = null;

    private MenuAdapter menuAdapter;
    TopRightMenu mTopRightMenu;

    String login_score = "";
    String sign_score = "";
    Boolean doSubmit = false;
    String houseresourcesString = "";

    String memberNum = "0/0";
    String memberElection = "0";
    String memberMain = "0";
    String vy_type = "";
    String vy_ok = "0";
    String level = "0";
    String yvs_cert_pass = "0";
    String show_housecode = "";

    String vy_housecode = "";
    String properylevel = "0";
    String manage = "0";
    String isGrid;
    ZLoadingDialog dialogLoading;
    Dialog certDialog;
    Dialog errorsDialog;
    EditText contentEt;
    String hse_content_string = "";
    String hs_id = "";
    String hs_building = "";
    String hs_unit = "";
    String hs_no = "";
    String hs_area = "";
    private int hs_tonum;
    String vm_tel = "";
    TopMedMenu mTopMedMenu;
    String gov_class = "0";
    String hs_isuenumber = "";

    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    @BindView(R.id.bar_top)
    RelativeLayout barTop;

    /**
     * Matches the three titles in titleDatas.
     */
    private int tabCount = 3;

    @BindView(R.id.mainsview)
    MyScrollView mainsview;

    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;

    @BindView(R.id.iv_paimai)
    ImageView iv_paimai;

    @BindView(R.id.iv_xianzhi)
    ImageView iv_xianzhi;

    String say_status = "0";


    String token = "";

    private boolean clickTopTitle = false;

    private ScoreLoadMsgView scoreLoadMsgView;

    /**
     * Created without a Looper, so it binds to the thread that constructs the fragment. Every
     * handler below expects a Bundle with "status", "msg" and "data", where "0" marks success.
     */
    Handler mPaytoHandle = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Bundle data = message.getData();
            String status = data.getString("status");
            String msg = data.getString("msg");
            // There are two status levels. The Bundle status covers the request, and the "status"
            // inside the returned JSON covers the server result. Both must be "0" before content
            // is replaced and the pay data is read.
            if (!"0".equals(status)) {
                RxToast.showToast(msg);
            } else {
                String result = data.getString("data");
                JSONObject object = JSONObject.parseObject(result);
                if ("0".equals(object.getString("status"))) {
                    content = result;
                    getPaytoData(object);
                }
            }
        }
    };

    private List<Map<String, String>> dataPaytoList = new ArrayList<>();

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

    Handler handlerJustice = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Bundle data = message.getData();
            String status = data.getString("status");
            String msg = data.getString("msg");
            if (!"0".equals(status)) {
                // An empty server message falls back to a fixed failure text, so the toast is
                // never blank.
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

    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Bundle data = message.getData();
            String status = data.getString("status");
            String msg = data.getString("msg");
            try {
                // The refresh indicator is stopped for success and failure alike. An exception
                // here is only printed, so the result handling below still runs.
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
            // This is cleared after every response, whatever its status. It pairs with the
            // doSubmit = true set before the first load.
            doSubmit = false;
        }
    };

    Handler handlerGuiyueList = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Bundle data = message.getData();
            String status = data.getString("status");
            data.getString("msg");
            // A failed list request still opens the web page for the same gov_id and village_id.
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
                    e.printStackTrace();
                }
            }
        }
    };

    private List<String> gonggaoData = new ArrayList<>();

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
                // The dialog closes only on success. On failure it stays open with no toast.
                errorsDialog.dismiss();
            }
        }
    };

    Handler mHandleCheckMain = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Bundle data = message.getData();
            String status = data.getString("status");
            data.getString("msg");
            if ("0".equals(status)) {
                String result = data.getString("data");
                checkDataMain(result);
            }
        }
    };

    Handler mHandleCheck = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Bundle data = message.getData();
            String status = data.getString("status");
            data.getString("msg");
            // Closed before the status check, so the loading dialog goes away on failure too.
            dialogLoading.dismiss();
            if ("0".equals(status)) {
                String result = data.getString("data");
                try {
                    doCheckPower(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The click flag is reset only when doCheckPower throws. On a non-zero status
                    // it is left unchanged.
                    ClickCheck.clickFast = false;
                }
            }
        }
    };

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
                // getDataQuery runs in both cases. content is replaced only when the server status
                // is "0", otherwise the previous value is kept.
                if ("0".equals(JSONObject.parseObject(result).getString("status"))) {
                    content = result;
                    getDataQuery();
                } else {
                    getDataQuery();
                }
            }
        }
    };

    Long temp_back_time = Long.valueOf("0");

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
                // The four fields are stored before the adapter receives the same object, so they
                // reflect the latest response even if the adapter call fails.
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
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.view_village_detail_layout, container, false);
        // Kept so the bindings can be released when the view goes away.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context is set first because the setup calls below run after it.
        context = getActivity();

        eventView();
        // Preferences are read before initView and the requests, so both see the stored token,
        // village and grid flag. Missing keys become empty strings.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        isGrid = SharedPreferences.getInstance().getString("isGrid", "");

        queryLevel = new QueryLevel();
        dialogLoading = new ZLoadingDialog(getActivity());
        dialogLoading.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        varObj = new VarObj();


        // dialogLoading and varObj are created above first, so initView and the menus can use
        // them.
        initView();

        main_menu();
        office_view();

        adHonorInit();
        // Marks the first load as in flight. mHandle clears it when the response arrives.
        doSubmit = true;

        // The refresh flags are set before the requests start.
        AppYeweihuiStatus.doRefresh = false;
        AppYeweihuiStatus.doRefresh2 = true;
        // The pay request is started before the main data request, and each one reports back
        // through its own handler.
        getPaytoThead();
        getThead();

        scoreLoadMsgView = new ScoreLoadMsgView(getActivity());
        // The view returns to the top after setup.
        mainsview.smoothScrollTo(0, 0);
    }
}
