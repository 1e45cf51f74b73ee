/*
 * Lists report items in a RecyclerView, each row showing a title, content and three time values
 * taken from one map. setData clears the list, copies the new maps in and refreshes every row.
 * onBindViewHolder reads "vh_title", "vh_content", "time_0", "time_1" and "time_2". It also stores
 * "vh_id" as the title button's tag, so code holding that view can read the item's id from it.
 */
package com.ralsatec.yeweihui.adapter.committees;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReporCommitteesRecyclerAdapter extends RecyclerView.Adapter<ReporCommitteesRecyclerAdapter.ViewHolder> {
    List<Map<String,String>> dataList = new ArrayList<>();
    onItemClickListener mOnItemClickListener;
    private Context context;

    public ReporCommitteesRecyclerAdapter(Context context, onItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
        this.context = context;
    }

    public void setData(List<Map<String,String>> dataList) {
        // Clearing first makes setData a replace rather than an append; passing an empty list
        // leaves zero rows.
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Once the first row is created, the parent's Context overrides the one given to the
        // constructor.
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_include_committees_home_report_list_item_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.title_btn.setText(dataList.get(position).get("vh_title"));
        holder.title_btn.setTag(dataList.get(position).get("vh_id"));
        holder.content_btn.setText(dataList.get(position).get("vh_content"));
        // The three time keys fill the start, receive and handle views in that order. A missing
        // key yields null from the map, which setText shows as empty text.
        holder.start_time.setText(dataList.get(position).get("time_0"));
        holder.receive_time.setText(dataList.get(position).get("time_1"));
        holder.handle_time.setText(dataList.get(position).get("time_2"));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * 创建一个ViewHolder
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        Button title_btn;
        Button content_btn;
        Button round_01, line_01;
        Button round_02, line_02;
        Button round_03;
        Button start_time, receive_time, handle_time;
        /**
         * Every view is looked up once here and cast to Button, so the row layout must use Button
         * views for all ten ids.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            title_btn= (Button) itemView.findViewById(R.id.title_btn);
            content_btn= (Button) itemView.findViewById(R.id.content_btn);

            round_01= (Button) itemView.findViewById(R.id.round_01);
            line_01= (Button) itemView.findViewById(R.id.line_01);
            round_02= (Button) itemView.findViewById(R.id.round_02);
            line_02= (Button) itemView.findViewById(R.id.line_02);
            round_03= (Button) itemView.findViewById(R.id.round_03);

            start_time= (Button) itemView.findViewById(R.id.start_time);
            receive_time= (Button) itemView.findViewById(R.id.receive_time);
            handle_time= (Button) itemView.findViewById(R.id.handle_time);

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
