/*
 * Fills a grid of auction items, each with a picture, a shortened title, the current price and a
 * buy button. setData copies the given rows into the adapter's own list, replacing earlier ones,
 * and redraws all cells. The picture comes from a local mipmap when "top_pic" lacks "http" and
 * from Picasso otherwise. Both the picture and the buy button carry the item's na_id as tag and
 * report the same position to the listener, which can tell them apart by the view it receives.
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

public class AuctioinRecyclerAdapter extends RecyclerView.Adapter<AuctioinRecyclerAdapter.ViewHolder> {
    List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    private Context context;
    onItemClickListener mOnItemClickListener;

    public AuctioinRecyclerAdapter(Context cxt, onItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
        this.context = cxt;
    }

    public interface onItemClickListener {
        void onItemLongClick(View view, int position);

        void onItemClick(View view, int position);
    }

    public void setData(List<Map<String, String>> list) {
        // Clearing before adding makes each call a full replacement.
        this.dataList.clear();
        this.dataList.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Binding reuses this parent context for resource lookups and for Picasso.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_include_neighborhood_home_interesting_auctioin_gridview_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AuctioinRecyclerAdapter.ViewHolder holder, final int position) {
        // top_pic must be non-null. A value without "http" is a mipmap name; one with no match
        // shows no_pic.
        if (dataList.get(position).get("top_pic").indexOf("http") == -1) {
            int result = context.getResources().getIdentifier(dataList.get(position).get("top_pic").toString(), "mipmap", context.getPackageName());
            if (result == 0) result = R.mipmap.no_pic;
            Drawable drawable = context.getResources().getDrawable(result);
            holder.img_auction_imgbtn.setImageDrawable(drawable);
        } else {
            Picasso.with(context).load(dataList.get(position).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.img_auction_imgbtn);
        }
        // na_title must be non-null. Titles longer than 6 characters are cut to their first 5: a
        // 7-character title shows 5 characters, while a 6-character one is shown whole.
        if (dataList.get(position).get("na_title").length() > 6) {
            holder.title_auction_btn.setText(dataList.get(position).get("na_title").substring(0, 5));
        } else {
            holder.title_auction_btn.setText(dataList.get(position).get("na_title"));
        }
        // The price text is 当前价: followed by na_price as given; a missing key shows as null.
        holder.marketprice_auction_btn.setText("当前价:" + dataList.get(position).get("na_price"));
        holder.buy_auction_btn.setTag(dataList.get(position).get("na_id"));
        holder.img_auction_imgbtn.setTag(dataList.get(position).get("na_id"));
        holder.buy_auction_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No null check guards the listener, so the constructor needs a non-null one for
                // taps to work.
                mOnItemClickListener.onItemClick(v, position);
            }
        });
        holder.img_auction_imgbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Caches the four child views of a grid cell, found once when the cell is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageButton img_auction_imgbtn;
        Button title_auction_btn;
        Button marketprice_auction_btn;
        Button buy_auction_btn;

        public ViewHolder(View itemView) {
            super(itemView);
            img_auction_imgbtn = (ImageButton) itemView.findViewById(R.id.img_auction_imgbtn);
            title_auction_btn = (Button) itemView.findViewById(R.id.title_auction_btn);
            marketprice_auction_btn = (Button) itemView.findViewById(R.id.marketprice_auction_btn);
            buy_auction_btn = (Button) itemView.findViewById(R.id.buy_auction_btn);
        }
    }
}
