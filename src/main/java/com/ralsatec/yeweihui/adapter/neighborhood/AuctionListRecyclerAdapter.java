/*
 * Lists auctions under an optional header view that occupies adapter position 0 once set, so every
 * data row sits one position lower than its index in dataList. getItemCount, getItemViewType and
 * onBindViewHolder all apply that shift, and setData appends rows and redraws the whole list. Each
 * row shows a picture, title, shortened description, current price, time left or an ended label,
 * and a click count. Taps on the picture, title or description all report the holder's current
 * layout position, header included, with the picture view passed as the view.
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

public class AuctionListRecyclerAdapter extends RecyclerView.Adapter<AuctionListRecyclerAdapter.ViewHolder> {
    List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    private Context context;
    onItemClickListener mOnItemClickListener;
    /**
     * Any view type other than TYPE_HEADER is a data row; the two values only need to differ.
     */
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 2;
    View mHeaderView;

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Announcing an insert at 0 makes the list add the header and shift existing rows down by one.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public AuctionListRecyclerAdapter(Context cxt, onItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
        this.context = cxt;
    }

    public interface onItemClickListener {
        void onItemLongClick(View view, int position);

        void onItemClick(View view, int position);
    }

    public void setData(List<Map<String, String>> list) {
        this.dataList.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holder wraps the given view directly; its child fields are looked up inside
        // the header but never read, because binding returns early for it.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }
        // Only the normal path refreshes context, which binding needs for resources and Picasso;
        // header binds never reach that code.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_neighborhood_auction_home_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
       if(getItemViewType(position) == TYPE_HEADER){
           return;
       }
        // With a header, adapter position 3 maps to dataList index 2; without one the two are
        // equal.
        int pos = 0;
       if(mHeaderView != null){
            pos = position - 1;
       }else{
           pos = position;
       }
        if (dataList.get(pos).get("top_pic").indexOf("http") == -1) {
            int result = context.getResources().getIdentifier(dataList.get(pos).get("top_pic").toString(), "mipmap", context.getPackageName());
            if (result == 0) result = R.mipmap.no_pic;
            Drawable drawable = context.getResources().getDrawable(result);
            holder.img_btn.setImageDrawable(drawable);
        } else {
            Picasso.with(context).load(dataList.get(pos).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.img_btn);
        }
        holder.title_btn.setText(dataList.get(pos).get("na_title"));
        // na_content must be non-null. Text longer than 16 characters becomes its first 15 plus
        // ...: 17 characters show as 15 and ..., while 16 show whole.
        if (dataList.get(pos).get("na_content").length() > 16) {
            holder.content_btn.setText(dataList.get(pos).get("na_content").substring(0, 15) + "...");
        } else {
            holder.content_btn.setText(dataList.get(pos).get("na_content"));
        }
        holder.now_price_btn.setText(dataList.get(pos).get("now_price"));
        // over_time must be integer text or Integer.parseInt throws NumberFormatException; a value
        // above 0 is passed to dateUtils.getToDate for display, while 0 or less shows 已经结束.
        if (Integer.parseInt(dataList.get(pos).get("over_time")) > 0) {
            holder.time_btn.setText(dateUtils.getToDate(dataList.get(pos).get("over_time")));
        } else {
            holder.time_btn.setText("已经结束");
        }

        holder.click_btn.setText(dataList.get(pos).get("na_click"));
        holder.img_btn.setTag(dataList.get(pos).get("na_id"));
        holder.title_btn.setTag(dataList.get(pos).get("na_id"));
        holder.content_btn.setTag(dataList.get(pos).get("na_id"));
        holder.img_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read when tapped, not at bind time, so it reflects moves
                    // since binding; with a header the listener must subtract 1 to index dataList.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.img_btn,pos);
                }
            }
        });
        holder.title_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.img_btn,pos);
                }
            }
        });
        holder.content_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.img_btn,pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The extra slot is the header row.
        if(mHeaderView != null){
            return dataList.size() + 1;
        }else{
            return dataList.size();
        }
    }
    @Override
    public int getItemViewType(int position) {
        if(mHeaderView != null && position == 0){
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageButton img_btn;
        Button title_btn;
        Button content_btn;
        Button label_btn;
        Button now_price_btn;
        Button time_btn;
        Button click_btn;

        public ViewHolder(View itemView) {
            super(itemView);
            img_btn = (ImageButton) itemView.findViewById(R.id.img_btn);
            title_btn = (Button) itemView.findViewById(R.id.title_btn);
            content_btn = (Button) itemView.findViewById(R.id.content_btn);
            label_btn = (Button) itemView.findViewById(R.id.label_btn);
            now_price_btn = (Button) itemView.findViewById(R.id.now_price_btn);
            time_btn = (Button) itemView.findViewById(R.id.time_btn);
            click_btn = (Button) itemView.findViewById(R.id.click_btn);
        }


    }


}
