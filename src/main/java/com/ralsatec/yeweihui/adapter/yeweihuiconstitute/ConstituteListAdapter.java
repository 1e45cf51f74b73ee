/*
 * Shows preparation-group member rows in a ListView: an avatar picked by mipmap resource name from
 * "vm_ico", the member name, building, house number and a quit button. Both the avatar and the
 * quit button carry the row's "vm_id" as their tag. Both forward clicks to one shared
 * ViewBtnClickInterface, so the receiver tells rows apart by tag and the two controls apart by
 * view id.
 */
package com.ralsatec.yeweihui.adapter.yeweihuiconstitute;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

/**
 * 成为成员适配器
 *
 */
public class ConstituteListAdapter extends BaseAdapter {
	
	private Context context;
	 
	public ViewBtnClickInterface viewBtnClickInterface;
	private LayoutInflater mInflater;
	/**
	 * Held by reference and public, so edits made by the caller or the click receiver show after
	 * notifyDataSetChanged.
	 */
	public List<Map<String, String>> dataList;
	public ConstituteListAdapter(Context context,
			List<Map<String, String>> dataList ,ViewBtnClickInterface viewBtnClickInterface){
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
		
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		// The position doubles as the id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.fragment_yeweihui_constitute_item_layout, null);
			 holder = new ViewHolder();
			 holder.ico_top = (CircleImageView) convertView.findViewById(R.id.ico_top);
			 holder.title = (Button) convertView.findViewById(R.id.title);
			 holder.building = (TextView) convertView.findViewById(R.id.building);
			 holder.house_no = (TextView) convertView.findViewById(R.id.house_no);
			 holder.quit_btn = (Button) convertView.findViewById(R.id.quit_btn);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Resolves the "vm_ico" string to a mipmap id in this app's package. A missing key throws
		// at toString. An unknown name yields id 0, for which getDrawable throws
		// Resources.NotFoundException.
		int resId = context.getResources().getIdentifier(dataList.get(position).get("vm_ico").toString(),
				"mipmap", context.getPackageName());
		Drawable img = context.getResources().getDrawable(resId);
		holder.ico_top.setImageDrawable(img);
		holder.ico_top.setTag(dataList.get(position).get("vm_id"));
		// Listeners and tags are set on every bind so a recycled row reports the current row's
		// "vm_id", not the one it was first built for.
		holder.ico_top.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewBtnClickInterface.clickResult(v);
			}
		});
		
		holder.title.setText(dataList.get(position).get("vm_name"));//成员名称
		holder.building.setText(dataList.get(position).get("vm_building"));
		holder.house_no.setText(dataList.get(position).get("vm_no"));//户号
		holder.quit_btn.setTag(dataList.get(position).get("vm_id"));
		holder.quit_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewBtnClickInterface.clickResult(v);
			}
		});
		return convertView;
	}
	class ViewHolder {
		CircleImageView ico_top;
		Button title;
		TextView building;
		TextView house_no;
		Button quit_btn;
		

	 }
}
