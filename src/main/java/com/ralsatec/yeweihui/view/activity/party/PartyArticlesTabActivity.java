/*
 * Shows a two-tab pager of article lists for the government id passed in by the launching intent.
 * onCreate inflates the layout and binds the views, and then init reads gov_id, sets the title and
 * builds the screen in a fixed order. mainLayout fills the parallel tab and fragment lists,
 * initPager attaches an adapter that reads those lists, initTagLayout links the TabLayout to the
 * pager, and eventView wires the back button. The order matters: the adapter gets its pages and
 * titles from the lists, and setupWithViewPager takes the tab titles from the adapter, so neither
 * may run before the lists exist.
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
import com.ralsatec.yeweihui.view.fragment.party.PartyArticlesFragment;

import java.util.ArrayList;
import java.util.List;

public class PartyArticlesTabActivity extends BaseActivity {

    private Context context;

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;

    /**
     * Parallel to tabs: the fragment at index i is shown under the title at index i. The adapter
     * counts pages by this list and takes titles from tabs, so the two lists must stay the same
     * length.
     */
    private List<Fragment> fragments;
    private List<String> tabs;

    /**
     * Decides the tab mode only; the number of pages comes from the tabs list.
     */
    private int tabCount = 2;

    /**
     * getStringExtra returns null when the extra is absent, so this can end up null, and that
     * value is then passed on to each fragment.
     */
    String gov_id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.party_streetpartyacticles_layout);
        // Binding has to come after setContentView, because the views are looked up in the layout
        // that it inflates.
        ButterKnife.bind(this);
        context= this;
        init();
    }

    public void init(){
        Intent intent = getIntent();
        if(intent!=null){
            gov_id = intent.getStringExtra("gov_id");
        }else{
            backBtn.callOnClick();
        }
        topTitle.setText("党建动态");
        mainLayout();
        initPager();
        initTagLayout();
        eventView();
    }

    private void initTagLayout() {
        // With tabCount 2 the check 2 <= 2 holds and MODE_FIXED is used, so the two tabs share the
        // bar's width; any count above 2 would give a scrollable bar instead.
        tabLayout.setTabMode(tabCount <= 2 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        // Creates one tab for each adapter page, titled by getPageTitle, and keeps the selected
        // tab and the current page in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initPager() {
        viewPager.setAdapter(new MyPageAdpter(getSupportFragmentManager()));
    }

    private class MyPageAdpter extends FragmentPagerAdapter {

        public MyPageAdpter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the fragment already built in mainLayout, so it gets the same arguments each
            // time.
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position);
        }
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 标签与页面数据
     */
    private void mainLayout() {
        tabs = new ArrayList<>();
        tabs.add("党建信息");
        tabs.add("街道党建");
        fragments = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            // Each fragment gets its tab title, a 1-based position as a string, and gov_id; for
            // example i = 0 gives "1" and i = 1 gives "2".
            fragments.add(PartyArticlesFragment.newInstance(tabs.get(i), "" + (i + 1), gov_id));
        }
    }

    public static final int MOVABLE_COUNT = 2;
}
