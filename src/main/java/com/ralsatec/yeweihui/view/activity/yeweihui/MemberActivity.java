/*
 * Hosts a two-tab screen for one village in which each page is a MemberTagFragment. onCreate calls
 * init first, which copies village_id, village_title, ishome, yememberlevel and tag from the
 * launching intent. It then calls initTabLayout, which builds the pager adapter and picks the
 * starting tab from tag. This order matters, because the adapter reads village_id and
 * yememberlevel when it creates fragments, and the tab choice reads tag.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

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
import com.ralsatec.yeweihui.adapter.yeweihui.MemberRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.fragment.yeweihui.MemberTagFragment;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * titleDatas and titleId are parallel arrays: index i gives the tab title and the id handed to
 * that tab's fragment. getCount uses titleDatas.length while getItem indexes titleId, so titleId
 * needs at least as many entries.
 */
public class MemberActivity extends BaseActivity {
    //选项卡标题
    public static final String[] titleDatas = new String[]{
            "未审核业主",
            "已审核业主"
    };
    //选项卡id
    public static final String[] titleId = new String[]{
            "0", //表示未审核业主
            "1"//表示已审核业主
    };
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
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    String village_id = "0";
    String member = "";
    String vm_id = "0";
    List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    String village_title = "";
    String keyTel = "";
    String certPic = "";
    String ishome = "";
    String tag = ""; //从跳转过来的页面传入的tag 选中的是哪个
    /**
     * Copied from the intent and passed unchanged to every tab's fragment.
     */
    String yememberlevel = "";
    int p;
    int pagecount;//总分页数
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    ZLoadingDialog loadDialog;
    MemberRecyclerAdapter memberRecyclerAdapter;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_layout);
        ButterKnife.bind(this);
        context = this;
        init();
        initTabLayout();
    }

    private void initTabLayout() {
        // Fixed mode gives both tabs equal width.
        tabLayout.setTabMode(TabLayout.MODE_FIXED); //固定模式,选项卡平分屏幕
        MemberPagerAdapter myPagerAdapter = new MemberPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myPagerAdapter);
        // Ties the tabs to the pager, so each tab label comes from getPageTitle and selecting a
        // tab switches the page.
        tabLayout.setupWithViewPager(viewPager);
        // A tag of "1" opens the second tab. "0", null or any other value opens the first;
        // "0".equals(null) is false, so a missing extra falls through to the else branch.
        if ("0".equals(tag)) {
            tabLayout.getTabAt(0).select();
        } else if ("1".equals(tag)) {
            tabLayout.getTabAt(1).select();
        } else {
            tabLayout.getTabAt(0).select();

        }
    }

    /**
     * TabLayout PagerAdapter
     */
    private class MemberPagerAdapter extends FragmentPagerAdapter {

        public MemberPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // FragmentPagerAdapter calls getItem only when it has no fragment for that position,
            // so values changed after a fragment is created do not reach it.
            return MemberTagFragment.newInstance(titleId[position], village_id, yememberlevel);
        }

        @Override
        public int getCount() {
            return titleDatas.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleDatas[position];
        }
    }


    public void init() {
        Intent intent = this.getIntent();
        if (intent != null) {
            // Every extra here may be null if the caller did not set it, and null replaces the
            // field defaults.
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
            ishome = intent.getStringExtra("ishome");
            yememberlevel = intent.getStringExtra("yememberlevel");
            tag = intent.getStringExtra("tag");
        } else {
            backBtn.callOnClick();
        }
        eventView();
        topTitle.setText("业主审核");
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
