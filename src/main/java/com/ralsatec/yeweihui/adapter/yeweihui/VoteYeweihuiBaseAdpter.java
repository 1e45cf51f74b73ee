/*
 * Shows each map in the caller's list as one vote-record row in a ListView: a building label built
 * from "vm_isuenumber" and "vm_building", and a room label from "vm_no". The list is held by
 * reference, so the caller's changes appear after a data-set change notification. getView inflates
 * a row only when no recycled view is offered, and keeps the looked-up TextViews in a ViewHolder
 * stored as the view's tag.
 */
package com.ralsatec.yeweihui.adapter.yeweihui;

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

/**
 * 投票记录列表Base Adapter
 */
public class VoteYeweihuiBaseAdpter extends BaseAdapter {

    private Context context;
    LayoutInflater mInflater;
    ViewBtnClickInterface viewBtnClickInterface;

    /**
     * The constructor replaces this empty list with the caller's own list, so getCount reports
     * that list's current size.
     */
    List<Map<String, String>> dataList = new ArrayList<>();

    public VoteYeweihuiBaseAdpter(List<Map<String, String>> dataList , Context context, ViewBtnClickInterface viewBtnClickInterface) {
        this.dataList = dataList;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.viewBtnClickInterface = viewBtnClickInterface;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are not exposed as items: every position returns null here and id 0 below.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled convertView already carries its ViewHolder tag, so findViewById runs only
        // once per inflated row.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.vote_record_item_layout, null);
            holder.vote_1 = (TextView) convertView.findViewById(R.id.vote_1);
            holder.vote_2 = (TextView) convertView.findViewById(R.id.vote_2);
            holder.vote_3 = (TextView) convertView.findViewById(R.id.vote_3);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Any exception while reading the map or setting text is swallowed, and the row keeps
        // whatever text its recycled view last showed.
        try {
            // A missing "vm_isuenumber" is written back as "" into the caller's map, so the label
            // reads "楼号:3" for {vm_building: "3"} rather than "楼号:null3".
            if(dataList.get(position).get("vm_isuenumber")==null){
                dataList.get(position).put("vm_isuenumber","");
            }
            String vm_isuenumber = dataList.get(position).get("vm_isuenumber");//楼号
            String vm_building = dataList.get(position).get("vm_building");//几栋
            String vm_no = dataList.get(position).get("vm_no");//房号
            holder.vote_1.setText("楼号:" + dataList.get(position).get("vm_isuenumber")+dataList.get(position).get("vm_building"));
            holder.vote_2.setText("房号:" + dataList.get(position).get("vm_no"));
        }catch (Exception e){

        }
        return convertView;
    }

    class ViewHolder {
        TextView vote_1;
        TextView vote_2;
        TextView vote_3;

    }
}
