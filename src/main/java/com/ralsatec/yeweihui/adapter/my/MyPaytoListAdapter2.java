/*
 * Shows villages in a ListView as cards with a picture, the name, a combined address and a status
 * icon, all read from a caller-supplied list of string maps. Picasso loads each village_pic with a
 * fallback image, and vm_ok picks which icon the button shows. The row container, the picture and
 * the button each forward taps to the ViewBtnClickInterface, and all three carry the same tag of
 * village id, vm_ok and title. Row views are recycled through a holder kept in the view's tag.
 */
package com.ralsatec.yeweihui.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的Village列表数据适配器 -- 样式2
 *
 */

public class MyPaytoListAdapter2 extends BaseAdapter {
	private List<Map<String,String>> dataList =new ArrayList<Map<String,String>>();
	
	LayoutInflater mInflater ;
	ViewBtnClickInterface viewBtnClickInterface;
	Context context;
	/**
	 * Stored by the constructor alongside the list.
	 */
	private String defVillage_id;

	public MyPaytoListAdapter2(Context context, List<Map<String,String>> dataList,String defVillage_id, ViewBtnClickInterface viewBtnClickInterface ) {
		mInflater = LayoutInflater.from(context);
		// Kept because Picasso needs a context to start each image load.
		this.context=context;
		this.dataList=dataList;
		this.viewBtnClickInterface=viewBtnClickInterface;
		this.defVillage_id=defVillage_id;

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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row gets its holder as its tag; recycled rows reuse it and skip findViewById.
		if (convertView == null) {	
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.my_payto_item_layout, null);
			holder.img_url=(YLCircleImageView) convertView.findViewById(R.id.img_url);
			holder.home_name=(TextView) convertView.findViewById(R.id.home_name);
			holder.address=(TextView) convertView.findViewById(R.id.address);
			holder.btnGoPay=(ImageView) convertView.findViewById(R.id.btnGoPay);
			holder.rl_content=(RelativeLayout) convertView.findViewById(R.id.rl_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Shows no_pic while loading and when the load fails; any exception thrown while starting
		// the load is caught so the rest of the row still binds.
		try {
			Picasso.with(context).load(dataList.get(position).get("village_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.img_url);

		}catch (Exception e){

		}
		holder.home_name.setText(dataList.get(position).get("village_title"));
		// Province, city and street are trimmed and joined with no separator, so each of
		// province_name, city_name and village_address must be present for trim() to run.
		holder.address.setText(dataList.get(position).get("province_name").trim()
				+dataList.get(position).get("city_name").trim()
				+dataList.get(position).get("village_address").trim());
		final String villageId = dataList.get(position).get("village_id");//得到小区id
		// vm_ok "1" picks the certified icon; any other value, or a missing key, picks the unpaid
		// icon.
		if("1".equals(dataList.get(position).get("vm_ok"))){
			holder.btnGoPay.setImageResource(R.mipmap.main_renzheng);
		}else {
			holder.btnGoPay.setImageResource(R.mipmap.main_unpayto);
		}
		// All three clickable views share the tag village_id|vm_ok|village_title, for example
		// "5|1|Garden", so the tag alone does not say which of them was tapped.
		holder.btnGoPay.setTag(dataList.get(position).get("village_id")+"|"+dataList.get(position).get("vm_ok")+"|"+dataList.get(position).get("village_title"));
		holder.img_url.setTag(dataList.get(position).get("village_id")+"|"+dataList.get(position).get("vm_ok")+"|"+dataList.get(position).get("village_title"));
		holder.rl_content.setTag(dataList.get(position).get("village_id")+"|"+dataList.get(position).get("vm_ok")+"|"+dataList.get(position).get("village_title"));
		holder.rl_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewBtnClickInterface.clickResult(v);
			}
		});

		holder.img_url.setOnClickListener(new View.OnClickListener() {//点击图片回调
			@Override
			public void onClick(View v) {
				viewBtnClickInterface.clickResult(v);
			}
		});

		holder.btnGoPay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewBtnClickInterface.clickResult(v);
			}
		});
		return convertView;

	}

	class ViewHolder {			 
		YLCircleImageView img_url;
		TextView home_name;
		ImageView btnGoPay;
		TextView address;

		RelativeLayout rl_content;
	}
}
