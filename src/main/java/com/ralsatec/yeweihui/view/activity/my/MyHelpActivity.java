/*
 * Shows a help centre screen with a title bar, a tab row over a pager of help categories, and two
 * entries that open a customer-service call dialog or a QQ chat. onCreate binds the views, wires
 * the click handlers, then requests the category list from Articles/templateClass through
 * UtilTools.doThead, handing it mHandleBase. The handler passes the returned data string to
 * baseData. baseData checks its status, builds one MyHelpTagFragment per category in initDatas,
 * and then attaches the pager adapter and tab layout. The adapter reads the shared titleDatas and
 * fragments lists, so both must be filled before initViewPager runs.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 帮助中心
 */
public class MyHelpActivity extends BaseActivity{
    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null until then.
     */
    @BindView(R.id.rl_online)
    RelativeLayout rl_online;
    @BindView(R.id.rl_call)
    RelativeLayout rl_call;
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
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    View view;
    Unbinder unbinder;

    Context context;

    /**
     * Holds the page titles in the same order as fragments; getPageTitle indexes it by pager
     * position, so both lists must have equal length. It is created once in onCreate and appended
     * to in initDatas.
     */
    private List<String> titleDatas;
    /**
     * Each entry keeps the "id" and "title" of one category row from the response.
     */
    private List<Map<String,String>> tabs;
    /**
     * Compared with MOVABLE_COUNT in initTabLayout to choose the tab mode.
     */
    private  int tabCount=5;
    private List<Fragment> fragments;

