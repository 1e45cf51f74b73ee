/*
 * Shows activity rows from a list of string maps, with an optional header view at adapter position
 * 0 and an optional footer view after the last row. getItemCount and getItemViewType both shift
 * positions by whether mHeaderView and mFooterView are set. onBindViewHolder undoes the header
 * shift to reach the dataList index. Header and footer holders wrap the supplied views and are
 * skipped at bind time. Each normal row gets a Picasso-loaded picture, a title and a date range,
 * and a click on its picture reports the data index to onItemClickListener.
 */
package com.ralsatec.yeweihui.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 文件描述：活动列表RecyclerAdapter，支持Header和Footer
 */
public class MyActivitesListRecyclerAdapter extends RecyclerView.Adapter<MyActivitesListRecyclerAdapter.ViewHolder> {

    private Context context;

    private View mHeaderView;
    private View mFooterView;


    /**
     * Each slot kind has its own value so getItemViewType can tell header, footer and data rows
     * apart; every data row gets TYPE_NORMAL.
     */
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 3;  //说明是带有Footer的
    public static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的

    /**
     * Each map is one row; onBindViewHolder reads the keys top_pic, na_title, na_starttime,
     * na_endtime and na_id from it.
     */
    List<Map<String, String>> dataList = new ArrayList<>();

    public MyActivitesListRecyclerAdapter(Context context, onItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
        this.context = context;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The header always takes position 0, so the insert is reported there.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    /**
     * The footer follows every data row and moves one slot later when a header holds position 0:
     * with 5 rows and a header, the insert is reported at 6.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        if (mHeaderView == null) {
            notifyItemInserted(dataList.size());
        } else {
            notifyItemInserted(dataList.size() + 1);
        }
    }

    /**
     * Does nothing when no footer is set; otherwise it reports removal at the slot setFooterView
     * used, which depends only on the row count and the header.
     */
    public void clearFooterView() {
        if (mFooterView != null) {
            mFooterView = null;
            if (mHeaderView == null) {
                notifyItemRemoved(dataList.size());
            } else {
                notifyItemRemoved(dataList.size() + 1);
            }
        }
    }

    /**
     * Appends to the rows already held rather than replacing them, then redraws the whole list.
     */
    public void setData(List<Map<String, String>> data) {
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public MyActivitesListRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer slots reuse the caller's views as they are; the ViewHolder constructor
        // still runs its findViewById lookups on them.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new MyActivitesListRecyclerAdapter.ViewHolder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new MyActivitesListRecyclerAdapter.ViewHolder(mFooterView);
        }


        // Keeps the parent's context, which onBindViewHolder later passes to Picasso.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.activity_appmy_my_activites_tag_list_item, parent, false);
        MyActivitesListRecyclerAdapter.ViewHolder holder = new MyActivitesListRecyclerAdapter.ViewHolder(view);

        return holder;

    }

    @Override
    public void onBindViewHolder(MyActivitesListRecyclerAdapter.ViewHolder holder, int position) {
        // Header and footer carry no data, so there is nothing to bind.
        if (getItemViewType(position) == TYPE_HEADER)
            return;
        if (getItemViewType(position) == TYPE_FOOTER)
            return;

        //真实的position
        final int pos = mHeaderView == null ? position : position - 1;

        // pos is the data index: with a header, adapter position 3 reads dataList.get(2). Picasso
        // shows no_pic both while loading and when the load fails.
        Picasso.with(context)
                .load(dataList.get(pos).get("top_pic"))
                .placeholder(R.mipmap.no_pic)
                .error(R.mipmap.no_pic)
                .into(holder.img_btn);

        holder.title_btn.setText(dataList.get(pos).get("na_title"));
        // Both timestamps are formatted as yyyy-MM-dd through dateUtils and joined into one label.
        holder.time_btn.setText("活动时间" + dateUtils.getDateToString(dataList.get(pos).get("na_starttime"), "yyyy-MM-dd") +
                "到" + dateUtils.getDateToString(dataList.get(pos).get("na_endtime"), "yyyy-MM-dd"));
        // The row's na_id is stored on both buttons so code holding only the view can recover
        // which activity it belongs to.
        holder.img_btn.setTag(dataList.get(pos).get("na_id"));
        holder.detail_btn.setTag(dataList.get(pos).get("na_id"));

        // The listener is replaced on every bind, so a recycled holder reports the current row's
        // pos and not the pos of an earlier row.
        holder.img_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, pos);
                }
            }
        });
        // The row's action strip is hidden for every item in this list.
        holder.do_linear.setVisibility(View.GONE);
    }

    @Override
    public int getItemViewType(int position) {
        // Trace with 4 rows: with no header and a footer, position 4 is the footer; with both
        // views set, 0 is the header, 5 is the footer and 1 to 4 are rows.
        if (mHeaderView == null) {
            if (mFooterView == null) {
                return TYPE_NORMAL;
            }
            if (position == dataList.size()) {
                return TYPE_FOOTER;
            }
            return TYPE_NORMAL;
        }

        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }

        if (mFooterView == null) {
            return TYPE_NORMAL;
        }

        if (position == dataList.size() + 1) {
            return TYPE_FOOTER;
        }

        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // Each extra view adds one slot: 3 rows with both header and footer give 5.
        if (mHeaderView == null) {
            if (mFooterView == null) {
                return dataList.size();
            } else {
                return dataList.size() + 1;
            }
        } else {
            if (mFooterView == null) {
                return dataList.size() + 1;
            } else {
                return dataList.size() + 2;
            }
        }
    }

    /**
     * Looks up every child of the row layout; for header and footer holders the lookups run
     * against those views instead.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        Button title_btn, time_btn, detail_btn, edit_btn, delete_btn;
        ImageButton img_btn;

        LinearLayout do_linear;

        public ViewHolder(View view) {
            super(view);
            title_btn = (Button) view.findViewById(R.id.title_btn);
            img_btn = (ImageButton) view.findViewById(R.id.img_btn);
            time_btn = (Button) view.findViewById(R.id.time_btn);
            detail_btn = (Button) view.findViewById(R.id.detail_btn);
            edit_btn = (Button) view.findViewById(R.id.edit_btn);
            delete_btn = (Button) view.findViewById(R.id.delete_btn);

            do_linear = (LinearLayout) view.findViewById(R.id.do_linear);
        }
    }

    /**
     * Set by the constructor; the picture click checks it for null before calling it.
     */
    onItemClickListener mOnItemClickListener;

    public interface onItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }


}
