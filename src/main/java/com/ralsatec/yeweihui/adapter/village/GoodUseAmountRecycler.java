/*
 * Shows a list of string maps in a RecyclerView, with an optional header view before them and an
 * optional footer view after them. getItemCount, getItemViewType and onBindViewHolder share one
 * position layout. When a header is set, it takes position 0 and shifts every data row down by
 * one, and a set footer takes the position right after the last row. Each data row shows
 * ac_content, ac_statustime formatted as yyyy-MM-dd HH:mm:ss, and ac_amount. setData appends rows,
 * so replacing them needs clear first.
 */
package com.ralsatec.yeweihui.adapter.village;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodUseAmountRecycler  extends RecyclerView.Adapter<GoodUseAmountRecycler.ViewHolder> {
    private View mHeaderView;//头部
    private View mFooterView;//底部
    private Context context ;
    onItemClickListener mOnItemClickListener;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 2; //常规样式
    public static final int TYPE_FOOTER = 3;
    public void setOnItemClickLitsener(onItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * The header always sits at position 0, so inserting there tells RecyclerView that every
     * existing row moved down by one.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    /**
     * The footer's position is the row count, plus one when a header is present; with 5 rows and a
     * header it is inserted at 6.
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
        // Removing only when a footer is set keeps a second call from reporting a removal that
        // never happened.
        if (mFooterView != null) {
            mFooterView = null;
            if (mHeaderView == null) {
                notifyItemRemoved(mDataset.size());
            } else {
                notifyItemRemoved(mDataset.size() + 1);
            }
        }
    }

    private List<Map<String, String>> mDataset = new ArrayList<Map<String, String>>();
    /**
     * The context argument is not kept; the context field is filled from the parent in
     * onCreateViewHolder.
     */
    public GoodUseAmountRecycler(Context context) {
    }
    public void clear() {
        mDataset.clear();
        notifyDataSetChanged();
    }
    public void setData(List<Map<String, String>> obj_data) {
        // A null list is ignored and leaves the current rows as they are.
        if (obj_data==null)return;
        mDataset.addAll(obj_data);
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the stored view itself; their text fields are never read,
        // because onBindViewHolder returns early for these types.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new ViewHolder(mFooterView);
        }
        View  widght_arr = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.good_use_amount_list_item, parent, false);
        context = parent.getContext();
        ViewHolder viewholder = new ViewHolder(widght_arr);

        return viewholder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        if (getItemViewType(position) == TYPE_FOOTER) {
            return;
        }
        // Converts an adapter position to a data index, so with a header, position 3 reads
        // mDataset index 2.
        int pos = position;
        if (mHeaderView != null) {
            pos = pos - 1;
        }

         holder.title_tv.setText(mDataset.get(pos).get("ac_content"));
         holder.time_tv.setText(dateUtils.getDateToString(mDataset.get(pos).get("ac_statustime"),"yyyy-MM-dd HH:mm:ss"));
          holder.amount_tv.setText(mDataset.get(pos).get("ac_amount"));
    }

    /**
     * With 4 rows, a header and a footer, position 0 is the header, positions 1 to 4 are rows and
     * position 5 is the footer; without a header, the footer is at position 4.
     */
    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            if (mFooterView == null) {
                return TYPE_NORMAL;
            } else {
                if (position == mDataset.size()) {
                    return TYPE_FOOTER;
                } else {
                    return TYPE_NORMAL;
                }
            }
        } else {
            if (position == 0) {
                return TYPE_HEADER;
            } else {
                if (mFooterView == null) {
                    return TYPE_NORMAL;
                } else {
                    if (position == (mDataset.size() + 1)) {
                        return TYPE_FOOTER;
                    } else {
                        return TYPE_NORMAL;
                    }
                }
            }
        }

    }

    /**
     * Adds one for each of the header and footer that is set, so 4 rows with both give 6.
     */
    @Override
    public int getItemCount() {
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

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView title_tv;
        TextView time_tv;
        TextView amount_tv;

        public ViewHolder(View view) {
            super(view);

            title_tv=(TextView) view.findViewById(R.id.title_tv) ;
            time_tv=(TextView) view.findViewById(R.id.time_tv) ;
            amount_tv=(TextView) view.findViewById(R.id.amount_tv) ;
        }
    }

    /**
     * Callback for clicks and long clicks on a row, given the view and its position.
     */
    public interface onItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }


}
