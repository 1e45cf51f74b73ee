/*
 * Turns each map into one button labelled with catalog_title and tagged with catalog_id. A tap
 * passes the button itself to ViewBtnClickInterface.clickResult, so the receiver reads the catalog
 * id from the view's tag. The caller's list is held directly, and rows are recycled through a
 * ViewHolder kept in the view's tag.
 */
package com.ralsatec.yeweihui.adapter.neighborhood;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CatalogAdapter extends BaseAdapter {

	LayoutInflater layoutInflater;
	/**
	 * Overwritten by the constructor with the caller's list, so both sides share one list.
	 */
	List<Map<String, String>> dataList = new ArrayList<>();
	Context context;
	ViewBtnClickInterface viewBtnClickInterface;
	/**
	 * @param viewBtnClickInterface 按钮监听
	 */
	public CatalogAdapter(List<Map<String, String>> dataList, Context context,ViewBtnClickInterface viewBtnClickInterface) {
		super();
		this.dataList = dataList;
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.viewBtnClickInterface=viewBtnClickInterface;
	}
	
	
	
	
	
	 
	@Override
	public int getCount() {
		return dataList.size();
	}
 
	@Override
	public Object getItem(int position) {
		// getItem always returns null and getItemId always returns 0, so the row data is reachable
		// only through the button's tag.
		return null;
	}
 
	@Override
	public long getItemId(int position) {
		return 0;
	}


	class ViewHolder {
		Button catalog_title;
		
		public ViewHolder() {
			super();
		}

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// 如果缓存convertView为空，则需要创建View
		if (convertView == null) {
			holder = new ViewHolder();
			//得到list行布局
			convertView = layoutInflater.inflate(R.layout.catalog_item_list_layout, null);

			holder.catalog_title = (Button) convertView.findViewById(R.id.catalog_title);
           
			//将设置好的布局保存到缓存中，并将其设置在Tag里，以便后面方便取出Tag
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.catalog_title.setText(dataList.get(position).get("catalog_title"));
		
		// The tag is rewritten on every bind, so a recycled button never keeps an earlier row's
		// id.
		holder.catalog_title.setTag(dataList.get(position).get("catalog_id"));

		//按钮事件
		holder.catalog_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewBtnClickInterface.clickResult(v);
			}
		});
		return convertView;
	}

}
