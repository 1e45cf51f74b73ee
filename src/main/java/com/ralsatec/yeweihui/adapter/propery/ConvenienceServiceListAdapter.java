/*
 * Shows convenience-service shops in a RecyclerView, one row per map whose pfvs_* keys give the
 * title, phone, address and id, and whose top_pic key gives a picture loaded with Picasso. setData
 * replaces the whole list, and deleteRefreshData drops one shop by its pfvs_id through
 * ParentBusiness. Each bind tags the edit button, delete button and row area with the shop's
 * pfvs_id and sends their clicks to a single listener. The edit button is always hidden, and the
 * delete button appears only when isManager is 1.
 */
package com.ralsatec.yeweihui.adapter.propery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.presenter.ParentBusiness;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConvenienceServiceListAdapter extends RecyclerView.Adapter<ConvenienceServiceListAdapter.ViewHolder>{
	private Context context;
	List<Map<String,String>> dataList = new ArrayList<Map<String,String>>();
	onItemClickListener mOnItemClickListener;
	/**
	 * Passed in once through the constructor: 1 makes every row show its delete button, and any
	 * other value keeps it hidden.
	 */
	int isManager=0;
	public interface onItemClickListener {
		void onItemClick(View view, int position);
		void onItemLongClick(View view, int position);
	}
	
	public ConvenienceServiceListAdapter(Context context, 
			onItemClickListener mOnItemClickListener, int isManager){
		this.mOnItemClickListener = mOnItemClickListener;
		this.context = context;
		this.isManager=isManager;
	}
	
	/**
	 * Clears first and then copies, so a second call replaces the rows instead of adding to them,
	 * and an empty list leaves the adapter with no rows.
	 */
	public void setData(List<Map<String,String>> data){
		dataList.clear();
		dataList.addAll(data);
		notifyDataSetChanged();
	}
	
	/**
	 * Every row uses the same layout. The context is reset to the parent's context, which
	 * onBindViewHolder then hands to Picasso.
	 */
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_propery_convenience_service_list_item_layout, parent, false);
		context = parent.getContext();
		return new ViewHolder(view);
	}

	/**
	 * Points dataList at whatever list refreshListDelete returns for the given id and redraws
	 * every row, which also re-captures each row's click position.
	 */
	public void deleteRefreshData(String pfvs_id){
		dataList = ParentBusiness.refreshListDelete(dataList, "pfvs_id", pfvs_id);
		this.notifyDataSetChanged();
	}
	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		Picasso.with(context).load(dataList.get(position).get("top_pic"))
		.placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.img_btn);
		holder.tel_tv.setText("店铺电话："+dataList.get(position).get("pfvs_tel"));
		holder.title.setText(dataList.get(position).get("pfvs_title"));
		holder.address_tv.setText("地址："+dataList.get(position).get("pfvs_address"));
		// The id tags let the listener read which shop was tapped straight from the clicked view,
		// not only from the position.
		holder.del_btn.setTag(dataList.get(position).get("pfvs_id"));
		holder.edit_btn.setTag(dataList.get(position).get("pfvs_id"));
		holder.rl_click.setTag(dataList.get(position).get("pfvs_id"));
		
		// Both buttons are reset on every bind because holders are recycled, and the delete button
		// is switched back on below for managers.
		holder.edit_btn.setVisibility(View.GONE);
		holder.del_btn.setVisibility(View.GONE);
		
		// The edit button, delete button and row area all call the same onItemClick, so the
		// listener tells them apart by the view it gets. The position is the one captured at bind
		// time.
		holder.edit_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
					mOnItemClickListener.onItemClick(arg0,position);
			}
		});
		holder.del_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
					mOnItemClickListener.onItemClick(arg0,position);
			}
		});
		holder.rl_click.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
					mOnItemClickListener.onItemClick(arg0,position);
			}
		});
		// only managers may delete entries
		if(isManager==1){
			holder.del_btn.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public int getItemCount() {
		return dataList.size();
	}
	
	/**
	 * Looks up each child view once per inflated row, so binding a recycled row needs no further
	 * lookups.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder{
		public TextView title,tel_tv,address_tv;
		public Button edit_btn,del_btn;
		public YLCircleImageView img_btn;
		public RelativeLayout rl_click;
		public ViewHolder(View view){
			super(view);
			title = (TextView) view.findViewById(R.id.title_btn);
			img_btn = (YLCircleImageView) view.findViewById(R.id.img_btn);
			tel_tv = (TextView) view.findViewById(R.id.tel_tv);
			address_tv =(TextView) view.findViewById(R.id.address_tv);
			edit_btn = (Button)view.findViewById(R.id.edit_btn);
			del_btn = (Button)view.findViewById(R.id.del_btn);
			rl_click = (RelativeLayout)view.findViewById(R.id.rl_click);
		}
	}
}
