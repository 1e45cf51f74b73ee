/*
 * Shows one row per bid record, where each record is a map of string fields, and styles the row as
 * a winning or losing bid. setData replaces the adapter's own list and redraws. onCreateViewHolder
 * inflates the same row layout for every view type, and ViewHolder caches the row's child views.
 * onBindViewHolder fills the texts and then picks one of two colour and icon sets from status_ok.
 * The context that onCreateViewHolder stores also decides whether the contact line is shown.
 */
package com.ralsatec.yeweihui.adapter.neighborhood;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.view.activity.neighborhood.NeighborhoodAuctionHomeDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AuctioneerRecyclerAdapter extends RecyclerView.Adapter<AuctioneerRecyclerAdapter.ViewHolder> {
    //滚动选择条目
    public interface onItemClickListener{
        void onItemClick(View view ,int position);
        void onItemLongClick(View view,int position);
    }
    List<Map<String,String>> dataList=new ArrayList<>();
    onItemClickListener mOnItemClickListener;
    private Context context;

    public AuctioneerRecyclerAdapter(Context context, onItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
        this.context= context;
    }

    /**
     * The caller's items are copied into the adapter's own list, so later edits to the caller's
     * list do not show until setData is called again. An empty list clears every row, and a null
     * list throws at addAll.
     */
    public void setData(List<Map<String, String>> list){
        this.dataList.clear();
        this.dataList.addAll(list);
        notifyDataSetChanged();
    }

    // 头view
    public static final int TYPE_HEADER = 0;
    //普通view
    public static final int TYPE_NORMAL = 2;
    View mHeaderView;
    //获取headerview
    public View getHeaderView() {
        return mHeaderView;
    }
    //设置头view
    public void setHeaderView(View headerView) {
        // Only stores the view and signals an insertion at position 0. getItemCount and
        // onCreateViewHolder do not read mHeaderView.
        mHeaderView = headerView;
        notifyItemInserted(0);
    }
    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's context. The instanceof check in
        // onBindViewHolder sees this context, so the contact line depends on which activity hosts
        // the list.
        context = parent.getContext();
        View view= LayoutInflater.from(context).inflate(R.layout.fragment_neighborhood_auction_auctioneer_list_item_layout,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    /**
     * Looks up each child view once per inflated row, so a recycled holder does not repeat
     * findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView img_btn;
        TextView title_btn;
        TextView time_btn;
        TextView price_btn;
        TextView status_btn;
        LinearLayout line_auction;
        TextView  tv_tel_auction;

        public ViewHolder(View itemView) {
            super(itemView);
            img_btn=( ImageView) itemView.findViewById(R.id.img_btn);
            title_btn=(TextView)  itemView.findViewById(R.id.title_btn);
            price_btn=(TextView) itemView.findViewById(R.id.price_btn);
            time_btn=( TextView) itemView.findViewById(R.id.time_btn);
            status_btn=( TextView) itemView.findViewById(R.id.status_btn);
            line_auction = (LinearLayout) itemView.findViewById(R.id.line_auction);
            tv_tel_auction = (TextView) itemView.findViewById(R.id.tv_tel_auction);

        }
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //绑定数据到viewholder

        holder.img_btn.setTag(dataList.get(position).get("nar_id"));
        holder.title_btn.setText(dataList.get(position).get("vm_name"));
        // Plain string concatenation: a missing nar_amount shows as "￥null" instead of throwing.
        holder.price_btn.setText("￥"+dataList.get(position).get("nar_amount"));
        String timeStr=dataList.get(position).get("nar_time");

        // The raw nar_time value is passed to dateUtils with the pattern year-month-day
        // hour:minute:second.
        holder.time_btn.setText(dateUtils.getDateToString(timeStr,"yyyy-MM-dd HH:mm:ss"));

        // Calling equals on the literal stays safe when status_ok is missing. Only the exact
        // string "1" counts as a winning bid, and any other value, including null, takes the
        // losing branch.
        if("1".equals(dataList.get(position).get("status_ok"))) {
            holder.status_btn.setText("中标");
            // Inside the auction detail activity the winner's phone line stays hidden. Anywhere
            // else it is shown and filled with vm_tel.
            if (context instanceof NeighborhoodAuctionHomeDetailActivity) {
                holder.line_auction.setVisibility(View.GONE);
            } else {
                holder.line_auction.setVisibility(View.VISIBLE);
                holder.tv_tel_auction.setText(dataList.get(position).get("vm_tel"));
            }
            holder.tv_tel_auction.setTextColor(Color.rgb(255, 93, 18));

            holder.img_btn.setImageResource(R.mipmap.chuizi_select);
            holder.title_btn.setTextColor(Color.rgb(255, 93, 18));
            holder.price_btn.setTextColor(Color.rgb(255, 93, 18));
            holder.time_btn.setTextColor(Color.rgb(255, 93, 18));
            holder.status_btn.setTextColor(Color.rgb(255, 93, 18));
        }else{
            holder.status_btn.setText("出局");
            holder.line_auction.setVisibility(View.GONE);
            holder.img_btn.setImageResource(R.mipmap.chuizi_unselect);
            holder.title_btn.setTextColor(Color.rgb(102, 102, 102));
            holder.price_btn.setTextColor(Color.rgb(102, 102, 102));
            holder.time_btn.setTextColor(Color.rgb(102, 102, 102));
            holder.status_btn.setTextColor(Color.rgb(102, 102, 102));
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
