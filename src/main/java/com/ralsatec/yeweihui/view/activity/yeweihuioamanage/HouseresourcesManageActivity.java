/*
 * Shows a paged, filterable list of houses for one village and opens an add/edit screen for a
 * chosen house. onCreate binds the views, reads the village id, wires the listeners, builds the
 * refresh layout and adapter, then requests page 1. getThread builds a request URL from the stored
 * token, the page number p and the trimmed filter boxes, and passes it to UtilTools.doThead
 * together with mHandle. mHandle then receives a Bundle and forwards its data to getLayoutData,
 * which parses the JSON, records pagecount and gives the list to the adapter. Search, pull-down
 * refresh and a return from the add/edit screen each clear the adapter and reset p to 1. Load-more
 * raises p up to pagecount and lowers it again if the reply fails.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihuioamange.HouseresourcesManageRecycler;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.FullyLinearLayoutManager;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.AppYeweihuiStatus;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HouseresourcesManageActivity extends BaseActivity {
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
	@BindView(R.id.houseRecycler)
	RecyclerView houseRecycler;
	@BindView(R.id.houseReftesh)
	BGARefreshLayout houseReftesh;
	@BindView(R.id.isuenumber_et)
	EditText isuenumberEt;
	@BindView(R.id.building_et)
	EditText buildingEt;
	@BindView(R.id.unit_et)
	EditText unitEt;
	@BindView(R.id.no_et)
	EditText noEt;
	@BindView(R.id.s_btn)
	Button sBtn;
	@BindView(R.id.tv_total)
	TextView tv_total;


	Context context;
	Dialog certDialog;
	String village_id = "";
	/**
	 * Current 1-based page. Load-more raises it, a failed reply during load-more lowers it, and
	 * search, refresh and a return from the add/edit screen set it back to 1.
	 */
	int p = 1;
	/**
	 * Comes from the server's pagecount. Its starting value of 1 means load-more does nothing
	 * until a reply with count > 0 arrives.
	 */
	int pagecount = 1;
	String building_string = "";
	String unit_string = "";
	String no_string = "";
	String ye = "0";
	String hse_content_string = "";
	HouseresourcesManageRecycler houseresourcesManageRecycler;
	String hs_id = "";
	String vm_id = "";
	String memberlevel = "0";
	String hs_building = "";
	String hs_unit = "";
	String hs_no = "";
	String hs_area = "";
	String hs_isuenumber = "";
	String vm_tel ="";
	EditText contentEt;
	String title="";
	DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
	String isuenumber_string = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before ButterKnife.bind, because binding looks up the views
		// in the window.
		setContentView(R.layout.activity_houseresource_manage_layout);
		ButterKnife.bind(this);
		context = this;
		Intent it = getIntent();
		// A missing extra makes village_id null. getThread treats null as empty and leaves out the
		// village segment.
		if (it != null) {
			village_id = it.getStringExtra("village_id");
			village_title = it.getStringExtra("village_title");
		}
		topAdd.setImageResource(R.mipmap.add_btn_white);
		topAdd.setVisibility(View.VISIBLE);
		eventView();
		initReFresh();
		topTitle.setText(title);
		p=1;
		// First fetch, for page 1 with whatever the filter boxes hold at start (normally empty).
		getThread();
		AppYeweihuiStatus.doCreateBoolean = false;
	}

	//添加事件
	private void eventView() {
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		topAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//弹出房屋录入Activity
				Intent it=new Intent(context,AddHourseActivity.class);
				it.putExtra("village_id",village_id);
				it.putExtra("hs_id","");
				it.putExtra("tag","add");
				startActivityForResult(it, 100);
			}
		});
	}

	/**
	 * Segments are appended in a fixed order: village, issue number, building, unit, no. For
	 * example, token abc, p=2, village 5 and building "3" with the other boxes empty give
	 * "/token/abc/p/2/village_id/5/hs_building/3". An empty box adds no segment.
	 */
	private void getThread() {
		String token = SharedPreferences.getInstance().getString("ui_token", "");
		String url;
		String parameter = "";
		if (!TextUtils.isEmpty(village_id)) {
			parameter = "/village_id/"+village_id;
		}
		// The boxes are read on every call, so a load-more page uses the boxes' current text, not
		// the text from the last search.
		building_string = buildingEt.getText().toString().trim();
		unit_string = unitEt.getText().toString().trim();
		no_string = noEt.getText().toString().trim();
		isuenumber_string = isuenumberEt.getText().toString().trim();
		try {
			if (!TextUtils.isEmpty(isuenumber_string)) {
				parameter += "/hs_isuenumber/" + isuenumber_string  ;
			}
		} catch (Exception e) {
		}
		try {
			if (!TextUtils.isEmpty(building_string)) {
				parameter += "/hs_building/" + building_string  ;
			}
		} catch (Exception e) {
		}
		try {
			if (!TextUtils.isEmpty(unit_string)) {
				parameter += "/hs_unit/" + unit_string  ;
			}
		} catch (Exception e) {
		}
		try {
			if (!TextUtils.isEmpty(no_string)) {
				parameter += "/hs_no/" + no_string  ;
			}
		} catch (Exception e) {
		}
		url = AppHttpOpenUrl.getUrl("Houseresources/index", "/token/" + token + "/p/" + p + parameter);
		// The reply comes back later through mHandle. Nothing here waits for it.
		UtilTools.doThead(mHandle, url);
	}

	/**
	 * 接收子线程加载返回的数据
	 */
	Handler mHandle = new Handler() {
		// The Bundle carries a status, a msg and a data string. Only status "0" goes on to
		// getLayoutData.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle bundleConstants = msg.getData();
			String status = bundleConstants.getString("status");
			String statusMsg = bundleConstants.getString("msg");
			if ("0".equals(status)) {
				try {
					String data = bundleConstants.getString("data");
					getLayoutData(data);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// On failure the spinners are stopped. If a load-more was in flight, p is lowered
				// so the next attempt asks for the same page again.
				houseReftesh.endRefreshing();
				if (houseReftesh.isLoadingMore()) {
					houseReftesh.endLoadingMore();
					p--;
				}
				Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * bga刷新控件设置
	 */
	private void initReFresh() {
		mDefineBAGRefreshWithLoadView=new DefineBAGRefreshWithLoadView(context,true,true);
		mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
		// Lets the refresh layout notice scrolling to the end of houseRecycler and fire load-more.
		houseReftesh.shouldHandleRecyclerViewLoadingMore(houseRecycler);
		houseReftesh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
		houseRecycler.setLayoutManager(new FullyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		houseresourcesManageRecycler=new HouseresourcesManageRecycler(context);
		houseRecycler.setAdapter(houseresourcesManageRecycler);
		sBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// These untrimmed values are overwritten at once, because getThread reads the
				// boxes again and trims them.
				building_string = buildingEt.getText().toString();
				unit_string = unitEt.getText().toString();
				no_string = noEt.getText().toString();
				isuenumber_string = isuenumberEt.getText().toString();
				houseresourcesManageRecycler.clear();
				p = 1;
				getThread();
			}
		});

		houseReftesh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
			@Override
			public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {//下拉刷新
				// Both branches clear the list and fetch page 1. The else branch also sets the
				// pull-down text.
				if (p > 1) {
					p = 1;
					houseresourcesManageRecycler.clear();
					getThread();
				} else {
					p = 1;
					houseresourcesManageRecycler.clear();
					getThread();
					mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
				}
			}

			@Override
			public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {//加载更多
				// With pagecount 3: if p is 2, it becomes 3 and is fetched; if p is 3, loading
				// ends and false is returned.
				if (p < pagecount) {
					p++;
					getThread();
					// Returning true keeps the load-more indicator up until the reply ends it.
					return true;
				}else {
					houseReftesh.endLoadingMore();
				}
				return false;
			}
		});
		houseresourcesManageRecycler.setOnItemClickLitsener(new ViewBtnClickInterface() {
			@Override
			public void clickResult(View view) {
				// The tag is pipe-separated and needs at least six parts, because indexes 0 to 5
				// are read outside the try. String.split drops trailing empty parts, so
				// "12|3|1|502|89.5|A1||" gives only six parts.
				String s = view.getTag().toString();
				String [] tags = s.split("\\|");
				hs_id = tags[0];
				hs_building = tags[1];
				hs_unit = tags[2].trim();
				hs_no = tags[3];
				hs_area = tags[4];
				hs_isuenumber = tags[5].trim();
				// Parts 6 to 8 are optional. A non-numeric part 7 throws inside the try, which
				// skips setting vm_id.
				try {
					if (tags.length > 6) {
						if (tags[6]!="") {	vm_tel = tags[6].trim();}
					}
					if (tags.length > 7) {
						if (tags[7]!="") {
							hs_tonum = Integer.parseInt(tags[7].trim());
						}
					}
					if (tags.length > 8) {
						if (tags[8]!="") {	vm_id = tags[8].trim();}
					}
				} catch (Exception e) {
				}
				// Only the hs_errors_btn view opens the edit screen. Any other tagged view just
				// updates the fields above.
				if (view.getId() == R.id.hs_errors_btn) {//编辑房屋
					Intent it=new Intent(context,AddHourseActivity.class);
					it.putExtra("village_id",village_id);
					it.putExtra("hs_id",hs_id);
					it.putExtra("hs_isuenumber",hs_isuenumber);
					it.putExtra("hs_building",hs_building);
					it.putExtra("hs_unit",hs_unit);
					it.putExtra("hs_no",hs_no);
					it.putExtra("hs_area",hs_area);
					it.putExtra("tag","edit");
					startActivityForResult(it, 100);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return from the add or edit screen reloads, whatever the resultCode. p is reset, so
		// page 1 is fetched into the emptied list.
		if (requestCode == 100) {
			houseresourcesManageRecycler.clear();
			p = 1;
			getThread();
		}
	}
	String village_title = "";
	/**
	 * 获取数据
	 * @param data
	 */
	private void getLayoutData(String data) {
		// Ending the refresh first stops the pull-down spinner on every path below, the early
		// returns included.
		houseReftesh.endRefreshing();
		if (TextUtils.isEmpty(data)) {
			Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
			return;
		}
		JSONObject jsonObjectStatusObject = JSON.parseObject(data);
		// A body status of "-1" shows a login dialog and closes the screen when it is confirmed.
		// The list is left unchanged.
		if ("-1".equals(jsonObjectStatusObject.getString("status"))) {
			DialogUtils.showMyDialog(context, "提示", "登录失败请重新登录!", "确定", "", new DialogUtils.DialogMessageClick2() {
				@Override
				public void onSureClick() {
					finish();
				}

				@Override
				public void onCancleClick() {
				}
			});
			return;
		}
		JSONObject jsonresult = jsonObjectStatusObject.getJSONObject("result");
		// When count is 0, the adapter, pagecount and load-more state are left as they were.
		if (Integer.parseInt(jsonresult.getString("count")) > 0) {
			pagecount = Integer.parseInt(jsonresult.getString("pagecount"));
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			// The list is rebuilt from the "list" array inside the result string, replacing the
			// empty ArrayList created above.
			list = ParentBusiness.dataMakeJsonToArray(jsonObjectStatusObject.getString("result"), "list");
			houseresourcesManageRecycler.setData(list);
			if (houseReftesh.isLoadingMore()) {
				houseReftesh.endLoadingMore();
			}
		}
	}
	/**
	 * Set from tag part 7 when it parses as an integer.
	 */
	private int hs_tonum  = 0;
}
