/*
 * Shows unpaid property fees in a ListView or GridView, one view per map holding the building,
 * room, amount owed and number of months owed. getView reuses recycled views through a ViewHolder
 * kept in the view's tag. Rows can be clicked only when doManager is 1.
 */
package com.ralsatec.yeweihui.adapter.propery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsatec.yeweihui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LackPublicListAdapter extends BaseAdapter{
	private Context context;
	private List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
	private int doManager;


	/**
	 * Keeps the caller's list itself rather than a copy, so changes the caller makes appear after
	 * the adapter is notified.
	 */
	public LackPublicListAdapter(Context context, List<Map<String, String>> dataList,int doManager) {
		this.context = context;
		this.dataList = dataList;
		this.doManager=doManager;
	}
	
	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The position doubles as the id, so ids are not stable across changes to the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 ViewHolder holder = null;
		 // A view is inflated only when none is offered for reuse, and its holder is stored as a
		 // tag so that later reuse skips findViewById.
		 if (convertView == null) {
		 	convertView =  LayoutInflater.from(context).inflate(R.layout.propery_lack_public_gridview_item_layout, null);
		 	holder = new ViewHolder();
		 	holder.building_no=(TextView) convertView.findViewById(R.id.building_no);
		 	holder.house_no=(TextView) convertView.findViewById(R.id.house_no);
		 	holder.owe_amount=(TextView) convertView.findViewById(R.id.owe_amount);
		 	holder.owe_month=(TextView) convertView.findViewById(R.id.owe_month);
		 	holder.line_click=(LinearLayout) convertView.findViewById(R.id.line_click);
			convertView.setTag(holder);
		 } else {
			 holder = (ViewHolder) convertView.getTag();
		 }
		 holder.building_no.setText(dataList.get(position).get("pyc_buildingno"));
		 holder.house_no.setText(dataList.get(position).get("pyc_roomno"));
		 holder.owe_amount.setText(dataList.get(position).get("pyc_amount"));
		 // Appends the months unit to the count, so "3" is shown as "3个月".
		 holder.owe_month.setText(dataList.get(position).get("pyc_month")+"个月");

		 // Clickability is set in both branches because a recycled view may still carry the
		 // setting from an earlier row.
		 if(doManager==1){
			 holder.line_click.setClickable(true);
		 }else{
			 holder.line_click.setClickable(false);
		 }
		return convertView;
	}
	
	class ViewHolder{
		TextView building_no,house_no,owe_amount,owe_month;
		LinearLayout line_click;
	}

}
