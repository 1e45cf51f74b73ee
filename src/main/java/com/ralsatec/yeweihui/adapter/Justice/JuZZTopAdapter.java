/*
 * Shows one profile card per string map with ju_item_layout2. Each card has a rounded image that
 * Picasso loads from ju_pic, plain position and title text, and speciality and description lines
 * built as HTML with a colored label. Views are reused through a ViewHolder stored in the row's
 * tag. clear and setData change the list object passed to the constructor and redraw, and each
 * bind stores the row's ids on the image view's tag.
 */
package com.ralsatec.yeweihui.adapter.Justice;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JuZZTopAdapter extends BaseAdapter {

	List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
	private LayoutInflater mInflater;
	ViewBtnClickInterface viewBtnClickInterface;
	Context context;

	public JuZZTopAdapter(Context context, List<Map<String, String>> data,
			ViewBtnClickInterface viewBtnClickInterface) {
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
	 * Null input is ignored; otherwise the held list is emptied and refilled, so old rows never
	 * linger.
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
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.ju_item_layout2, null);
			holder.ico_pic_img = (YLCircleImageView) convertView.findViewById(R.id.top_img);
			holder.postion_tv = (TextView) convertView
					.findViewById(R.id.postion_tv);
			holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
			holder.speciality_tv = (TextView) convertView.findViewById(R.id.speciality_tv);
			holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A failed request falls back to no_pic. An exception while starting the load is only
		// printed, so the text fields are still bound.
		try {
			Picasso.with(context).load(dataList.get(position).get("ju_pic"))
					.error(R.mipmap.no_pic).into(holder.ico_pic_img);
		} catch (Exception e) {
			e.printStackTrace();
		}
		holder.postion_tv.setText(dataList.get(position).get("ju_position"));
		holder.title_tv.setText(dataList.get(position).get("ju_title"));
		// The label is wrapped in a font tag so it shows as #222222 while the value keeps the
		// TextView's color. The value is appended unescaped, so any HTML in ju_speciality or
		// ju_content is rendered, not shown as text.
		holder.speciality_tv.setText(Html.fromHtml("<font color='#222222'>擅长领域:</font>"+dataList.get(position).get("ju_speciality")));
		holder.tv_desc.setText(Html.fromHtml("<font color='#222222'>律师简介:</font>"+dataList.get(position).get("ju_content")));
		// The tag reads j_id|ju_id|gov_id, for example 4|7|2, with null in place of a missing key.
		holder.ico_pic_img.setTag(dataList.get(position).get("j_id") + "|"
				+ dataList.get(position).get("ju_id")
				+ "|"
				+ dataList.get(position).get("gov_id"));
		return convertView;
	}

	class ViewHolder {
		YLCircleImageView ico_pic_img;
		TextView postion_tv;
		TextView title_tv, speciality_tv, tv_desc;
	}

}
