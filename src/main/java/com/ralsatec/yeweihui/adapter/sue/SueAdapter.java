/*
 * Feeds an Android list with one tappable title for each complaint map in the supplied list. Rows
 * are inflated once and reused through a holder kept in the view's tag. A tap hands the title view
 * to the callback, with that entry's ps_id stored as its tag.
 */
package com.ralsatec.yeweihui.adapter.sue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SueAdapter extends BaseAdapter {
	List<Map<String, String>> dataList = new ArrayList<>();
	ViewBtnClickInterface viewBtnClickInterface;
	private LayoutInflater mInflater;

	public SueAdapter(Context context, List<Map<String, String>> list,
					  ViewBtnClickInterface viewBtnClickInterface) {
		this.mInflater = LayoutInflater.from(context);
		this.dataList = list;
		this.viewBtnClickInterface = viewBtnClickInterface;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.list_sue_item,
					null);
			holder.title_btn = (TextView) convertView.findViewById(R.id.title_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Text and tag are set on every bind, so a recycled row always carries the current entry's
		// ps_title and ps_id.
		holder.title_btn.setText(dataList.get(position).get("ps_title"));
		holder.title_btn.setTag(dataList.get(position).get("ps_id"));
		// The callback gets the title view, so it has to read the ps_id from the view's tag to
		// know which entry was tapped.
		holder.title_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				viewBtnClickInterface.clickResult(v);
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView title_btn;
	}

}
