/*
 * Shows a list of member records, each a map of string fields, in a RecyclerView with an optional
 * header view before the rows and an optional footer view after them. getItemCount and
 * getItemViewType both work out the layout from the same two nullable views and the data size.
 * onBindViewHolder subtracts one from the adapter position when a header exists, to get the data
 * index. Normal rows show up to seven badge icons, a title built from several fields and a catalog
 * name, load a picture with Picasso, and report taps on the picture through the registered
 * listener.
 */
package com.ralsatec.yeweihui.adapter.party;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PartyMemberRecycler extends RecyclerView.Adapter<PartyMemberRecycler.ViewHolder> {

	/**
	 * Assigned from the parent view in onCreateViewHolder when a normal row is inflated, and used
	 * by Picasso while binding.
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
	 * getItemViewType returns these values, and onCreateViewHolder compares viewType with them to
	 * choose between wrapping the header, wrapping the footer or inflating a new row.
	 */
	public static final int TYPE_NORMAL = 2;
	public static final int TYPE_FOOTER = 3;

	/**
	 * Holds the views of a normal row. When it wraps the header or footer view, findViewById may
	 * find none of these ids, which is harmless because binding returns early for those types.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
		TextView pmTitle;
		CircleImageView memberIco;
		TextView pCatalog;
		ImageView vm_c1,vm_c2,vm_c3,vm_c4,vm_c5,vm_c6,vm_c7;
		public ViewHolder(View itemView) {
			super(itemView);

			memberIco  = (CircleImageView) itemView.findViewById(R.id.imgPm);
			pmTitle = (TextView) itemView.findViewById(R.id.pm_title);
			pCatalog = (TextView) itemView.findViewById(R.id.p_catalog);
			vm_c1 = (ImageView) itemView.findViewById(R.id.vm_c1);
			vm_c2 = (ImageView) itemView.findViewById(R.id.vm_c2);
			vm_c3 = (ImageView) itemView.findViewById(R.id.vm_c3);
			vm_c4 = (ImageView) itemView.findViewById(R.id.vm_c4);
			vm_c5 = (ImageView) itemView.findViewById(R.id.vm_c5);
			vm_c6 = (ImageView) itemView.findViewById(R.id.vm_c6);
			vm_c7 = (ImageView) itemView.findViewById(R.id.vm_c7);

		}
	}

	public PartyMemberRecycler(Context context) {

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
		// The header always sits at adapter position 0, so that is where the insertion is
		// announced.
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
	 * Removes the footer at the same position setFooterView inserted it, worked out from the
	 * current data size and whether a header is set.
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
	 * Appends to the rows already held rather than replacing them, so call clear first to replace
	 * the data. A null list is ignored.
	 */
	public void setData(List<Map<String, String>> list)
	{

		if(list!=null) {
			mDataset.addAll(list);
			notifyDataSetChanged();
		}
	}

	@Override
	public PartyMemberRecycler.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if(mHeaderView != null && viewType == TYPE_HEADER)
			return new PartyMemberRecycler.ViewHolder(mHeaderView);
		if(mFooterView != null && viewType == TYPE_FOOTER)
			return new PartyMemberRecycler.ViewHolder(mFooterView);
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.party_member_item_layout, parent, false);

		// Only set on the normal-row path, which is the only path whose rows reach the Picasso
		// call during binding.
		context = parent.getContext();

		return new PartyMemberRecycler.ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(final PartyMemberRecycler.ViewHolder holder, int position) {

		// 如果是HeaderView或者是FooterView，直接返回就可以了，不需要绑定数据
		if(getItemViewType(position) == TYPE_HEADER)
			return;
		if(getItemViewType(position) == TYPE_FOOTER)
			return;

		// 有HeaderView时数据下标要减一
		if(mHeaderView != null)
			position = position -1;
		// Captured after the header shift, so the listener receives the data index rather than the
		// adapter position; with a header, adapter position 3 is reported as 2.
		final int finalPosition = position;
		// 这里赋值也是已经考虑了HeaderView。

		holder.vm_c1.setVisibility("0".equals(mDataset.get(position).get("vm_owner")) ? View.GONE : View.VISIBLE);
		// As with vm_c1 above, each badge is hidden only when its field is exactly "0"; a missing
		// field gives null, which leaves the badge visible.
		holder.vm_c2.setVisibility("0".equals(mDataset.get(position).get("vm_home")) ? View.GONE : View.VISIBLE);
		holder.vm_c3.setVisibility("0".equals(mDataset.get(position).get("vm_partymember")) ? View.GONE : View.VISIBLE);
		holder.vm_c4.setVisibility("0".equals(mDataset.get(position).get("vm_committee")) ? View.GONE : View.VISIBLE);
		holder.vm_c5.setVisibility("0".equals(mDataset.get(position).get("vm_five")) ? View.GONE : View.VISIBLE);
		holder.vm_c6.setVisibility("0".equals(mDataset.get(position).get("vm_honorary")) ? View.GONE : View.VISIBLE);
		holder.vm_c7.setVisibility("0".equals(mDataset.get(position).get("vm_fiveinsure")) ? View.GONE : View.VISIBLE);




		// Writes an empty string into the stored map when vm_isuenumber is missing, because
		// concatenating null in the title below would print the word null.
		if (mDataset.get(position).get("vm_isuenumber") == null)
		{
			mDataset.get(position).put("vm_isuenumber","");
		}

		// The vm_isuenumber value comes first, then the building and room labels; for example "",
		// "3" and "201" give 楼号:3房号:201.
		holder.pmTitle.setText(mDataset.get(position).get("vm_isuenumber")+"楼号:"+mDataset.get(position).get("vm_building")+"房号:"+mDataset.get(position).get("vm_no"));

		holder.pCatalog.setText(mDataset.get(position).get("p_catalogname"));


		// Picasso shows no_pic while the picture loads and also when the load fails.
		Picasso.with(context).load(mDataset.get(position).get("top_pic"))
				.placeholder(R.mipmap.no_pic)
				.error(R.mipmap.no_pic)
				.into(holder.memberIco);


		// pm_id is stored as each view's tag, so a listener that is handed only the view can still
		// tell which member was tapped.
		holder.pmTitle.setTag(mDataset.get(position).get("pm_id"));
		holder.memberIco.setTag(mDataset.get(position).get("pm_id"));
		holder.pCatalog.setTag(mDataset.get(position).get("pm_id"));


		// Only the picture gets a click listener; the title and catalog texts have none.
		holder.memberIco.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mOnItemClickListener.onItemClick(view, finalPosition);
			}
		});



	}

	@Override
	public int getItemViewType(int position) {
		// Without a header, a footer sits directly after the data at position mDataset.size(); for
		// example, 3 rows put the footer at 3.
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

		// With a header, rows run from 1 to mDataset.size() and the footer sits at mDataset.size()
		// + 1; for example, 3 rows give header 0, rows 1–3 and footer 4.
		if(position == 0)
			return TYPE_HEADER;
		if(mFooterView == null)
			return TYPE_NORMAL;
		if(position != mDataset.size() + 1)
			return TYPE_NORMAL;
		return TYPE_FOOTER;
	}

	/**
	 * Adds one slot each for the header and the footer when they are set. This count must agree
	 * with the positions getItemViewType assigns.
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
