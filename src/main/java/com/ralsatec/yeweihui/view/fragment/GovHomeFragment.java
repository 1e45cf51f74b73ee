/*
 * Shows a government-services home screen for one village. It takes village_id and village_title
 * from its arguments, shows a loading state and requests Gov/getHomeIndex with that id and the
 * stored ui_token. The reply reaches mHandle, which passes a successful body to getData. getData
 * keeps the raw JSON of each section in string fields and calls mainLoyout, which fills the menu
 * grid, the grid and committee summaries, the department list and the ad banner, in that order. A
 * section falls back to the bundled gov_home_content.json asset when the reply has no usable data
 * for it, and menu taps open child fragments over R.id.content.
 */
package com.ralsatec.yeweihui.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.GovListAdBase;
import com.ralsatec.yeweihui.adapter.menu.GovMenuAdapter;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.ListViewForScrollView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.WebViewActivity;
import com.ralsatec.yeweihui.view.fragment.committees.CommitteesFragment;
import com.ralsatec.yeweihui.view.fragment.govrnment.GovrnmentHomeFragment;
import com.ralsatec.yeweihui.view.fragment.grid.GridHomeFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GovHomeFragment extends BaseFragment {

    /**
     * Set in onCreateView and released in onDestroyView; after unbind every bound view field below
     * is null.
     */
    Unbinder unbinder;
    View view;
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
    @BindView(R.id.menu_gov)
    GridView menuGov;
    @BindView(R.id.g_b_title_t)
    TextView gBTitleT;
    @BindView(R.id.g_b_more_title)
    Button gBMoreTitle;
    @BindView(R.id.g_title_tv)
    TextView gTitleTv;
    @BindView(R.id.g_content_tv)
    TextView gContentTv;
    @BindView(R.id.round_01)
    Button round01;
    @BindView(R.id.round_linear_01)
    LinearLayout roundLinear01;
    @BindView(R.id.line_01)
    Button line01;
    @BindView(R.id.round_linear_02)
    LinearLayout roundLinear02;
    @BindView(R.id.round_02)
    Button round02;
    @BindView(R.id.round_linear_03)
    LinearLayout roundLinear03;
    @BindView(R.id.line_02)
    Button line02;
    @BindView(R.id.round_linear_04)
    LinearLayout roundLinear04;
    @BindView(R.id.round_03)
    Button round03;
    @BindView(R.id.start_time)
    Button startTime;
    @BindView(R.id.receive_time)
    Button receiveTime;
    @BindView(R.id.handle_time)
    Button handleTime;
    @BindView(R.id.g_c_title_t)
    TextView gCTitleT;
    @BindView(R.id.g_c_more_title)
    Button gCMoreTitle;
    @BindView(R.id.c_title_t)
    TextView cTitleT;
    @BindView(R.id.c_content_t)
    TextView cContentT;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.myScrollview)
    ListViewForScrollView myScrollview;
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;
    @BindView(R.id.ad_linear)
    LinearLayout adLinear;
    /**
     * Read from the arguments in onActivityCreated, sent as the village_id request parameter and
     * passed on to every child fragment opened from the menu.
     */
    String village_id = "";
    String village_title = "";
    String manageInfo = "";
    /**
     * Raw JSON text of the reply's result sections. While these are empty, doGridContent,
     * doCommittees and doGov read the bundled asset instead.
     */
    String grids = "";
    String committee = "";
    String department = "";
    /**
     * Whole reply body, stored only on success; adInit and the banner click handler both parse it
     * again as result.ad.
     */
    String gridContent = "";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_gov_home, container, false);
        // Binding has to happen here, before onActivityCreated uses backBtn, emptyLayout and
        // topTitle.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        Bundle data = getArguments();
        // With no arguments, both fields keep their empty defaults. With arguments that lack a
        // key, getString yields null, and that null is what gets sent.
        if (data != null) {
            this.village_id = data.getString("village_id");
            this.village_title = data.getString("village_title");
        }
        eventView();
        // The error button only calls getThead again; it does not call showLoading first.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });
        // Loading stays visible until the handler hides it on the first reply, whatever that
        // reply's status is.
        emptyLayout.showLoading();
        getThead();
        topTitle.setText("便民政务");
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes only a fragment that the activity's manager holds under the tag
                // GovHomeFragment. If this fragment was added under another tag or through a child
                // manager, the tap does nothing.
                FragmentManager manager = getActivity().getSupportFragmentManager();
                Fragment fr_adsList = manager.findFragmentByTag("GovHomeFragment");
                if (fr_adsList != null) {
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.remove(fr_adsList);
                    transaction.commit();
                }
            }
        });
    }

    /***
     * 广告
     */
    private void adInit() {
        // Builds one ImageView per entry of result.ad.list, in list order, so a banner position
        // equals the list index that the click handler reads back.
        final List<View> adv_view_list = new ArrayList<View>();

        try {
            JSONObject json_content = JSON.parseObject(gridContent);
            json_content = json_content.getJSONObject("result").getJSONObject("ad");
            JSONArray adv_list = json_content.getJSONArray("list");
            for (int i = 0; i < adv_list.size(); i++) {
                JSONObject adv = adv_list.getJSONObject(i);
                ImageView imagePress = new ImageView(context);
                // Picasso loads top_pic asynchronously, showing no_pic while it loads and again if
                // the load fails.
                Picasso.with(context).load(adv.getString("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(imagePress);
                imagePress.setScaleType(ImageView.ScaleType.FIT_XY);
                adv_view_list.add(imagePress);
            }
        } catch (Exception e) {
            // Any failure to read the ad section ends the loop, for example when gridContent is
            // still unset after a failed reply. Views added before the failure stay in place and
            // one fallback page is appended after them.
            View view = UtilTools.getPageView(R.mipmap.ad_juweihui_home_10, context);
            adv_view_list.add(view);
        }
        bannerAd.setData(adv_view_list);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                try {
                    // Parses gridContent again on every tap instead of keeping the list. On the
                    // fallback page this throws, and the exception is only logged.
                    JSONObject majorMedia = JSON.parseObject(gridContent).getJSONObject("result").getJSONObject("ad");
                    // count arrives as a string and is parsed here; a missing count throws, and
                    // the tap is ignored.
                    int count = Integer.parseInt(majorMedia.getString("count"));
                    if (count > 0) {
                        JSONArray majorMedia_list = majorMedia.getJSONArray("list");
                        if (majorMedia_list != null) {
                            JSONObject ad = majorMedia_list.getJSONObject(position);
                            // Only entries with a non-empty ad_url open WebViewActivity; tapping
                            // any other entry does nothing.
                            if (ad.getString("ad_url") != null && !TextUtils.isEmpty(ad.getString("ad_url"))) {
                                String str_url = ad.getString("ad_url");
                                Intent intent_ = new Intent(context, WebViewActivity.class);
                                intent_.putExtra("url", str_url);
                                intent_.putExtra("title", "详情");
                                startActivity(intent_);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Utils.bgaBannerChange(bannerAd, context, 768, 327);
    }

    /***
     * 主要内容
     */
    private void mainLoyout() {
        // The order matters because getData catches exceptions for this whole call. If an earlier
        // section throws, for instance on a committee count that cannot be parsed, the later
        // sections, including the banner, stay unfilled.
        doMenu();
        doGridContent();
        doCommittees();
        doGov();
        adInit();
    }

    /***
     * 更多业务
     */
    private void doMenu() {
        List<Map<String, String>> menu_list = new ArrayList<Map<String, String>>();
        // The menu always comes from the bundled asset and never from the reply, so it appears
        // whenever mainLoyout runs, including after a reply body whose own status is not 0.
        String str_juweihui_home = UtilTools.getAssetsFile(context, "gov_home_content.json");
        JSONObject json_gv = JSON.parseObject(str_juweihui_home).getJSONObject("result");
        String str_menu = json_gv.getString("menu");
        menu_list = ParentBusiness.dataMakeJsonToArray(str_menu, "list");
        GovMenuAdapter govGridAdBase = new GovMenuAdapter(context, menu_list, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                // The tag is read from the tapped view as provided by GovMenuAdapter. A tag of 1
                // opens the grid home, 2 opens the committees screen, and any other value opens
                // the government home.
                String str_tag = v.getTag().toString();
                switch (str_tag) {
                    case "1":
                        FragmentTransaction transaction_one = getFragmentManager().beginTransaction();
                        Fragment fr_grid = new GridHomeFragment();
                        Bundle data_grid = new Bundle();
                        data_grid.putString("village_id", village_id);
                        data_grid.putString("village_title", village_title);
                        fr_grid.setArguments(data_grid);
                        // add keeps this fragment underneath the new one, and no back stack entry
                        // is recorded.
                        transaction_one.add(R.id.content, fr_grid, "GridHomeFragment");
                        transaction_one.commit();
                        break;
                    case "2":
                        FragmentTransaction transaction_three = getFragmentManager().beginTransaction();
                        Fragment fr_committet = new CommitteesFragment();
                        Bundle data_committet = new Bundle();
                        data_committet.putString("village_id", village_id);
                        data_committet.putString("village_title", village_title);
                        fr_committet.setArguments(data_committet);
                        transaction_three.add(R.id.content, fr_committet, "CommitteesFragment");
                        transaction_three.commit();
                        break;
                    default:
                        FragmentTransaction transaction_two = getFragmentManager().beginTransaction();
                        Fragment fr_gov = new GovrnmentHomeFragment();
                        Bundle data = new Bundle();
                        data.putString("village_id", village_id);
                        data.putString("village_title", village_title);
                        fr_gov.setArguments(data);
                        transaction_two.add(R.id.content, fr_gov, "GovrnmentHomeFragment");
                        transaction_two.commit();
                        break;
                }
            }
        });
        menuGov.setAdapter(govGridAdBase);
        menuGov.setNumColumns(4);
        // The app width is divided by Utils.widthDefault and then by 4 columns, truncating each
        // time. For example, 1000 / 3 / 4 gives 83.
        menuGov.setColumnWidth(Utils.widthApp(context) / Utils.widthDefault / 4);
        Utils.gridviewChange(menuGov, context, 0, 400);
    }

    /***
     * 网格化管理
     */
    private void doGridContent() {
        String str_juweihui_home = UtilTools.getAssetsFile(context, "gov_home_content.json");
        JSONObject json_gv = null;
        if (!TextUtils.isEmpty(grids)) {
            // The reply's grids text replaces the asset only when it is non-empty and its count is
            // above 0; a count of 0 keeps the asset. A missing or non-numeric count throws
            // NumberFormatException, which getData catches, skipping the later sections.
            int count = Integer.parseInt(JSON.parseObject(grids).getString("count"));
            if (count > 0) {
                str_juweihui_home = grids;
            }
        }
        // Whichever text was chosen is read through result.grids.vo, so reply text has to carry
        // that same full shape.
        json_gv = JSON.parseObject(str_juweihui_home).getJSONObject("result");
        JSONObject grids_obj = json_gv.getJSONObject("grids");
        grids_obj = grids_obj.getJSONObject("vo");
        gTitleTv.setText(grids_obj.getString("vh_title"));
        gContentTv.setText(grids_obj.getString("vh_content"));
    }

    /***
     * 我的议事
     */
    private void doCommittees() {
        String str_juweihui_home = UtilTools.getAssetsFile(context, "gov_home_content.json");
        JSONObject json_gv = null;
        // Same rule as doGridContent: committee replaces the asset only when its count is above 0,
        // and the chosen text is then read as result.committees.vo.
        if (!TextUtils.isEmpty(committee)) {
            int count = Integer.parseInt(JSON.parseObject(committee).getString("count"));
            if (count > 0) {
                str_juweihui_home = committee;
            }
        }
        json_gv = JSON.parseObject(str_juweihui_home).getJSONObject("result");
        JSONObject json_cy = json_gv.getJSONObject("committees");
        json_cy = json_cy.getJSONObject("vo");
        cTitleT.setText(json_cy.getString("vh_title"));
        cContentT.setText(json_cy.getString("vh_content"));
    }

    /***
     * 部门列表
     */
    private void doGov() {
        List<Map<String, String>> department_list = new ArrayList<Map<String, String>>();
        String str_juweihui_home = UtilTools.getAssetsFile(context, "gov_home_content.json");
        JSONObject json_gc = null;
        // department replaces the asset only when its count is above 0. The rows are taken from
        // result.department.list of whichever text was chosen.
        if (!TextUtils.isEmpty(department)) {
            int count = Integer.parseInt(JSON.parseObject(department).getString("count"));
            if (count > 0) {
                str_juweihui_home = department;
            }
        }
        json_gc = JSON.parseObject(str_juweihui_home).getJSONObject("result");
        department_list = ParentBusiness.dataMakeJsonToArray(json_gc.getString("department"), "list");
        // Row taps are given an empty handler, so tapping a department row does nothing here.
        GovListAdBase govListAdBase = new GovListAdBase(context, department_list, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {

            }
        });
        myScrollview.setAdapter(govListAdBase);
        govListAdBase.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView; calling unbind a second time on the same binder
        // throws IllegalStateException.
        unbinder.unbind();
    }

    /***
     * 获取政务首页信息
     */
    private void getThead() {
        SharedPreferences sharedPreferences = SharedPreferences.getInstance();
        // If the ui_token preference is absent, an empty token is sent.
        String ui_token = sharedPreferences.getString("ui_token", "");
        String url = AppHttpOpenUrl.getUrl("Gov/getHomeIndex");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("village_id", village_id);
        params.put("token", ui_token);
        HashMap<String, String> body = AppHttpOpenUrl.setHashMap(params);
        // mHandle is passed along with the request; its handleMessage expects the outcome in the
        // message data under the keys status and data.
        UtilTools.doThead(mHandle, url, body);
    }

    /**
     * Bound to the looper of the thread that creates the fragment, so handleMessage runs on that
     * thread.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Views are nulled by unbind once the view is destroyed; drop late replies.
            if (emptyLayout == null) {
                return;
            }
            // Hidden for every reply, success or not, so the error state with its retry button is
            // never shown from here.
            emptyLayout.hide();
            Bundle data = msg.getData();
            String status = data.getString("status");
            data.getString("msg");
            // Status 0 in the message data leads to getData. Any other value only shows a toast
            // and leaves every section unfilled.
            if ("0".equals(status)) {
                String str_result = data.getString("data");
                getData(str_result);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * The body's own status is checked again here. Status 0 stores the sections and the whole
     * body. Any other status still calls mainLoyout with the strings already held, so a first
     * failed body renders asset content and a later one keeps the last good data. Parse errors and
     * exceptions thrown inside mainLoyout are only logged.
     */
    private void getData(String str_result) {
        try {
            JSONObject json_result = JSON.parseObject(str_result);
            if ("0".equals(json_result.getString("status"))) {
                json_result = json_result.getJSONObject("result");
                manageInfo = json_result.getString("manageInfo");
                grids = json_result.getString("grids");
                committee = json_result.getString("committee");
                department = json_result.getString("department");
                // Stored before mainLoyout runs, so that adInit can read result.ad from it.
                gridContent = str_result;
                mainLoyout();
            } else {
                mainLoyout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
