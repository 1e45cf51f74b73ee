/*
 * Hosts a two-tab pager of activity lists for one village, with a back button that removes the
 * fragment itself. onActivityCreated reads village_id and village_title from the arguments and
 * builds the tab titles and one NeighborhoodActivitesItemFragment per tab. It puts those into a
 * ViewPager through an adapter on the child fragment manager, then links the TabLayout to the
 * pager. Views are bound in onCreateView and released in onDestroyView.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import java.util.List;

public class NeighborhoodActivitesHomeFragment extends BaseFragment {

    View view;
    Unbinder unbinder;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    private List<String> tabs;

    /**
     * Compared with MOVABLE_COUNT in initTabLayout; with both at 2 the tabs use fixed mode.
     */
    private int tabCount = 2;
    public static final int MOVABLE_COUNT = 2;

    List<Fragment> fragments;


    /**
     * Stays empty when there are no arguments; with arguments present, a missing key makes it
     * null, since Bundle.getString returns null for absent keys.
     */
    String village_id ="";

    String village_title ="";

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
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_neighborhood_activites_home_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        Bundle arguments = getArguments();
        if (arguments != null) {
            village_id = arguments.getString("village_id");
            village_title = arguments.getString("village_title");
        }
        // Order matters: initDatas fills fragments before the adapter reads them, and the pager
        // needs its adapter before initTabLayout builds tabs from it.
        initBind();
        eventView();
        initDatas();
        initViewPager();
        initTabLayout();
        topTitle.setText("邻里活动");
    }
    private void initBind() {
        backBtn =  view.findViewById(R.id.backBtn);
        topTitle =  view.findViewById(R.id.top_title);
        tabLayout =  view.findViewById(R.id.tabLayout);
        viewPager =  view.findViewById(R.id.viewPager);
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm=getActivity().getSupportFragmentManager();
                // Only a fragment added under this exact tag is found and removed.
                Fragment f=fm.findFragmentByTag("NeighborhoodActivitesHomeFragment");
                FragmentTransaction ft=fm.beginTransaction();
                ft.remove(f);
                ft.commit();
            }
        });
    }

    private void initTabLayout() {
        tabLayout.setTabMode(tabCount <= MOVABLE_COUNT ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(android.R.color.holo_orange_light));
        tabLayout.setSelectedTabIndicatorHeight((int) getResources().getDimension(R.dimen.indicatorHeight));
        // setupWithViewPager recreates the tabs from the adapter's pages, so the custom views
        // below must be set after it or they would be replaced.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // The TextView inside the inflated layout, not the layout root, becomes each tab's
            // custom view.
            View tabView = LayoutInflater.from(context).inflate(R.layout.tabview_main, tabLayout, false);
            TextView textView = (TextView) tabView.findViewById(R.id.title);
            textView.setText(tabs.get(i));
            tab.setCustomView(textView);
        }
    }

    private void initViewPager() {
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
    }

    private void initDatas() {

        tabs = new ArrayList<>();
        tabs.add("正在进行");
        tabs.add("往期回顾");

        fragments = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            // The type status is the tab position plus one: the first tab passes "1" and the
            // second passes "2".
            fragments.add(NeighborhoodActivitesItemFragment.newInstance(tabs.get(i),village_id,(i+1)+"", village_title));
        }
    }


    /**
     * Serves the prebuilt fragments list by position, so the page count is that list's size, 2.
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
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second unbind on the same binding throws.
        unbinder.unbind();
    }


}
