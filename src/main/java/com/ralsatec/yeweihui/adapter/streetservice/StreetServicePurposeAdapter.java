/*
 * Feeds an Android list with one row for each map in the supplied list. Each row shows the map's
 * goal_title, coloured one way when that text occurs inside the adapter's title string and another
 * way when it does not. Rows are inflated once and then recycled, with a holder kept in the view's
 * tag. Tapping a row's clickable layout passes the tapped view and the row position to the
 * callback given to the constructor.
 */
package com.ralsatec.yeweihui.adapter.streetservice;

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

public class StreetServicePurposeAdapter extends BaseAdapter {
	List<Map<String, String>> dataList = new ArrayList<>();
	Context context;
	LayoutInflater layoutInflater;
	ViewBtnClickInterfaceForPosition viewBtnClickInterface;
	/**
	 * Text checked against each row's goal_title; a row is highlighted when its goal_title is a
	 * substring of this value.
	 */
	String title;
	public StreetServicePurposeAdapter(List<Map<String, String>> list, Context context, String title,ViewBtnClickInterfaceForPosition viewBtnClickInterface) {
		dataList = list;
		this.context = context;
		this.title=title;
		layoutInflater = LayoutInflater.from(context);
		this.viewBtnClickInterface=viewBtnClickInterface;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		// Views are looked up only when a row is first inflated; after that the holder in the tag
		// gives recycled rows their children without repeating findViewById.
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(
					R.layout.list_type_item_layout, null);
			holder.layout_click = (RelativeLayout) convertView.findViewById(R.id.layout_click);
			holder.t_title_tv = (TextView) convertView.findViewById(R.id.t_title_tv);
			holder.right_btn=(Button) convertView.findViewById(R.id.right_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Uses substring matching, so with title "A,B" a row titled "A" is highlighted; both
		// branches set a colour because a recycled row would otherwise keep the previous item's
		// colour, and a map without goal_title makes contains throw a NullPointerException.
		if (title.contains(dataList.get(position).get("goal_title"))) {
			holder.t_title_tv.setTextColor(Color.rgb(255, 93, 18));
			
		}else {
			holder.t_title_tv.setTextColor(Color.rgb(51, 51, 51));
		}
		holder.t_title_tv.setText(dataList.get(position).get("goal_title"));
		// A fresh listener is set on each bind so the captured position matches the item now shown
		// in a recycled row.
		holder.layout_click.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				viewBtnClickInterface.clickResult(view,position);
			}
		});
		return convertView;
	}
	
	class ViewHolder {
		TextView t_title_tv;
		RelativeLayout layout_click;
		Button right_btn;
	}
}
