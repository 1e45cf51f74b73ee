/*
 * RecyclerView adapter for party activity rows, with an optional header view before them and an
 * optional footer view after them. getItemViewType, getItemCount and onBindViewHolder follow one
 * position layout: the header at 0 when it is set, then one row per map, then the footer. Each
 * normal row shows a Picasso-loaded picture from top_pic, the pba_title text, and the pba_time
 * date formatted as yyyy-MM-dd.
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
import com.ralsatec.yeweihui.include.dateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 党建活动列表
 *
 */

public class PartyBuildingActivitiesRecycler extends RecyclerView.Adapter<PartyBuildingActivitiesRecycler.ViewHolder> {

    onItemClickListener mOnItemClickListener;
    private View mHeaderView;
    private View mFooterView;
    public static final int TYPE_HEADER = 0;

    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_FOOTER = 3;
    private Context context;
    /**
     * Rows keyed by top_pic, pba_title and pba_time. The list is filled only through setData
     * copying entries in.
     */
    private List<Map<String, String>> mDataset = new ArrayList<Map<String, String>>();
    public PartyBuildingActivitiesRecycler(Context context) {

    }

    public void setOnItemClickLitsener(onItemClickListener mOnItemClickLitsener) {
        this.mOnItemClickListener = mOnItemClickLitsener;
    }


    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Reports an insertion at position 0, which moves every data row down one.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        // The footer comes after the last row, so its position is the data size, or the size plus
        // one with a header. With a header and 2 rows, it is inserted at 3.
        mFooterView = footerView;
        if (mHeaderView == null) {
            notifyItemInserted(mDataset.size());
        } else {
            notifyItemInserted(mDataset.size() + 1);
        }
    }

    public void clearFooterView() {
        // Skipped when no footer is set. Otherwise removal is reported at the same position that
        // setFooterView used.
        if (mFooterView != null) {
            mFooterView = null;
            if (mHeaderView == null) {
                notifyItemRemoved(mDataset.size());
            } else {
                notifyItemRemoved(mDataset.size() + 1);
            }
        }
    }

    public void clear() {
        mDataset.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Adds to the current rows instead of replacing them, so call clear first to reload. Null is
     * ignored.
     */
    public void setData(List<Map<String, String>> mDataset) {
        if (mDataset != null) {
            this.mDataset.addAll(mDataset);
            this.notifyDataSetChanged();
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the caller's own views. Every other type inflates the
        // activity row layout.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new ViewHolder(mFooterView);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.buildingactivities_item_layout, parent, false);
        // Kept for the Picasso call in onBindViewHolder, which has no parent to read a context
        // from.
        context = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Header and footer views carry their own content and are not bound.
        if (getItemViewType(position) == TYPE_HEADER)
            return;
        if (getItemViewType(position) == TYPE_FOOTER)
            return;
        final int finalPosition;
        // With a header present, adapter position 1 maps to data index 0.
        if (mHeaderView != null) {
            finalPosition = position - 1;
        } else {
            finalPosition = position;
        }
        // The no_pic image shows while the picture loads and stays when the load fails.
        Picasso.with(context)
                .load(mDataset.get(finalPosition).get("top_pic"))
                .placeholder(R.mipmap.no_pic)              // optional
                .error(R.mipmap.no_pic)                  // optional
                .into(holder.ba_img);
        // Title and date are bound in separate try blocks, so a failure in one still lets the
        // other update.
        try {
            holder.ba_title.setText(mDataset.get(finalPosition).get("pba_title"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // pba_time goes through dateUtils with the yyyy-MM-dd pattern. On an exception the
            // trace is printed and the view keeps its earlier text.
            holder.ba_time.setText(dateUtils.getDateToString(mDataset.get(finalPosition).get("pba_time"), "yyyy-MM-dd"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ba_img;
        TextView ba_title, ba_time;

        public ViewHolder(View itemView) {
            super(itemView);

            // These lookups also run on header and footer views, where they can yield null fields.
            // Binding never touches those fields because it returns early for those types.
            ba_img = (ImageView) itemView.findViewById(R.id.ba_img);
            ba_title = (TextView) itemView.findViewById(R.id.ba_title);
            ba_time = (TextView) itemView.findViewById(R.id.ba_time);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header, the footer is the item at the data size. With 2 rows, positions 0 and
        // 1 are normal and 2 is the footer.
        if (mHeaderView == null) { //没有头部
            if (mFooterView == null) { // 没有底部
                return TYPE_NORMAL;
            } else {
                if (position == mDataset.size()) {
                    return TYPE_FOOTER;
                } else {
                    return TYPE_NORMAL;
                }
            }
        }
        // 有头部
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            // With a header, the footer sits at the data size plus one. With 2 rows, 0 is the
            // header, 1 and 2 are rows and 3 is the footer.
            if (mFooterView == null) {
                return TYPE_NORMAL;
            } else {
                if (position == mDataset.size() + 1) {
                    return TYPE_FOOTER;
                } else {
                    return TYPE_NORMAL;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot is counted for each optional view. 2 rows with both a header and a footer
        // give 4 items.
        if (mHeaderView == null) {
            if (mFooterView == null) {
                return mDataset.size();
            } else {
                return mDataset.size() + 1;
            }
        } else {
            if (mFooterView == null) {
                return mDataset.size() + 1;
            } else {
                return mDataset.size() + 2;
            }
        }

    }

    /**
     * Implemented by the owner of the list to receive a view and a data index.
     */
    public interface onItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

}
