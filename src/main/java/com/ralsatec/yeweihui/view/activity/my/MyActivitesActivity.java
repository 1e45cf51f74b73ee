/*
 * Shows a two-tab list of activities. initDatas builds the tab titles and ids and one
 * MyActivitesListFragment per tab, initViewPager hands those fragments to a pager adapter, and
 * initTabLayout links the tabs to the pager. The three calls must run in that order, because the
 * adapter reads the fragments and tabs lists and the tab layout takes its titles from the adapter.
 * Pressing back sets two static fields on MainActivity before finishing.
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
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyActivitesActivity extends FragmentActivity {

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
  @BindView(R.id.tabLayout)
  TabLayout tabLayout;
  @BindView(R.id.viewPager)
  ViewPager viewPager;

  Context context;

  private List<Fragment> fragments;
  private List<Map<String, String>> tabs;
  public static final int MOVABLE_COUNT = 2;
  private int tabCount = MOVABLE_COUNT;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_appmy_my_activites_layout);
    ButterKnife.bind(this);
    context = this;

    initDatas();
    initViewPager();
    initTabLayout();


    eventView();
    topTitle.setText("我的活动");
  }



  private void eventView() {
    backBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // MAIN_INDEX and MAIN_STATUS are static on MainActivity, so these values stay set there
        // after this screen closes.
        MainActivity.MAIN_INDEX = 4;
        MainActivity.MAIN_STATUS = 1;
        finish();
      }
    });
  }


  private void initTabLayout() {


    // 1 is TabLayout.MODE_FIXED, so both tabs share the bar width instead of scrolling.
    tabLayout.setTabMode(1);
    tabLayout.setupWithViewPager(viewPager);
  }

  private void initViewPager() {


    viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments));
  }

  private void initDatas() {
    tabs = new ArrayList<Map<String, String>>();
    Map<String, String> map = new HashMap<>();
    map.put("id", 1 + "");
    map.put("title", "我参与的活动");
    tabs.add(map);
    Map<String, String> maps = new HashMap<>();
    maps.put("id", 2 + "");
    maps.put("title", "我发起的活动");
    tabs.add(maps);
    // This local tabCount is the list size, two entries, and it governs the loop. Fragment i is
    // created from tab i's title and id, so the two lists stay index-aligned.
    int tabCount = tabs.size();
    fragments = new ArrayList<>();
    for (int i = 0; i < tabCount; i++) {
      fragments.add(MyActivitesListFragment.newInstance(tabs.get(i).get("title").toString(),tabs.get(i).get("id").toString()));
    }
  }

  /**
   * getItem, getCount and getPageTitle read the activity's fragments and tabs fields directly. The
   * list passed to the constructor is not kept.
   */
  private class MyPagerAdapter extends FragmentPagerAdapter {


    public MyPagerAdapter(FragmentManager fm, List<Fragment> list) {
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
