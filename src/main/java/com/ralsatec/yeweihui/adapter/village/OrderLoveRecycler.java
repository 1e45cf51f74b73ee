/*
 * Displays a list of string maps as member rows in a RecyclerView, with an optional header view at
 * position 0 and an optional footer view after the last data row. getItemCount and getItemViewType
 * work out each position's role from which of the two views are set. onCreateViewHolder wraps the
 * header or footer view as it is and inflates a row layout for everything else. onBindViewHolder
 * skips header and footer, and shifts the position back by one when a header is present before it
 * reads the map for that row.
 */
package com.ralsatec.yeweihui.adapter.village;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderLoveRecycler extends RecyclerView.Adapter<OrderLoveRecycler.ViewHolder> {
    /**
     * Rows are only ever appended by setData and emptied by clear. Each map is read for the keys
     * top_pic, vm_name, level_title and ls_num.
     */
    private List<Map<String, String>> mDataset = new ArrayList<>();
    private View mHeaderView;
    private View mFooterView;
    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder; header is 0, normal row 2, footer 3.
     */
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 3;
    private Context context;
    public interface onItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    onItemClickListener mOnItemClickListener;

    public void setOnItemClickLitsener(onItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public OrderLoveRecycler(Context context) {
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The header always occupies adapter position 0, so every data row moves down by one.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // The footer sits right after the data rows; with 5 rows it is inserted at 5 without a
        // header and at 6 with one.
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
                // Uses the same position rule as setFooterView, so the removed index matches the
                // one that was inserted.
                notifyItemRemoved(mDataset.size());
            } else {
                notifyItemRemoved(mDataset.size() + 1);
            }
        }
    }

    public void clear() {
        mDataset.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the rows already held instead of replacing them, so call clear first to show a
     * fresh list; a null list is ignored.
     */
    public void setData(List<Map<String, String>> src) {
        if (src != null) {
            mDataset.addAll(src);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the very View instances passed to the setters, and no row
        // layout is inflated for them.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new ViewHolder(mFooterView);
        }

        View contactView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.villagemember_list_item_layout, parent, false);
        // The context is captured when a normal row is inflated, which always happens before that
        // row is bound, so Picasso in onBindViewHolder has a context to use.
        context=parent.getContext();
        return new ViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        //如果是头部或者底部就不用去填充数据
        if (getItemViewType(position) == TYPE_HEADER) return;
        if (getItemViewType(position) == TYPE_FOOTER) return;
        //position-1是因为我们多了一个头部
        final int pos = mHeaderView == null ? position : position - 1;
        //post填充数据
        Picasso.with(context)
                .load(mDataset.get(pos).get("top_pic"))
                .placeholder(R.mipmap.no_pic)
                .error(R.mipmap.no_pic)
                .into(holder.ico_top);
        holder.vm_name.setText(mDataset.get(pos).get("vm_name"));
        holder.orderName.setText(mDataset.get(pos).get("level_title"));
        holder.do_btn.setText(mDataset.get(pos).get("ls_num"));
    }

    // 创建ViewHolder，快速查找显示控件
    public class ViewHolder extends RecyclerView.ViewHolder {


        CircleImageView ico_top;
        Button do_btn;
        TextView vm_name;
        TextView orderName;
        public ViewHolder(View itemView) {
            super(itemView);

            ico_top = (CircleImageView) itemView.findViewById(R.id.ico_top);
            vm_name = (TextView) itemView.findViewById(R.id.vm_name);
            orderName = (TextView) itemView.findViewById(R.id.orderName);
            do_btn = (Button) itemView.findViewById(R.id.do_btn);
        }

    }

    //获取数据的数量
    @Override
    public int getItemCount() {
        // Count is the data size plus one for each decoration present; for example 3 rows with
        // both header and footer give 5.
        if (mHeaderView == null && mFooterView == null) {
            return mDataset.size();
        } else if (mHeaderView == null && mFooterView != null) {
            return mDataset.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {
            return mDataset.size() + 1;
        } else {
            return mDataset.size() + 2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With no header and no footer, every position is a data row.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (mHeaderView != null && position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        // With a footer and no header, the footer's index equals the row count; for example rows 0
        // to 2 and footer at 3.
        if (mHeaderView == null && mFooterView != null) {
            if (position == mDataset.size()) {
                //最后一个,应该加载Footer
                return TYPE_FOOTER;
            }
            return TYPE_NORMAL;
        }
        // With a header, the footer is at size + 1; for 3 rows the header is at 0, the rows at 1
        // to 3 and the footer at 4.
        if (mFooterView != null && position == mDataset.size() + 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }
    }
}
