/*
 * Shows doctor rows from string maps, with an optional header view at position 0 and an optional
 * footer view after the last data row. getItemCount, getItemViewType, onBindViewHolder and the
 * footer notify calls share one position scheme. With a header, data row i sits at adapter
 * position i+1, and the footer sits at datalist.size()+1; without a header, the footer sits at
 * datalist.size(). The header and footer are the caller's own View objects wrapped as holders, and
 * the ViewHolder constructor recognises them by identity. setData appends rather than replaces, so
 * clear must come first when showing a fresh list.
 */
package com.ralsatec.yeweihui.adapter.streetservice;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FamilyDoctorRecyclerAdapter extends RecyclerView.Adapter<FamilyDoctorRecyclerAdapter.ViewHolder> {
    /**
     * Owned by the adapter and filled only through setData. It starts empty because the
     * constructor takes no list.
     */
    private List<Map<String, String>> datalist = new ArrayList<Map<String, String>>();

  private Context context;

    /**
     * These type codes are returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int TYPE_HEADER = 0;  //说明是带有Header的

    public static final int TYPE_FOOTER = 3;  //说明是带有Footer的

    public static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的



    ViewBtnClickInterface viewBtnClickInterface;


    public FamilyDoctorRecyclerAdapter(Context context, ViewBtnClickInterface viewBtnClickInterface){
        this.context=context;
       this.viewBtnClickInterface = viewBtnClickInterface;
    }

    private View mHeaderView;

    private View mFooterView;

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Stores the header and reports one insertion at position 0, which shifts every data row down
     * by one. Any exception from the notify call is swallowed.
     */
    public void setHeaderView(View headerView) {
try {
    mHeaderView = headerView;
    notifyItemInserted(0);
}catch (Exception e){}
    }

    public View getFooterView() {
        return mFooterView;
    }

    /**
     * Reports the footer at its new last position. For example, with 5 data rows it is inserted at
     * 5 without a header, or at 6 with one.
     */
    public void setFooterView(View mFooterView) {
        this.mFooterView = mFooterView;
        if(mHeaderView == null){
            notifyItemInserted(datalist.size());
        }else{
            notifyItemInserted(datalist.size()+1);
        }

    }

    /**
     * Does nothing when no footer is set. Otherwise it reports a removal at the same position that
     * setFooterView reported for the insertion.
     */
    public void clearFooterView() {
        if(mFooterView!=null){
          mFooterView=null;

            if(mHeaderView == null){
                notifyItemRemoved(datalist.size());
            }else{
                notifyItemRemoved(datalist.size()+1);
            }


        }

    }

    /**
     * Empties only the data. A header or footer that is set is still counted and shown.
     */
    public void clear(){
        datalist.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the rows already held, so two calls with 3 maps each give 6 rows. A null list is
     * ignored.
     */
    public void setData(List<Map<String, String>> list){
        if(list != null){
            datalist.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // For the header and footer types, the holder wraps the caller's single View instance
        // instead of inflating a new row.
        if(mHeaderView!=null && viewType==TYPE_HEADER)return new ViewHolder(mHeaderView);

        if (mFooterView!=null && viewType==TYPE_FOOTER)return new ViewHolder(mFooterView);

     View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_family_doctor, parent, false);
       // Replaces the constructor's context with the RecyclerView's own context, which Picasso
       // uses when binding.
       context=parent.getContext();
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Header and footer holders have all their child fields left null, so binding must stop
        // here before any of them is touched.
        if(getItemViewType(position) == TYPE_HEADER) return;

        if (getItemViewType(position) == TYPE_FOOTER) return;

        // skip the header row when indexing into the data
        final int pos = mHeaderView == null ? position : position-1;

            // Exceptions thrown while starting the Picasso load are swallowed, so the text fields
            // still bind. The placeholder and the error image are both no_pic.
            try {
                Picasso.with(context).load(datalist.get(pos).get("top_pic")).fit().placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.top_img);

            } catch (Exception e) {
            }
            // Both the title and the position views are filled from "village_title".
            holder.title_tv.setText(datalist.get(pos).get("village_title"));

            holder.postion_tv.setText(datalist.get(pos).get("village_title"));


        // The address and description views get only a fixed dark-grey label. No value from the
        // map is appended.
        holder.tv_address.setText(Html.fromHtml("<font color='#222222'>主治领域：</font>"));

            holder.tv_desc.setText(Html.fromHtml("<font color='#222222'>医师简介：</font>"));


            // The listener passes only the tapped row view, not the position or the map.
            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewBtnClickInterface.clickResult(view);
                }
            });


    }
    /**
     * Example with a header, 3 data rows and a footer: position 0 gives TYPE_HEADER, positions 1
     * to 3 give TYPE_NORMAL, and position 4 (size+1) gives TYPE_FOOTER. Without the header, the
     * footer moves to position 3.
     */
    @Override
    public int getItemViewType(int position) {
        if(mHeaderView == null){
            if(mFooterView != null && position == datalist.size()){
                //最后一个,应该加载Footer
                return TYPE_FOOTER;
            }
            return TYPE_NORMAL;
        }
        if (position == 0){
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        if (mFooterView != null && position == datalist.size()+1){
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }




    /**
     * Adds one slot for each of the header and footer that is set. For example, 3 data rows with
     * both set give a count of 5, and with neither set give 3.
     */
    @Override
    public int getItemCount() {
       if(mHeaderView == null){
           if(mFooterView==null){
               return datalist.size();
           }else{
               return datalist.size()+1;

           }
       }else{
           if(mFooterView==null){
               return datalist.size()+1;
           }else{
               return datalist.size()+2;

           }

       }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title_tv, postion_tv,
        tv_address,tv_desc;
        RelativeLayout rl_item;
        YLCircleImageView top_img;

        /**
         * Compares itemView by identity with the current header and footer. A holder built around
         * either one leaves every field null.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            if(itemView == mHeaderView){
                return;
            }
            if (itemView == mFooterView){
                return;
            }
            title_tv=(TextView) itemView.findViewById(R.id.title_tv);
            postion_tv=(TextView) itemView.findViewById(R.id.postion_tv);
            tv_address=(TextView) itemView.findViewById(R.id.tv_address);
            top_img=(YLCircleImageView) itemView.findViewById(R.id.top_img);
            tv_desc=(TextView) itemView.findViewById(R.id.tv_desc);
            rl_item=(RelativeLayout) itemView.findViewById(R.id.rl_item);
        }
    }




}
