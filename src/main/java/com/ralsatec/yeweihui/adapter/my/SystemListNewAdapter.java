/*
 * Feeds a list view with rows that each show one map's "title" value next to a switch, inflating a
 * row only when no recycled one is offered and keeping its child views in a holder on the view
 * tag. The list given to the constructor is kept by reference, so later changes to it show once
 * the view redraws.
 */
package com.ralsatec.yeweihui.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fanwe.lib.switchbutton.FSwitchButton;
import com.ralsatec.yeweihui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 新版消息接收设置
 */
public class SystemListNewAdapter extends BaseAdapter {


    public SystemListNewAdapter(Context cxt, List<Map<String,String>> list) {
        this.dataList = list;
        this.context = cxt;
        mInflater = LayoutInflater.from(cxt);
    }

    /**
     * The constructor body runs after this initializer, so the empty list is always replaced by
     * the caller's list.
     */
    private List<Map<String,String>> dataList = new ArrayList<Map<String,String>>();
    private LayoutInflater mInflater;
    private Context context;

    /*
     * 求控件的集合
     */
    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a row across inserts or
        // removals.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        /**
         * 求当前位置的布局
         */
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.activity_appmy_my_system_newmessage_list_item,null);

            holder.drawableSwitch = (FSwitchButton) convertView.findViewById(R.id.drawableSwitch);

            holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);



            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        /**
         * 求当前position的数据项的值
         */
        holder.title_tv.setText(dataList.get(position).get("title"));

        return convertView;
    }

    class ViewHolder {
        FSwitchButton drawableSwitch;
        TextView title_tv;
    }





}
