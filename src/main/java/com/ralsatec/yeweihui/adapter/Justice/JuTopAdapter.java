/*
 * Shows one profile card per string map using ju_item_layout. Each card has a circular image that
 * Picasso loads from ju_pic, plus position, title and speciality text. Views are reused through a
 * ViewHolder kept in each row's tag. Rows come straight from the list given to the constructor,
 * and each bind stores the row's ids on the image view's tag.
 */
package com.ralsatec.yeweihui.adapter.Justice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JuTopAdapter extends BaseAdapter {

	List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
	private LayoutInflater mInflater;
	ViewBtnClickInterface viewBtnClickInterface;
	Context context;

	public JuTopAdapter(Context context, List<Map<String, String>> data,
                        ViewBtnClickInterface viewBtnClickInterface) {
		mInflater = LayoutInflater.from(context);
		// The list is held by reference; changes the caller makes to it appear only after
		// notifyDataSetChanged is called on this adapter.
		this.dataList = data;
		this.viewBtnClickInterface = viewBtnClickInterface;
		this.context = context;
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
			convertView = mInflater.inflate(R.layout.ju_item_layout, null);
			holder.ico_pic_img = (CircleImageView) convertView.findViewById(R.id.top_img);
			holder.postion_tv = (TextView) convertView
					.findViewById(R.id.postion_tv);
			holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
			holder.speciality_tv = (TextView) convertView.findViewById(R.id.speciality_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Picasso shows no_pic when a request fails. The catch stops an exception thrown while
		// starting the load from aborting the rest of the row.
		try {
			Picasso.with(context).load(dataList.get(position).get("ju_pic"))
					.error(R.mipmap.no_pic).into(holder.ico_pic_img);
		} catch (Exception e) {
			e.printStackTrace();
		}
		holder.postion_tv.setText(dataList.get(position).get("ju_position"));
		holder.title_tv.setText(dataList.get(position).get("ju_title"));
		holder.speciality_tv.setText(dataList.get(position).get("ju_speciality"));
		// The tag reads j_id|ju_id|gov_id, for example 4|7|2; a missing key appears as the text
		// null.
		holder.ico_pic_img.setTag(dataList.get(position).get("j_id") + "|"
				+ dataList.get(position).get("ju_id")
				+ "|"
				+ dataList.get(position).get("gov_id"));
		return convertView;
	}

	class ViewHolder {
		CircleImageView ico_pic_img;
		TextView postion_tv;
		TextView title_tv, speciality_tv;
	}

}
