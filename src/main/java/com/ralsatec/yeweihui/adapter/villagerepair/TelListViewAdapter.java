/*
 * Shows one row per string map, with the pm_tel value as text and a button that carries the same
 * value as its tag. Row views are reused through a holder kept in the view tag, and button clicks
 * are passed to the ViewBtnClickInterface with the button view.
 */
package com.ralsatec.yeweihui.adapter.villagerepair;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelListViewAdapter extends BaseAdapter {
	/**
	 * Replaced by the constructor argument; the caller's list is held by reference, not copied.
	 */
	List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    private LayoutInflater mInflater;
	ViewBtnClickInterface viewBtnClickInterface;

    public  TelListViewAdapter(Context context, List<Map<String, String>> dataList,ViewBtnClickInterface vbci){
      mInflater = LayoutInflater.from(context);
		this.dataList = dataList;
		this.viewBtnClickInterface = vbci;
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
		// A row is inflated only when there is no view to recycle; otherwise the holder cached in
		// the tag is reused.
		if(null == convertView){
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.tel_item_layout, null);
			holder.tel_tv =(TextView)convertView.findViewById(R.id.pm_tel);
			holder.tel_btn =(Button)convertView.findViewById(R.id.tel_btn);
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tel_tv.setText(dataList.get(position).get("pm_tel"));
		// The number travels in the button's tag, so whoever handles the clicked view can read it
		// from the view without knowing the position.
		holder.tel_btn.setTag(dataList.get(position).get("pm_tel"));
		// A fresh listener is attached on every bind, so a recycled button never keeps a handler
		// from its earlier row.
		holder.tel_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				viewBtnClickInterface.clickResult(view);
			}
		});
		return convertView;
	}
    class ViewHolder {
		TextView tel_tv;
		Button tel_btn;
    }

}
