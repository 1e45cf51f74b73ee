/*
 * Shows the property-service home page for one village and fills it from a single server response.
 * onCreate binds views and click handlers, reads village_id and village_title from the launching
 * intent, then getThead sends the request. The reply comes back through mHandle to getData.
 * getData stores the response's "result" object as the JSON string properyServiceContent, pulls
 * out url_share and pv_id, and shows the manage button when manager is "1". mainLoyout then builds
 * each section (banner, owner voices, menu, fund counter and the lists), and each builder
 * re-parses that shared string. Every launch from this screen forwards village_id, and most also
 * forward pv_id, which stays empty until a response has been parsed.
 */
package com.ralsatec.yeweihui.view.activity.propery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.menu.ProperyMenuAdapter;
import com.ralsatec.yeweihui.adapter.propery.ConvenienceServiceRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.propery.LackPublicRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.propery.ValueAddRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.propery.WorkReportRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.sue.SueAdapter;
import com.ralsatec.yeweihui.adapter.villagerepair.VillagerepairListRecyclerAdapter;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.presenter.ProperyBusiness;
import com.ralsatec.yeweihui.ui.MyListView;
import com.ralsatec.yeweihui.ui.view.DragFloatingActionButton;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.Villagerepair.ShowVillagerepairActivity;
import com.ralsatec.yeweihui.view.activity.Villagerepair.VillagerepairTagActivity;
import com.ralsatec.yeweihui.view.activity.WebViewActivity;
import com.ralsatec.yeweihui.view.activity.properymanage.ProperyServiceManageActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProperyServiceHomePageActivity extends BaseActivity {
	/**
	 * Read from the intent extra; it is sent as the request parameter and forwarded to every
	 * activity this screen opens. It becomes null if the extra is absent, because getStringExtra
	 * returns null then.
	 */
	String village_id = "";
	/**
	 * Empty until getData reads result.properyvillage.vo.pv_id. If that path is missing, the inner
	 * catch keeps the previous value, so "more" buttons tapped before a response send an empty
	 * pv_id.
	 */
	String pv_id = "";
	String village_title = "";
	String url = "";
	/**
	 * JSON text of the response's "result" object. Every section builder parses it again, so it
	 * must be assigned before mainLoyout runs.
	 */
	String properyServiceContent = "";
	String url_share = "";
	private Context context;
	ImageButton backBtn;
	Button topTitle;
	LinearLayout contentBar;
	LinearLayout rightBar;
	LinearLayout leftBar;
	LinearLayout topBar;
	EmptyLayout emptyLayout;
	DragFloatingActionButton share_btn_village;
	Button topAdd;
	LinearLayout villageSue;
	MyListView villageSueListView;
	ImageButton sue_propery_ico;
	BGABanner bannerAd;
	LinearLayout adLinear;
	MyGridView properyMenu;
	RecyclerView mRecyclerViewLackPublic;
	GridView gridviewCount01;
	Button incentiveFundBtn;
	Button serviceBounsBtn;
	RecyclerView mRecyclerViewRepairAdd;
	RecyclerView mRecyclerViewValueAdd;
	RecyclerView mRecyclerViewWork;
	RecyclerView mRecyclerViewConvenienceService;
	LinearLayout villageIcoSueLinear;
	TextView moreLackBtn;
	LinearLayout villageListSueLinear;
	BGARefreshLayout bgaRefreshLackPulic;
	TextView moreRepairBtn;
	BGARefreshLayout bgaRefreshRepairadd;
	TextView moreServiceaddBtn;
	BGARefreshLayout bgaRefreshValueadd;
	TextView moreWorkBtn;
	BGARefreshLayout bgaRefreshWork;
	TextView moreConvenienceServiceBtn;
	BGARefreshLayout bgaRefreshConvenienceService;
	/**
	 * Receives the message posted by UtilTools.doThead. The loading layout is hidden before the
	 * status is checked, so it disappears whether or not the call succeeded. The bundle's "data"
	 * string is then checked a second time by getData.
	 */
	Handler mHandle = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			emptyLayout.hide();
			Bundle bundle = msg.getData();
			String status = bundle.getString("status");
			bundle.getString("msg");
			// Only the exact string "0" proceeds. Any other status, including a missing one, only
			// shows the toast and leaves the page as it was.
			if ("0".equals(status)) {
				String data = bundle.getString("data");
				getData(data);
			} else {
				Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_propery_service_home_page_layout);
		ButterKnife.bind(this);
		context = this;
		initBind();
		eventView();
		Intent intent = getIntent();
		if (intent != null) {
			village_id = intent.getStringExtra("village_id");
			village_title = intent.getStringExtra("village_title");
		} else {
			backBtn.callOnClick();
		}
		topTitle.setText("物业服务");
		// The error button repeats the same request with the current village_id and token.
		emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getThead();
			}
		});
		getThead();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resets the shared ClickCheck.clickFast flag every time the activity returns to the
		// foreground.
		ClickCheck.clickFast = false;
	}

	/**
	 * Runs after setContentView and ButterKnife.bind; all views come from the
	 * fragment_propery_service_home_page_layout inflated there. The share button is hidden here.
	 */
	private void initBind() {
		backBtn = findViewById(R.id.backBtn);
		topTitle = findViewById(R.id.top_title);
		bannerAd = findViewById(R.id.bannerAd);
		adLinear = findViewById(R.id.ad_linear);
		properyMenu = findViewById(R.id.propery_menu);
		mRecyclerViewLackPublic = findViewById(R.id.mRecyclerView_lack_public);
		gridviewCount01 = findViewById(R.id.gridview_count_01);
		mRecyclerViewRepairAdd = findViewById(R.id.mRecyclerViewRepairAdd);
		mRecyclerViewValueAdd = findViewById(R.id.mRecyclerViewValueAdd);
		mRecyclerViewWork = findViewById(R.id.mRecyclerViewWork);
		mRecyclerViewConvenienceService = findViewById(R.id.mRecyclerViewConvenienceService);
		moreLackBtn = findViewById(R.id.more_lack_btn);
		moreRepairBtn = findViewById(R.id.more_repair_btn);
		moreServiceaddBtn = findViewById(R.id.more_serviceadd_btn);
		moreWorkBtn = findViewById(R.id.more_work_btn);
		moreConvenienceServiceBtn = findViewById(R.id.more_convenience_service_btn);
		emptyLayout = findViewById(R.id.emptyLayout);
		topAdd = findViewById(R.id.top_add);
		villageSueListView = findViewById(R.id.village_sue_listView);
		share_btn_village = findViewById(R.id.share_btn_village);
		share_btn_village.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				TextUtils.isEmpty(url_share);
			}
		});
		share_btn_village.setVisibility(View.GONE);
	}

	/**
	 * Builds the banner pages from ad.count and ad.list. When count is above zero and the list is
	 * not empty, each entry gets a FIT_XY ImageView that Picasso fills from path_pic. Otherwise a
	 * single page with the built-in ad_propery_home_05 image is used. For example, count "3" with
	 * three list rows gives three pages, and count "0" gives one default page.
	 */
	private void adInit() {
		List<View> mListImg = new ArrayList<>();
		try {
			JSONObject jsonObject = JSON.parseObject(properyServiceContent);
			JSONObject adObject = jsonObject.getJSONObject("ad");
			// count is parsed as an int. A missing or non-numeric count throws, and the empty
			// catch below leaves mListImg empty, so setData receives no pages.
			if (Integer.parseInt(adObject.getString("count")) > 0) {
				if (adObject != null) {
					JSONArray jsonArray = adObject.getJSONArray("list");
					if (jsonArray.size() > 0) {
						for (int i = 0; i < jsonArray.size(); i++) {
							JSONObject adRow = jsonArray.getJSONObject(i);
							ImageView view = new ImageView(context);
							view.setScaleType(ImageView.ScaleType.FIT_XY);
							// no_pic is shown while the image loads and again if loading fails.
							Picasso.with(context).load(adRow.getString("path_pic"))
									.placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(view);
							mListImg.add(view);
						}
					} else {
						mListImg.add(UtilTools.getPageView(R.mipmap.ad_propery_home_05, context));
					}
				} else {
					mListImg.add(UtilTools.getPageView(R.mipmap.ad_propery_home_05, context));
				}
			} else {
				mListImg.add(UtilTools.getPageView(R.mipmap.ad_propery_home_05, context));
			}
		} catch (Exception e) {

		}
		bannerAd.setData(mListImg);
		// The click handler parses the content again and indexes ad.list by banner position, so
		// page order must match list order. When the default page is shown, count is 0 and a click
		// does nothing.
		bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
			@Override
			public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
				try {
					JSONObject jsonObject = JSON.parseObject(properyServiceContent);
					JSONObject adObject = jsonObject.getJSONObject("ad");
					if (Integer.parseInt(adObject.getString("count")) > 0) {
						JSONObject jsobj = adObject.getJSONArray("list").getJSONObject(position);
						// Only an entry with a non-empty ad_url opens WebViewActivity, with the
						// title "详情". The fast-click check runs only for entries that have a URL.
						if (jsobj.getString("ad_url") != null && !TextUtils.isEmpty(jsobj.getString("ad_url"))) {
							if (ClickCheck.isFastClick()) {
								return;
							}
							String url = jsobj.getString("ad_url");
							Intent intent = new Intent(context, WebViewActivity.class);
							intent.putExtra("url", url);
							intent.putExtra("title", "详情");
							startActivity(intent);
						}
					}
				} catch (Exception e) {

				}
			}
		});
		Utils.bgaBannerChange(bannerAd, context, 768, 300);
	}

	/**
	 * Wires the back button to finish() and each "more" link to its list activity. All links pass
	 * the same four extras, and each is guarded by ClickCheck.isFastClick, which returns early on
	 * a repeated tap.
	 */
	private void eventView() {
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		moreLackBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ClickCheck.isFastClick()) {
					return;
				}
				Intent intent = new Intent(context, ProperyServiceLackPublicActivity.class);
				intent.putExtra("village_id", village_id);
				intent.putExtra("pv_id", pv_id);
				intent.putExtra("village_title", village_title);
				// Every launch from this screen passes isManage "0". The manage page opened from
				// topAdd in getData gets no isManage extra.
				intent.putExtra("isManage", "0");
				startActivity(intent);
			}
		});
		moreRepairBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ClickCheck.isFastClick()) {
					return;
				}
				Intent intent = new Intent(context, VillagerepairTagActivity.class);
				intent.putExtra("village_id", village_id);
				intent.putExtra("pv_id", pv_id);
				intent.putExtra("village_title", village_title);
				intent.putExtra("isManage", "0");
				startActivity(intent);
			}
		});
		moreServiceaddBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ClickCheck.isFastClick()) {
					return;
				}
				Intent intent = new Intent(context, ProperyValueAddServiceListActivity.class);
				intent.putExtra("village_id", village_id);
				intent.putExtra("pv_id", pv_id);
				intent.putExtra("village_title", village_title);
				intent.putExtra("isManage", "0");
				startActivity(intent);
			}
		});
		moreWorkBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ClickCheck.isFastClick()) {
					return;
				}
				Intent intent = new Intent(context, ProperyWorkReportListActivity.class);
				intent.putExtra("village_id", village_id);
				intent.putExtra("pv_id", pv_id);
				intent.putExtra("village_title", village_title);
				intent.putExtra("isManage", "0");
				startActivity(intent);
			}
		});
		moreConvenienceServiceBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ClickCheck.isFastClick()) {
					return;
				}
				Intent intent = new Intent(context, ProperyConvenienceServiceActivity.class);
				intent.putExtra("village_id", village_id);
				intent.putExtra("pv_id", pv_id);
				intent.putExtra("village_title", village_title);
				intent.putExtra("isManage", "0");
				startActivity(intent);
			}
		});
	}

	//业主心声
	private void properysue() {
		List<String> keyString = new ArrayList<>();
		JSONObject jsonObjectAll = JSON.parseObject(properyServiceContent);
		JSONObject jsonObject = jsonObjectAll.getJSONObject("properysue");
		List<Map<String, String>> list;
		ProperyBusiness.context = context;
		if (Integer.parseInt(jsonObject.getString("count")) > 0) {
			list = ProperyBusiness.properySueAdd(ParentBusiness.dataMakeJsonToArray(jsonObjectAll.getString("properysue"), "list"));
		} else {
			String infoContent = UtilTools.getAssetsFile(context, "village_detail.json");
			JSONObject infoObject = JSON.parseObject(infoContent);
			JSONObject villageObject = infoObject.getJSONObject("result");
			list = ParentBusiness.dataMakeJsonToArray(villageObject.getString("properysue"), "list");
		}
		SueAdapter adapter = new SueAdapter(context, list, new ViewBtnClickInterface() {
			@Override
			public void clickResult(View view) {
				// The row's tag is the ps_id passed to ProperySueViewActivity. It is read before
				// the fast-click check, so a row whose tag is null throws here.
				final String tag = view.getTag().toString();
				if (ClickCheck.isFastClick()) {
					return;
				}
				Intent intent = new Intent(context, ProperySueViewActivity.class);
				intent.putExtra("village_id", village_id);
				intent.putExtra("ps_id", tag);
				startActivity(intent);
			}
		});
		villageSueListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		Utils.changeList(villageSueListView, adapter);
	}

	//物业服务菜单按钮
	private void subProperyMenu() {
		List<String> keyString = new ArrayList<>();
		ParentBusiness.context = context;
		List<String> othersList = new ArrayList<>();
		othersList.add("result");
		String resultStr = ParentBusiness.getJsonString(context, othersList, "propery_menu.json");
		List<Map<String, String>> list = ParentBusiness.dataListMenu(resultStr);
		ProperyMenuAdapter adapter = new ProperyMenuAdapter(context, list, new ViewBtnClickInterface() {
			@Override
			public void clickResult(View view) {
				if (ClickCheck.isFastClick()) {
					return;
				}
				// The tag string is matched against six case labels to choose the activity. Every
				// chosen activity gets the same four extras used by the "more" links.
				String tag = (String) view.getTag();
				Intent intent = null;
				if (!TextUtils.isEmpty(tag)) {
					switch (tag) {
						case "ProperyWorkReportListFragment":
							intent = new Intent(context, ProperyWorkReportListActivity.class);
							break;
						case "ProperyValueAddServiceListFragment":
							intent = new Intent(context, ProperyValueAddServiceListActivity.class);
							break;
						case "ProperyReportRepairFragment":
							intent = new Intent(context, VillagerepairTagActivity.class);
							break;
						case "ProperyScoreFragment":
							intent = new Intent(context, ProperyScoreActivity.class);
							break;
						case "ProperyServiceLackPublicFragment":
							intent = new Intent(context, ProperyServiceLackPublicActivity.class);
							break;
						case "ProperyConvenienceServiceFragment":
							intent = new Intent(context, ProperyConvenienceServiceActivity.class);
							break;
					}
					intent.putExtra("village_id", village_id);
					intent.putExtra("pv_id", pv_id);
					intent.putExtra("village_title", village_title);
					intent.putExtra("isManage", "0");
					startActivity(intent);
				}
			}
		});
		properyMenu.setAdapter(adapter);
		// Three equal columns: if Utils.widthApp returns 1080, each column is 360 wide.
		properyMenu.setNumColumns(3);
		int columnWidth = Utils.widthApp(context) / 3;
		properyMenu.setColumnWidth(columnWidth);
	}

	//激励基金积分统计
	private void subCount() {
		JSONObject jsonObject = JSON.parseObject(properyServiceContent);
		String[] number_from = new String[]{"text_data"};
		int[] number_to = new int[]{R.id.text_data};
		char[] numbers = jsonObject.getString("fund").toCharArray();
		List<Map<String, String>> listmuch = new ArrayList<>();
		int surplus = 7 - numbers.length;
		if (surplus > 0) {
			for (int i = 0; i < surplus; i++) {
				Map<String, String> map = new HashMap<>();
				map.put("text_data", "0");
				listmuch.add(map);
			}
		}
		for (int i = 0; i < numbers.length; i++) {
			Map<String, String> map = new HashMap<>();
			map.put("text_data", "" + numbers[i]);
			listmuch.add(map);
		}
		SimpleAdapter sim_adapter = new SimpleAdapter(context, listmuch, R.layout.label_item_gridview2_layout, number_from, number_to);
		gridviewCount01.setAdapter(sim_adapter);
		gridviewCount01.setNumColumns(7);
		// Utils.widthApp is multiplied by Utils.widthDefault before the division by seven.
		int columnWidth = Utils.widthApp(context) * Utils.widthDefault / 7;
		gridviewCount01.setColumnWidth(columnWidth);
		Utils.gridviewChange(gridviewCount01, context, 350, 1);
	}

	//缺失公设
	private void subProperyAnnouncement() {
		Log.v("properyServiceContent", "properyServiceContent===" + properyServiceContent);
		JSONObject jsonObject = JSON.parseObject(properyServiceContent);
		ProperyBusiness.context = context;
		List<Map<String, String>> list = new ArrayList<>();
		mRecyclerViewLackPublic.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
		mRecyclerViewLackPublic.setHasFixedSize(true);
		mRecyclerViewLackPublic.setNestedScrollingEnabled(false);
		LackPublicRecyclerAdapter adapter = new LackPublicRecyclerAdapter(context, new LackPublicRecyclerAdapter.onItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {

			}

			@Override
			public void onItemLongClick(View view, int position) {

			}
		}, 0);
		if (Integer.parseInt(jsonObject.getJSONObject("properyannouncement").getString("count")) > 0) {
			List<Map<String, String>> properyList = ProperyBusiness.dataLackPublic(jsonObject.getString("properyannouncement"));
			if (properyList.size() > 0) {
				adapter.setData(properyList);
				mRecyclerViewLackPublic.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}
		}
	}

	//维修添堵
	private void subReportRepair() {
		JSONObject jsonObject = JSON.parseObject(properyServiceContent);
		ProperyBusiness.context = context;
		List<Map<String, String>> list = new ArrayList<>();
		mRecyclerViewRepairAdd.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
		mRecyclerViewRepairAdd.setHasFixedSize(true);
		mRecyclerViewRepairAdd.setNestedScrollingEnabled(false);
		VillagerepairListRecyclerAdapter adapter = new VillagerepairListRecyclerAdapter(context, new ViewBtnClickInterface() {
			@Override
			public void clickResult(View view) {
				final String tag = view.getTag().toString();
				Intent intent = new Intent(context, ShowVillagerepairActivity.class);
				intent.putExtra("village_id", village_id);
				intent.putExtra("vr_id", tag);
				startActivity(intent);
			}
		}, 0);
		if (Integer.parseInt(jsonObject.getJSONObject("properyservice").getString("count")) > 0) {
			List<Map<String, String>> reportList = ProperyBusiness.dataReportRepair(jsonObject.getString("properyservice"));
			if (reportList.size() > 0) {
				adapter.setData(reportList);
				mRecyclerViewRepairAdd.setAdapter(adapter);
			}
		}
	}

	//服务添堵
	private void subValueAdd() {
		ProperyBusiness.context = context;
		List<String> othersList = new ArrayList<>();
		othersList.add("result");
		othersList.add("properyvalueadd");
		String resultStr = "";
		List<Map<String, String>> mapList = new ArrayList<>();
		resultStr = ProperyBusiness.getJsonString(context, othersList, "propery_service_home.json");
		JSONObject jsonObject = JSON.parseObject(properyServiceContent);
		List<Map<String, String>> list;
		if (Integer.parseInt(jsonObject.getJSONObject("properyvalueadd").getString("count")) == 0) {
			list = ParentBusiness.dataMakeJsonToArray(jsonObject.getString("properyvalueadd"), "list");
		} else {
			list = ProperyBusiness.dataValueAddList(jsonObject.getString("properyvalueadd"));
		}
		mRecyclerViewValueAdd.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
		mRecyclerViewValueAdd.setHasFixedSize(true);
		mRecyclerViewValueAdd.setNestedScrollingEnabled(false);
		ValueAddRecyclerAdapter adapter = new ValueAddRecyclerAdapter(context, new ValueAddRecyclerAdapter.onItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// The row tag is the pva_id for ValueAddServiceViewActivity. A null tag throws
				// here.
				final String tag = view.getTag().toString();
				Intent intent = new Intent(context, ValueAddServiceViewActivity.class);
				intent.putExtra("village_id", village_id);
				intent.putExtra("pva_id", tag);
				startActivity(intent);
			}

			@Override
			public void onItemLongClick(View view, int position) {
			}
		});
		adapter.setData(list);
		mRecyclerViewValueAdd.setAdapter(adapter);
	}

	//工作汇报
	private void subReportWork() {
		JSONObject jsonObject = JSON.parseObject(properyServiceContent);
		ProperyBusiness.context = context;
		List<Map<String, String>> list = new ArrayList<>();
		mRecyclerViewWork.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
		mRecyclerViewWork.setHasFixedSize(true);
		mRecyclerViewWork.setNestedScrollingEnabled(false);
		WorkReportRecyclerAdapter adapter = new WorkReportRecyclerAdapter(context, new WorkReportRecyclerAdapter.onItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				if (ClickCheck.isFastClick()) {
					return;
				}
				final String tag = view.getTag().toString();
				Intent intent = new Intent(context, ReportReleaseDetailActivity.class);
				intent.putExtra("village_id", village_id);
				intent.putExtra("pr_id", tag);
				startActivity(intent);
			}

			@Override
			public void onItemLongClick(View view, int position) {

			}
		});
		if (Integer.parseInt(jsonObject.getJSONObject("properyreport").getString("count")) > 0) {
			List<Map<String, String>> reportList = ProperyBusiness.dataWorkReportList(jsonObject.getString("properyreport"));
			if (reportList.size() > 0) {
				adapter.setData(reportList);
				mRecyclerViewWork.setAdapter(adapter);
			}
		}
	}

	//便民服务
	private void subConvenienceService() {
		JSONObject jsonObject = JSON.parseObject(properyServiceContent);
		ProperyBusiness.context = context;
		List<Map<String, String>> list = new ArrayList<>();
		mRecyclerViewConvenienceService.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
		mRecyclerViewConvenienceService.setHasFixedSize(true);
		mRecyclerViewConvenienceService.setNestedScrollingEnabled(false);
		ConvenienceServiceRecyclerAdapter adapter = new ConvenienceServiceRecyclerAdapter(context, new ConvenienceServiceRecyclerAdapter.onItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				if (ClickCheck.isFastClick()) {
					return;
				}
				final String tag = view.getTag().toString();
				Intent intent = new Intent(context, ConvenienceServiceDetailActivity.class);
				intent.putExtra("village_id", village_id);
				intent.putExtra("pfvs_id", tag);
				startActivity(intent);
			}

			@Override
			public void onItemLongClick(View view, int position) {

			}
		});
		if (Integer.parseInt(jsonObject.getJSONObject("properyforvillageservice").getString("count")) > 0) {
			List<Map<String, String>> reportList = ProperyBusiness.dataConvenienceServiceList(jsonObject.getString("properyforvillageservice"));
			if (reportList.size() > 0) {
				adapter.setData(reportList);
				mRecyclerViewConvenienceService.setAdapter(adapter);
			}
		}
	}

	/**
	 * Called on create and from the error button. It reads ui_token from SharedPreferences (empty
	 * string if unset), builds the Properyvillage/indexArea URL, and passes village_id and token
	 * through AppHttpOpenUrl.setHashMap. UtilTools.doThead is given mHandle, so the reply arrives
	 * in handleMessage.
	 */
	private void getThead() {
		String uiToken = SharedPreferences.getInstance().getString("ui_token", "");
		url = AppHttpOpenUrl.getUrl("Properyvillage/indexArea");
		HashMap<String, String> parameterMap = new HashMap<>();
		parameterMap.put("village_id", village_id);
		parameterMap.put("token", uiToken);
		HashMap<String, String> hash = AppHttpOpenUrl.setHashMap(parameterMap);
		UtilTools.doThead(mHandle, url, hash);
	}

	/**
	 * An empty data string returns silently. The JSON's own status must also be "0", and any other
	 * status changes nothing on screen. properyServiceContent is assigned before the inner try, so
	 * the sections still build when url_share or pv_id cannot be read.
	 */
	private void getData(String data) {
		if (TextUtils.isEmpty(data)) {
			return;
		}
		try {
			JSONObject jsonObject = JSON.parseObject(data);
			String status = jsonObject.getString("status");
			if ("0".equals(status)) {
				properyServiceContent = jsonObject.getString("result");
				JSONObject result = jsonObject.getJSONObject("result");
				try {
					url_share = result.getString("url_share");
					JSONObject properyvillage = result.getJSONObject("properyvillage");
					JSONObject vo = properyvillage.getJSONObject("vo");
					pv_id = vo.getString("pv_id");
				} catch (Exception ex) {

				}
				// manager "1" shows topAdd as "管理", opening ProperyServiceManageActivity. Any
				// other value, or none, makes it INVISIBLE, so it keeps its space in the bar. A
				// new listener is attached on every successful response.
				String manager = result.getString("manager");
				if ("1".equals(manager)) {
					topAdd.setVisibility(View.VISIBLE);
					topAdd.setText("管理");
					topAdd.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (ClickCheck.isFastClick()) {
								return;
							}
							Intent intent = new Intent(context, ProperyServiceManageActivity.class);
							intent.putExtra("village_id", village_id);
							intent.putExtra("pv_id", pv_id);
							intent.putExtra("village_title", village_title);
							startActivity(intent);
						}
					});
				} else {
					topAdd.setVisibility(View.INVISIBLE);
				}
				mainLoyout();
			}
		} catch (Exception e) {
			// Reached when data is not valid JSON, result is not an object, or reading manager
			// fails. Failures inside mainLoyout's own catches never get here.
			emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
		}
	}

	/**
	 * Builds the sections in a fixed order, each in its own try. A malformed section therefore
	 * leaves only that part of the page unfilled while the later ones still build. The
	 * announcement section's failures are swallowed without a stack trace.
	 */
	private void mainLoyout() {
		try {
			adInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			properysue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			subProperyMenu();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			subCount();
		} catch (Exception e) {
			e.printStackTrace();
		}
		/**
		 * 缺失公设
		 */
		try {
			subProperyAnnouncement();
		} catch (Exception e) {

		}
		/**
		 * 维修报堵
		 */
		try {
			subReportRepair();
		} catch (Exception e) {
			e.printStackTrace();
		}
		/**
		 * 服务报堵
		 */
		try {
			subValueAdd();
		} catch (Exception e) {
			e.printStackTrace();
		}
		/**
		 * 工作汇报
		 */
		try {
			subReportWork();
		} catch (Exception e) {
			e.printStackTrace();
		}
		/**
		 * 便民服务
		 */
		try {
			subConvenienceService();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
