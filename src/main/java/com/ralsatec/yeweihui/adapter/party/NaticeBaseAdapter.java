/*
 * Adapter for a list of notice rows, each a map with spa_catalog, spa_title and spa_id. Each row
 * shows a colored category label chosen from spa_catalog beside the title. A tap on the title
 * passes the title view, tagged with spa_id, to the ViewBtnClickInterface given at construction.
 */
package com.ralsatec.yeweihui.adapter.party;

import android.content.Context;
import android.graphics.Color;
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

public class NaticeBaseAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the caller's list object, so the adapter reads
     * whatever that list holds at each getView.
     */
    List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    Context context;
    LayoutInflater layoutInflater;
    ViewBtnClickInterface viewBtnClickInterface;

    public NaticeBaseAdapter(List<Map<String, String>> dataList, Context context, ViewBtnClickInterface viewBtnClickInterface) {
        this.dataList = dataList;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.viewBtnClickInterface = viewBtnClickInterface;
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
        final ViewHolder holder;
        // Views are looked up once for each inflated row and cached in its tag. Recycled rows
        // reuse that holder instead of calling findViewById again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.natice_item_layout, null, false);
            holder.leftTitle = (TextView) convertView.findViewById(R.id.left_title);
            holder.s_title = (TextView) convertView.findViewById(R.id.s_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // When spa_catalog parses to 1, the row gets the blue first label. Any other number, for
        // example 0 or 2, gives the red second label. A missing or non-numeric value throws inside
        // the try, the trace is printed, and the label keeps the text and color left by the layout
        // or by the recycled row's last bind.
        try {
            if (Integer.parseInt(dataList.get(position).get("spa_catalog").toString()) == 1) {
                holder.leftTitle.setText("党建信息");
                holder.leftTitle.setTextColor(Color.parseColor("#93b3f9"));
            } else {
                holder.leftTitle.setText("街道党建");
                holder.leftTitle.setTextColor(Color.parseColor("#fd4d4d"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The title text is set outside the try, so it is updated even when the category label
        // could not be chosen.
        holder.s_title.setText(dataList.get(position).get("spa_title"));
        // Tagging spa_id on the title lets the click callback tell which notice was tapped without
        // a position lookup.
        holder.s_title.setTag(dataList.get(position).get("spa_id"));
        holder.s_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView leftTitle;
        TextView s_title;
    }
}
