/*
 * Feeds an Android list with reply rows, one for each map in the supplied list, showing the
 * ssr_author and ssr_content values beside a fixed avatar icon. Row views are inflated once and
 * reused through a holder stored as the view's tag. The click callback and context are stored but
 * no row sets a listener.
 */
package com.ralsatec.yeweihui.adapter.streetservice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StreetServiceReplayAdapter extends BaseAdapter {
	Context context;
	List<Map<String, String>> dataList = new ArrayList<>();
	ViewBtnClickInterface viewBtnClickInterface;
	private LayoutInflater mInflater;

	public StreetServiceReplayAdapter(Context context, List<Map<String, String>> list,
			ViewBtnClickInterface viewBtnClickInterface) {
		this.mInflater = LayoutInflater.from(context);
		this.dataList = list;
		this.viewBtnClickInterface = viewBtnClickInterface;
		this.context=context;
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
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated without a parent, so the root layout parameters in the row layout are not
			// applied against the list.
			convertView = mInflater.inflate(R.layout.ritem_layout, null);
			holder.top_img = (CircleImageView) convertView.findViewById(R.id.top_img);
			holder.ssr_author = (TextView) convertView.findViewById(R.id.ssr_author);
			holder.ssr_content = (TextView) convertView.findViewById(R.id.ssr_content);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The avatar is set to the same icon on every bind, so a recycled row never keeps an image
		// from another entry.
		holder.top_img.setImageResource(R.mipmap.pm_ico);
		// A map missing either key gives setText a null, which leaves that text empty rather than
		// failing.
		holder.ssr_author.setText(dataList.get(position).get("ssr_author"));
		holder.ssr_content.setText(dataList.get(position).get("ssr_content"));
		return convertView;
	}

	class ViewHolder {
		CircleImageView top_img;
		TextView ssr_author;
		TextView ssr_content;
	}

}
