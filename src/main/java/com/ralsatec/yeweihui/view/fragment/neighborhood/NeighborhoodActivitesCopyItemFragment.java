/*
 * Shows a list of neighborhood activities built from a JSON file bundled in the app's assets, not
 * from a network reply. onActivityCreated reads the arguments set by newInstance, looks up the
 * views and installs the refresh delegate. It then calls messageDataDefault, which parses the
 * asset and, through mainLayout, hands the result to getActivitesData to fill the RecyclerView. A
 * tap on any row opens NeighborhoodActivities when islogin is "1" and calls doQueryLevel
 * otherwise, and the refresh delegate only closes the pull-down or load-more at once and changes
 * header text.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.neighborhood.ActivitesListRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.view.activity.neighborhood.NeighborhoodActivities;
import com.ralsatec.yeweihui.view.fragment.CheckFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NeighborhoodActivitesCopyItemFragment extends CheckFragment {
	@BindView(R.id.mRecyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.bga_refresh)
	BGARefreshLayout bgaRefresh;
	public static final String TITLE_TAG = "tabTitle";
	
	/**
	 * These defaults last only until onActivityCreated: with no arguments they stay, but when
	 * arguments exist and lack a key, Bundle.getString returns null and the field becomes null.
	 */
	String village_id ="";
	String village_title ="";
	String type_status ="";
	BGAMoocStyleRefreshViewHolder refreshViewHolder;
	DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
	@BindView(R.id.emptyLayout)
	EmptyLayout emptyLayout;
	String content = "";
	String url = "";
	/**
	 * pagecount is read from the asset's pagecount entry in getActivitesData and compared with p
	 * in the load-more callback.
	 */
	int p=0;
	int pagecount = 0;
	String keyword ="";
	/**
	 * Only the exact string "1" counts as logged in for row taps; null or any other value takes
	 * the doQueryLevel branch.
	 */
	String islogin = "0";

	Unbinder unbinder;
	View view;

	/**
	 * Packs every parameter into the arguments Bundle so the values survive the system recreating
	 * the fragment; onActivityCreated reads them back from there.
	 */
	public static NeighborhoodActivitesCopyItemFragment newInstance(String title,String village_id,String type_status,     String village_title,String islogin) {
		Bundle bundle = new Bundle();
		NeighborhoodActivitesCopyItemFragment tabFragment = new NeighborhoodActivitesCopyItemFragment();
		bundle.putString(TITLE_TAG, title);
		bundle.putString("village_id", village_id);
		bundle.putString("type_status", type_status);
		bundle.putString("village_title", village_title);
		bundle.putString("islogin", islogin);
		tabFragment.setArguments(bundle);
		return tabFragment;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_neighborhood_activites_item_layout,container,false);
		return view;
	}
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// context is inherited from CheckFragment and must be set here, before getActivitesData,
		// the adapter and the click handler use it.
		context=getActivity();
		Bundle bundle = getArguments();
		if (bundle != null) {
			village_id=bundle.getString("village_id");
			type_status=bundle.getString("type_status");
			village_title=bundle.getString("village_title");
			islogin=bundle.getString("islogin");
		}
		// initBind must run first, because initRefresh and getActivitesData dereference bgaRefresh
		// and mRecyclerView, which are null until looked up.
		initBind();
		initRefresh();
		messageDataDefault();
	}
	/**
	 * Looks the views up by id in the view saved by onCreateView; this class does not call
	 * ButterKnife.bind.
	 */
	private void initBind() {
		mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
		bgaRefresh = (BGARefreshLayout) view.findViewById(R.id.bga_refresh);
		emptyLayout = (EmptyLayout) view.findViewById(R.id.emptyLayout);
	}
	/**
	 * Turns the stored content JSON into list rows and a page count, creates the refresh header
	 * view, and sets up the RecyclerView with a vertical layout and a new adapter.
	 */
	private void getActivitesData() {
		ParentBusiness.context =context;
		List<Map<String,String>> data = new ArrayList<>();
		data = ParentBusiness.dataMakeJsonToArray( content,"list");
		JSONObject response = JSON.parseObject(content);
		// Integer.parseInt throws NumberFormatException for a missing or non-numeric pagecount;
		// that reaches the catch in messageDataDefault, so the list gets no adapter.
		pagecount = Integer.parseInt(response.getString("pagecount"));
		// The refresh callbacks call setPullDownRefreshText on this object, and it is assigned
		// only here, after the asset reports status "0".
		mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context,true,true);
		bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setNestedScrollingEnabled(false);
		ActivitesListRecyclerAdapter myRecyclerAdapter = new ActivitesListRecyclerAdapter(context,
				new ActivitesListRecyclerAdapter.onItemClickListener() {
					@Override
					public void onItemClick(View view, int position) {
						// When ClickCheck.isFastClick() reports true the tap is dropped and
						// nothing is opened.
						if (ClickCheck.isFastClick()) {
							return;
						}
						// The tapped position is not read, so every row leads to the same
						// village-level destination.
						if("1".equals(islogin)){
							Intent intent = new Intent(    getContext().getApplicationContext(), NeighborhoodActivities.class);
							intent.putExtra("village_id", village_id);
							intent.putExtra("village_title","");
							intent.putExtra("pv_title","");
							startActivity(intent);
						}else{
							// Passes an empty first argument, the village id, level 3, the
							// activity context and the village title to doQueryLevel inherited
							// from CheckFragment.
							doQueryLevel("",village_id,3,context,village_title);
						}
					}
					@Override
					public void onItemLongClick(View view, int position) {
					}
				});
		// With an empty list no adapter is set, so the RecyclerView shows nothing; emptyLayout is
		// not touched here.
		if (data.size() > 0) {
			myRecyclerAdapter.setData(data);
			mRecyclerView.setAdapter(myRecyclerAdapter);
		}
	}

	/**
	 * p is never changed in this class. A pull-down therefore always shows the first-page text,
	 * and load-more never enters the loading-more state, since no further page is loaded.
	 */
	private void initRefresh() {
		bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
			@Override
			public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
				// The pull-down indicator closes at once because nothing is reloaded; only the
				// header text changes.
				bgaRefresh.endRefreshing();
				if (p <= 1) {
					mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
					return;
				}
			}
			@Override
			public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
				bgaRefresh.endLoadingMore();
				// At or past pagecount the last-page text is set through setPullDownRefreshText,
				// so it appears on the pull-down header rather than the load-more footer.
				if (p < pagecount) {

				} else {
					mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
					return false;
				}
				return false;
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	/**
	 * Reads the default list from assets and uses it only when its status is the string "0",
	 * taking its result text as content. Any exception from parsing, a null object or the page
	 * count is printed and leaves the screen without data.
	 */
	private void messageDataDefault() {
		String str = UtilTools.getAssetsFile(context,"neighborhoodeactivityes_default.json");
		try {
			JSONObject	object = JSON.parseObject(str);
			if("0".equals(object.getString("status"))){
				content = object.getString("result");
				mainLayout();
			}
		}catch ( Exception e){
			e.printStackTrace();
		}
	}
	private void mainLayout(){
		getActivitesData();
	}
}
