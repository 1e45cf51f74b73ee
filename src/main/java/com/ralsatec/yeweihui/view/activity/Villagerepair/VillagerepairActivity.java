/*
 * Shows village repair records as three swipeable tabs, one list fragment per repair category.
 * onCreate binds the views and reads the village extras from the intent. initDatas then builds one
 * map per category and one VillagerepairTagFragment per map, passing the category title, id and
 * village id. initTabLayout hands the fragment list to a pager adapter and links the TabLayout to
 * the ViewPager. initDatas must run first, because the adapter reads the fragments field when the
 * pager asks for pages.
 */
package com.ralsatec.yeweihui.view.activity.Villagerepair;

import android.content.Context;
import android.content.Intent;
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
import com.ralsatec.yeweihui.view.fragment.villagerepair.VillagerepairTagFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VillagerepairActivity extends BaseActivity {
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
    /**
     * getPageTitle indexes this array by page position, so it needs at least as many entries as
     * there are fragments (three here). It is in the same order as the titles in initDatas.
     */
    public static final String[] titleDatas = {"重大报修","日常报修","超出报修"};
    public static final String[] tabId = {"4","0","1","3","2"};
    /**
     * Sets the starting tabCount. The tab strip scrolls only when tabCount is above this value.
     */
    public static final int MOVABLE_COUNT = 3;
    private List<Fragment> fragments;
    private Context context;
    private List<Map<String, String>> tabs;

    /**
     * Never changed in the shown code, so the check in initTabLayout compares 3 > 3 and always
     * picks fixed mode.
     */
    private int tabCount = MOVABLE_COUNT;

    View view;
    /**
     * Sent to every fragment. getStringExtra returns null when the extra is absent, which replaces
     * this empty default.
     */
    private String village_id = "";
    private String village_title = "";
    private String gov_id = "";
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.villagerepair_fragment_layout);
        ButterKnife.bind(this);
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
            gov_id = intent.getStringExtra("gov_id");
        } else {
            backBtn.callOnClick();
        }
        // initDatas fills fragments before initTabLayout creates the adapter that reads it.
        initDatas();
        initTabLayout();
        topTitle.setText("小区报修");
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * @description 从 view 中手动查找控件并设置返回按钮
     */
    private void initBind() {
        backBtn = view.findViewById(R.id.backBtn);
        topTitle = view.findViewById(R.id.top_title);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initTabLayout() {
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments));
        //指定Tab的展示模式
        tabLayout.setTabMode(tabCount > 3 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        //关联ViewPager与TabLayout
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initDatas() {
        // Each map holds an id, a title and an ico value. Only id and title are read below.
        tabs = new ArrayList<>();

        Map<String,String> map1 = new HashMap<>();
        map1.put("id","1");
        map1.put("title","重大报修");
        map1.put("ico","de_03");
        tabs.add(map1);

        Map<String,String> map2 = new HashMap<>();
        map2.put("id","2");
        map2.put("title","日常报修");
        map2.put("ico","de_02");
        tabs.add(map2);

        Map<String,String> map3 = new HashMap<>();
        map3.put("id","3");
        map3.put("title","超出报修");
        map3.put("ico","de_01");
        tabs.add(map3);

        fragments = new ArrayList<>();
        // Creates the fragments in list order, so page 0 is the category with id "1" and page 2 is
        // the one with id "3".
        for (int i = 0; i < tabs.size(); i++) {
            fragments.add(VillagerepairTagFragment.newInstance(tabs.get(i).get("title").toString(), tabs.get(i).get("id"),village_id));
        }
    }

    /**
     * The constructor passes only the FragmentManager up. getItem and getCount read the activity's
     * fragments field, not the constructor argument.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            // Returns a prebuilt instance. FragmentPagerAdapter calls getItem only when the
            // manager does not already hold a fragment for that position.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleDatas[position];
        }
    }

}
