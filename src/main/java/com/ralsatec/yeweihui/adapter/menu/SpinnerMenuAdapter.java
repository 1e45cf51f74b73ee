/*
 * Supplies the entries of a drop-down, each a map with "title" and "id" keys, as buttons whose
 * text is the title and whose tag is the id. Views are inflated once and reused through a
 * ViewHolder kept in the view's tag.
 */
package com.ralsatec.yeweihui.adapter.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.ralsatec.yeweihui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SpinnerMenuAdapter extends BaseAdapter {
    List<Map<String,String>> dataList=new ArrayList<Map<String,String>>();
    Context context;
    LayoutInflater inflater;

    public SpinnerMenuAdapter(List<Map<String,String>>  dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
        inflater = LayoutInflater.from(context);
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
        // The map's "id" string is parsed as the item id, so "12" gives 12; a missing or
        // non-numeric id throws NumberFormatException.
        return Integer.parseInt(dataList.get(position).get("id"));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder=new ViewHolder();
            //绑定layout里面的控件
            convertView = inflater.inflate(
                    R.layout.spinner_item_layout, null);
            viewHolder.titleBtn = (Button) convertView.findViewById(R.id.title_btn);

            convertView.setTag(viewHolder);

        } else {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        // Text and tag are reset on each call, so a recycled button never keeps a previous entry's
        // values.
        viewHolder.titleBtn.setText(dataList.get(position).get("title"));

        viewHolder.titleBtn.setTag(dataList.get(position).get("id"));
        return convertView;
    }

    class ViewHolder{
        Button titleBtn;
    }
}
