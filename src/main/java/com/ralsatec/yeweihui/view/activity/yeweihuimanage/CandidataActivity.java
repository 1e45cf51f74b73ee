/*
 * Shows a two-page tab screen whose pages are CandidateTagFragment instances for the village and
 * member level passed in the starting intent. onCreate inflates the layout, binds views, then
 * init() reads the intent extras, wires the back button and sets the title. initTabLayout() then
 * builds a ViewPager adapter and links the TabLayout to it. The "tag" extra picks which tab is
 * selected first. The adapter reads the village_id and yememberlevel fields each time it creates a
 * page, so these must be set before the pager is attached.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuimanage;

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
import com.zyao89.view.zloading.ZLoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CandidataActivity extends BaseActivity {

    private Context context;
    @BindView(R.id.backBtn)ImageButton backBtn;
    @BindView(R.id.left_bar)LinearLayout leftBar;
    @BindView(R.id.top_title)Button topTitle;
    @BindView(R.id.content_bar)LinearLayout contentBar;
    @BindView(R.id.top_add)ImageButton topAdd;
    @BindView(R.id.right_bar)LinearLayout rightBar;
    @BindView(R.id.top_bar)LinearLayout topBar;
    @BindView(R.id.tabLayout)TabLayout tabLayout;
    @BindView(R.id.viewPager)ViewPager viewPager;

    ZLoadingDialog loadDialog;
    int p;
    int pagecount;
    String village_id = "0";
    String member = "";
    String vm_id = "0";
    MemberRecyclerAdapter memberRecyclerAdapter;
    List<Map<String,String>> dataList = new ArrayList<>();
    String village_title = "";
    String keyTel = "";
    String certPic = "";
    String ishome = "";

    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    String tag = "";
    String yememberlevel = "";

    /**
     * titleId and titleDatas are read by the same position index, so both must keep the same
     * length; titleDatas.length sets the page count.
     */
    public static final String[] titleId = {"0","1"};
    public static final String[] titleDatas = {"参选报名","竞选人员"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_layout);
        // Must run before init(), which touches backBtn and topTitle.
        ButterKnife.bind(this);
        context = this;
        init();
        // Runs after init() because it reads tag, and the adapter it creates reads village_id and
        // yememberlevel.
        initTabLayout();
    }

    private void initTabLayout(){
        tabLayout.setTabMode(TabLayout.MODE_FIXED);//设置TabLayout模式
        //显示Tab
        viewPager.setAdapter(new MemberPagerAdapter(getSupportFragmentManager()));
        // Creates one tab per adapter page, using getPageTitle for the labels, so getTabAt below
        // returns a tab only after this call.
        tabLayout.setupWithViewPager(viewPager);

        // Using "0".equals(tag) keeps a null tag from throwing; tag "1" selects the second tab,
        // while null or any other value falls back to the first.
        if("0".equals(tag)){
            tabLayout.getTabAt(0).select();
        }else if("1".equals(tag)){
            tabLayout.getTabAt(1).select();
        }else{
            tabLayout.getTabAt(0).select();
        }
    }

    public void init() {

        Intent intent = getIntent();
        if(intent != null){
            // getStringExtra returns null for a missing extra, so the "0" defaults of these fields
            // are replaced by null when an extra is absent.
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
            ishome = intent.getStringExtra("ishome");
            yememberlevel =intent.getStringExtra("yememberlevel");
            tag=intent.getStringExtra("tag");
        }else{
            backBtn.callOnClick();
        }

        eventView();
        topTitle.setText("参选人员");
    }


    /**
     * The back button only finishes the activity; nothing is saved or returned to the caller.
     */
    private void eventView(){
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    private class MemberPagerAdapter extends FragmentPagerAdapter {
        public MemberPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        /**
         * Return the Fragment associated with a specified position.
         *
         * @param position
         */
        @Override
        public Fragment getItem(int position) {

            // For example, position 1 passes titleId "1" with the current village_id and
            // yememberlevel, so the second page shows data for type "1".
            return CandidateTagFragment.newInstance(titleId[position], village_id,yememberlevel);
        }
        /**
         * Return the number of views available.
         */
        @Override
        public int getCount() {
            return titleDatas.length;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return titleDatas[position];
        }
    }

}
