/*
 * Shows a village's paged list of records from the Properystimulate/index endpoint, with a header
 * grid that spells out a total amount digit by digit, and lets a tapped row be confirmed through
 * Properystimulate/doVoteNum. onActivityCreated reads the token and village arguments, sets up
 * paging and fires getThead. The mHandle reply goes to getData, which stores the result JSON in
 * content and then calls getStimulateView and getStimulate in that order. The page counter p and
 * pagecount drive load-more, allDataList gathers rows across pages, and ps_id carries the tapped
 * row from the click listener to the confirm request and its handler.
 */
package com.ralsatec.yeweihui.view.fragment.propery;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.propery.ProperyStimulateRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProperyStimulateFragment extends BaseFragment {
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
	@BindView(R.id.right_bar)
	LinearLayout rightBar;
	@BindView(R.id.top_bar)
	LinearLayout topBar;
	@BindView(R.id.mRecyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.bga_refresh)
	BGARefreshLayout bgaRefresh;
	@BindView(R.id.emptyLayout)
	EmptyLayout emptyLayout;
	View view;
	Unbinder unbinder;
	/**
	 * Filled from the "village_id" argument and sent with both requests; it stays empty when the
	 * fragment has no arguments.
	 */
	String village_id = "";
	String url = "",village_title="";
	/**
	 * Id of the last tapped row, taken from the row view's tag; doVoteNum sends it, and a
	 * successful reply marks that row with "1" in the adapter.
	 */
	String ps_id = "";
	String pm_id = "";
	DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
	/**
	 * p is the 1-based page sent to the server and raised by load-more; pagecount comes from the
	 * last response whose count was at least 1.
	 */
	int p = 1, pagecount;
	/**
	 * content holds the "result" JSON of the latest list response, and both getStimulateView and
	 * getStimulate read it.
	 */
	String token,content;
	ZLoadingDialog loaddialog;
	ProperyStimulateRecyclerAdapter properyStimulateRecyclerAdapter;
	GridView gridView;
	/**
	 * Rows from page 1 up to the current page p; it is reset whenever page 1 is loaded.
	 */
	List allDataList = new ArrayList();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_propery_stimulate_layout, container, false);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		context = getActivity();
		eventView();
		// Read before the first getThead call below, because that request sends the token.
		token = SharedPreferences.getInstance().getString("ui_token", "");
		Bundle arguments = getArguments();
		if (arguments != null) {
			village_id = arguments.getString("village_id");
			village_title = arguments.getString("village_title");
		}

		initRefresh();

		emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getThead();
			}
		});
		emptyLayout.showLoading();

		// The request starts before loaddialog is built; the dialog is shown only from the item
		// click listener, which is set only after a reply has been handled.
		getThead();
		loaddialog =new ZLoadingDialog(context);
		loaddialog
				.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
				.setLoadingColor(Color.WHITE)//颜色
				.setHintText("Loading...")
				.setHintTextSize(16)//设置字体大小 dp
				.setHintTextColor(Color.GRAY)// 设置字体颜色
				.setDurationTime(0.5)//设置动画时间百分比 - 0.5倍
				.setDialogBackgroundColor(Color.parseColor("#CC111111"));//设置背景色

	}

	private void eventView() {
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The lookup uses the tag "ProperyStimulateFragment", so this works only if the
				// fragment was added under that tag.
				FragmentManager fm = getActivity().getSupportFragmentManager();
				Fragment f = fm.findFragmentByTag("ProperyStimulateFragment");

				FragmentTransaction ft = fm.beginTransaction();
				ft.remove(f);
				ft.commit();
			}
		});
	}



	/**
	 * Each call builds a new adapter and header; the first page starts the list afresh and later
	 * pages are appended to it. gridView is repointed at the new header, so getStimulate
	 * must run after this method.
	 */
	private void getStimulateView(){
		ParentBusiness.context =context;
		// Rows of the current page, taken from the "list" key of content.
		List pageList = ParentBusiness.dataMakeJsonToArray(content,"list");
		if (p == 1) {
			allDataList = new ArrayList();
		}
		allDataList.addAll(pageList);
		// The adapter gets a copy, so later appends to allDataList don't change the list it
		// already shows.
		final List finalDataList = new ArrayList(allDataList);
		properyStimulateRecyclerAdapter = new ProperyStimulateRecyclerAdapter(context);

		View view = LayoutInflater.from(context).inflate(R.layout.fragment_propery_stimulate_header_layout, null);
		properyStimulateRecyclerAdapter.setHeaderView(view);
		gridView = view.findViewById(R.id.gridview_count_01);
		// Adapter and refresh-layout calls touch views, so they are posted to the UI thread.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {

				properyStimulateRecyclerAdapter.setData(finalDataList);
				mRecyclerView.setAdapter(properyStimulateRecyclerAdapter);
				// Closes the load-more spinner that the delegate started, once the new page is
				// shown.
				if (bgaRefresh.isLoadingMore()) {
					bgaRefresh.endLoadingMore();
				}

			}
		});

		properyStimulateRecyclerAdapter.setOnItemClickLitsener(new ProperyStimulateRecyclerAdapter.onItemClickListener() {
			@Override
			public void onItemClick(View v, int position) {
				// The tag holds the row's id; the loading dialog stays up until mHandleVoteNum
				// dismisses it.
				ps_id = v.getTag().toString();
				loaddialog.show();
				doStimulateThread();
			}
			@Override
			public void onItemLongClick(View v, int position) {

			}
		});
	}

	private void getStimulate(){
		String amount = ParentBusiness.getJsonKeyString(context,content,"amount");
		String[] from={"text_data"};
		int[] to={R.id.text_data};
		char[] ch=amount.toCharArray();
		List<Map<String, String>> data_list=new ArrayList<Map<String, String>>();
		// pad with leading zeros to at least six digits
		if(amount.length()<6) {
			// For amount "123", big_chn is 3, giving cells 0,0,0,1,2,3; an amount of six or more
			// characters gets no padding and one cell per character.
			int big_chn=6-ch.length;
			for (int i = 0; i < big_chn; i++) {
				Map<String, String> map=new HashMap<String, String>();
				map.put("text_data", "0");
				data_list.add(map);
			}
		}

		for(int i=0;i<ch.length;i++){
			Map<String, String> map=new HashMap<String, String>();
			map.put("text_data",ch[i]+"");
			data_list.add(map);
		}
		SimpleAdapter simpleAdapter =new SimpleAdapter(context,data_list, R.layout.gridview_big_count2_layout,from,to);
		gridView.setAdapter(simpleAdapter);
		// One column per cell keeps the grid to a single row: six columns for "123", seven for
		// "1234567".
		gridView.setNumColumns(data_list.size());
		// Column width is 35 units scaled by the app width against Utils.widthDefault.
		gridView.setColumnWidth(Utils.widthApp(context)*35 / Utils.widthDefault);
	}
	private void initRefresh() {
		mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
		bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setNestedScrollingEnabled(false);
		bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
			@Override
			public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
				// Pull-down refresh is ended at once without reloading; only load-more fetches
				// data.
				bgaRefresh.endRefreshing();
			}

			@Override
			public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
				// p starts at 1 and pagecount stays 0 until a response has count >= 1, so
				// load-more is refused until then.
				if (p < pagecount) {
					// Example: with pagecount 3, two load-more gestures fetch pages 2 and 3, and
					// the third is refused.
					p++;
					getThead();
					return true;
				} else {
					mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
					return false;
				}
			}
		});
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound views; mHandle checks emptyLayout, so a reply that arrives after this
		// does nothing.
		unbinder.unbind();
	}
	/**
	 * 加载数据
	 */
	private void getThead() {
		// Each call requests page p with ps_status fixed at "1"; the reply arrives on mHandle.
		url = AppHttpOpenUrl.getUrl("Properystimulate/index");
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("village_id", village_id);
		hashMap.put("ps_status", "1");
		hashMap.put("p", p + "");
		hashMap.put("token", token);
		HashMap<String, String> params =  AppHttpOpenUrl.setHashMap(hashMap);
		UtilTools.setDoLoop(true);

		UtilTools.doThead(mHandle, url, params);
	}
	/**
	 * Built with the no-argument constructor, so it runs on the looper of the thread that creates
	 * the fragment; a status other than "0", or any exception while passing the data on, shows the
	 * error view.
	 */
	Handler mHandle = new Handler() {
		@Override
		public void handleMessage(Message msg1) {
			super.handleMessage(msg1);
			if (emptyLayout == null) {
				return;
			}
			Bundle data = msg1.getData();
			String status = data.getString("status");
			data.getString("msg");
			if (!"0".equals(status)) {
				emptyLayout.showError(R.drawable.ic_error, "数据返回异常");
			} else {
				try {
					String callbackData = data.getString("data");
					getData(callbackData);
				} catch (Exception e) {
					emptyLayout.showError(R.drawable.ic_error, "数据返回异常");
				}
			}
		}
	};
	private void getData(String str) {
		if (TextUtils.isEmpty(str))
			return;
		try {
			JSONObject json = JSON.parseObject(str);
			// Taken before the status check, so content is replaced even when the reply reports
			// failure.
			content = json.getString("result");
			if ("0".equals(json.getString("status"))) {
				int count = Integer.parseInt(json.getString("count"));
				// With no rows, pagecount keeps its last value, which is 0 on the first load, so
				// load-more stays refused.
				if (count < 1) {
					emptyLayout.showEmpty();
				}else {
					pagecount=Integer.parseInt(json.getString("pagecount"));
				}

			} else {
				emptyLayout.showError(R.drawable.ic_error, json.getString("msg"));
			}
			// Runs after both branches, so the list and the amount grid are rebuilt even when
			// showEmpty or showError was called; an exception from either lands in the catch
			// below.
			getStimulateView();
			getStimulate();
		}catch (Exception E){
			emptyLayout.showError(R.drawable.ic_error, "数据返回异常");

		}

	}
	private void doStimulateThread() {

		// Sends the tapped row's ps_id; the reply goes to mHandleVoteNum.
		url = AppHttpOpenUrl.getUrl("Properystimulate/doVoteNum");
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("village_id", village_id);
		hashMap.put("ps_id", ps_id);
		hashMap.put("token", token);
		HashMap<String, String> params =  AppHttpOpenUrl.setHashMap(hashMap);
		UtilTools.setDoLoop(true);

		UtilTools.doThead(mHandleVoteNum, url, params);
	}
	Handler mHandleVoteNum = new Handler() {
		@Override
		public void handleMessage(Message msg1) {
			super.handleMessage(msg1);
			// Dismissed first, so the dialog closes whatever the outcome.
			loaddialog.dismiss();
			Bundle data = msg1.getData();
			String status = data.getString("status");
			data.getString("msg");
			if (!"0".equals(status)) {
				Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();

			} else {
				try {
					String callbackData = data.getString("data");
					getDatamHandleVoteNum(callbackData);
				} catch (Exception e) {
					Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();

				}
			}
		}
	};
	private void getDatamHandleVoteNum(String str) {
		if (TextUtils.isEmpty(str))
			return;
		try {
			JSONObject json = JSON.parseObject(str);
			if ("0".equals(json.getString("status"))) {
				// Marks the confirmed row with "1" in the adapter without reloading the list.
				properyStimulateRecyclerAdapter.refreshData(ps_id,"1");
				Toast.makeText(context,"确认成功",Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();
			}

		}catch (Exception E){

		}

	}
}
