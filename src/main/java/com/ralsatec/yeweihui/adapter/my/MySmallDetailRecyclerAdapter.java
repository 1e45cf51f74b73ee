/*
 * Lists account records from string maps, one row each, showing the kind, the time, the amount and
 * the payment status. The kind comes from ac_class: "1" is shown as a top-up (充值) and anything
 * else as a withdrawal (提现). The status text depends on both ac_paystatus and ac_class.
 */
package com.ralsatec.yeweihui.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MySmallDetailRecyclerAdapter extends RecyclerView.Adapter<MySmallDetailRecyclerAdapter.ViewHolder>{
    private List<Map<String,String>> dataList = new ArrayList<>();
    private ViewBtnClickInterface viewBtnClickInterface;
    private Context context;
    public MySmallDetailRecyclerAdapter(ViewBtnClickInterface viewBtnClickInterface,Context context){
        this.viewBtnClickInterface= viewBtnClickInterface;
        this.context = context;
    }
    /**
     * Appends to the rows already held instead of replacing them.
     */
    public void setData(List<Map<String, String>> data){
        dataList.addAll(data);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null root means the parent does not apply the layout_ settings on the
        // item's root view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_small_detail_list_item,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if("1".equals(dataList.get(position).get("ac_class"))){
            holder.class_tv.setText("充值");
        }else{
            holder.class_tv.setText("提现");
        }
        // ac_time is formatted by dateUtils down to the second.
        holder.time_tv.setText(dateUtils.getDateToString(dataList.get(position).get("ac_time"),"yyyy-MM-dd HH:mm:ss"));
        holder.money_tv.setText(dataList.get(position).get("ac_amount"));

        // ac_paystatus "1" means success and "2" means failure; for any other value a top-up shows
        // failure while a withdrawal shows that it is still being processed (申请中).
        if("1".equals(dataList.get(position).get("ac_paystatus"))){
            holder.status_tv.setText("成功");
        }else if("2".equals(dataList.get(position).get("ac_paystatus"))){
            holder.status_tv.setText("失败");
        }else{
            if("1".equals(dataList.get(position).get("ac_class"))){
                holder.status_tv.setText("失败");
            }else{
                holder.status_tv.setText("申请中");
            }

        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView class_tv;
        TextView time_tv;
        TextView money_tv;
        TextView status_tv;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            class_tv = (TextView) itemView.findViewById(R.id.class_tv);
            time_tv = (TextView) itemView.findViewById(R.id.time_tv);
            money_tv = (TextView) itemView.findViewById(R.id.money_tv);
            status_tv = (TextView) itemView.findViewById(R.id.status_tv);
        }
    }
}
