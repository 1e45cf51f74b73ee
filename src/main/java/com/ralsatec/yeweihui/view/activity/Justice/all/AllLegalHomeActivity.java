/*
 * Shows a tabbed screen of categories fetched from the server, each backed by an
 * AllLegalListFragment, under the title 法律常识. onCreate binds the views and sends the request. The
 * reply reaches mHandleBase, which passes the JSON body to baseData. On success the activity
 * builds the category data, then the pager, then the tab mode. fragments, tabs and titleDatas are
 * filled together and stay index-aligned. Before the reply arrives they are null or empty, so the
 * right-move button is a no-op.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.fragment.Justice.all.AllLegalListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllLegalHomeActivity  extends BaseActivity {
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
    Unbinder unbinder;
    @BindView(R.id.rightmove_btn)
    Button rightmoveBtn;

    View view;
    /**
     * Null until a successful reply; afterwards it holds one fragment per category in server
     * order.
     */
    private List<Fragment> fragments;
    /**
     * One map per category holding "id" and "title"; its size bounds the right-move button.
     */
    private List<Map<String, String>> tabs;
    /**
     * Compared with MOVABLE_COUNT, where 5 <= 5 gives fixed mode in the first setTabMode call.
     */
    private int tabCount = 5;
    String village_id = "";
    Context context;
    String gov_id = "";
    String is_more = "0";
    boolean hide = false;
    int indexpage = 0;
    /**
     * Titles shown on the tabs, at the same index as the matching fragment.
     */
    private List<String> titleDatas = new ArrayList<String>();
    public static final int MOVABLE_COUNT = 5;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.neighborhood_tag_homelayout);
        // Must come after setContentView, since the views are found in the window content.
        ButterKnife.bind(this);
        // Set before the request because the handler's toasts need it.
        context = this;
        initBind();
        village_id =  SharedPreferences.getInstance().getString("default_village_id","");

        getBaseThread();
        topTitle.setText("法律常识");
    }

    private void initBind(){
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }

        }) ;
        rightmoveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves selection one tab to the right. With 3 tabs and tab 0 selected, the index
                // becomes 1. At tab 2 the test 2 < 2 fails and nothing changes. A position of -1,
                // meaning no tab is selected, leads to tab 0.
                indexpage = tabLayout.getSelectedTabPosition();
                // The null check guards taps made before any reply has arrived.
                if (tabs != null && indexpage<tabs.size()-1){
                    indexpage = indexpage +1;
                    tabLayout.getTabAt(indexpage).select();
                }
            }
        });
    }

    private void initTabLayout() {
        tabLayout.setTabMode(tabCount <= MOVABLE_COUNT ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        // This later call sets the final mode, so the tabs scroll regardless of tabCount.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    private void initViewPager() {

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Must follow setAdapter, because the tab strip takes its tabs and titles from the
        // adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 初始化数据，tab参数，fragment集合等
     */
    private void initDatas(String data) {
        tabs = new ArrayList<Map<String, String>>();
        List<Map<String, String>> mapList = new ArrayList<Map<String, String>>();
        // The "result" array supplies catalog_id and catalog_title for each category.
        mapList = ParentBusiness.dataMakeJsonToArray(data, "result");
        for (int i = 0; i < mapList.size(); i++) {
            Map<String, String> nmap = new HashMap<String, String>();
            nmap.put("id", mapList.get(i).get("catalog_id"));
            nmap.put("title", mapList.get(i).get("catalog_title"));
            tabs.add(nmap);
            titleDatas.add(mapList.get(i).get("catalog_title"));
        }
        fragments = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            // A null title or id throws on toString; baseData's catch swallows the exception, and
            // the pager is never set up.
            AllLegalListFragment bizLegalFragment = AllLegalListFragment.newInstance(tabs.get(i).get("title").toString()
                    , "" + tabs.get(i).get("id").toString());
            fragments.add(bizLegalFragment);
        }
    }

    /**
     * Built on the main thread in a field initializer, so its callbacks run there and can update
     * views. Any Bundle status other than "0", or none at all, ends in a toast.
     */
    Handler mHandleBase = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String message = data.getString("msg");
            if (!"0".equals(status)) { //请求异常后的处理
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            } else {
                String msgstr = data.getString("data");
                Log.v("法律", "data==" + msgstr);
                baseData(msgstr);
            }
        }
    };

    public void onResume() {
        super.onResume();

    }

    private void getBaseThread() {
        // For token abc this yields /token/abc/tag/法律常识, which is given to AppHttpOpenUrl.getUrl
        // together with the articles/getSonCategory endpoint.
        String toke = "/token/" + SharedPreferences.getInstance().getString("ui_token", "");
        String form = "/tag/法律常识";
        String url = AppHttpOpenUrl.getUrl("articles/getSonCategory", toke + form);
        // The handler passed here expects a Bundle with status, msg and data keys.
        UtilTools.doThead(mHandleBase, url);
    }

    private void baseData(String msg) {
        // A null or empty body ends with a toast before any parsing happens.
        if (TextUtils.isEmpty(msg)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(msg);
            String message = jsonObject.getString("msg");
            String status = jsonObject.getString("status");
            // The JSON status is checked separately from the Bundle status. "0" builds the screen;
            // any other value toasts the body's msg.
            if ("0".equals(status)) {
                initDatas(msg);
                // Needs the fragments that initDatas has just filled.
                initViewPager();
                initTabLayout();
            } else {
                RxToast.showToast(message);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Serves pages from the activity's own fragments and titleDatas, so it is valid only once
     * initDatas has filled them.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm, List<Fragment> list) {
            // FragmentPagerAdapter keeps created pages in the manager, so getItem runs only for
            // positions not yet stored.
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
            return  titleDatas.get(position);
        }
    }

}
