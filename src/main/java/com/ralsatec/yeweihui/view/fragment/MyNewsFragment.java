/*
 * Shows the signed-in user's "mine" page: profile summary, a menu grid, lawyer-related entries and
 * links to settings, sharing, help and logout. On creation it sends the user to SMS login if no
 * "ui_token" is stored. Otherwise it wires the pull-to-refresh, the logout button, a login
 * broadcast receiver and the grid, then requests profile data. getBaseThread posts a signed
 * "Users/view" request through UtilTools.doThead; the reply comes back in mHandleBase, and
 * baseData parses it into the string fields at the bottom of the class. Those fields are what
 * onClick later passes as extras to the activities it starts.
 */
package com.ralsatec.yeweihui.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.my.MineAdapter;
import com.ralsatec.yeweihui.common.AppCommon;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.custom.MyScrollView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.AppYeweihuiStatus;
import com.ralsatec.yeweihui.include.LoginApp;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.CommonUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.Justice.all.AskManageActivity;
import com.ralsatec.yeweihui.view.activity.Justice.all.JusticeRuzhuActivity1;
import com.ralsatec.yeweihui.view.activity.Justice.all.JusticeRuzhuActivity3;
import com.ralsatec.yeweihui.view.activity.Justice.all.JusticeRuzhuAgainActivity;
import com.ralsatec.yeweihui.view.activity.Justice.all.LawyerInfoActivity;
import com.ralsatec.yeweihui.view.activity.Justice.all.LawyerManageHomeActivity;
import com.ralsatec.yeweihui.view.activity.Justice.all.LawyerShareActivity;
import com.ralsatec.yeweihui.view.activity.Justice.all.LawyerVillageManageActivity;
import com.ralsatec.yeweihui.view.activity.LoginSmsActivity;
import com.ralsatec.yeweihui.view.activity.MainActivity;
import com.ralsatec.yeweihui.view.activity.SorceShop.MySroceShopActivity;
import com.ralsatec.yeweihui.view.activity.my.MyAboutActivity;
import com.ralsatec.yeweihui.view.activity.my.MyActivitesActivity;
import com.ralsatec.yeweihui.view.activity.my.MyDisscusActivity;
import com.ralsatec.yeweihui.view.activity.my.MyHelpActivity;
import com.ralsatec.yeweihui.view.activity.my.MyHomeActivity;
import com.ralsatec.yeweihui.view.activity.my.MyIdentityActivity;
import com.ralsatec.yeweihui.view.activity.my.MyInfoActivity;
import com.ralsatec.yeweihui.view.activity.my.MyInputActivity;
import com.ralsatec.yeweihui.view.activity.my.MyLegalInfoActivity;
import com.ralsatec.yeweihui.view.activity.my.MyOrderActivity;
import com.ralsatec.yeweihui.view.activity.my.MyOrderPublicActivity;
import com.ralsatec.yeweihui.view.activity.my.MyPartyActivity;
import com.ralsatec.yeweihui.view.activity.my.MyPaytoActivity;
import com.ralsatec.yeweihui.view.activity.my.MyStreetserviceActivity;
import com.ralsatec.yeweihui.view.activity.my.MySystemActivity;
import com.ralsatec.yeweihui.view.activity.my.MyVillagerepairActivity;
import com.ralsatec.yeweihui.view.activity.propery.ComplaintsSuggestionsActivity;
import com.ralsatec.yeweihui.view.activity.share.ShareAPPActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A BaseFragment shown and hidden by its host activity, so onHiddenChanged and onResume, not only
 * onActivityCreated, both refetch data and recheck the token.
 */
