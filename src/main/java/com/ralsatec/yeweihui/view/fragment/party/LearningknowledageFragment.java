/*
 * Hosts a two-tab pager of member lists for one learning item. onCreateView inflates the layout
 * and binds the header views. onActivityCreated then wires the back button, reads gov_id and kp_id
 * from the arguments and builds the tabs. mainLayout must run first because it fills tabs and
 * fragmentList, which both the pager adapter and initTagLayout read. initPager must come before
 * initTagLayout because setupWithViewPager creates the tabs from the adapter's pages. Any
 * exception while building is printed and swallowed, and the title is still set afterwards.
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

public class LearningknowledageFragment extends BaseFragment {
    View view;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.payto)
    ImageButton payto;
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
    Unbinder unbinder;//依赖注入

    TabLayout tabLayout;
    ViewPager viewPager;

    String gov_id = "";
    String kp_id = "";

    /**
     * Tab-count threshold: when tagCount is at or below this value the tabs are fixed-width, and
     * above it they scroll.
     */
    public static final int MOVABLE_COUNT = 3;//超过3个就显示在左右箭头
    /**
     * Nothing changes this value, so it stays at 3 and initTagLayout always picks fixed mode.
     */
    private int tagCount = MOVABLE_COUNT;//显示几个标签

    List<String> tabs;
    List<Fragment> fragmentList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.learningknowledage_fragmentlayout, null);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initTagLayout needs this context to inflate the custom tab views.
        context = getActivity();
        //初始化
        initBind();

        //取得有用值
        Bundle bundle = getArguments();
        // Without arguments both ids stay empty strings; with arguments, a missing key yields
        // null, which is then passed on to both tab fragments.
        if (bundle != null) {
            gov_id = bundle.getString("gov_id");
            kp_id = bundle.getString("kp_id");
        }

        //具体排版
        try {
            mainLayout();
            initPager();
            initTagLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }

        topTitle.setText("党员学习");

    }
    /**
     * Looks up the header and pager views directly in the inflated view; tabLayout and viewPager
     * have no binding annotation, so this is their only assignment.
     */
    private void initBind() {


        backBtn = (ImageButton) view.findViewById(R.id.backBtn);
        topTitle = (Button) view.findViewById(R.id.top_title);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);


        // Removes whatever fragment the activity's fragment manager holds under this tag, so going
        // back relies on this fragment having been added with exactly that tag.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                Fragment f = fm.findFragmentByTag("LearningknowledageFragment");
                FragmentTransaction ft = fm.beginTransaction();
                ft.remove(f);
                ft.commit();
            }
        });
    }
    /**
     * Sets the indicator and mode, then gives each tab a TextView from tabview_main holding the
     * label at the same index in tabs; this assumes the adapter produced as many tabs as tabs has
     * entries, which holds here because both lists have two items.
     */
    private void initTagLayout() {
        // Worked case: tagCount is 3 and 3 <= 3, so MODE_FIXED is chosen.
        tabLayout.setTabMode(tagCount <= MOVABLE_COUNT ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(android.R.color.holo_orange_light));
        tabLayout.setSelectedTabIndicatorHeight((int) getResources().getDimension(R.dimen.indicatorHeight));
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views have to be
        // attached after this call.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            TextView tabView = (TextView) LayoutInflater.from(context).inflate(R.layout.tabview_main, tabLayout, false).findViewById(R.id.title);
            tabView.setText(tabs.get(i));
            tab.setCustomView(tabView);
        }
    }

    private void initPager() {
        // The child fragment manager is used because the pages live inside this fragment.
        viewPager.setAdapter(new MyPageAdpter(getChildFragmentManager()));
    }

    /**
     * Builds labels and pages as parallel lists: index 0 requests kp_type "1" and index 1 requests
     * kp_type "2", and the label at each index must describe the page at the same index.
     */
    private void mainLayout() {

        //循环添加tagfragment
        tabs = new ArrayList<>();
        tabs.add("已学习党员");
        tabs.add("未学习党员");

        fragmentList = new ArrayList<>();
        fragmentList.add(LearningknowledageTagFragment.newInstance("1",kp_id,gov_id));
        fragmentList.add(LearningknowledageTagFragment.newInstance("2",kp_id,gov_id));

    }

    //fragmentPage adpet
    private class MyPageAdpter extends FragmentPagerAdapter {
        public MyPageAdpter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the annotated fields; tabLayout and viewPager, which were assigned by hand, are
        // left set.
        unbinder.unbind();
    }


}
