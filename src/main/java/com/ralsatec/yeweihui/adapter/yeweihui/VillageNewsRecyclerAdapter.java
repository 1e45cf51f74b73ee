/*
 * Shows village news items in a RecyclerView, one row per map with a picture, title, date, vn_up
 * value and vn_click value. setData replaces the whole row set with the maps it is given. The
 * detail button and the picture both carry vn_id as their tag and report taps, with the bound
 * position, to the onItemClickListener supplied in the constructor.
 */
package com.ralsatec.yeweihui.adapter.yeweihui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VillageNewsRecyclerAdapter extends RecyclerView.Adapter<VillageNewsRecyclerAdapter.ViewHolder> {
    /**
     * Filled only through setData, which copies the maps into this list, so adding to or removing
     * from the caller's list later has no effect here.
     */
    List<Map<String, String>> dataList = new ArrayList<>();
    onItemClickListener mOnItemClickListener;
    private Context context;


    public VillageNewsRecyclerAdapter(Context context, onItemClickListener onItemClickListener) {

        this.mOnItemClickListener = onItemClickListener;
        this.context = context;

    }

    public void setData(List<Map<String, String>> listData) {
        // Clearing before addAll replaces the contents, so calls with 3 items and then 2 items
        // leave 2 rows.
        this.dataList.clear();
        this.dataList.addAll(listData);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.villagenews_list_item, viewGroup, false);
        // Picasso in onBindViewHolder uses the parent's context from here on.
        this.context = viewGroup.getContext();
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Picasso.with(context)
                .load(dataList.get(position).get("top_pic"))
                .placeholder(R.mipmap.no_pic)
                .error(R.mipmap.no_pic)
                .into(holder.volunteers_img_btn);
        holder.detail_btn.setTag(dataList.get(position).get("vn_id"));
        holder.up_btn.setText(dataList.get(position).get("vn_up"));
        // The date is shown after a time label, formatted by dateUtils with a year-month-day
        // pattern.
        holder.time_tv.setText("时间:" + dateUtils.getDateToString(dataList.get(position).get("vn_time"), "yyyy-MM-dd"));
        holder.view_btn.setText(dataList.get(position).get("vn_click"));
        holder.title_tv.setText(dataList.get(position).get("vn_title"));


        holder.detail_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured when the row is bound. The vn_id tag on the clicked
                // view identifies the item without relying on that position.
                mOnItemClickListener.onItemClick(view, position);

            }
        });
        holder.volunteers_img_btn.setTag(dataList.get(position).get("vn_id"));
        holder.volunteers_img_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick(view, position);

            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        Button detail_btn;
        Button up_btn;
        Button view_btn;
        TextView time_tv;
        ImageButton volunteers_img_btn;
        TextView title_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            detail_btn = (Button) itemView.findViewById(R.id.detail_btn);
            up_btn = (Button) itemView.findViewById(R.id.up_btn);
            view_btn = (Button) itemView.findViewById(R.id.view_btn);
            time_tv = (TextView) itemView.findViewById(R.id.time_tv);
            volunteers_img_btn = (ImageButton) itemView.findViewById(R.id.volunteers_img_btn);
            title_tv = (TextView) itemView.findViewById(R.id.title_tv);
        }
    }

    //条目点击回调接口
    public interface onItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

}
