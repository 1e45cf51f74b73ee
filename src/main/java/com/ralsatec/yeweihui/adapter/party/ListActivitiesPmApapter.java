/*
 * Shows member tiles, each a round photo loaded by Picasso and a name after a label prefix. Row
 * views are recycled through a holder kept in the view tag. No click handling is attached, and
 * getItem and getItemId return fixed values, so the adapter only displays its list.
 */
package com.ralsatec.yeweihui.adapter.party;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ListActivitiesPmApapter extends BaseAdapter {
    LayoutInflater layoutInflater;

    /**
     * This empty list is replaced by the constructor argument, so getCount depends on the caller
     * passing a non-null list.
     */
    List<Map<String, String>> dataList = new ArrayList<>();
    Context context;
    ViewBtnClickInterface viewBtnClickInterface;

    public ListActivitiesPmApapter(List<Map<String, String>> dataList, Context context, ViewBtnClickInterface viewBtnClickInterface) {
        this.dataList = dataList;
        this.context = context;
        this.viewBtnClickInterface = viewBtnClickInterface;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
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
            convertView = layoutInflater.inflate(R.layout.pic_pma_item_layout, null);
            // The holder field's type makes this lookup a CircleImageView, so the layout must
            // declare that type under this id.
            holder.imageView = convertView.findViewById(R.id.imageView);
            holder.textView = convertView.findViewById(R.id.name_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Loading into a recycled view replaces Picasso's earlier request for it.
        Picasso.with(context).load(dataList.get(position).get("top_pic")).into(holder.imageView);
        // String concatenation turns a missing pm_name into the text "null" after the label.
        holder.textView.setText("姓名:"+dataList.get(position).get("pm_name"));

        return convertView;
    }

    class ViewHolder {
        CircleImageView imageView;
        TextView textView;
    }
}
