/*
 * Shows a grid of cells, each with a round icon loaded by Picasso from the row map's "vom_ico"
 * value and a title from its "position_name" value. Cells are recycled: a cell is inflated once,
 * its child views are cached in a ViewHolder stored as the view's tag, and later calls only rebind
 * the content.
 */
package com.ralsatec.yeweihui.adapter.yeweihui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VillageokmemberBaseAdapter extends BaseAdapter{
	/**
	 * The constructor replaces this empty list with the caller's list reference, so getCount and
	 * getView follow whatever that list holds.
	 */
	List<Map<String,String>> dataList=new ArrayList<Map<String,String>>();
	LayoutInflater mInflater;
	private Context context;
	ViewBtnClickInterface viewBtnClickInterface;
	public VillageokmemberBaseAdapter(List<Map<String,String>> dataList, Context context, ViewBtnClickInterface viewBtnClickInterface) {
		super();
		this.dataList = dataList;
		this.context = context;
		this.viewBtnClickInterface = viewBtnClickInterface;
		mInflater = LayoutInflater.from(context);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null ;
		// A new cell is inflated and its child views are looked up once; a recycled cell brings
		// its holder back through the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.villageokmember_home_item_gridview, null);
			holder.img_ico = (CircleImageView) convertView.findViewById(R.id.img_ico);
			holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
			
			holder.privite_btn = (ImageView) convertView.findViewById(R.id.privite_btn);
			holder.love_btn = (ImageView) convertView.findViewById(R.id.love_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Any exception thrown while starting the image load is caught and dropped, so the title
		// below is still set for that cell.
		try {
			Picasso.with(context).load(dataList.get(position).get("vom_ico")).error(R.mipmap.no_pic).into(holder.img_ico);
		} catch (Exception e) {
		}
		holder.title_tv.setText(dataList.get(position).get("position_name"));
		return convertView;
	}
	/**
	 * Holds the cell's child views so that getView does not search the view tree on every bind.
	 */
	class ViewHolder {
		CircleImageView img_ico;
		TextView title_tv;

		ImageView privite_btn;
		ImageView love_btn;
	}
}