    public static final int MOVABLE_COUNT = 5;
    /**
     * Read from the preferences key default_village_id, and left as an empty string when that key
     * is not stored.
     */
    String village_id = "";
    boolean hide=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_help_activity);
        // Binding must come before initBind, because the listeners are attached to the bound
        // views.
        ButterKnife.bind(this);
        context = this;
        titleDatas = new ArrayList<>();

        initBind();
        village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        //获取模板数据
        getBaseThread();
        topTitle.setText("帮助中心");
    }

    private void initBind() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens a dialog showing a fixed service number; its OK button opens the dialer with the
        // number filled in through ACTION_DIAL, which does not place the call itself.
        rl_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //客服电话对话框
                final Dialog mDialog = new Dialog(context, R.style.alert_dialog);
                // The layout is inflated with no parent, so its root layout parameters are not
                // applied; the dialog's size comes from the window attributes set below.
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_call_layout, null);


                TextView closeBtn = view.findViewById(R.id.close);
                TextView okBtn = view.findViewById(R.id.ok);
                TextView diaTV = view.findViewById(R.id.tv_message);
                diaTV.setText("000000000000");
                closeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
                mDialog.setContentView(view);

                okBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        if (!TextUtils.isEmpty("000000000000")){
                            try {
                                //联系客服
                                Intent mIntent = new Intent(Intent.ACTION_DIAL);
                                // The tel: scheme is what lets the dialer app accept this intent
                                // and show the number.
                                Uri mUri = Uri.parse("tel:" + "000000000000");
                                mIntent.setData(mUri);
                                // When no app can handle the dial intent, the exception is caught
                                // here; the dialog has already been dismissed by then.
                                startActivity(mIntent);
                            } catch (Exception e) {
                            }
                        }else {
                            RxToast.showToast("暂无客服电话");
                        }
                    }
                });


                // The minimum height is 23% of the value Utils.heightApp returns; for 2000 that
                // gives (int) 460.0 = 460.
                view.setMinimumHeight((int) (Utils.heightApp(context) * .23f));
                Window dialogWindow = mDialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // The window width is 75% of the app width; for 1080 that gives 810. The height
                // wraps the content, and the dialog is centred.
                lp.width = (int) (Utils.widthApp(context) * 0.75f);
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
                // The attributes are written back before show so the dialog opens at this size.
                dialogWindow.setAttributes(lp);
                mDialog.show();
            }
        });

        rl_online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The mqqwpa URI is handled only by the QQ app; if nothing handles it,
                    // startActivity throws and the toast asks the user to check whether QQ is
                    // installed.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=100000000")));
                } catch (Exception e) {
                    e.printStackTrace();
                    RxToast.showToast("请检查是否安装QQ");
                }
            }
        });
    }

    private void initTabLayout() {
        // With tabCount 5 and MOVABLE_COUNT 5, the test 5 <= 5 selects MODE_FIXED.
        tabLayout.setTabMode(tabCount <= MOVABLE_COUNT ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        //初始化tabLayout
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE); //设置tab模式
    }
    /**
     * Must run after initDatas, because the adapter reads the fragments and titleDatas lists that
     * initDatas fills.
     */
    private void initViewPager() {
        //创建ViewPager适配器
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        // The adapter is set before the tabs are linked to the pager, so the tabs take their
        // labels from getPageTitle.
        viewPager.setAdapter(myPagerAdapter);
        //将tabLayout与viewPager绑定在一起
        tabLayout.setupWithViewPager(viewPager);
    }
    /**
     * Converts the "result" array of the full response into tabs: each row's catalog_id and
     * catalog_title become one tab entry and one title. An empty array leaves no tabs and no
     * pages.
     */
    private void initDatas(String result) {
        tabs = new ArrayList<>();
        fragments = new ArrayList<>();
        List<Map<String, String>> resultLists = new ArrayList<>();
        // The empty list created on the line above is replaced by the parsed rows.
        resultLists = ParentBusiness.dataMakeJsonToArray(result, "result");

        for (int i = 0; i < resultLists.size(); i++) {
            Map<String,String> map=new HashMap<>();
            map.put("id",resultLists.get(i).get("catalog_id"));
            map.put("title",resultLists.get(i).get("catalog_title"));
            tabs.add(map);
            titleDatas.add(resultLists.get(i).get("catalog_title"));
        }

        for (int i = 0; i < tabs.size(); i++) {
            // Each fragment receives its category title and id, in that order, in the same
            // position as its title in titleDatas.
            fragments.add(MyHelpTagFragment.newInstance(tabs.get(i).get("title"),tabs.get(i).get("id")));
        }
    }



    /**
     * getItem and getCount read the activity's fragments field and getPageTitle reads titleDatas,
     * so the pager shows whatever those lists hold when it queries them.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleDatas.get(position);
        }
    }

    /**
     * Created as a field while the activity is built on the main thread, so handleMessage runs
     * there and may touch views. The bundle carries status, msg and data; only the status "0"
     * passes data on, and a missing status shows msg instead.
     */
    Handler mHandleBase = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgs = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                Log.v("帮助中心", "data==" + data);
                baseData(data);
            } else {
                RxToast.showToast(msgs);
            }
        }
    };
    @Override
    public void onResume() {
        super.onResume();
    }


    private void getBaseThread() {
       // The token is read from ui_token and falls back to an empty string, which is then sent
       // unchanged.
       String tokens=SharedPreferences.getInstance().getString("ui_token","");
        String urlPath = AppHttpOpenUrl.getUrl("Articles/templateClass");
        HashMap<String, String> urlMap = new HashMap<String, String>();
        urlMap.put("type", "1");
        urlMap.put("token",tokens);
        // AppHttpOpenUrl.setHashMap turns the type and token pair into the parameters that doThead
        // sends along with the URL.
        HashMap<String, String> params = AppHttpOpenUrl.setHashMap(urlMap);
        UtilTools.doThead(mHandleBase, urlPath, params);
    }

    /**
     * A null or empty result only shows a toast. Otherwise the JSON status is checked again, and
     * "0" builds the pages while any other value toasts the server's msg. Parse or build
     * exceptions are caught, so nothing is shown to the user.
     */
    private void baseData(String result) {
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(result);
            String status = jsonObject.getString("status");
            if ("0".equals(status)) {
                // initDatas receives the whole response string and extracts the "result" array
                // itself.
                initDatas(result);
                //init FragmentPagerAdapter and viewPager
                initViewPager();
                initTabLayout();
            } else {
                RxToast.showToast(jsonObject.getString("msg"));
            }
        } catch (Exception e) {
        }
    }

}
