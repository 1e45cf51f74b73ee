/*
 * Shows the user's purchase orders as a ViewPager of three order-list fragments under a fixed
 * TabLayout. onCreate binds the views, then initDatas builds the tab maps and one
 * MyOrderListFragment per tab, initViewPager puts those fragments into MyPagerAdapter, and
 * initTabLayout links the tabs to the pager so each label comes from getPageTitle. The steps must
 * run in that order, because the adapter reads the fragments and tabs lists and the tab layout
 * reads the adapter. Leaving through the back button writes two MainActivity static fields before
 * the activity finishes.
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

public class MyOrderActivity extends FragmentActivity {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    Button topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    Context context;
    public static final int MOVABLE_COUNT = 4;
    private int tabCount = MOVABLE_COUNT;

    /**
     * Passed unchanged to every tab's fragment as its p_type argument.
     */
    String p_type = "0";
    private List<Fragment> fragments;
    private List<Map<String, String>> tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appmy_my_order_layout);
        ButterKnife.bind(this);

        context = this;
        initDatas();
        initViewPager();
        initTabLayout();
        eventView();

        topTitle.setText("我的购买");
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button sets these shared statics before finish(); this class does not
                // override the system back key, so leaving that way skips them.
                MainActivity.MAIN_INDEX = 4;
                MainActivity.MAIN_STATUS = 1;
                finish();
            }
        });
    }

    private void initTabLayout() {
        // MODE_FIXED gives each of the three tabs an equal share of the width, with no scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager builds the tabs from the adapter's pages, so initViewPager must
        // already have set the adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initViewPager() {
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments));
    }

    private void initDatas() {
        // 页签数据
        tabs = new ArrayList<>();
        Map<String, String> tabC = new HashMap<>();
        tabC.put("id", "1");
        tabC.put("title", "全部");
        tabs.add(tabC);

        tabC = new HashMap<String, String>();
        tabC.put("id", "3");
        tabC.put("title", "邻家特产");
        tabs.add(tabC);

        tabC = new HashMap<String, String>();
        tabC.put("id", "2");
        tabC.put("title", "闲置物品");
        tabs.add(tabC);

        fragments = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            // Each fragment gets its tab title, the shared p_type and its position as po_status,
            // not the map's id: the second tab, whose id is "3", gets po_status "1", and the
            // third, whose id is "2", gets "2".
            fragments.add(MyOrderListFragment.newInstance(""+tabs.get(i).get("title").toString(), p_type, ""+i));
        }
    }

    /**
     * Serves pages from the activity's own fragments and tabs lists, so both must be filled before
     * the adapter is used; FragmentPagerAdapter keeps fragments it has created in the
     * FragmentManager and only detaches the off-screen ones.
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

        // ViewPager与TabLayout绑定后，这里获取到PageTitle就是Tab的Text
        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).get("title");
        }
    }

}
