/*
 * Lists group articles by title only, one row per map in the given list. Rows are inflated once
 * and reused through a ViewHolder tag. Binding sets the title text from ga_title and puts ga_id on
 * the title view as its tag. A tap on the title passes that view to the shared click callback,
 * which reads the id from the tag.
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

public class GroupArticlesBaseAdpter extends BaseAdapter {
    List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    private Context context;
    LayoutInflater mInflater;
    ViewBtnClickInterface viewBtnClickInterface;

    public GroupArticlesBaseAdpter(List<Map<String, String>> dataList, Context context, ViewBtnClickInterface viewBtnClickInterface) {
        this.dataList = dataList;
        this.context = context;
        this.viewBtnClickInterface = viewBtnClickInterface;
        mInflater = LayoutInflater.from(context);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled view already holds its ViewHolder in its tag, so only a new view needs its
        // title looked up.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.group_articles_item, null);
            holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // If any binding step throws, the exception is dropped and the row is still returned.
        try {
            holder.title_tv.setText(dataList.get(position).get("ga_title"));
            // The tag carries the article id to the click callback, because the callback receives
            // only the view.
            holder.title_tv.setTag(dataList.get(position).get("ga_id"));
            holder.title_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewBtnClickInterface.clickResult(v);
                }
            });
        } catch (Exception ex) {
        }
        return convertView;
    }

    class ViewHolder {
        TextView title_tv;
    }
}
