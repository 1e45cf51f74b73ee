/*
 * Shows the owner-review screen, split into two tabs held in a ViewPager. onCreate sets the
 * layout, binds the views, and then runs init, which wires the back button and reads the village,
 * member-level and tag extras from the launching intent. After that, initTabLayout attaches a
 * pager adapter and selects the starting tab from tag. Each page is a fragment built from the
 * tab's id plus village_id and yememberlevel. init must run before initTabLayout because the tab
 * choice depends on tag.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioa;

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
import com.ralsatec.yeweihui.adapter.yeweihuioamange.OaMemberRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.fragment.yeweihuioa.YeweihuiOaManageMemberTagFragment;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 审核业主，分未审核/已审核两个标签
 */
public class YeweihuiOaManageMemberActivity extends BaseActivity {
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;

    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    private Context context;


    /**
     * These start empty, but getStringExtra returns null when an extra is absent, so after init
     * they may be null.
     */
    String village_id = "";
    String village_title = "";
    String memberData = "";


    List<Map<String, String>> dataList = new ArrayList<>();

    int pagecount;
    OaMemberRecyclerAdapter oaMemberRecyclerAdapter;

    String ishome = "";
    String yememberlevel = "";
    String tag = "";


    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * The two arrays run in parallel by tab position: titleDatas supplies the tab label and the
     * page count, and titleId supplies the id handed to each fragment. They must keep the same
     * length.
     */
    public static final String[] titleDatas = {"未审核业主", "已审核业主"};
    public static final String[] titleId = {"0", "1"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yeweihui_oa_manage_member_layout);
        // Binding happens before init because init and eventView use backBtn and topTitle.
        ButterKnife.bind(this);
        context = this;
        init();

        initTabLayout();
    }

    ZLoadingDialog dialog;
    String keyWord = "";

    public void init() {
        eventView();
        Intent intent = getIntent();
        // eventView runs first so that the fallback click below already has a listener that
        // finishes the activity.
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
            ishome = intent.getStringExtra("ishome");
            yememberlevel = intent.getStringExtra("yememberlevel");
            tag = intent.getStringExtra("tag");
        } else {
            // Simulates a back press, which closes the screen through the listener set in
            // eventView.
            backBtn.callOnClick();
        }

        topTitle.setText("审核业主");

    }

    private void eventView() {

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initTabLayout() {

        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        OaMemberActivity mOaMemberActivity = new OaMemberActivity(getSupportFragmentManager());
        viewPager.setAdapter(mOaMemberActivity);

        // setupWithViewPager builds one tab per adapter page using getPageTitle, so tabs 0 and 1
        // exist when they are selected below.
        tabLayout.setupWithViewPager(viewPager);


        // The comparison is null-safe. For example, tag "1" opens the second tab, while "0", null,
        // or any other value opens the first.
        if ("0".equals(tag)) {
            tabLayout.getTabAt(0).select();
        } else if ("1".equals(tag)) {
            tabLayout.getTabAt(1).select();
        } else {
            tabLayout.getTabAt(0).select();
        }

    }

    /**
     * Despite its name, this is the pager adapter that supplies one review fragment per tab.
     */
    private class OaMemberActivity extends FragmentPagerAdapter {

        public OaMemberActivity(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // village_id and yememberlevel are read when the page is created. For position 1, the
            // fragment gets titleId "1", the second tab's id.
            return YeweihuiOaManageMemberTagFragment.newInstance(titleId[position], village_id,yememberlevel);
        }

        @Override
        public int getCount() {
            // Returns 2, so the pager holds exactly the two review tabs.
            return titleDatas.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleDatas[position];
        }
    }

}
