/*
 * Binds each volunteer activity row, a map of string fields, to a list item that shows the title,
 * the content, a start-to-end time span and an optional picture loaded with Picasso. Rows only
 * ever grow: setData appends and redraws the whole list, so a caller that wants to reload from
 * scratch must clear dataList itself. Taps and long taps go to the listener given to the
 * constructor, which gets the clicked view, tagged with the row's av_id, and the position bound at
 * that time.
 */
package com.ralsatec.yeweihui.adapter.Volunteers;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The village's volunteer activities (Activityvolunteers/index): picture, title, content and the
 * activity's time span. A tapped row reports itself with its av_id as tag.
 */
public class VolunteersRecyclerAdapter extends RecyclerView.Adapter<VolunteersRecyclerAdapter.ViewHolder> {
    /**
     * Public and mutable; each map is one activity, keyed by server field names such as av_title,
     * av_starttime and top_pic.
     */
    public List<Map<String, String>> dataList = new ArrayList<>();
    /**
     * Must not be null, since both click handlers call it directly.
     */
    onItemClickListener mOnItemClickListener;
    /**
     * Used only to get Picasso's instance for the pictures.
     */
    private Context context;

    public VolunteersRecyclerAdapter(Context context, onItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
        this.context = context;
    }

    /**
     * Appends to the rows already held.
     */
    public void setData(List<Map<String, String>> dataList) {
        this.dataList.addAll(dataList);
        // Redraws every row, since the appended range is not reported on its own.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.volunteers_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Map<String, String> row = dataList.get(position);
        holder.tv_title.setText(row.get("av_title"));
        holder.tv_content.setText(row.get("av_content"));
        // Each end goes through dateUtils with the pattern yyyy-MM-dd, and the two are joined by
        // 至.
        holder.tv_time.setText(dateUtils.getDateToString(row.get("av_starttime"), "yyyy-MM-dd") + " 至 "
                + dateUtils.getDateToString(row.get("av_endtime"), "yyyy-MM-dd"));
        // Views are recycled, so both branches set the visibility: a row without top_pic hides the
        // image, and a later row that has one must show it again.
        if (TextUtils.isEmpty(row.get("top_pic"))) {
            holder.iv_pic.setVisibility(View.GONE);
        } else {
            holder.iv_pic.setVisibility(View.VISIBLE);
            // no_pic stands in while the picture loads and when loading fails.
            Picasso.with(context).load(row.get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.iv_pic);
        }
        // The listener receives only the view and the position, so the tag is how it reaches the
        // row's av_id.
        holder.itemView.setTag(row.get("av_id"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time; setData rebinds every row, so it stays
                // current after appends.
                mOnItemClickListener.onItemClick(v, position);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mOnItemClickListener.onItemLongClick(v, position);
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;
        TextView tv_title;
        TextView tv_content;
        TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Both callbacks receive the row's view, whose tag holds its av_id.
     */
    public interface onItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
