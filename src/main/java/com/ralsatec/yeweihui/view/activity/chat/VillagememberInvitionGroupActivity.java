/*
 * Shows a paged list of village member invitations for the stored default village, and opens a
 * detail screen when a row is tapped. onCreate reads the village id and token from
 * SharedPreferences, sets up the recycler view and refresh layout, and calls getThead. getThead
 * posts the request for the current page, and the reply lands in mHandleViewIndex. That handler
 * stores the reply's "result" JSON in content and calls getGropInvitionData, which fills the
 * adapter and updates pagecount. The shared page and pagecount fields drive load-more: the
 * delegate raises page and requests again only while page is below pagecount.
 */
package com.ralsatec.yeweihui.view.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.chat.GropinvitionRecyclerAdaper;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VillagememberInvitionGroupActivity extends BaseActivity {
	Context context;
	private String token;
	DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
	BGAMoocStyleRefreshViewHolder refreshViewHolder;
	@BindView(R.id.bga_refresh)
	BGARefreshLayout bgaRefresh;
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
	/**
	 * page starts at 1 and is sent as "p". pagecount stays 0 until a reply with a positive count
	 * arrives, so any load-more before that is refused.
	 */
	int page = 1, pagecount;
	String village_id = "";
	@BindView(R.id.mRecyclerView)
	RecyclerView mRecyclerView;

	@BindView(R.id.emptyLayout)
	EmptyLayout emptyLayout;
	GropinvitionRecyclerAdaper gropinvitionRecyclerAdaper;
	/**
	 * Holds the "result" JSON of the latest successful reply; getGropInvitionData reads count,
	 * list and pagecount from it.
	 */
	String content = "";
	String village_title = "";
	String ivm_id = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.village_member_invition_group_layout);
		ButterKnife.bind(this);
		context = this;
		// Both values are read once per screen. A missing key yields an empty string, which is
		// then sent unchanged with every request.
		village_id = SharedPreferences.getInstance().getString("default_village_id", "");
		token = SharedPreferences.getInstance().getString("ui_token", "");
		// These calls use views bound just above, so they must follow ButterKnife.bind.
		// initRefresh's load-more callback uses the holder that initData creates.
		eventView();
		initData();
		initRefresh();
		emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getThead();
			}
		});
		getThead();// 取数据
		topTitle.setText("系统消息");
	}

	private void eventView() {
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	private void initData() {
		// The holder is kept in a field because the load-more callback later changes its pull-down
		// text when the last page is reached.
		mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
		mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
		bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setNestedScrollingEnabled(false);
	}

	/************************************************************
	 * 初始化加载控件
	 ************************************************************/
	private void initRefresh() {
		bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
			/*********************************************************************
			 * 第一次加载和下拉刷新时的回调
			 *********************************************************************/
			@Override
			public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
				// Pull-down only stops the indicator: page is not reset and nothing is requested.
				// New data therefore comes only through load-more or the error button.
				bgaRefresh.endRefreshing();
			}

			/*********************************************************************
			 * 上拉加载更多时的回调
			 *********************************************************************/
			@Override
			public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
				// With pagecount 3, pulling up on pages 1 and 2 raises page to 2 and 3 and
				// requests each one. On page 3 the check fails, the text changes, and false tells
				// the layout that no loading started.
				if (page < pagecount) {
					page++;
					getThead();
					return true;
				} else {
					mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
					return false;
				}
			}
		});
	}

	/***********************************************************************
	 * 格式化数据to列表
	 ***********************************************************************/
	public void getGropInvitionData() {
		List gropInvitionModelList = new ArrayList<>();
		// The adapter is built on the first reply only, so each later page is appended to the
		// rows already shown.
		if (gropinvitionRecyclerAdaper == null) {
			gropinvitionRecyclerAdaper = new GropinvitionRecyclerAdaper(context);
			gropinvitionRecyclerAdaper.setOnItemClickLitsener(new GropinvitionRecyclerAdaper.onItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					// The clicked view's tag is read as the invitation id and passed, with the
					// village id, to the detail screen.
					ivm_id = view.getTag().toString();
					Intent intent = new Intent(context, VillagememeberInvitionGroupDetailActivity.class);
					intent.putExtra("ivm_id", ivm_id);
					intent.putExtra("village_id", village_id);
					startActivity(intent);
				}

				@Override
				public void onItemLongClick(View view, int position) {

				}
			});
		}

		// 数据处理
		int count = Integer.parseInt(ParentBusiness.getJsonKeyString(context, content, "count"));
		// When count is 0, neither the adapter nor pagecount changes, and this method does not end
		// the load-more indicator.
		if (count > 0) {
			final List finalDataList = ParentBusiness.dataMakeJsonToArray(content, "list");
			pagecount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, content, "pagecount"));
			runOnUiThread(new Runnable() {
				public void run() {
					// An empty list leaves the adapter untouched. Otherwise the rows are handed to
					// the adapter and the same adapter instance is set on the view again.
					if (finalDataList.size() > 0) {
						gropinvitionRecyclerAdaper.setData(finalDataList);
						mRecyclerView.setAdapter(gropinvitionRecyclerAdaper);
					}
				}
			});

			// Ends the footer spinner started by the load-more callback. A first-page load is not
			// in the loading-more state, so the check skips it.
			if (bgaRefresh.isLoadingMore()) {
				bgaRefresh.endLoadingMore();
			}
		}
	}

	/**
	 * 获取
	 */
	public void getThead() {
		// The request sends the village id, page and token, and the reply arrives in
		// mHandleViewIndex.
		String url = AppHttpOpenUrl.getUrl("Invitingvillagemember/index");
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("village_id", village_id);
		map.put("p", "" + page);
		map.put("token", token);
		HashMap<String, String> doMap = AppHttpOpenUrl.setHashMap(map);
		UtilTools.doThead(mHandleViewIndex, url, doMap);
	}

	/**
	 * Built while the activity is constructed on the main thread, so replies are handled on that
	 * thread and may touch views directly.
	 */
	Handler mHandleViewIndex = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The empty layout is hidden on every reply, before the status is checked.
			emptyLayout.hide();
			Bundle data = msg.getData();
			String status = data.getString("status");
			String msg2 = data.getString("msg");
			// Only status "0" counts as success. Any other status, or a parse failure, shows a
			// toast and ends load-more so the footer does not keep spinning.
			if ("0".equals(status)) {
				String jsonString = data.getString("data");
				try {
					JSONObject jsonObject1 = JSON.parseObject(jsonString);
					content = jsonObject1.getString("result");
					getGropInvitionData();

				} catch (Exception ex) {
					Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
					if (bgaRefresh.isLoadingMore()) {
						bgaRefresh.endLoadingMore();
					}
				}
			} else {
				Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
				if (bgaRefresh.isLoadingMore()) {
					bgaRefresh.endLoadingMore();
				}
			}
		};
	};
}
