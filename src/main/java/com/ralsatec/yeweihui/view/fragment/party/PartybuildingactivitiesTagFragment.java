/*
 * Hosts a two-tab pager of party-building activities for the gov_id and p_catalog taken from its
 * arguments. mainLayout builds the tab titles and child fragments, which go to a
 * FragmentPagerAdapter on the child fragment manager and are then attached to the TabLayout. Both
 * child fragments get the same p_catalog and gov_id.
 */
package com.ralsatec.yeweihui.view.fragment.party;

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
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class PartybuildingactivitiesTagFragment extends BaseFragment {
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
    /**
     * tagCount equals MOVABLE_COUNT, so 2 <= 2 picks fixed tabs that share the width; a count
     * above 2 would switch to scrollable tabs.
     */
    public static final int MOVABLE_COUNT = 2;
    private int tagCount = MOVABLE_COUNT;

    View view;
    List<String> tabs;
    List<Fragment> fragmentList;
    String gov_id = "";
    String p_catalog = "";
    String url = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.plistbuidingtag_activities, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        // Without arguments both ids stay empty strings and are still passed to the child
        // fragments.
        Bundle bundle = getArguments();
        if (bundle != null) {
            gov_id = bundle.getString("gov_id");
            p_catalog = bundle.getString("p_catalog");
        }
        // Order matters: the adapter reads fragmentList, and setupWithViewPager builds the tabs
        // from the adapter, so initTagLayout needs the pager set first.
        mainLayout();

        initPager();

        initTagLayout();
    }

    private void initTagLayout() {
        tabLayout.setTabMode(tagCount <= MOVABLE_COUNT ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(android.R.color.holo_orange_light));
        tabLayout.setSelectedTabIndicatorHeight((int) getResources().getDimension(R.dimen.indicatorHeight));
        // The adapter defines no page titles, so the tabs created here are blank until the loop
        // below gives each one a custom title view.
        tabLayout.setupWithViewPager(viewPager);
        // This assumes tabs and fragmentList have the same length, because getTabAt returns null
        // for an index past the adapter's page count.
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View view = LayoutInflater.from(context).inflate(R.layout.tabview_main, tabLayout, false);
            TextView title = (TextView) view.findViewById(R.id.title);
            title.setText(tabs.get(i));
            tab.setCustomView(title);
        }

    }

    private void initPager() {
        // The child fragment manager ties the pages to this fragment's lifecycle instead of the
        // activity's.
        MyPageAdpter adapter = new MyPageAdpter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
    }

    //fregment
    private class MyPageAdpter extends FragmentPagerAdapter {

        public MyPageAdpter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in mainLayout; FragmentPagerAdapter calls getItem only
            // when its manager holds no fragment for that position yet.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    private void mainLayout() {
        // Index i of tabs titles page i of fragmentList, so the two lists must be kept in the same
        // order.
        tabs = new ArrayList<>();
        tabs.add("正在进行");
        tabs.add("过往活动");

        fragmentList = new ArrayList<>();
        fragmentList.add(PartyBranchTagContentFragment.newInstance("", p_catalog, gov_id));
        fragmentList.add(PartyInfoListFragment.newInstance("", p_catalog, gov_id));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
