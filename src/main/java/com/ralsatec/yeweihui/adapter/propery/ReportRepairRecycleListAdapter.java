/*
 * Lists repair reports, one row per map in dataList, showing a running number, name, company,
 * village, house number, phone, status and submission date. Taps on the detail, title and phone
 * buttons go to the constructor's listener with the row's adapter position. Tappable views also
 * carry the row's ps_id as a tag. When isManager is 1, a row of handle and delete buttons is shown
 * and wired the same way; otherwise that row is hidden.
 */
package com.ralsatec.yeweihui.adapter.propery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReportRepairRecycleListAdapter extends RecyclerView.Adapter<ReportRepairRecycleListAdapter.ViewHolder> {

    //define interface
    public interface onItemClickListener {
        void onItemClick(View view , int position);

        void onItemLongClick(View view , int position);
    }

    /**
     * Adapter positions map one-to-one to indexes in this list, since there is no header slot.
     */
    List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    private Context context;
    onItemClickListener mOnItemClickListener;

    /**
     * Compared only against 1; any other value hides the management buttons.
     */
    int isManager;


    public ReportRepairRecycleListAdapter(Context context , onItemClickListener onItemClickListener, int isManager) {
        this.mOnItemClickListener = onItemClickListener;
        this.context=context;
        this.isManager =isManager;
    }
    public void refreshDataDelete(String pmId){
        // Keeps the list ParentBusiness.refreshListDelete returns for the key ps_id and pmId, then
        // redraws so every row rebinds with fresh positions.
        dataList=ParentBusiness.refreshListDelete(dataList,"ps_id",pmId);
        notifyDataSetChanged();
    }
    //set data
    public void setData(List<Map<String, String>> dataList) {
        // Appends without clearing, so each call adds its rows after those already shown.
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }


    @Override
    public ReportRepairRecycleListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tab_propery_repair_recycler_item_layout, parent, false);

        ReportRepairRecycleListAdapter.ViewHolder vh = new ReportRepairRecycleListAdapter.ViewHolder(v);
        // Replaces the constructor's context with the RecyclerView's context.
        context=parent.getContext();
        return vh;

    }

    @Override
    public void onBindViewHolder(final ReportRepairRecycleListAdapter.ViewHolder holder, final int position) {

        // Shows the 0-based adapter position, so the first row reads 0.
        holder.text_no.setText(""+position);
        // The ps_id tag lets a click handler identify the report from the clicked view as well as
        // from the position.
        holder.detail_btn.setTag(dataList.get(position).get("ps_id"));
        holder.title_btn.setTag(dataList.get(position).get("ps_id"));
        holder.company_title_btn.setTag(dataList.get(position).get("ps_id"));
        holder.village_title_btn.setTag(dataList.get(position).get("ps_id"));
        holder.tel_title_btn.setTag(dataList.get(position).get("ps_id"));
        holder.house_no_title_btn.setTag(dataList.get(position).get("ps_id"));

        holder.title_btn.setText(dataList.get(position).get("ps_name"));
        holder.company_title_btn.setText(dataList.get(position).get("pv_title"));
        holder.village_title_btn.setText(dataList.get(position).get("village_title"));
        holder.house_no_title_btn.setText(dataList.get(position).get("ps_housenumber"));
        holder.tel_title_btn.setText(dataList.get(position).get("ps_tel"));
        holder.status_title_btn.setText(dataList.get(position).get("ps_status"));
        // ps_subtime is formatted by dateUtils.getDateToString with the date-only pattern
        // yyyy-MM-dd.
        holder.tv_time.setText(dateUtils.getDateToString(dataList.get(position).get("ps_subtime"),"yyyy-MM-dd"));

        //写监听器  bind  setOnclickListener
        holder.detail_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured at bind time; a full redraw after
                // refreshDataDelete rebuilds these listeners with current positions.
                mOnItemClickListener.onItemClick(view, position);
            }
        });

        holder.title_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick(view, position);
            }
        });
        holder.tel_title_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick(view, position);
            }
        });

        holder.hande_r_btn.setTag(dataList.get(position).get("ps_id"));

        // Handle and delete share the detail listener. The receiver tells them apart by the view
        // it is passed.
        if(isManager==1){
            holder.list_click_r.setVisibility(View.VISIBLE);
            holder.del_r_btn.setTag(dataList.get(position).get("ps_id"));
            holder.hande_r_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(view, position);
                }
            });
            holder.del_r_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(view, position);
                }
            });

        }else{
            // GONE removes the button row from layout, so these items take less height than
            // manager rows.
            holder.list_click_r.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Exactly one row per map, with no header or footer slots.
        return dataList.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView text_no;
        public Button  detail_btn,title_btn,company_title_btn,village_title_btn,house_no_title_btn,tel_title_btn,status_title_btn;
        public TextView tv_time;

        public LinearLayout list_click_r;
        public Button  hande_r_btn,del_r_btn;

        public ViewHolder(View view) {
            super(view);
            // Every row holder looks up all twelve views, including the management row and its two
            // buttons.
            text_no=view.findViewById(R.id.text_no);
            detail_btn=view.findViewById(R.id.detail_btn);
            title_btn=view.findViewById(R.id.title_btn);
            company_title_btn=view.findViewById(R.id.company_title_btn);
            village_title_btn=view.findViewById(R.id.village_title_btn);
            house_no_title_btn=view.findViewById(R.id.house_no_title_btn);
            tel_title_btn=view.findViewById(R.id.tel_title_btn);
            status_title_btn=view.findViewById(R.id.status_title_btn);
            tv_time=view.findViewById(R.id.tv_time);
            list_click_r=view.findViewById(R.id.list_click_r);
            hande_r_btn=view.findViewById(R.id.hande_r_btn);
            del_r_btn=view.findViewById(R.id.del_r_btn);

        }

    }

}
