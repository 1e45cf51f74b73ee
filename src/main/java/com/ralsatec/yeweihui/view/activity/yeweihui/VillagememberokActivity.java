/*
 * Shows the owners waiting to join one village, identified by the village_id extra, and lets the
 * user approve or delete each entry. getThead builds a list request and sends it through UtilTools
 * with mHandle as the callback. The reply goes to getData(String), which reads count and
 * pagecount, then rebuilds the adapter in getData(). Row buttons record the clicked row's vm_id
 * and, after a confirm dialog, send an audit or delete request whose reply comes back on its own
 * Handler. The page number p, the phone filter keyTel and vm_id are shared fields that each
 * request reads when it is built.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.ralsatec.yeweihui.adapter.yeweihui.MemberRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.presenter.YeweihuimemberBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VillagememberokActivity extends Activity {
	@BindView(R.id.backBtn)
	ImageButton backBtn;
	@BindView(R.id.textEdit)
	EditText textEdit;
	@BindView(R.id.search_btn)
	Button searchBtn;
	Context context;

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

	@BindView(R.id.emptyLayout)
	EmptyLayout emptyLayout;
	@BindView(R.id.mRecyclerView)
	RecyclerView mRecyclerView;

	@BindView(R.id.bga_refresh)
	BGARefreshLayout bgaRefresh;
	/**
	 * Current page, starting at 1; it grows up to pagecount from the last list reply and goes back
	 * to 1 on a new search.
	 */
	int p;

	DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

	/**
	 * Total pages from the last list reply; load-more stops once p reaches it. It stays 0 until a
	 * reply with a count of at least 1 arrives.
	 */
	int pagecount;
	String token;
	MemberRecyclerAdapter memberRecyclerAdapter;
	/**
	 * Replaced by the intent extra, which may be null; in that case getThead shows the empty view
	 * instead of sending a request.
	 */
	String village_id="0";
	ZLoadingDialog loadDialog;
	/**
	 * Raw data string of the last successful list reply, kept so getData() can parse it into
	 * dataList.
	 */
	String member="";

	/**
	 * Set from the tag of the row button last clicked. The audit and delete requests and their
	 * reply handlers all read this field, so a second click before a reply arrives changes which
	 * row the reply acts on.
	 */
	String vm_id="0";//业主id

	/**
	 * Rows of the current page; replaced, not appended to, each time a page is parsed.
	 */
	List<Map<String, String>> dataList=new ArrayList<>();

	String village_title="";
	/**
	 * Phone filter from the search box. It is set only when the search button is pressed, and left
	 * out of the request URL when empty.
	 */
	String keyTel="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.village_member_ok_layout);
		context = this;
		ButterKnife.bind(this);
		eventView();

		Intent i = getIntent();
		if (i!=null){
			village_id=i.getStringExtra("village_id");
			village_title=i.getStringExtra("village_title");

			token= SharedPreferences.getInstance().getString("ui_token", "");

			Utils.emptyLayoutChange(emptyLayout,context,768,1100);

			eventView();
			// Only installs the delegate; its callbacks use mDefineBAGRefreshWithLoadView, which
			// is first assigned in getData() after a list reply.
			initRefresh();

			p=1;
			// The error view's retry button repeats the list request for the current p and keyTel.
			emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getThead();
				}
			});

			getThead();
			topTitle.setText("业主加入列表");


			loadDialog=new ZLoadingDialog(context);
			loadDialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
					.setLoadingColor(Color.WHITE)//颜色
					.setHintText("Loading...")
					.setHintTextSize(16) // 设置字体大小
					.setHintTextColor(Color.GRAY)  // 设置字体颜色
					.setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
					.setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色


		}else{
			// With no intent, pressing back finishes the activity through the listener that
			// eventView set.
			backBtn.callOnClick();
		}



	}




	/**
	 * 事件
	 */
	private void eventView(){
		/**
		 * 返回
		 */
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		searchBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new search restarts at page 1 with the typed phone text.
				keyTel = textEdit.getText().toString();
				p = 1;
				loadDialog.show();
				getThead();
			}
		});

	}

	/**
	 * 主布局
	 */
	private void mainLayout(){
		getData();
	}

	/**
	 * Runs after a reply with a count of at least 1. It parses member into dataList, and a parse
	 * failure keeps the previous list. It then creates a fresh refresh view holder and adapter
	 * each time, and posts the adapter swap to the UI thread.
	 */
	private void getData(){
		ParentBusiness.context=context;
		List<String > importent = new ArrayList<String>();
		importent.add("result");

		try {
			dataList=ParentBusiness.dataMakeJsonToList(member);
		} catch (Exception e) {
		}


		mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true,true);
		bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

		mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setNestedScrollingEnabled(false);

		memberRecyclerAdapter = new MemberRecyclerAdapter(context, "1", "", new ViewBtnClickInterface() {
			@Override
			public void clickResult(View v) {
				// The row id travels in the clicked view's tag; any button other than ok_btn is
				// treated as delete.
				vm_id=v.getTag().toString();
				if(v.getId()==R.id.ok_btn) {  //审核
					DialogUtils.showMyDialog(context, "提示", "确定通过审核？", "确定", "取消", new DialogUtils.DialogMessageClick2() {
						@Override
						public void onSureClick() {
							getAuditMemberThread();
						}

						@Override
						public void onCancleClick() {

						}
					});
				}else{  //删除业主
					DialogUtils.showMyDialog(context, "提示", "确定要删除吗？", "确定", "取消", new DialogUtils.DialogMessageClick2() {
						@Override
						public void onSureClick() {
							getDeleteMemberThread();
						}

						@Override
						public void onCancleClick() {

						}
					});
				}
			}
		});

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				memberRecyclerAdapter.setData(dataList);
				mRecyclerView.setAdapter(memberRecyclerAdapter);
				emptyLayout.hide();
				bgaRefresh.endLoadingMore();
			}
		});
	}

	/**
	 * 加载刷新
	 */
	private void initRefresh() {
		// 为BGARefreshLayout设置代理
		bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
			@Override
			public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
				// Pull-down does not reload. It ends the refresh at once and, on page 1, only
				// changes the header text.
				bgaRefresh.endRefreshing();
				if(p<=1) {
					mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
				}
			}

			@Override
			public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
				mDefineBAGRefreshWithLoadView.hideLoadingMoreImg();

				bgaRefresh.endLoadingMore();
                // Example: with pagecount 3 and p 1, a load-more sets p to 2 and fetches page 2;
                // at p 3 it returns false and only changes the text.
                if( p < pagecount) {
                    p = p + 1;
                    getThead();
					return true;
                }else{

					mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
					return false;
                }

			}
		});

	}

	//加载数据
	private void getThead(){
		// Builds the path /token/<token>/village_id/<id>[/vm_tel/<keyTel>]/p/<p>. For village 5,
		// no filter and page 2, the tail is /village_id/5/p/2.
		if (!TextUtils.isEmpty(village_id)){
			String getUrl="/village_id/"+village_id;
			if (!TextUtils.isEmpty(keyTel)){
				getUrl+="/vm_tel/"+keyTel;
			}
			getUrl+="/p/"+p;
			String url = AppHttpOpenUrl.getUrl(
					"Villagemember/memberList",
					"/token/"+token+
							getUrl

			);
			// The reply arrives later on mHandle.
			UtilTools.doThead(mHandle, url);
		}else{
			emptyLayout.showEmpty();
		}
	}

	//业主列表回调
	Handler mHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle bundel = msg.getData();
			String status = bundel.getString("status");
			String message = bundel.getString("msg");
			// Status "0" means the request succeeded; any other status shows its message in the
			// error view. The loading dialog is dismissed either way.
			if ("0".equals(status)) {
				String result = bundel.getString("data");
				getData(result);
			}else{
				emptyLayout.showError(R.drawable.ic_error, message);
			}
			loadDialog.dismiss();
		}
	};

	private void getData(String members) {
		// A null or empty data string shows the empty view.
		if (TextUtils.isEmpty(members)){
			emptyLayout.showEmpty();
			return;
		}
		emptyLayout.hide();
		try {
			// Stored before the count check so that mainLayout can parse it. A missing or
			// non-numeric count or pagecount throws and is ignored, leaving the empty layout
			// hidden.
			this.member=members;
			JSONObject json = JSON.parseObject(members);
			int count =Integer.parseInt(json.getString("count"));
			// A count below 1 shows the empty view and leaves pagecount unchanged.
			if(count<1){
				emptyLayout.showEmpty();
				return;
			}
			pagecount =Integer.parseInt(json.getString("pagecount"));
			mainLayout();
		} catch (Exception e) {
		}
	}

	/**=========================审核==================================*/
	//审核请求
	private void getAuditMemberThread() {
		String url = AppHttpOpenUrl.getUrl(
				"Villagemember/auditMember"
		);
		HashMap<String, String> params = new HashMap<>();
		params.put("village_id",village_id);
		params.put("vm_id",vm_id);
		// vm_ok 1 is sent as the approval value; the params pass through AppHttpOpenUrl.setHashMap
		// before posting.
		params.put("vm_ok","1");
		params.put("token",token);
		HashMap<String, String> logn_params = AppHttpOpenUrl.setHashMap(params);
		UtilTools.setDoLoop(true);
		loadDialog.show();
		UtilTools.doThead(handlerAuditMember, url, logn_params);

	}

	//审核回调
	Handler handlerAuditMember = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Both the status in the bundle and the status inside the data JSON must be "0" before
			// the row is dropped.
			loadDialog.dismiss();
			Bundle bundel = msg.getData();
			String status = bundel.getString("status");
			String message = bundel.getString("msg");
			if ("0".equals(status)) {
				String result = bundel.getString("data");
				getAuditMember(result);
			} else {
				Toast.makeText(context, message, Toast.LENGTH_SHORT)
						.show();
			}
		}
	};

	private void getAuditMember(String result) {
		if (TextUtils.isEmpty(result)) {
			return;
		}

		try {
			JSONObject json = JSON.parseObject(result);
			String status =json.getString("status");
			if ("0".equals(status)) {
				// The list returned for vm_id replaces dataList, then the adapter is told to
				// redraw.
				dataList= YeweihuimemberBusiness.refreshListDelete(dataList,vm_id);
				memberRecyclerAdapter.notifyDataSetChanged();
				Toast.makeText(context, "审核成功!", Toast.LENGTH_SHORT).show();
			}else {
				Toast.makeText(context, "审核失败!", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
		}

	}

	/**=============================删除业主============================*/
	//删除请求
	private void getDeleteMemberThread() {
		String url = AppHttpOpenUrl.getUrl(
				"Villagemember/deleteMember"
		);
		HashMap<String, String> params = new HashMap<>();
		params.put("village_id",village_id);
		params.put("vm_id",vm_id);
		params.put("token",token);
		HashMap<String, String> logn_params = AppHttpOpenUrl.setHashMap(params);
		UtilTools.setDoLoop(true);
		loadDialog.show();
		UtilTools.doThead(handlerDeleteMember, url, logn_params);

	}
	//删除回调
	Handler handlerDeleteMember = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			loadDialog.dismiss();
			Bundle bundel = msg.getData();
			String status = bundel.getString("status");
			String message = bundel.getString("msg");
			if ("0".equals(status)) {
				String result = bundel.getString("data");
				deleteData(result);
			} else {
				Toast.makeText(context, message, Toast.LENGTH_SHORT)
						.show();
			}
		}
	};

	private void deleteData(String result) {
		if (TextUtils.isEmpty(result)) {
			return;
		}
		try {
			JSONObject json = JSON.parseObject(result);
			String status = json.getString("status");
			if ("0".equals(status)){
				// On success the adapter drops the vm_id row itself; the server's msg is shown
				// whether or not the delete succeeded.
				memberRecyclerAdapter.deleteRefreshData(vm_id);
			}
			Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();


		} catch (Exception e) {
		}

	}

}
