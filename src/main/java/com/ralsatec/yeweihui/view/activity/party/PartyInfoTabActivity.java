/*
 * Shows one party member in two tabs, an introduction and a service list, each backed by a
 * fragment built from the pm_id and gov_id passed in the launch intent. init runs its steps in a
 * fixed order: eventView looks up the views that carry no binding and sets the back action,
 * mainLayout builds the tab titles and fragments, initPager gives the ViewPager an adapter over
 * those lists, and initTagLayout connects the TabLayout to the pager. The title is set last
 * because topTitle is only found inside eventView.
 */
package com.ralsatec.yeweihui.view.activity.party;

import android.content.Context;
import android.content.Intent;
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
import com.ralsatec.yeweihui.view.fragment.party.PartyMemberInfoFragment;
import com.ralsatec.yeweihui.view.fragment.party.PartymemberserviceFragment;

import java.util.ArrayList;
import java.util.List;

public class PartyInfoTabActivity extends BaseActivity {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    Button topTitle;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;

    TabLayout tabLayout;
    ViewPager viewPager;
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;

    private Context context;

    /**
     * tabs and fragmentList are index-aligned: position 0 is the introduction and position 1 the
     * service list.
     */
    List<String> tabs;
    List<Fragment> fragmentList;

    /**
     * 所需要的变量
     * */
    String gov_id="";
    String pm_id="";

    /**
     * Tab counts up to this value use fixed tabs; larger counts make the tabs scroll.
     */
    public static final int MOVABLE_COUNT = 2;

    private int tagCount = MOVABLE_COUNT;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.party_info_tab_layout);
        ButterKnife.bind(PartyInfoTabActivity.this);
        context = this;
        init();
    }

    /**
     * 数据初始化
     */
    public void init() {

        Intent it = getIntent();

        if (it != null) {
            // getStringExtra returns null for a missing extra, replacing the empty-string
            // defaults.
            pm_id = it.getStringExtra("pm_id");
            gov_id = it.getStringExtra("gov_id");
        }else {
            backBtn.callOnClick();
        }

        eventView();

        // mainLayout must run before initPager because the adapter reads fragmentList and tabs on
        // demand.
        mainLayout();

        initPager();

        initTagLayout();

        topTitle.setText("党员信息");

    }

    /**
     * 事件初始化
     */
    private void eventView() {

        topTitle = (Button) findViewById(R.id.top_title);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * tag初始化
     * */
    private void initTagLayout(){

        // With tagCount 2 and MOVABLE_COUNT 2, the test 2 <= 2 picks MODE_FIXED.
        tabLayout.setTabMode(tagCount <= MOVABLE_COUNT ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        // setupWithViewPager takes its tab labels from the adapter's getPageTitle, so the adapter
        // must already be set.
        tabLayout.setupWithViewPager(viewPager);

    }

    /**
     * viewPager初始化
     * */
    private void initPager(){

        viewPager.setAdapter(new MyPageAdpter(getSupportFragmentManager()));
    }

    /**
     * 布局初始化
     * */
    private void mainLayout(){

        tabs = new ArrayList<>();
        tabs.add("党员介绍");
        tabs.add("服务列表");
        
        fragmentList = new ArrayList<>();
        // The two factories take the ids in opposite order, gov_id then pm_id for the introduction
        // and pm_id then gov_id for the service list; each call must match its own factory's
        // parameters.
        fragmentList.add(PartyMemberInfoFragment.newInstance(gov_id,pm_id));
        fragmentList.add(PartymemberserviceFragment.newInstance(pm_id,gov_id));

    }

    private class MyPageAdpter extends FragmentPagerAdapter {

        public MyPageAdpter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {

            // Returns the prebuilt fragment from the list rather than creating a new one.
            return fragmentList.get(i);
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
