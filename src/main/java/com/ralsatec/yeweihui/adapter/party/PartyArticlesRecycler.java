/*
 * RecyclerView adapter for party article rows, with an optional header view before them and an
 * optional footer view after them. getItemViewType, getItemCount and onBindViewHolder all follow
 * the same position layout: the header at 0 when it is set, then one row per map, then the footer.
 * Each row shows a picture, a shortened title, HTML content and a formatted date. Taps on the
 * picture, title or content go to the registered onItemClickListener along with the data index.
 */
package com.ralsatec.yeweihui.adapter.party;

import android.content.Context;
import android.text.Html;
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

/**
 * 党建文章标题列表
 *
 */

public class PartyArticlesRecycler extends RecyclerView.Adapter<PartyArticlesRecycler.ViewHolder> {

    /**
     * Set through setOnItemClickLitsener before rows can be tapped, because the row click handlers
     * call it directly.
     */
    onItemClickListener mOnItemClickListener;
    private View mHeaderView;
    private View mFooterView;
    public static final int TYPE_HEADER = 0;
    private Context context;
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_FOOTER = 3;
    /**
     * Rows keyed by top_pic, spa_title, spa_content, spa_time and spa_id. The adapter owns this
     * list and fills it only by copying entries in through setData.
     */
    private List<Map<String, String>> mDataset = new ArrayList<Map<String, String>>();

    public PartyArticlesRecycler(Context context) {

    }

    public void setOnItemClickLitsener(onItemClickListener mOnItemClickLitsener) {
        this.mOnItemClickListener = mOnItemClickLitsener;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Reports a new item at position 0, which shifts every data row down by one.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        // The footer sits right after the last data row, so its position is the data size, plus
        // one when a header occupies position 0. With a header and 3 rows, it is inserted at 4.
        mFooterView = footerView;
        if (mHeaderView == null) {
            notifyItemInserted(mDataset.size());
        } else {
            notifyItemInserted(mDataset.size() + 1);
        }
    }

    public void clearFooterView() {
        // Nothing happens when no footer is set. Otherwise removal is reported at the same
        // position that setFooterView used.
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
     * Appends to the rows already held instead of replacing them, so callers reload by calling
     * clear first. A null list is ignored.
     */
    public void setData(List<Map<String, String>> mDataset) {
        if (mDataset != null) {
            this.mDataset.addAll(mDataset);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the views supplied by the caller. Every other view type
        // gets a freshly inflated row.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new ViewHolder(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.party_articles_item_layout, parent, false);
        // The Picasso call in onBindViewHolder uses this context, so it is taken from the parent
        // here.
        context = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Header and footer views are shown as supplied and have no data to bind.
        if (getItemViewType(position) == TYPE_HEADER)
            return;
        if (getItemViewType(position) == TYPE_FOOTER)
            return;
        final int finalPosition;
        // The header slot is subtracted to get the data index. With a header, adapter position 1
        // is data index 0.
        if (mHeaderView != null) {
            finalPosition = position - 1;
        } else {
            finalPosition = position;
        }
        // Each field is bound in its own try, so a bad entry skips only that field's update and
        // the rest of the row still binds.
        try {
            Picasso.with(context).load(mDataset.get(finalPosition).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.partyImg);
        } catch (Exception e) {

        }
        try {
            // A title longer than 12 characters is cut to its first 12 characters followed by
            // three dots. For example, a 15-character title shows characters 0 to 11 and then the
            // dots.
            if (mDataset.get(finalPosition).get("spa_title").length() > 12) {
                holder.titleTv.setText(mDataset.get(finalPosition).get("spa_title").substring(0, 12) + "...");
            } else {
                holder.titleTv.setText(mDataset.get(finalPosition).get("spa_title"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // spa_content is rendered as HTML, so markup in it becomes styled text rather than
            // showing as raw tags.
            holder.contentTv.setText(Html.fromHtml(mDataset.get(finalPosition).get("spa_content")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // spa_time is formatted by dateUtils with the yyyy-MM-dd pattern. Any exception is
            // swallowed, and the view keeps its earlier text.
            holder.timeTv.setText(dateUtils.getDateToString(mDataset.get(finalPosition).get("spa_time"), "yyyy-MM-dd"));
        } catch (Exception e) {

        }
        // All three clickable views carry spa_id as their tag, so the listener can read the
        // article id from whichever view was tapped.
        holder.contentTv.setTag(mDataset.get(finalPosition).get("spa_id"));
        holder.titleTv.setTag(mDataset.get(finalPosition).get("spa_id"));
        holder.partyImg.setTag(mDataset.get(finalPosition).get("spa_id"));
        holder.titleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finalPosition is the data index, already adjusted for the header, and is not the
                // adapter position.
                mOnItemClickListener.onItemClick(v, finalPosition);
            }
        });
        holder.contentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, finalPosition);
            }
        });

        holder.partyImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, finalPosition);
            }
        });
    }


    /**
     * These lookups also run for header and footer views. On views without these ids the fields
     * come back null, which binding never touches because it returns early for those types.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        YLCircleImageView partyImg;
        TextView titleTv, contentTv, timeTv;

        public ViewHolder(View itemView) {
            super(itemView);

            partyImg = (YLCircleImageView) itemView.findViewById(R.id.picImg);
            titleTv = (TextView) itemView.findViewById(R.id.title_line_tv);
            contentTv = (TextView) itemView.findViewById(R.id.content_line_tv);
            timeTv = (TextView) itemView.findViewById(R.id.time_line_tv);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header, the footer is the item whose position equals the data size. With 3
        // rows, positions 0 to 2 are normal and 3 is the footer.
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
            // With a header, every row shifts by one and the footer moves to the data size plus
            // one. With 3 rows, 1 to 3 are rows and 4 is the footer.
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
        // One slot is added for each optional view that is present. 3 rows with both a header and
        // a footer give 5 items.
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
     * Implemented by the owner of the list. This adapter calls onItemClick with the tapped view
     * and the data index.
     */
    public interface onItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

}
