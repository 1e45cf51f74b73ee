/*
 * Drives a RecyclerView of complaint entries held as string maps, showing a title and a date
 * without time for each. Callers fill the list with setData, empty it with clear, or drop one
 * entry by ps_id with refreshDataDel, and each call redraws every row. Title, edit and delete
 * views all report taps to the same callback with the entry's ps_id as the view tag. The edit and
 * delete buttons appear only when the adapter was built with isManager equal to 1.
 */
package com.ralsatec.yeweihui.adapter.sue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProperySueRecyclerAdapter extends RecyclerView.Adapter<ProperySueRecyclerAdapter.ViewHolder>{

    private List<Map<String,String>> datalist = new ArrayList<>();
    private Context context;
    ViewBtnClickInterface viewBtnClickInterface;
    int isManager = 0;
    /**
     * isManager decides on each bind whether the edit and delete buttons are shown; only the value
     * 1 shows them.
     */
    public ProperySueRecyclerAdapter(Context context, ViewBtnClickInterface viewBtnClickInterface,int isManager){
        super();
        this.context = context;
        this.viewBtnClickInterface = viewBtnClickInterface;
        this.isManager = isManager;
    }

    public void clear(){
        datalist.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the list with the result of ParentBusiness.refreshListDelete for key ps_id and this
     * id, then redraws all rows.
     */
    public void refreshDataDel(String id){
        this.datalist = ParentBusiness.refreshListDelete(this.datalist,"ps_id",id);
        notifyDataSetChanged();
    }

    /**
     * Adds to the existing rows instead of replacing them; a null page is skipped without a
     * redraw.
     */
    public void setData(List<Map<String,String>> data){
        if (data != null){
            this.datalist.addAll(data);
            notifyDataSetChanged();
        }
    }

    //方法一：创建新视图（被布局管理器所调用）
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.propery_sue_list_item, parent, false);
        // Replaces the stored context with the parent's each time a holder is made.
        this.context = parent.getContext();
        return new ViewHolder(v);
    }

    //方法二：将数据与界面绑定（被布局管理器所调用）
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.titleTv.setText(datalist.get(position).get("ps_title"));
        viewHolder.timeTv.setText(dateUtils.getDateToString(datalist.get(position).get("ps_time"), "yyyy-MM-dd"));

        // All three views carry the same ps_id tag, so the callback tells the actions apart by the
        // tapped view and finds the entry from its tag.
        viewHolder.titleTv.setTag(datalist.get(position).get("ps_id"));
        viewHolder.editBtn.setTag(datalist.get(position).get("ps_id"));
        viewHolder.delBtn.setTag(datalist.get(position).get("ps_id"));
        viewHolder.titleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);
            }
        });

        viewHolder.editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);
            }
        });
        viewHolder.delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);
            }
        });

        // Both buttons are hidden first and then shown for managers, so a recycled row always
        // matches the current isManager value.
        viewHolder.delBtn.setVisibility(View.GONE);
        viewHolder.editBtn.setVisibility(View.GONE);
        if (isManager == 1){
            viewHolder.delBtn.setVisibility(View.VISIBLE);
            viewHolder.editBtn.setVisibility(View.VISIBLE);
        }
    }

    //返回datalist的长度，主要用于告知RecyclerView所需的Item的个数
    @Override
    public int getItemCount() {
        return datalist.size();
    }

    //创建ViewHolder
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView titleTv;
        TextView timeTv;
        Button editBtn;
        Button delBtn;
        public ViewHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            timeTv = (TextView) itemView.findViewById(R.id.time_tv);
            editBtn = (Button)itemView.findViewById(R.id.edit_btn);
            delBtn = (Button)itemView.findViewById(R.id.del_btn);
        }
    }
}
