/*
 * Vote-record adapter for a RecyclerView that keeps its own row list. setData replaces that list's
 * contents, and deleteRefreshData swaps in the list returned by
 * YeweihuimemberBusiness.refreshListDelete. The type fixed at construction picks the third column
 * for every row. "1" shows a fixed success text. Any other value derives the remaining votes from
 * "yvs_familynum" minus "votenum".
 */
package com.ralsatec.yeweihui.adapter.yeweihui;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.YeweihuimemberBusiness;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 投票记录列表
 * 
 */
public class VoteYeweihuiRecyclerAdapter extends RecyclerView.Adapter<VoteYeweihuiRecyclerAdapter.ViewHolder> {

	/**
	 * Filled by setData through clear and addAll, so the caller's list object is not aliased,
	 * though the maps inside it are shared.
	 */
	private List<Map<String, String>> dataList = new ArrayList<>();
	private ViewBtnClickInterface viewBtnClickInterface;

	private Context context;
	/**
	 * Compared only against "1" in onBindViewHolder, and a null type falls into the
	 * remaining-votes branch.
	 */
	private String type;//1投票后 其他为未投或剩余票数
	public VoteYeweihuiRecyclerAdapter(Context context ,String type, ViewBtnClickInterface viewBtnClickInterface) {
		this.viewBtnClickInterface = viewBtnClickInterface;
		this.context = context;
		this.type = type;
	}

	public void setData(List<Map<String, String>> dataList) {
		this.dataList.clear();
		this.dataList.addAll(dataList);
		notifyDataSetChanged();
	}

	/**
	 * Adopts whatever list refreshListDelete returns, so later setData or clear calls act on that
	 * returned list.
	 */
	public void deleteRefreshData(String vm_id) {
		this.dataList = YeweihuimemberBusiness.refreshListDelete(dataList, vm_id);
		notifyDataSetChanged();
	}

	public void clear() {
		this.dataList.clear();
		notifyDataSetChanged();
	}

	public VoteYeweihuiRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

		// Inflating with a null parent means the item root's layout_width and layout_height from
		// XML are not applied.
		View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.vote_record_item_layout, null);
		VoteYeweihuiRecyclerAdapter.ViewHolder vh = new VoteYeweihuiRecyclerAdapter.ViewHolder(v);

		return vh;

	}

	public void onBindViewHolder(VoteYeweihuiRecyclerAdapter.ViewHolder holder, int position) {
		// A missing "vm_isuenumber" is stored as "" in the shared map so the building label does
		// not print "null".
		if(dataList.get(position).get("vm_isuenumber")==null){
			dataList.get(position).put("vm_isuenumber","");
		}
		if("1".equals(dataList.get(position).get("isvote"))){
			String vm_isuenumber = dataList.get(position).get("vm_isuenumber");//楼号
			String vm_building = dataList.get(position).get("vm_building");//几栋
			String vm_no = dataList.get(position).get("vm_no");//房号
		}else{
			String vm_isuenumber = dataList.get(position).get("vm_isuenumber");//楼号
			String vm_building = dataList.get(position).get("vm_building");//几栋
			String vm_no = dataList.get(position).get("vm_no");//房号
		}
		holder.vote_1.setText("楼号:" + dataList.get(position).get("vm_isuenumber")+dataList.get(position).get("vm_building"));
		holder.vote_2.setText("房号:" + dataList.get(position).get("vm_no"));

		// In type "1" every row shows the success text without reading any vote counts.
		if("1".equals(type)){
			holder.vote_3.setText(Html.fromHtml("<font color='#ff5d12'>投票成功</font>"));
		}else{
			String votenum = dataList.get(position).get("votenum");
			String yvs_familynum = dataList.get(position).get("yvs_familynum");
			int votes = 0;
			int surplus = 0;
			// An empty or missing count stays 0. Non-numeric text makes Integer.parseInt throw
			// NumberFormatException, which is not caught here.
			if(!TextUtils.isEmpty(votenum)){
				votes = Integer.parseInt(votenum);
			}
			int familynum = 0;
			if(!TextUtils.isEmpty(yvs_familynum)){
				familynum = Integer.parseInt(yvs_familynum);
			}
			// For example, votenum "2" and yvs_familynum "5" give surplus 3 and the text "还可投3票".
			surplus = familynum-votes;
			// Zero votes shows the not-yet-voted text whatever the family number is, so a missing
			// votenum also lands here.
			if(votes == 0){
				holder.vote_3.setText(Html.fromHtml("<font color='#f40909'>尚未投票</font>"));
			}else{
				holder.vote_3.setText(Html.fromHtml("<font color='#f40909'>还可投"+surplus+"票</font>"));
			}
		}
	}
	@Override
	public int getItemCount() {
		return dataList.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		TextView vote_1;
		TextView vote_2;
		TextView vote_3;

		public ViewHolder(View view) {
			super(view);
			vote_1 = (TextView) view.findViewById(R.id.vote_1);
			vote_2 = (TextView) view.findViewById(R.id.vote_2);
			vote_3 = (TextView) view.findViewById(R.id.vote_3);

		}

	}

}
