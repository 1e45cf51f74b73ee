/*
 * Binds each withdrawal row map to one item of my_small_detail_list_item, filling in the title,
 * the formatted time, the amount and a status word taken from ac_paystatus. It reads the dataList
 * and viewBtnClickInterface fields it inherits from YeweihuiMemberOaHomeAdapter, and reads the
 * list by position on every bind. Recycled item views carry a ViewHolder as their tag, so
 * findViewById runs only when a new view is inflated. The only interaction is a tap on the title,
 * which goes on to the shared click listener.
 */
package com.ralsatec.yeweihui.adapter.village;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.YeweihuiMemberOaHomeAdapter;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.List;
import java.util.Map;

/**
 * The withdrawals made from an opened fund (the "list" of Iopen/view): title, time, amount and
 * state of each, in the rows of the wallet detail list. A tap on a row goes to the listener with
 * the row's ac_title as tag. It keeps the caller's rows as the committee member list does.
 */
public class CashTitleAdapter extends YeweihuiMemberOaHomeAdapter {

    public CashTitleAdapter(Context context, List<Map<String, String>> dataList, ViewBtnClickInterface viewBtnClickInterface) {
        super(context, dataList, viewBtnClickInterface);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view already holds its ViewHolder as its tag, so only a fresh inflation needs
        // the four lookups.
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_small_detail_list_item, null);
            holder = new ViewHolder();
            holder.class_tv = (TextView) convertView.findViewById(R.id.class_tv);
            holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            holder.money_tv = (TextView) convertView.findViewById(R.id.money_tv);
            holder.status_tv = (TextView) convertView.findViewById(R.id.status_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Map<String, String> row = dataList.get(position);
        holder.class_tv.setText(row.get("ac_title"));
        // The raw ac_time string goes to dateUtils with a pattern that runs down to seconds.
        holder.time_tv.setText(dateUtils.getDateToString(row.get("ac_time"), "yyyy-MM-dd HH:mm:ss"));
        holder.money_tv.setText(row.get("ac_amount"));
        // ac_paystatus "1" is paid out and "2" refused; anything else is still being handled.
        if ("1".equals(row.get("ac_paystatus"))) {
            holder.status_tv.setText("成功");
        } else if ("2".equals(row.get("ac_paystatus"))) {
            holder.status_tv.setText("失败");
        } else {
            // A missing ac_paystatus also lands here, since "1".equals(null) is false.
            holder.status_tv.setText("申请中");
        }
        // This tag sits on the title view itself, apart from the holder tag on convertView, and
        // tells the listener which row was tapped.
        holder.class_tv.setTag(row.get("ac_title"));
        holder.class_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView class_tv;
        TextView time_tv;
        TextView money_tv;
        TextView status_tv;
    }
}
