/*
 * Shows a three-tab screen of order lists, each tab backed by its own list fragment. onCreate
 * builds the tab maps and fragments in initDatas, gives the fragments to a pager adapter, then
 * links the tab strip to the pager so the tab labels come from the adapter's page titles. Both
 * lists are filled in one loop, so index N in each refers to the same tab.
 */
package com.ralsatec.yeweihui.view.activity.my;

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
import com.ralsatec.yeweihui.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOrderPublicActivity extends FragmentActivity {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    Button topAdd;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    public static final int MOVABLE_COUNT = 4;

    private int tabCount = 4;
    private List<Map<String, String>> tabs;
    private List<Fragment> fragments;
    Context context;
    /**
     * Passed unchanged to every tab's fragment, so all three tabs share type "2" and differ only
     * by title and index.
     */
    String p_type = "2";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appmy_my_order_layout);
        ButterKnife.bind(this);
        context = MyOrderPublicActivity.this;
        // initDatas must fill tabs and fragments before the adapter is built, and the pager needs
        // that adapter before initTabLayout links the tabs to it.
        initDatas();
        initViewPager();
        initTabLayout();
        eventView();
        topTitle.setText("产品订单管理");
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These static values on MainActivity stay set after this screen closes, for code
                // that reads them later.
                MainActivity.MAIN_INDEX = 4;
                MainActivity.MAIN_STATUS = 1;
                finish();
            }
        });
    }

    /**
     * 初始化TabLayout
     */
    private void initTabLayout() {
        // Fixed mode gives each of the three tabs an equal share of the strip width instead of
        // letting the strip scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initViewPager() {
        MyPagerAdapter mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mPagerAdapter);
    }

    /**
     * getItem and getCount read the activity's fragments field; the list passed to the constructor
     * is not stored.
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
            // Uses the same position as the fragment. For example, position 1 gives "邻家特产".
            return tabs.get(position).get("title");
        }
    }

    /**
     * 初始化数据
     */
    private void initDatas() {
            tabs = new ArrayList<>();
            Map<String,String> tab = new HashMap<>();
            tab.put("id","1");
            tab.put("title","全部");
            tabs.add(tab);
            Map<String,String> tab1 = new HashMap<>();
        tab1.put("id","2");
        tab1.put("title","邻家特产");
        tabs.add(tab1);
        Map<String,String> tab2 = new HashMap<>();
        tab2.put("id","3");
        tab2.put("title","闲置物品");
        tabs.add(tab2);
        fragments = new ArrayList<>();
        // Each fragment gets its title, p_type and zero-based index as a string, so the second tab
        // is built with ("邻家特产", "2", "1"); the map's "id" is not passed.
        for(int i=0;i<tabs.size();i++){
            fragments.add(MyOrderListFragment.newInstance(tabs.get(i).get("title").toString(),p_type,i+""));
        }
    }
}
