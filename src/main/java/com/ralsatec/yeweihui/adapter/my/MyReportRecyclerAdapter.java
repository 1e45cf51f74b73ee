/*
 * Shows a RecyclerView of reports from appended string maps, filling the title, content and three
 * time labels of each row from vh_time, receive_time and handle_time. The constructor stores the
 * nested MItemView callback; binding sets text only and attaches no click listeners.
 */
package com.ralsatec.yeweihui.adapter.my;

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

public class MyReportRecyclerAdapter extends RecyclerView.Adapter<MyReportRecyclerAdapter.ViewHolder> {
    private MItemView mItemView;
    private Context context;
    private List<Map<String, String>> dataList = new ArrayList<>();

    public MyReportRecyclerAdapter(Context context, MItemView mItemView) {
        this.context = context;
        this.mItemView = mItemView;
    }

    /**
     * Appends to the current rows and redraws the whole list.
     */
    public void setData(List<Map<String, String>> data) {
        dataList.addAll(data);
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // Inflated without a parent, so the row root's layout params are not taken from the
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_appmy_my_report_recycler_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title_btn.setText(dataList.get(position).get("vh_title"));
        holder.content_btn.setText(dataList.get(position).get("vh_content"));
        // Times are shown as the raw strings from the map without formatting; a missing key leaves
        // the label empty.
        holder.start_time.setText(dataList.get(position).get("vh_time"));
        holder.receive_time.setText(dataList.get(position).get("receive_time"));
        holder.handle_time.setText(dataList.get(position).get("handle_time"));


    }

    @Override
    public int getItemCount() {

        return dataList.size();
    }


    /**
     * Holds the round and line step markers beside the text buttons; binding touches only the text
     * buttons.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        Button title_btn;
        Button content_btn;
        Button round_01;
        Button line_01;
        Button round_02;
        Button line_02;
        Button round_03;
        Button start_time;
        Button receive_time;
        Button handle_time;


        public ViewHolder(View view) {
            super(view);

            title_btn = (Button) view.findViewById(R.id.title_btn);
            content_btn = (Button) view.findViewById(R.id.content_btn);
            round_01 = (Button) view.findViewById(R.id.round_01);
            line_01 = (Button) view.findViewById(R.id.line_01);
            round_02 = (Button) view.findViewById(R.id.round_02);
            line_02 = (Button) view.findViewById(R.id.line_02);
            round_02 = (Button) view.findViewById(R.id.round_02);
            round_03 = (Button) view.findViewById(R.id.round_03);
            start_time = (Button) view.findViewById(R.id.start_time);
            receive_time = (Button) view.findViewById(R.id.receive_time);
            handle_time = (Button) view.findViewById(R.id.handle_time);

        }
    }

    /**
     * 点击条目方法接口
     */
    public interface MItemView {
        /**
         * Callback type given to the constructor and kept in mItemView; it receives the tapped
         * view.
         */
        void onItemClick(View v);
    }

}
