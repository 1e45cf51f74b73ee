/*
 * Renders activity entries, each with a picture loaded by Picasso, a title and a formatted date.
 * The picture and the title both carry the entry's pba_id as their tag and forward clicks to the
 * shared ViewBtnClickInterface. The receiver gets only the clicked view, so it reads the tag to
 * learn which entry was chosen. Row views are recycled through a holder kept in the view tag.
 */
package com.ralsatec.yeweihui.adapter.party;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BuildingActivitiesBaseAdapter  extends BaseAdapter{
    LayoutInflater layoutInflater;
    Context context;
    /**
     * This empty list is replaced by the constructor argument, so getCount depends on the caller
     * passing a non-null list.
     */
    List<Map<String,String>> dataList=new ArrayList<>();
    ViewBtnClickInterface viewBtnClickInterface;
    public BuildingActivitiesBaseAdapter(List<Map<String, String>> dataList, Context context, ViewBtnClickInterface viewBtnClickInterface) {
        this.dataList = dataList;
        this.context = context;
        this.viewBtnClickInterface=viewBtnClickInterface;
        layoutInflater=LayoutInflater.from(context);
    }




    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return fixed values, so callers identify an entry by the view tag
        // set in getView, not by position lookups.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView==null) {
            holder=new ViewHolder();
            convertView=layoutInflater.inflate(R.layout.buildingactivities_item_layout,null,false);
            holder.ba_img= (ImageView) convertView.findViewById(R.id.ba_img);
            holder.ba_title= (TextView) convertView.findViewById(R.id.ba_title);
            holder.ba_time= (TextView) convertView.findViewById(R.id.ba_time);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }

        // The no_pic image shows while loading and if loading fails. Loading into a recycled
        // ImageView replaces Picasso's earlier request for that view.
        Picasso.with(context).load(dataList.get(position).get("top_pic")).error(R.mipmap.no_pic).placeholder(R.mipmap.no_pic).into(holder.ba_img);
        holder.ba_img.setTag(dataList.get(position).get("pba_id"));
        holder.ba_title.setText(dataList.get(position).get("pba_title"));
        // Formats the raw pba_time value with the year-month-day pattern before showing it.
        holder.ba_time.setText(dateUtils.getDateToString(dataList.get(position).get("pba_time"),"yyyy-MM-dd"));
        holder.ba_title.setTag(dataList.get(position).get("pba_id"));
        // Both listeners are set again on every bind, replacing those from the row's previous
        // position. Each click passes the view, not the position, to the receiver.
        holder.ba_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);

            }
        });

        holder.ba_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });
        return convertView;
    }

    class ViewHolder{
        ImageView ba_img;
        TextView  ba_title;
        TextView  ba_time;

    }
}
