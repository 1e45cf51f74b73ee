/*
 * Shows special-offer cards, each with an image, a title cut to six characters, a price label and
 * a buy button. The image comes from a local mipmap name or a URL, with no_pic as the fallback.
 * The image and the buy button both carry the item's ns_url as their tag and report taps to the
 * listener with the row position. setData replaces the whole list and refreshes it.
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

public class SpecialRecyclerAdapter extends RecyclerView.Adapter<SpecialRecyclerAdapter.ViewHolder> {

    public interface onItemClickListener {
        public void onItemClick(View view, int position);

        public void onItemLongClick(View view, int position);
    }
    List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
     onItemClickListener mOnItemClickListener;
    private Context context;

    public SpecialRecyclerAdapter(Context context,onItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
        this.context = context;
    }

    /**
     * Clears before adding, so each call shows only the new rows. A null argument throws a
     * NullPointerException after the clear.
     */
    public void setData(List<Map<String, String>> data) {
        dataList.clear();
        dataList.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_include_neighborhood_home_special_other_item_layout, parent, false);
        context = parent.getContext();
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {

        //设置图片
        if (dataList.get(position).get("top_pic").indexOf("http") == -1) {
            int resID = context.getResources().getIdentifier(dataList.get(position).get("top_pic").toString(), "mipmap", context.getPackageName());
            if (resID == 0) resID = R.mipmap.no_pic;
            Drawable drawable = context.getResources().getDrawable(resID);
            holder.img_special_imgbtn.setImageDrawable(drawable);
        } else {
            Picasso.with(context).load(dataList.get(position).get("top_pic")).
                    placeholder(R.mipmap.no_pic).
                            error(R.mipmap.no_pic).
                            into(holder.img_special_imgbtn);
        }
        //设置文本--标题
        if(dataList.get(position).get("ns_title").length()>6){
            holder.title_special_btn.setText(dataList.get(position).get("ns_title").substring(0,6));
        }else{
            holder.title_special_btn.setText(dataList.get(position).get("ns_title"));
        }

        //设置文本--价格
        holder.marketprice_special_btn.setText("价格:" + dataList.get(position).get("ns_price")+"元");
        //去购买
        holder.buy_special_btn.setTag(dataList.get(position).get("ns_url"));
        //图片 链接地址
        holder.img_special_imgbtn.setTag(dataList.get(position).get("ns_url"));

        //设置购买跳转链接
        holder.buy_special_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called with no null check and receives the position captured at
                // bind time.
                mOnItemClickListener.onItemClick(view,position);
            }
        });
        //设置图片的点击事件
        holder.img_special_imgbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick(view,position);
            }
        });

    }


    @Override
    public int getItemCount() {

        return dataList.size();

    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageButton img_special_imgbtn;
        Button title_special_btn, marketprice_special_btn, buy_special_btn;
        public ViewHolder(View v) {
            super(v);
            img_special_imgbtn = (ImageButton) v.findViewById(R.id.img_special_imgbtn);
            title_special_btn = (Button) v.findViewById(R.id.title_special_btn);
            marketprice_special_btn = (Button)v.findViewById(R.id.marketprice_special_btn);
            buy_special_btn = (Button)v.findViewById(R.id.buy_special_btn);
        }
    }
}
