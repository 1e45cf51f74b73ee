/*
 * Shows two tabs of party members for one knowledge item, titled as members who have studied it
 * and members who have not. init reads gov_id and kp_id from the intent, fills the tab titles and
 * fragment list, attaches the pager adapter and links the tab bar. The adapter reads both lists by
 * position, so they must be filled before it is attached and must stay the same length.
 */
package com.ralsatec.yeweihui.view.activity.party;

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
import com.ralsatec.yeweihui.view.fragment.party.LearningknowledageTagFragment;

import java.util.ArrayList;
import java.util.List;

public class LearningknowledageActivity extends BaseActivity {

    String gov_id = "";
    String kp_id = "";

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
    @BindView(R.id.payto)
    ImageButton payto;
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
     * tagCount and MOVABLE_COUNT are both 3, so 3 > 3 is false and the tabs are fixed; raising
     * tagCount to 4 would make them scrollable.
     */
    private int tagCount = 3;
    public static final int MOVABLE_COUNT = 3;

    List<String> tabs;
    List<Fragment> fragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learningknowledage_fragmentlayout);

        ButterKnife.bind(this);
        this.context = this;
        init();
    }

    public void init(){
        Intent intent = getIntent();
        if(null != intent){
            this.gov_id= intent.getStringExtra("gov_id");
            this.kp_id = intent.getStringExtra("kp_id");
        }else{
            backBtn.callOnClick();
        }

        initBind();

        // Order matters here. mainLayout creates the lists the adapter reads, and
        // setupWithViewPager takes its tab titles from the adapter, so it must run after
        // initPager. Any exception is printed, and the title below is still set.
        try{
            mainLayout();

            initPager();

            initTagLayout();

        }catch (Exception e){
            e.printStackTrace();
        }


        topTitle.setText("党员学习");
    }

    private void initBind(){
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private class MyPageAdpter extends FragmentPagerAdapter {

        public MyPageAdpter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from fragmentList alone, so tabs must hold at least as many
            // titles or getPageTitle would go out of range.
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position);
        }
    }

    private void initTagLayout(){

        tabLayout.setTabMode(tagCount > MOVABLE_COUNT ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);

        tabLayout.setupWithViewPager(viewPager);
    }

    private void initPager(){
        viewPager.setAdapter(new MyPageAdpter(getSupportFragmentManager()));
    }

    private void mainLayout(){

        tabs = new ArrayList<>();
        tabs.add("已学习党员");
        tabs.add("未学习党员");

        fragmentList = new ArrayList<>();
        // Fragment order matches the titles: code "1" goes with the first tab and "2" with the
        // second, and both fragments get the same kp_id and gov_id.
        fragmentList.add(LearningknowledageTagFragment.newInstance("1", this.kp_id, this.gov_id));
        fragmentList.add(LearningknowledageTagFragment.newInstance("2", this.kp_id, this.gov_id));

    }
}
