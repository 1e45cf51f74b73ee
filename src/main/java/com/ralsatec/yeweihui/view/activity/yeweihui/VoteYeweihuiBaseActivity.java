/*
 * Hosts two vote-list pages, finished and unfinished votes, in a ViewPager with tabs above it.
 * onCreate reads default_village_id from SharedPreferences, then initData builds the tab maps and
 * one VoteYeweihuiFragment per tab with that id and the tab's id, initViewPager installs an
 * adapter serving those fragments and titles, and initTabLayout links the tabs to the pager. The
 * order matters: the village id must be read before the fragments are made, and the adapter must
 * be set before setupWithViewPager so the tab labels come from getPageTitle.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.fragment.yeweihui.VoteYeweihuiFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoteYeweihuiBaseActivity extends FragmentActivity {
    List<Map<String,String>> tabs;
    /**
     * Fixed at 2 rather than taken from tabs.size(); compared with MOVABLE_COUNT to choose the tab
     * mode.
     */
    private int tabCount = 2;
    public static final int MOVABLE_COUNT = 2;
    private List<Fragment> fragments;
    //tabCount设置tabs Item的个数，tabs为Fragment对应的标题。
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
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
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.payto)
    ImageButton payto;

    Context context;
    /**
     * The "0" default is overwritten in onCreate; a missing preference gives an empty string
     * instead.
     */
    String village_id="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_yeweihui_base_layout);
        ButterKnife.bind(this);
        context=this;

        eventView();
        village_id=SharedPreferences.getInstance().getString("default_village_id","");
        //初始化Items
        initData();
        //初始化ViewPager
        initViewPager();
        //初始化Tabs
        initTabLayout();
        topTitle.setText("投票详情");
    }
    private void eventView() {
        //返回 点击
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    private void initTabLayout() {
        // With tabCount 2 and MOVABLE_COUNT 2, 2 <= 2 selects MODE_FIXED, spreading both tabs
        // across the width; a count above 2 would make them scroll.
        tabLayout.setTabMode(tabCount <= MOVABLE_COUNT ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        //将ViewPager的数据改变回调到TabLayout上
        tabLayout.setupWithViewPager(viewPager);
    }


    private void initData() {
        tabs = new ArrayList<>();

        Map<String, String> finishedMap = new HashMap<>();
        // The id string goes to the fragment; the map for "1" is titled finished votes and the one
        // for "2" unfinished votes.
        finishedMap.put("id", "1");//已完成投票的
        finishedMap.put("title", "已完成投票");
        tabs.add(finishedMap);

        Map<String, String> unfinishedMap = new HashMap<>();
        unfinishedMap.put("id", "2");
        unfinishedMap.put("title", "未完成投票");
        tabs.add(unfinishedMap);

        fragments = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            // Position i in fragments matches position i in tabs, which getItem and getPageTitle
            // both rely on.
            fragments.add(VoteYeweihuiFragment.newInstance(tabs.get(i).get("id").toString(),village_id));
        }
    }

    private void initViewPager() {
        // Uses the support FragmentManager, which a FragmentActivity provides for androidx
        // fragments.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
    }


    /**
     * Serves the prebuilt fragments by position; FragmentPagerAdapter asks getItem only for a page
     * its manager does not already hold.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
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
            return tabs.get(position).get("title");
        }
    }

}
