/*
 * Lists seal-use records in a RecyclerView, each row a map of string fields with a title, date,
 * person and use type. Rows arrive through setData, are emptied by clear and are pruned by
 * refreshDataDelete; binding reads dataList by position. isManage is fixed at construction and
 * decides, for every row, whether the management area is shown. Row clicks and delete clicks both
 * go to the shared ViewBtnClickInterface with the row's c_id as the view tag.
 */
package com.ralsatec.yeweihui.adapter.yeweihuioamange;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OaChapterListRecyclerAdapter extends RecyclerView.Adapter<OaChapterListRecyclerAdapter.ViewHolder>{
    private List<Map<String,String>> dataList=new ArrayList<>();
    private ViewBtnClickInterface viewBtnClickInterface;
    private Context context;
    private String isManage;//是否是管理员，"0" 时隐藏管理操作
    public OaChapterListRecyclerAdapter(ViewBtnClickInterface viewBtnClickInterface, Context context,String isManage){
        this.viewBtnClickInterface=viewBtnClickInterface;
        this.context=context;
        this.isManage=isManage;
    }
    public void clear(){
        dataList.clear();
        notifyDataSetChanged();
    }
    /**
     * Appends to the current rows. Pair it with clear to replace the shown rows.
     */
    public void setData(List<Map<String,String>> dataList1){
        this.dataList.addAll(dataList1);
        notifyDataSetChanged();
    }
    /**
     * Passes the list, the key "c_id" and the id to ParentBusiness.refreshListDelete, and adopts
     * the returned list as the backing list before redrawing.
     */
    public void refreshDataDelete(String delId){
        this.dataList=ParentBusiness.refreshListDelete(dataList,"c_id",delId);
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates against the parent with attachToRoot false, so the row gets layout params
            // from the parent while RecyclerView does the attaching.
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.include_f_yeweihui_oa_manage_chapter_item,parent,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return  viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title_tv.setText(dataList.get(position).get("c_title"));
        holder.time_tv.setText(dateUtils.getDateToString(dataList.get(position).get("c_time"),"yyyy-MM-dd"));
        holder.tv_name.setText(dataList.get(position).get("c_pepole"));
        // The raw c_type is kept as the label's tag, so a handler reading the view can get the
        // code rather than the displayed text.
        holder.type_tv.setTag(dataList.get(position).get("c_type"));
        // Only "2" shows the external-seal label. Any other value, including a missing c_type,
        // shows the internal label.
        if ("2".equals(dataList.get(position).get("c_type"))) {
           holder.type_tv.setText("外部用章");
        }else{
           holder.type_tv.setText("内部用章");
        }
        // Only the exact string "0" hides the management area; null or any other value shows it.
        // This is set on each bind because holders are recycled.
        if ("0".equals(isManage)) {
            holder.linear_manage.setVisibility(View.GONE);
        }else{
            holder.linear_manage.setVisibility(View.VISIBLE);
        }
        // title_tv is tagged with c_id but gets no listener. Only del_btn and linear_01 report
        // clicks.
        holder.title_tv.setTag(dataList.get(position).get("c_id"));
        holder.del_btn.setTag(dataList.get(position).get("c_id"));
        holder.linear_01.setTag(dataList.get(position).get("c_id"));
        holder.del_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);
            }
        });
        holder.linear_01.setOnClickListener(new View.OnClickListener() {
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

    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView  title_tv,time_tv,del_btn,type_tv,tv_name;
        LinearLayout linear_01,linear_manage;
        public ViewHolder(View itemView) {
            super(itemView);
              title_tv=(TextView)itemView.findViewById(R.id.title_chapter_oa_tv);
              time_tv=(TextView)itemView.findViewById(R.id.time_tv);
              tv_name=(TextView)itemView.findViewById(R.id.tv_name);
              type_tv=(TextView)itemView.findViewById(R.id.type_tv);
              del_btn=(TextView)itemView.findViewById(R.id.del_btn);
              linear_01=(LinearLayout)itemView.findViewById(R.id.linear_01);
              linear_manage=(LinearLayout)itemView.findViewById(R.id.linear_manage);
        }
    }
}
