/*
 * Shows the user's shipping addresses as a paged list that grows with pull-up loading, resets with
 * pull-down refresh, and lets each row be edited or deleted. getThead sends page p with the stored
 * token, and mHandle checks both the transport status and the status inside the data JSON. getData
 * then appends the parsed rows to dataList and hands the whole list to the adapter. The paging
 * state p and pCount, dataList and the sa_* fields of the last clicked row are shared by the
 * request, refresh, result and click paths. initRefresh must run before any reply arrives, because
 * the reply path uses the adapter it creates.
 */
package com.ralsatec.yeweihui.view.activity.my;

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

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.my.MyAddressRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAddressActivity extends BaseActivity {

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
	@BindView(R.id.mRecyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.bga_refresh)
	BGARefreshLayout bgaRefresh;
	@BindView(R.id.emptyLayout)
	EmptyLayout emptyLayout;
	@BindView(R.id.add_address_btn)
	Button addAddressBtn;

	DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
	Context context;

	String token;
	/**
	 * Page count from the last reply; load-more stops once p reaches it. It starts at 1, so no
	 * second page can be requested before the first reply sets it.
	 */
	int pCount = 1;
	/**
	 * One-based number of the page requested next; reset to 1 whenever the list is rebuilt from
	 * scratch.
	 */
	int p = 1;
	String id = "0";
	String url = "";
	String content = "";
	String po_status = "";

	/**
	 * Copied from the row whose edit or delete button was last pressed. sa_id is also the key
	 * financailDelete matches when it drops the row after the server confirms.
	 */
	private String sa_id;
	private String sa_address;
	private String sa_tel;
	private String sa_name;
	private MyAddressRecyclerAdapter myAddressRecyclerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appmy_my_address_layout);
		// Binding must follow setContentView so the annotated views are found in this layout;
		// every listener set below uses them.
		ButterKnife.bind(this);
		context = this;
		token = SharedPreferences.getInstance().getString("ui_token", "");
		eventView();
		// initRefresh creates myAddressRecyclerAdapter, so it runs before the first getThead,
		// whose reply path calls that adapter.
		initRefresh();
		// The retry button requests the current page p again.
		emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getThead();
			}
		});
		emptyLayout.showLoading();
		p = 1;
		getThead();
		topTitle.setText("地址管理");
	}

	/**
	 * 控件的各项操作
	 */
	private void eventView() {
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MainActivity.MAIN_INDEX = 4;//返回至我的模块
				MainActivity.MAIN_STATUS = 1;
				finish();
			}
		});

		addAddressBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,MyAddressEditActivity.class);
				// The add flow passes type "0" and sa_id "0". The edit screen skips loading only
				// on an empty id, so it still sends a view request with "0".
				intent.putExtra("type","0");
				intent.putExtra("sa_id","0");
				intent.putExtra("title","添加地址");
				// Request code 100 is what onActivityResult checks before reloading. The add and
				// edit flows are both started for a result.
				startActivityForResult(intent,100);
			}
		});
	}

	/**
	 * 从添加地址页返回后重新加载列表
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return for request code 100 reloads from page 1, whatever the result code, so
		// backing out of add or edit also refetches.
		if (requestCode == 100) {
			// dataList is emptied first because getData appends to it rather than replacing it.
			dataList.clear();
			myAddressRecyclerAdapter.clear();
			p = 1;
			getThead();
		}
	}

	/**
	 * 用于请求接口获取列表数据
	 */
	private void getThead() {
		// Requests page p of the address index; the reply is delivered to mHandle.
		url = AppHttpOpenUrl.getUrl("Shopingaddress/index");
		HashMap<String,String> param = new HashMap<>();
		param.put("p",""+p);
		param.put("token",token);
		HashMap<String,String> tempParam = AppHttpOpenUrl.setHashMap(param);
		UtilTools.setDoLoop(true);
		UtilTools.doThead(mHandle,url,tempParam);
	}

	/**
	 * The Handler is built on the main thread with no Looper argument, so handleMessage runs
	 * there. It hides the loading view first. A failed transport status toasts the server message,
	 * and a nonzero status inside the data JSON shows the empty view.
	 */
	Handler mHandle = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			Bundle bundle = msg.getData();
			String status = bundle.getString("status");
			String strMsg = bundle.getString("msg");

			emptyLayout.hide();
			if ("0".equals(status)) {
				String strData = bundle.getString("data");
				JSONObject jsonObject = JSONObject.parseObject(strData);
				String strDateStatus = jsonObject.getString("status");

				if ("0".equals(strDateStatus)) {
					content = strData;
					getData();
				}else{
					emptyLayout.showEmpty();
				}
			}else{
				Toast.makeText(context,strMsg, Toast.LENGTH_LONG).show();
				emptyLayout.showEmpty();
			}
		};
	};

	/**
	 * All rows loaded so far across pages, in display order. The click handler reads a view's tag
	 * as an index into this list.
	 */
	private List<Map<String,String>> dataList = new ArrayList<Map<String,String>>();

	/**
	 * Reads result.pagecount from content and shows the empty view when it is below 1. Otherwise
	 * it appends the rows of result and rebinds the adapter.
	 */
	private void getData(){
		ParentBusiness.context = context;

		String resultStr = ParentBusiness.getJsonKeyString(context,content,"result");
		String pageCountStr = ParentBusiness.getJsonKeyString(context,resultStr,"pagecount");

		// pagecount must be an integer string, because Integer.parseInt throws otherwise. For
		// example, "3" gives pCount 3, so load-more may fetch pages 2 and 3.
		pCount = Integer.parseInt(pageCountStr);

		if(pCount<1){
			emptyLayout.showEmpty();
			return;
		}
		// The rows parsed from this response are appended to those already loaded. The click
		// handler indexes into this same list, so view tags must match positions in it.
		List<Map<String,String>> merged = new ArrayList<Map<String,String>>(dataList);
		merged.addAll(ParentBusiness.dataMakeJsonToList(resultStr));
		dataList = merged;
		// getData is reached from mHandle on the main thread, so this Runnable runs at once. The
		// adapter is emptied, given the whole merged list, and set again on the RecyclerView.
		runOnUiThread(new Runnable() {
			public void run() {
				myAddressRecyclerAdapter.clear();
				myAddressRecyclerAdapter.setData(dataList);
				mRecyclerView.setAdapter(myAddressRecyclerAdapter);
				emptyLayout.hide();
				// Ends the footer only while a load-more is in progress, so a first load or a
				// refresh leaves it alone.
				if(bgaRefresh.isLoadingMore()) {
					bgaRefresh.endLoadingMore();
				}
			}
		});
	}

	/**
	 * Sends the delete for id with the token; handleDelete receives the reply.
	 */
	public void deleteThread(String id){
		String url = AppHttpOpenUrl.getUrl("shopingAddress/delete");
		HashMap<String,String> params = new HashMap<>();
		params.put("sa_id",id);
		params.put("token",token);
		HashMap<String,String> tempParam = AppHttpOpenUrl.setHashMap(params);
		UtilTools.doThead(handleDelete,url,tempParam);
	}

	/**
	 * A transport failure shows a fixed error toast and leaves dataList and the adapter unchanged.
	 */
	private Handler handleDelete = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			Bundle bundle = msg.getData();
			String status = bundle.getString("status");
			String strMsg = bundle.getString("msg");
			if ("0".equals(status)) {
				String strData = bundle.getString("data");
				financailDelete(strData);
			}else{
				Toast.makeText(context,"数据返回异常", Toast.LENGTH_SHORT).show();
			}
		};
	};

	/**
	 * Only when the data JSON status is "0" are the rows whose sa_id equals the field from the
	 * last click removed. That is the same value the click path passed to deleteThread.
	 */
	private void financailDelete(String strData){
		JSONObject jsonObject = JSON.parseObject(strData);
		String strDateStatus = jsonObject.getString("status");

		if ("0".equals(strDateStatus)) {
			for (int i=0;i<dataList.size();i++){
				if (sa_id.equals(dataList.get(i).get("sa_id"))){
					dataList.remove(dataList.get(i));
				}
			}
			// The adapter is refilled from the whole list and redrawn, with no new request.
			myAddressRecyclerAdapter.clear();
			myAddressRecyclerAdapter.setData(dataList);
			myAddressRecyclerAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 下拉刷新相关设置
	 */
	private void initRefresh() {
		// This holder draws the refresh and load-more views; its text is changed again when the
		// last page is reached.
		mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
		mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
		bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

		// Vertical list, not reversed.
		mRecyclerView.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));

		bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
			@Override
			public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
				// Refresh restarts at page 1 and empties both the list and the adapter before
				// requesting. endRefreshing is called as soon as the request is started, not when
				// the reply arrives.
				p = 1;
				dataList.clear();
				myAddressRecyclerAdapter.clear();
				getThead();
				bgaRefresh.endRefreshing();
			}

			@Override
			public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

				// Returning true keeps the footer showing until getData ends it, and false ends it
				// here. With pCount 3, p goes from 1 to 2 to 3, and the next pull finds p equal to
				// pCount and stops.
				if(p < pCount){
					p++;
					getThead();
					return true;
				}else {
					bgaRefresh.endLoadingMore();
					mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
				}
				return false;
			}
		});

		// The adapter reports edit and delete clicks through this callback. Each click copies the
		// row's fields into the sa_* members before either action runs.
		myAddressRecyclerAdapter = new MyAddressRecyclerAdapter(new ViewBtnClickInterface() {
			@Override
			public void clickResult(View v) {
				// The tag has to be an Integer row index set by the adapter, or this unboxing cast
				// fails.
				int index = (int)v.getTag();
				sa_id = dataList.get(index).get("sa_id");
				sa_name = dataList.get(index).get("sa_name");
				sa_tel = dataList.get(index).get("sa_tel");
				sa_address = dataList.get(index).get("sa_address");
				switch (v.getId()){
					case R.id.edit_btn:
						Intent intent = new Intent(context, MyAddressEditActivity.class);
						intent.putExtra("sa_id",sa_id);
						intent.putExtra("type","1");
						intent.putExtra("title","修改地址");
						// Edit is started for a result, so the list is reloaded on return from
						// editing.
						startActivityForResult(intent,100);
						break;
					case R.id.delete_btn:
						// Deletion is sent only after the user confirms; cancel does nothing.
						DialogUtils.showMyDialog(context, "提示", "确定删除此地址？", "确定", "取消", new DialogUtils.DialogMessageClick2() {
							@Override
							public void onSureClick() {
								deleteThread(sa_id);
							}

							@Override
							public void onCancleClick() {

							}
						});
						break;
					default:
						break;
				}
			}
		},context);
	}
}
