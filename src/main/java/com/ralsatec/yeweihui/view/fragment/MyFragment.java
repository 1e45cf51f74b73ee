/*
 * Shows the signed-in user's profile page: a header with avatar, name, level and three counters,
 * plus a menu list whose rows open other screens. onActivityCreated, onResume, onHiddenChanged
 * when the page is shown, and the login broadcast each lead to changetView when a token is held.
 * changetView sends a "Users/view" request, and the reply comes back through mHandleBase to
 * baseData. baseData fills the header and rebuilds the menu, because the villagemember flag
 * decides whether the menu row at index 1 is kept. The state these share is token, memberVillage
 * and the bound views; onDestroyView unbinds the views, leaving them null, and unregisters the
 * login receiver.
 */
package com.ralsatec.yeweihui.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.My_menu_adapter;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.LinearLayoutClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.ui.MyScrollView;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.LoginSmsActivity;
import com.ralsatec.yeweihui.view.activity.MainActivity;
import com.ralsatec.yeweihui.view.activity.WebViewActivity;
import com.ralsatec.yeweihui.view.activity.WebViewHelpActivity;
import com.ralsatec.yeweihui.view.activity.bigPic.ErcodeActivity;
import com.ralsatec.yeweihui.view.activity.chat.VillagememberInvitionGroupActivity;
import com.ralsatec.yeweihui.view.activity.my.MyActivitesActivity;
import com.ralsatec.yeweihui.view.activity.my.MyEditMemberActivity;
import com.ralsatec.yeweihui.view.activity.my.MyHomeActivity;
import com.ralsatec.yeweihui.view.activity.my.MyInfoActivity;
import com.ralsatec.yeweihui.view.activity.my.MyInputActivity;
import com.ralsatec.yeweihui.view.activity.my.MyOrderActivity;
import com.ralsatec.yeweihui.view.activity.my.MyOrderPublicActivity;
import com.ralsatec.yeweihui.view.activity.my.MyPaytoActivity;
import com.ralsatec.yeweihui.view.activity.my.MyReportActivity;
import com.ralsatec.yeweihui.view.activity.my.MySystemActivity;
import com.ralsatec.yeweihui.view.activity.my.ToFriendsActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements LinearLayoutClickInterface so the menu adapter, which is handed this fragment, can
 * report row taps through clickResult.
 */
public class MyFragment extends BaseFragment implements LinearLayoutClickInterface {


