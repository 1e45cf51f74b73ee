/*
 * Shows the owner posts screen titled "业主说" as three swipeable tab pages, each a
 * SayViewTagFragment filtered for the village id that arrives in the launching intent. init runs
 * its steps in a fixed order: the tab data and fragments are built first, then the adapter is
 * attached to the ViewPager, which creates the tabs, and only then do those tabs get custom title
 * views. Selecting a tab turns its title orange, turns the old one black and calls the page
 * fragment's onResume. A broadcast with action "android.intent.action.selecttab" can switch tabs
 * from elsewhere; its receiver is registered in init and unregistered in onDestroy.
 */
package com.ralsatec.yeweihui.view.activity.say;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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

import com.google.android.material.tabs.TabLayout;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.fragment.say.SayViewTagFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SayListHomeActivity extends BaseActivity {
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
    private Context context;
    /**
     * Compared with MOVABLE_COUNT when the tab mode is chosen; with both at 5 the check picks
     * fixed mode.
     */
    private int tabCount=5;

    private List<Fragment> fragments;
    private MyPagerAdapter myPagerAdapter;
    /**
     * One map per tab, in page order; each holds "id", "title" and "ico", but only "title" is read
     * in this class.
     */
    private List<Map<String, String>> tabs;

    public static final int MOVABLE_COUNT = 5;
    /**
     * Passed unchanged to every page fragment; getStringExtra leaves it null when the extra is
     * absent.
     */
    String village_id="";
    String gov_id="";
    String url = "";

    String is_more="0";
    boolean hide=false;
    /**
     * Set by the receiver and read later by the Runnable it posts, so the newest broadcast's index
     * wins.
     */
    int indexpage=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.say_list_fragment_layout);
        ButterKnife.bind(this);
        context = this;
        this.init();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration at the end of init; it runs before super.onDestroy so the
        // receiver is gone before the activity is torn down.
        context.unregisterReceiver(mainReceiver);
        super.onDestroy();
    }


    public void init() {
        Intent intent = getIntent();
        if(intent != null){
            village_id = intent.getStringExtra("village_id");

        }else{
            backBtn.callOnClick();
        }

        // Order matters: initDatas fills fragments and tabs, initViewPager builds the adapter and
        // creates the tabs, and initTabLayout then puts a title view on each created tab.
        this.initBind();
        this.initDatas();
        this.initViewPager();
        this.initTabLayout();
        topTitle.setText("业主说");

        // The receiver only listens while this activity lives, between this call and onDestroy.
        IntentFilter mainFilter = new IntentFilter();
        mainFilter.addAction("android.intent.action.selecttab");
        context.registerReceiver(mainReceiver, mainFilter);
    }

    private void initBind() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

    }

    private void initTabLayout() {

        // The later setTabMode call replaces this result, so the tabs end up scrollable whatever
        // this picks.
        tabLayout.setTabMode(tabCount <= MOVABLE_COUNT ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(android.R.color.holo_orange_light));
        tabLayout.setTabTextColors(
                getResources().getColor(android.R.color.black),
                getResources().getColor(android.R.color.holo_orange_light));

        tabLayout.setSelectedTabIndicatorHeight((int) getResources().getDimension(R.dimen.indicatorHeight2));

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // tabs and fragments both hold three entries, so getTabAt returns a tab for each index
        // here.
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Inflated with tabLayout as parent for layout params but not attached; setCustomView
            // below hands it to the tab.
            View view = LayoutInflater.from(context).inflate(R.layout.tab_fragment_sue_title, tabLayout, false);
            TextView title = view.findViewById(R.id.title);

            title.setText(tabs.get(i).get("title"));

            // Starts the first tab orange because it is the selected page at this point.
            if (i == 0) {
                title.setTextColor(getResources().getColor(
                        android.R.color.holo_orange_light));
            } else {
                title.setTextColor(getResources().getColor(android.R.color.black));
            }

            tab.setCustomView(view);

        }

        // Opens on the second page. The change from tab 0 fires the listener: tab 0 turns black,
        // tab 1 turns orange, and fragment 1 gets onResume.
        tabLayout.getTabAt(1).select();
    }



    /**
     * getItem and getCount read the activity's fragments field, not the constructor's list, so
     * that field must be filled before the adapter is attached.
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

    // Selects the tab whose index arrives in the "index" extra of the broadcast
    private BroadcastReceiver mainReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Integer.parseInt throws on a null or non-numeric extra; the catch below logs it and
            // the broadcast changes nothing.
            String index = intent.getStringExtra("index");

            try{
                indexpage=Integer.parseInt(index);

                // Selection waits 20 ms. The range check skips bad indexes: "2" selects the third
                // tab, while "5" or "-1" is ignored with three tabs.
                tabLayout.postDelayed(new Runnable() {
                    public void run() {
                        if (indexpage >= 0 && indexpage < tabLayout.getTabCount()) {
                            TabLayout.Tab tab = tabLayout.getTabAt(indexpage);
                            if (tab != null) {
                                tab.select();
                            }
                        }
                    }
                },20);


            }catch ( Exception e){
                e.printStackTrace();
            }

        }
    };


    private void initViewPager() {

        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(myPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // getCustomView is non-null here only because initTabLayout sets a view on every
                // tab before any user selection.
                TextView title = tab.getCustomView().findViewById(R.id.title);
                title.setTextColor(getResources().getColor(android.R.color.holo_orange_light));

                // Calls onResume on the page fragment by hand so the page refreshes each time its
                // tab is chosen.
                myPagerAdapter.getItem(tab.getPosition()).onResume();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView title = tab.getCustomView().findViewById(R.id.title);
                title.setTextColor(getResources().getColor(android.R.color.black));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


    }

    /**
     * Tab entries and fragments are added in the same order, so index i of tabs labels page i. The
     * three fragments differ in the third argument ("1" only for the first), the sixth ("1" only
     * for the second) and the last, which equals the tab's id.
     */
    private void initDatas() {
        tabs = new ArrayList<>();
        Map<String, String> map1 = new HashMap<>();
        map1.put("id", "1");
        map1.put("title", "关注");
        map1.put("ico", "de_03");
        tabs.add(map1);
        Map<String, String> map = new HashMap<>();
        map.put("id", "2");
        map.put("title", "推荐");
        map.put("ico", "de_03");
        tabs.add(map);
        map = new HashMap<>();
        map.put("id", "3");
        map.put("title", "最新");
        map.put("ico", "de_02");
        tabs.add(map);

        fragments = new ArrayList<>();
        fragments.add(SayViewTagFragment.newInstance("", "","1","",village_id,"0","0","1"));//关注
        fragments.add(SayViewTagFragment.newInstance("", "","0","",village_id,"1","0","2"));//推荐
        fragments.add(SayViewTagFragment.newInstance("", "","0","",village_id,"0","0","3"));//最新
    }
}
