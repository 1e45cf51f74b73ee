/*
 * Shows transaction rows from maps with a title, content, a formatted start time and two action
 * buttons whose labels depend on the "t_view" and "t_status" fields. setData appends rows and
 * clear empties them; refreshData and refreshDataDelete hand the list to ParentBusiness helpers
 * keyed on t_id. Each of these calls redraws the whole list. Taps on both buttons and on the row
 * container go to one ViewBtnClickInterface with the same pipe-joined tag, so the callback tells
 * them apart by the view itself.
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

public class OAManageTransactionsRecyclerAdapter extends RecyclerView.Adapter<OAManageTransactionsRecyclerAdapter.ViewHolder>  {
    private List<Map<String, String>> dataList  = new ArrayList<>();
    private ViewBtnClickInterface viewBtnClickInterface;
    private Context context;


    public OAManageTransactionsRecyclerAdapter(ViewBtnClickInterface viewBtnClickInterface,Context context){
        this.viewBtnClickInterface=viewBtnClickInterface;
        this.context = context;
    }
    
    /**
     * Appends to the current rows; list must be non-null because addAll throws on null.
     */
    public void setData(List<Map<String, String>> list){
        dataList.addAll(list);
        notifyDataSetChanged();
    }
    //清空数据
    public void clear(){
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Passes the key "t_id" with its value and the field "t_status" with bl to
     * ParentBusiness.refreshListOk, then uses the returned list as dataList.
     */
    public void refreshData(String t_id,String bl){
        dataList = ParentBusiness.refreshListOk(dataList,"t_id",t_id,"t_status",bl);
        notifyDataSetChanged();
    }

    /**
     * Same pattern as refreshData, using ParentBusiness.refreshListDelete with the "t_id" match
     * and adopting the returned list.
     */
    public void refreshDataDelete(String t_id){
        dataList = ParentBusiness.refreshListDelete(dataList,"t_id",t_id);
        notifyDataSetChanged();
    }

    @Override
    public OAManageTransactionsRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout parameters on the item layout's root are not
        // applied.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.list_yeweihui_oa_manage_discuss_item_layout,null);
        return new OAManageTransactionsRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OAManageTransactionsRecyclerAdapter.ViewHolder holder, final int position) {
        holder.title_tv.setText(dataList.get(position).get("t_title"));
        holder.content_tv.setText(dataList.get(position).get("t_content"));
        // The start time goes through dateUtils.getDateToString with minute precision.
        holder.time_tv.setText(dateUtils.getDateToString(dataList.get(position).get("t_starttime"),"yyyy-MM-dd HH:mm"));

        String t_view = dataList.get(position).get("t_view");//是否已经查看
        // Unviewed rows with status "0" get view/delete and status "1" get approve/reject. Any
        // other status leaves both buttons with the text and visibility the recycled holder
        // already had; viewed rows always get view/delete.
        if("0".equals(t_view)){//未查看
            String t_status = dataList.get(position).get("t_status");
            if("0".equals(t_status)){//未审核
                holder.status_btn.setText("查看详情");
                holder.status_btn.setVisibility(View.VISIBLE);
                holder.del_btn.setText("删除");
                holder.del_btn.setVisibility(View.VISIBLE);
            }else if("1".equals(t_status)){//待审核
                holder.status_btn.setText("审核通过");
                holder.status_btn.setVisibility(View.VISIBLE);
                holder.del_btn.setText("不通过");
                holder.del_btn.setVisibility(View.VISIBLE);
            }
        }else{//已查看
            holder.status_btn.setText("查看详情");
            holder.status_btn.setVisibility(View.VISIBLE);
            holder.del_btn.setText("删除");
            holder.del_btn.setVisibility(View.VISIBLE);
        }

        // The tag layout is t_id|t_type|t_view|t_status, for example "8|2|0|1"; the delete button
        // and the row container get the same string.
        holder.status_btn.setTag(dataList.get(position).get("t_id")+"|"+dataList.get(position).get("t_type")+"|"+dataList.get(position).get("t_view")+"|"+dataList.get(position).get("t_status"));
        holder.del_btn.setTag(dataList.get(position).get("t_id")+"|"+dataList.get(position).get("t_type")+"|"+dataList.get(position).get("t_view")+"|"+dataList.get(position).get("t_status"));
        holder.del_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });
        holder.status_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });
        holder.linear_01.setTag(dataList.get(position).get("t_id")+"|"+dataList.get(position).get("t_type")+"|"+dataList.get(position).get("t_view")+"|"+dataList.get(position).get("t_status"));
        holder.linear_01.setOnClickListener(new View.OnClickListener() {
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

        TextView content_tv;//内容

        TextView status_btn;//状态
        TextView del_btn;//删除

        LinearLayout linear_01;

        public ViewHolder(View v) {
            super(v);
            title_tv=v.findViewById(R.id.title_tv);
            time_tv=v.findViewById(R.id.time_tv);
            content_tv=v.findViewById(R.id.content_tv);
            status_btn = v.findViewById(R.id.status_btn);
            del_btn = v.findViewById(R.id.del_btn);
            del_btn = v.findViewById(R.id.del_btn);
            linear_01 = v.findViewById(R.id.linear_01);
        }
    }
}
