/*
 * Shows a party branch screen as three swipeable tabs: it reads pb_id and gov_id from the
 * launching intent and builds three tab titles with three matching fragments, each given both ids.
 * It then sets a FragmentPagerAdapter on the ViewPager and attaches the TabLayout. mainLayout must
 * fill the lists before initPager, because the adapter reads them by position, and initTagLayout
 * must come after the adapter is set. A broadcast receiver registered in init turns an incoming
 * "tag" extra into a PartyInfoTabActivity launch, and onDestroy unregisters it.
 */
package com.ralsatec.yeweihui.view.activity.party;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.fragment.party.PartyBranchTagContentFragment;
import com.ralsatec.yeweihui.view.fragment.party.PartyInfoListBranchFragment;
import com.ralsatec.yeweihui.view.fragment.party.PartymemberserviceListFragment;

import java.util.ArrayList;
import java.util.List;

public class PartyBranchTagActivity extends BaseActivity {

    @BindView(R.id.left_bar)
    LinearLayout leftBar;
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
    /**
     * Not bound by ButterKnife, so it stays null until initBind runs.
     */
    ImageButton backBtn;//返回按钮
    Button topTitle;
    TabLayout tabLayout;
    ViewPager viewPager;
    //页面显示的名称
    List<String> tabs;
    //fragment 页面
    List<Fragment> fragmentList;

    String gov_id = "";
    String p_catalog = "";
    String url = "";
    /**
     * Holds the pb_id extra and is passed to every fragment as the branch id.
     */
    String id = "";

    /**
     * Threshold for the tab mode: a tab count at or below it uses fixed tabs, a larger count uses
     * scrollable tabs.
     */
    public static final int MOVABLE_COUNT = 3; //滚动标签

    /**
     * Starts equal to MOVABLE_COUNT, so 3 <= 3 and initTagLayout picks MODE_FIXED.
     */
    private int tagCount = MOVABLE_COUNT;
    //上下文 context
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.party_branch_tag_layout);
        ButterKnife.bind(this);
        context = this;
        init();
    }


    /**
     * getStringExtra yields null for a missing key, so id or gov_id may be null when handed to the
     * fragments.
     */
    public void init() {

        Intent intentFrom = getIntent();
        if (intentFrom != null) {
            id = intentFrom.getStringExtra("pb_id");
            gov_id = intentFrom.getStringExtra("gov_id");
        } else {
            backBtn.callOnClick();
        }

        // Must run before mainLayout and the pager setup, since those use the views it looks up.
        initBind();

        // A failure in any of the three steps is printed and the later steps are skipped, leaving
        // the pager partly set up.
        try {
            mainLayout();
            initPager();
            initTagLayout();

        } catch (Exception e) {
            e.printStackTrace();
        }

        topTitle.setText("支部建设");

        /**
         * 加入监听，传输数据
         */
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.partybranchtag");
        // Registered on the activity context and paired with the unregister call in onDestroy; the
        // receiver only runs while the activity exists.
        context.registerReceiver(broadcastReceiver,intentFilter);
    }

    private void initBind() {
        backBtn = (ImageButton) findViewById(R.id.backBtn);
        topTitle = (Button) findViewById(R.id.top_title);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initTagLayout() {
        /**
         * tab 是否大于3个，大于就用滚动的模式。开启viewPager
         */
        tabLayout.setTabMode(tagCount <= MOVABLE_COUNT ?
                TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        //setupWithViewPage必须在addtabs 以后写。
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initPager() {
        /**
         * 设置viewpage 加上适配器
         */
        viewPager.setAdapter(new MyPageAdpter(getSupportFragmentManager()));
    }

    private void mainLayout() {
        tabs = new ArrayList<>();
        tabs.add("支部介绍");
        tabs.add("党员列表");
        tabs.add("服务列表");
        fragmentList = new ArrayList<>();
        // Fragment order must match the titles in tabs, since the adapter uses one position for
        // both; the second fragment gets "t" as its first argument where the others get an empty
        // string.
        fragmentList.add(PartyBranchTagContentFragment.newInstance("",
                id, gov_id));
        fragmentList.add(PartyInfoListBranchFragment.newInstance("t",
                id, gov_id));
        fragmentList.add(PartymemberserviceListFragment.newInstance("",
                id, gov_id));
    }

    /**
     * 接收广播
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The sender's "tag" extra is forwarded as pm_id; the current gov_id goes with it.
            String pm_id = intent.getStringExtra("tag");
            Intent intentFrom = new Intent(context,PartyInfoTabActivity.class);
            intentFrom.putExtra("pm_id",pm_id);
            intentFrom.putExtra("gov_id",gov_id);
            startActivity(intentFrom);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the receiver would stay registered against a destroyed activity.
        context.unregisterReceiver(broadcastReceiver);
    }

    /**
     * Serves pages straight from fragmentList and titles from tabs, so both lists must have the
     * same size; here each holds three entries.
     */
    private class MyPageAdpter extends FragmentPagerAdapter {
        public MyPageAdpter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position);
        }
    }
}
