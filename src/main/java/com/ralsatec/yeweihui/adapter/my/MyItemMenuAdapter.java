/*
 * BaseAdapter listing menu rows from string maps. Each row shows the map's title. Its clickable
 * layout carries the map's activity value as its tag and hands the clicked view to
 * ViewBtnClickInterface, which can read that tag to decide what to do. Rows are reused through a
 * ViewHolder stored in each row's tag.
 */
package com.ralsatec.yeweihui.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 文件描述：自定义Adapter
 */
public class MyItemMenuAdapter extends BaseAdapter {

    private List<Map<String, String>> dataList = new ArrayList<>();
    LayoutInflater mInflater;
    ViewBtnClickInterface viewBtnClickInterface;
    Context context;

    public MyItemMenuAdapter(Context context, List<Map<String, String>> dataList,
                             ViewBtnClickInterface viewBtnClickInterface) {
        // The context is used only to create the inflater.
        this.mInflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.viewBtnClickInterface = viewBtnClickInterface;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the row's map; getItemId is just the position.
        return dataList.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final ViewHolder holder;

        // A new row is inflated and its views cached only when no recycled view is offered.
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.my_news_item_layout, null);
            holder.title_tv = (TextView) view.findViewById(R.id.title_tv);
            holder.id_click = (RelativeLayout) view.findViewById(R.id.idclick);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.title_tv.setText(dataList.get(position).get("title"));
        // The tag is reset on every call, so a recycled row carries the current row's activity
        // value and not an earlier one.
        holder.id_click.setTag(dataList.get(position).get("activity"));
        // A fresh listener is attached on each call; it forwards the clicked layout, whose tag
        // says which row was chosen.
        holder.id_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });
        return view;
    }

    class ViewHolder {
        TextView title_tv;
        RelativeLayout id_click;
    }
}
