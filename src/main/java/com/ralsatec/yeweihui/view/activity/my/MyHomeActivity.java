/*
 * Shows a screen with two tabs: family members and family joining. initDatas builds the tab maps
 * (id, title) and one fragment per tab. initViewPager hands the fragments to the pager, and
 * initTabLayout links the tabs to the pager, which takes tab labels from getPageTitle. onCreate
 * calls these in that order because each step needs the result of the one before. The back button
 * sets two static fields on MainActivity before finishing.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.view.activity.MainActivity;
import com.ralsatec.yeweihui.widget.SingleViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的家庭
 */
public class MyHomeActivity extends FragmentActivity {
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
  Context context;
  /**
   * tabCount is a fixed 2 and is not taken from tabs.size().
   */
  private int tabCount = 2;
  public static final int MOVABLE_COUNT = 2;
  private List<Map<String, String>> tabs;
  @BindView(R.id.viewPager)
  SingleViewPager viewPager;
  @BindView(R.id.tabLayout)
  TabLayout tabLayout;
  private List<Fragment> fragments;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_appmy_my_home_layout);
    ButterKnife.bind(this);
    context = this;
    initDatas();
    initViewPager();
    initTabLayout();
    eventView();
    topTitle.setText("我的家庭");
  }

  private void eventView() {
    backBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        MainActivity.MAIN_INDEX = 4;
        MainActivity.MAIN_STATUS = 1;
        finish();
      }
    });
  }

  private void initTabLayout() {
    // With tabCount 2 and MOVABLE_COUNT 2, 2 <= 2 selects MODE_FIXED; a count of 3 would select
    // MODE_SCROLLABLE.
    tabLayout.setTabMode(tabCount <= MOVABLE_COUNT ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
    tabLayout.setupWithViewPager(viewPager);
  }

  private void initViewPager() {
    MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
    viewPager.setAdapter(adapter);
  }

  private void initDatas() {
    tabs = new ArrayList<>();
    Map<String, String> item = new HashMap<>();
    item.put("id", "1");
    item.put("title", "家庭成员");
    tabs.add(item);
    Map<String, String> item2 = new HashMap<>();
    item2.put("id", "2");
    item2.put("title", "家人加入");
    tabs.add(item2);
    fragments = new ArrayList<>();
    // Tab 0 gets MyHomeListFragment and tab 1 gets MyAddHomeFragment, each given its tab's title
    // and id.
    fragments.add(MyHomeListFragment.newInstance(tabs.get(0).get("title").toString(), tabs.get(0).get("id").toString()));
    fragments.add(MyAddHomeFragment.newInstance(tabs.get(1).get("title").toString(), tabs.get(1).get("id").toString()));
  }

  private class MyPagerAdapter extends FragmentPagerAdapter {

    /**
     * fragmentList is ignored; the adapter reads the outer fields fragments and tabs, so both
     * lists must keep the same length and order, or getPageTitle goes out of range.
     */
    public MyPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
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
}
