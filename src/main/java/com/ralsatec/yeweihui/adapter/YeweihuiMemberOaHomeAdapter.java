/*
 * Feeds a ListView of member rows from string maps. Each row shows an avatar, a position name, a
 * member name, a room line and a sign-in count. The avatar is loaded from the network through
 * Picasso when vm_ico contains http; otherwise it comes from a mipmap resource named by top_pic.
 * Tapping the avatar passes the view, tagged with vm_id, to the given ViewBtnClickInterface. The
 * adapter holds the caller's list itself, and getView may write into its maps.
 */
package com.ralsatec.yeweihui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

import java.util.List;
import java.util.Map;

public class YeweihuiMemberOaHomeAdapter extends BaseAdapter {

	private Context context;
	public List<Map<String, String>> dataList;
	private LayoutInflater mInflater;
	public ViewBtnClickInterface viewBtnClickInterface;

	 
	/**
	 * The inflater is made once here and reused for each new row.
	 */
	public YeweihuiMemberOaHomeAdapter(Context context,List<Map<String, String>> dataList,ViewBtnClickInterface viewBtnClickInterface) {
		super();
		this.dataList=dataList;
		this.context = context;
		this.viewBtnClickInterface=viewBtnClickInterface;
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
		return position;
	}
	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when none can be reused. Its holder is kept as the view's tag for
		// later reuse.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.yeweihuioahome_yeweihui_list_listyeweihuioahome_item, null);
			holder = new ViewHolder();
			holder.ico_top= (CircleImageView)convertView.findViewById(R.id.ico_top);
			holder.uname = (TextView) convertView.findViewById(R.id.uname);
			holder.sign = (ImageView) convertView.findViewById(R.id.sign);
			holder.signNum = (TextView) convertView.findViewById(R.id.signNum);
			holder.vom_name = (TextView) convertView.findViewById(R.id.vom_name);
			holder.room = (TextView) convertView.findViewById(R.id.room);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		try {
			// A vm_ico without http is treated as local, and top_pic names a mipmap resource that
			// is looked up by name. If the lookup fails or vm_ico is missing, the exception is
			// swallowed and the avatar keeps whatever image the view already had, which may belong
			// to a recycled row.
			if (dataList.get(position).get("vm_ico").indexOf("http") == -1) {
				int image = context.getResources().getIdentifier(dataList.get(position).get("top_pic").toString(), "mipmap", context.getPackageName());
				Drawable drawable = context.getResources().getDrawable(image);
				holder.ico_top.setImageDrawable(drawable);
			} else {
				Picasso.with(context).load(dataList.get(position).get("vm_ico")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.ico_top);
			}
		} catch (Exception e) {

		}
		// The vm_id tag lets the click handler know which member was tapped.
		holder.ico_top.setTag(dataList.get(position).get("vm_id"));
		// A new listener is set on each bind, replacing the one left from the row's previous use.
		holder.ico_top.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewBtnClickInterface.clickResult(v);
			}
		});
		// A missing vm_isuenumber becomes an empty string in the map, so the room line does not
		// start with null.
		if (dataList.get(position).get("vm_isuenumber")==null) dataList.get(position).put("vm_isuenumber", "");
		holder.vom_name.setText(dataList.get(position).get("vm_name"));
		// The room line joins the issue number, building and room number, each with its label.
		holder.room.setText(dataList.get(position).get("vm_isuenumber")+" 楼号:"+dataList.get(position).get("vm_building")+" 房号:"+dataList.get(position).get("vm_no"));
		// The sign-in count is shown inside a fixed label. A missing vm_sign is shown as null.
		holder.signNum.setText("签到"+dataList.get(position).get("vm_sign")+"次");
		holder.uname.setText(dataList.get(position).get("position_name"));
		return convertView;
	}
	
	class ViewHolder {
		CircleImageView ico_top;
		TextView uname;
		ImageView sign;
		TextView signNum;
		TextView vom_name;
		TextView room;
   }
}
