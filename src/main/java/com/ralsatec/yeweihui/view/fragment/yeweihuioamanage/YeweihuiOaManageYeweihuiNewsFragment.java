/*
 * Shows a paged list of news items for one village, loaded from the server, with pull-to-refresh
 * and load-more. onActivityCreated reads the village from the fragment arguments, sets up the
 * views, then calls getThead, which builds a request URL from the stored token, the village, an
 * optional keyword and the page p, and hands it to UtilTools.doThead together with mHandle.
 * mHandle checks the reply status and passes the data on through getData to getVillageNewsData,
 * which builds a new adapter. Item clicks call doDialog for the item's id, and onDataChange later
 * removes that same id from the adapter.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihuioamanage;

import android.annotation.SuppressLint;
import android.graphics.Color;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.ralsatec.yeweihui.adapter.yeweihuioamange.OaYeweihuiNewsRecyclerAdapter;
import com.ralsatec.yeweihui.common.AppContext;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YeweihuiOaManageYeweihuiNewsFragment extends YeOaOperactionFragment implements com.ralsatec.yeweihui.interfaceModel.Callback {
	Unbinder unbinder;
	View view;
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
	@BindView(R.id.yewihuinews_recycler_view)
	RecyclerView yewihuinewsRecyclerView;
	@BindView(R.id.yewihuinews_bga_refresh)
	BGARefreshLayout yewihuinewsBgaRefresh;
	DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
	OaYeweihuiNewsRecyclerAdapter oaYeweihuiNewsRecyclerAdapter;

	/**
	 * Page number sent to the server as /p/, reset to 0 on pull-down refresh.
	 */
	int p;
	/**
	 * Page count reported by the last non-empty reply, which bounds load-more.
	 */
	int pagecount;
	@BindView(R.id.emptyLayout)
	EmptyLayout emptyLayout;
	ZLoadingDialog dialog;

	/**
	 * Raw "result" JSON of the last successful reply, parsed by getVillageNewsData.
	 */
	String yeweihuiNewsContent = "";

	String village_id = "";
	String village_title = "";
	String url = "";
	String keyword = "";
	boolean doSumit = false;
	/**
	 * Id of the last clicked item, kept so onDataChange can remove it.
	 */
	String vn_id = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.view = inflater.inflate(R.layout.fragment_yeweihui_oa_manage_yeweihuinews_layout, container, false);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.context = getActivity();
		this.eventView();
		Bundle bundle = getArguments();
		// Without arguments, the back handler is fired to remove this fragment. village_id then
		// stays empty, so getThead below shows the empty state instead of sending a request.
		if (bundle != null) {
			this.village_id = bundle.getString("village_id");
			this.village_title = bundle.getString("village_title");
		} else {
			this.backBtn.callOnClick();
		}

		this.initRefresh();
		dialog = new ZLoadingDialog(context);
		dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
				.setLoadingColor(Color.WHITE)
				.setHintText("Loading...")
				.setHintTextSize(16)
				.setHintTextColor(Color.GRAY)
				.setDurationTime(0.5)
				.setDialogBackgroundColor(Color.parseColor("#CC111111"));
		this.emptyLayout.setErrorButtonClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				getThead();
			}
		});
		emptyLayout.showLoading();
		getThead();
		// Hands the context and this fragment, as a Callback, to the superclass's operation
		// support.
		this.operationContext = context;
		this.setCallback(this);
		topTitle.setText("小区活动");
	}

	private void eventView() {
		this.backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
				Fragment fragment1 = fragmentManager.findFragmentByTag("YeweihuiOaManageYeweihuiNewsFragment");
				if (fragment1 != null) {
					FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
					fragmentTransaction.remove(fragment1);
					fragmentTransaction.commit();
				}
			}
		});
	}

	/**
	 * Runs inside getData's try block, so a missing count, or a count or pagecount that is not a
	 * number, becomes the parse error message. A count of 0 leaves the previously attached adapter
	 * in place.
	 */
	private void getVillageNewsData(){
		ParentBusiness.context = context;
		List<Map<String,String>> dataList = new ArrayList<Map<String,String>>();
		this.oaYeweihuiNewsRecyclerAdapter = new OaYeweihuiNewsRecyclerAdapter(new ViewBtnClickInterface() {
			@Override
			public void clickResult(View v) {
				// The clicked view's tag carries the item id. Users whose manager flag is "-1" get
				// a no-permission toast instead of the dialog.
				vn_id = v.getTag().toString();
				if ("-1".equals(AppContext.getInstance().getManager())) {
					Toast.makeText(context,"没有权限",Toast.LENGTH_LONG).show();
				} else {
					doDialog(vn_id,village_id,3);
				}
			}
		}, context,"1");
		int count = Integer.parseInt(JSON.parseObject(yeweihuiNewsContent).getString("count"));
		if (count >0){
			dataList = ParentBusiness.dataMakeJsonToArray(yeweihuiNewsContent,"list");
			String pagecountStr = ParentBusiness.getJsonKeyString(this.context,yeweihuiNewsContent,"pagecount");
			// Prefixing "" turns a null pagecount into the text "null", which parseInt rejects.
			this.pagecount =  Integer.parseInt("" + pagecountStr);

			final List<Map<String,String>> finalDataList = dataList;
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					oaYeweihuiNewsRecyclerAdapter.setData(finalDataList);
					yewihuinewsRecyclerView.setAdapter(oaYeweihuiNewsRecyclerAdapter);
				}
			});

		}
		// Stops the load-more spinner whether or not any rows came back.
		if (yewihuinewsBgaRefresh.isLoadingMore()){ yewihuinewsBgaRefresh.endLoadingMore();}
	}
	private void initRefresh() {
		this.mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context,true,true);
		this.mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
		yewihuinewsBgaRefresh.setRefreshViewHolder(this.mDefineBAGRefreshWithLoadView);
		yewihuinewsRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		yewihuinewsRecyclerView.setHasFixedSize(true);
		yewihuinewsRecyclerView.setNestedScrollingEnabled(false);
		yewihuinewsBgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
			@Override
			public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
				// The refresh animation is ended at once; the reload itself runs asynchronously.
				yewihuinewsBgaRefresh.endRefreshing();
				p = 0;
				getThead();
			}
			@Override
			public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
				// With pagecount 3 and p 0, three load-more gestures request pages 1, 2 and 3, and
				// the fourth is refused with the last-page text.
				if (p <pagecount){
					p ++;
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
		this.unbinder.unbind();
	}

	/**
	 * With village_id 12, no keyword and p 0, the path passed to getUrl is
	 * "/token/<token>/village_id/12/p/0".
	 */
	private void getThead(){
		SharedPreferences sharedPreferences = SharedPreferences.getInstance();
		String token = sharedPreferences.getString("ui_token","");
		if (!TextUtils.isEmpty(village_id)){
			String parame = "/village_id/"+village_id;
			if (!TextUtils.isEmpty(this.keyword)){
				parame += "/keyword/"+this.keyword;
			}
			parame += "/p/"+this.p;
			url = AppHttpOpenUrl.getUrl("Villagenews/index","/token/"+token+parame);
			UtilTools.doThead(mHandle,url);
		} else {
			emptyLayout.showEmpty();
		}

	}

	Handler mHandle = new Handler() {
		@Override
		public void handleMessage(@NonNull Message msg) {
			super.handleMessage(msg);
			// After onDestroyView the binding sets emptyLayout to null, so a late reply is dropped
			// here rather than touching a destroyed view.
			if (emptyLayout == null) {
				return;
			}
			emptyLayout.hide();
			Bundle bundle = msg.getData();
			String status = bundle.getString("status");
			String msg1 = bundle.getString("msg");
			// Only status "0" counts as success; any other status shows the server's msg.
			if (!"0".equals(status)){
				emptyLayout.showError(R.drawable.ic_error,msg1);
			} else {
				String result = bundle.getString("data");
				getData(result);
			}
		}
	};

	private void getData(String data) {
		try {
			JSONObject response = JSON.parseObject(data);
			this.yeweihuiNewsContent = response.getString("result");
			this.mainLayout();
		} catch (Exception e) {
			emptyLayout.showError(R.drawable.ic_error,"数据解析错误!");
		}
	}

	private void mainLayout() {
		this.getVillageNewsData();
	}

	@Override
	public void onDataChange(String str) {
		// Removes the item whose id was stored when its button was clicked.
		oaYeweihuiNewsRecyclerAdapter.deleteRefreshData(vn_id);
	}

}
