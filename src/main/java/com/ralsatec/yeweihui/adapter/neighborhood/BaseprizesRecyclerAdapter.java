/*
 * Shows a list of prize rows, each with an image, sponsor and title, and forwards taps to the
 * caller's listener. setData copies the given list and redraws. onBindViewHolder picks the image
 * source from top_pic: a value without "http" is treated as a mipmap resource name, and anything
 * else is loaded as a URL through Picasso. The image, sponsor and title views each carry bp_id as
 * a tag and report a tap with the row position.
 */
package com.ralsatec.yeweihui.adapter.neighborhood;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseprizesRecyclerAdapter extends RecyclerView.Adapter<BaseprizesRecyclerAdapter.ViewHolder> {
    //滚动选择条目
    public interface onItemClickListener{
        void onItemClick(View view ,int position);
        void onItemLongClick(View view,int position);
    }
    List<Map<String,String>> dataList=new ArrayList<>();
    onItemClickListener mOnItemClickListener;

    private Context context;
    public BaseprizesRecyclerAdapter(Context context, onItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
        this.context=context;
    }

    /**
     * Copies the caller's items into the adapter's own list, so later edits to the caller's list
     * need another setData call. A null list throws at addAll.
     */
    public void setData(List<Map<String, String>> list){
        this.dataList.clear();
        this.dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // The parent's context replaces the constructor's context and is then used for resource
        // lookup and Picasso when binding.
        context = parent.getContext();
        View view= LayoutInflater.from(context).inflate(R.layout.baseprizes_list_item_layout,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageButton img_btn;
        TextView bp_sponsor_tv;
        TextView title_tv;
        TextView time_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            img_btn=( ImageButton) itemView.findViewById(R.id.img_btn);
            bp_sponsor_tv=(TextView)  itemView.findViewById(R.id.bp_sponsor_tv);
            title_tv=(TextView) itemView.findViewById(R.id.title_tv);
            time_tv=( TextView) itemView.findViewById(R.id.time_tv);
        }
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        //绑定数据到viewholder
        try {
            if (dataList.get(position).get("top_pic").indexOf("http")==-1) {
                // getIdentifier returns 0 for a name with no matching mipmap, and getDrawable(0)
                // then throws Resources.NotFoundException, which is also caught.
                int pic=context.getResources().getIdentifier(dataList.get(position).get("top_pic").toString(),"mipmap",context.getPackageName());
                Drawable drawable = context.getResources().getDrawable(pic);
                holder.img_btn.setImageDrawable(drawable);

            } else {
                // no_pic is shown while loading and kept if loading fails.
                Picasso.with(context).load(dataList.get(position).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.img_btn);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.img_btn.setTag(dataList.get(position).get("bp_id"));
        holder.bp_sponsor_tv.setTag(dataList.get(position).get("bp_id"));
        holder.title_tv.setTag(dataList.get(position).get("bp_id"));
        holder.bp_sponsor_tv.setText(dataList.get(position).get("bp_sponsor"));
        holder.title_tv.setText(dataList.get(position).get("bp_title"));
        // opentime is stored only as the tag of time_tv, and no text is set on that view.
        holder.time_tv.setTag(dataList.get(position).get("opentime"));
        // Each listener captures the position from this bind and passes the tapped view and that
        // position to mOnItemClickListener. A null listener throws when tapped.
        holder.img_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v,position);
            }
        });
        holder.bp_sponsor_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v,position);
            }
        });
        holder.title_tv.setOnClickListener(new View.OnClickListener() {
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
}
