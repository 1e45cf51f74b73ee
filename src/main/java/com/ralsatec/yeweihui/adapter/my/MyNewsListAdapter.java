/*
 * Backs a ListView of news titles from a caller-supplied list of string maps, one row per map.
 * getView recycles row views through the holder stored in each view's tag, shows the title, and
 * routes taps on the row container to the ViewBtnClickInterface with the item's id set as that
 * container's tag.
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

public class MyNewsListAdapter extends BaseAdapter {
    private List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    LayoutInflater mInflater;
    ViewBtnClickInterface viewBtnClickInterface;
    Context context;

    public MyNewsListAdapter(Context context, List<Map<String, String>> dataList, ViewBtnClickInterface viewBtnClickInterface) {
        mInflater = LayoutInflater.from(context);
        // Keeps the caller's list itself, so changes the caller makes appear after
        // notifyDataSetChanged on this adapter.
        this.dataList = dataList;
        this.viewBtnClickInterface = viewBtnClickInterface;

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
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new view gets its holder stored as its tag; recycled views reuse that holder and skip
        // findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.my_news_item_layout, null);
            holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            holder.id_click = (RelativeLayout) convertView.findViewById(R.id.idclick);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.title_tv.setText(dataList.get(position).get("title"));
        // The tag is rewritten on every bind, so a recycled row always reports the id of the item
        // it currently shows.
        holder.id_click.setTag(dataList.get(position).get("id"));
        holder.id_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });


        return convertView;

    }


    class ViewHolder {
        TextView title_tv;
        RelativeLayout id_click;

    }
}
