/*
 * Shows a list of OA activity records in a RecyclerView, where each row is a map of string fields.
 * Rows are added through setData and pruned through deleteRefreshData, and every bind reads the
 * same dataList by position. Each tappable view in a row carries the row's vn_id as its tag and
 * forwards its click to the shared ViewBtnClickInterface, so the host tells the views apart and
 * reads the id itself. Whether a row shows its picture or an edit control depends on whether the
 * context is a YeweihuiOaManageActivity.
 */
package com.ralsatec.yeweihui.adapter.yeweihuioamange;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.view.activity.yeweihuioamanage.YeweihuiOaManageActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OaActivityRecyclerAdapter extends RecyclerView.Adapter<OaActivityRecyclerAdapter.ViewHolder>{
    /**
     * Holds the rows in display order. getItemCount and onBindViewHolder both index into it, so it
     * should only change together with a notify call.
     */
    private List<Map<String,String>> dataList=new ArrayList<>();

    private ViewBtnClickInterface viewBtnClickInterface;
    private Context context;
    public OaActivityRecyclerAdapter(ViewBtnClickInterface viewBtnClickInterface, Context context){
        this.viewBtnClickInterface=viewBtnClickInterface;
        this.context=context;
    }
    /**
     * Appends rather than replaces, so repeated calls grow the list: a page of 10 rows after a
     * page of 10 rows gives 20 rows.
     */
    public void setData(List<Map<String,String>> dataList1){
         this.dataList.addAll(dataList1);
         notifyDataSetChanged();
    }
    /**
     * Hands the list, the key "vn_id" and the id to ParentBusiness.refreshListDelete, keeps
     * whatever list it returns as the new backing list, then redraws every row.
     */
    public void deleteRefreshData(String delId){
        this.dataList= ParentBusiness.refreshListDelete(dataList,"vn_id",delId);
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.include_yeweihui_oa_manage_activity_item,null);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Inside the managing activity the picture is hidden and the edit control shown, and any
        // other host gets the reverse. This is set on every bind because recycled holders keep the
        // visibility of their previous row.
        if(this.context instanceof YeweihuiOaManageActivity){
            holder.img_btn.setVisibility(View.GONE);
            holder.edit.setVisibility(View.VISIBLE);
        }else {
            holder.img_btn.setVisibility(View.VISIBLE);
            holder.edit.setVisibility(View.GONE);
        }
        holder.title_btn.setText(dataList.get(position).get("vn_title"));

        // Loads top_pic into the picture view, showing no_pic while loading and when loading
        // fails.
        Picasso.with(context).load(dataList.get(position).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.img_btn);
        holder.time_tv.setText(dateUtils.getDateToString(dataList.get(position).get("vn_time"),"yyyy-MM-dd"));
        // All four clickable views get the same vn_id tag, so the callback can act on the row
        // whichever view was tapped.
        holder.ll_item.setTag(dataList.get(position).get("vn_id"));
        holder.rl_item.setTag(dataList.get(position).get("vn_id"));
        holder.img_btn.setTag(dataList.get(position).get("vn_id"));
        holder.edit.setTag(dataList.get(position).get("vn_id"));
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);
            }
        });
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);
            }
        });
        holder.img_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);
            }
        });
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);
            }
        });
    }
   @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Caches the row's views once per inflated layout so binding does not look them up again.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView title_btn,time_tv,edit;
        YLCircleImageView img_btn;
        LinearLayout ll_item;
        RelativeLayout rl_item;
        public ViewHolder(View itemView) {
            super(itemView);
              title_btn=(TextView)itemView.findViewById(R.id.title_btn);
              img_btn=(YLCircleImageView)itemView.findViewById(R.id.img_btn);
              time_tv=(TextView)itemView.findViewById(R.id.time_tv);
              ll_item=(LinearLayout)itemView.findViewById(R.id.ll_item);
              edit=(TextView)itemView.findViewById(R.id.edit);
              rl_item=(RelativeLayout)itemView.findViewById(R.id.rl_item);
        }
    }
}
