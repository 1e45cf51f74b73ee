/*
 * Shows a list of score records, each a map of strings, in a RecyclerView, with an optional header
 * view placed before the rows and an optional footer view after them. getItemCount,
 * getItemViewType and onBindViewHolder all read the same two fields, so with a header set every
 * data row sits one adapter position later than its list index. setData appends to the rows and
 * clear empties them. The header and footer setters only report an inserted or removed item, so
 * the view being set must already be ready to show.
 */
package com.ralsatec.yeweihui.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyScoreRecyclerAdapter extends RecyclerView.Adapter<MyScoreRecyclerAdapter.ViewHolder> {
    List<Map<String, String>> dataList = new ArrayList<>();
    public static final int TYPE_HEADER = 0;  //顶部view
    public static final int TYPE_NORMAL = 2;  //普通文本view
    public static final int TYPE_FOOTER = 3;  //底部view

    private View mHeaderView;
    private View mFooterView;
    ViewBtnClickInterface viewBtnClickInterface;
    private Context context;


    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Reports a new item at position 0, which pushes every data row down by one adapter position.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    /**
     * The footer goes after all rows and after the header if there is one: with 5 rows and a
     * header it is inserted at position 6, the same position getItemViewType gives it.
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
     * Does nothing when no footer is set, so calling it twice reports only one removal; the
     * removed position is worked out the same way as in setFooterView.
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


    public MyScoreRecyclerAdapter(Context context, ViewBtnClickInterface viewBtnClickInterface) {
        super();
        this.viewBtnClickInterface = viewBtnClickInterface;
        this.context = context;

    }

    /**
     * Adds to the rows already held, so pages can be loaded one after another; call clear first to
     * replace the list instead.
     */
    public void setData(List<Map<String, String>> data) {
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public MyScoreRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Header and footer holders wrap the exact views given to the setters; every other type
        // inflates a new score row.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new MyScoreRecyclerAdapter.ViewHolder(mHeaderView);
        }

        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new MyScoreRecyclerAdapter.ViewHolder(mFooterView);
        }

        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.score_item_layout, parent, false);
        return new MyScoreRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyScoreRecyclerAdapter.ViewHolder holder, int position1) {
        // Header and footer views are not score rows, so binding stops before their text views are
        // touched.
        if (getItemViewType(position1) == TYPE_HEADER) return;

        if (getItemViewType(position1) == TYPE_FOOTER) return;
        // With a header, adapter position 3 shows list index 2; without one the two are equal.
        int position = (mHeaderView == null) ? position1 : position1 - 1;

        holder.title_tv.setText(dataList.get(position).get("ic_content"));
        try{
            // An ic_type of "1" shows a gain such as "+10积分"; any other value, including a missing
            // one, shows a deduction such as "-10积分".
            if("1".equals(dataList.get(position).get("ic_type"))){
                holder.score_tv.setText("+"+dataList.get(position).get("ic_score")+"积分");
            }else{
                holder.score_tv.setText("-"+dataList.get(position).get("ic_score")+"积分");
            }
         }catch (Exception e){
           e.printStackTrace();
        }

        holder.time_tv.setText(dateUtils.getDateToString(dataList.get(position).get("ic_time"),"yyyy-MM-dd HH:mm"));

    }
    @Override
    public int getItemViewType(int position) {
        // Without a header, rows fill positions 0 to size-1 and a footer takes position size: with
        // 4 rows the footer is at 4. With a header, the header is at 0, rows at 1 to 4 and the
        // footer at 5.
        if (mHeaderView == null) {
            if (mFooterView != null && position == dataList.size()) {
                return TYPE_FOOTER;
            }
            return TYPE_NORMAL;
        }

        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }

        if (mFooterView != null && position == dataList.size() + 1) {
            return TYPE_FOOTER;
        }

        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // One item per row, plus one for the header and one for the footer when each is set: 4
        // rows with both gives 6.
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
     * Looks up the three score text views; for a header or footer view they may not be found,
     * which is why binding skips those types.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView title_tv;
        TextView score_tv;
        TextView time_tv;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title_tv = (TextView) itemView.findViewById(R.id.title_tv);
            score_tv = (TextView) itemView.findViewById(R.id.score_tv);
            time_tv = (TextView) itemView.findViewById(R.id.time_tv);
        }
    }

}
