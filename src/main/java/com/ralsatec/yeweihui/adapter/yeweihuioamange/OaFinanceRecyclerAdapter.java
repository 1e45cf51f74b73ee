/*
 * Lists finance entries on the managing screen, each with a title, a coloured signed amount and a
 * time to the second. setData replaces all rows, deleteRefreshData swaps in the list that
 * ParentBusiness.refreshListDelete returns for the given f_id, and binding reads dataList by
 * position. Only the edit control reports clicks, carrying the row's f_id as its tag to the shared
 * ViewBtnClickInterface.
 */
package com.ralsatec.yeweihui.adapter.yeweihuioamange;

import android.content.Context;
import android.text.Html;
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

public class OaFinanceRecyclerAdapter extends RecyclerView.Adapter<OaFinanceRecyclerAdapter.ViewHolder> {
    List<Map<String, String>> dataList = new ArrayList<>();
    Context context;
    public ViewBtnClickInterface viewBtnClickInterface;

    public OaFinanceRecyclerAdapter(Context context, ViewBtnClickInterface viewBtnClickInterface) {
        this.context = context;
        this.viewBtnClickInterface = viewBtnClickInterface;
    }

    /**
     * The returned list becomes the backing list, and setData then clears and refills that same
     * list.
     */
    public void deleteRefreshData(String delId) {
        this.dataList = ParentBusiness.refreshListDelete(dataList, "f_id", delId);
        notifyDataSetChanged();
    }

    public void setData(List<Map<String, String>> list) {
        this.dataList.clear();
        this.dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_yeweihui_oa_manage_finance_item, parent, false);
        // Takes the parent's context, replacing the constructor's, each time a holder is made.
        this.context = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title_tv.setText(dataList.get(position).get("f_title"));
        // f_class "1" gives a plus sign in one colour, and any other class gives a minus sign in
        // another. Html.fromHtml turns the font tag into styled text, so f_money "30" with class
        // "2" shows "-30" in the second colour.
        if ("1".equals(dataList.get(position).get("f_class").toString())) {
            holder.num_btn.setText(Html.fromHtml("<font color='#ff5d12'>" + "+" + dataList.get(position).get("f_money") + "</font>"));
        } else {
            holder.num_btn.setText(Html.fromHtml("<font color='#fa244d'>" + "-" + dataList.get(position).get("f_money") + "</font>"));
        }
        holder.time_tv.setText(dateUtils.getDateToString(dataList.get(position).get("f_time"), "yyyy-MM-dd HH:mm:ss"));
        holder.edit.setTag(dataList.get(position).get("f_id"));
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
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title_tv, time_tv, num_btn, edit;
        LinearLayout ll_all;

        public ViewHolder(View itemView) {
            super(itemView);
            title_tv = (TextView) itemView.findViewById(R.id.title_tv);
            time_tv = (TextView) itemView.findViewById(R.id.time_tv);
            num_btn = (TextView) itemView.findViewById(R.id.num_btn);
            edit = (TextView) itemView.findViewById(R.id.edit);
            ll_all = (LinearLayout) itemView.findViewById(R.id.ll_all);
        }
    }
}
