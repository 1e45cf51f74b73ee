/*
 * Feeds a ListView with one row per string map, showing a labelled name and phone, the content
 * text and a date built from nhr_time. getView reuses a recycled row when given one and reads its
 * cached text views from the tag instead of looking them up again. The constructor stores the
 * caller's list itself, so edits to it show after notifyDataSetChanged.
 */
package com.ralsatec.yeweihui.adapter.neighborhood;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HelpAdapter extends BaseAdapter {

    List<Map<String, String>> dataList =  new ArrayList<Map<String, String>>();
    Context context;
    LayoutInflater layoutInflater;

    public HelpAdapter(List<Map<String, String>> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
        layoutInflater = LayoutInflater.from( context );
    }

    class ViewHolder{
        TextView nh_name;
        TextView nh_tel;
        TextView nh_content;
        TextView nh_time;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    /**
     * Rows cannot be fetched through the adapter: getItem always returns null and getItemId always
     * 0.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new row is inflated and its views looked up only when no recycled view is passed; the
        // holder goes in the tag for later reuse.
        if (view == null) {
            holder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.help_item_list_layout, null);
            holder.nh_name = (TextView)view.findViewById(R.id.nh_name);
            holder.nh_tel = (TextView)view.findViewById(R.id.nh_tel);
            holder.nh_content = (TextView)view.findViewById(R.id.nh_content);
            holder.nh_time = (TextView)view.findViewById(R.id.nh_time);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A missing key is concatenated as the text "null" after the label.
        holder.nh_name.setText( "姓名:"+dataList.get( i ).get("nhr_name"));
        holder.nh_tel.setText("手机:"+dataList.get( i ).get("nhr_tel"));
        holder.nh_content.setText(dataList.get( i ).get("nhr_content"));
        // nhr_time goes to dateUtils.getDateToString with the pattern yyyy-MM-dd, so only the day
        // is shown.
        holder.nh_time.setText(dateUtils.getDateToString(dataList.get( i ).get("nhr_time")  ,"yyyy-MM-dd"));
        return view;
    }
}
