/*
 * Fills a list cell for each product map with a picture, price, market price and title. It holds
 * the caller's list directly and recycles cells through a ViewHolder stored in the view's tag.
 * Unlike the grid adapter with a click interface, it sets no tags or listeners, so taps are left
 * to the hosting list.
 */
package com.ralsatec.yeweihui.adapter.neighborhood;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CharacteristictGridAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;
	/**
	 * Overwritten by the constructor argument, so changes made by the caller show after
	 * notifyDataSetChanged.
	 */
	private List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();

	/**
	 * @param context
	 *            上下文
	 * @param dataList
	 *            数据源
	 */
	public CharacteristictGridAdapter(Context context,
			List<Map<String, String>> dataList) {
		this.context = context;
		this.dataList = dataList;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the row's map, and getItemId returns the position.
		return dataList.get(position);
	}

	class ViewHolder {
		ImageButton img_btn;
		Button maket_price_btn;
		Button price_btn;
		Button title_btn;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A cell is inflated only when no recycled view is offered, and the four looked-up views
		// are then kept in the tag for reuse.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = mInflater
					.inflate(
							R.layout.fragment_neighborhood_characteristiclist_item,
							null);

			holder.img_btn = (ImageButton) convertView
					.findViewById(R.id.img_btn);
			holder.price_btn = (Button) convertView
					.findViewById(R.id.price_btn);
			holder.maket_price_btn = (Button) convertView
					.findViewById(R.id.maket_price_btn);
			holder.title_btn = (Button) convertView
					.findViewById(R.id.title_btn);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Every bind starts a new Picasso load of top_pic, showing no_pic while loading and on
		// failure.
		Picasso.with(context).load(dataList.get(position).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.img_btn);
		holder.price_btn.setText(dataList.get(position).get("ns_price"));
		holder.maket_price_btn.setText((dataList.get(position).get("ns_marketprice")));
		// Prices and title are set on every bind, so a recycled cell never keeps an earlier row's
		// texts.
		holder.title_btn.setText(dataList.get(position).get("ns_title"));

		return convertView;
	}
}
