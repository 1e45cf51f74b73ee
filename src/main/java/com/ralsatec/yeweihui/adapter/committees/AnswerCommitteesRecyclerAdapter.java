/*
 * Shows answered items in a RecyclerView, one row per map passed to setData. setData replaces the
 * backing list and redraws it. onCreateViewHolder inflates a row, and ViewHolder looks up its
 * views once. onBindViewHolder copies the map's "vh_title", "vh_content" and "answer_content"
 * values, plus "answer_time" formatted as "yyyy-MM-dd", into the row.
 */
package com.ralsatec.yeweihui.adapter.committees;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnswerCommitteesRecyclerAdapter extends RecyclerView.Adapter<AnswerCommitteesRecyclerAdapter.ViewHolder> {
    /**
     * The adapter owns this list; setData copies the entries into it, so adding or removing
     * entries in the caller's list later does not change the rows.
     */
    List<Map<String,String>> dataList = new ArrayList<>();
    onItemClickListener mOnItemClickListener;
    private Context context;

    public AnswerCommitteesRecyclerAdapter(Context context, onItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
        this.context = context;
    }

    public void setData(List<Map<String,String>> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_include_committees_home_resolved_item_layout, parent, false);
        // From the first created row on, the parent's Context replaces the one passed to the
        // constructor.
        context = parent.getContext();
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.title_btn.setText(dataList.get(position).get("vh_title"));
        holder.content_btn.setText(dataList.get(position).get("vh_content"));

        // The answer text is set before the date is formatted. If formatting throws, the row keeps
        // its answer, and the time view keeps whatever text the recycled holder had.
        try {
            holder.answer_content.setText(dataList.get(position).get("answer_content"));
            holder.time_tv.setText(dateUtils.getDateToString(dataList.get(position).get("answer_time"),"yyyy-MM-dd"));
        }catch (Exception e){
        }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * 创建一个ViewHolder
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        Button title_btn,content_btn;
        Button answer_content;
        TextView time_tv;

        /**
         * The layout must give these ids to Button or TextView views as cast, otherwise creating
         * the holder fails with a ClassCastException.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            title_btn= (Button) itemView.findViewById(R.id.title_btn);
            content_btn= (Button) itemView.findViewById(R.id.content_btn);
            answer_content= (Button) itemView.findViewById(R.id.answer_content);
            time_tv = (TextView) itemView.findViewById(R.id.time_tv);
        }
    }

    /**
     * 外部调用接口
     */
    public interface onItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
