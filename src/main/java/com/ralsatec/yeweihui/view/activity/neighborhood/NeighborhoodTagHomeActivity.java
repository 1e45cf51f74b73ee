/*
 * Shows a tabbed neighborhood-interaction screen whose tabs come from a server category list, and
 * turns broadcasts into launches of detail screens. onCreate binds views, reads the default
 * village id from preferences and requests the category list; mHandleBase receives the reply, and
 * baseData parses it and runs initDatas, initViewPager and initTabLayout in that order, each
 * needing the one before. A fixed "最新产品" tab comes first, then one tab per server entry, each page
 * a NeighborhoodListTagFragment. A receiver registered in onCreate and unregistered in onDestroy
 * picks a detail activity from the broadcast's "activity" extra and passes it village_id and
 * village_title.
 */
package com.ralsatec.yeweihui.view.activity.neighborhood;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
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
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.fragment.neighborhood.NeighborhoodListTagFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通用Tag页
 */
public class NeighborhoodTagHomeActivity extends BaseActivity {
	/**
	 * Threshold on the tab count for choosing between fixed and scrollable tab modes in
	 * initTabLayout.
	 */
	public static final int MOVABLE_COUNT = 5;
	Context context;
	/**
	 * 顶部
	 */
	@BindView(R.id.backBtn)
	ImageButton backBtn;// 返回
	@BindView(R.id.left_bar)
	LinearLayout leftBar;// 左侧内容
	@BindView(R.id.top_title)
	Button topTitle;// 顶部标题
	@BindView(R.id.content_bar)
	LinearLayout contentBar;
	@BindView(R.id.top_add)
	ImageButton topAdd;
	@BindView(R.id.right_bar)
	LinearLayout rightBar;// 右侧内容
	@BindView(R.id.top_bar)
	LinearLayout topBar;// 顶部

	/**
	 * 发布按钮
	 */
	@BindView(R.id.add_villageyeweihui)
	Button addVillageyeweihui;

	Unbinder unbinder;
	View view;
	String village_id = "";// 村id
	String gov_id = "";
	String is_more = "0";
	boolean hide = false;

	/**
	 * 内容主体
	 */
	// 数据显示tab标签区域
	@BindView(R.id.tabLayout)
	TabLayout tabLayout;
	@BindView(R.id.viewPager)
	ViewPager viewPager;
	@BindView(R.id.rightmove_btn)
	Button rightmoveBtn;
	private List<Fragment> fragments;
	private List<Map<String, String>> tabs;
	// 菜单栏的个数
	private int tabCount = 5;
	/**
	 * Index of the selected tab, refreshed from tabLayout on each right-move click before being
	 * advanced.
	 */
	int indexpage = 0;

