/*
 * Shows work reports as rows with an image, a title, content text, a date and a click count, each
 * row built from a map of string fields. setData appends rows, and deleteRefreshData swaps in the
 * list ParentBusiness returns for a pr_id; both redraw all rows. In onBindViewHolder the row
 * container, the image and the content text all carry the row's pr_id as a tag and share one
 * handler. A tap on any of the three calls onItemClick with the bound position.
 */
package com.ralsatec.yeweihui.adapter.propery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WorkReportRecyclerAdapter extends RecyclerView.Adapter<WorkReportRecyclerAdapter.ViewHolder> {
    onItemClickListener mOnItemClickListener;
    /**
     * Backing rows keyed by server fields such as pr_id, pr_title and top_pic; it starts empty, so
     * the list shows nothing until setData runs.
     */
    List<Map<String, String>> dataList = new ArrayList<>();
    private Context context;

    public WorkReportRecyclerAdapter(Context context, onItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
        this.context = context;
    }
    /**
     * Appends to the existing rows; no method here empties dataList.
     */
    public void setData(List<Map<String, String>> data1) {
        dataList.addAll(data1);
        notifyDataSetChanged();
    }
    /**
     * Replaces dataList with the list ParentBusiness.refreshListDelete returns for key pr_id and
     * this id, then redraws every row.
     */
    public void deleteRefreshData(String id) {
        dataList = ParentBusiness.refreshListDelete(dataList, "pr_id", id);
        notifyDataSetChanged();
    }

    @Override
    public WorkReportRecyclerAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.propery_work_report_item_layout, parent, false);
        // Switches to the parent's context, which the resource lookup and Picasso below rely on.
        this.context = parent.getContext();
        return new WorkReportRecyclerAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(WorkReportRecyclerAdapter.ViewHolder holder, final int position) {

        // There is no try here, so a missing top_pic throws during binding. A non-URL value that
        // names no mipmap shows no_pic.
        if (dataList.get(position).get("top_pic").indexOf("http") == -1) {
            int resId = context.getResources().getIdentifier(dataList.get(position).get("top_pic").toString(),
                    "mipmap", context.getPackageName());
            if (resId == 0) resId = R.mipmap.no_pic;
            Drawable drawable = context.getResources().getDrawable(resId);
            holder.ico.setImageDrawable(drawable);
        } else {
            // Picasso shows no_pic while the URL loads and keeps it when the load fails.
            Picasso.with(context).load(dataList.get(position).get("top_pic"))
                    .placeholder(R.mipmap.no_pic)
                    .error(R.mipmap.no_pic)
                    .into(holder.ico);

        }

        holder.title.setText(dataList.get(position).get("pr_title"));
        holder.content.setText(dataList.get(position).get("pr_content"));
        // Hands the raw pr_time string and a yyyy-MM-dd pattern to dateUtils.getDateToString;
        // nothing is parsed in this adapter.
        holder.time.setText(dateUtils.getDateToString(dataList.get(position).get("pr_time"),"yyyy-MM-dd"));
        holder.click.setText(dataList.get(position).get("pr_click"));

        // All three tap targets carry the same pr_id tag, so getTag on whichever view reaches
        // onItemClick gives the row id.
        holder.line_click.setTag(dataList.get(position).get("pr_id"));
        holder.ico.setTag(dataList.get(position).get("pr_id"));
        holder.content.setTag(dataList.get(position).get("pr_id"));
        holder.line_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // All three listeners capture the same position, the one this row was bound at.
                mOnItemClickListener.onItemClick(view, position);
            }
        });
        holder.ico.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mOnItemClickListener.onItemClick(view, position);
            }
        });
        holder.content.setOnClickListener(new View.OnClickListener() {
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


    /**
     * Caches the row's image, four text views and clickable container once per inflated view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public YLCircleImageView ico;
        public TextView title, content, time, click;
        public LinearLayout line_click;

        public ViewHolder(View itemView) {
            super(itemView);
            ico = itemView.findViewById(R.id.ico);
            title = itemView.findViewById(R.id.title);
            content = itemView.findViewById(R.id.content);
            time = itemView.findViewById(R.id.time);
            click = itemView.findViewById(R.id.click);
            line_click = itemView.findViewById(R.id.line_click);
        }
    }

    public interface onItemClickListener {
        void onItemClick(View view, int postion);

        void onItemLongClick(View view, int postion);
    }
}
