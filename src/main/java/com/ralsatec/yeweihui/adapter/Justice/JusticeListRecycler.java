/*
 * Drives a RecyclerView of string-map items with an optional header view before them and an
 * optional footer view after them. getItemCount and getItemViewType both work out the layout from
 * which of these two views are set. onCreateViewHolder wraps those views for their types, and
 * onBindViewHolder skips them and shifts positions back by one when a header exists. Setting a
 * header or footer, or clearing the footer, notifies the exact position that changed. setData
 * appends rows and clear removes them all at once.
 */
package com.ralsatec.yeweihui.adapter.Justice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JusticeListRecycler extends RecyclerView.Adapter<JusticeListRecycler.ViewHolder> {
	private List<Map<String, String>> mDataset = new ArrayList<Map<String, String>>();
	private Context context;
	private View mHeaderView;
	/**
	 * The values only need to differ from each other: getItemViewType returns them and
	 * onCreateViewHolder branches on them.
	 */
	final public static int TYPE_FOOTER = 3;//底部itemType
	final public static int TYPE_NORMAL = 2;//条目默认的type
	final public static int TYPE_HEADER = 0;//头部itemType
	private View mFooterView;


	//设置监听事件
	onItemClickListener mOnItemClickListener;
	public interface onItemClickListener{
		void onItemClick(View view,int position);
		void onItemLongClick(View view,int position);
	}

	/**
	 * The argument is not stored. context is taken from the parent in onCreateViewHolder, which
	 * runs before any bind that uses it for Picasso.
	 */
	public JusticeListRecycler(Context context) {
	}

	public void setOnItemClickLitsener(onItemClickListener mOnItemClickLitsener){
		this.mOnItemClickListener=mOnItemClickLitsener;
	}

	public View getHeaderView() {
		return mHeaderView;
	}

	public void setHeaderView(View headerView) {
		mHeaderView = headerView;
		notifyItemInserted(0);
	}

	//定义底部view
	public View getFooterView() {
		return mFooterView;
	}

	/**
	 * The footer's position comes right after the last data row: with 5 rows it is 5 without a
	 * header and 6 with one. clearFooterView uses the same index.
	 */
	public void setFooterView(View footerView) {
		mFooterView = footerView;
		if (mHeaderView == null) {
			notifyItemInserted(mDataset.size());
		} else {
			notifyItemInserted(mDataset.size() + 1);
		}
	}

	public void clearFooterView() {
		if (mFooterView != null) {
			mFooterView = null;
			if (mHeaderView == null) {
				notifyItemRemoved(mDataset.size());
			} else {
				notifyItemRemoved(mDataset.size() + 1);
			}
		}
	}



    /**
     * An inner class so the constructor can compare against the adapter's header and footer.
     * Holders for those views keep null fields, which is why binding returns early for them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

    	TextView pb_title, pb_content, tv_time;
    	YLCircleImageView img;
    	public ViewHolder(View view) {
			super(view);
			if(view == mHeaderView){
				return;
			}
			if(view == mFooterView){
				return;
			}
			pb_title = (TextView) view.findViewById(R.id.pb_title);
			pb_content=(TextView) view.findViewById(R.id.pb_content);
			img=(YLCircleImageView)view.findViewById(R.id.img);
			tv_time=(TextView) view.findViewById(R.id.tv_time);
		}
    }

	public void clear() {
		mDataset.clear();
		notifyDataSetChanged();
	}
	/**
	 * Appends to the existing rows; call clear first to replace them. A null list is ignored.
	 */
	public void setData(List<Map<String, String>> data) {
		if (data != null) {
			mDataset.addAll(data);
			notifyDataSetChanged();
		}
	}

	@Override
	public JusticeListRecycler.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if(mHeaderView != null && viewType == TYPE_HEADER){
			return  new ViewHolder(mHeaderView);
		}
		if(mFooterView != null && viewType == TYPE_FOOTER){
			return  new ViewHolder(mFooterView);
		}
		final View v = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.justice_item_layout, parent, false);
		context=parent.getContext();
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		if(getItemViewType(position) == TYPE_HEADER){
			return;
		}
		if(getItemViewType(position) == TYPE_FOOTER){
			return;
		}
		//真正的position
		int pos = position;
		if (mHeaderView != null) {
			pos--;
		}
		try {
			// The address is a fixed host followed by the row's j_pic value; a failed load shows
			// no_pic.
			Picasso.with(context)
					.load("http://img.media-host.example"+mDataset.get(pos).get("j_pic"))
					.error(R.mipmap.no_pic).into(holder.img);
		} catch (Exception e) {
			e.printStackTrace();
		}
			holder.pb_title.setText(mDataset.get(pos).get("j_title"));
			holder.pb_content.setText(mDataset.get(pos).get("j_content"));
			holder.tv_time.setText(dateUtils.getDateToString(mDataset.get(pos).get("j_time"),"yyyy-MM-dd HH:mm:ss"));
	}


	@Override
	public int getItemViewType(int position) {
		// Example with 3 rows and a footer: with no header, position 3 is the footer; with a
		// header, position 0 is the header, 1 to 3 are rows and 4 is the footer.
		if (mHeaderView == null) {
			if (mFooterView == null) {
				return TYPE_NORMAL;
			}
				//最后一个item设置为footerView
				if (position == mDataset.size()) {
					return TYPE_FOOTER;
				} else {
					return TYPE_NORMAL;
				}
		} else {
			if (position == 0) {
				//第一个item设置为headerView
				return TYPE_HEADER;
			}
			if(mFooterView == null){
				return TYPE_NORMAL;
			}
				//最后一个item设置为footerView
				if (position == mDataset.size()+1) {
					return TYPE_FOOTER;
				} else {
					return TYPE_NORMAL;
				}

		}
	}

	@Override
	public int getItemCount() {
		// The count is the rows plus one for each view that is set; 5 rows with both a header and
		// a footer give 7.
		if (mHeaderView == null) {
			if (mFooterView == null) {
				return mDataset.size();
			}
				return mDataset.size() + 1;

		} else {

				if (mFooterView == null) {
					return mDataset.size()+1;
				}
				return mDataset.size() + 2;

		}
	}
}
