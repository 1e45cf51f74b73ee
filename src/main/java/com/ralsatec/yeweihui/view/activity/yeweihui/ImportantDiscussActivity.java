/*
 * Hosts the "重大议事" screen as two tabs, current and past discussions, each an
 * ImportantDiscussTagFragment built with the village id from the Intent. init must first build the
 * tab data and fragments, then attach the pager adapter, then tie the TabLayout to the pager, and
 * finally pick the starting tab from the is_last extra. While the activity lives it also listens
 * for the "android.intent.action.selectDicuss" broadcast, storing the received index in indexpage.
 * The receiver is unregistered in onDestroy. The rule link opens a fixed help page in
 * WebViewActivity.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.WebViewActivity;
import com.ralsatec.yeweihui.view.fragment.yeweihui.ImportantDiscussTagFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 重大议事界面
 */
public class ImportantDiscussActivity extends BaseActivity {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.closetn)
    ImageButton closetn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.payto)
    ImageButton payto;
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
    @BindView(R.id.tvRule)
    TextView tvRule;
    /**
     * Set to this activity in onCreate before init runs, since init registers the receiver through
     * it.
     */
    private Context context;
    String is_last = "";
    private List<Map<String, String>> tabs;
    private List<Fragment> fragments;
    /**
     * With 2 tabs and MOVABLE_COUNT 2, initTabLayout chooses MODE_FIXED; a third tab would switch
     * it to scrollable.
     */
    private int tabCount = 2;
    public static final int MOVABLE_COUNT = 2;
    String url = "";
    String village_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_important_discuss);
        ButterKnife.bind(this);
        context = this;
        init();
    }

    /**
     * Written by mainReceiver from the broadcast's "index" extra.
     */
    int indexpage = 0;

    public void init() {
        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            is_last = intent.getStringExtra("is_last");
        } else {
            // Without an Intent, both extras stay empty strings and the back button's click
            // handler finishes the activity.
            backBtn.callOnClick();
        }

        // The order matters: fragments must exist before the adapter is built, and
        // setupWithViewPager creates tabs from the adapter's page titles, so the adapter must be
        // set first.
        initDatas(); // 提前准备好数据

        initViewPager(); // 初始化ViewPager
        initTabLayout();

        topTitle.setText("重大议事");
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.selectDicuss");
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        context.registerReceiver(mainReceiver, filter);
        // Tabs exist only after setupWithViewPager, so this selection must follow initTabLayout.
        // Example: is_last "1" opens "当前议事" (index 0), and any other value, including empty, opens
        // "往期议事" (index 1).
        if ("1".equals(is_last)) {
            tabLayout.getTabAt(0).select();
        } else {
            tabLayout.getTabAt(1).select();
        }


        tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(context, WebViewActivity.class);
                in.putExtra("url", "http://h5.app-host.example/Public/instruction/trans-explain.html");
                in.putExtra("title","重大事项说明");
                startActivity(in);
            }
        });
    }

    private BroadcastReceiver mainReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent arg1) {
            // Integer.parseInt needs the "index" extra to be a decimal string, such as "1".
            String key = arg1.getStringExtra("index");
            indexpage = Integer.parseInt(key);
        }
    };

    /**
     * 初始化Tab
     */
    private void initTabLayout() {
        // 设置tabMode：当Tab数量不超过两个时设置为MODE_FIXED(固定Tab模式)，反之则设为MODE_SCROLLABLE(滚动Tab模式)
        tabLayout.setTabMode(tabCount <= MOVABLE_COUNT ?
                TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        // 将ViewPager关联到TabLayout上
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // 给ViewPager设置适配器
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments));
    }


    private void initDatas() {
        tabs = new ArrayList<>();
        Map<String, String> m1 = new HashMap<>();
        m1.put("id", "0");
        m1.put("title", "当前议事");
        m1.put("ico", "de_03");
        tabs.add(m1);

        Map<String, String> m2 = new HashMap<>();
        m2.put("id", "1");
        m2.put("title", "往期议事");
        m2.put("ico", "de_02");
        tabs.add(m2);

        fragments = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            // Each fragment gets its tab's title, its id ("0" or "1") and the village id, so tab
            // order and fragment order match by index.
            fragments.add(ImportantDiscussTagFragment.newInstance(tabs.get(i).get("title").toString(), tabs.get(i).get("id") + "", village_id));
        }

    }

    @OnClick(R.id.backBtn)
    public void onViewClicked() {
        ImportantDiscussActivity.this.finish();
    }

    /**
     * ViewPager适配器
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * The fragments argument is not stored; getItem and getCount read the activity's own
         * fragments field.
         */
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

        @Override
        public CharSequence getPageTitle(int position) {
            // Page titles come from tabs, so tabs and fragments must keep the same size and order.
            return tabs.get(position).get("title");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        context.unregisterReceiver(mainReceiver);
    }
}
