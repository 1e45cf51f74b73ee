/*
 * Shows knowledge entries as picture tiles with shortened titles, recycling row views through a
 * holder kept in the view tag. Only the picture is clickable. It carries the entry's kp_id as its
 * tag and forwards the view to the ViewBtnClickInterface, which identifies the entry from that
 * tag.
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
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KnowledgepartyItemApapter extends BaseAdapter {
    LayoutInflater layoutInflater;

    List<Map<String, String>> dataList = new ArrayList<>();
    Context context;
    ViewBtnClickInterface viewBtnClickInterface;

    public KnowledgepartyItemApapter(List<Map<String, String>> dataList, Context context, ViewBtnClickInterface viewBtnClickInterface) {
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
            convertView = layoutInflater.inflate(R.layout.index_knowledgeparty_item_layout, null);
            holder.imageView = convertView.findViewById(R.id.top_pic);
            holder.textView = convertView.findViewById(R.id.title_tv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Any exception from starting the Picasso load is swallowed, so the title and tag below
        // are still bound.
        try {

        // Falls back to no_pic if loading fails.
        Picasso.with(context).load(dataList.get(position).get("top_pic")).error(R.mipmap.no_pic).into(holder.imageView);
        } catch (Exception e){

        }
        // kp_title must be present, because length is called on it. Titles longer than 11
        // characters are cut to their first 10: a 15-character title shows 10 characters, while
        // one of exactly 11 is shown whole.
        if (dataList.get(position).get("kp_title").length() > 11) {
            holder.textView.setText(dataList.get(position).get("kp_title").substring(0, 10));
        } else {
            holder.textView.setText(dataList.get(position).get("kp_title"));
        }

        // The tag is reset on every bind so that a recycled tile reports its current entry's
        // kp_id.
        holder.imageView.setTag(dataList.get(position).get("kp_id"));
        // Replaces the listener from the tile's earlier position. The receiver gets the tagged
        // image view.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
        TextView textView;
    }
}
