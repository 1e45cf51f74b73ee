/*
 * Shows convenience-service categories as swipeable pages under a tab strip. onActivityCreated
 * runs everything in a fixed order. It reads the village id, village title and isManage flag from
 * the arguments, loads category maps into tabs and builds one child page per category. It then
 * installs the pages in the ViewPager and decorates the TabLayout. The tabs and fragments lists
 * are filled once by initDatas and then read by the pager adapter and the tab loop, and the back
 * button removes this fragment from the activity by its tag.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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

public class ProperyConvenienceServiceFragment extends BaseFragment {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Fixed at 4 instead of taken from tabs.size(), so the tab mode depends on this value alone,
     * whatever number of categories the JSON yields.
     */
    private int tabCount = 4;
    private List<Fragment> fragments;
    private List<Map<String, String>> tabs;
    public static final int MOVABLE_COUNT = 4;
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
     * Root of the inflated layout, kept so initBind can look views up after onCreateView returns.
     */
    View view;
    /**
     * Empty defaults until arguments arrive; Bundle.getString returns null when a key is absent,
     * so these can become null.
     */
    String village_id = "", village_title = "";
    int isManager = 0;
    String isManage = "";
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_propery_convenience_service_list_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        initBind();
        eventView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            village_id = bundle.getString("village_id");
            village_title = bundle.getString("village_title");
            isManage = bundle.getString("isManage");
        } else {
            // Without arguments the back handler only schedules this fragment's removal, because
            // commit is asynchronous, so the rest of this method still runs with the empty default
            // ids.
            backBtn.callOnClick();
        }
        topTitle.setText("便民服务");
        // Order matters: initDatas must fill fragments before initViewPager hands them to the
        // adapter. The adapter must be set before initTabLayout, because setupWithViewPager
        // creates one tab per adapter page and getTabAt relies on those tabs.
        initDatas();
        initViewPager();
        initTabLayout();
    }

    private void initBind() {
        backBtn = view.findViewById(R.id.backBtn);
        topTitle = view.findViewById(R.id.top_title);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lookup is by tag, so removal happens only if this fragment was added under
                // the tag ProperyConvenienceServiceFragment; otherwise the click does nothing.
                FragmentManager manager = getActivity().getSupportFragmentManager();
                Fragment fragment = manager.findFragmentByTag("ProperyConvenienceServiceFragment");
                if (fragment != null) {
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commit();
                }
            }
        });
    }

    private void initTabLayout() {
        // With tabCount 4 and MOVABLE_COUNT 4, 4 <= 4 picks MODE_FIXED and the tabs share the
        // width; a tabCount of 5 would make them scroll.
        tabLayout.setTabMode(tabCount <= MOVABLE_COUNT ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(android.R.color.holo_orange_light));
        tabLayout.setSelectedTabIndicatorHeight((int) getResources().getDimension(R.dimen.indicatorHeight));
        tabLayout.setupWithViewPager(viewPager);
        // Replaces each tab's content with a custom view showing the category title and icon,
        // since the adapter supplies no page titles.
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View view = LayoutInflater.from(context).inflate(R.layout.tab_convenience_view_layout, tabLayout, false);
            ImageButton imgBtn = view.findViewById(R.id.img_btn);
            ((TextView) view.findViewById(R.id.title)).setText(tabs.get(i).get("title"));
            // The ico value is used as a mipmap resource name; if none matches, getIdentifier
            // returns 0 and getDrawable throws Resources.NotFoundException.
            int ico = context.getResources().getIdentifier(tabs.get(i).get("ico"),"mipmap",context.getPackageName());
            imgBtn.setBackground(context.getResources().getDrawable(ico));
            tab.setCustomView(view);
        }
    }

    private void initViewPager() {
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), fragments));
    }

    private void initDatas() {
        tabs = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        keys.add("result");
        // Builds the category list from convenienceType.json, requested with the key result. Each
        // map is later read for title, id and ico, and a map lacking title or id makes toString
        // throw NullPointerException.
        String ress = ParentBusiness.getJsonString(context, keys, "convenienceType.json");
        tabs = ParentBusiness.dataMakeJsonToList(ress);

        fragments = new ArrayList<>();
        // One child page per category in the same order as tabs, so tab i and page i describe the
        // same category.
        for (int i = 0; i < tabs.size(); i++) {
            fragments.add(TabProperyConvenienceServiceFragment.newInstance(tabs.get(i).get("title").toString(), village_id, village_title,tabs.get(i).get("id").toString(),isManage));
        }
    }

    /**
     * Pages come from the enclosing fragment's fragments list; FragmentPagerAdapter keeps each
     * page's fragment in the child manager and only tears down its view when it leaves range.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; a second call would throw IllegalStateException from the
        // binding's unbind.
        unbinder.unbind();
    }
}
