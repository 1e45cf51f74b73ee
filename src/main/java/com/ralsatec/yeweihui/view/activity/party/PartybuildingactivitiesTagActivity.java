/*
 * Shows two tabbed pages of party-building activities, an ongoing list and a past list, both built
 * from the "gov_id" and "p_catalog" intent extras. init reads the extras, ties the TabLayout to
 * the ViewPager, fills the title and fragment lists, and then sets the pager adapter, which serves
 * those lists by position.
 */
package com.ralsatec.yeweihui.view.activity.party;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.ralsatec.yeweihui.view.fragment.party.PartyInfoListFragment;

import java.util.ArrayList;
import java.util.List;

public class PartybuildingactivitiesTagActivity extends BaseActivity {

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
    private Context context;
    String gov_id = "";
    String p_catalog = "";
    String url = "";
    /**
     * Tab count up to which the tabs share the width evenly; above it the tab strip scrolls.
     */
    public static final int MOVABLE_COUNT = 2;
    /**
     * Starts at MOVABLE_COUNT, and the tab mode in initTagLayout is chosen from this value, not
     * from the number of pages.
     */
    private int tagCount = MOVABLE_COUNT;
    List<String> tabs;
    List<Fragment> fragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plistbuidingtag_activities);
        ButterKnife.bind(this);
        context = this;
        init();
    }

    public void init() {
        Intent intent = getIntent();
        if (intent != null) {
            gov_id = intent.getStringExtra("gov_id");
            p_catalog = intent.getStringExtra("p_catalog");
        } else {
            backBtn.callOnClick();
        }
        // mainLayout must run before initPager because the adapter reads tabs and fragmentList on
        // demand; with the order reversed, those lists would still be null when the pager asks for
        // its count.
        initTagLayout();
        mainLayout();
        initPager();
    }

    private void initTagLayout() {
        // With tagCount 2 and MOVABLE_COUNT 2, the test 2 <= 2 picks MODE_FIXED; a count of 3
        // would pick MODE_SCROLLABLE.
        int tabMode = tagCount <= MOVABLE_COUNT ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE;
        tabLayout.setTabMode(tabMode);//设置水平显示模式
        // Linking before the adapter exists works because the TabLayout rebuilds its tabs when the
        // pager's adapter is set later, in initPager.
        tabLayout.setupWithViewPager(viewPager);//将TabLayout与ViewPager关联在一起
    }

    private void initPager() {
        viewPager.setAdapter(new MyPageAdpter(getSupportFragmentManager()));
    }

    private void mainLayout() {
        tabs = new ArrayList<>();
        tabs.add("正在进行");
        tabs.add("过往活动");
        fragmentList = new ArrayList<>();

        // Both pages get the same arguments. Index 0 pairs with the first tab title and index 1
        // with the second, so the two lists must keep the same order and length.
        fragmentList.add(PartyBranchTagContentFragment.newInstance("", p_catalog, gov_id));
        fragmentList.add(PartyInfoListFragment.newInstance("", p_catalog, gov_id));
    }


    private class MyPageAdpter extends FragmentPagerAdapter {

        public MyPageAdpter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            // Returns the prebuilt instance for pos rather than creating a new one; pos ranges
            // from 0 to getCount() - 1.
            return fragmentList.get(pos);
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
