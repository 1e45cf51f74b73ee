package com.ralsatec.yeweihui.adapter.Justice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsatec.yeweihui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of a lawyer's fields of practice (good_at), one label each. It keeps the caller's list, so
 * the caller's edits show after notifyDataSetChanged().
 */
public class LawyerShanChangAdapter extends BaseAdapter {
    List<String> dataList = new ArrayList<>();
    Context context;
    private LayoutInflater mInflater;

    public LawyerShanChangAdapter(Context context, List<String> dataList) {
        this.mInflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.context = context;
    }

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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.lawyer_shanchang_item, null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_title.setText(dataList.get(position));
        return convertView;
    }

    class ViewHolder {
        TextView tv_title;
    }
}
