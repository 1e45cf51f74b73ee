/*
 * Shows a back button and a tab strip over a swipeable pager of five notice lists, one per notice
 * category. Each page is built as a SueListTagFragment from a title, a tab id and the village id
 * taken from shared preferences. The adapter reads these values at the moment a page is created,
 * so init must load the village id before initTabLayout installs the adapter. A broadcast with the
 * select-tab action and a string "index" extra switches the visible tab. The receiver is
 * registered in init and unregistered in onDestroy.
 */
package com.ralsatec.yeweihui.view.fragment.Sue;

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

import com.google.android.material.tabs.TabLayout;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

public class SueListActivity extends BaseActivity {
    /**
     * Tab count from which the strip scrolls, instead of giving every tab an equal share of the
     * width.
     */
    public static final int MOVABLE_COUNT = 5;
    /**
     * Page titles in pager order. The adapter's page count is this array's length, so it and tabId
     * must stay the same length.
     */
    public static final String[] titleDatas = {"最新公告","业委公告","物业公告","居委公告","街道公告"};

    /**
     * Id passed to the page at the same position as its title, e.g. position 0 pairs the first
     * title with "4".
     */
    public static final String[] tabId = {"4","1","0","3","2"};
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

    private List<Map<String,String>> tabs;
    Context context;
    private int tabCount = MOVABLE_COUNT;
    String village_id = "";
    String gov_id = "";
    String url = "";
    String is_more = "0";
    boolean hide = false;
    /**
     * Index from the most recent select-tab broadcast; it is kept in a field so the delayed
     * runnable reads it when it runs.
     */
    int indexpage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sue_list_fragment_layout);
        ButterKnife.bind(this);
        context = this;
        init();
    }

    public void init(){
        village_id = SharedPreferences.getInstance().getString("default_village_id","");
        initTabLayout();
        backBtn.setVisibility(View.VISIBLE);
        topTitle.setText("公告列表");
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.selecttab");
        context.registerReceiver(mainReceiver, filter);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private BroadcastReceiver mainReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing or non-numeric extra makes parseInt throw inside the try; the exception is
            // only printed and the current tab stays. getTabAt returns null for an index outside
            // 0..4, so an out-of-range value selects nothing. The selection itself runs 20 ms
            // later on the tab layout's queue.
            String index = intent.getStringExtra("index");
            try {
                indexpage = Integer.parseInt(index);
                tabLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TabLayout.Tab tab = tabLayout.getTabAt(indexpage);
                        if (tab != null) {
                            tab.select();
                        }
                    }
                },20);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    private void initTabLayout() {
        // tabCount starts at MOVABLE_COUNT, so 5 < 5 is false and the strip is scrollable.
        tabLayout.setTabMode(tabCount < MOVABLE_COUNT ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        viewPager.setAdapter(new NewsPagerAdapter(getSupportFragmentManager()));
        // Runs after the adapter is set, so the tab layout creates one tab per page from
        // getPageTitle and keeps tab and page selection in step.
        tabLayout.setupWithViewPager(viewPager);
    }
    /**
     * 重设Tab的宽度
     *
     * @param tabLayout
     * @param padding
     */
    public static void setTabWidth(final TabLayout tabLayout, final int padding) {
        // Posting defers the work until the tab layout can be traversed. Its first child is taken
        // as the strip that holds one view per tab.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);
                        //获取到tab的宽度
                        int width = mTextView.getWidth();
                        if (width == 0) {
                            // A text view that has not been laid out reports width 0. It is then
                            // measured with unconstrained specs to get the width its text needs.
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        //设置tab左右间隔
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Each tab becomes exactly as wide as its text, with padding on both
                        // sides; e.g. 120 px of text and 20 px padding take 160 px of the strip.
                        params.width = width;
                        params.leftMargin = padding;
                        params.rightMargin = padding;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init. The context field holds this activity, so both
        // calls use the same context.
        context.unregisterReceiver(mainReceiver);
    }

    private List<Fragment> fragments;
    private class NewsPagerAdapter extends FragmentPagerAdapter {

        public NewsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Called only for pages the fragment manager does not already hold, and the village id
            // is read at that moment.
            return SueListTagFragment.newInstance(titleDatas[position],tabId[position],village_id);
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

}
