/*
 * Lists transaction maps with a title, the raw start time and the raw status text, each row having
 * edit and delete buttons. setData appends rows and redraws. Both buttons report clicks to one
 * ViewBtnClickInterface, which gets the clicked view and reads the row index from its tag.
 */
package com.ralsatec.yeweihui.adapter.yeweihuioamange;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OATransactionsListRecyclerAdapter extends RecyclerView.Adapter<OATransactionsListRecyclerAdapter.ViewHolder>  {
    private List<Map<String, String>> dataList = new ArrayList<>();
    private ViewBtnClickInterface viewBtnClickInterface;
    private Context context;


    public OATransactionsListRecyclerAdapter(ViewBtnClickInterface viewBtnClickInterface, Context context){
        this.viewBtnClickInterface = viewBtnClickInterface;
        this.context = context;
    }

    /**
     * Appends to the existing rows, so two calls show both batches; list must be non-null because
     * addAll throws on null.
     */
    public void setData(List<Map<String, String>> list){
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public OATransactionsListRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent means the item root's layout attributes are not applied.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.include_f_yeweihui_oa_manage_transaction_item,null);
        return new OATransactionsListRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OATransactionsListRecyclerAdapter.ViewHolder holder, final int position) {
        holder.title_tv.setText(dataList.get(position).get("t_title"));
        // Unlike the other transaction adapters, t_starttime and t_status are shown exactly as
        // stored, with no date formatting or status mapping.
        holder.time_tv.setText(dataList.get(position).get("t_starttime"));
        holder.status_btn.setText(dataList.get(position).get("t_status"));

        // Both buttons are tagged with the row position so the callback knows which row was clicked.
        holder.edit_btn.setTag(position);
        holder.del_btn.setTag(position);
        // One callback handles both buttons, so it must use the clicked view, such as its id, to
        // tell edit from delete; the tag holds an Integer, not a String.
        holder.edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });
        holder.del_btn.setOnClickListener(new View.OnClickListener() {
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

        Button status_btn;//状态
        Button edit_btn;//编辑
        Button del_btn;//删除

        public ViewHolder(View v) {
            super(v);
            title_tv=v.findViewById(R.id.title_tv);
            time_tv=v.findViewById(R.id.time_tv);
            status_btn = v.findViewById(R.id.status_btn);
            edit_btn = v.findViewById(R.id.edit_btn);
            del_btn = v.findViewById(R.id.del_btn);
        }
    }
}
