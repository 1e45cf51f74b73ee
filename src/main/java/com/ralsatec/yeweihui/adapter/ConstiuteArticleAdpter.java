/*
 * Grid adapter of article buttons, each row a map with article_title and url. getView inflates the
 * item layout or reuses its ViewHolder. When the title is longer than ten characters it shows only
 * the first ten plus an ellipsis. The url is stored as the button's tag, and a click passes the
 * button itself to the ViewBtnClickInterface, which can read the url from that tag.
 */
package com.ralsatec.yeweihui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.List;
import java.util.Map;

public class ConstiuteArticleAdpter extends BaseAdapter {
    private LayoutInflater mInflater;
    public List<Map<String, String>> dataList;
    public Context context;
    public ViewBtnClickInterface viewBtnClickInterface;
    public ConstiuteArticleAdpter(Context context, List<Map<String, String>> dataList,ViewBtnClickInterface viewBtnClickInterface){
        this.context=context;
        this.viewBtnClickInterface=viewBtnClickInterface;
        this.dataList = dataList;
        mInflater = LayoutInflater.from(context);
    }
    public int getCount() {
        return dataList.size();
    }
    public Object getItem(int position) {
        return dataList.get(position);
    }
    public long getItemId(int position) {
        // Item ids are just positions, so they change whenever the list changes.
        return position;
    }
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.fragment_yeweihui_online_constiute_gridviewarticles_item, null);
            holder = new ViewHolder();
            holder.article_title = (Button) convertView.findViewById(R.id.article_title);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Example: a 12-character title shows its first 10 characters followed by "...", while a
        // title of exactly 10 characters shows in full. A missing article_title throws
        // NullPointerException.
        if(dataList.get(position).get("article_title").length()>10) {
            holder.article_title.setText(dataList.get(position).get("article_title").substring(0,10) + "...");
        }
        else
        {
            holder.article_title.setText(dataList.get(position).get("article_title"));
        }
        holder.article_title.setTag(dataList.get(position).get("url"));

        holder.article_title.setOnClickListener(new View.OnClickListener() {//点击事件 .点击后回调接口传递按钮
            @Override
            public void onClick(View view) {
                ConstiuteArticleAdpter.this.viewBtnClickInterface.clickResult(view);
            }
        });
        return convertView;
    }
    class ViewHolder {
        public Button article_title;
    }
}
