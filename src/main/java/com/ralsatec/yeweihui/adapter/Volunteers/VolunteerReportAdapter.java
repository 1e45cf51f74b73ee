/*
 * Binds each row map to a volunteer_report_item cell through a ViewHolder kept as the cell's tag,
 * reading top_pic, avu_name and avu_tel. The rows and the list behaviour come from
 * YeweihuiMemberOaHomeAdapter; this class replaces only the cell layout and adds the phone switch.
 */
package com.ralsatec.yeweihui.adapter.Volunteers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.YeweihuiMemberOaHomeAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

/**
 * Grid of the people signed up for a volunteer activity (the "plist" of Activityvolunteers/view):
 * avatar and name, and the phone number only when viewTel is true. It keeps the caller's rows as
 * the committee member list does; its cells take no clicks.
 */
public class VolunteerReportAdapter extends YeweihuiMemberOaHomeAdapter {
    /**
     * Fixed for the adapter's life and applied to every cell alike.
     */
    private boolean viewTel;

    public VolunteerReportAdapter(Context context, List<Map<String, String>> dataList, boolean viewTel) {
        // The superclass gets a null click callback.
        super(context, dataList, null);
        this.viewTel = viewTel;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell has its views found once and stored as its tag; a recycled cell reuses them.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.volunteer_report_item, null);
            holder = new ViewHolder();
            holder.ico_top = (CircleImageView) convertView.findViewById(R.id.ico_top);
            holder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
            holder.tel_tv = (TextView) convertView.findViewById(R.id.tel_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Map<String, String> row = dataList.get(position);
        try {
            Picasso.with(parent.getContext()).load(row.get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.ico_top);
        } catch (Exception e) {
            holder.ico_top.setImageResource(R.mipmap.no_pic);
        }
        holder.name_tv.setText(row.get("avu_name"));
        // The number is set even when hidden, so a reused cell keeps no stale text; a missing key
        // sets null, which shows nothing.
        holder.tel_tv.setText(row.get("avu_tel"));
        holder.tel_tv.setVisibility(viewTel ? View.VISIBLE : View.GONE);
        return convertView;
    }

    class ViewHolder {
        CircleImageView ico_top;
        TextView name_tv;
        TextView tel_tv;
    }
}
