/*
 * Shows preparation-group members for management in a RecyclerView. Each row has an avatar loaded
 * by Picasso, name, building and room, phone, role labels driven by "vm_startnum", and a
 * house-number visibility label driven by "vm_hidden". Edit and delete controls carry the same
 * pipe-joined tag and forward clicks to one shared ViewBtnClickInterface. The row whose "users_id"
 * matches the current account hides its last section. setData appends, refreshData and
 * deleteRefreshData adopt lists returned by YeweihuimemberBusiness, and clear empties the list,
 * each followed by a full change notification.
 */
package com.ralsatec.yeweihui.adapter.yeweihuiconstitute;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.YeweihuimemberBusiness;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 成为成员管理
 * 
 */
public class ConstituteManageRecyclerAdapter extends RecyclerView.Adapter<ConstituteManageRecyclerAdapter.ViewHolder> {

	private List<Map<String, String>> dataList = new ArrayList<>();
	private ViewBtnClickInterface viewBtnClickInterface;
	/**
	 * The current account's id, compared with each row's "users_id" to decide whether the action
	 * section is shown.
	 */
	private String musers_id;
	private Context context;
	public ConstituteManageRecyclerAdapter(String musers_id , ViewBtnClickInterface viewBtnClickInterface,Context context) {
		this.musers_id = musers_id;
		this.viewBtnClickInterface = viewBtnClickInterface;
		this.context = context;
	}
	/**
	 * Appends without clearing, so callers reload by calling clear first.
	 */
	public void setData(List<Map<String, String>> mylivedatas) {
		dataList.addAll(mylivedatas);
		notifyDataSetChanged();
	}
	/**
	 * Adopts the list returned by refreshListOk for the given "vm_id", so later calls act on that
	 * list.
	 */
	public void refreshData(String vm_id){
		dataList =  YeweihuimemberBusiness.refreshListOk(dataList,vm_id);
		notifyDataSetChanged();
	}
	public void clear(){
		dataList.clear();
		notifyDataSetChanged();
	}
	public void deleteRefreshData(String vm_id) {
		this.dataList =  YeweihuimemberBusiness.refreshListDelete(dataList,vm_id);
		notifyDataSetChanged();
	}
	public ConstituteManageRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		
		View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.include_yeweihui_oa_manage_yeweihuimember_item_layout, null);
		ConstituteManageRecyclerAdapter.ViewHolder vh = new ConstituteManageRecyclerAdapter.ViewHolder(v);
		
		return vh;
		
	}
	
	public void onBindViewHolder(ConstituteManageRecyclerAdapter.ViewHolder holder, int position) {
		// Loads the "top_pic" URL, showing no_pic both while loading and when loading fails.
		Picasso.with(context).load(dataList.get(position).get("top_pic")).placeholder(R.mipmap.no_pic)
				.error(R.mipmap.no_pic).into(holder.my_ico);

		holder.name_tv.setText(dataList.get(position).get("vm_name"));
		// For example, vm_building "3" and vm_no "1201" give "楼号:3  房号:1201".
		holder.building_tv.setText("楼号:"+dataList.get(position).get("vm_building")+"  房号:"+dataList.get(position).get("vm_no"));
		holder.tel_tv.setText(dataList.get(position).get("vm_tel"));

		 String users_id =  dataList.get(position).get("users_id");
		 // Only an exact "1" gives the senior labels. Any other value, including a missing one,
		 // gives the ordinary labels.
		 if("1".equals(dataList.get(position).get("vm_startnum"))){
		 	holder.quanxian_tv.setText("高级管理");
		 	holder.postion_tv.setText("筹备组第一人");
		 }else{
		 	holder.quanxian_tv.setText("普通管理");
		 	holder.postion_tv.setText("筹备组成员");
		 }

		 // A row without "users_id" makes equals throw. Both branches set visibility because
		 // holders are recycled between rows.
		 if(users_id.equals(musers_id)){//与当前账号对比  一样则不显示最后一行，否则显示
			 holder.linear_04.setVisibility(View.GONE);
		 }else{
			 holder.linear_04.setVisibility(View.VISIBLE);
		 }
		// Only "0" reads as shown. Any other value, including a missing one, reads as hidden.
		if("0".equals(dataList.get(position).get("vm_hidden"))){//房号显示
			holder.member_view_tv.setText("房号显示");
		}else{
			holder.member_view_tv.setText("房号隐藏");
		}

		// Tag format is "vm_id|vm_name|is_set_supervisor|vm_hidden", e.g. "12|…|0|1". A missing
		// field becomes the text "null". Both buttons get the same tag, so the receiver must tell
		// them apart by view id.
		holder.member_edit_btn.setTag(dataList.get(position).get("vm_id")
				+"|"+dataList.get(position).get("vm_name")
				+"|"+dataList.get(position).get("is_set_supervisor")
				+"|"+dataList.get(position).get("vm_hidden"));
		holder.member_del_btn.setTag(dataList.get(position).get("vm_id")

				+"|"+dataList.get(position).get("vm_name")
				+"|"+dataList.get(position).get("is_set_supervisor")
				+"|"+dataList.get(position).get("vm_hidden"));
		holder.member_edit_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewBtnClickInterface.clickResult(v);
			}
		});
		holder.member_del_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewBtnClickInterface.clickResult(v);
			}
		});

	}

	@Override
	public int getItemCount() {
		return dataList.size();
	}

	/**
	 * Holds lookups from the management item layout. The avatar is found under the id img_circle.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {
		CircleImageView my_ico;
		TextView name_tv;
		TextView building_tv;
		TextView tel_tv;

		TextView postion_tv;
		TextView quanxian_tv;

		TextView  member_edit_btn;
		TextView  member_del_btn;

		TextView member_view_tv;

		LinearLayout linear_04;
		public ViewHolder(View view) {
			super(view);
			my_ico = view.findViewById(R.id.img_circle);
			name_tv = view.findViewById(R.id.name_tv);
			building_tv = view.findViewById(R.id.building_tv);
			tel_tv = view.findViewById(R.id.tel_tv);

			postion_tv = view.findViewById(R.id.postion_tv);
			quanxian_tv = view.findViewById(R.id.quanxian_tv);

			member_edit_btn = view.findViewById(R.id.member_edit_btn);
			member_del_btn = view.findViewById(R.id.member_del_btn);

			member_view_tv = view.findViewById(R.id.member_view_tv);

			linear_04 = view.findViewById(R.id.linear_04);

		}

	}

}
