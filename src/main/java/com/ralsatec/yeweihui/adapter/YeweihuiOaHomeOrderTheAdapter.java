/*
 * Binds each transaction row to a my_talk_about_item2 cell through a ViewHolder kept as its tag,
 * using the row list and click callback held by YeweihuiMemberOaHomeAdapter. Title, content and
 * time all forward clicks to viewBtnClickInterface.clickResult with the tapped view, whose tag is
 * the row's t_id.
 */
package com.ralsatec.yeweihui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.List;
import java.util.Map;

/**
 * The latest transactions of the committee office home (t_id, t_title, t_content, t_time,
 * t_status). Title, content and time carry the row's t_id as tag and report clicks to the
 * listener, which opens the screen for the row's t_type. It keeps the caller's rows as the
 * committee member list does.
 */
public class YeweihuiOaHomeOrderTheAdapter extends YeweihuiMemberOaHomeAdapter {

    public YeweihuiOaHomeOrderTheAdapter(Context context, List<Map<String, String>> dataList, ViewBtnClickInterface viewBtnClickInterface) {
        super(context, dataList, viewBtnClickInterface);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_talk_about_item2, null);
            holder = new ViewHolder();
            holder.title_btn = (TextView) convertView.findViewById(R.id.title_btn);
            holder.content_btn = (TextView) convertView.findViewById(R.id.content_btn);
            holder.time_btn = (TextView) convertView.findViewById(R.id.time_btn);
            holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            // Hidden once when the cell is made; nothing here shows it again, so recycled cells
            // keep it hidden.
            convertView.findViewById(R.id.image).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Map<String, String> row = dataList.get(position);
        holder.title_btn.setText(row.get("t_title"));
        holder.content_btn.setText(row.get("t_content"));
        // dateUtils formats t_time down to the minute.
        holder.time_btn.setText(dateUtils.getDateToString(row.get("t_time"), "yyyy-MM-dd HH:mm"));
        // t_status "0" is approved, as in the other transaction lists.
        holder.tv_state.setText("0".equals(row.get("t_status")) ? "审核通过" : "审核中");
        // One listener per bind, shared by the three views; the callback must be non-null because
        // it is called without a check.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        };
        for (TextView v : new TextView[]{holder.title_btn, holder.content_btn, holder.time_btn}) {
            // Set on all three views on every bind, so whichever is tapped carries this row's id
            // rather than a recycled cell's old one.
            v.setTag(row.get("t_id"));
            v.setOnClickListener(click);
        }
        return convertView;
    }

    class ViewHolder {
        TextView title_btn;
        TextView content_btn;
        TextView time_btn;
        TextView tv_state;
    }
}
