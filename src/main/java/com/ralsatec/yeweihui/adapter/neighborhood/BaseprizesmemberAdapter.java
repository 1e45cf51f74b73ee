/*
 * Fills a ListView row for each member map with a picture, building and number. It keeps a direct
 * reference to the caller's list, so changes to that list appear after notifyDataSetChanged.
 * getView inflates a row only when no recycled view is offered, and otherwise reuses the
 * ViewHolder stored in the view's tag.
 */
package com.ralsatec.yeweihui.adapter.neighborhood;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseprizesmemberAdapter extends BaseAdapter {
	LayoutInflater layoutInflater;
	/**
	 * The empty list from the initialiser is replaced by the constructor argument, and the two
	 * lists are not merged.
	 */
	List<Map<String, String>> dataList=new ArrayList<>();
	Context context;
	public BaseprizesmemberAdapter(List<Map<String, String>> dataList,
								   Context context) {
		super();
		this.dataList = dataList;
		this.context=context;
		layoutInflater=LayoutInflater.from(context);
	}

	class ViewHolder {
		ImageView img_top;
		TextView vm_building_tv;
		TextView vm_no_tv;
		public ViewHolder() {
			super();
		}

	}
	@Override
	public int getCount() {
		return dataList.size();
	}
 
	@Override
	public Object getItem(int position) {
		// Returns null for every position, and getItemId returns 0. Callers needing the row data
		// must read it from their own list.
		return null;
	}
 
	@Override
	public long getItemId(int position) {
		return 0;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// 如果缓存convertView为空，则需要创建View
		if (convertView == null) {
			holder = new ViewHolder();
			//得到list行布局
			convertView = layoutInflater.inflate(R.layout.baseprizes_list_item_layout, null);

			holder.img_top = (ImageView) convertView.findViewById(R.id.img_top);
			holder.vm_building_tv = (TextView) convertView.findViewById(R.id.vm_building_tv);
			holder.vm_no_tv = (TextView) convertView.findViewById(R.id.vm_no_tv);
			//将设置好的布局保存到缓存中，并将其设置在Tag里，以便后面方便取出Tag
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Each bind starts a new Picasso load into the recycled image view, showing no_pic while
		// loading and when loading fails.
		Picasso.with(context).load(dataList.get(position).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.img_top);
		holder.vm_building_tv.setText(dataList.get(position).get("vm_building"));
		holder.vm_no_tv.setText(dataList.get(position).get("vm_no"));
		return convertView;
	}

}
