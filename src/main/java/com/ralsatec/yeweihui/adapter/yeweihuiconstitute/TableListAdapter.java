/*
 * Binds each form row to the single url_01 text view of on_line_article_item and shows its title.
 * Like the other adapters built on YeweihuiMemberOaHomeAdapter, it reads the inherited dataList by
 * position and passes taps to the inherited viewBtnClickInterface. Recycled views keep their
 * ViewHolder as their tag, so the lookup runs once per inflated view.
 */
package com.ralsatec.yeweihui.adapter.yeweihuiconstitute;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.YeweihuiMemberOaHomeAdapter;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.List;
import java.util.Map;

/**
 * The committee's forms (the rows of Report/form: "title" and "url"), one title a row, as in the
 * online article list. The title carries "title|url" as tag and reports clicks to the listener,
 * which opens the form. It keeps the caller's rows as the committee member list does.
 */
public class TableListAdapter extends YeweihuiMemberOaHomeAdapter {

    public TableListAdapter(Context context, List<Map<String, String>> dataList, ViewBtnClickInterface viewBtnClickInterface) {
        super(context, dataList, viewBtnClickInterface);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.on_line_article_item, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.url_01);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(dataList.get(position).get("title"));
        // The listener gets both fields in one string and must split it at the bar; a missing key
        // becomes the text "null", so title "A" without a url gives "A|null".
        holder.title.setTag(dataList.get(position).get("title") + "|" + dataList.get(position).get("url"));
        // The listener is bound again on each bind; the tag set just before is what changes from
        // row to row.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView title;
    }
}
