/*
 * Feeds a plain ListView with one row per map in dataList, showing each map's "hs_isuenumber"
 * value and coloring it by whether that value appears inside the title string given at
 * construction. Rows are recycled through a ViewHolder stored as the row's tag. A tap on a row's
 * click area reports the view and the row position to the ViewBtnClickInterfaceForPosition
 * callback, so the caller maps the position back into its own list.
 */
package com.ralsatec.yeweihui.adapter.yeweihuioamange;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterfaceForPosition;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 业委会OA-小区管理，小区房屋资源组件
 */
public class AddHourseAdapter extends BaseAdapter {
	Context context;
	List<Map<String,String>> dataList = new ArrayList<>();
	LayoutInflater layoutInflater;
	ViewBtnClickInterfaceForPosition viewBtnClickInterface;
	String title;
	
	/**
	 * The list is kept by reference, so the caller's own list is what getCount and getView read.
	 * title must be non-null because getView calls contains on it.
	 */
	public AddHourseAdapter(List<Map<String,String>> dataList,Context context,String title,ViewBtnClickInterfaceForPosition viewBtnClickInterface){
		this.dataList = dataList;
		this.context = context;
		this.title = title;
		this.layoutInflater= LayoutInflater.from(context);
		this.viewBtnClickInterface  = viewBtnClickInterface;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}
    
	@Override
	public View getView(final int position, View converview, ViewGroup arg2) {
		final ViewHolder holder;
		
		// A null convertView means there is no recycled row, so the layout is inflated once and
		// its child views are cached in the holder; later calls get them back through getTag.
		if(converview==null){
			holder = new ViewHolder();
			converview = layoutInflater.inflate(R.layout.list_type_item_layout, null);
			holder.layout_click = converview.findViewById(R.id.layout_click);
			holder.t_title_tv = converview.findViewById(R.id.t_title_tv);
			holder.right_btn = converview.findViewById(R.id.right_btn);
			converview.setTag(holder);
		}else{
			holder = (ViewHolder) converview.getTag();
		}
		// This is a substring test, not equality: with title "3-101,3-102", a row value of "3-102"
		// turns orange (255,93,18) while "3-103" stays dark gray (51,51,51). Both branches set a
		// color because recycled rows keep the previous one.
		if(title.contains(dataList.get(position).get("hs_isuenumber"))){
			holder.t_title_tv.setTextColor(Color.rgb(255,93,18));
		}else{
			holder.t_title_tv.setTextColor(Color.rgb(51,51,51));
		}
		holder.t_title_tv.setText(dataList.get(position).get("hs_isuenumber"));
		// The listener is set again on every bind, so the captured position matches the row this
		// recycled view now shows.
		holder.layout_click.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				viewBtnClickInterface.clickResult(view,position);
			}
		});
		
		return converview;
	}
	
	class ViewHolder {
		RelativeLayout layout_click;
		TextView t_title_tv;
		Button right_btn;
	}

}
