/*
 * Displays one text row per map, showing its article_title, with no header or footer slots. The
 * constructor keeps the caller's list object itself, so clear and setData change that same list in
 * place.
 */
package com.ralsatec.yeweihui.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 文件描述：RecyclerAdapter，构造函数，create和bind函数，辅助功能函数
 */
public class MyHelpRecyclerAdapter extends RecyclerView.Adapter<MyHelpRecyclerAdapter.ViewHolder> {


    List<Map<String, String>> datalist = new ArrayList<>();
    private Context context;

    public MyHelpRecyclerAdapter(Context context, List<Map<String, String>> data) {

        this.context = context;
        this.datalist = data;
    }

    /**
     * Empties the shared list and redraws.
     */
    public void clear() {
        datalist.clear();
        notifyDataSetChanged();
    }

    /**
     * Clears before adding, so the adapter holds only the new rows.
     */
    public void setData(List<Map<String, String>> data) {
        datalist.clear();
        datalist.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_help_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the title is bound; rl_top is looked up but not set here.
        holder.name_tv.setText(datalist.get(position).get("article_title"));
    }

    @Override
    public int getItemCount() {
        // One row per map.
        return datalist.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rl_top;
        TextView name_tv;

        public ViewHolder(View view) {
            super(view);
            rl_top = (RelativeLayout) view.findViewById(R.id.rl_top);
            name_tv = (TextView) view.findViewById(R.id.name_tv);
        }
    }
}
