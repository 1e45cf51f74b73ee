/*
 * Fills a ListView with article entries, each a map of strings, using the same anli_item_layout
 * rows as the case list. Rows are recycled through a ViewHolder kept as the view's tag, and each
 * row shows the article title, its content rendered from HTML and its catalog title behind a case
 * type label.
 */
package com.ralsatec.yeweihui.adapter.Justice;

import android.content.Context;
import android.text.Html;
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

public class AllLagalAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    List<Map<String, String>> dataList = new ArrayList<>();
    Context context;
    ViewBtnClickInterface viewBtnClickInterface;

    /**
     * Keeps the caller's list by reference; changes to it show once the adapter is notified.
     */
    public AllLagalAdapter(Context context, List<Map<String, String>> dataList, ViewBtnClickInterface viewBtnClickInterface) {
        mInflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.viewBtnClickInterface = viewBtnClickInterface;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Every row gives no item and id 0, so callers read dataList by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh view is inflated and its text views looked up once; a recycled view brings its
        // holder back through the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.anli_item_layout, null);
            holder.content_tv = (TextView) convertView.findViewById(R.id.content_tv);
            holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.detail_tv = (TextView) convertView.findViewById(R.id.detail_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.title_tv.setText(dataList.get(position).get("article_title"));

        // article_content is parsed as HTML, so its tags style the text instead of appearing in
        // it.
        holder.content_tv.setText(Html.fromHtml(dataList.get(position).get("article_content")));
        holder.tv_type.setText("案件类型:" + dataList.get(position).get("catalog_title"));
        return convertView;
    }

    class ViewHolder {
        TextView title_tv,content_tv ,tv_type,detail_tv;
    }
}
