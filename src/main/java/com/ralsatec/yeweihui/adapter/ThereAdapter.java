/*
 * Feeds a ListView from a list of string maps, one map per person row. getView inflates a new row
 * or reuses an old one, then fills in an avatar, house number, name, building, position and phone
 * from fixed map keys. The adapter holds the caller's list itself, so the row count follows that
 * list, and getView may write into its maps.
 */
package com.ralsatec.yeweihui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

public class ThereAdapter extends BaseAdapter {

	 
	public Context context;
	public List<Map<String, String>> dataList;
	private LayoutInflater mInflater;
	public ViewBtnClickInterface viewBtnClickInterface;
	/**
	 * The inflater is built once here from the given context and reused for every new row.
	 */
	public ThereAdapter(Context context,List<Map<String, String>> dataList,ViewBtnClickInterface viewBtnClickInterface) {
		super();
		this.context = context;
		this.viewBtnClickInterface=viewBtnClickInterface;
		this.dataList=dataList;
		mInflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return dataList.size();
	}
	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}
	@Override
	public long getItemId(int position) {
		// Row ids are just the positions, so an id does not stay with a map if the list is
		// reordered.
		return position;
	}
	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no row to recycle. Otherwise the holder stored as the
		// view's tag gives the child views without another findViewById.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.fragment_yeweihui_online_public_houseitem_layout, null);
			holder = new ViewHolder();
			holder.ico_top= (CircleImageView)convertView.findViewById(R.id.ico_top);
		    holder.house_no=(TextView) convertView.findViewById(R.id.house_no);
			holder.uname = (TextView) convertView.findViewById(R.id.uname);
			holder.building = (TextView) convertView.findViewById(R.id.building);
			holder.pname = (TextView) convertView.findViewById(R.id.pname);
			holder.tel = (TextView) convertView.findViewById(R.id.tel);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Picasso shows no_pic for a missing vm_ico, while loading and on failure.
		Picasso.with(context).load(dataList.get(position).get("vm_ico")).resize(50, 50).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.ico_top);
		// A missing vm_isuenumber is replaced by an empty string in the map itself, so the
		// building text starts with the label rather than the word null.
		if (dataList.get(position).get("vm_isuenumber")==null) dataList.get(position).put("vm_isuenumber", "");
		holder.house_no.setText(dataList.get(position).get("vm_no"));
		holder.uname.setText(dataList.get(position).get("vm_name"));
		holder.building.setText(dataList.get(position).get("vm_isuenumber")+"楼号:"+dataList.get(position).get("vm_building"));
		holder.pname.setText(dataList.get(position).get("position_name"));
		holder.tel.setText(dataList.get(position).get("vm_tel"));
		// The avatar's tag carries vm_id, so a handler given this view can tell which person it
		// belongs to.
		holder.ico_top.setTag(dataList.get(position).get("vm_id"));
		return convertView;
	}
	
	class ViewHolder {
		CircleImageView ico_top;
		TextView house_no;
		TextView uname;
		ImageButton ico_t;
		TextView building;
		TextView pname;
		TextView tel;
   }
}
