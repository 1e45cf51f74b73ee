/*
 * Fetches the signed-in user's "Transactions/index" records page by page and shows them in a
 * RecyclerView with pull-to-refresh and load-more; tapping a row opens a detail screen chosen by
 * the row's type. onCreate reads village_id and gov_id, initView wires the adapter and the refresh
 * delegate, and then the first page is requested. getThead builds the URL and hands it to
 * UtilTools.doThead together with mHandle. The handler passes a reply to getData, which passes it
 * to mainLayout. The fields page and pCount carry the paging state between these steps.
 */
package com.ralsatec.yeweihui.view.activity.message;

import android.content.Context;
import android.content.Intent;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.message.MessagePinglunRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.DiscussConferActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.MultipleChoiceActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.MultipleOrderActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.SingeOrderActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 评论点赞消息页面
 */
public class MessagePinglunActivity extends BaseActivity {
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
	/**
	 * page is the 1-based page last requested. It stays 0 until onCreate sets it to 1, and
	 * endFailedLoadingMore lowers it again after a failed load-more.
	 */
	int page = 0;
	/**
	 * pCount is the total page count from the last good reply. Starting at 1 means a load-more
	 * before the first reply stops at once.
	 */
	int pCount = 1;
	String url="";
	String village_id="";
	/**
	 * sueContent holds the "result" part of the last successful reply and is read by mainLayout.
	 */
	String sueContent="";
	String gov_id="";
	MessagePinglunRecyclerAdapter myPastRecyclerAdapter;
	Context context;
	DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_list_layout);
		ButterKnife.bind(this);
		context=this;
		// Only warns; the first request is still sent.
		if(!UtilTools.isNetworkAvailable(this)){
    		Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
    	}
		topTitle.setText("评论点赞");
		eventView();
		// If a read fails, the fields keep their empty defaults, and an empty village_id drops the
		// village segment from the URL.
		try{
			village_id = com.ralsatec.yeweihui.utils.SharedPreferences.getInstance().getString("default_village_id", "");
			gov_id = com.ralsatec.yeweihui.utils.SharedPreferences.getInstance().getString("gov_id", "");
		}catch(Exception e){}
		initView();
		// page must be set before getThead, because it goes into the URL.
		page = 1;
		getThead();
	}
	private void eventView() {
		backBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
	public void initView() {
		mDefineBAGRefreshWithLoadView=new DefineBAGRefreshWithLoadView(context, true, true);
		mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
		bgaRefresh.shouldHandleRecyclerViewLoadingMore(mRecyclerView);
		bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL, false));
		
		bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
			@Override
			public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
				// The adapter is cleared before page 1 is fetched again. endRefreshing runs right
				// after getThead returns, not from the handler.
				myPastRecyclerAdapter.clear();
				page = 1;
				getThead();
				bgaRefresh.endRefreshing();
			}
			@Override
			public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
				// For example, with pCount 3 and page 3 no request is sent and false tells the
				// layout there is nothing more to load.
				if(page < pCount){
					page++;
					getThead();
					return true;
				}else{
					bgaRefresh.endLoadingMore();
					return false;
				}
			}
		});
		myPastRecyclerAdapter=new MessagePinglunRecyclerAdapter(context, new MessagePinglunRecyclerAdapter.InterfaceClick() {
			@Override
			public void itemClick(View view) {
				// tag format: "t_id|type"
				String str_tag=view.getTag().toString();
				// The tag is split on "|". Types 1, 2, 4 and 3 each open a different activity with
				// t_id and village_id, and any other type does nothing. For example, "17|3" opens
				// DiscussConferActivity with t_id "17".
				if(!TextUtils.isEmpty(str_tag)){
					String[] tag__arr=str_tag.split("\\|");
					String t_id=tag__arr[0];
					if("1".equals(tag__arr[1])){
						Intent intent=new Intent(context,SingeOrderActivity.class);
						intent.putExtra("t_id", t_id);
						intent.putExtra("village_id", village_id);
						startActivity(intent);
					}else if("2".equals(tag__arr[1])){
						Intent intent=new Intent(context,MultipleOrderActivity.class);
						intent.putExtra("t_id", t_id);
						intent.putExtra("village_id", village_id);
						startActivity(intent);
					}else if("4".equals(tag__arr[1])){
						Intent intent=new Intent(context,MultipleChoiceActivity.class);
						intent.putExtra("t_id", t_id);
						intent.putExtra("village_id", village_id);
						startActivity(intent);
					}else if("3".equals(tag__arr[1])){
						Intent intent=new Intent(context,DiscussConferActivity.class);
						intent.putExtra("t_id", t_id);
						intent.putExtra("village_id", village_id);
						startActivity(intent);
					}
					
				}
				
			}
		});
		mRecyclerView.setAdapter(myPastRecyclerAdapter);
	}
	
		private void getThead() {
			String ui_token = com.ralsatec.yeweihui.utils.SharedPreferences.getInstance().getString("ui_token", "");
			String villageid="";			
			if(!TextUtils.isEmpty(village_id)){
				villageid = "/village_id/"+village_id;
			}
			// For village "5" and page 2 the path becomes
			// "/token/<token>/village_id/5/mine/1/t_status//p/2".
			String action_url = "/mine/1";
			action_url+="/t_status/";
			action_url+="/p/"+page;
			url = AppHttpOpenUrl.getUrl("Transactions/index", "/token/"+ui_token+villageid+action_url);
			// The logged URL leaves out the token segment.
			Log.v("url","url="+AppHttpOpenUrl.getUrl("Transactions/index", villageid+action_url));
	        UtilTools.doThead(mHandle,url);
		}
		/**
		 * A bundle status of "0" means the request came back and its body is in "data". Any other
		 * status shows "msg" in the error view and undoes a pending load-more.
		 */
		Handler mHandle = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bundle bundle = msg.getData();
				String status = bundle.getString("status");
				String content = bundle.getString("msg");
				if ("0".equals(status)) {
					String data = bundle.getString("data");
					Log.v("dataquery", "data==" + data);
					getData(data);
				} else {
					endFailedLoadingMore();
					emptyLayout.showError(R.drawable.ic_error, content);
				}
			}
		};
		/**
		 * An empty body shows the empty view. Otherwise the JSON's own "status" is checked as a
		 * second success test.
		 */
		private void getData(String data) {
			if (TextUtils.isEmpty(data)) {
			emptyLayout.showEmpty();
		} else {
			try {
				emptyLayout.hide();
			} catch (Exception e) {

			}
			try {
				JSONObject job = JSON.parseObject(data);
				String status = job.getString("status");
				if ("0".equals(status)) {
						// mainLayout runs inside this try, so a missing or non-numeric count or
						// pagecount ends up in the catch below with the parse-error text.
						sueContent = job.getString("result");
						mainLayout();
				} else {
					endFailedLoadingMore();
					try{
						emptyLayout.showError(R.drawable.ic_error,job.getString("msg"));
					}catch(Exception e1){}
				}
			} catch (Exception e) {
				endFailedLoadingMore();
				try{
					emptyLayout.showError(R.drawable.ic_error, "数据解析错误!");
				}catch(Exception e1){}
			}
		}
	}

	private void mainLayout() {
		ParentBusiness.context = context;
		List<Map<String, String>> datas = new ArrayList<Map<String, String>>();
		int count = Integer.parseInt(ParentBusiness.getJsonKeyString(context,sueContent, "count"));
		datas = ParentBusiness.dataMakeJsonToArray(sueContent, "list");
		pCount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, sueContent, "pagecount"));
	 	// A count of 0 shows the empty view and leaves the adapter's rows untouched.
	 	if (count == 0) {
	 		emptyLayout.showEmpty();
		} else {
			myPastRecyclerAdapter.setData(datas);
		}
		// Closes the load-more footer once the new page has been handed to the adapter.
		if (bgaRefresh.isLoadingMore()) {
			bgaRefresh.endLoadingMore();
		}
	}

	/**
	 * page is lowered only while a load-more is running. For example, if page 2 fails, page goes
	 * back to 1 and the next pull-up asks for 2 again. A failed first load or refresh keeps page
	 * as it is.
	 */
	private void endFailedLoadingMore() {
		if (bgaRefresh.isLoadingMore()) {
			bgaRefresh.endLoadingMore();
			page--;
		}
	}
}
