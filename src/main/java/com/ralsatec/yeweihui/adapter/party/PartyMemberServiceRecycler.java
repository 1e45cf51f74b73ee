/*
 * Shows service entries, each a map of string fields, in a RecyclerView with an optional header
 * view before them and an optional footer view after them. The item count and each view type come
 * from whether those two views are set plus the data size. onBindViewHolder subtracts one from the
 * adapter position when a header exists, to find the data index. Normal rows load a picture with
 * Picasso and show a title, some content and a date formatted as yyyy-MM-dd. A tap anywhere on the
 * row container is reported to the registered listener with that data index.
 */
package com.ralsatec.yeweihui.adapter.party;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PartyMemberServiceRecycler extends RecyclerView.Adapter<PartyMemberServiceRecycler.ViewHolder> {

	/**
	 * Set from the parent view in onCreateViewHolder when a normal row is inflated, and used by
	 * Picasso while binding.
	 */
	private Context context;

	// 用来存放数据的list
	private List<Map<String, String>> mDataset = new ArrayList<>();

	// 这里是回调的部分
	onItemClickListener mOnItemClickListener;

	/**
	 * header和footer
	 */
	private View mHeaderView;
	private View mFooterView;

	// 这里是适配RecyclerView的不同条目
	public static final int TYPE_HEADER = 0;
	/**
	 * onCreateViewHolder compares viewType with these values to decide whether to wrap the header,
	 * wrap the footer or inflate a service row.
	 */
	public static final int TYPE_NORMAL = 2;
	public static final int TYPE_FOOTER = 3;

	/**
	 * Holds the views of a normal row. For the header and footer these lookups may find nothing,
	 * which is unused because binding returns early for those types.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
		TextView titleTv, contentTv, timeTv;
		YLCircleImageView iv_img;
		RelativeLayout rl_all;


		public ViewHolder(View itemView) {
			super(itemView);

			titleTv = (TextView) itemView.findViewById(R.id.title_line_tv);
			contentTv = (TextView) itemView.findViewById(R.id.content_line_tv);
			timeTv = (TextView) itemView.findViewById(R.id.time_line_tv);
			iv_img = (YLCircleImageView) itemView.findViewById(R.id.iv_img);
			rl_all = (RelativeLayout) itemView.findViewById(R.id.rl_all);

		}
	}

	public PartyMemberServiceRecycler(Context context) {

	}

	// 这里是回调的部分
	public interface onItemClickListener {
		void onItemClick(View view, int position);
		void onItemLongClick(View view, int position);
	}

	// 这是暴露给外部的点击事件的设置方法
	public void setOnItemClickLitsener(onItemClickListener listener) {
		this.mOnItemClickListener = listener;
	}

	// 这里是添加HeaderView的方法
	public View getHeaderView() {
		return mHeaderView;
	}
	public void setHeaderView(View headerView) {
		mHeaderView = headerView;
		// The header always takes adapter position 0.
		notifyItemInserted(0);
	}

	// 这是添加FooterView的方法
	public View getFooterView() {
		return mFooterView;
	}
	public void setFooterView(View footerView) {
		mFooterView = footerView;

		// 假如HeaderView为空，就说明现在没有HeaderView，而只有FooterView，所以插入的位置就是mDataset.size()；
		// 反之就是有HeaderView，直接插在mDataset.size() + 1的位置上。
		if(mHeaderView == null)
			notifyItemInserted(mDataset.size());
		else
			notifyItemInserted(mDataset.size() + 1);

	}
	/**
	 * Announces the removal at the position the footer held, which depends on the data size and on
	 * whether a header is set.
	 */
	public void clearFooterView() {
		if(mFooterView != null) {
			mFooterView = null;
			if(mHeaderView == null)
				notifyItemRemoved(mDataset.size());
			else
				notifyItemRemoved(mDataset.size() + 1);
		}
	}
	public void clear()
	{
		mDataset.clear();
		notifyDataSetChanged();
	}


	/**
	 * Adds to the existing entries rather than replacing them; a null list changes nothing.
	 */
	public void setData(List<Map<String, String>> list)
	{

		if(list!=null) {
			mDataset.addAll(list);
			notifyDataSetChanged();
		}
	}

	@Override
	public PartyMemberServiceRecycler.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if(mHeaderView != null && viewType == TYPE_HEADER)
			return new PartyMemberServiceRecycler.ViewHolder(mHeaderView);
		if(mFooterView != null && viewType == TYPE_FOOTER)
			return new PartyMemberServiceRecycler.ViewHolder(mFooterView);
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.party_memberservice_item_layout, parent, false);

		context = parent.getContext();

		return new PartyMemberServiceRecycler.ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(final PartyMemberServiceRecycler.ViewHolder holder, int position) {

		// 如果是HeaderView或者是FooterView，直接返回就可以了，不需要绑定数据
		if(getItemViewType(position) == TYPE_HEADER)
			return;
		if(getItemViewType(position) == TYPE_FOOTER)
			return;

		// 有HeaderView时数据下标要减一
		if(mHeaderView != null)
			position = position -1;
		// Holds the data index after the header shift; the click listener reports this value, not
		// the adapter position.
		final int finalPosition = position;
		// 这里赋值也是已经考虑了HeaderView。

		Picasso.with(context).load(mDataset.get(position).get("pms_pic"))
				.placeholder(R.mipmap.no_pic)
				.error(R.mipmap.no_pic)
				.into(holder.iv_img);

		// The title and the other fields are set in separate try blocks, so an exception in one
		// block still lets the other block run.
		try
		{
			holder.titleTv.setText(mDataset.get(position).get("pms_title"));
		}catch (Exception e)
		{
			e.printStackTrace();
		}

		try
		{
			holder.contentTv.setText(mDataset.get(position).get("pms_content"));
			// pms_time is formatted with the pattern yyyy-MM-dd. If this throws, the exception is
			// printed and the date view keeps whatever text it showed before.
			holder.timeTv.setText(dateUtils.getDateToString(mDataset.get(position).get("pms_time"), "yyyy-MM-dd"));
		}catch (Exception e)
		{
			e.printStackTrace();
		}

		// pms_id is stored as the tag on the container, the title and the picture, so whichever
		// view a listener receives identifies the entry.
		holder.rl_all.setTag(mDataset.get(position).get("pms_id"));
		holder.titleTv.setTag(mDataset.get(position).get("pms_id"));
		holder.iv_img.setTag(mDataset.get(position).get("pms_id"));


		// The whole row container is clickable, not just the picture.
		holder.rl_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mOnItemClickListener.onItemClick(view, finalPosition);
			}
		});



	}

	@Override
	public int getItemViewType(int position) {
		// Without a header, the footer, if set, follows the data at position mDataset.size().
		if(mHeaderView == null)
		{
			if(mFooterView == null)
			{
				return TYPE_NORMAL;
			}
			else
			{
				if(position == mDataset.size())
					return TYPE_FOOTER;
				else
					return TYPE_NORMAL;
			}
		}

		// With a header, rows occupy positions 1 to mDataset.size() and the footer sits at
		// mDataset.size() + 1; for example, 2 entries give header 0, rows 1–2 and footer 3.
		if(position == 0)
			return TYPE_HEADER;
		if(mFooterView == null)
			return TYPE_NORMAL;
		if(position != mDataset.size() + 1)
			return TYPE_NORMAL;
		return TYPE_FOOTER;
	}

	/**
	 * Adds one slot for each of the header and footer that is set, matching the positions
	 * getItemViewType uses.
	 */
	@Override
	public int getItemCount() {
		//进行判断返回不同布局的个数
		if(mHeaderView == null)//无头部
		{
			if(mFooterView == null) {//无头部无尾部
				return mDataset.size();
			}
			else
				return mDataset.size() + 1;//无头部有尾部
		}
		if(mFooterView == null)
			return mDataset.size() + 1;//有头部无尾部
		return mDataset.size() + 2;//有头部有尾部
	}
}
