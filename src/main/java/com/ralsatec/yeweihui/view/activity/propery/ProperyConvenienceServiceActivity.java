/*
 * Shows convenience-service categories as tabs over a ViewPager, with one page per category.
 * onCreate binds the views, then init reads the community id, community title and manager flag
 * from the launching intent. It then builds tab data from convenienceType.json and creates one
 * TabProperyConvenienceServiceFragment per entry, passing those values on. Next it attaches the
 * pager adapter. Finally it links the TabLayout to the pager and gives each tab a custom
 * icon-and-title view. The order matters: initDatas fills the lists the next two steps read, and
 * the tab views can only be set after setupWithViewPager has created the tabs from the adapter.
 */
package com.ralsatec.yeweihui.view.activity.propery;

import android.content.Context;
import android.content.Intent;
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
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.fragment.propery.TabProperyConvenienceServiceFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProperyConvenienceServiceActivity extends BaseActivity {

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

    // 定义indicator头部标题集合对象
    private List<Map<String, String>> tabs;
    // 定义viewPager页面集合对象
    private List<Fragment> fragments;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Fixed at 4 and not updated from the loaded tabs, so the tab mode in initTabLayout depends
     * only on this value and MOVABLE_COUNT.
     */
    private int tabCount = 4;

    /**
     * 可移动tab数量
     */
    public static final int MOVABLE_COUNT = 4;
    private Context context;

    /**
     * 所属社区ID
     */
    String village_id = "";

    /**
     * 所属社区名称
     */
    String village_title = "";
    int isManager = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_propery_convenience_service_list_layout);
        // Binding must come before init, since init reads backBtn, topTitle, tabLayout and
        // viewPager.
        ButterKnife.bind(this);
        context = this;
        init();
    }

    /**
     * Holds the "isManager" extra as a string; each page fragment receives it.
     */
    String isManage = "";

    public void init() {
        Intent intent = getIntent();
        if (null != intent) {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
            try {
                isManage = intent.getStringExtra("isManager");
            } catch (Exception e) {
            }
        } else {
            backBtn.callOnClick();
        }
        eventView();
        topTitle.setText("便民服务");
        // initDatas must run first, because the adapter and the tab loop both rely on the tabs and
        // fragments lists it builds.
        initDatas();
        initViewPager();
        initTabLayout();
    }

    private void eventView () {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    private void initTabLayout() {
        // With tabCount 4 and MOVABLE_COUNT 4, the test 4 <= 4 selects MODE_FIXED.
        tabLayout.setTabMode(tabCount <= MOVABLE_COUNT ?
                TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(android.R.color.holo_orange_light));
        tabLayout.setSelectedTabIndicatorHeight((int) getResources().getDimension(
                R.dimen.indicatorHeight));
        // setupWithViewPager creates one tab per adapter page. Because the page count equals
        // tabs.size(), the loop below can fetch tab i for every entry in tabs.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Inflated against tabLayout to get layout params, but not attached; setCustomView
            // attaches it.
            View view = LayoutInflater.from(context).inflate(R.layout.tab_convenience_view_layout, tabLayout, false);
            ImageButton img_btn= (ImageButton) view.findViewById(R.id.img_btn);
            TextView title_tab = view.findViewById(R.id.title);
            title_tab.setText(tabs.get(i).get("title"));
            // The "ico" value must name a mipmap resource in this package; getIdentifier returns 0
            // when none matches.
            int id = context.getResources().getIdentifier(tabs.get(i).get("ico"), "mipmap", context.getPackageName());
            img_btn.setBackground(context.getResources().getDrawable(id));
            tab.setCustomView(view);
        }
    }

    private void initViewPager() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        viewPager.setAdapter(new MyPagerAdapter(
                fragmentManager, fragments));
    }

    private void initDatas() {
        tabs = new ArrayList<>();

        List<String> listPars = new ArrayList<>();
        listPars.add("result");
        // Each resulting map is read for "title", "id" and "ico", here and in initTabLayout.
        tabs = ParentBusiness.dataMakeJsonToList(ParentBusiness.getJsonString(context, listPars, "convenienceType.json"));

        fragments = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            // Fragments are added in tab order, so page i belongs to tab i. Each fragment gets the
            // category title and id plus the community values and the manager flag.
            fragments.add(TabProperyConvenienceServiceFragment.newInstance(tabs.get(i).get("title").toString(),village_id,village_title,tabs.get(i).get("id").toString(),isManage));
        }
    }

    // 定义ViewPager适配器
    private class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * getItem and getCount read the activity's fragments field, so initDatas must fill it
         * before this adapter is set.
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

    }
}
