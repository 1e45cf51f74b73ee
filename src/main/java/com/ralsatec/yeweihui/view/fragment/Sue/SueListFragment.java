/*
 * Fragment form of the notice list: a hidden back button and a tab strip over a pager of five
 * SueListTagFragment pages, placed through the child fragment manager. onCreateView inflates and
 * binds the views. onActivityCreated then loads the village id, fills the shared title array and
 * calls reFreshData, which picks the second title from the stored "ye" value and installs a fresh
 * adapter. A select-tab broadcast with a string "index" extra switches tabs while the view exists,
 * because the receiver is registered in onActivityCreated and unregistered in onDestroyView.
 */
package com.ralsatec.yeweihui.view.fragment.Sue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;
import com.ralsatec.yeweihui.widget.SingleViewPager;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

public class SueListFragment extends BaseFragment {
    public static final int MOVABLE_COUNT = 5;
    /**
     * Static, so every instance of this fragment shares one title array, and a title changed by
     * reFreshData applies to all of them. All five slots must be filled before the adapter asks
     * for page titles, since getCount returns the array length.
     */
    public static String[] titleDatas = new String[5];

    /**
     * Id passed to the page at the same position as its title, e.g. position 2 gets "0".
     */
    public static final String[] tabId = {"4","1","0","3","2"};

    /**
     * Returned by bind in onCreateView and used in onDestroyView to null every bound view field.
     */
    Unbinder unbinder; View view;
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
    SingleViewPager viewPager;

    private List<Map<String,String>> tabs;
    Context context;
    private int tabCount = MOVABLE_COUNT;
    String village_id = "";
    String gov_id = "";
    String url = "";
    String is_more = "0";
    boolean hide = false;
    /**
     * Index from the latest select-tab broadcast, read later by the delayed runnable.
     */
    int indexpage = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.sue_list_fragment_layout,container,false);
        unbinder = ButterKnife.bind(this,view);
        return view;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        village_id = SharedPreferences.getInstance().getString("default_village_id","");
        titleDatas[0] = "最新公告";
        titleDatas[1] = new String("业委公告");
        titleDatas[2] = "物业公告";
        titleDatas[3] = "居委公告";
        titleDatas[4] = "街道公告";
        // Runs after the five titles and village_id are set, because it overwrites slot 1 and then
        // builds the adapter that reads them.
        reFreshData();
        backBtn.setVisibility(View.GONE);
        topTitle.setText("公告列表");
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.selecttab");
        context.registerReceiver(mainReceiver, filter);


    }
    private BroadcastReceiver mainReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the select-tab action is handled. A missing or non-numeric "index" throws
            // inside the try and is only printed. getTabAt returns null for indexes outside the
            // tab count, so then nothing is selected.
            if ("android.intent.action.selecttab".equals(intent.getAction())) {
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
        }
    };

    private void initTabLayout() {
        // tabCount equals MOVABLE_COUNT and is not changed here, so 5 < 5 is false and the strip
        // is scrollable.
        tabLayout.setTabMode(tabCount < MOVABLE_COUNT ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        // The child fragment manager makes the pages belong to this fragment. Each call installs a
        // new adapter, so another reFreshData call rebuilds the tabs.
        viewPager.setAdapter(new NewsPagerAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);

    }
    /**
     * 重设Tab的宽度
     *
     * @param tabLayout
     * @param padding
     */
    public static void setTabWidth(final TabLayout tabLayout, final int padding) {
        // Deferred until the tab layout can be traversed. Its first child is treated as the strip
        // holding one view per tab.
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
                        // Width is 0 before layout, so the text is measured with unconstrained
                        // specs instead.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        //设置tab左右间隔
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Tab width equals its text width plus padding on each side; e.g. 80 px of
                        // text with padding 10 occupies 100 px.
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


    public void reFreshData(){
        // Slot 1 reads "小区公告" only when the stored "ye" value is exactly "1". An empty, missing or
        // any other value gives "业委公告".
        String role = SharedPreferences.getInstance().getString("ye","");
        if (!TextUtils.isEmpty(role)){
            if ("1".equals(role)){
                titleDatas[1] = new String("小区公告");
            }else if ("2".equals(role)){
                titleDatas[1] = new String("业委公告");
            }else{
                titleDatas[1] = new String("业委公告");
            }
        }else{
            titleDatas[1] = new String("业委公告");
        }
        initTabLayout();

    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields. Removing the receiver here keeps it registered only
        // while a view exists, matching the registration in onActivityCreated.
        unbinder.unbind();
        context.unregisterReceiver(mainReceiver);
    }

    private List<Fragment> fragments;
    private class NewsPagerAdapter extends FragmentPagerAdapter {

        public NewsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Called only for pages the child fragment manager does not already hold. It reads the
            // title, id and village id current at that moment.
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
