/*
 * Lists finance entries in a RecyclerView, each row a map of string fields with a title, signed
 * amount and date. setData replaces all rows, clear empties them, and refreshDataDelete prunes by
 * f_id through ParentBusiness.refreshListDelete. The delete control and the whole row both report
 * clicks to the shared ViewBtnClickInterface, tagged with the row's f_id.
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

public class OaFinanceListRecyclerAdpater extends RecyclerView.Adapter<OaFinanceListRecyclerAdpater.ViewHolder> {
    /**
     * This is public, so outside code can reach the rows, but any change made there needs a notify
     * call before it appears on screen.
     */
    public List<Map<String,String>> dataList=new ArrayList<>();
    Context context;
    public ViewBtnClickInterface viewBtnClickInterface;

    public OaFinanceListRecyclerAdpater(Context context,ViewBtnClickInterface viewBtnClickInterface){
        this.context=context;
        this.viewBtnClickInterface=viewBtnClickInterface;
    }
    /**
     * Clears and then adds, so the adapter shows exactly the given list and nothing from earlier
     * calls.
     */
    public void setData (List<Map<String,String>> list){
        this.dataList.clear();
        this.dataList.addAll(list);
        notifyDataSetChanged();
    }
    public void clear(){
        this.dataList.clear();
        notifyDataSetChanged();
    }
    public void refreshDataDelete(String delId){
    this.dataList=ParentBusiness.refreshListDelete(dataList,"f_id",delId);
    notifyDataSetChanged();
}

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.include_f_yeweihui_oa_manage_finance_item,parent,false);
        // Replaces the constructor's context with the parent's each time a holder is created.
        this.context=parent.getContext();
        ViewHolder viewHolder=new ViewHolder(view);
        return  viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Titles longer than 15 characters are cut. A 20-character title shows its first 15
        // characters followed by "...", while a title of exactly 15 characters shows whole.
        if(dataList.get(position).get("f_title").length()>15){
            holder.title_tv.setText(dataList.get(position).get("f_title").substring(0,15)+"...");
        }else{
            holder.title_tv.setText(dataList.get(position).get("f_title"));
        }
        // f_class "1" prefixes a full-width plus, and any other class a full-width minus. For
        // example, f_money "30" with class "2" shows "－30".
        if("1".equals(dataList.get(position).get("f_class").toString())){
            holder.num_btn.setText("＋"+dataList.get(position).get("f_money"));
        }else{
            holder.num_btn.setText("－"+dataList.get(position).get("f_money"));
        }
        holder.time_tv.setText(dateUtils.getDateToString(dataList.get(position).get("f_time"),"yyyy-MM-dd"));
        holder.del_btn.setTag(dataList.get(position).get("f_id"));
        holder.linear_01.setTag(dataList.get(position).get("f_id"));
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
        TextView title_tv,time_tv,num_btn,del_btn;
        LinearLayout linear_01;
        public ViewHolder(View itemView) {
            super(itemView);
              title_tv=(TextView)itemView.findViewById(R.id.title_tv);
              time_tv=(TextView)itemView.findViewById(R.id.time_tv);
              num_btn=(TextView)itemView.findViewById(R.id.num_btn);
              del_btn=(TextView)itemView.findViewById(R.id.del_btn);
              linear_01=(LinearLayout)itemView.findViewById(R.id.linear_01);
        }
    }
}
