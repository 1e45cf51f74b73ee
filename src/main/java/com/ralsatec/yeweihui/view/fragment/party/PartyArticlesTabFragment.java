/*
 * Shows a title bar over two swipeable tabs, each hosting a PartyArticlesFragment built from the
 * tab label, a one-based category number and the gov_id argument. onActivityCreated reads the
 * arguments, builds the label and page lists, attaches a pager adapter that serves those prebuilt
 * pages, and only then links the TabLayout to the pager and swaps in custom tab views. The order
 * matters because each step reads what the step before it created. The back button removes this
 * fragment from the activity by its tag.
 */
package com.ralsatec.yeweihui.view.fragment.party;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class PartyArticlesTabFragment extends BaseFragment {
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
    private List<String> tabs;
    private List<Fragment> fragments;

    View view;
    Unbinder unbinder;
    Context context;
    String gov_id="";

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.party_streetpartyacticles_layout, null);
        unbinder= ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context=getActivity();
        Bundle bundle=getArguments();
        // Without arguments gov_id stays an empty string; with arguments but no gov_id key,
        // Bundle.getString returns null, and that null is passed on to each page.
        if (bundle!=null){
            gov_id =bundle.getString("gov_id");
        }
        topTitle.setText("党建动态");
        mainLayout();
        initPager();
        initTagLayout();
        eventView();
    }
    private void initTagLayout() {
        // The mode depends on tabCount, not on tabs.size(): tabCount is 2 and MOVABLE_COUNT is 2,
        // so 2 <= 2 picks MODE_FIXED and the two tabs share the width.
        tabLayout.setTabMode(tabCount <= MOVABLE_COUNT ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(android.R.color.holo_orange_light));
        tabLayout.setSelectedTabIndicatorHeight((int) getResources().getDimension(R.dimen.indicatorHeight));
        // setupWithViewPager creates one tab per adapter page, so getTabAt(i) below only finds a
        // tab because initPager set the adapter first.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            //创建xml视图
            View view = LayoutInflater.from(context).inflate(R.layout.tabview_main, tabLayout, false);
            TextView title =  view.findViewById(R.id.title);
            //放入文字
            title.setText(tabs.get(i));
            // Only the inflated TextView becomes the custom view, not the root of the tabview_main
            // layout.
            tab.setCustomView(title);

        }
    }
    private void initPager() {
        viewPager.setAdapter(new MyPageAdpter(getChildFragmentManager()));
    }

    private int tabCount = MOVABLE_COUNT;
    public static final int MOVABLE_COUNT = 2;

    private void eventView() {

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager manager=getActivity().getSupportFragmentManager();
                FragmentTransaction transaction= manager.beginTransaction();
                // The tag must match the one used when this fragment was added; if no fragment
                // carries it, nothing is removed and the click has no effect.
                Fragment fragment=manager.findFragmentByTag("PartyArticlesTabFragment");
                if (fragment!=null){
                    transaction.remove(fragment);
                    transaction.commit();
                }
            }
        });
    }

    private void mainLayout(){
        tabs =new ArrayList<>();
        tabs.add("党建信息");
        tabs.add("街道党建");
        fragments =new ArrayList<>();
        for(int i = 0; i< tabs.size(); i++){
            // Category numbers are one-based, so index 0 gives "1" and index 1 gives "2". gov_id
            // must already be read, which is why onActivityCreated reads the arguments before
            // calling this.
            fragments.add(PartyArticlesFragment.newInstance(tabs.get(i),(i+1)+"",gov_id));
        }
    }

    /**
     * Serves the fragments built in mainLayout, and getItem hands back those same instances rather
     * than creating new ones.
     */
    private class MyPageAdpter extends FragmentPagerAdapter {
        public MyPageAdpter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView. A second unbind on the same
        // Unbinder throws IllegalStateException.
        unbinder.unbind();
    }
}
