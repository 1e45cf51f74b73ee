/*
 * Binds consultation entries, one string map per row, into a RecyclerView using ask_manage_item.
 * Rows only grow through setData and are emptied through clear. Each bind writes the same
 * composite tag onto four views and sends all their clicks to a single InterfaceClick.itemClick.
 * The receiver therefore tells the tapped area apart by the view it gets and recovers the record
 * from that view's tag. The tv_huifu view is shown only for rows whose li_r is 0.
 */
package com.ralsatec.yeweihui.adapter.Justice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.utils.Base64Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AskManageAdapter extends RecyclerView.Adapter<AskManageAdapter.ViewHolder> {
	private List<Map<String, String>> dataList = new ArrayList<>();
	Context context;
	private InterfaceClick interfaceClick;

	public AskManageAdapter(Context context, InterfaceClick interfaceClick) {
		this.context = context;
		this.interfaceClick = interfaceClick;
	}

	/**
	 * Appends to the rows already held, so replacing the list needs clear first; passing null
	 * makes ArrayList.addAll throw.
	 */
	public void setData(List<Map<String, String>> dataList) {
		this.dataList.addAll(dataList);
		this.notifyDataSetChanged();
	}

	public void clear() {
		dataList.clear();
		this.notifyDataSetChanged();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating against parent with attachToRoot false gives the row the RecyclerView's layout
		// params but leaves attaching it to the RecyclerView.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ask_manage_item, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.tv_name.setText("咨询人：" + dataList.get(position).get("name"));
		holder.tv_type.setText("咨询类型：" + dataList.get(position).get("lc_name"));
		holder.tv_content.setText(Base64Utils.getDecodeBase64(dataList.get(position).get("li_content")));
		holder.tv_time.setText(dateUtils.getDateToString(dataList.get(position).get("li_time"), "MM-dd HH:mm"));
		//li_r = 0 未回复
		if ("0".equals(dataList.get(position).get("li_r"))) {
			holder.tv_huifu.setVisibility(View.VISIBLE);
		} else {
			holder.tv_huifu.setVisibility(View.GONE);
		}
		// The tag layout is li_id|mobile|village_id|position. For li_id 12, village_id 3 at
		// position 5 it reads 12|<mobile>|3|5, and any missing key appears as the text null.
		holder.tv_huifu.setTag(dataList.get(position).get("li_id") + "|"
				+ dataList.get(position).get("mobile") + "|"
				+ dataList.get(position).get("village_id")
				+ "|" + position);
		holder.rl1.setTag(dataList.get(position).get("li_id") + "|"
				+ dataList.get(position).get("mobile") + "|"
				+ dataList.get(position).get("village_id")
				+ "|" + position);
		holder.tv_content.setTag(dataList.get(position).get("li_id") + "|"
				+ dataList.get(position).get("mobile") + "|"
				+ dataList.get(position).get("village_id")
				+ "|" + position);
		holder.tv_lianxi.setTag(dataList.get(position).get("li_id") + "|"
				+ dataList.get(position).get("mobile") + "|"
				+ dataList.get(position).get("village_id")
				+ "|" + position);
		// Each of the four listeners forwards the clicked view itself and not the position, so the
		// tag set above is the only row data the receiver gets.
		holder.tv_huifu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				interfaceClick.itemClick(view);
			}
		});
		holder.rl1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				interfaceClick.itemClick(view);
			}
		});
		holder.tv_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				interfaceClick.itemClick(view);
			}
		});
		holder.tv_lianxi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				interfaceClick.itemClick(view);
			}
		});
	}

	@Override
	public int getItemCount() {
		return dataList.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		private TextView tv_name, tv_type, tv_content, tv_time, tv_huifu, tv_lianxi;
		private RelativeLayout rl_item ,rl1;

		public ViewHolder(View view) {
			super(view);
			this.tv_name = (TextView) view.findViewById(R.id.tv_name);
			this.tv_type = (TextView) view.findViewById(R.id.tv_type);
			this.tv_content = (TextView) view.findViewById(R.id.tv_content);
			this.tv_time = (TextView) view.findViewById(R.id.tv_time);
			this.tv_huifu = (TextView) view.findViewById(R.id.tv_huifu);
			this.tv_lianxi = (TextView) view.findViewById(R.id.tv_lianxi);
			this.rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);
			this.rl1 = (RelativeLayout) view.findViewById(R.id.rl1);
		}
	}

	/**
	 * Implemented by the host to handle taps on tv_huifu, rl1, tv_content and tv_lianxi; the tag
	 * format it can read is the one written in onBindViewHolder.
	 */
	public interface InterfaceClick {
		void itemClick(View view);
	}
}
