/*
 * Binds case rows, one string map each, into a list widget through anli_item_layout, showing title
 * and content exactly as stored and the type line from the class key. Views are inflated once and
 * reused through a ViewHolder kept in the view's tag. A tap on rl_all calls the callback with the
 * row position. clear and setData change the list object that was handed to the constructor.
 */
package com.ralsatec.yeweihui.adapter.Justice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterfaceForPosition;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnlizzAdapter extends BaseAdapter {

	List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
	private LayoutInflater mInflater;
	ViewBtnClickInterfaceForPosition viewBtnClickInterface;
	Context context;

	public AnlizzAdapter(Context context, List<Map<String, String>> data,
                         ViewBtnClickInterfaceForPosition viewBtnClickInterface) {
		mInflater = LayoutInflater.from(context);
		this.dataList = data;
		this.viewBtnClickInterface = viewBtnClickInterface;
		this.context = context;
	}
	public void clear() {
		dataList.clear();
		notifyDataSetChanged();
	}
	/**
	 * Null input leaves the rows untouched; otherwise the held list is emptied and refilled, then
	 * the widget redraws.
	 */
	public void setData(List<Map<String, String>> data) {
		if (data != null) {
			dataList.clear();
			dataList.addAll(data);
			notifyDataSetChanged();
		}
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
		// Only a fresh view pays for inflation and the findViewById lookups; a recycled one brings
		// its holder back through getTag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.anli_item_layout, null);
			holder.content_tv = (TextView) convertView
					.findViewById(R.id.content_tv);
			holder.title_tv = (TextView) convertView
					.findViewById(R.id.title_tv);
			holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			holder.detail_tv = (TextView) convertView
					.findViewById(R.id.detail_tv);
			holder.rl_all=(RelativeLayout)convertView.findViewById(R.id.rl_all);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.title_tv.setText(dataList.get(position).get("title"));
		holder.content_tv.setText(dataList.get(position).get("content"));
		// A row without a class key shows the label followed by the text null, because string
		// concatenation turns a null value into that word.
		holder.tv_type.setText("案件类型:"+dataList.get(position).get("class"));
		// Rebinding the listener each time keeps the captured position matched to the row the
		// reused view now shows.
		holder.rl_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewBtnClickInterface.clickResult(v, position);
			}
		});
		return convertView;
	}

	class ViewHolder {
		RelativeLayout rl_all;
		TextView content_tv, title_tv,tv_type,
				detail_tv;
	}

}
