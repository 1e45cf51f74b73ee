/*
 * Lists points records, showing an order number, a signed score, a phone number and a formatted
 * time, with an optional header view before the records and an optional footer view after them.
 * getItemCount and getItemViewType add one position for each extra view that is present, and
 * onBindViewHolder shifts back by one when a header exists to find the record. setData appends
 * records, clear empties them, and the header and footer setters notify only the single position
 * they affect.
 */
package com.ralsatec.yeweihui.adapter.propery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProperyScoreListRecyclerAdapter extends RecyclerView.Adapter<ProperyScoreListRecyclerAdapter.ViewHolder>{
	private Context context;
	private List<Map<String,String>> datalist = new ArrayList<Map<String,String>>();
	ViewBtnClickInterface viewBtnClickInterface;
	public ProperyScoreListRecyclerAdapter(Context context,ViewBtnClickInterface viewBtnClickInterface){
		this.context = context;
		this.viewBtnClickInterface=viewBtnClickInterface;
	}

//--------------------------------- header / footer handling
	private View mHeaderView,mFooterView;
	/**
	 * These constants are the view types returned by getItemViewType, and they reach
	 * onCreateViewHolder through its position parameter.
	 */
	public static final int TYPE_HEADER = 0; 
	public static final int TYPE_NORMAL = 2;
	public static final int TYPE_FOOTER = 3;

	public View getHeaderView(){
		return mHeaderView;
	}

	/**
	 * Notifies an insert at position 0, where getItemViewType places the header.
	 */
	public void setHeaderView(View headerView){
		try{
			mHeaderView = headerView;
			notifyItemInserted(0);
		}catch(Exception e){

		}

	}

	public View getFooterView() {
		return mFooterView;
	}
	/**
	 * The footer goes after every record and after the header if there is one. For example, with 5
	 * records and a header it is inserted at position 6.
	 */
	public void setFooterView(View mFooterView) {
		this.mFooterView = mFooterView;
		if(mHeaderView == null){
			notifyItemInserted(datalist.size());
		}else{
			notifyItemInserted(datalist.size()+1);
		}
	}

	/**
	 * Does nothing when no footer is set, and otherwise removes the footer from the same position
	 * setFooterView inserted it at.
	 */
	public void clearFooterView() {
		if(mFooterView != null) {
			mFooterView = null;
			if(mHeaderView == null){
				notifyItemRemoved(datalist.size());
			}else{
				notifyItemRemoved(datalist.size()+1);
			}
		}
	}

//-----------------------------------------------
	public void clear() {
		// Removes only the records; the header and footer views stay in place.
		datalist.clear();
		this.notifyDataSetChanged();
	}
	/**
	 * A null list is ignored, and any other list is appended to the records already held.
	 */
	public void setData(List<Map<String,String>> data){
		if(data != null){
			datalist.addAll(data);
			this.notifyDataSetChanged();
		}
	}

	/**
	 * The position parameter is actually the view type. Header and footer holders wrap the
	 * caller's views, and the footer also needs mFooterView to be set.
	 */
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
		if (mHeaderView != null && position == TYPE_HEADER){
			return new ViewHolder(mHeaderView);
		}
		if(mFooterView != null && position == TYPE_FOOTER){
			return new ViewHolder(mFooterView);
		}
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.propery_score_item_layout, parent, false);
		context = parent.getContext();
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {

		if(getItemViewType(position) == TYPE_HEADER) return;
		if(getItemViewType(position) == TYPE_FOOTER) return;
		// With a header present, adapter position 3 maps to record index 2; without a header, the
		// two are equal.
		final int pos = mHeaderView ==null ? position:position-1;
		holder.order_tv.setText("订单号:"+datalist.get(pos).get("payno"));
		// An os_status of "0" shows the score with a plus sign, and any other value shows a minus
		// sign, so an sp_score of "20" becomes "积分:-20".
		if("0".equals(datalist.get(pos).get("os_status"))){
			holder.score_tv.setText("积分:+"+datalist.get(pos).get("sp_score"));
		}else{
			holder.score_tv.setText("积分:-"+datalist.get(pos).get("sp_score"));
		}
		holder.users_tel_tv.setText(datalist.get(pos).get("users_tel"));
		holder.time_tv.setText(dateUtils.getDateToString(datalist.get(pos).get("os_time"),"yyyy-MM-dd HH:mm"));

	}
	/**
	 * With a header, a footer and 3 records, position 0 is the header, positions 1 to 3 are
	 * records, and position 4 is the footer.
	 */
	@Override
	public int getItemViewType(int position) {
		if(mHeaderView ==null){
			if(mFooterView ==null){
				return TYPE_NORMAL;
			}
			if(position == datalist.size()){
				return TYPE_FOOTER;
			}
			return TYPE_NORMAL;
		}
		if(position==0)return TYPE_HEADER;
		if(mFooterView ==null) return  TYPE_NORMAL;
		if(position==datalist.size()+1){
			return TYPE_FOOTER;
		}
		return TYPE_NORMAL;
	}
	/**
	 * Counts one position per record, plus one for the header and one for the footer when they are
	 * set. For example, 3 records with both views give 5.
	 */
	@Override
	public int getItemCount() {
		if(mHeaderView ==null){
			if(mFooterView ==null){
				return datalist.size();
			}else {
				return datalist.size()+1;
			}
		}else{
			if(mFooterView ==null){
				return datalist.size()+1;
			}else {
				return datalist.size()+2;
			}
		}
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		TextView order_tv, score_tv, users_tel_tv, time_tv;
		public ViewHolder(View view) {
			super(view);
			// Header and footer holders skip the lookups and leave their text fields null, which
			// is why onBindViewHolder returns early for those view types.
			if (view == mHeaderView) return;
			if (view == mFooterView) return;
			order_tv = (TextView) view.findViewById(R.id.order_tv);
			score_tv = (TextView) view.findViewById(R.id.score_tv);
			users_tel_tv = (TextView) view.findViewById(R.id.users_tel_tv);
			time_tv = (TextView) view.findViewById(R.id.time_tv);
		}
}
}
