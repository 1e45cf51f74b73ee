/*
 * Feeds a ListView of compact member rows from string maps, showing only an avatar, a member name
 * and a position name. The avatar follows the same rule as YeweihuiMemberOaHomeAdapter: a network
 * image through Picasso when vm_ico contains http, otherwise a mipmap named by top_pic. Here
 * mine_ico serves as both the placeholder and the error image. Tapping the avatar passes the view,
 * tagged with vm_id, to the given click interface.
 */
package com.ralsatec.yeweihui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

public class YeweihuiMemberOaHomeAdapter2 extends BaseAdapter {

	private Context context;
	public List<Map<String, String>> dataList;
	private LayoutInflater mInflater;
	public ViewBtnClickInterface viewBtnClickInterface;

	 
	public YeweihuiMemberOaHomeAdapter2(Context context,List<Map<String, String>> dataList,ViewBtnClickInterface viewBtnClickInterface) {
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
		// Item ids are the positions, not values from the map.
		return position;
	}
	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		ViewHolder holder;
		// Rows are inflated only when none can be reused, and the holder is kept as the view's
		// tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.yeweihuioahome_item, null);
			holder = new ViewHolder();
			holder.ico_top= (CircleImageView)convertView.findViewById(R.id.ico_top);
			holder.uname = (TextView) convertView.findViewById(R.id.uname);
			holder.vom_name = (TextView) convertView.findViewById(R.id.vom_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		try {
			// Any failure is caught, including a missing vm_ico or an unknown top_pic name, and
			// the avatar keeps the image it already had.
			if (dataList.get(position).get("vm_ico").indexOf("http") == -1) {
				int image = context.getResources().getIdentifier(dataList.get(position).get("top_pic").toString(), "mipmap", context.getPackageName());
				Drawable drawable = context.getResources().getDrawable(image);
				holder.ico_top.setImageDrawable(drawable);
			} else {
				Picasso.with(context).load(dataList.get(position).get("vm_ico")).placeholder(R.mipmap.mine_ico).error(R.mipmap.mine_ico).into(holder.ico_top);
			}
		} catch (Exception e) {

		}
		// The tag and a fresh click listener are set on every bind, so a recycled row reports this
		// member's vm_id.
		holder.ico_top.setTag(dataList.get(position).get("vm_id"));
		holder.ico_top.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewBtnClickInterface.clickResult(v);
			}
		});
		// A missing vm_isuenumber is set to an empty string in the map, and other users of this
		// list will see that change.
		if (dataList.get(position).get("vm_isuenumber")==null) dataList.get(position).put("vm_isuenumber", "");
		holder.vom_name.setText(dataList.get(position).get("vm_name"));
		holder.uname.setText(dataList.get(position).get("position_name"));
		return convertView;
	}
	
	class ViewHolder {
		CircleImageView ico_top;
		TextView uname;
		TextView vom_name;
   }
}
