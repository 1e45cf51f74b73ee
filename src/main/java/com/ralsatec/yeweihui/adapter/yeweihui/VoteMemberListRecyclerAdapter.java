/*
 * Binds candidate rows, each a string map, into list items showing a picture, name, vote area,
 * voter count and a vote button whose look depends on "vcount". The adapter holds the caller's
 * list by reference, from the constructor or from setData, which replaces it and redraws. Clicks
 * on the picture, the vote button and t_btn all go to onItemClickListener.onItemClick with the row
 * position, and each of those views also carries the row's "vm_id" as its tag.
 */
package com.ralsatec.yeweihui.adapter.yeweihui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VoteMemberListRecyclerAdapter extends BaseAdapter {
	private Context context;
	private List<Map<String, String>> dataList = new ArrayList<Map<String,String>>();
	private LayoutInflater mInflater;
	/**
	 * Receives every click. It must not be null when a click happens.
	 */
	onItemClickListener mOnItemClickListener;

	public VoteMemberListRecyclerAdapter(Context context, List<Map<String, String>> dataList,onItemClickListener onItemClickListener) {
		super();
		this.context = context;
		this.mOnItemClickListener=onItemClickListener;
		this.dataList = dataList;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Replaces the list reference rather than appending to it.
	 */
	public void setData(List<Map<String, String>> dataList) {
		this.dataList = dataList;
		notifyDataSetChanged();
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
		// The row position doubles as the id.
		return position;
	}

	class ViewHolder {
		Button area_btn;
		Button num_btn;
		Button vote_btn;
		ImageButton img_btn;
		Button content_btn;
		Button name_btn;
		Button t_btn;
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;
		// A new row is inflated and its views are cached in a holder set as the tag. A recycled
		// row reuses that holder.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.fragment_vote_member_list_item_layout, null);
			holder = new ViewHolder();
			holder.name_btn = (Button) convertView.findViewById(R.id.name_btn );
			holder.img_btn = (ImageButton) convertView.findViewById(R.id.img_btn );
			holder.content_btn = (Button) convertView.findViewById(R.id.content_btn );

			holder.area_btn = (Button) convertView.findViewById(R.id.area_btn);
			holder.vote_btn = (Button) convertView.findViewById(R.id.vote_btn);
			holder.num_btn = (Button) convertView.findViewById(R.id.num_btn);
			holder.t_btn = (Button) convertView.findViewById(R.id.t_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A blank or whitespace-only value becomes null. Picasso treats a null path as no image
		// and shows the placeholder, whereas a blank path makes load throw.
		String ico = this.dataList.get(pos).get("vm_ico");
		Picasso.with(context).load(ico != null && ico.trim().length() == 0 ? null : ico)
				.placeholder(R.mipmap.no_pic)
				.error(R.mipmap.no_pic)
				.into(holder.img_btn);
		holder.name_btn.setText(this.dataList.get(pos).get("vm_name"));
		holder.content_btn.setText(this.dataList.get(pos).get("vm_content"));
		// The content text is set but the view is always hidden.
		holder.content_btn.setVisibility(View.GONE);

		holder.area_btn.setText("面积:"+this.dataList.get(pos).get("vm_votearea"));
		holder.vote_btn.setTag(this.dataList.get(pos).get("vm_id"));
		holder.num_btn.setText("人数:"+this.dataList.get(pos).get("vm_votescount"));
		holder.img_btn.setTag(this.dataList.get(pos).get("vm_id"));
		holder.t_btn.setTag(this.dataList.get(pos).get("vm_id"));
		// Anything other than the exact text "0", including a missing "vcount", counts as voted:
		// the button is disabled and reads "已投". For example, "2" counts as voted.
		if (!"0".equals(this.dataList.get(pos).get("vcount") ) ) {
			holder.vote_btn.setBackgroundResource( R.drawable.button_grad);
			holder.vote_btn.setText("已投");
			holder.vote_btn.setEnabled(false);
		} else {
			holder.vote_btn.setBackgroundResource(R.drawable.border_button_blue);
			holder.vote_btn.setText("投票");
			holder.vote_btn.setEnabled(true);
		}

		// pos is captured per bind, and the listeners are replaced on every getView, so a recycled
		// row reports its current position.
		holder.img_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOnItemClickListener.onItemClick(v,pos);
			}
		});
		holder.vote_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOnItemClickListener.onItemClick(v,pos);
			}
		});
		holder.t_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOnItemClickListener.onItemClick(v,pos);
			}
		});
		return convertView;

	}

	/**
	 * Only onItemClick is called by this adapter.
	 */
	public interface onItemClickListener {
		void onItemClick(View view, int position);

		void onItemLongClick(View view, int position);
	}
}