    View view;
    Unbinder unbinder;
    @BindView(R.id.my_ststem_set_title)
    TextView myStstemSetTitle;
    @BindView(R.id.my_top_bar)
    LinearLayout myTopBar;
    @BindView(R.id.my_system_set)
    ImageButton mySystemSet;
    @BindView(R.id.linear_my_system_set)
    LinearLayout linearMySystemSet;
    @BindView(R.id.linear_a1)
    LinearLayout linearA1;
    @BindView(R.id.my_right_round_title)
    Button myRightRoundTitle;
    @BindView(R.id.my_ico)
    CircleImageView myIco;
    @BindView(R.id.my_users_title)
    TextView myUsersTitle;
    @BindView(R.id.linear_a2)
    LinearLayout linearA2;
    @BindView(R.id.linear_a3)
    LinearLayout linearA3;
    @BindView(R.id.linear_1)
    LinearLayout linear1;
    @BindView(R.id.my_center_img_ico0)
    Button myCenterImgIco0;
    @BindView(R.id.my_center_img_ico0_title)
    TextView myCenterImgIco0Title;
    @BindView(R.id.liner_center_1)
    LinearLayout linerCenter1;
    @BindView(R.id.my_center_img_ico1)
    Button myCenterImgIco1;
    @BindView(R.id.my_center_img_ico1_title)
    TextView myCenterImgIco1Title;
    @BindView(R.id.liner_center_2)
    LinearLayout linerCenter2;
    @BindView(R.id.my_center_img_ico2)
    Button myCenterImgIco2;
    @BindView(R.id.my_center_img_ico2_title)
    TextView myCenterImgIco2Title;
    @BindView(R.id.liner_center_3)
    LinearLayout linerCenter3;
    @BindView(R.id.my_top_center)
    LinearLayout myTopCenter;
    @BindView(R.id.liner_h)
    LinearLayout linerH;
    @BindView(R.id.list_linear)
    ListView listLinear;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.line_content)
    LinearLayout lineContent;
    @BindView(R.id.mainheight)
    LinearLayout mainheight;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.mainScroll)
    MyScrollView mainScroll;
    @BindView(R.id.main)
    LinearLayout main;
    @BindView(R.id.share_btn)
    ImageButton shareBtn;


    My_menu_adapter my_menu_adapter;
    boolean mBroadcastIsRegistered;
    /**
     * Stays 0 until a profile reply carries villagemember "1". intListView reads it to decide
     * whether the menu keeps its row at index 1.
     */
    int memberVillage = 0;
    /**
     * Replaced on each intListView call with the list loaded from the menu file, minus index 1 for
     * non-members.
     */
    private List<Map<String, String>> listTopMenu;
    private ParentBusiness parentBusiness;
    private String jsonString;
    /**
     * Read from preferences in onActivityCreated and again when the login broadcast arrives.
     * onResume and onHiddenChanged reuse this value without re-reading it.
     */
    String token = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.my_layout, container, false);
        // The @BindView fields stay null until this runs, so no code that touches them may run
        // before onCreateView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the inherited context field before anything below uses it for intents, toasts or
        // receiver registration.
        context = getActivity();
        SharedPreferences sharedPreferences = SharedPreferences.getInstance();
        token = sharedPreferences.getString("ui_token", "");
        // With no token the login screen opens. The receiver registered below still gets
        // installed, so the page fills itself in once the login broadcast arrives.
        if (TextUtils.isEmpty(token)) {
            startActivity(new Intent(context, LoginSmsActivity.class));
        } else {
            // A failure in the first build is printed and swallowed, so the receiver registration
            // and scroll reset below still run.
            try {
                changetView();
                initView();
                intListView();
            } catch (Exception e) {
                e.printStackTrace();
            }
            final Handler handler = new Handler();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }).start();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.FINSH_LOGIN");
        // Paired with unregisterReceiver in onDestroyView; the registration happens whether or not
        // a token was found.
        context.registerReceiver(broadcastReceiver, intentFilter);
        // Posting defers the scroll until after the views already queued for layout, so it applies
        // to the laid-out content.
        mainScroll.post(new Runnable() {
            public void run() {
                mainScroll.fullScroll(ScrollView.FOCUS_UP);//滚动到顶部
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no token, the fragment tagged "MyFragment" is hidden and the one tagged
        // "HomeFragment" is shown. This happens only if HomeFragment is found; otherwise nothing
        // changes.
        if (TextUtils.isEmpty(token)) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            Fragment HomeFragment = getActivity().getSupportFragmentManager().findFragmentByTag("HomeFragment");
            if (HomeFragment != null) {
                ft.hide(getActivity().getSupportFragmentManager().findFragmentByTag("MyFragment"));
                ft.show(HomeFragment);
                ft.commit();
            }
        } else {
            // The Handler belongs to the thread running onResume, so the background thread only
            // posts back onto that thread's queue. The three calls then run there after onResume
            // returns, using the token already held in the field.
            final Handler handler = new Handler();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            changetView();
                            initView();
                            intListView();
                        }
                    });
                }
            }).start();

        }

    }

    /***
     * 改变广播
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        // Fired for "android.intent.action.FINSH_LOGIN". It re-reads the token and re-requests
        // the profile.
        @Override
        public void onReceive(Context context, Intent intent) {
            // Because the receiver is registered even when the fragment started without a token,
            // this is the path that fills the page after a login finishes elsewhere.
            token = SharedPreferences.getInstance().getString("ui_token", "");
            changetView();
        }
    };

    /**
     * With no token, this opens LoginSmsActivity each time it is called. With a token, it sets
     * MainActivity's static MAIN_INDEX and MAIN_STATUS to 4 and 1, then starts the profile request
     * whose result reaches baseData.
     */
    private void changetView() {
        if (TextUtils.isEmpty(token)) {
            startActivity(new Intent(context, LoginSmsActivity.class));
        } else {
            MainActivity.MAIN_INDEX = 4;
            MainActivity.MAIN_STATUS = 1;
            getBaseThread();

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // While hidden, the scroll position is reset, so the page is at its top when shown again.
        if (hidden) {
            mainScroll.post(new Runnable() {
                public void run() {
                    mainScroll.fullScroll(ScrollView.FOCUS_UP);//滚动到顶部
                }
            });

        } else {
            // On becoming visible, only the profile request is repeated; the menu is rebuilt
            // later, and only if baseData accepts the reply.
            final Handler handler = new Handler();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            changetView();
                        }
                    });
                }
            }).start();
        }
    }


    /**
     * Applies fixed size and margin numbers through Utils helpers and attaches click handlers. It
     * runs again on each resume with a token, each time replacing the listeners set before.
     */
    public void initView() {

        Utils.linerChange(myTopBar, getActivity(), 0, 400);
        Utils.linerChange(linearMySystemSet, getActivity(), 0, 120);
        Utils.linerMargins(linearMySystemSet, getActivity(), 0, 40, 0, 0);
        Utils.imageButtonMargins(mySystemSet, getActivity(), 20, 0, 0, 0);


        Utils.linerChange(linear1, getActivity(), 0, 150);
        Utils.linerChange(linearA1, getActivity(), 156, 0);

        Utils.linerChange(linearA2, getActivity(), 356, 0);
        Utils.linerChange(linearA3, getActivity(), 256, 0);
        Utils.textMargins(myUsersTitle, getActivity(), 10, 0, 0, 0);

        Utils.linerChange(myTopCenter, getActivity(), 0, 300);
        Utils.linerChange(linerCenter1, getActivity(), 256, 300);
        Utils.linerChange(linerCenter2, getActivity(), 256, 300);
        Utils.linerChange(linerCenter3, getActivity(), 256, 300);
        Utils.buttonChange(myCenterImgIco0, getActivity(), 150, 180);
        Utils.buttonChange(myCenterImgIco1, getActivity(), 150, 180);
        Utils.buttonChange(myCenterImgIco2, getActivity(), 150, 180);
        Utils.linerChange(linerH, getActivity(), 0, 7);

        // The 700 set here does not last: in both callers intListView runs after initView and sets
        // lineContent again from the row count.
        Utils.linerChange(lineContent, getActivity(), 0, 700);
        myCenterImgIco0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }

        });
        myCenterImgIco1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        myIco.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyInfoActivity.class);
                MyFragment.this.startActivity(intent);
            }
        });
        myStstemSetTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyInfoActivity.class);
                MyFragment.this.startActivity(intent);

            }
        });

        myCenterImgIco2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        myCenterImgIco2Title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        // A view keeps a single OnClickListener, so this one replaces the listener set on myIco
        // above; both open MyInfoActivity.
        myIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyInfoActivity.class);
                MyFragment.this.startActivity(intent);
            }
        });
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ErcodeActivity.class);
                MyFragment.this.startActivity(intent);
            }

        });
        return;
    }

    /**
     * Loads the menu rows, attaches a new adapter to listLinear, then sizes the container from the
     * number of rows.
     */
    private void intListView() {

         /*
   加载菜单
    */
        jsonString = "my_users_menu.json";
        // The static context is assigned just before myMenu is called to read the menu file.
        ParentBusiness.context = getActivity();
        listTopMenu = ParentBusiness.myMenu(jsonString, "my_users");

        // memberVillage starts at 0, so the first build drops the row at index 1, and a later
        // member reply rebuilds the list with it kept. remove(1) requires at least two loaded
        // rows; otherwise List.remove throws IndexOutOfBoundsException.
        if (memberVillage != 1) {
            listTopMenu.remove(1);
        }
        my_menu_adapter = new My_menu_adapter(getActivity(), listTopMenu, this);
        listLinear.setAdapter(my_menu_adapter);
        my_menu_adapter.notifyDataSetChanged();
        //listview没有做适配器的宽，需要通过adapter拿
        FragmentActivity fragmentActivity = getActivity();
        Utils.linerChange(bottom, fragmentActivity, 0, 20);
        // The height is 120 per row, taken from the adapter's count: 9 rows give 9 × 120 = 1080.
        // The product is an int, so Math.round returns it unchanged.
        Utils.linerChange(lineContent, fragmentActivity, 0, Math.round(listLinear.getAdapter().getCount() * 120));

    }


    /**
     * Repeats intListView's sizing for the current row count and refreshes the list. It needs
     * intListView to have run first, so that the adapter and my_menu_adapter are set.
     */
    private void updateView(){
        FragmentActivity fragmentActivity = getActivity();
        Utils.linerChange(bottom, fragmentActivity, 0, 20);
        Utils.linerChange(lineContent, fragmentActivity, 0, Math.round(listLinear.getAdapter().getCount() * 120));
        my_menu_adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets every bound view field to null, and a second unbind throws
        // IllegalStateException.
        unbinder.unbind();
        context.unregisterReceiver(broadcastReceiver);
    }

    /**
     * Maps the name the adapter reports to a screen; null, empty and unmatched names do nothing.
     * Keys are matched exactly, so "MyStstemActivity" is the key that opens MySystemActivity.
     */
    @Override
    public void clickResult(String calssName) {
        if (!TextUtils.isEmpty(calssName)) {
            Intent intent;
            switch (calssName) {
                case "MyHomeActivity":
                    startActivity(new Intent(this.getContext().getApplicationContext(), MyHomeActivity.class));
                    break;
                case "MyStstemActivity":
                    startActivity(new Intent(this.getContext().getApplicationContext(), MySystemActivity.class));
                    break;
                case "MyInputActivity":
                    startActivity(new Intent(this.getContext().getApplicationContext(), MyInputActivity.class));
                    break;
                case "ToFriendsActivity":
                    startActivity(new Intent(this.getContext().getApplicationContext(), ToFriendsActivity.class));
                    break;

                case "MyEditMemberActivity":
                    startActivity(new Intent(this.getContext().getApplicationContext(), MyEditMemberActivity.class));
                    break;
                case "MyOrderActivity":
                    startActivity(new Intent(this.getContext().getApplicationContext(), MyOrderActivity.class));
                    break;
                case "MyActivitesActivity":
                    startActivity(new Intent(this.getContext().getApplicationContext(), MyActivitesActivity.class));
                    break;
                case "MyPaytoActivity":
                    startActivity(new Intent(this.getContext().getApplicationContext(), MyPaytoActivity.class));
                    break;
                case "VillagememberInvitionGroupActivity":
                    startActivity(new Intent(this.getContext().getApplicationContext(), VillagememberInvitionGroupActivity.class));
                    break;
                case "MyReportActivity":
                    startActivity(new Intent(this.getContext().getApplicationContext(), MyReportActivity.class));
                    break;
                case "MyOrderPublicActivity":
                    startActivity(new Intent(this.getContext().getApplicationContext(), MyOrderPublicActivity.class));
                    break;
                // About and Help both open web pages whose address is AppHttpOpenUrl.URLH5
                // followed by a fixed path; Help also passes a title extra.
                case "MyAboutActivity":

                    intent = new Intent(this.getContext().getApplicationContext(), WebViewActivity.class);
                    intent.putExtra("url", AppHttpOpenUrl.URLH5 + "About/about_us.html");
                    startActivity(intent);
                    break;
                case "HelpActivity":

                    intent = new Intent(this.getContext().getApplicationContext(), WebViewHelpActivity.class);
                    intent.putExtra("url", AppHttpOpenUrl.URLH5 + "Public/instruction/indexhelp.html");
                    intent.putExtra("title", "帮助中心");
                    startActivity(intent);
                    break;


            }
        }

    }

    /**
     * Builds the profile request. village_id is added only when a default village id is stored,
     * while the token is always sent. The map returned by setHashMap replaces the local one, and
     * doThead is given mHandleBase to receive the reply.
     */
    private void getBaseThread() {
        String url = AppHttpOpenUrl.getUrl("Users/view");
        HashMap<String, String> setParam = new HashMap<String, String>();
        //village_id

        String villageId = SharedPreferences.getInstance().getString("default_village_id", "");
        if (!TextUtils.isEmpty(villageId)) {
            setParam.put("village_id", villageId);
        }
        setParam.put("token", token);
        setParam = AppHttpOpenUrl.setHashMap(setParam);
        UtilTools.doThead(mHandleBase, url, setParam);
    }

    /**
     * Created with no Looper argument while the fragment is constructed, so handleMessage runs on
     * that thread's looper. Only a bundle "status" of "0" passes data to baseData; any other
     * value, including a missing one, shows a toast.
     */
    Handler mHandleBase = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                baseData(data);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };


    /**
     * The reply body carries its own "status", which must also be "0"; any other value leaves the
     * page unchanged with no message. Parse errors and a missing vo or userslevel object throw
     * inside the try and end in the toast.
     */
    private void baseData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject jsonObject = JSON.parseObject(data);
                String status = jsonObject.getString("status");
                if ("0".equals(status)) {
                    JSONObject vo = jsonObject.getJSONObject("vo");
                    JSONObject userslevel = vo.getJSONObject("userslevel");
                    // Picasso shows my_users_ico while the avatar loads and keeps it if the load
                    // fails.
                    Picasso.with(context).load(vo.getString("users_ico")).placeholder(R.mipmap.my_users_ico)
                            .error(R.mipmap.my_users_ico).into(myIco);
                    myUsersTitle.setText(vo.getString("users_name"));
                    myRightRoundTitle.setText(userslevel.getString("level_title"));
                    // String concatenation turns a missing card_count into the text null followed
                    // by the suffix.
                    myCenterImgIco2Title.setText(vo.getString("card_count") + "张");
                    myCenterImgIco0Title.setText(vo.getString("sum"));
                    myCenterImgIco1Title.setText(vo.getString("love"));
                    // Only the exact string "1" counts as a member; a missing value gives 0. The
                    // intListView call that follows rebuilds the menu with or without the row at
                    // index 1.
                    if ("1".equals(vo.getString("villagemember"))) {
                        memberVillage = 1;
                    } else {
                        memberVillage = 0;
                    }
                    intListView();
                }
            } catch (Exception e) {
                Toast.makeText(context, "解析错误无法发布", Toast.LENGTH_SHORT).show();
            }

        }
        // Copied to a local and checked for null because unbind clears mainScroll. The scroll
        // reset runs whether or not parsing succeeded.
        final MyScrollView scroll = mainScroll;
        if (scroll != null) {
            scroll.post(new Runnable() {
                public void run() {
                    scroll.fullScroll(ScrollView.FOCUS_UP);//滚动到顶部
                }
            });
        }

    }


}
