/*
 * Shows activities as cards with a picture, title and date range, where the picture is either a
 * local mipmap named by "top_pic" or a network image loaded with Picasso. setData copies the given
 * rows into the adapter's own list, replacing what was there, and redraws everything. Only the
 * picture is clickable; it carries the row's na_id as tag and passes the view and position to the
 * listener.
 */
package com.ralsatec.yeweihui.adapter.neighborhood;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivitiesRecyclerAdapter extends RecyclerView.Adapter<ActivitiesRecyclerAdapter.ViewHolder> {
    List<Map<String,String>> dataList = new ArrayList<>();
    private Context context;
    onItemClickListener mOnItemClickListener;
    public ActivitiesRecyclerAdapter(Context cxt,onItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
        this.context = cxt;
    }
    public interface onItemClickListener{
        void onItemLongClick(View view, int position);
        void onItemClick(View view,int position);
    }
    public void setData(List<Map<String,String>> list){
        // Clearing first makes each call a full replacement; because the rows are copied, later
        // edits to the caller's list have no effect until the next setData.
        this.dataList.clear();
        this.dataList.addAll(list);
        this.notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Resource lookups during binding use this parent context rather than the one given to the
        // constructor.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_include_neighborhood_home_activites_other_item_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // top_pic must be non-null. A value without "http" is a mipmap name; one with no match
        // shows no_pic.
        if (dataList.get(position).get("top_pic").indexOf("http") == -1) {
            int result = context.getResources().getIdentifier(dataList.get(position).get("top_pic").toString(), "mipmap", context.getPackageName());
            if (result == 0) result = R.mipmap.no_pic;
            Drawable drawable = context.getResources().getDrawable(result);
            holder.img_activities_imgbtn.setImageDrawable(drawable);
        } else {
            Picasso.with(context).load(dataList.get(position).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.img_activities_imgbtn);
        }
        holder.title_btn.setText(dataList.get(position).get("na_title"));
        // Reads 活动时间, then the start and end times each formatted by dateUtils as yyyy-MM-dd,
        // joined by 到.
        holder.time_btn.setText("活动时间"+ dateUtils.getDateToString(dataList.get(position).get("na_starttime"),"yyyy-MM-dd") +"到"+ dateUtils.getDateToString(dataList.get(position).get("na_endtime"),"yyyy-MM-dd"));
        holder.img_activities_imgbtn.setTag(dataList.get(position).get("na_id"));
        holder.img_activities_imgbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so the constructor must be given a
                // non-null one or a tap throws.
                mOnItemClickListener.onItemClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Holds the three views bound per row; they are found once when the row is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        Button title_btn;
        ImageButton img_activities_imgbtn;
        Button time_btn;
        public ViewHolder(View itemView) {
            super(itemView);
            title_btn = (Button) itemView.findViewById(R.id.title_btn);
            img_activities_imgbtn = (ImageButton) itemView.findViewById(R.id.img_activities_imgbtn);
            time_btn = (Button) itemView.findViewById(R.id.time_btn);
        }
    }


}
