/*
 * ListView version of the village vote list. Each row shows an "article_title" and tags its title
 * view with the row's "url". Rows are reused through a holder kept in the view tag. A title tap
 * sends the view and its bound position to ViewBtnClickInterfaceForPosition. The list given to the
 * constructor is used directly, and no method here changes it.
 */
package com.ralsatec.yeweihui.adapter.yeweihui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterfaceForPosition;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PutvoteVillageAdapter extends BaseAdapter {
    List<Map<String, String>> dataList = new ArrayList<>();
    private ViewBtnClickInterfaceForPosition viewBtnClickInterface;
    private LayoutInflater flater;

    public PutvoteVillageAdapter(List<Map<String, String>> dataList
            , Context context, ViewBtnClickInterfaceForPosition viewBtnClickInterface) {
        this.dataList = dataList;
        flater = LayoutInflater.from(context);
        this.viewBtnClickInterface = viewBtnClickInterface;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        // This returns null for every position, so handlers read row data from the list or from
        // the view's tag.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    class ViewHolder {
        TextView putvote_title;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A row is inflated only when there is no view to reuse. The holder is kept in the tag so
        // rebinding skips findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = flater.inflate(R.layout.putvote_item_layout, null);
            holder.putvote_title = convertView.findViewById(R.id.putvote_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.putvote_title.setText(dataList.get(position).get("article_title"));
        holder.putvote_title.setTag(dataList.get(position).get("url"));
        // A fresh listener is set on each bind, so a reused view reports the position it is bound
        // to now, not the one it was built for.
        holder.putvote_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view, position);
            }
        });
        return convertView;
    }
}
