/*
 * Lists financial entries in a RecyclerView, one string map per row. setData replaces the
 * adapter's list with a copy of the given entries and clear empties it, and each is followed by a
 * full redraw. A bound row shows the title, a signed amount and a yyyy-MM-dd date. Its container
 * carries f_id as its tag, so a click hands that view to the ViewBtnClickInterface.
 */
package com.ralsatec.yeweihui.adapter.yeweihuioa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FinancialRecyclerAdpater extends RecyclerView.Adapter<FinancialRecyclerAdpater.ViewHolder> {

    public ViewBtnClickInterface viewBtnClickInterface;

    /**
     * Public and owned by the adapter; changes made to it from outside need a notify call before
     * they show.
     */
    public List<Map<String, String>> dataList = new ArrayList<>();

    Context context;

    public FinancialRecyclerAdpater(Context context, ViewBtnClickInterface viewBtnClickInterface) {
        this.context = context;
        this.viewBtnClickInterface = viewBtnClickInterface;
    }

    /**
     * Empties the rows without touching any list the caller passed to setData earlier.
     */
    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public void setData(List<Map<String, String>> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_financial_yeweihuioa_list_item_layout, parent, false);
        // The field ends up holding the context of the latest parent the adapter inflated into.
        context = parent.getContext();
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title_tv.setText(dataList.get(position).get("f_title"));
        // The sign depends only on f_class: f_class "1" with f_money "20.00" shows "+20.00", and
        // any other value, such as "2", shows "-20.00". The amount itself is shown as given.
        if ("1".equals(dataList.get(position).get("f_class").toString())) {
            holder.num_btn.setText("+" + dataList.get(position).get("f_money"));
        } else {
            holder.num_btn.setText("-" + dataList.get(position).get("f_money"));
        }
        holder.time_tv.setText(dateUtils.getDateToString(dataList.get(position).get("f_time"), "yyyy-MM-dd"));

        // The click handler reads f_id back from the container's tag, and the listener is replaced
        // on every bind.
        holder.linear_01.setTag(dataList.get(position).get("f_id"));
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

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title_tv;
        TextView edit_btn;
        TextView del_btn;
        TextView time_tv;
        TextView num_btn;
        LinearLayout linear_01;

        /**
         * Child views are found once per created row.
         */
        public ViewHolder(View view) {
            super(view);
            title_tv = view.findViewById(R.id.title_tv);
            time_tv = view.findViewById(R.id.time_tv);
            num_btn = view.findViewById(R.id.num_btn);
            linear_01 = view.findViewById(R.id.linear_01);
        }
    }

}
