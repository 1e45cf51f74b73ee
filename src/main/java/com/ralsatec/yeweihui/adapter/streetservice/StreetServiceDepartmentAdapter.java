/*
 * Lists department names from "govadepartment_title" in a ListView. A name that appears inside the
 * current title string is shown in orange, and the others in dark gray. A tap on a row's clickable
 * layout reports the view and its position to the ViewBtnClickInterfaceForPosition callback. Cells
 * are reused through a ViewHolder stored as the convertView tag.
 */
package com.ralsatec.yeweihui.adapter.streetservice;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterfaceForPosition;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StreetServiceDepartmentAdapter extends BaseAdapter {

    List<Map<String, String>> dataList = new ArrayList<>();
    Context context;
    LayoutInflater layoutInflater;
    ViewBtnClickInterfaceForPosition viewBtnClickInterface;
    /**
     * The current selection text, used only for matching names to highlight.
     */
    String title;

    public StreetServiceDepartmentAdapter(List<Map<String, String>> dataList, Context context, String title,
                                          ViewBtnClickInterfaceForPosition viewBtnClickInterface) {
        this.dataList = dataList;
        this.context = context;
        this.title = title;
        layoutInflater = LayoutInflater.from(context);
        this.viewBtnClickInterface = viewBtnClickInterface;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null and 0 for every position, so callers look rows up in dataList by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.list_type_item_layout, null);
            holder.layout_click = (RelativeLayout) convertView.findViewById(R.id.layout_click);
            holder.t_title_tv = (TextView) convertView.findViewById(R.id.t_title_tv);
            holder.right_btn = (Button) convertView.findViewById(R.id.right_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A substring test: a department named "A" is highlighted when the title is "AB". A row
        // without the key passes null, and String.contains throws on null.
        if (title.contains(dataList.get(position).get("govadepartment_title"))) {
            // The color is set on both branches every time, because a reused cell would otherwise
            // keep the previous row's color.
            holder.t_title_tv.setTextColor(Color.rgb(255, 93, 18));
        } else {
            holder.t_title_tv.setTextColor(Color.rgb(51, 51, 51));
        }
        holder.t_title_tv.setText(dataList.get(position).get("govadepartment_title"));
        holder.layout_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the captured position, which indexes dataList directly, since this list
                // has no header offset.
                viewBtnClickInterface.clickResult(v, position);
            }
        });

        return convertView;
    }

    class ViewHolder {
        RelativeLayout layout_click;
        TextView t_title_tv;
        Button right_btn;

    }
}