	/**
	 * 接口返回的分类数据
	 */
	String content = "";
	// 要选中的tab下标
	private String tag;// 接收页面

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.neighborhood_tag_homelayout);
		ButterKnife.bind(this);
		context = this;
		initBind();

		// 读取默认小区
		village_id = SharedPreferences.getInstance().getString("default_village_id", "");;

		// The request runs off the UI thread; the tabs appear only once mHandleBase receives the
		// reply, so until then tabs and fragments are null.
		getBaseThread();

		topTitle.setText("邻里互动");
		tag = getIntent().getStringExtra("tag");
		// 注册广播
		IntentFilter del_filter = new IntentFilter();
		del_filter.addAction("android.intent.action.activity");
		// Registered on the activity context; onDestroy unregisters this same receiver object.
		context.registerReceiver(mainReceiver, del_filter);

		addVillageyeweihui.setText("发布");
		addVillageyeweihui.setVisibility(View.VISIBLE);
	}

	private void initBind() {
		// 返回
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		addVillageyeweihui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the release screen with whatever village_id and village_title hold at the
				// moment of the click.
				Intent intent = new Intent(context, ReleaseIdleArticlesActivity.class);
				intent.putExtra("village_id", village_id);
				intent.putExtra("village_title", village_title);
				startActivity(intent);
			}
		});
		// 右移动
		rightmoveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reading the selection on every click, rather than trusting indexpage, respects
				// swipes and tab taps made since the last click. Example with 4 tabs: selected tab
				// 2 moves to 3; selected tab 3 stays, since 3 is not below size - 1 = 3. Before
				// data arrives tabs is null and the click does nothing.
				indexpage = tabLayout.getSelectedTabPosition();
				if (tabs != null && indexpage < tabs.size() - 1) {
					indexpage++;
					tabLayout.getTabAt(indexpage).select();
				}
			}
		});

	}

	private void initTabLayout() {
		/**tab个数不超过MOVABLE_COUNT时固定，否则可滑动；随后始终设为可滑动 */
		tabLayout.setTabMode(tabCount <= MOVABLE_COUNT ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
		tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
		// Must run after setupWithViewPager has created the tabs; getTabAt returns null for an
		// index past the last tab, for example tag "4" with three tabs, and the resulting
		// exception ends in baseData's catch.
		if ("1".equals(tag)) {
			tabLayout.getTabAt(1).select();
		} else if ("2".equals(tag)) {
			tabLayout.getTabAt(2).select();
		} else if ("3".equals(tag)) {
			tabLayout.getTabAt(3).select();
		} else if ("4".equals(tag)) {
			tabLayout.getTabAt(4).select();
		} else {  // 默认最新产品
			tabLayout.getTabAt(0).select();
		}
	}

	/**
	 * 数据显示viewPager
	 */
	private void initViewPager() {
		// The adapter reads the activity's fragments and titleDatas lists, so initDatas must fill
		// both first; setupWithViewPager then builds one tab per page, titled by getPageTitle.
		MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(adapter);
		tabLayout.setupWithViewPager(viewPager);
	}

	/**
	 * Parallel to tabs: entry i holds the title of tab i. It is created once and only appended to,
	 * while initDatas replaces tabs and fragments with new lists on each call.
	 */
	private List<String> titleDatas = new ArrayList<>();

	/*
	 * 数据来源
	 */
	private void initDatas() {
		// The fixed first tab has an empty "table", so its fragment is created with "" as its
		// table argument.
		tabs = new ArrayList<>();
		Map<String, String> Map_dataone = new HashMap<String, String>();
		Map_dataone.put("id", "1");
		Map_dataone.put("title", "最新产品");
		Map_dataone.put("table", "");
		titleDatas.add("最新产品");
		tabs.add(Map_dataone);
		List<Map<String, String>> dataList_second = new ArrayList<Map<String, String>>();
		// Each entry of the "list" array in content becomes one tab after the fixed one; a list of
		// three categories gives four tabs, indices 0 to 3.
		dataList_second = ParentBusiness.dataMakeJsonToArray(content, "list");
		for (int i = 0; i < dataList_second.size(); i++) {
			Map<String, String> Map_data = new HashMap<String, String>();
			Map_data.put("id", dataList_second.get(i).get("id"));
			Map_data.put("title", dataList_second.get(i).get("title"));
			Map_data.put("table", dataList_second.get(i).get("table"));
			tabs.add(Map_data);
			titleDatas.add(dataList_second.get(i).get("title"));
		}

		fragments = new ArrayList<>();
		for (int i = 0; i < tabs.size(); i++) {
			// toString throws NullPointerException if an entry lacks "title" or "table"; that
			// exception reaches baseData's catch and no adapter is set.
			fragments.add(NeighborhoodListTagFragment.newInstance(tabs.get(i).get("title").toString(),
					""+tabs.get(i).get("table").toString(), village_id));
		}
	}

	/**
	 * Serves pages from the activity's own fragments and titleDatas lists, so page i shows
	 * fragments.get(i) under the title titleDatas.get(i).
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
			return  fragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titleDatas.get(position);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		context.unregisterReceiver(mainReceiver);
	}

	private BroadcastReceiver mainReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context goucontext, Intent intent) {
			// Without an "activity" extra the switch on null throws NullPointerException, which
			// the catch prints; a value matching no case starts nothing.
			String activity = intent.getStringExtra("activity");
			String id = intent.getStringExtra("id");
			try {
				// Each case opens a different detail screen and passes the broadcast's "id" under
				// that screen's own key (np_id, nui_id, na_id, nh_id, ne_id), along with
				// village_id and village_title; two cases share the key na_id.
				switch (activity) {
					case "Neighborspecialty":// 特产专卖
						Intent Neighborspecialty = new Intent(goucontext, NeighborhoodSpecialtyDetailActivity.class);
						Neighborspecialty.putExtra("village_id", village_id);
						Neighborspecialty.putExtra("np_id", id);
						Neighborspecialty.putExtra("village_title", village_title);
						startActivity(Neighborspecialty);
						break;
					case "Neighborunuseitems":// 闲置物品
						Intent Neighborunuseitems = new Intent(goucontext, NeighborhoodUnusedDetailActivity.class);
						Neighborunuseitems.putExtra("village_id", village_id);
						Neighborunuseitems.putExtra("nui_id", id);
						Neighborunuseitems.putExtra("village_title", village_title);
						startActivity(Neighborunuseitems);
						break;
					case "Neighborauction":// 自助拍卖
						Intent Neighborauction = new Intent(goucontext, NeighborhoodAuctionHomeDetailActivity.class);
						Neighborauction.putExtra("village_id", village_id);
						Neighborauction.putExtra("na_id", id);
						Neighborauction.putExtra("village_title", village_title);
						startActivity(Neighborauction);
						break;
					case "Neighborhelp":// 邻里互助
						Intent Neighborhelp = new Intent(goucontext, NeighborhoodHelpDetailActivity.class);
						Neighborhelp.putExtra("village_id", village_id);
						Neighborhelp.putExtra("nh_id", id);
						Neighborhelp.putExtra("village_title", village_title);
						startActivity(Neighborhelp);
						break;
					case "Neighboractivty":// 社区活动
						Intent Neighboractivty = new Intent(goucontext, NeighborhoodActivitesDetailActivity.class);
						Neighboractivty.putExtra("na_id", id);
						Neighboractivty.putExtra("village_id", village_id);
						Neighboractivty.putExtra("village_title", village_title);
						startActivity(Neighboractivty);
						break;
					case "Neighborenergy":// 邻里能源
						Intent Neighborenergy = new Intent(goucontext, NeighborhoodEnergyHomeDetailActivity.class);
						Neighborenergy.putExtra("ne_id", id);
						Neighborenergy.putExtra("village_id", village_id);
						Neighborenergy.putExtra("village_title", village_title);
						startActivity(Neighborenergy);
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private void getBaseThread() {
		SharedPreferences spf = SharedPreferences.getInstance();
		// Empty string when no "ui_token" is stored.
		String token = spf.getString("ui_token", "");
		String url = AppHttpOpenUrl.getUrl("NeighborhoodHome/classIndex");
		HashMap<String, String> importData = new HashMap<>();
		importData.put("village_id", village_id);
		importData.put("token", token);
		// The map returned by setHashMap, not importData itself, is what gets sent.
		HashMap<String, String> params2 = AppHttpOpenUrl.setHashMap(importData);
		// The reply is posted to mHandleBase, which reads "status", "msg" and "data" from the
		// message bundle.
		UtilTools.doThead(mHandleBase, url, params2);

	}

	String village_title = "";
	/**
	 * A Handler built without a Looper binds to the thread that creates it; this field is set
	 * while the activity is constructed on the main thread, so handleMessage and baseData run on
	 * the UI thread and may touch views.
	 */
	Handler mHandleBase = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle bundle = msg.getData();
			String status = bundle.getString("status");
			bundle.getString("msg");
			// The first of two checks: the bundle's "status" must be "0", then baseData also
			// requires "0" in the JSON body's own "status".
			if ("0".equals(status)) {
				String data = bundle.getString("data");
				Log.v("邻里互动", "data==" + data);
				baseData(data);
			} else {
				Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
			}
		}
	};

	private void baseData(String data) {
		if (TextUtils.isEmpty(data)) {
			Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
			return;
		}
		try {

			// An exception from parsing or from building the tabs ends in the empty catch below;
			// the screen keeps whatever was built so far and shows no message.
			JSONObject obj = JSON.parseObject(data);

			if ("0".equals(obj.getString("status"))) {

				content = obj.getString("result");
				// initDatas fills the lists, initViewPager turns them into pages and tabs, and
				// initTabLayout selects one of those tabs.
				initDatas();
				initViewPager();
				initTabLayout();

			}

		} catch (Exception e) {

		}

	}
}
