/*
 * Fills a grid cell for each product map with a picture, a price and a market price. The image
 * button carries ns_url as its tag, and a tap hands that button to
 * ViewBtnClickInterface.clickResult. Cells are recycled through a ViewHolder kept in the view's
 * tag, and every bind rewrites the image, texts, tag and listener.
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
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CharacteristicAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;
	/**
	 * Replaced in the constructor by the caller's list, which is held directly rather than copied.
	 */
	private List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
	ViewBtnClickInterface viewBtnClickInterface;

	/**
	 * @param context
	 *            上下文
	 * @param dataList
	 *            数据源
	 * @param viewBtnClickInterface 按钮监听
	 */
	public CharacteristicAdapter(Context context,
			List<Map<String, String>> dataList, ViewBtnClickInterface viewBtnClickInterface) {
		this.context = context;
		this.dataList = dataList;
		mInflater = LayoutInflater.from(context);
		this.viewBtnClickInterface=viewBtnClickInterface;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the row's map, and getItemId uses the position itself as the id.
		return dataList.get(position);
	}

	class ViewHolder {
		ImageButton img_btn;
		Button maket_price_btn;
		Button price_btn;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A row is inflated and its three views looked up only when no recycled view is offered.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = mInflater
					.inflate(
							R.layout.fragment_neighborhood_characteristic_home_gird_item,
							null);

			holder.img_btn = (ImageButton) convertView
					.findViewById(R.id.img_btn);
			holder.price_btn = (Button) convertView
					.findViewById(R.id.price_btn);
			holder.maket_price_btn = (Button) convertView
					.findViewById(R.id.maket_price_btn);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// A new Picasso request is started for every bind, showing no_pic while loading and if the
		// URL fails.
		Picasso.with(context).load(dataList.get(position).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.img_btn);
		holder.price_btn.setText(dataList.get(position).get("ns_price"));
		// Both prices are shown exactly as stored, with no currency sign or formatting added.
		holder.maket_price_btn.setText((dataList.get(position).get("ns_marketprice")));
		
		// The click receiver gets this view, so the tag is how it learns which URL belongs to the
		// tapped cell.
		holder.img_btn.setTag(dataList.get(position).get("ns_url"));

			//按钮事件
		holder.img_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewBtnClickInterface.clickResult(v);
			}
		});


		return convertView;
	}
}
