/*
 * RecyclerView adapter for party branch rows, with an optional header view before them and an
 * optional footer view after them. getItemViewType, getItemCount and onBindViewHolder share one
 * position layout: the header at 0 when it is set, then one row per map, then the footer. Each row
 * shows pb_title and pb_content, both tagged with pb_id. A tap on either text reaches the
 * registered onItemClickListener through the content view, with the data index.
 */
package com.ralsatec.yeweihui.adapter.party;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 党建支部列表
 *
 */

public class PartyBranchRecycler extends RecyclerView.Adapter<PartyBranchRecycler.ViewHolder> {

    /**
     * Set through setOnItemClickLitsener before rows can be tapped, because the content click
     * handler calls it directly.
     */
    onItemClickListener mOnItemClickListener;
    private View mHeaderView;
    private View mFooterView;
    public static final int TYPE_HEADER = 0;
    private Context context;


    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_FOOTER = 3;
    /**
     * Rows keyed by pb_title, pb_content and pb_id. The list is filled only by setData copying
     * entries in.
     */
    private List<Map<String, String>> mDataset = new ArrayList<Map<String, String>>();
    public PartyBranchRecycler(Context context) {

    }

    public void setOnItemClickLitsener(onItemClickListener mOnItemClickLitsener) {
        this.mOnItemClickListener = mOnItemClickLitsener;
    }


    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Reports an insertion at position 0, which pushes each data row down one place.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        // The footer's position is the data size, plus one when a header is present. With a header
        // and 5 rows, it is inserted at 6.
        mFooterView = footerView;
        if (mHeaderView == null) {
            notifyItemInserted(mDataset.size());
        } else {
            notifyItemInserted(mDataset.size() + 1);
        }
    }

    public void clearFooterView() {
        // Nothing happens when there is no footer. Otherwise removal is reported at the footer's
        // former position.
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
     * Appends instead of replacing, so a reload calls clear first. Null input is ignored.
     */
    public void setData(List<Map<String, String>> mDataset) {
        if (mDataset != null) {
            this.mDataset.addAll(mDataset);
            this.notifyDataSetChanged();
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer views supplied by the caller are wrapped as they are. Only normal rows
        // are inflated.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new ViewHolder(mFooterView);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.party_branch_item_layout, parent, false);
        // Kept from the parent each time a normal row is inflated.
        context = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Header and footer holders have null text fields, so binding must stop here for them.
        if (getItemViewType(position) == TYPE_HEADER)
            return;
        if (getItemViewType(position) == TYPE_FOOTER)
            return;
        final int finalPosition;
        // With a header, adapter position 1 maps to data index 0.
        if (mHeaderView != null) {
            finalPosition = position - 1;
        } else {
            finalPosition = position;
        }
        holder.pb_title.setText(mDataset.get(finalPosition).get("pb_title"));
        holder.pb_content.setText(mDataset.get(finalPosition).get("pb_content"));
        // Both texts carry pb_id, so the listener can identify the branch from the view it
        // receives.
        holder.pb_title.setTag(mDataset.get(finalPosition).get("pb_id"));
        holder.pb_content.setTag(mDataset.get(finalPosition).get("pb_id"));
        holder.pb_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, finalPosition);
            }
        });
        // A title tap replays a click on the content view. The listener therefore gets the content
        // view and the same finalPosition whichever text was tapped.
        holder.pb_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.pb_content.callOnClick();
            }
        });
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView pb_title, pb_content;

        public ViewHolder(View itemView) {
            super(itemView);

            // Header and footer views are not row layouts, so the lookups are skipped and both
            // fields stay null.
            if (itemView == mHeaderView)
                return;
            if (itemView == mFooterView)
                return;
            pb_title = (TextView) itemView.findViewById(R.id.pb_title);
            pb_content = (TextView) itemView.findViewById(R.id.pb_content);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header, the footer is the item at the data size. With 5 rows, positions 0 to 4
        // are normal and 5 is the footer.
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
            // With a header, the footer moves to the data size plus one. With 5 rows, 0 is the
            // header, 1 to 5 are rows and 6 is the footer.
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
        // One slot is added for each optional view. 5 rows with a header and no footer give 6
        // items.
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
     * Implemented by the owner of the list. onItemClick receives the content view, whose tag holds
     * pb_id, and the data index.
     */
    public interface onItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
