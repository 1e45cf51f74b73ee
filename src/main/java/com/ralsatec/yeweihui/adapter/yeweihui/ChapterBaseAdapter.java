/*
 * Lists chapter entries in a BaseAdapter, with each row showing c_title and the c_time value
 * formatted by dateUtils using the pattern "yyyy-MM-dd". Row views are recycled through a
 * ViewHolder kept in the view's tag. The list from the constructor is held by reference. A tap on
 * a row's clickable area passes that view, tagged with c_id, to the ViewBtnClickInterface.
 */
package com.ralsatec.yeweihui.adapter.yeweihui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChapterBaseAdapter extends BaseAdapter {
    List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    private Context context;
    ViewBtnClickInterface viewBtnClickInterface;
    LayoutInflater mInflater;
    public ChapterBaseAdapter(List<Map<String, String>> dataList,Context context,ViewBtnClickInterface viewBtnClickInterface){
        this.dataList=dataList;
        this.context=context;
        this.viewBtnClickInterface=viewBtnClickInterface;
        mInflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up only when a row is first inflated; recycled rows take the
        // cached holder from the tag.
        if(view==null){
            holder=new ViewHolder();
            view=mInflater.inflate(R.layout.chapter_home_item_list, null);
            holder.title_tv=(TextView)view.findViewById(R.id.title_tv);
            holder.time_tv=(TextView) view.findViewById(R.id.time_tv);
            holder.line_click_financail=(LinearLayout)view.findViewById(R.id.line_click_financail);
            view.setTag(holder);
        }else{
            holder=(ViewHolder)view.getTag();
        }
        // Exceptions from the list lookups or the date formatting are caught here, and the row
        // view is still returned.
        try{
            holder.title_tv.setText(dataList.get(i).get("c_title"));
            holder.time_tv.setText(dateUtils.getDateToString(dataList.get(i).get("c_time"),"yyyy-MM-dd"));
            // The tag carries c_id because the handler passes only the view to clickResult.
            holder.line_click_financail.setTag(dataList.get(i).get("c_id"));
            holder.line_click_financail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewBtnClickInterface.clickResult(v);
                }
            });
        }catch (Exception e){

        }
        return view;
    }

    class ViewHolder{
        TextView title_tv;
        TextView time_tv;
        LinearLayout line_click_financail;
    }
}
