/*
 * Lists villages in a ListView from a caller-supplied list of string maps, showing each
 * village_title. The row whose pt_default is "0" gets a visible right-hand icon and orange title
 * text, and other rows get no icon and dark text. Row views are recycled through a holder kept in
 * the view's tag, and taps on the row container reach the ViewBtnClickInterface with village_id as
 * the tag.
 */
package com.ralsatec.yeweihui.adapter.my;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的Village列表数据适配器
 *
 */

public class MyPaytoListAdapter extends BaseAdapter {
	private List<Map<String,String>> dataList =new ArrayList<Map<String,String>>();
	
	LayoutInflater mInflater ;
	ViewBtnClickInterface viewBtnClickInterface;
	Context context;

	public MyPaytoListAdapter(Context context, List<Map<String,String>> dataList, ViewBtnClickInterface viewBtnClickInterface ) {
		mInflater = LayoutInflater.from(context);
		// The caller's list is kept as is, so edits to it show only after notifyDataSetChanged.
		this.dataList=dataList;
		this.viewBtnClickInterface=viewBtnClickInterface;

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
		// A new row gets its holder stored as its tag; recycled rows reuse it and skip
		// findViewById.
		if (convertView == null) {	
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.activity_appmy_my_payto_list_item, null);
			holder.title_tv=(TextView) convertView.findViewById(R.id.title_tv);
			holder.right_imgBtn=(ImageView) convertView.findViewById(R.id.right_imgBtn);
			holder.linear_0=(RelativeLayout) convertView.findViewById(R.id.linear_0);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.title_tv.setText(dataList.get(position).get("village_title"));
		// Both branches set visibility and color, because a recycled row may arrive styled for the
		// other case.
		if("0".equals(dataList.get(position).get("pt_default"))
			){
			holder.right_imgBtn.setVisibility(View.VISIBLE);
			// RGB 0xff,0x5d,0x12 is an orange highlight; the other branch uses 0x22 in each
			// channel for near-black text.
			holder.title_tv.setTextColor(Color.rgb(0xff,0x5d,0x12));

		}else{
			holder.right_imgBtn.setVisibility(View.GONE);
			holder.title_tv.setTextColor(Color.rgb(0x22,0x22,0x22));
		}

		// The tag is rewritten on every bind so a recycled row reports the village it now shows.
		holder.linear_0.setTag(dataList.get(position).get("village_id"));
		holder.linear_0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewBtnClickInterface.clickResult(v);
			}
		});
		return convertView;

	}

	class ViewHolder {			 
		TextView title_tv;
		RelativeLayout linear_0;
		ImageView right_imgBtn;

	}
}
