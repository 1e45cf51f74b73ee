/*
 * Shows the property repair and report screen as four tabs, each a TabProperyRepairFragment built
 * from the village arguments and a status string. onActivityCreated runs setup in a fixed order.
 * It wires the back button and reads the arguments, then builds the tab labels and child
 * fragments. Next it attaches the fragments to the ViewPager through a child-fragment pager
 * adapter. Last, it links the TabLayout to the pager and gives each tab a custom title view. The
 * back button removes this fragment by its tag from the activity's fragment manager.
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

/**
 * 物业保修报事
 *
 */
public class ProperyReportRepairFragment extends BaseFragment {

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
     * With tabCount 4 and MOVABLE_COUNT 4, tabCount > MOVABLE_COUNT is false, so initTabLayout
     * uses fixed mode. Raising tabCount above 4 switches the strip to scrollable mode.
     */
    private int tabCount = 4;
    public static final int MOVABLE_COUNT = 4;

    /**
     * fragments and tabs are parallel lists filled by initDatas, so index i of one matches index i
     * of the other. The pager adapter reads fragments directly from this field.
     */
    private List<Fragment> fragments;
    private List<String> tabs;

    View view;
    Unbinder unbinder1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching, and its root is kept in view so initBind can
        // look up views by id afterwards.
        view = inflater.inflate(R.layout.fragment_propery_report_repair_list_layout, container, false);
        // ButterKnife fills the @BindView fields here, and the returned Unbinder is released in
        // onDestroyView.
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }


    /**
     * These empty-string defaults stay when no arguments arrive. A key missing from a non-null
     * bundle gives null instead.
     */
    String village_id = "";
    String village_title ="";
    String isManage ="";
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        initBind();
        // The listener must exist before the arguments are checked, because the no-arguments
        // branch fires it at once with callOnClick.
        eventView();
        Bundle data=getArguments();
        if(data!=null){
            this.village_id=data.getString("village_id");
            this.village_title=data.getString("village_title");
            this.isManage=data.getString("isManage");
        }else{
            // Without arguments the back handler removes this fragment, yet the setup below still
            // runs with the empty defaults.
            backBtn.callOnClick();
        }
        topTitle.setText("报事报修");
        // initDatas must fill fragments before initViewPager builds the adapter from them. The
        // adapter must then be set before initTabLayout calls setupWithViewPager, which creates
        // one tab per page so getTabAt(i) finds a tab for each label.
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
                //返回的话退出
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                // This relies on the fragment having been added with exactly this tag, since the
                // transaction removes whatever the lookup returns.
                Fragment preFragment = fragmentManager.findFragmentByTag("ProperyReportRepairFragment");

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(preFragment);
                transaction.commit();
            }
        });
    }

    /**
     * 初始化TabLayout
     */
    private void initTabLayout() {
        tabLayout.setTabMode(tabCount > MOVABLE_COUNT ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(android.R.color.holo_orange_light));
        tabLayout.setSelectedTabIndicatorHeight((int) getResources().getDimension(R.dimen.indicatorHeight));
        //将TabLayout和ViewPager进行关联，让两者联动起来
        tabLayout.setupWithViewPager(viewPager);

        // Each tab's default text is replaced by the TextView from tabview_main showing the
        // matching label. tabs.size() equals the page count, so every index has a tab.
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.tabview_main, tabLayout, false);
            final TextView title = view.findViewById(R.id.title);
            title.setText(tabs.get(i));

            tab.setCustomView(title);
        }
    }

    private void initViewPager() {
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), fragments));
    }

    private void initDatas() {
        tabs = new ArrayList<>();
        tabs.add("报事报修");
        tabs.add("已受理");
        tabs.add("已完成");
        tabs.add("不予受理");

        fragments = new ArrayList<>();
        for(int i=0;i < tabs.size();i++){
            // The status argument is the 1-based tab index as a string: index 0 gives "1" and
            // index 3 gives "4". Each page also receives its label, the village id and title, and
            // the isManage value.
            fragments.add(TabProperyRepairFragment.newInstance(tabs.get(i),village_id,
                    (i+1)+"",this.village_title,this.isManage)
            );
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the ButterKnife view fields, and the binding class throws if unbind is
        // called a second time.
        unbinder1.unbind();
    }

    /**
     * FragmentPagerAdapter keeps created pages in the child fragment manager, so getItem is asked
     * only for pages not yet instantiated. getItem and getCount read the enclosing fragment's
     * list.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // This returns the prebuilt instance, so position must stay below fragments.size().
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
