/*
 * Shows a two-column, paged grid of a village's idle items from the Neighborunuseitems/index
 * endpoint and lets the user propose a swap for one of them. onActivityCreated reads the village
 * and item ids from the arguments. getThead then sends a request whose reply reaches mHandle,
 * which passes the JSON through getData and mainLoyout to subProductList to build the grid.
 * Load-more raises page and repeats that path, putting earlier items in front. A confirmed swap
 * goes through doBuyThread to mHandleBuy and getDataBuy, and doSumit keeps only one submission
 * pending at a time.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.neighborhood.UnusedGridAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NeighborhoodUnuseListFragment extends BaseFragment {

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
	@BindView(R.id.bga_unused_home_refresh)
	BGARefreshLayout bgaUnusedHomeRefresh;
	@BindView(R.id.emptyLayout)
	EmptyLayout emptyLayout;
	@BindView(R.id.product_gridview)
	GridView productGridview;

	View view;
	Unbinder unbinder;
	String village_id="",village_title="";
	/**
	 * Parameters of the swap request, set in the dialog's confirm callback just before doBuyThread
	 * reads them.
	 */
	String nr_my_nui_id="" ,nr_your_nui_id="",nr_type="";
	/**
	 * True while a swap request is in flight; doBuyThread sets it and mHandleBuy clears it.
	 */
	Boolean doSumit = false;
	public NeighborhoodUnuseListFragment() {
	}

	String token;
	/**
	 * t_nui_id is the tag of the tapped swap button; nui_id is the "nr_my_nui_id" argument; they
	 * become nr_my_nui_id and nr_your_nui_id in that order.
	 */
	String t_nui_id="",nui_id="";
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.neighborhoodunse_list_fragment_layout, container, false);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// context must be set before any request, because both handlers and subProductList use it
		// for toasts, dialogs and the adapter.
		context = getActivity();
		initBind();
		eventView();
		Bundle b=this.getArguments();
		// Without arguments, village_id and nui_id stay "" and are still sent as empty values.
		if(b!=null) {
			village_id =  b.getString("village_id");
			village_title = b.getString("village_title");
			nui_id=b.getString("nr_my_nui_id");
		}

		// Read once here, so a token stored later reaches this fragment only when it is recreated.
		token =SharedPreferences.getInstance().getString("ui_token", "");
		initRefresh();
		// The error view's button repeats the request for the current page.
		emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getThead();
			}
		});
		emptyLayout.showLoading();
		getThead();
		topTitle.setText("闲置物品");
	}
	private void eventView() {
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removal works only if the fragment was added under the tag
				// "NeighborhoodUnuseListFragment"; if no fragment has that tag, the tap does
				// nothing.
				FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
				Fragment f = fragmentManager.findFragmentByTag("NeighborhoodUnuseListFragment");
				if (null != f) {
					FragmentTransaction ft = fragmentManager.beginTransaction();
					ft.remove(f);
					ft.commit();
				}
			}
		});
	}

	private void initBind() {
		backBtn = (ImageButton) view.findViewById(R.id.backBtn);
		topTitle = (Button) view.findViewById(R.id.top_title);
		emptyLayout =(EmptyLayout)view.findViewById(R.id.emptyLayout);
		productGridview = (GridView) view.findViewById(R.id.product_gridview);
		bgaUnusedHomeRefresh = (BGARefreshLayout) view.findViewById(R.id.bga_unused_home_refresh);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After this, the bound view fields are null, which the emptyLayout check in mHandle
		// relies on.
		unbinder.unbind();
	}
	/**
	 * Replies arrive here and touch views. After onDestroyView's unbind, those view fields are
	 * null and the reply is dropped.
	 */
	Handler mHandle= new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (emptyLayout == null) {
				return;
			}
			emptyLayout.hide();
			Bundle data = msg.getData();
			String status = data.getString("status");
			String msg_result = data.getString("msg");
			// The outer status is the transport result; getData then checks the server's own
			// status inside the JSON.
			if ("0".equals(status)) {
				String re = data.getString("data");
				getData(re);
			} else {
				Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
			}
		}
	};
	Handler mHandleBuy= new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle data = msg.getData();
			String status = data.getString("status");
			String msg_result = data.getString("msg");
			// Cleared before the status check, so a failed reply also allows a new submission.
			doSumit = false;
			if ("0".equals(status)) {
				String re = data.getString("data");
				getDataBuy(re);
			} else {
				Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
			}
		}
	};
	/**
	 * Raw "result" JSON of the most recently fetched page, read by subProductList.
	 */
	String content="";
	private void getThead() {
		String url = AppHttpOpenUrl.getUrl("Neighborunuseitems/index");
		HashMap<String, String> map = new HashMap<>();
		map.put("village_id", village_id );
		// page is sent as text, e.g. 2 becomes "2"; load-more raises it.
		map.put("is_my", "1" );
		map.put("p", page + "");
		map.put("token", token);
		// setHashMap returns the map that is actually sent, so the result replaces the local one.
		map = AppHttpOpenUrl.setHashMap(map);
		UtilTools.doThead(mHandle, url, map);
	}
	private void getData(String re) {
		// An empty reply leaves the empty layout hidden and the grid unchanged.
		if (TextUtils.isEmpty(re)) { return; /* 没有数据 */ }
		try {
			com.alibaba.fastjson.JSONObject jb = JSON.parseObject(re);
			String status = jb.getString("status");
			// A non-"0" inner status is ignored, with no message.
			if ("0".equals(status)) {
				String result = jb.getString("result");
				content = result;

				mainLoyout();
			}
		} catch (Exception ex) {
			// Parse errors, including those thrown from subProductList, end here and show the
			// error view with its retry button.
			emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
		}
	}
	private void subProductList() {
		ParentBusiness.context=context;
		JSONObject jb = JSON.parseObject(content);
		List<Map<String, String>>  mlist=  new ArrayList<>();
		// Each call builds a new list from this page's "list" array.
		mlist = ParentBusiness.dataMakeJsonToArray(content,"list");
		// A later page goes after the items of the pages shown before.
		if (page > 1) {
			mlist.addAll(0, ((UnusedGridAdapter) productGridview.getAdapter()).dataList);
		}
		// A missing or non-numeric pagecount throws here, and getData's catch turns that into the
		// error view.
		pagecount = Integer.parseInt(jb.getString("pagecount"));

		// A new header view is made on every page load and kept in mDefineBAGRefreshWithLoadView
		// so the refresh delegate can change its text.
		final DefineBAGRefreshWithLoadView refreshViewHolder = new DefineBAGRefreshWithLoadView( context, false, false);
		mDefineBAGRefreshWithLoadView = refreshViewHolder;
		bgaUnusedHomeRefresh.setRefreshViewHolder(refreshViewHolder);

		UnusedGridAdapter productAdapter = new UnusedGridAdapter(context, mlist, new ViewBtnClickInterface() {
			@Override
			public void clickResult(View v) {
				if (v.getId() == R.id.m_btn) {
					//置换
					t_nui_id = v.getTag().toString();
					DialogUtils.showMyDialog(context, "提示", "是否要发起置换这个产品？", "确定", "取消", new DialogUtils.DialogMessageClick2() {
						@Override
						public void onSureClick() {
							nr_type = "1";
							nr_my_nui_id = t_nui_id;
							nr_your_nui_id = nui_id;
							doBuyThread();
						}

						@Override
						public void onCancleClick() {

						}
					});

				}
			}
		});
		// The new adapter, holding every page loaded so far, replaces the previous one.
		productGridview.setAdapter(productAdapter);
		productGridview.setColumnWidth(Utils.distanceWidthApp(context) / 2);
		productGridview.setNumColumns(2);
		productGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				view.getId();
			}
		});

		if (productAdapter.getCount() > 0) {
			// Rows of two, rounding up, e.g. 5 items -> ali = 3.
			int ali = (productAdapter.getCount() + 1) / 2;
			// The GridView height is set to rows * max(1, heightDefault / heightApp) * 600 with
			// integer division; with a ratio below 1 and 3 rows, that is 3 * 1 * 600 = 1800.
			Utils.gridviewChange(productGridview, context, 0, ali * Math.max(1, Utils.heightDefault / Utils.heightApp(context)) * 600);
		}
	}
	private void initRefresh() {
		bgaUnusedHomeRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
			@Override
			public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
				// Pull-down ends at once and never refetches; only load-more changes the page.
				bgaUnusedHomeRefresh.endRefreshing();
				if (page <=1) {
					mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
				}
			}

			@Override
			public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
				mDefineBAGRefreshWithLoadView.hideLoadingMoreImg();
				// Ending the loading state first leaves the page fetch to run in the background
				// while the list stays usable.
				bgaUnusedHomeRefresh.endLoadingMore();
				// Each load-more bumps page and refetches until page reaches pagecount, e.g.
				// pagecount 3 from page 1 allows two loads.
				if (page < pagecount) {
					page = page +1;
					getThead();
					return true;
				} else {
					mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
					return false;
				}
			}
		});
	}

	/**
	 * Set on each subProductList run; the refresh delegate uses it for its text and image calls.
	 */
	DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;


	/** 分页参数*/
	int page = 1;
	int pagecount;
	/**主页面加载*/
	private void mainLoyout() {
		subProductList();
	}
	//提交置换
	private void doBuyThread() {
		// The swap request is built on every call, even when the doSumit check below rejects it.
		String url = AppHttpOpenUrl
				.getUrl("Neighborreplaceorder/update");
		HashMap<String, String> map = new HashMap<>();
		map.put("village_id", village_id);
		map.put("nr_my_nui_id", nr_my_nui_id);
		map.put("nr_your_nui_id", nr_your_nui_id);
		map.put("nr_type", nr_type );
		map.put("token", token );
		map = AppHttpOpenUrl.setHashMap(map);

		// Only one swap submission may be pending. doSumit is cleared in mHandleBuy when any
		// reply arrives.
		if (doSumit) {
			Toast.makeText(context, "数据请求中,请等待上次提交!", Toast.LENGTH_SHORT).show();
			return;
		}
		doSumit =true;
		UtilTools.doThead(mHandleBuy, url, map);
	}
	private void getDataBuy(String re) {
		if (TextUtils.isEmpty(re)) { return; /* 没有数据 */ }
		try {
			com.alibaba.fastjson.JSONObject jb = JSON.parseObject(re);
			String status = jb.getString("status");
			// A server status of "0" means the swap was recorded; otherwise the server's own msg
			// is shown in the dialog.
			if ("0".equals(status)) {
				DialogUtils.showMyDialog(context,"提示","发起置换成功,请等待联系!","确定","",null);
			} else {
				DialogUtils.showMyDialog(context,"提示",jb.getString("msg"),"确定","",null);
			}
		} catch (Exception ex) {
			// Malformed JSON in the reply only shows a toast; doSumit was already cleared in
			// mHandleBuy.
			Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
		}
	}
}
