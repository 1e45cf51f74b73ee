/*
 * Shows repair reports in a RecyclerView, one row per map of string fields, with a picture, name,
 * status and submit date. Hosts add rows with setData or drop one by id with deleteRefreshData,
 * and both redraw every row through notifyDataSetChanged. onCreateViewHolder inflates a row and
 * caches its views in ViewHolder. onBindViewHolder then fills those views from dataList and sends
 * taps on the row container to the listener given to the constructor.
 */
package com.ralsatec.yeweihui.adapter.propery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReportRepairRecyclerAdapter extends RecyclerView.Adapter<ReportRepairRecyclerAdapter.ViewHolder> {
    ReportRepairRecyclerAdapter.onItemClickListener  mOnItemClickListener;
    /**
     * Backing rows, keyed by server field names such as ps_id, ps_name and ps_file_top_file; it
     * starts empty, so getItemCount is 0 until the first setData.
     */
    List<Map<String, String>> dataList = new ArrayList<>();
    private Context context;

    public ReportRepairRecyclerAdapter(Context context, onItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
        this.context = context;
    }

    /**
     * Replaces dataList with the list ParentBusiness.refreshListDelete returns for key ps_id and
     * this id, then redraws every row because no single changed position is reported.
     */
    public void deleteRefreshData(String id) {
        dataList = ParentBusiness.refreshListDelete(dataList, "ps_id", id);
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so passing the same list twice shows each row twice.
     */
    public void setData(List<Map<String, String>> data1) {
        dataList.addAll(data1);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.propery_report_repair_item_layout, parent, false);
        // Switches to the parent's context, which the mipmap lookup and Picasso in
        // onBindViewHolder use.
        this.context = parent.getContext();
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ReportRepairRecyclerAdapter.ViewHolder holder, final int position) {

        try {
            // A value containing "http" anywhere goes to Picasso, and any other value is treated
            // as a mipmap name. An unmatched name makes getIdentifier return 0 and getDrawable(0)
            // throw, and a missing field throws too. The empty catch absorbs both, so the text
            // fields below still bind.
            if (dataList.get(position).get("ps_file_top_file").indexOf("http") == -1) {
                int resId = context.getResources().getIdentifier(dataList.get(position).get("ps_file_top_file").toString(),
                        "mipmap", context.getPackageName());
                Drawable drawable = context.getResources().getDrawable(resId);
                holder.pic_img.setImageDrawable(drawable);
            } else {
                Picasso.with(context).load(dataList.get(position).get("ps_file_top_file"))
                        .placeholder(R.mipmap.no_pic)
                        .error(R.mipmap.no_pic)
                        .into(holder.pic_img);
            }
        } catch (Exception e) {

        }
        holder.title.setText(dataList.get(position).get("ps_name"));
        holder.status.setText(dataList.get(position).get("status"));
        holder.time.setText(dateUtils.getDateToString(dataList.get(position).get("ps_subtime"), "yyyy-MM-dd"));


        // Puts the row's ps_id on the clickable container so the listener can read it back with
        // getTag.
        holder.line_click.setTag(dataList.get(position).get("ps_id"));
        holder.line_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reports the position captured when this row was bound.
                mOnItemClickListener.onItemClick(view, position);
            }
        });


    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title, status, time;
        public ImageButton pic_img;
        public LinearLayout line_click;

        public ViewHolder(View itemView) {
            super(itemView);
            pic_img = itemView.findViewById(R.id.pic_img);
            title = itemView.findViewById(R.id.title);
            status = itemView.findViewById(R.id.status);
            time = itemView.findViewById(R.id.time);
            line_click = itemView.findViewById(R.id.line_click);
        }
    }

    public interface onItemClickListener {
        void onItemClick(View view, int postion);

        void onItemLongClick(View view, int postion);
    }
}
