/*
 * Shows rows built from string maps, with the a_title, a_cardno and a status label, plus an
 * optional header at position 0 and an optional footer after the last row. Edit and delete both
 * report the data index through onItemClickListener, and each button carries the row's a_id as its
 * tag. deleteRefreshData swaps in the list ParentBusiness.refreshListDelete returns for a given
 * a_id, and setData replaces the rows outright. Position math matches getItemCount and
 * getItemViewType, with the header slot subtracted before indexing dataList.
 */
package com.ralsatec.yeweihui.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.presenter.ParentBusiness;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 文件描述：RecyclerAdapter，构造函数，create和bind函数
 */
public class MyCardListRecyclerAdapter extends RecyclerView.Adapter<MyCardListRecyclerAdapter.ViewHolder> {
    private Context context;

    private View mHeaderView;
    private View mFooterView;


    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 3;  //说明是带有Footer的
    public static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的

    /**
     * Each map is one row; onBindViewHolder reads the keys a_title, a_cardno, a_status and a_id.
     */
    List<Map<String, String>> dataList = new ArrayList<>();

    public MyCardListRecyclerAdapter(Context context, onItemClickListener mOnItemClickListener) {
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
     * The footer follows every data row, one slot later when a header exists: with 2 rows and a
     * header, the insert is at 3.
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
     * Replaces dataList with whatever ParentBusiness.refreshListDelete returns for key a_id and
     * value str, then redraws every row.
     */
    public void deleteRefreshData(String str) {
        dataList = ParentBusiness.refreshListDelete(dataList, "a_id", str);
        notifyDataSetChanged();
    }

    /**
     * Does nothing when no footer is set; otherwise it reports removal at the slot setFooterView
     * used.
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
     * Clears first, so the adapter holds only the new rows.
     */
    public void setData(List<Map<String, String>> data) {
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer slots reuse the caller's views; every other type inflates a new row.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new ViewHolder(mFooterView);
        }


        // Keeps the parent's context in the field, replacing the one given to the constructor.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.bank_card_list_item, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Header and footer carry no data, so there is nothing to bind.
        if (getItemViewType(position) == TYPE_HEADER)
            return;
        if (getItemViewType(position) == TYPE_FOOTER)
            return;

        //真实的position
        final int pos = mHeaderView == null ? position : position - 1;

        // pos is the data index: with a header, adapter position 1 reads dataList.get(0).
        holder.title_tv.setText(dataList.get(pos).get("a_title"));
        holder.card_tv.setText(dataList.get(pos).get("a_cardno"));
        // Only the exact string "1" shows the reviewed label; any other or missing value shows the
        // unreviewed one.
        if ("1".equals(dataList.get(pos).get("a_status")))
            holder.status_tv.setText("已经审核");
        else
            holder.status_tv.setText("未审核");
        // Both buttons hold the row's a_id so the listener can read it from the clicked view.
        holder.edit_btn.setTag(dataList.get(pos).get("a_id"));
        holder.delete_btn.setTag(dataList.get(pos).get("a_id"));

        // Both buttons call the same onItemClick with the data index; the receiver tells edit from
        // delete by the view it is given.
        holder.edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, pos);
            }
        });
        holder.delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, pos);
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // Trace with 3 rows: with no header and a footer, position 3 is the footer; with both
        // views set, 0 is the header, 4 is the footer and 1 to 3 are rows.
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
        // Each extra view adds one slot: 3 rows with a header only give 4.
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
     * For header and footer holders the lookups run against those views; delete_btn is found under
     * del_btn.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView title_tv, card_tv, status_tv;
        Button edit_btn, delete_btn;

        public ViewHolder(View view) {
            super(view);
            title_tv = (TextView) view.findViewById(R.id.title_tv);
            card_tv = (TextView) view.findViewById(R.id.card_tv);
            status_tv = (TextView) view.findViewById(R.id.status_tv);
            edit_btn = (Button) view.findViewById(R.id.edit_btn);
            delete_btn = (Button) view.findViewById(R.id.del_btn);
        }
    }

    /**
     * Set by the constructor and called by both buttons without a null check.
     */
    onItemClickListener mOnItemClickListener;

    public interface onItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

}
