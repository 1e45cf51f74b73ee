/*
 * Shows article cards in a RecyclerView, each with a cover image, title, time and click count.
 * setData replaces the whole list and refreshes it. onBindViewHolder fills each card from a map of
 * strings and wires both the detail button and the cover image to the onItemClickListener given in
 * the constructor. Both clickable views carry the article_id as their tag, so the listener can
 * read the id from the view and also receives the bound position.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArticlesRecyclerAdapter extends RecyclerView.Adapter<ArticlesRecyclerAdapter.ViewHolder> {

    List<Map<String, String>> dataList = new ArrayList<>();

    private Context context;

    onItemClickListener mOnItemClickListener;

    public ArticlesRecyclerAdapter(Context context,onItemClickListener onItemClickListener) {
        this.mOnItemClickListener=onItemClickListener;
        this.context = context;
    }

    /**
     * Clears the held list and then copies into it, so later changes to the caller's list do not
     * reach this adapter; data must be non-null for addAll.
     */
    public void setData(List<Map<String, String>> data){
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.articles_list_item, parent,false);
        // Refreshed from the parent so that Picasso loads images with the RecyclerView's context.
        context  = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // no_pic is shown while top_pic loads and when the load fails.
        Picasso.with(context).load(dataList.get(position).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.volunteers_img_btn);

        holder.detail_btn.setTag(dataList.get(position).get("article_id"));
        // article_time is shown exactly as given after the "时间:" prefix, with no date formatting.
        holder.time_tv.setText("时间:"+dataList.get(position).get("article_time"));
        holder.view_btn.setText(dataList.get(position).get("article_click"));
        holder.title_tv.setText(dataList.get(position).get("article_title"));
        // position is captured at bind time, so a click reports the index the card had when it was
        // last bound.
        holder.detail_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v,position);
            }
        });
        holder.volunteers_img_btn.setTag(dataList.get(position).get("article_id"));
        holder.volunteers_img_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {

        return dataList.size();
    }




    class ViewHolder extends RecyclerView.ViewHolder{

        Button detail_btn;
        Button view_btn;
        TextView time_tv;
        ImageButton volunteers_img_btn;
        TextView title_tv;

        public ViewHolder(View rootView) {
            super(rootView);

            detail_btn = (Button) rootView.findViewById(R.id.detail_btn);
            view_btn = (Button) rootView.findViewById(R.id.view_btn);
            time_tv = (TextView)rootView.findViewById(R.id.time_tv);
            volunteers_img_btn=(ImageButton)rootView.findViewById(R.id.volunteers_img_btn);
            title_tv = (TextView)rootView.findViewById(R.id.title_tv);

        }
    }


    /**
     * Callback for card taps; view is the tapped detail button or cover image.
     */
    public interface onItemClickListener{
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
}