public class MyNewsFragment extends BaseFragment {
    View view;

    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Set to the hosting activity in onActivityCreated; every Intent, Toast and the receiver
     * registration use it, so nothing here may run before that assignment.
     */
    Context context;
    @BindView(R.id.top_img)
    CircleImageView topImg;
    @BindView(R.id.top_right)
    ImageView topRight;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.gv_mine)
    MyGridView gvMine;
    @BindView(R.id.ll_my_yijian)
    LinearLayout llMyYijian;
    @BindView(R.id.ll_my_setting)
    LinearLayout llMySetting;
    @BindView(R.id.ll_my_share)
    LinearLayout llMyShare;
    @BindView(R.id.ll_my_about)
    LinearLayout llMyAbout;
    @BindView(R.id.scrollview)
    MyScrollView scrollview;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.users_name)
    TextView usersName;
    @BindView(R.id.users_tel)
    TextView usersTel;
    @BindView(R.id.users_village_name)
    TextView users_village_name;
    @BindView(R.id.users_room)
    TextView users_room;
    @BindView(R.id.linear_01)
    LinearLayout linear01;
    @BindView(R.id.linear_02)
    LinearLayout linear02;
    @BindView(R.id.exit_btn)
    Button exitBtn;
    @BindView(R.id.rl_rl)
    RelativeLayout rl_rl;
    @BindView(R.id.linear_03)
    LinearLayout linear03;
    @BindView(R.id.rl_mine)
    LinearLayout rl_mine;
    @BindView(R.id.tv_wanshan)
    TextView tv_wanshan;
    @BindView(R.id.ll_lvshi)
    LinearLayout ll_lvshi;
    @BindView(R.id.ll_lvshi_ruzhu)
    LinearLayout ll_lvshi_ruzhu;
    /**
     * Header view for bgaRefresh, created in initMenuLayout with both flags true.
     */
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    /**
     * Filled from "#ff5d12" in onActivityCreated; the code shown here never reads it.
     */
    private int[] myRGB;
    /**
     * Full menu list read from the asset JSON by ParentBusiness.myMenu; initGv filters it before
     * display.
     */
    List<Map<String, String>> listTopMenu;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain every id bound above and every id in the @OnClick list, or
        // ButterKnife.bind fails here.
        view = inflater.inflate(R.layout.my_news_fragment_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Asset file name passed to ParentBusiness.myMenu; set in initGv.
     */
    String jsonString = "";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        // An empty stored token means "not logged in" in every later check in this class.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        // Without a token the method returns before the receiver is registered and before
        // initMenuLayout, so the refresh delegate, logout listener and grid stay unset for this
        // view.
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent(context, LoginSmsActivity.class);
            // Request code 100 is matched in onActivityResult; a result of 401 there leads to a
            // switch to another tab.
            startActivityForResult(intent, 100);
            return;
        }
        initMenuLayout();
        myRGB = CommonUtils.toRGB("#ff5d12");
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.FINSH_LOGIN");
        // Registered against the activity context, so onDestroyView must unregister it, or the
        // activity would keep a reference to this fragment.
        context.registerReceiver(broadcastReceiver, filter);
        // Starts the profile request; the grid is built right after it, on the main thread.
        getBaseThread();
        initGv();

    }

    /**
     * Builds the menu grid from the "my_users" section of my_users_news_menu.json, keeping only
     * entries whose "a" value is "1".
     */
    public void initGv() {
        jsonString = "my_users_news_menu.json";

        // ParentBusiness reads assets through a static context, so it has to be assigned before
        // myMenu is called.
        ParentBusiness.context = context;
        listTopMenu = ParentBusiness.myMenu(jsonString, "my_users");

        List<Map<String,String>> maps = new ArrayList<>();
        // The adapter, column setup and click listener are reassigned on each pass, so the grid
        // ends up showing the whole filtered list once the loop ends; an empty listTopMenu leaves
        // the grid with no adapter.
        for (int i = 0; i < listTopMenu.size(); i++) {
            if("1".equals(listTopMenu.get(i).get("a"))){
                maps.add(listTopMenu.get(i));
            }
            MineAdapter adapter = new MineAdapter(context, maps);
            gvMine.setAdapter(adapter);
            gvMine.setNumColumns(4);
            // Four equal columns: on a 1080-pixel-wide app area each column is 270 pixels.
            gvMine.setColumnWidth(Utils.widthApp(context) / 4);
            gvMine.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The switch works on the position within the filtered list, not within
                    // listTopMenu. With entries 0 and 2 kept, tapping the second cell gives
                    // position 1 and opens MyOrderActivity. Positions past 9 do nothing.
                    switch (position) {
                        case 0:
                            Intent intent1 = new Intent(context, MyInputActivity.class);
                            startActivity(intent1);
                            break;
                        case 1:
                            Intent intent2 = new Intent(context, MyOrderActivity.class);
                            startActivity(intent2);
                            break;
                        case 2:
                            Intent intent21 = new Intent(context, MyOrderPublicActivity.class);
                            startActivity(intent21);
                            break;
                        case 3:
                            Intent intent3 = new Intent(context, MyActivitesActivity.class);
                            startActivity(intent3);
                            break;
                        case 4:
                            Intent intent32 = new Intent(context, MyVillagerepairActivity.class);
                            startActivity(intent32);
                            break;
                        case 5:
                            Intent intent33 = new Intent(context, MyLegalInfoActivity.class);
                            startActivity(intent33);
                            break;
                        case 6:
                            Intent intent34 = new Intent(context, MyPartyActivity.class);
                            startActivity(intent34);
                            break;
                        case 7:
                            Intent intent35 = new Intent(context, MyStreetserviceActivity.class);
                            startActivity(intent35);
                            break;

                        case 8:
                            Intent intent8 = new Intent(context, MySroceShopActivity.class);
                            startActivity(intent8);
                            break;
                        case 9:
                            Intent intent9 = new Intent(context, MyDisscusActivity.class);
                            startActivity(intent9);
                            break;
                    }
                }
            });

        }


    }

    /**
     * Called when the host hides or shows this fragment instead of replacing it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible: send a logged-out user to login, otherwise refetch so the page
        // reflects changes made on other screens.
        if (!hidden) {
            if (TextUtils.isEmpty(token)) {
                Intent intent = new Intent(context, LoginSmsActivity.class);
                startActivityForResult(intent, 100);
                return;
            }
            getBaseThread();
        } else {
            // On hide, a worker thread posts back to a Handler made on the calling (main) thread,
            // so the static MainActivity flags are written on the main thread. It sets tab index
            // 4, status 1 and marks AppYeweihuiStatus for refresh.
            if (!TextUtils.isEmpty(token)) {
                Handler handler = new Handler();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                MainActivity.MAIN_INDEX = 4;
                                MainActivity.MAIN_STATUS = 1;
                                AppYeweihuiStatus.doRefresh = true;
                            }
                        });
                    }
                }).start();
            }

        }

    }

    /**
     * Each resume either leaves this page for logged-out users or refetches the profile.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Logged out: if a fragment tagged "VillageListFragment" exists, this fragment (found by
        // its tag "MyNewsFragment") is hidden and that one shown. Otherwise a FINSH_LOGIN
        // broadcast with Login "2" is sent for another component to handle.
        if (TextUtils.isEmpty(token)) {
            FragmentTransaction fragmentTransaction = getFragmentManager()
                    .beginTransaction();
            Fragment addFragment = getActivity().getSupportFragmentManager().findFragmentByTag("VillageListFragment");
            if (addFragment != null) {
                fragmentTransaction.hide(getActivity().getSupportFragmentManager().findFragmentByTag("MyNewsFragment"));
                fragmentTransaction.show(addFragment);
                fragmentTransaction.commit();
            } else {
                Intent intent = new Intent();
                intent.putExtra("Login", "2");
                intent.setAction("android.intent.action.FINSH_LOGIN");
                getActivity().sendBroadcast(intent);
            }
        } else {
            getBaseThread();
        }


    }

    /**
     * Sets up the refresh header and delegate and the avatar and logout listeners. The bound views
     * must exist, so this runs only after ButterKnife.bind and only when a token is present.
     */
    public void initMenuLayout() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        // Pull-down reruns getBaseThread; mHandleBase ends the refresh animation when the reply
        // arrives.
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                getBaseThread();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false turns down load-more; this page has nothing to page through.
                return false;
            }
        });

        topImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyInfoActivity.class);
                startActivity(intent);
            }
        });

        // Logout resets the LoginApp statics and clears the stored village, gov id and token. It
        // then broadcasts FINSH_EXIT with index "1" and removeBool "1" for the host to switch
        // pages.
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginApp.loginCheck=false;
                LoginApp.isLoginView=false;
                LoginApp.isAgent=true;

                SharedPreferences.getInstance().putString("default_village_id", "");
                SharedPreferences.getInstance().putString("gov_id", "");
                SharedPreferences.getInstance().putString("ui_token", "");
                Toast.makeText(context, "退出成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.putExtra("index", "1");
                intent.putExtra("removeBool", "1");
                intent.setAction("android.intent.action.FINSH_EXIT");
                getActivity().sendBroadcast(intent);
            }
        });
    }

    /**
     * mine 基本信息-----------------------------------------------------------------------
     */
    String token = "";
    /**
     * Fires on "android.intent.action.FINSH_LOGIN". It checks the token field as it was last read
     * in onActivityCreated, not the stored preference. Empty opens SMS login; otherwise it sets
     * tab index 4 and status 4.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.isEmpty(token)) {
                Intent intent1 = new Intent(context, LoginSmsActivity.class);
                startActivity(intent1);
            } else {
                MainActivity.MAIN_INDEX = 4;
                MainActivity.MAIN_STATUS = 4;
            }
        }
    };
    /**
     * Handles replies posted by UtilTools.doThead. The Bundle carries "status", "msg" and, on
     * status "0", the raw JSON in "data". This handler is built without an explicit Looper, so it
     * uses the looper of the thread that creates the fragment.
     */
    Handler mHandleBase = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String string = data.getString("msg");
            try {
                // Ended first so the spinner stops whatever the outcome; the try covers a refresh
                // layout that is not set up or not refreshing.
                bgaRefresh.endRefreshing();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any status other than "0", including null, only shows the server message; the views
            // keep their old values.
            if (!"0".equals(status)) {
                RxToast.showToast(string);
            } else {
                String json = data.getString("data");
                baseData(json);
            }
        }
    };

    /**
     * Builds and sends the profile request. It needs a stored default_village_id and returns
     * silently without one, so no reply reaches mHandleBase in that case.
     */
    private void getBaseThread() {
        String url = AppHttpOpenUrl.getUrl("Users/view");
        HashMap<String, String> hp = new HashMap<>();
        String default_village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        if (TextUtils.isEmpty(default_village_id)) {
            return;
        }
        hp.put("village_id", default_village_id);
        hp.put("token", token);
        // AppHttpOpenUrl.setHashMap returns the parameter map that is actually posted; the raw map
        // hp is not sent itself.
        HashMap<String, String> doSign = AppHttpOpenUrl.setHashMap(hp);
        UtilTools.doThead(mHandleBase, url, doSign);
    }


    /**
     * Parses the Users/view reply and updates the header, the room line and the lawyer section. It
     * also stores values for later clicks. Any parse error or missing object (vo, village, lawyer)
     * lands in the catch and only shows a toast, leaving fields set so far in place.
     */
    private void baseData(String data) {
        try {
            if (TextUtils.isEmpty(data)) {
                Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
                return;
            }
            JSONObject stu = JSON.parseObject(data);
            // This is the status inside the JSON body, separate from the transport status that
            // mHandleBase already checked.
            if ("0".equals(stu.getString("status"))) {
                JSONObject vo = stu.getJSONObject("vo");
                //个人资料动态展示
                JSONObject village = vo.getJSONObject("village");

                JSONObject userslevel = vo.getJSONObject("userslevel");
                village_title = village.getString("village_title");
                // Room text example: with vm_isuenumber empty, building "3" and no "201" it
                // becomes "3-201"; with vm_isuenumber "2" it becomes "2-3-201".
                if (TextUtils.isEmpty(village.getString("vm_isuenumber"))) {
                    room = village.getString("vm_building") + "-" + village.getString("vm_no");
                } else {
                    room = village.getString("vm_isuenumber") + "-" + village.getString("vm_building") + "-" + village.getString("vm_no");
                }
                vm_ok = village.getString("vm_ok");
                users_tel = vo.getString("users_tel");
                // vm_ok "1" shows linear01 with village and room and blanks the greeting; any
                // other value shows linear02 with "您好" and the phone number.
                if("1".equals(vm_ok)){
                    linear01.setVisibility(View.VISIBLE);
                    linear02.setVisibility(View.GONE);
                    users_village_name.setText(village.getString("village_title"));
                    users_room.setText(room);
                    usersName.setText("");
                    usersTel.setText("");
                }else{
                    linear01.setVisibility(View.GONE);
                    linear02.setVisibility(View.VISIBLE);
                    usersName.setText("您好");
                    usersTel.setText(vo.getString("users_tel"));
                    users_village_name.setText("");
                    users_room.setText("");
                }

                // getInteger returns null when is_lawyer is missing, and unboxing that into the
                // int field throws, so the rest of the parse is skipped through the catch.
                is_lawyer = vo.getInteger("is_lawyer");
                JSONObject lawyer = vo.getJSONObject("lawyer");
                status = lawyer.getString("status");
                lawyer_can_hand_in = lawyer.getString("lawyer_can_hand_in");
                lawyername = lawyer.getString("name");
                is_deleted = lawyer.getString("is_deleted");
                // Lawyer section: a deleted record gets the grey "完善资料" entry. Status "1" shows
                // the lawyer tools. "2" gives an orange resubmit prompt, "0" an orange
                // under-review label, and anything else grey "完善资料". Non-lawyers always get the
                // grey entry.
                if(is_lawyer==1) {
                    if("1".equals(is_deleted)){
                        ll_lvshi.setVisibility(View.GONE);
                        ll_lvshi_ruzhu.setVisibility(View.VISIBLE);
                        tv_wanshan.setText(Html.fromHtml("<font color='#808080'>完善资料</font>"));
                    }else if("1".equals(status)){
                        ll_lvshi.setVisibility(View.VISIBLE);
                        ll_lvshi_ruzhu.setVisibility(View.GONE);
                    }else if("2".equals(status)){
                        ll_lvshi.setVisibility(View.GONE);
                        ll_lvshi_ruzhu.setVisibility(View.VISIBLE);
                        tv_wanshan.setText(Html.fromHtml("<font color='#ff5d12'>重新提交资料</font>"));
                    }else if("0".equals(status)){
                        ll_lvshi.setVisibility(View.GONE);
                        ll_lvshi_ruzhu.setVisibility(View.VISIBLE);
                        tv_wanshan.setText(Html.fromHtml("<font color='#ff5d12'>审核中</font>"));
                    }else{//待完善
                        ll_lvshi.setVisibility(View.GONE);
                        ll_lvshi_ruzhu.setVisibility(View.VISIBLE);
                        tv_wanshan.setText(Html.fromHtml("<font color='#808080'>完善资料</font>"));
                    }
                }else{
                    ll_lvshi.setVisibility(View.GONE);
                    ll_lvshi_ruzhu.setVisibility(View.VISIBLE);
                    tv_wanshan.setText(Html.fromHtml("<font color='#808080'>完善资料</font>"));
                }
                // Stored for the lawyer screens opened from onClick; they hold the last successful
                // values until the next reply.
                lawyer_id = lawyer.getString("lawyer_id");
                id_card_pic_ok = lawyer.getString("id_card_pic_ok");
                license_pic_ok = lawyer.getString("license_pic_ok");

                Log.v("法律","is_lawyer="+is_lawyer);
                Log.v("法律","status="+status);
                Log.v("法律","lawyer_id="+lawyer_id);
                Log.v("法律","id_card_pic_ok="+id_card_pic_ok);
                Log.v("法律","license_pic_ok="+license_pic_ok);

                // A missing or failed avatar URL falls back to mine_ico for both placeholder and
                // error.
                String ico = vo.getString("users_ico");
                Picasso.with(context).load(ico)
                        .placeholder(R.mipmap.mine_ico) //加载中图片
                        .error(R.mipmap.mine_ico).into(topImg);
                // Set again here, and topRight forwards its tap to topImg, so both open
                // MyInfoActivity even if initMenuLayout never ran.
                topImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), MyInfoActivity.class);
                        startActivity(intent);
                    }
                });
                topRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        topImg.callOnClick();
                    }
                });

            } else {
                // A non-"0" body status with a token present is treated as an invalid session: the
                // stored token, village and login user are cleared and SMS login opens. The token
                // field itself keeps its old value.
                if (!TextUtils.isEmpty(token)) {
                    SharedPreferences.getInstance().putString("ui_token", "");
                    SharedPreferences.getInstance().putString("default_village_id", "");
                    SharedPreferences.getInstance().putString(AppCommon.LoginUsers, "");
                    Intent intent = new Intent(context, LoginSmsActivity.class);
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            Toast.makeText(context, "解析错误无法发布", Toast.LENGTH_SHORT).show();
        }

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; bound view fields must not be touched after this.
        unbinder.unbind();

        // unregisterReceiver throws IllegalArgumentException when the receiver was never
        // registered, as happens when onActivityCreated returned early for a missing token; the
        // catch absorbs that.
        try {
            if (broadcastReceiver != null) {
                context.unregisterReceiver(broadcastReceiver);
            }
        } catch (Exception e) {

        }
    }
    /**
     * Profile values filled by baseData and passed to MyInfoActivity or MyIdentityActivity; they
     * stay empty until the first successful reply.
     */
    String vm_ok = "";
    String room = "";
    String village_title = "";

    String users_tel = "";


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login started with code 100 matters. A result of 401 broadcasts FINSH_INDEX
        // with index "1" so the host can move away from this page.
        if (requestCode == 100 && resultCode == 401) {
            Intent intent = new Intent();
            intent.putExtra("index", "1");
            intent.setAction("android.intent.action.FINSH_INDEX");
            getActivity().sendBroadcast(intent);
        }
    }

    /**
     * Every id listed must exist in the layout. The lawyer ids open their screens with whatever
     * lawyer_id baseData last stored, possibly empty.
     */
    @OnClick({R.id.tv_xiaoqu, R.id.iv_ly_more, R.id.tv_gaunzhu, R.id.tv_jiaren, R.id.ll_my_fankui, R.id.ll_my_setting, R.id.ll_my_share, R.id.ll_my_about, R.id.ll_my_yijian, R.id.tv_ly_more,  R.id.rl_ls_xiaoqu, R.id.rl_ls_zixun, R.id.rl_ls_jl, R.id.rl_ls_info, R.id.ll_lvshi_ruzhu, R.id.rl_mine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_xiaoqu:
                Intent intent = new Intent(context, MyIdentityActivity.class);
                intent.putExtra("users_tel",users_tel);
                startActivity(intent);
                break;
            case R.id.iv_ly_more:
            // Both the arrow and the text open the lawyer back office with the same extras.
            case R.id.tv_ly_more://律所后台

                Intent intent11 = new Intent(context, LawyerManageHomeActivity.class);
                intent11.putExtra("lawyer_id", lawyer_id);
                intent11.putExtra("lawyer_can_hand_in", lawyer_can_hand_in);
                startActivity(intent11);
                break;
            case R.id.rl_ls_zixun:
                //咨询管理
                Log.v("法律","lawyer_can_hand_in=="+lawyer_can_hand_in);
                Intent intent33 = new Intent(context, AskManageActivity.class);
                intent33.putExtra("lawyer_id", lawyer_id);
                intent33.putExtra("lawyer_can_hand_in", lawyer_can_hand_in);
                startActivity(intent33);
                break;
            case R.id.rl_ls_xiaoqu:
                //小区管理
                Intent intent44 = new Intent(context, LawyerVillageManageActivity.class);
                intent44.putExtra("lawyer_id", lawyer_id);
                startActivity(intent44);
                break;
            case R.id.rl_ls_jl:
                //分享记录
                Intent intent55 = new Intent(context, LawyerShareActivity.class);
                intent55.putExtra("lawyer_id", lawyer_id);
                startActivity(intent55);
                break;
            case R.id.rl_ls_info:
                //律所信息
                Intent intent66 = new Intent(context, LawyerInfoActivity.class);
                intent66.putExtra("lawyer_id", lawyer_id);
                startActivity(intent66);
                break;
            case R.id.tv_gaunzhu:
                startActivity(new Intent(context, MyPaytoActivity.class));
                break;
            case R.id.tv_jiaren:
                startActivity(new Intent(context, MyHomeActivity.class));
                break;
            case R.id.ll_my_fankui:
                startActivity(new Intent(context, ComplaintsSuggestionsActivity.class));
                break;
            case R.id.ll_my_setting:
                startActivity(new Intent(context, MySystemActivity.class));
                break;
            case R.id.ll_my_about:
                startActivity(new Intent(context, MyAboutActivity.class));
                break;
            case R.id.ll_my_share:
                startActivity(new Intent(context, ShareAPPActivity.class));
                break;
            case R.id.ll_my_yijian:
                startActivity(new Intent(context, MyHelpActivity.class));
                break;
            case R.id.ll_lvshi_ruzhu:

                // Choosing the target mirrors the display in baseData, with one difference. Status
                // "0" shows as under review, but a tap falls through to the final else and opens
                // JusticeRuzhuActivity3. Status "1" does nothing, "2" opens the resubmit screen
                // with the two picture flags, and "3" reopens registration with the stored name.
                if(is_lawyer==1){
                    // The literal is on the left, so a null is_deleted from a page that never
                    // parsed a reply simply fails the test.
                    if("1".equals(is_deleted)){
                        Intent intent7 = new Intent(context, JusticeRuzhuActivity1.class);
                        intent7.putExtra("flag","isMy");
                        intent7.putExtra("lawyer_id", lawyer_id);
                        intent7.putExtra("title", "律师入驻");
                        startActivity(intent7);
                    }else if("1".equals(status)){
                        //入驻成功

                    }else if("2".equals(status)) {
                        //重新提交资料
                        Intent intent2 = new Intent(context, JusticeRuzhuAgainActivity.class);
                        intent2.putExtra("id_card_pic_ok", id_card_pic_ok);
                        intent2.putExtra("license_pic_ok", license_pic_ok);
                        intent2.putExtra("lawyer_id", lawyer_id);
                        startActivity(intent2);
                    }else if("3".equals(status)) {
                        Intent intent3 = new Intent(context, JusticeRuzhuActivity1.class);
                        intent3.putExtra("flag","isMy");
                        intent3.putExtra("lawyer_id", lawyer_id);
                        intent3.putExtra("title", "律师入驻");
                        intent3.putExtra("name", lawyername);
                        startActivity(intent3);
                    }else{//待完善
                        Intent intent8 = new Intent(context, JusticeRuzhuActivity3.class);
                        intent8.putExtra("flag","MyNewsFragment");
                        intent8.putExtra("title", "完善资料");
                        startActivity(intent8);
                    }
                }else{

                    Intent intent9 = new Intent(context, JusticeRuzhuActivity1.class);
                    intent9.putExtra("flag","isMy");
                    intent9.putExtra("lawyer_id", lawyer_id);
                    intent9.putExtra("title", "律师入驻");
                    startActivity(intent9);
                }




                break;
            // Passes the cached village and phone values so MyInfoActivity can show them without
            // its own request.
            case R.id.rl_mine:
                Intent intent666 = new Intent(context, MyInfoActivity.class);
                intent666.putExtra("vm_ok",vm_ok);
                intent666.putExtra("room",room);
                intent666.putExtra("village_title",village_title);
                intent666.putExtra("users_tel",users_tel);
                startActivity(intent666);
                break;
        }
    }
    /**
     * Lawyer state written by baseData and read by onClick. is_deleted, id_card_pic_ok,
     * license_pic_ok and lawyername stay null until the first successful parse.
     */
    String is_deleted;
    /**
     * 1 marks a lawyer account; the default 0 gives the "完善资料" entry and routes taps to
     * JusticeRuzhuActivity1.
     */
    int is_lawyer = 0;
    /**
     * Registration status compared against "0" to "3"; this field shadows nothing in mHandleBase,
     * which uses a local of the same name.
     */
    String status = "";
    /**
     * Forwarded unchanged to LawyerManageHomeActivity and AskManageActivity.
     */
    String lawyer_can_hand_in = "";
    String lawyer_id = "";
    String id_card_pic_ok;
    String license_pic_ok;
    String lawyername;

}
