/*
 * Lists seal-use records on the managing screen, each row a map of string fields with a title,
 * added time and use type. setData appends rows, deleteRefreshData swaps in the list returned by
 * ParentBusiness.refreshListDelete keyed on c_id, and binding reads dataList by position. Only the
 * edit control reports clicks, passing itself with the row's c_id as tag to the shared
 * ViewBtnClickInterface.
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

public class OaChapterRecyclerAdapter extends RecyclerView.Adapter<OaChapterRecyclerAdapter.ViewHolder> {
    private List<Map<String,String>> dataList=new ArrayList<>();

    private ViewBtnClickInterface viewBtnClickInterface;
    private Context context;
    public OaChapterRecyclerAdapter(ViewBtnClickInterface viewBtnClickInterface, Context context){
        this.viewBtnClickInterface=viewBtnClickInterface;
        this.context=context;
    }
    public void setData(List<Map<String,String>> dataList1){
        this.dataList.addAll(dataList1);
        notifyDataSetChanged();
    }
    /**
     * The returned list becomes the backing list, and later setData calls append to that list.
     */
    public void deleteRefreshData(String delId){
        this.dataList=ParentBusiness.refreshListDelete(dataList,"c_id",delId);
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.include_yeweihui_oa_manage_chapter_item,null);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title_tv.setText(dataList.get(position).get("c_title"));
        // Formats c_addtime to the second through dateUtils, where the list adapters format their
        // dates to the day.
        holder.time_tv.setText(dateUtils.getDateToString(dataList.get(position).get("c_addtime"),"yyyy-MM-dd HH:mm:ss"));
        // Here "1" selects the external label, and every other value, including none, selects the
        // internal one. The leading space in both labels is part of the text.
        if("1".equals(dataList.get(position).get("c_type"))){
            holder.state.setText(" 外部用章");
        }else {
            holder.state.setText(" 内部用章");
        }
        holder.edit.setTag(dataList.get(position).get("c_id"));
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
     * Caches the row's views once per inflated layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView  title_tv,time_tv,name,state,edit;
        LinearLayout rl_all;
        public ViewHolder(View itemView) {
            super(itemView);
             title_tv=(TextView)itemView.findViewById(R.id.title_tv);
             time_tv=(TextView)itemView.findViewById(R.id.time_tv);
             rl_all=(LinearLayout)itemView.findViewById(R.id.rl_all);
                name=(TextView)itemView.findViewById(R.id.name);
                state=(TextView)itemView.findViewById(R.id.state);
             edit=(TextView)itemView.findViewById(R.id.edit);
        }
    }
}
