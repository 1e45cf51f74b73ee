/*
 * Shows two tabbed ViewPager pages, each a DiscussTagFragment, for the village id given in the
 * starting intent. onCreate inflates the layout, binds the views and calls init. init reads
 * village_id and is_last, builds the tab maps and fragments, attaches the pager adapter and then
 * links the TabLayout to the pager. is_last chooses the starting tab. A broadcast receiver
 * registered in init and removed in onDestroy stores an index sent with the selectDicuss action.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.fragment.yeweihui.DiscussTagFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscussListActivity extends BaseActivity {
    //tab 数量大于MOVABLE_COUNT后变为滚动标签
    public static final int MOVABLE_COUNT = 2;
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
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    String url = "";
    /**
     * Refers to this same activity. It is set in onCreate before init runs, because init uses it
     * to register the receiver.
     */
    private Context context;
    /**
     * 存放各标签的数据
     */
    private List<Fragment> fragments;
    private List<Map<String, String>> tabs;
    /**
     * With 2 here and MOVABLE_COUNT at 2, the check 2 <= 2 holds, so initTabLayout picks fixed
     * tabs.
     */
    private int tabCount = 2;//标签数量
    String village_id = "";
    String is_last = "";
    int indexpage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before ButterKnife.bind, which finds the @BindView ids among the
        // window's views.
        setContentView(R.layout.discuss_list_fragment_layout);
        ButterKnife.bind(this);
        context = this;
        init();

    }

    public void init() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null for a missing extra, so both fields can become null.
            // is_last is later compared with "1".equals, which tolerates null.
            village_id = intent.getStringExtra("village_id");
            is_last = intent.getStringExtra("is_last");
        } else {
            // Triggers the back handler, which calls finish(). That only requests closing, so the
            // rest of init still runs with the default empty ids.
            backBtn.callOnClick();
        }

        // Order matters. The adapter reads the fragments and tabs that initDatas builds, and
        // setupWithViewPager creates tabs from the adapter's page titles. Selecting a tab below
        // works only after all three have run.
        initDatas();
        initViewPager();
        initTabLayout();
        topTitle.setText("议事列表");
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.selectDicuss");
        context.registerReceiver(mainReceiver, filter);
        // An is_last of "1" opens the first tab; null or any other value opens the second. For
        // example, "0" selects index 1.
        if ("1".equals(is_last)) {
            tabLayout.getTabAt(0).select();
        } else {
            tabLayout.getTabAt(1).select();
        }
    }

    /**
     * 初始化TabLayout
     */
    private void initTabLayout() {
        //tabCount 大于MOVABLE_COUNT 标签可以滚动
        tabLayout.setTabMode(tabCount <= MOVABLE_COUNT ? TabLayout.MODE_FIXED :
                TabLayout.MODE_SCROLLABLE);
        // Creates one tab per adapter page and titles each from getPageTitle, so the tabs follow
        // the pager without being added by hand.
        tabLayout.setupWithViewPager(viewPager);
    }


    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }

    private void initDatas() {
        tabs = new ArrayList<>();
        // Each map holds id, title and ico keys; the first map has id "1" and the second has id
        // "2".
        Map<String, String> map = new HashMap<>();
        map.put("id", "1");
        map.put("title", "当前议事");
        map.put("ico", "de_03");
        tabs.add(map);

        Map<String, String> map2 = new HashMap<>();
        map2.put("id", "2");
        map2.put("title", "往期议事");
        map2.put("ico", "de_02");
        tabs.add(map2);
        fragments = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            // For i = 0 this passes the first title, "1" and village_id. The "" + prefix would
            // turn a null id into the string "null" rather than fail.
            fragments.add(DiscussTagFragment.newInstance(tabs.get(i).get("title").toString(), "" + tabs.get(i).get("id"), village_id));
        }
    }


    /**
     * getItem, getCount and getPageTitle all index the activity's fragments and tabs lists by the
     * same position, so the two lists must stay the same length.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm, List<Fragment> mFragments) {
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

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).get("title");
        }

    }

    private BroadcastReceiver mainReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String index = intent.getStringExtra("index");
            // Integer.parseInt throws NumberFormatException when the index extra is missing or not
            // a number; for example, "1" yields 1.
            indexpage = Integer.parseInt(index);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in init. init always runs from onCreate, so each created
        // activity registers once and unregisters once.
        context.unregisterReceiver(mainReceiver);
    }
}
