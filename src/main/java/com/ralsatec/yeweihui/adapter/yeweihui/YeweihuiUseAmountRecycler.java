/*
 * Lists fund-use entries (content, status time, amount) in a RecyclerView with an optional header
 * view before the rows and an optional footer view after them. getItemCount, getItemViewType and
 * onBindViewHolder share one position scheme. The header sits at 0 when present, data rows shift
 * down by one, and the footer takes the last slot. setHeaderView, setFooterView and
 * clearFooterView announce insertions and removals at slots computed from that same scheme.
 * setData appends rather than replaces, so a full reload needs clear first.
 */
package com.ralsatec.yeweihui.adapter.yeweihui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * 业委会金额使用列表
 *
 */
public class YeweihuiUseAmountRecycler extends RecyclerView.Adapter<YeweihuiUseAmountRecycler.ViewHolder> {
    onItemClickListener mOnItemClickListener;
    private List<Map<String, String>> mDataset = new ArrayList<Map<String, String>>();

    private Context context;

    /**
     * View-type values returned by getItemViewType and checked in onCreateViewHolder to decide
     * whether to wrap the header or footer view.
     */
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_FOOTER = 3;
   

    private View mHeaderView;
    private View mFooterView;


    /**
     * The context argument is ignored, and the field is filled later from the parent in
     * onCreateViewHolder.
     */
    public YeweihuiUseAmountRecycler(Context context){
    
    }
  
    

    public void setOnItemClickLitsener(onItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }


    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * The header always takes slot 0, so its insertion is announced there.
     */
    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    /**
     * The footer slot follows the data rows and the header. For example, 4 rows with a header puts
     * the footer at position 5 and makes the count 6.
     */
    public void setFooterView(View footerView) {
        this.mFooterView = footerView;
        if(mHeaderView==null){
            notifyItemInserted(mDataset.size());
        }else{
            notifyItemInserted(mDataset.size()+1);
        }
    }

    /**
     * Announces a removal only when a footer existed, so repeated calls do nothing. The slot uses
     * the same formula as setFooterView.
     */
    public void clearFooterView(){
        if(mFooterView!=null){
            mFooterView=null;
            if(mHeaderView==null){
                notifyItemRemoved(mDataset.size());
            }else{
                notifyItemRemoved(mDataset.size()+1);
            }
        }
    }

    public void clear(){
        mDataset.clear();
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored, and otherwise rows are appended after the existing ones.
     */
    public void setData(List<Map<String, String>> mylivedatas){
        if(mylivedatas!=null){
            mDataset.addAll(mylivedatas);
            notifyDataSetChanged();
        }
    }

    @Override
    public YeweihuiUseAmountRecycler.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Header and footer holders wrap the supplied views. Their text fields are looked up by id
        // but never written, because binding returns early for these types.
        if(mHeaderView != null && viewType == TYPE_HEADER){
            return new ViewHolder(mHeaderView);

        }
        if(mFooterView != null && viewType == TYPE_FOOTER){
            return new ViewHolder(mFooterView);

        }
        // Inflating against the parent with attachToRoot false keeps the item layout's own layout
        // params without attaching the view twice.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.yeweihui_use_amount_list_item, viewGroup,false);
        context = viewGroup.getContext();
        ViewHolder vh = new ViewHolder(v);

        return vh;

    }

    @Override
    public void onBindViewHolder(final YeweihuiUseAmountRecycler.ViewHolder viewHolder, final int position) {

        if(getItemViewType(position) == TYPE_HEADER){
            return;
        }
        if(getItemViewType(position) == TYPE_FOOTER){
            return;
        }
        // Header present: adapter position 1 maps to mDataset index 0.
        int pos = position;
        if(mHeaderView != null){
            pos = position -1;
        }

        viewHolder.title_tv.setText(mDataset.get(pos).get("ac_content"));
        // Formats the "ac_statustime" value through dateUtils.getDateToString with a date-and-time
        // pattern.
        viewHolder.time_tv.setText(dateUtils.getDateToString(mDataset.get(pos).get("ac_statustime"),"yyyy-MM-dd HH:mm:ss"));
        viewHolder.amount_tv.setText(mDataset.get(pos).get("ac_amount"));

    }
    @Override
    public int getItemViewType(int position) {
        // With no header the footer, when set, sits at mDataset.size(). With a header it sits at
        // size()+1. For example, 3 rows with both views set give header 0, rows 1–3 and footer 4.
        if (mHeaderView == null){
            if(mFooterView == null){
                return TYPE_NORMAL;
            }
            if(position == mDataset.size()){
                return TYPE_FOOTER;
            }
            return TYPE_NORMAL;
        }
        if (position == 0){
            //第一个item应该加载Header
            return TYPE_HEADER;
        }else{
            if(mFooterView == null || position != mDataset.size()+1){
                return TYPE_NORMAL;
            }else{
                return TYPE_FOOTER;
            }
        }

    }

    @Override
    public int getItemCount() {
        // Adds one slot for each decoration present, so the count matches the positions
        // getItemViewType can classify.
        if(mHeaderView == null){
            if(mFooterView == null ){
                return mDataset.size();
            }else{
                return mDataset.size() + 1;
            }
        }else{
            if(mFooterView == null){
                return  mDataset.size() + 1;
            }else{
                return  mDataset.size() + 2;
            }
        }

    }



    /**
     * Callback shape for row clicks and long clicks, stored by setOnItemClickLitsener.
     */
    public interface onItemClickListener{
        void onItemClick(View view , int position);
        void onItemLongClick(View view,int position);
    }



    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView title_tv;
        TextView time_tv;
        TextView amount_tv;

        public ViewHolder(View view) {
            super(view);
            title_tv = (TextView)view.findViewById(R.id.title_tv);
            time_tv = (TextView)view.findViewById(R.id.time_tv);
            amount_tv = (TextView)view.findViewById(R.id.amount_tv);
        }
    }

}
