/*
 * Hosts a two-tab pager for one party member. The gov_id and pm_id arguments are read once and
 * passed to an info page and a service-list page. Those two child fragments back a ViewPager, and
 * a TabLayout mirrors it. onActivityCreated runs the setup in a fixed order: look up the views,
 * build the tab titles and the fragment list, attach the adapter, then style the tabs and give
 * each one a custom title view. The back button removes the fragment registered under the tag
 * "PartyInfoTabFragment" from the activity's fragment manager.
 */
package com.ralsatec.yeweihui.view.fragment.party;

import android.content.Context;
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

public class PartyInfoTabFragment extends BaseFragment {
    Unbinder unbinder;
    Context context;
    View view;
    /**
     * These stay empty strings only when the fragment has no arguments; otherwise they take
     * whatever the bundle holds under these keys.
     */
    String gov_id = "";
    String pm_id = "";
    @BindView(R.id.backBtn)
    ImageButton backBtn;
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
    Button topTitle;
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Tab counts up to this value use fixed-width tabs, and larger counts scroll.
     */
    public static final int MOVABLE_COUNT = 2;
    private int tagCount = MOVABLE_COUNT;
    List<Fragment> fragmentList;
    List<String> tabs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.party_info_tab_layout, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();

        Bundle bundle = getArguments();
        if (bundle == null) {
        } else {
            gov_id = bundle.getString("gov_id");
            pm_id = bundle.getString("pm_id");
        }

        // eventView runs first because initPager and initTagLayout use the viewPager and tabLayout
        // it looks up. mainLayout must come before both, since the adapter reads fragmentList and
        // the tab loop reads tabs.
        eventView();

        mainLayout();

        initPager();

        initTagLayout();

        topTitle.setText("党员信息");

    }

    private void eventView() {
        // ButterKnife has already bound backBtn, so this lookup reassigns the same id. topTitle,
        // tabLayout and viewPager have no binding, so these calls are their only source.
        backBtn = (ImageButton) view.findViewById(R.id.backBtn);
        topTitle = (Button) view.findViewById(R.id.top_title);

        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removal by tag only takes effect if the hosting activity added this fragment
                // under that exact tag; otherwise the click does nothing.
                FragmentManager fm = getActivity().getSupportFragmentManager();
                Fragment fragment = fm.findFragmentByTag("PartyInfoTabFragment");
                if (fragment != null) {
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.remove(fragment);
                    ft.commit();
                }
            }
        });
    }


    private void initTagLayout() {
        // tagCount is 2 and MOVABLE_COUNT is 2, so 2 <= 2 selects MODE_FIXED.
        tabLayout.setTabMode(tagCount <= MOVABLE_COUNT ? TabLayout.MODE_FIXED
                : TabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(android.R.color.holo_orange_light));
        tabLayout.setSelectedTabIndicatorHeight((int) getResources().getDimension(R.dimen.indicatorHeight));
        // setupWithViewPager creates tabs from the attached adapter, so it must follow initPager.
        // getTabAt(i) then finds one tab per fragment, and the loop relies on tabs having the same
        // size as fragmentList.
        tabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View v = LayoutInflater.from(context).inflate(R.layout.tabview_main, tabLayout, false);
            TextView title = (TextView) v.findViewById(R.id.title);
            title.setText(tabs.get(i));
            // Only the inner TextView becomes the custom view, not the inflated root. The adapter
            // supplies no page titles, so this text is the only label each tab shows.
            tab.setCustomView(title);
        }
    }

    private void initPager() {
        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        viewPager.setAdapter(new MyPageAdpter(getChildFragmentManager()));
    }

    private void mainLayout() {
        tabs = new ArrayList<>();
        tabs.add("党员介绍");
        tabs.add("服务列表");

        fragmentList = new ArrayList<>();
        // The order of fragmentList matches tabs: index 0 is the introduction and index 1 is the
        // service list. The two factories take the ids in opposite order.
        Fragment partyMemberInfoFragment = PartyMemberInfoFragment.newInstance(gov_id, pm_id);
        fragmentList.add(partyMemberInfoFragment);
        Fragment partyMemberService = PartymemberserviceFragment.newInstance(pm_id, gov_id);
        fragmentList.add(partyMemberService);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears only the ButterKnife-bound fields; a second call throws.
        unbinder.unbind();
    }

    /**
     * Serves the prebuilt fragments by position. FragmentPagerAdapter may reuse fragments it has
     * already added instead of calling getItem again.
     */
    private class MyPageAdpter extends FragmentPagerAdapter {

        public MyPageAdpter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

}
