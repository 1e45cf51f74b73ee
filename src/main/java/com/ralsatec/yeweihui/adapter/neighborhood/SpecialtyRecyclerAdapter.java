/*
 * Feeds a grid of specialty products to a RecyclerView from maps of string fields. The listener
 * and context come in through the constructor, and setData appends rows and refreshes. Each bind
 * shows the picture, a title cut to six characters and a price label, and routes buy and image
 * taps to the listener with the row position. The context is replaced by the parent's context
 * whenever a holder is created.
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

public class SpecialtyRecyclerAdapter extends RecyclerView.Adapter<SpecialtyRecyclerAdapter.ViewHolder> {

    /**
     * Only grows: setData appends, and nothing in this class removes rows.
     */
    List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();

    private Context context;
    public interface onItemClickListener{
        void onItemClick(View view , int position);
        void onItemLongClick(View view,int position);
    }

    onItemClickListener mOnItemClickListener;

    /**
     * A null listener makes the first buy or image tap throw, because the handlers call it
     * directly.
     */
    public SpecialtyRecyclerAdapter(Context context, onItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
        this.context=context;
    }

    /**
     * A null list throws from addAll, and repeated calls stack duplicates instead of replacing
     * rows.
     */
    public void setData(List<Map<String, String>> datas){
        dataList.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the RecyclerView's own; bind later uses it for
        // the resource lookup and for Picasso.
        context=parent.getContext();
        // Inflated against the parent without attaching, so the XML layout params apply and
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_include_neighborhood_home_specialty_list_gridview_item_layout,parent,false);
        return new ViewHolder(view);
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        ImageButton img_specialty_imgbtn;
        Button title_specialty_btn;
        Button marketprice_specialty_btn;
        Button buy_specialty_btn;
        public ViewHolder(View view) {
            super(view);
            img_specialty_imgbtn =(ImageButton)view.findViewById(R.id.img_specialty_imgbtn);
            title_specialty_btn =(Button)view.findViewById(R.id.title_specialty_btn);
            marketprice_specialty_btn =(Button)view.findViewById(R.id.marketprice_specialty_btn);
            buy_specialty_btn =(Button)view.findViewById(R.id.buy_specialty_btn);

        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)//绑定数据到Adapter中
    {


        // A top_pic with no "http" names a mipmap in this package, or shows no_pic when none
        // matches. Otherwise it is loaded by Picasso with no_pic as the placeholder and error image.
        if(dataList.get(position).get("top_pic").indexOf("http") == -1) {
            int resID = context.getResources().getIdentifier(dataList.get(position).get("top_pic").toString(), "mipmap", context.getPackageName());
            if (resID == 0) resID = R.mipmap.no_pic;
            Drawable drawable = context.getResources().getDrawable(resID);
            holder.img_specialty_imgbtn.setImageDrawable(drawable);
        }else {
            Picasso.with(context).load(dataList.get(position).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.img_specialty_imgbtn);

        }
        // Titles longer than six characters are cut to their first six; for example, an
        // eight-character title loses its last two. np_title must be present, or length() throws
        // on null.
        if(dataList.get(position).get("np_title").length()>6){
            holder.title_specialty_btn.setText(dataList.get(position).get("np_title").substring(0, 6));
        }else{
            holder.title_specialty_btn.setText(dataList.get(position).get("np_title"));
        }
        // Wraps np_price between a price prefix and a yuan-per-jin suffix; a missing np_price
        // prints as "null".
        holder.marketprice_specialty_btn.setText("价格:"+ dataList.get(position).get("np_price")+"元/斤");
        // np_id goes on both tappable views so the listener can read the product id from the view
        // it receives.
        holder.buy_specialty_btn.setTag(dataList.get(position).get("np_id"));
        holder.img_specialty_imgbtn.setTag(dataList.get(position).get("np_id"));

        holder.buy_specialty_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v,position);
            }
        });
        holder.img_specialty_imgbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v,position);
            }
        });

    }

}
