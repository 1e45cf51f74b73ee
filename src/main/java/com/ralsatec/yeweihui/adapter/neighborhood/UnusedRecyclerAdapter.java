/*
 * Presents unused-item cards in a RecyclerView from maps of string fields. The constructor takes
 * the context and the click listener, and setData swaps in a new list and refreshes. Each bind
 * shows the picture and the present and original prices with their labels, then tags the image and
 * buy button with nui_id. Taps on either report the clicked view and the bound position to the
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UnusedRecyclerAdapter extends RecyclerView.Adapter<UnusedRecyclerAdapter.ViewHolder> {

    /**
     * Owned by the adapter; setData copies entries in, so later changes to the caller's list are
     * not seen.
     */
    List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();

    private Context context;
    public interface onItemClickListener{
        void onItemClick(View view , int position);
        void onItemLongClick(View view,int position);
    }

    onItemClickListener mOnItemClickListener;

    /**
     * Both arguments are kept; onCreateViewHolder later replaces the context with the parent's.
     */
    public UnusedRecyclerAdapter(Context context, onItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
        this.context=context;
    }

    /**
     * Replacing rather than appending keeps repeated loads from stacking duplicates; a null list
     * throws from addAll after the clear.
     */
    public void setData(List<Map<String, String>> datas){
        dataList.clear();
        dataList.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Uses the same item layout as UnusedAdapter, so the view ids looked up below are the ones
        // that adapter finds.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_include_unused_items_gridview_item_layout,parent,false);
        context=parent.getContext();
        return new ViewHolder(view);
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        ImageButton img_unsed_imgbtn;
        Button price_unsed_btn;
        Button marketprice_unsed_btn;
        Button buy_unsed_btn;
        public  ViewHolder(View view) {
            super(view);
            img_unsed_imgbtn =(ImageButton)view.findViewById(R.id.img_unsed_imgbtn);
            price_unsed_btn =(Button)view.findViewById(R.id.price_unsed_btn);
            marketprice_unsed_btn =(Button)view.findViewById(R.id.marketprice_unsed_btn);
            buy_unsed_btn =(Button)view.findViewById(R.id.buy_unsed_btn);

        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)//绑定数据到Adapter中
    {

            // A top_pic with no "http" names a mipmap in this package, or shows no_pic when none
            // matches. Otherwise it is loaded by Picasso, with no_pic shown while loading and on
            // failure.
            if(dataList.get(position).get("top_pic").indexOf("http") == -1) {
                int resID = context.getResources().getIdentifier(dataList.get(position).get("top_pic").toString(), "mipmap", context.getPackageName());
                if (resID == 0) resID = R.mipmap.no_pic;
                Drawable drawable = context.getResources().getDrawable(resID);
                holder.img_unsed_imgbtn.setImageDrawable(drawable);
            }else {
                Picasso.with(context).load(dataList.get(position).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.img_unsed_imgbtn);
            }
        // The present price follows a "can sell" label and the original price an "original price"
        // label, both with a yuan sign; a missing key shows as "null".
        holder.price_unsed_btn.setText("可卖:¥"+ dataList.get(position).get("nui_presentprice"));
        holder.marketprice_unsed_btn.setText("原价:¥"+ dataList.get(position).get("nui_originalprice"));
        // Putting nui_id on both tappable views lets the listener tell which item was chosen from
        // the view alone.
        holder.img_unsed_imgbtn.setTag(dataList.get(position).get("nui_id"));
        holder.buy_unsed_btn.setTag(dataList.get(position).get("nui_id"));
        // The listener gets the position captured at bind time and must be non-null when the tap
        // happens.
        holder.buy_unsed_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, position);
            }
        });
        holder.img_unsed_imgbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, position);
            }
        });



    }
}
