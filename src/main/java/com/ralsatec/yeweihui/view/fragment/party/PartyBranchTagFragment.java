/*
 * Shows a party-branch screen with three fixed tabs (introduction, member list, service list) in a
 * ViewPager, each page a fragment built with the gov_id and pb_id arguments. onCreateView inflates
 * the layout and binds it, then onActivityCreated reads the arguments, builds the tab titles and
 * page list, attaches the adapter and styles the tabs, in that order. While the view exists, a
 * broadcast with action "android.intent.action.partybranchtag" adds a PartyInfoTabFragment over
 * R.id.content. onDestroyView unbinds the views and unregisters that receiver.
 */
package com.ralsatec.yeweihui.view.fragment.party;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

public class PartyBranchTagFragment extends BaseFragment {
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
    Unbinder unbinder;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;

    View view;
    Context context;
    ImageButton backBtn;
    Button topTitle;
    TabLayout tabLayout;
    ViewPager viewPager;

    List<String> tabs;

    /**
     * gov_id and id come from the "gov_id" and "pb_id" arguments; they stay empty only when no
     * arguments bundle is set.
     */
    String gov_id = "";
    String p_catalog = "";
    String url = "";
    String id = "";


    List<Fragment> fragmentList;
    /**
     * Fixed at 3, the same as the number of pages, so the tab mode chosen below is always fixed.
     */
    private int tagCount=3;

    public static final int MOVABLE_COUNT=3;//最多只支持3个tab 切换栏不滚动的策略

    /**
     * 接受广播
     */

    private BroadcastReceiver broadcastReceiver =new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The broadcast's "tag" extra becomes the pm_id argument of the added fragment.
            String p_id = intent.getStringExtra("tag");

            PartyInfoTabFragment fragment = new PartyInfoTabFragment();
            // The fragment is added with add() rather than replace(), so it sits over whatever
            // R.id.content already holds, tagged "PartyInfoTabFragment".
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            Bundle bundle=new Bundle();
            bundle.putString("pm_id",p_id);
            bundle.putString("gov_id",gov_id);
            fragment.setArguments(bundle);
            transaction.add(R.id.content, fragment,"PartyInfoTabFragment");

            transaction.commit();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.party_branch_tag_layout, null);
        // Only six views are bound here; the back button, title, tabs and pager are found
        // separately in initBind().
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context= getActivity();
        initBind();
        Bundle bundle =getArguments();
        // Bundle.getString returns null for an absent key, so a bundle without "gov_id" or "pb_id"
        // replaces the empty defaults with null.
        if (bundle !=null){
            gov_id = bundle.getString("gov_id");
            id = bundle.getString("pb_id");
        }

        // The order matters: the page list must exist before the adapter reads it, and
        // setupWithViewPager needs the adapter. Any exception is only printed, and the title and
        // receiver below are still set up.
        try {
            mainLayout();
            initPager();
            initTagLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }

        topTitle.setText("支部建设");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.partybranchtag");
        // Registered on the activity context and undone in onDestroyView, so the receiver lives as
        // long as this fragment's view.
        context.registerReceiver(broadcastReceiver, intentFilter);
    }

    private void initBind(){
        backBtn  =(ImageButton)view.findViewById(R.id.backBtn);
        topTitle =(Button)view.findViewById(R.id.top_title);
        tabLayout =(TabLayout)view.findViewById(R.id.tabLayout);
        viewPager =(ViewPager)view.findViewById(R.id.viewPager);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager =getActivity().getSupportFragmentManager();
                // The back button removes this screen by looking it up under the tag
                // "PartyBranchTagFragment", so it works only if the fragment was added with that
                // tag.
                Fragment fragment = fragmentManager.findFragmentByTag("PartyBranchTagFragment");
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(fragment);
                transaction.commit();
            }
        });
    }

    private void initTagLayout() {
        // With tagCount 3 and MOVABLE_COUNT 3, 3 <= 3 picks MODE_FIXED; a fourth page would switch
        // to MODE_SCROLLABLE.
        tabLayout.setTabMode(tagCount<=MOVABLE_COUNT?TabLayout.MODE_FIXED:TabLayout.MODE_SCROLLABLE);//是否固定tab 根据tabcount判断
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(android.R.color.holo_orange_light));
        tabLayout.setSelectedTabIndicatorHeight((int) getResources().getDimension(R.dimen.indicatorHeight));//tab 下划线高度
        // setupWithViewPager creates one tab per adapter page, so getTabAt(i) below returns a tab
        // for each of the three titles because the titles and pages have the same count.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View view = LayoutInflater.from(context).inflate(R.layout.tabview_main, tabLayout, false);
            TextView tvName = (TextView) view.findViewById(R.id.title);
            tvName.setText(tabs.get(i));
            // The title TextView itself, not the inflated root, becomes the tab's custom view.
            tab.setCustomView(tvName);
        }
    }

    private void initPager() {
        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPager.setAdapter(new MyPageAdpter(getChildFragmentManager()));
    }

    private void mainLayout() {
        tabs=new ArrayList();
        tabs.add("支部介绍");
        tabs.add("党员列表");
        tabs.add("服务列表");
        fragmentList = new ArrayList<>();
        // The three pages share id and gov_id; only the member list gets "t" as its first
        // argument.
        fragmentList.add(PartyBranchTagContentFragment.newInstance("",id,gov_id));
        fragmentList.add(PartyInfoListBranchFragment.newInstance("t",id,gov_id));
        fragmentList.add(PartymemberserviceListFragment.newInstance("",id,gov_id));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        context.unregisterReceiver(broadcastReceiver);
    }

    private class MyPageAdpter extends FragmentPagerAdapter {


        public MyPageAdpter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int i) {

            // Returns the instances built in mainLayout() instead of creating new ones, so each
            // page keeps the arguments it got there.
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {

            return fragmentList.size();
        }

    }

}
