/*
 * Lists column titles as single text rows. Each title view carries the entry's id as its tag and
 * passes clicks to the ViewBtnClickInterface. Since getItem and getItemId return no data, the
 * receiver tells entries apart only by that tag. Row views are recycled through a holder kept in
 * the view tag.
 */
package com.ralsatec.yeweihui.adapter.party;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ColumnAdapter extends BaseAdapter {
    LayoutInflater layoutInflater;
    List<Map<String, String>> dataList = new ArrayList<>();
    Context context;
    ViewBtnClickInterface viewBtnClickInterface;

    public ColumnAdapter(List<Map<String, String>> dataList, Context context, ViewBtnClickInterface viewBtnClickInterface) {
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
            holder=new ViewHolder();
            // Inflated without a parent, so the layout params on the item layout's root are not
            // applied.
            convertView= layoutInflater.inflate(R.layout.column_item_layout,null);
            holder.title_box_tv=(TextView)convertView.findViewById(R.id.box_title_tv);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        // Text and tag are both rewritten on each bind, so a recycled row never keeps the previous
        // entry's title or id.
        holder.title_box_tv.setText(dataList.get(position).get("title"));
        holder.title_box_tv.setTag(dataList.get(position).get("id"));
        // Replaces any listener from an earlier bind. The callback receives the tagged view.
        holder.title_box_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });

        return convertView;
    }

    class ViewHolder{
        TextView title_box_tv;
    }
}
