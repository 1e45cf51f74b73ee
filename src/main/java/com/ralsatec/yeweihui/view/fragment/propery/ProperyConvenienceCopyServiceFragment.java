/*
 * Shows a tabbed screen of convenience-service categories for one village, with one child list
 * fragment per category. onActivityCreated reads village_id and village_title from the arguments.
 * It then runs three steps in order: initDatas loads the category list from a bundled JSON file
 * and builds one child fragment per entry, initViewPager gives those fragments to the pager, and
 * initTabLayout links the tabs to the pager and gives each tab a custom view with the category's
 * title and icon. Each step uses the lists or adapter set by the step before it. The back button
 * removes this fragment from the activity's fragment manager by its tag.
 */
package com.ralsatec.yeweihui.view.fragment.propery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProperyConvenienceCopyServiceFragment extends BaseFragment {


    /**
     * Root view inflated in onCreateView; initBind looks up its widgets in it again.
     */
    View view;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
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


    /**
     * One child fragment per category, in the same order as tabs; filled by initDatas and read by
     * the pager adapter.
     */
    private List<Fragment> fragments;
    /**
     * Compared with MOVABLE_COUNT in initTabLayout; it is never updated from the number of loaded
     * categories, so it stays 4.
     */
    private int tabCount = 4;
    /**
     * Largest tab count kept in fixed mode; above it the tabs scroll.
     */
    public static final int MOVABLE_COUNT = 4;
    /**
     * Category entries parsed from convenienceType.json; each map is read for its "title", "ico"
     * and "id" keys.
     */
    private List<Map<String, String>> tabs;


    /**
     * Passed to every child fragment; stays empty unless the arguments supply it.
     */
    String village_id = "";
    String village_title = "";
    int isManager = 0;
    String isManage = "";


    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_propery_convenience_service_list_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context is set before initDatas and initTabLayout, which use it for resources and
        // inflation.
        context = getActivity();
        // eventView must follow initBind because it attaches the listener to backBtn.
        initBind();
        eventView();
        Bundle bundle = getArguments();
        // Without arguments, the back handler is triggered to remove this fragment, and the setup
        // below still runs with the empty default village values.
        if (bundle != null){
            village_id = bundle.getString("village_id");
            village_title = bundle.getString("village_title");
        }else{
            backBtn.callOnClick();
        }
        topTitle.setText("便民服务");


        // initViewPager needs the fragments from initDatas, and initTabLayout needs the pager's
        // adapter to create its tabs.
        initDatas();
        initViewPager();
        initTabLayout();


    }

    /**
     * 初始化布局文件
     */
    private void initBind() {
        // Looks up the same ids in the same root view that ButterKnife already bound, so the
        // fields keep pointing at those widgets.
        backBtn = (ImageButton)view.findViewById(R.id.backBtn);
        topTitle = (Button)view.findViewById(R.id.top_title);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);


    }

    /**
     * 控件事件
     */
    private void eventView() {

        //这里添加每个控件的操作
        //返回
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity myContext = getActivity();
                FragmentManager fragmentManager = myContext.getSupportFragmentManager();
                // The lookup uses the tag string, not this instance, so removal depends on this
                // fragment having been added under that tag.
                Fragment effectiveFragment = fragmentManager.findFragmentByTag("ProperyConvenienceCopyServiceFragment");
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(effectiveFragment);
                fragmentTransaction.commit();
            }
        });

    }

    private void initTabLayout() {
        // With tabCount 4 and MOVABLE_COUNT 4, the test 4 <= 4 picks fixed mode and the tabs share
        // the width.
        if (tabCount <= MOVABLE_COUNT) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(android.R.color.holo_orange_light));
        tabLayout.setSelectedTabIndicatorHeight((int) getResources().getDimension(R.dimen.indicatorHeight));


        // setupWithViewPager creates one tab per adapter page; because tabs and fragments have the
        // same size, getTabAt(i) below finds a tab for each index.
        tabLayout.setupWithViewPager(viewPager);


        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View view = LayoutInflater.from(context).inflate(R.layout.tab_convenience_view_layout, tabLayout, false);
            ImageButton img = (ImageButton) view.findViewById(R.id.img_btn);
            TextView title = (TextView) view.findViewById(R.id.title);
            title.setText(tabs.get(i).get("title"));
            // Resolves the "ico" string by name to a mipmap resource id in this app's package.
            int imageDrawable = context.getResources().getIdentifier(tabs.get(i).get("ico"), "mipmap", context.getPackageName());
            img.setBackground(context.getResources().getDrawable(imageDrawable));
            tab.setCustomView(view);
        }


    }

    /**
     * tab的适配器
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * The fragments argument is not stored; getItem and getCount read the enclosing fragment's
         * fragments field.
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

    private void initViewPager() {
        // The child fragment manager nests the page fragments under this fragment.
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), fragments));
    }

    /**
     * 获取分类列表
     */
    private void initDatas() {

        tabs = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        keys.add("result");
        // The key list holds only "result" and is passed with the file name convenienceType.json;
        // the returned string replaces the empty list created above.
        String json = ParentBusiness.getJsonString(context,keys,"convenienceType.json");
        tabs = ParentBusiness.dataMakeJsonToList(json);

        fragments = new ArrayList<>();

        for (int i = 0; i < tabs.size(); i++) {
            // Each child gets the category title and id plus the village id and title; index i
            // ties fragment i to tab i.
            fragments.add(TabProperyConvenienceCopyServiceFragment.newInstance(tabs.get(i).get("title").toString(),village_id,village_title, tabs.get(i).get("id").toString()));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, which nulls the bound view fields.
        unbinder.unbind();
    }
}
