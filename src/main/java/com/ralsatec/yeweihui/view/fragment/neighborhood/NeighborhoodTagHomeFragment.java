/*
 * Shows a neighbourhood screen with a tab strip over a pager, where the server supplies the tabs.
 * onActivityCreated reads the default village id and requests the tab classes. mHandleBase passes
 * the reply to baseData, which builds the tab and page lists, attaches the pager and then styles
 * the tabs. A broadcast receiver is registered in onActivityCreated and unregistered in
 * onDestroyView; it opens a detail fragment or activity for the item type named in each broadcast.
 * The back button removes this fragment by its tag.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.neighborhood.NeighborhoodActivitesDetailActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NeighborhoodTagHomeFragment extends BaseFragment {
	//控件
	View view;

	Unbinder unbinder;
	// 控件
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
    @BindView(R.id.rightmove_btn)
    Button rightmoveBtn;
	//数据
	private List<Map<String, String>> tabs;
    /**
     * One page per tab, in the same order as tabs, built by initDatas; MyPagerAdapter reads this
     * field directly.
     */
    private List<Fragment> fragments;
    /**
     * Tab counts up to this value pick fixed mode in initTabLayout's first setTabMode call.
     */
    public static final int MOVABLE_COUNT = 5;
    private int tabCount = MOVABLE_COUNT;
	// 上下文
	Context context;
    /**
     * Read from preferences before the request is sent, then passed to every list page and detail
     * screen.
     */
    String village_id = "";
    String gov_id = "";
	String is_more = "0";
	boolean hide = false;
	int indexpage = 0;
	/**
	 * Holds the "result" string of the last successful reply; initDatas reads its "list" from
	 * here.
	 */
	String content = "";
    String village_title = "";
    public NeighborhoodTagHomeFragment() {
    }
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.neighborhood_tag_homelayout, container, false);
		unbinder = ButterKnife.bind(this, view);

		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The same context registers the receiver here and unregisters it in onDestroyView, so
		// these two calls must stay paired.
		context = getActivity();
        initBind();
		// Must be set before getBaseThread, which sends it as a request parameter.
		village_id = SharedPreferences.getInstance().getString("default_village_id","");
		getBaseThread();
        topTitle.setText("邻里互动");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.activity");
        // Broadcasts with this action reach mainReceiver until onDestroyView unregisters it.
        context.registerReceiver(mainReceiver,intentFilter);
	}
	/**
	 * Looks up four views again from the inflated view and attaches the click handlers, so it
	 * needs onCreateView to have run first.
	 */
	private void initBind(){
		backBtn = (ImageButton) view.findViewById(R.id.backBtn);
		topTitle = (Button)  view.findViewById(R.id.top_title);
        tabLayout = (TabLayout)  view.findViewById(R.id.tabLayout);
        viewPager = (ViewPager)  view.findViewById(R.id.viewPager);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
				// Works only if this fragment was added under this exact tag; otherwise the lookup
				// gives null and the click does nothing.
				final Fragment fragment =  fragmentManager.findFragmentByTag("NeighborhoodTagHomeFragment");
				if(fragment!=null){
					FragmentTransaction transaction = fragmentManager.beginTransaction();
					transaction.remove(fragment);
					transaction.commit();
				}
			}
		});
		rightmoveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Moves the selection one tab to the right and stops at the last tab. With 5 tabs
				// and tab 3 selected, index 4 is selected; at index 4 the check 4 < 4 fails and
				// nothing changes.
				indexpage = tabLayout.getSelectedTabPosition();
				if(tabs != null && indexpage < tabs.size()-1){
					indexpage += 1;
					tabLayout.getTabAt(indexpage).select();
				}
			}
		});
	}
	/**
	 * Routes by the "activity" extra. Each case passes the "id" extra under its own key, plus
	 * village_id and village_title, to a detail screen.
	 */
	private BroadcastReceiver mainReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String activity = intent.getStringExtra("activity");
            String id = intent.getStringExtra("id");
            //提取消息中的内容显示
			try{
                // A switch on a null String throws NullPointerException, so a broadcast without
                // the extra ends in the catch below and opens nothing.
                switch (activity){
                    case "Neighborspecialty":
                        FragmentTransaction transaction_s = getFragmentManager().beginTransaction();
                        NeighborhoodSpecialtyDetailFragment neighborhoodSpecialtyDetailFragment = new NeighborhoodSpecialtyDetailFragment();
                        Bundle bundle_s = new Bundle();
                        bundle_s.putString("np_id",id);
                        bundle_s.putString("village_id",village_id);
                        bundle_s.putString("village_title",village_title);
                        neighborhoodSpecialtyDetailFragment.setArguments(bundle_s);
                        // add, not replace: the detail fragment is stacked in R.id.content on top
                        // of what is already there.
                        transaction_s.add(R.id.content, neighborhoodSpecialtyDetailFragment,"NeighborhoodSpecialtyDetailFragment");
                        transaction_s.commit();
                        break;
                    case "Neighborunuseitems":
                        FragmentTransaction transaction_u = getFragmentManager().beginTransaction();
                        NeighborhoodUnusedDetailFragment neighborhoodUnusedDetailFragment = new NeighborhoodUnusedDetailFragment();
                        Bundle bundle_u = new Bundle();
                        bundle_u.putString("nui_id",id);
                        bundle_u.putString("village_id",village_id);
                        bundle_u.putString("village_title",village_title);
                        neighborhoodUnusedDetailFragment.setArguments(bundle_u);
                        transaction_u.add(R.id.content, neighborhoodUnusedDetailFragment,"NeighborhoodUnusedDetailFragment");
                        transaction_u.commit();
                        break;
                    case "Neighborauction":
                        FragmentTransaction transaction_a = getFragmentManager().beginTransaction();
                        NeighborhoodAuctionHomeDetailFragment neighborhoodAuctionHomeDetailFragment = new NeighborhoodAuctionHomeDetailFragment();
                        Bundle bundle_a = new Bundle();
                        bundle_a.putString("na_id",id);
                        bundle_a.putString("village_id",village_id);
                        bundle_a.putString("village_title",village_title);
                        neighborhoodAuctionHomeDetailFragment.setArguments(bundle_a);
                        transaction_a.add(R.id.content, neighborhoodAuctionHomeDetailFragment,"NeighborhoodAuctionHomeDetailFragment");
                        transaction_a.commit();
                        break;
                    case "Neighborhelp":
                        FragmentTransaction transaction_h = getFragmentManager().beginTransaction();
                        NeighborhoodHelpDetailFragment neighborhoodHelpDetailFragment = new NeighborhoodHelpDetailFragment();
                        Bundle bundle_h = new Bundle();
                        bundle_h.putString("nh_id",id);
                        bundle_h.putString("village_id",village_id);
                        bundle_h.putString("village_title",village_title);
                        neighborhoodHelpDetailFragment.setArguments(bundle_h);
                        transaction_h.add(R.id.content, neighborhoodHelpDetailFragment,"NeighborhoodHelpDetailFragment");
                        transaction_h.commit();
                        break;
                    // Unlike the other cases, this one starts an activity, with the same three
                    // values sent as extras.
                    case "Neighboractivty":
                        Intent intent2 = new Intent(getContext().getApplicationContext(),
                                NeighborhoodActivitesDetailActivity.class);
                        intent2.putExtra("na_id",id);
                        intent2.putExtra("village_id",village_id);
                        intent2.putExtra("village_title",village_title);
                        startActivity(intent2);
                        break;
					case "Neighborenergy":
						Bundle bundle = new Bundle();

						bundle.putString("ne_id",id);
						bundle.putString("village_id",village_id);
						bundle.putString("village_title",village_title);

						FragmentTransaction transaction = getFragmentManager().beginTransaction();
						NeighborhoodEnergyHomeDetailFragment neighborhoodEnergyHomeDetailFragment = new NeighborhoodEnergyHomeDetailFragment();
						neighborhoodEnergyHomeDetailFragment.setArguments(bundle);
						transaction.add(R.id.content, neighborhoodEnergyHomeDetailFragment,"NeighborhoodEnergyHomeDetailFragment");
						transaction.commit();
						break;
					default:break;
                }
            }catch (Exception e){
				e.printStackTrace();
			}
        }
    };
    /**
     * Must run after initViewPager, because setupWithViewPager creates the tabs; before that,
     * getTabAt returns null for these indexes. The second setTabMode call below replaces the
     * first, so the strip ends up scrollable.
     */
    private void initTabLayout() {
        // 设置模式(支持左/中滚动，是否撑满宽度)
        tabLayout.setTabMode(tabCount <= MOVABLE_COUNT ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(android.R.color.holo_orange_light));
        tabLayout.setSelectedTabIndicatorHeight(
                (int) getResources().getDimension(R.dimen.indicatorHeight2));// 高度
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View v = LayoutInflater.from(context).inflate(R.layout.tab_fragment_neighborhood_title, tabLayout, false);
            TextView textView = (TextView) v.findViewById(R.id.title);
            textView.setText(tabs.get(i).get("title"));
            // Tab 0 is the one selected right after setup, so it starts orange; the listener added
            // in initViewPager sets the colours on every later change.
            if (i == 0) {
                textView.setTextColor(getResources().getColor(android.R.color.holo_orange_light));
            } else {
                textView.setTextColor(getResources().getColor(android.R.color.black));
            }
            tab.setCustomView(v);
        }
    }

    private void initViewPager() {
        // The child fragment manager is used because the pages are nested inside this fragment.
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(myPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {//添加tab选择监听
            @Override
            public void onTabSelected(TabLayout.Tab tab) {// 选中了tab的逻辑
                // Reads the custom title view that initTabLayout sets on each tab.
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.title);
                textView.setTextColor(getResources().getColor(android.R.color.holo_orange_light));
                // Calls onResume directly on the page at the selected position, so that page's
                // resume code runs again each time its tab is chosen.
                myPagerAdapter.getItem(tab.getPosition()).onResume();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {// 未选中tab的逻辑
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.title);
                textView.setTextColor(getResources().getColor(android.R.color.black));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {// 重复选中tab的逻辑

            }
        });
    }

    /**
     * getItem and getCount read the outer fragments field; the fragments argument of the
     * constructor is not stored.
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

    /**
     * Builds the tab list as a fixed first tab, then one tab per server row, then a fixed last
     * tab. For example, 3 server rows give 5 tabs, and so 4 list pages plus 1 prize page, which
     * keeps fragments.size() equal to tabs.size().
     */
    private void initDatas() {
		tabs = new ArrayList<>();
		Map<String, String> map;
		map = new HashMap<>();
		map.put("id", "1");
		map.put("title", "最新产品");
        map.put("table", "");
		tabs.add(map);
		List<Map<String, String>> UserbaseData = new ArrayList<>();
		// The empty list assigned above is replaced by the rows ParentBusiness returns for key
		// "list" of content.
		UserbaseData = ParentBusiness.dataMakeJsonToArray(content, "list");
        for (int i = 0; i < UserbaseData.size(); i++) {
            map = new HashMap<>();
            map.put("id", UserbaseData.get(i).get("id"));
            map.put("title", UserbaseData.get(i).get("title"));
            map.put("table", UserbaseData.get(i).get("table"));
            tabs.add(map);
        }
        map = new HashMap<>();
        map.put("id","112");
        map.put("title","活动抽奖");
        map.put("table","");
        tabs.add(map);
        fragments = new ArrayList<>();
        // Stops one short because the last tab gets the prize page added after the loop.
        for (int i = 0; i < tabs.size() - 1; i++) {
		    // A row with no "title" or "table" value makes toString throw here; the exception
		    // rises to baseData's catch, and no pager is set up.
		    fragments.add(NeighborhoodListTagFragment.newInstance(tabs.get(i).get("title").toString(),tabs.get(i).get("table").toString()+"",village_id));
        }
        fragments.add(BaseprizesFragment.newInstance("","",village_id));
    }
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onResume() {
        super.onResume();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the ButterKnife fields. Unregistering on the view's teardown balances the
		// register in onActivityCreated.
		unbinder.unbind();
		context.unregisterReceiver(mainReceiver);
	}
	/**
	 * Receives the request result as a Bundle holding "status", "msg" and "data".
	 */
	Handler mHandleBase = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle b = msg.getData();
			String status = b.getString("status");
			String msg_t = b.getString("msg");
			// Status "0" on the message only passes data on; baseData then checks the status
			// inside the JSON body as well.
			if ("0".equals(status)) {
				String content = b.getString("data");
				baseData(content);
			} else {
				Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
			}
		}
	};
	//通过子线程获取信息
	private void getBaseThread() {
		String ui_token = SharedPreferences.getInstance().getString("ui_token","");
		String urlHead = AppHttpOpenUrl.getUrl("NeighborhoodHome/classIndex");
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("village_id", village_id);
		hashMap.put("token", ui_token);

		HashMap<String, String> map = AppHttpOpenUrl.setHashMap(hashMap);
		UtilTools.doThead(mHandleBase, urlHead, map);
	}
	/**
	 * Tab data, then the pager, then tab styling: this order is required, because each step uses
	 * what the one before it built.
	 */
	private void baseData(String content) {
		boolean success = false;
		// An empty reply shows a toast and leaves the screen without tabs or pages.
		if (TextUtils.isEmpty(content)) {
			Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			JSONObject jsonObject = JSON.parseObject(content);
			success = "0".equals(jsonObject.getString("status"));
			if (success) {
				// Kept in the field because initDatas reads content instead of taking a parameter.
				this.content = jsonObject.getString("result");
                initDatas();
                initViewPager();
                initTabLayout();
			}
		} catch (Exception e) {
		}
	}
}
