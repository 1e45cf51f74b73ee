/*
 * Lists to-do transaction rows, showing a title and a formatted deadline taken from t_starttime,
 * and reports taps on the whole row to a ViewBtnClickInterface. The tag it sends carries the row's
 * t_id and t_type. setData appends rows, and refreshData and refreshDataDelete pass the list to
 * the ParentBusiness helpers keyed on t_id. Each call redraws the full list.
 */
package com.ralsatec.yeweihui.adapter.yeweihuioamange;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 业委会OA-工作事务,代办事项
 */
public class OATransactionsRecyclerAdapter extends RecyclerView.Adapter<OATransactionsRecyclerAdapter.ViewHolder>  {
    private List<Map<String, String>> dataList  = new ArrayList<>();
    private ViewBtnClickInterface viewBtnClickInterface;
    private Context context;


    public OATransactionsRecyclerAdapter(ViewBtnClickInterface viewBtnClickInterface,Context context){
        this.viewBtnClickInterface=viewBtnClickInterface;
        this.context = context;
    }

    /**
     * Appends to the current rows; list must be non-null since addAll throws on null.
     */
    public void setData(List<Map<String, String>> list){
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces dataList with what ParentBusiness.refreshListOk returns for the "t_id" match and
     * the "t_status" value bl.
     */
    public void refreshData(String t_id,String bl){
        dataList = ParentBusiness.refreshListOk(dataList,"t_id",t_id,"t_status",bl);
        notifyDataSetChanged();
    }

    /**
     * Replaces dataList with what ParentBusiness.refreshListDelete returns for the "t_id" match.
     */
    public void refreshDataDelete(String t_id){
        dataList = ParentBusiness.refreshListDelete(dataList,"t_id",t_id);
        notifyDataSetChanged();
    }

    @Override
    public OATransactionsRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_yeweihuioahome_orderthe_item_layout,null);
        return new OATransactionsRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OATransactionsRecyclerAdapter.ViewHolder holder, final int position) {

        holder.title_tv.setText(dataList.get(position).get("t_title"));
        // Adds a label prefix and formats to the second, unlike the minute format used by the
        // manage adapter.
        holder.time_tv.setText("截至日期："+dateUtils.getDateToString(dataList.get(position).get("t_starttime"),"yyyy-MM-dd HH:mm:ss"));
        // A two-field tag, t_id|t_type; the click handler must split on "|" to get both back.
        holder.rl_all.setTag(dataList.get(position).get("t_id")+"|"+dataList.get(position).get("t_type"));
        holder.rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title_tv;//主题
        TextView time_tv;//时间
        RelativeLayout rl_all;
        public ViewHolder(View v) {
            super(v);
            // The layout ids here are title, time and rl_all, which differ from the field names.
            title_tv=v.findViewById(R.id.title);
            time_tv=v.findViewById(R.id.time);
            rl_all = v.findViewById(R.id.rl_all);
        }
    }
}
