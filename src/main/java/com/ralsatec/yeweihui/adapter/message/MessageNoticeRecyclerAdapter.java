/*
 * Shows notice articles in a RecyclerView, each row built from a map with "article_title",
 * "article_content" and "article_date". setData appends to the held list and clear empties it,
 * each followed by a full refresh, so replacing the contents takes clear and then setData.
 * onBindViewHolder fills in the title, HTML-rendered content and a reformatted date, and reports
 * taps on the row to the listener together with the row's position.
 */
package com.ralsatec.yeweihui.adapter.message;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterfaceForPosition;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageNoticeRecyclerAdapter extends RecyclerView.Adapter<MessageNoticeRecyclerAdapter.ViewHolder> {
    /**
     * Owned by the adapter, since setData copies entries in; later changes to the caller's list do
     * not show here.
     */
    private List<Map<String,String>> dataList=new ArrayList<Map<String,String>>();
    Context context;
    private ViewBtnClickInterfaceForPosition interfaceClick;

    public MessageNoticeRecyclerAdapter(Context context,ViewBtnClickInterfaceForPosition listener) {
        this.context = context;
        this.interfaceClick=listener;
    }

    /**
     * Appends rather than replaces, so two calls with 10 maps each leave 20 rows.
     */
    public void setData(List<Map<String,String>> data) {
        this.dataList.addAll(data);
        notifyDataSetChanged();
    }
    public void clear() {
        this.dataList.clear();
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                                   .inflate(R.layout.item_notice_layout, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_title.setText(dataList.get(position).get("article_title"));
        // article_content is parsed as HTML, so tags in it are rendered as formatting rather than
        // shown as text.
        holder.tv_content.setText(Html.fromHtml(dataList.get(position).get("article_content")));
        String date=dataList.get(position).get("article_date");
        // Defaults to empty so that a row whose date cannot be reformatted also clears any date
        // left on a recycled holder. Extra parts are dropped, so "2023-05-07-x" shows 2023年05月07日,
        // and a date of fewer than three parts shows nothing.
        String year="";
        // Only a date of three "-" parts is reformatted. "a-b-c" becomes a年b月c日.
        if(!TextUtils.isEmpty(date)&&date.contains("-")) {
            String [] dateArray = date.split("-");
            if (dateArray.length >= 3) {
                year = dateArray[0] + "年" + dateArray[1] + "月" + dateArray[2] + "日";
            }
        }
        holder.tv_time.setText(year);
        // The listener keeps the position from bind time and passes it along with the clicked row
        // view.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               interfaceClick.clickResult(v,position);
            }
        });
    }
    @Override
    public int getItemCount() {
        return dataList.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_time;
        private TextView tv_title;
        private TextView tv_content;
        private TextView tv_more;
        private LinearLayout ll_item;

        /**
         * Child views are found once per holder, so each bind only has to set values.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_time=(TextView)itemView.findViewById(R.id.tv_time);
            tv_title=(TextView)itemView.findViewById(R.id.tv_title);
            tv_content=(TextView)itemView.findViewById(R.id.tv_content);
            tv_more=(TextView)itemView.findViewById(R.id.tv_more);
            ll_item=(LinearLayout)itemView.findViewById(R.id.ll_item);
            }
    }
}
