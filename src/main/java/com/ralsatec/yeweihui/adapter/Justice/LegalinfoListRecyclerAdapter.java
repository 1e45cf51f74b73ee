/*
 * Feeds a RecyclerView with legal-information rows held as string maps, optionally wrapped by one
 * header view at adapter position 0 and one footer view after the last row. Whether the header and
 * footer are set drives getItemCount, getItemViewType and the position shift in onBindViewHolder,
 * so all three must agree: with both set, data row i sits at position i+1 and the footer at
 * size+1. onCreateViewHolder hands back the stored header or footer view instead of inflating a
 * row, and the ViewHolder constructor skips child lookups for them. Taps on a row's title, body or
 * image all reach the supplied ViewBtnClickInterface, with the row's li_id as the tapped view's
 * tag.
 */
package com.ralsatec.yeweihui.adapter.Justice;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LegalinfoListRecyclerAdapter extends RecyclerView.Adapter<LegalinfoListRecyclerAdapter.ViewHolder> {

    private Context context;
    /**
     * Receives every row tap; it is called from the listeners attached in onBindViewHolder.
     */
    ViewBtnClickInterface viewBtnClickInterface;

    /**
     * Rows keyed by li_id, li_title, top_pic, li_content, li_time and li_click; setData appends to
     * this list and clear empties it.
     */
    private List<Map<String,String>> datalist = new ArrayList<Map<String,String>>();

    public LegalinfoListRecyclerAdapter(Context context, ViewBtnClickInterface viewBtnClickInterface) {
        this.context=context;
        this.viewBtnClickInterface=viewBtnClickInterface;
    }

    //下面是添加header 和 footer
    //定义常量 TYPE_HEADER、TYPE_FOOTER 和 TYPE_NORMAL,代表头部、底部和普通项
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 3;
    public static final int TYPE_NORMAL = 2;

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        try {
            mHeaderView = headerView;
            // Announces the header as a new item at position 0 so every existing row shifts down
            // by one; any exception from the notify call is swallowed.
            notifyItemInserted(0);
        }catch (Exception e){}

    }

    private View mHeaderView;


    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // The footer's position is the row count, plus one when a header occupies position 0; e.g.
        // 5 rows with a header put the footer at 6.
        if (mHeaderView == null) {
            notifyItemInserted(datalist.size());
        } else {
            notifyItemInserted(datalist.size() +1 );
        }
    }

    public void clearFooterView(){
        // Does nothing when no footer is set, so a second call sends no second removal.
        if(mFooterView!=null){
            mFooterView = null;
            if (mHeaderView == null) {
                notifyItemRemoved(datalist.size());
            } else {
                notifyItemRemoved(datalist.size() +1 );
            }
        }
    }

    private View mFooterView;

    //添加数据before清除数据
    public void clear() {
        datalist.clear();
        notifyDataSetChanged();
    }
    /**
     * Appends to the current rows rather than replacing them, so a reload needs clear first; a
     * null list is ignored.
     */
    public void setData(List<Map<String, String>> datalist) {
        if (datalist != null) {
            this.datalist.addAll(datalist);
            notifyDataSetChanged();
        }
    }


    @Override
    public LegalinfoListRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header and footer reuse the views passed to the setters instead of inflating the row
        // layout.
        if(mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }
        if(mFooterView != null && viewType == TYPE_FOOTER){
            return new ViewHolder(mFooterView);
        }

        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.legalinfo_item_layout, parent, false);
        // Keeps the parent's context for the Picasso calls made while binding.
        context = parent.getContext();
        return new ViewHolder(layout);
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder,  int position) {
        // Header and footer have no row data, so returning early keeps their positions from
        // indexing datalist.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        if (getItemViewType(position) == TYPE_FOOTER) {
            return;
        }
        // Turns the adapter position into a datalist index; with a header, position 1 maps to row
        // 0.
        if(mHeaderView != null){
            position =  position-1;
        }
        final String li_id = datalist.get(position).get("li_id");


        holder.li_title.setText(datalist.get(position).get("li_title"));

        if(!TextUtils.isEmpty(datalist.get(position).get("top_pic"))){
            try { Picasso.with(context).load(datalist.get(position).get("top_pic")).error(R.mipmap.no_pic).into(holder.top_img); } catch (Exception e){}
        }else {
            holder.top_img.setImageResource(R.mipmap.no_pic);
        }

        // Bodies longer than 80 characters are cut to their first 70 plus an ellipsis; e.g. 95
        // characters show as 73, while exactly 80 show whole.
        if(datalist.get(position).get("li_content").length()>80){
            holder.li_content.setText(datalist.get(position).get("li_content").substring(0,70)+"...");
        }else {
            holder.li_content.setText(datalist.get(position).get("li_content"));
        }
        holder.li_time.setText(dateUtils.getDateToString(datalist.get(position).get("li_time"),"yyyy-MM-dd"));
        holder.li_click.setText(datalist.get(position).get("li_click")+"阅读");

        // The same li_id tag on all three views lets the handler identify the row from whichever
        // view it receives.
        holder.li_title.setTag(li_id);
        holder.li_content.setTag(li_id);
        holder.top_img.setTag(li_id);

        holder.li_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });
        holder.li_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });

        // Image taps are forwarded through the body view, so the handler receives li_content, not
        // the image.
        holder.top_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.li_content.callOnClick();
            }
        });


    }

    @Override
    public int getItemViewType(int position) {
        if(mHeaderView == null){
            if(mFooterView == null){
                return TYPE_NORMAL;
            }
            if(position == datalist.size()) {
                return TYPE_FOOTER;
            }
            return TYPE_NORMAL;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position != datalist.size() + 1) {
            return TYPE_NORMAL;
        }
        return TYPE_FOOTER;
    }

    @Override
    public int getItemCount() {

        if (mHeaderView == null) {
            if (mFooterView == null) {
                return datalist.size();
            }else{
                return datalist.size() + 1;
            }
        } else {
            if (mFooterView == null) {
                return datalist.size() + 1;
            }else {
                return datalist.size() + 2;
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        TextView li_title;
        TextView li_content;
        ImageView top_img;
        TextView li_time;
        TextView li_click;

        public ViewHolder(View itemView) {
            super(itemView);
            // For the header and footer no child lookups are done and the fields stay null;
            // onBindViewHolder returns before touching them.
            if(itemView == mHeaderView){
                return;
            }
            if(itemView == mFooterView){
                return;
            }

            li_title = (TextView) itemView.findViewById(R.id.li_title);
            li_content = (TextView) itemView.findViewById(R.id.li_content);
            top_img = (ImageView) itemView.findViewById(R.id.top_img);
            li_time = (TextView) itemView.findViewById(R.id.li_time);
            li_click = (TextView) itemView.findViewById(R.id.li_click);

        }
    }




}
