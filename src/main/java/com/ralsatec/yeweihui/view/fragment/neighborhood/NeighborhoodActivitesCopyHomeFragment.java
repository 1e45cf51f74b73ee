/*
 * Hosts a two-tab pager of village activity lists under a header with a back button.
 * onActivityCreated copies village_id, village_title and islogin from the arguments and passes
 * them to every page fragment. initDatas builds the tab labels and one
 * NeighborhoodActivitesCopyItemFragment per tab. initViewPager and initTabLayout then read that
 * data, so they must run after it. The back button removes this fragment from the activity's
 * fragment manager, found by its tag.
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

/**
 * 首页Fragment
 */
public class NeighborhoodActivitesCopyHomeFragment extends BaseFragment {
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
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /*---以下变量----*/
    private List<String> tabs;
    /**
     * Compared with MOVABLE_COUNT to choose the tab mode; it is set by hand, not taken from
     * tabs.size().
     */
    private int tabCount = 2;
    List<Fragment> fragments;
    String village_id = "";
    String village_title = "";
    /**
     * These defaults hold only when there are no arguments; with arguments, a missing key sets the
     * field to null.
     */
    String islogin = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_neighborhood_activites_home_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.context = this.getActivity();
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            village_id = mBundle.getString("village_id");
            village_title = mBundle.getString("village_title");
            islogin = mBundle.getString("islogin");
        }
        initBind();
        eventView();
        initDatas();
        initViewPager();
        initTabLayout();
        topTitle.setText("邻里活动");
    }

    private void initBind() {
        // Reassigns four fields that ButterKnife.bind has already set, using the same inflated
        // view.
        backBtn = (ImageButton) view.findViewById(R.id.backBtn);
        topTitle = (Button) view.findViewById(R.id.top_title);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                // Relies on this fragment having been added under exactly this tag; the
                // transaction removes whatever that lookup returns.
                Fragment mAffairsFragment = fm.findFragmentByTag("NeighborhoodActivitesCopyHomeFragment");
                FragmentTransaction ft = fm.beginTransaction();
                ft.remove(mAffairsFragment);
                ft.commit();
            }
        });
    }

    /**
     * With tabCount 2 and MOVABLE_COUNT 2 the tabs use MODE_FIXED and share the width.
     * setupWithViewPager must come after the adapter is set, so that getTabAt finds one tab per
     * page.
     */
    private void initTabLayout() {
        //（1）设置tabLayout的模式  当数量少于3M屏幕的宽度  平分，多余MODE_SCROLLABLE 是可以滑动的
        tabLayout.setTabMode(tabCount <= MOVABLE_COUNT ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        //（2）设置tabLayout的下标颜色
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(android.R.color.holo_orange_light));
        //（3）设置tabLayout的下标高度
        tabLayout.setSelectedTabIndicatorHeight((int) getResources().getDimension(R.dimen.indicatorHeight));

        //4、TabLayout 和ViewPager关联
        tabLayout.setupWithViewPager(viewPager);
        //拿到tabLayout的标签项，并替换成自定义item view,很容易就能实现每个tab的大小、颜色等style了
        for (int i = 0; i < tabs.size(); i++) {
            //拿到tabLayout的一个tab
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            //给每个tab 设置自定义的view
            LayoutInflater inflater = LayoutInflater.from(context);
            // Only the inner TextView, not the inflated root, becomes the tab's custom view.
            View view = inflater.inflate(R.layout.tabview_main, tabLayout, false);
            TextView text = view.findViewById(R.id.title);
            text.setText(tabs.get(i));
            tab.setCustomView(text);
        }
    }

    private void initViewPager() {
        MyPagerAdapter mMyPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mMyPagerAdapter);
    }

    private void initDatas() {
        //1、设置要滚动的labels
        tabs = new ArrayList<>();
        tabs.add("正在进行");
        tabs.add("往期回顾");
        //2、为这些滚动的内容，配置对应的fragments
        fragments = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++){
            // The type code is the tab's 1-based position: "1" for the first label and "2" for the
            // second.
            String trype = (i + 1) + "";
            fragments.add(NeighborhoodActivitesCopyItemFragment.newInstance(tabs.get(i), village_id, trype, village_title, islogin));
        }
    }

    /**
     * Largest tab count still shown in fixed mode.
     */
    public static final int MOVABLE_COUNT = 2;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Built on the child fragment manager so the pages nest inside this fragment; it serves the
     * fragments list that initDatas built once.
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
}
