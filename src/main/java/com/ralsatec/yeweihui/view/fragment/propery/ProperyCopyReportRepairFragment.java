/*
 * Shows report-and-repair entries split into four status pages under a tab strip.
 * onActivityCreated reads the village id, village title and isManage flag from the arguments and
 * builds a fixed list of four status labels. It then creates one list page per label, hands the
 * pages to the ViewPager and fits the TabLayout to it. The tabs and fragments lists are filled by
 * initDatas and read by the adapter and the tab loop, and the back button removes this fragment by
 * its tag.
 */
package com.ralsatec.yeweihui.view.fragment.propery;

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
import java.util.List;

public class ProperyCopyReportRepairFragment extends BaseFragment {

    Unbinder unbinder;
    /**
     * Fixed at 4, which matches the four labels built in initDatas; the tab mode is decided from
     * this value, not from tabs.size().
     */
    private int tabCount = 4;
    private List<Fragment> fragments;
    private List<String> tabs;
    public static final int MOVABLE_COUNT = 4;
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
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Root of the inflated layout, kept so initBind can look views up later.
     */
    View view;
    /**
     * Empty defaults until arguments arrive; a missing key makes Bundle.getString return null.
     */
    String village_id = "", village_title = "";
    String isManage = "";
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_propery_report_repair_list_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        initBind();
        eventView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            village_id = bundle.getString("village_id");
            village_title = bundle.getString("village_title");
            isManage = bundle.getString("isManage");
        } else {
            // Only schedules removal, since commit is asynchronous, so the pages below are still
            // built with the empty default ids.
            backBtn.callOnClick();
        }
        topTitle.setText("报事报修");
        // Same required order: the pages must exist before the adapter is set, and the adapter
        // before setupWithViewPager creates the tabs that getTabAt returns.
        initDatas();
        initViewPager();
        initTabLayout();
    }

    private void initBind() {
        backBtn = view.findViewById(R.id.backBtn);
        topTitle = view.findViewById(R.id.top_title);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager manager = getActivity().getSupportFragmentManager();
                // Removal works only if this fragment was added under the tag
                // ProperyCopyReportRepairFragment; otherwise the click has no effect.
                Fragment fragment = manager.findFragmentByTag("ProperyCopyReportRepairFragment");
                if (fragment != null) {
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commit();
                }
            }
        });
    }

    private void initTabLayout() {
        // 4 <= MOVABLE_COUNT 4 gives MODE_FIXED, so the four status tabs share the width.
        tabLayout.setTabMode(tabCount <= MOVABLE_COUNT ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(android.R.color.holo_orange_light));
        tabLayout.setSelectedTabIndicatorHeight((int) getResources().getDimension(R.dimen.indicatorHeight));
        tabLayout.setupWithViewPager(viewPager);
        // Each tab gets a text-only custom view holding its status label, because the adapter
        // provides no page titles.
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View view = LayoutInflater.from(context).inflate(R.layout.tabview_main, tabLayout, false);
            TextView textView = view.findViewById(R.id.title);
            textView.setText(tabs.get(i));
            tab.setCustomView(textView);
        }
    }

    private void initViewPager() {
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), fragments));
    }

    private void initDatas() {

        // The labels are fixed in code, and their order sets both the tab order and the state code
        // of each page.
        tabs = new ArrayList();
        tabs.add("报事报修");
        tabs.add("已受理");
        tabs.add("已完成");
        tabs.add("不予受理");

        fragments = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            // state runs from 1 to 4 in tab order: the first label gets "1" and the third gets
            // "3". Each page receives it as a string along with the village data and isManage.
            int state = i + 1;
            fragments.add(TabCopyProperyRepairFragment.newInstance(tabs.get(i),village_id,state+"",village_title,isManage));
        }
    }

    /**
     * Serves pages from the enclosing fragment's fragments list, so tab i shows the page for state
     * i + 1.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; a second call throws IllegalStateException.
        unbinder.unbind();
    }
}
