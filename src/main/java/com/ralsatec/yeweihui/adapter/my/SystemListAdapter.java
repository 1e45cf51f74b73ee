/*
 * Backs a ListView of titled entries, each a map of strings, whose "activity" value a caller can
 * read by position through getActivity. The adapter keeps the list it is given by reference rather
 * than copying it. getView inflates a row only when no recycled view is offered, keeping its
 * looked-up views in a holder stored as the row's tag so later reuse skips the lookups.
 */
package com.ralsatec.yeweihui.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsatec.yeweihui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SystemListAdapter extends BaseAdapter {
    private List<Map<String, String>> dataList = new ArrayList<>();
    private Context context;
    private LayoutInflater mInflater;
    /**
     * The given list is kept as is, so changes the caller makes to it show up here once the
     * ListView is redrawn.
     */
    public SystemListAdapter(Context context, List<Map<String, String>> data){
        this.dataList = data;
        this.context = context;
        mInflater = LayoutInflater.from(context);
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
        // The position itself serves as the id, so ids are not stable across changes in list
        // order.
        return position;
    }
    public String getActivity(int position){
        return dataList.get(position).get("activity");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SystemListAdapter.ViewHolder holder = null;

        // A recycled row already carries its holder in its tag; only a new row needs inflating and
        // looking up, and storing the holder in the tag makes the else branch work.
        if (convertView == null) {
            holder = new SystemListAdapter.ViewHolder();
            convertView = mInflater.inflate(R.layout.activity_appmy_my_system_list_item,
                    null);
            holder.right_btn = (ImageView) convertView.findViewById(R.id.right_btn);
            holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            convertView.setTag(holder);
        } else {
            holder = (SystemListAdapter.ViewHolder) convertView.getTag();
        }
        holder.title_tv.setText(dataList.get(position).get("title"));
        return convertView;
    }
    class ViewHolder {
        ImageView right_btn;
        TextView title_tv;
    }
}
