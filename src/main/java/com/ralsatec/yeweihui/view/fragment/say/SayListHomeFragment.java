/*
 * Shows a screen with a title bar and three tabs over a ViewPager; each page is a
 * SayViewTagFragment built with the default village id from SharedPreferences. onActivityCreated
 * runs the setup in a fixed order: it binds the views, reads the village id, builds the parallel
 * tab and fragment lists in initDatas, attaches the adapter and links the TabLayout in
 * initViewPager, then styles the tabs, gives each a custom title view and selects the second tab
 * in initTabLayout. A broadcast receiver, registered at the end of that setup and unregistered in
 * onDestroyView, lets other code switch tabs by index.
 */
package com.ralsatec.yeweihui.view.fragment.say;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SayListHomeFragment extends BaseFragment {
	View view;
	Context context;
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
	Unbinder unbinder;
	@BindView(R.id.tabLayout)
	TabLayout tabLayout;
	@BindView(R.id.viewPager)
	ViewPager viewPager;
	/**
	 * Threshold for the first setTabMode call: more tabs than this would scroll, and this many or
	 * fewer would share the width.
	 */
	public static final int MOVABLE_COUNT = 5;


	private List<Map<String, String>> tabs;
	private List<Fragment> fragments;

	/**
	 * Stays at 5 in the shown code and is not the real tab count of three; it only feeds that
	 * first setTabMode check.
	 */
	private int tabCount = MOVABLE_COUNT;



	MyPagerAdapter myPagerAdapter;

	String village_id = "";

	String gov_id = "";

	String url = "";
	String is_more = "0";
	boolean hide = false;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.say_list_fragment_layout, container, false);
		// ButterKnife fills the @BindView fields from the inflated layout. The Unbinder is kept so
		// that onDestroyView can release them.
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		context = getActivity();
		initBind();
		// Read before initDatas so every page fragment is created with this id. When no value is
		// stored, the pages get an empty string.
		village_id = SharedPreferences.getInstance().getString("default_village_id","");
		initDatas();
		initViewPager();
		initTabLayout();
		topTitle.setText("业主说");
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.selecttab");
		// Registered against the activity context, so it must be matched by the unregister in
		// onDestroyView.
		context.registerReceiver(mainReceiver, filter);
	}
	private void initBind(){
		// These lookups repeat what ButterKnife has already bound and assign the same views again.
		backBtn=(ImageButton)view.findViewById(R.id.backBtn);
		topTitle=(Button)view.findViewById(R.id.top_title);
		tabLayout=(TabLayout)view.findViewById(R.id.tabLayout);
		viewPager=(ViewPager)view.findViewById(R.id.viewPager);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removes this fragment only if it was added under the tag "SayListHomeFragment";
				// otherwise the click does nothing.
				FragmentManager fragmentManager= getActivity().getSupportFragmentManager();
				Fragment myfragment= fragmentManager.findFragmentByTag("SayListHomeFragment");
				if(myfragment!=null){
					FragmentTransaction transaction=fragmentManager.beginTransaction();
					transaction.remove(myfragment);
					transaction.commit();
				}
			}
		});
	}

	private void initTabLayout() {
		//设置TabLayout 模式
		tabLayout.setTabMode(tabCount > MOVABLE_COUNT ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED); //如果Tab总数超过设定值，则标签可以滚动，否则平均分配标题
		tabLayout.setSelectedTabIndicatorColor(getResources().getColor(android.R.color.holo_orange_light));
		tabLayout.setTabTextColors(getResources().getColor(android.R.color.black), getResources().getColor(android.R.color.holo_orange_light));
		tabLayout.setSelectedTabIndicatorHeight((int) getResources().getDimension(R.dimen.indicatorHeight2));

		// This overrides the mode chosen above. With tabCount 5 and MOVABLE_COUNT 5 that check
		// gave MODE_FIXED (5 > 5 is false), but the tabs end up scrollable in every case.
		tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);



		for (int i = 0; i < tabs.size(); i++)
		{
			// The tabs already exist here because initViewPager ran setupWithViewPager, which
			// creates one tab per adapter page. If that step had not run yet, getTabAt would
			// return null.
			TabLayout.Tab tab = tabLayout.getTabAt(i);
			//添加tab的布局
			View view1 = LayoutInflater.from(context).inflate(R.layout.tab_fragment_sue_title, tabLayout, false);
			TextView title = view1.findViewById(R.id.title);
			title.setText(tabs.get(i).get("title"));
			// Only the first tab starts orange, because it is the tab selected after
			// setupWithViewPager. The select() call below fires the listener, which turns tab 0
			// black and tab 1 orange.
			if (i==0){
				title.setTextColor(getResources().getColor(android.R.color.holo_orange_light));
			}else {
				title.setTextColor(getResources().getColor(android.R.color.black));
			}
			tab.setCustomView(view1);
		}
		// Selecting tab 1 also moves the ViewPager to page 1, the 推荐 page, through the link set up
		// by setupWithViewPager. The custom views above must already exist, because onTabSelected
		// and onTabUnselected read them.
		tabLayout.getTabAt(1).select();
	}

	private void initViewPager() {
		myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragments);
		// The adapter has to be set before the TabLayout is linked, so the tabs can be built from
		// getCount().
		viewPager.setAdapter(myPagerAdapter);
		//与ViewPager关联起来
		tabLayout.setupWithViewPager(viewPager);
		//添加页卡切换监听
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {//选中
				TextView title  = tab.getCustomView().findViewById(R.id.title);
				title.setTextColor(getResources().getColor(android.R.color.holo_orange_light));
				// Calls the page fragment's onResume directly each time its tab is selected. It is
				// a plain method call, made on top of the fragment's normal lifecycle callbacks.
				myPagerAdapter.getItem(tab.getPosition()).onResume();
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {//未选中
				TextView title  = tab.getCustomView().findViewById(R.id.title);
				title.setTextColor(getResources().getColor(android.R.color.black));
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {//已经选中之后再次点击了该tab
			}

		});
	}

	private void initDatas() {
		// tabs and fragments are parallel lists: index i of one describes the page at index i of
		// the other, so both must keep the same length and order.
		tabs = new ArrayList<>();
		Map<String, String> map = new HashMap<>();
		map.put("id", "1");
		map.put("title", "关注");
		map.put("ico", "de_03");
		tabs.add(map);

		Map<String, String> map1 = new HashMap<>();
		map1.put("id", "2");
		map1.put("title", "推荐");
		map1.put("ico", "de_03");
		tabs.add(map1);

		Map<String, String> map2 = new HashMap<>();
		map2.put("id", "3");
		map2.put("title", "最新");
		map2.put("ico", "de_02");
		tabs.add(map2);


		fragments = new ArrayList<>();

		// The three pages differ only in the third, sixth and last arguments, and the last one
		// repeats the tab's id ("1", "2", "3").
		SayViewTagFragment sayViewTagFragment1 = SayViewTagFragment.newInstance("", "", "1", "", village_id, "0", "0", "1");//关注
		fragments.add(sayViewTagFragment1);
		SayViewTagFragment sayViewTagFragment = SayViewTagFragment.newInstance("", "", "0", "", village_id, "1", "0", "2");//推荐
		fragments.add(sayViewTagFragment);
		SayViewTagFragment newViewTagFragment = SayViewTagFragment.newInstance("", "", "0", "", village_id, "0", "0", "3");//最新
		fragments.add(newViewTagFragment);
	}


	private class MyPagerAdapter extends FragmentPagerAdapter {

		public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
			// The fragments argument is not stored. getItem and getCount read the enclosing
			// fragment's list, which initDatas fills before this adapter is created.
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
		// Releases the ButterKnife fields. It must run only once, because a second unbind throws.
		unbinder.unbind();
		context.unregisterReceiver(mainReceiver);
	}

	int indexpage=0;
	private BroadcastReceiver mainReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String index = intent.getStringExtra("index");
			try
			{
				// A missing or non-numeric extra makes parseInt throw NumberFormatException, which
				// the catch below logs, leaving indexpage unchanged. For example, an index of "2"
				// selects the third tab.
				indexpage=Integer.parseInt(index);
				// The runnable reads indexpage only when it runs, 20 ms later. Two broadcasts
				// inside that window both select the later index. An index with no tab (outside
				// 0 to 2 here) is ignored.
				tabLayout.postDelayed(new Runnable() {
					@Override
					public void run() {
						TabLayout.Tab tab = tabLayout.getTabAt(indexpage);
						if (tab != null) {
							tab.select();
						}
					}
				}, 20);
			}
			catch (Exception e){
				e.printStackTrace();
			}

		}
	};
}
