/*
 * Shows a volunteer-service screen with two tabs, each backed by its own list fragment.
 * onActivityCreated sets the order: it binds views, reads the village id and title from the
 * arguments, builds the tab titles and one child fragment per title, then sets the pager adapter,
 * then dresses the tabs and sets the back handler. initDatas must run before initViewPager and
 * initTabLayout, because both read the tabs and fragments lists it fills. The back button removes
 * whatever fragment the activity holds under the tag "VolunteersHomeFragment", so the host must
 * add this fragment under that tag. onDestroyView releases the ButterKnife bindings.
 */
package com.ralsatec.yeweihui.view.fragment.volunteers;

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
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 志愿者服务
 */
public class VolunteersHomeFragment extends BaseFragment {
    View view;
    Unbinder unbinder;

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

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    //最大支持条目数
    public static final int MOVABLE_COUNT = 2;

    /**
     * Tab titles in display order; their count sets how many pages and tabs exist.
     */
    private List<String> tabs;

    /**
     * One child fragment per entry of tabs, at the same index; the pager adapter serves pages
     * straight from this list.
     */
    List<Fragment> fragments;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Stays "" when no arguments arrive; each child fragment receives this value and shows its
     * empty state instead of loading when it is empty.
     */
    String village_id = "";
    String village_title = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_volunteers_home_layout, container, false);
        // The generated binding class fills the @BindView fields; the Unbinder is kept so
        // onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        initBind();

        // Bundle.getString gives null for a missing key, so a bundle without "village_id" leaves
        // village_id null rather than "".
        Bundle argsBundle = getArguments();
        if (argsBundle != null) {
            village_id = argsBundle.getString("village_id");
            village_title = argsBundle.getString("village_title");
        } else {
            backBtn.callOnClick();
        }
        topTitle.setText("志愿者服务");
        // Order matters: the adapter and the tab loop both index into lists created here.
        initDatas();
        initViewPager();
        initTabLayout();
        eventView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initBind() {
        backBtn = (ImageButton) view.findViewById(R.id.backBtn);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);

    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ClickCheck reports as a fast click does nothing.
                if (ClickCheck.isFastClick()) {
                    return;
                }
                FragmentManager fragmentManager = VolunteersHomeFragment.this.getActivity().getSupportFragmentManager();
                // The fragment is looked up by tag rather than removed as this, so the tag used
                // when adding it must match.
                Fragment mFragment = fragmentManager.findFragmentByTag("VolunteersHomeFragment");
                FragmentTransaction mf = fragmentManager.beginTransaction();
                mf.remove(mFragment);
                mf.commit();
            }
        });
    }

    /**
     * 初始化tablayout
     */
    private void initTabLayout() {
        // tabCount is 2 and MOVABLE_COUNT is 2, so 2 <= 2 picks MODE_FIXED and the tabs share the
        // width equally; a count of 3 would switch to MODE_SCROLLABLE.
        tabLayout.setTabMode(tabCount <= MOVABLE_COUNT ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(android.R.color.holo_orange_light));

        tabLayout.setSelectedTabIndicatorHeight((int) getResources().getDimension(R.dimen.indicatorHeight));
        // This creates one tab per adapter page, so the adapter must already be set (initViewPager
        // runs first) before getTabAt is called below.
        tabLayout.setupWithViewPager(viewPager);
        // tabs.size() equals the adapter count because both come from tabs, so getTabAt(i) returns
        // a tab for every i.
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View view = LayoutInflater.from(context).inflate(R.layout.tabview_main, tabLayout, false);
            TextView title = (TextView) view.findViewById(R.id.title);
            title.setText(tabs.get(i));
            tab.setCustomView(title);
        }
    }

    /**
     * Fixed at 2 rather than read from tabs; it only feeds the tab-mode choice above.
     */
    private int tabCount = 2;

    /**
     * 初始下viewpager
     */
    private void initViewPager() {
        // The child fragment manager makes the page fragments belong to this fragment, so they go
        // away with it.
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
    }

    /**
     * 初始化数据
     */
    private void initDatas() {
        tabs = new ArrayList<>();
        tabs.add("志愿者活动");
        tabs.add("往期回顾");

        //初始化fragment
        fragments = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            // The index becomes the page's type: the item fragment adds one, so index 0 requests
            // type 1 and index 1 requests type 2.
            fragments.add(VolunteersItemHomeFragment.newInstance(tabs.get(i), i, village_id));

        }
    }

    /**
     * 内部类实现viewpager适配器
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment for the position instead of creating one;
            // FragmentPagerAdapter calls this only when its manager has no fragment for that page
            // yet.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound view field to null, so code running after this must not touch those
        // views.
        unbinder.unbind();
    }
}
