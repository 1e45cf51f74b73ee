/*
 * Shows the same chapter rows through a RecyclerView adapter. The adapter keeps its own list,
 * which setData empties and refills from the given list before telling the view to redraw. Each
 * bound row loads top_pic through Picasso, writes the title, the formatted date and the counters,
 * and tags the image and title with c_id. Clicks on either view pass the clicked view to the
 * shared ViewBtnClickInterface.
 */
package com.ralsatec.yeweihui.adapter.yeweihuioa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChapterRecyclerViewAdpater extends RecyclerView.Adapter<ChapterRecyclerViewAdpater.ViewHolder> {

    /**
     * The adapter owns this list and setData copies entries into it, so later changes to the
     * caller's list are not seen until setData runs again.
     */
    List<Map<String, String>> dataList = new ArrayList<>();
    Context context;
    public ViewBtnClickInterface viewBtnClickInterface;

    public ChapterRecyclerViewAdpater(Context context, ViewBtnClickInterface viewBtnClickInterface) {
        this.context = context;
        this.viewBtnClickInterface = viewBtnClickInterface;
    }

    public void setData(List<Map<String, String>> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_chapter_list_item_layout, parent, false);
        // The stored context is replaced by the parent's, and that is the one Picasso uses in
        // onBindViewHolder.
        context = parent.getContext();
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            // Unlike the ListView adapter there is no mipmap branch, so top_pic always goes to
            // Picasso as a path. Any exception thrown while starting the load is caught and
            // ignored, so the text fields below are still bound.
            try {
                Picasso.with(context)
                        .load(dataList.get(position).get("top_pic"))
                        .placeholder(R.mipmap.no_pic)
                        .error(R.mipmap.no_pic).into(holder.img);
            }catch (Exception e){

            }

        holder.title.setText(dataList.get(position).get("c_title"));
        holder.time.setText(dateUtils.getDateToString(dataList.get(position).get("c_time"),"yyyy-MM-dd"));
        holder.click.setText(dataList.get(position).get("c_click"));
        holder.praise.setText(dataList.get(position).get("c_praise"));
        // The click handler reads c_id from either view's tag to know which chapter was tapped.
        holder.img.setTag(dataList.get(position).get("c_id"));
        holder.title.setTag(dataList.get(position).get("c_id"));
        // Listeners are replaced on every bind, so a recycled row reports its current position's
        // view.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);
            }
        });
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up the row's child views once, when the row is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageButton img;
        TextView title;
        TextView time;
        Button click;
        Button praise;

        public ViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.img);
            title = view.findViewById(R.id.title);
            time = view.findViewById(R.id.time);
            click = view.findViewById(R.id.click);
            praise = view.findViewById(R.id.praise);


        }
    }

}
