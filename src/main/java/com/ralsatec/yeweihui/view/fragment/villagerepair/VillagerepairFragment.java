/*
 * Hosts the village repair screen: a fixed row of three tabs over a ViewPager, where each page is
 * a VillagerepairTagFragment for one repair type of the same village. onActivityCreated reads
 * village_id from the arguments before anything else, because initDatas passes it into every child
 * page. It then builds the tab maps and child fragments, attaches the pager adapter, and finally
 * links the TabLayout. That order is required: initTabLayout indexes tabs created from the
 * adapter's pages and reads titles from the tab list. The back button removes whichever fragment
 * the activity registered under the tag "VillagerepairFragment".
 */
package com.ralsatec.yeweihui.view.fragment.villagerepair;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VillagerepairFragment extends BaseFragment {

    Context context;
    View view;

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
    Unbinder unbinder;
    private List<Map<String, String>> tabs;
    private List<Fragment> fragments;

    //兩個布局
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private int tabCount = 3;
    public static final int MOVABLE_COUNT = 3;

    /**
     * Stays "" when there are no arguments, but becomes null if the arguments lack the key; a
     * child page with a null or empty id shows its empty state instead of requesting data.
     */
    String village_id = "";
    String gov_id = "";
    String url = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.villagerepair_fragment_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = (Context) getActivity();
        initBind();
        Bundle bundle = getArguments();
        if (bundle != null) {
            village_id = bundle.getString("village_id");
        }
        //枚举所有tab并注册添加fragment
        initDatas();
        //初始化viewpager
        initViewPager();
        //初始化tablayout
        initTabLayout();

        topTitle.setText("小区报修");
    }

    private void initBind() {
        // Needs view from onCreateView; the lookups replace the ButterKnife-bound fields with the
        // same views and attach the back handler.
        backBtn = (ImageButton) view.findViewById(R.id.backBtn);
        topTitle = (Button) view.findViewById(R.id.top_title);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        //事件
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                // Removal only happens if this fragment was added to the activity's manager with
                // exactly this tag; otherwise the click does nothing.
                Fragment f = fm.findFragmentByTag("VillagerepairFragment");
                if (f != null) {
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.remove(f);
                    transaction.commit();
                }
            }
        });

    }

    /**
     * getItem and getCount read the enclosing fragment's fragments list, so page i is
     * fragments.get(i) and initDatas must run before the adapter is set.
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

    }

    private void initTabLayout() {
        //tab数量
        boolean isMovable = tabCount>MOVABLE_COUNT?true:false;
        // tabCount is a separate field, not tabs.size(): with 3 it is not greater than
        // MOVABLE_COUNT 3, so tabs are fixed width; only raising tabCount above 3 switches to
        // scrolling.
        tabLayout.setTabMode(isMovable?TabLayout.MODE_SCROLLABLE:TabLayout.MODE_FIXED);
        //tab底部游标颜色
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(android.R.color.holo_orange_light));
        //tab底部游标大小
        int height = (int)getResources().getDimension(R.dimen.indicatorHeight);
        tabLayout.setSelectedTabIndicatorHeight(height);
        //给Tabs设置ViewPager
        tabLayout.setupWithViewPager(viewPager);

        // setupWithViewPager creates one tab per adapter page, and pages are built from tabs, so
        // getTabAt(i) has a tab for every i; each tab gets a custom view showing the map's
        // "title".
        for (int i=0; i<tabs.size();i++){
            TabLayout.Tab tab_i = tabLayout.getTabAt(i);
            View viewTabItem = LayoutInflater.from(context).inflate(R.layout.tab_fragment_sue_title,tabLayout,false);
            TextView title = (TextView) viewTabItem.findViewById(R.id.title);

            title.setText(tabs.get(i).get("title"));
            tab_i.setCustomView(viewTabItem);
        }

    }

    private void initViewPager() {
        // Uses the child fragment manager so the pages are nested inside this fragment rather than
        // the activity.
        viewPager.setAdapter(new VillagerepairFragment.MyPagerAdapter(getChildFragmentManager(), fragments));
    }

    private void initDatas() {
        tabs = new ArrayList<Map<String, String>>();

        Map<String, String> mapTab1 = new HashMap<String, String>();
        mapTab1.put("id", "1");
        mapTab1.put("title", "重大报修");
        mapTab1.put("ico", "de_03");
        tabs.add(mapTab1);

        Map<String, String> mapTab2 = new HashMap<String, String>();
        mapTab2.put("id", "2");
        mapTab2.put("title", "日常报修");
        mapTab2.put("ico", "de_02");
        tabs.add(mapTab2);

        Map<String, String> mapTab3 = new HashMap<String, String>();
        mapTab3.put("id", "3");
        mapTab3.put("title", "超出报修");
        mapTab3.put("ico", "de_01");
        tabs.add(mapTab3);

        //遍历tabs添加 fragment
        fragments = new ArrayList<Fragment>();
        for (int i=0; i<tabs.size(); i++){
            // Page i gets tab i's title, its id "1", "2" or "3" as the repair type, and the
            // village id read earlier.
            fragments.add(VillagerepairTagFragment.newInstance(tabs.get(i).get("title").toString(),tabs.get(i).get("id"),village_id));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }
}
