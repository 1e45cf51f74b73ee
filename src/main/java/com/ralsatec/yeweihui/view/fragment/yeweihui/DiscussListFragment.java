/*
 * Shows the discussion list as two tabs, ongoing and past discussions, each a DiscussTagFragment
 * for the village_id taken from the arguments. onActivityCreated builds the tab data and child
 * fragments and gives them to the ViewPager through MyPagerAdapter. It then attaches the TabLayout
 * and replaces each tab's view with a custom title view. A broadcast receiver for the selectDicuss
 * action is registered while the view exists and unregistered in onDestroyView.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihui;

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
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscussListFragment extends BaseFragment
{

	@BindView(R.id.backBtn)
	ImageButton backBtn;
	@BindView(R.id.left_bar)
	LinearLayout leftBar;
	@BindView(R.id.top_title)
	Button topTitle;
	@BindView(R.id.payto)
	ImageButton payto;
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
	Unbinder unbinder;

	View view;

	String url="";
	/**
	 * Activity context; the receiver is registered and unregistered on it, so both calls use the
	 * same object.
	 */
	Context context;
	/**
	 * Holds one child fragment per entry of tabs, in the same order, so tab i shows
	 * fragments.get(i).
	 */
	private List<Fragment> fragments;

	private List<Map<String, String>> tabs;
	/**
	 * Equal to MOVABLE_COUNT, so the tabs are fixed width; only more than two tabs would switch
	 * the layout to scrolling mode.
	 */
	private int tabCount = MOVABLE_COUNT;

	String village_id = "";

	public static final int MOVABLE_COUNT = 2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.discuss_list_fragment_layout, container, false);
		this.unbinder = ButterKnife.bind(this, view);
		this.view = view;
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		this.context = this.getActivity();
		Bundle bundle = getArguments();
		if (bundle != null) {
			// getString yields null when the key is absent, and that null is passed on to the
			// child fragments.
			village_id = bundle.getString("village_id");
		}
		// Order matters: initDatas fills tabs and fragments, initViewPager needs fragments, and
		// initTabLayout needs the adapter in place so that setupWithViewPager creates one tab per
		// page.
		this.initBind();
		this.initDatas();
		this.initViewPager();
		this.initTabLayout();
		this.topTitle.setText("议事列表");
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.selectDicuss");
		// Registered here and unregistered in onDestroyView, so each view lifetime holds one
		// registration.
		context.registerReceiver(mainReceiver, intentFilter);
	}

	private void initBind()
	{
		backBtn = (ImageButton) view.findViewById(R.id.backBtn);
		topTitle = (Button) view.findViewById(R.id.top_title);
		tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
		viewPager = (ViewPager) view.findViewById(R.id.viewPager);
		// Back removes the fragment registered under the tag "DiscussListFragment" from the
		// activity's fragment manager.
		backBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
				Fragment detailFragment = fragmentManager.findFragmentByTag("DiscussListFragment");
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				transaction.remove(detailFragment);
				transaction.commit();
			}
		});
	}

	private void initTabLayout()
	{

		tabLayout.setTabMode(tabCount > MOVABLE_COUNT ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
		tabLayout.setSelectedTabIndicatorColor(getResources().getColor(android.R.color.holo_orange_light));
		tabLayout.setSelectedTabIndicatorHeight((int) getResources().getDimension(R.dimen.indicatorHeight));
		tabLayout.setupWithViewPager(viewPager);

		// setupWithViewPager creates the tabs from the adapter, which supplies no page titles;
		// this loop gives each tab a custom view with its title. It relies on tabs and the adapter
		// having the same size.
		for (int i = 0; i < tabs.size(); i++) {
			TabLayout.Tab tab = tabLayout.getTabAt(i);
			View view = LayoutInflater.from(context).inflate(R.layout.tab_fragment_sue_title, tabLayout, false);
			((TextView) view.findViewById(R.id.title)).setText(tabs.get(i).get("title"));
			tab.setCustomView(view);
		}

	}

	private void initViewPager()
	{
		viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), fragments));
	}

	private void initDatas()
	{
		tabs = new ArrayList<Map<String, String>>();

		Map<String, String> map = new HashMap<String, String>();
		map.put("id", "1");
		map.put("title", "正在议事");
		map.put("ico", "de_03");
		tabs.add(map);

		Map<String, String> map1 = new HashMap<String, String>();
		map1.put("id", "2");
		map1.put("title", "往期议事");
		map1.put("ico", "de_02");
		tabs.add(map1);

		fragments = new ArrayList<Fragment>();
		for (int i = 0; i < tabs.size(); i++) {
			fragments.add(DiscussTagFragment.newInstance(tabs.get(i).get("title").toString(), ("" + tabs.get(i).get("id")), village_id));
		}
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		unbinder.unbind();
		// Pairs with the registerReceiver call in onActivityCreated.
		context.unregisterReceiver(mainReceiver);
	}

	/**
	 * Serves pages from the outer fragments field, one per tab, through the child fragment
	 * manager.
	 */
	private class MyPagerAdapter extends FragmentPagerAdapter
	{
		public MyPagerAdapter(FragmentManager fm, List<Fragment> fragmentList)
		{
			super(fm);
		}

		@Override
		public Fragment getItem(int position)
		{
			return fragments.get(position);
		}

		@Override
		public int getCount()
		{
			return fragments.size();
		}
	}

	int indexpage = 0;
	private BroadcastReceiver mainReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Stores the broadcast's index extra; Integer.parseInt throws NumberFormatException if
			// the extra is missing or not a number.
			String index = intent.getStringExtra("index");
			indexpage = Integer.parseInt(index);
		}
	};

}
