/*
 * Feeds village news maps to an AdapterView, reusing row views through a ViewHolder stored in each
 * row view's tag. Each row shows a picture, a title cut to 13 characters, a date formatted by
 * dateUtils and the vn_up value on a button. A tap on the picture passes the image button, tagged
 * with vn_id, to the ViewBtnClickInterface.
 */
package com.ralsatec.yeweihui.adapter.yeweihui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VillageNewsBaseAdpter extends BaseAdapter {
    LayoutInflater mInflater;

    ViewBtnClickInterface viewBtnClickInterface;

    List<Map<String, String>> dataList = new ArrayList<>();
    private Context context;


    public VillageNewsBaseAdpter(List<Map<String, String>> objects, Context context, ViewBtnClickInterface viewBtnClickInterface) {
        // Keeps the list that was passed in, so items the caller later adds to or removes from
        // that list show up on the next getCount and getView.
        this.dataList = objects;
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A row is inflated only when no recycled view is offered. The holder is saved in the tag
        // so that reused rows skip the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(
                    R.layout.villagenews_list_item_home, null);
            holder.img_top = (ImageButton) convertView
                    .findViewById(R.id.img_top);
            holder.title_tv = (TextView) convertView
                    .findViewById(R.id.title_tv);
            holder.time_tv = (TextView) convertView
                    .findViewById(R.id.time_tv);
            holder.up_btn = (Button) convertView
                    .findViewById(R.id.up_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Any exception while binding, such as a non-numeric vn_id or a missing vn_title, silently
        // ends binding for this row. Views not yet set keep whatever a recycled row last showed.
        try {
            // Items with vn_id below 1 name a bundled mipmap in top_pic, looked up by name, and
            // getIdentifier gives 0 when no such resource exists. Other items load top_pic through
            // Picasso.
            if (Integer.parseInt(dataList.get(position).get("vn_id")) < 1) {
                int imageResource = context.getResources().getIdentifier(dataList.get(position).get("top_pic"), "mipmap", context.getPackageName());
                holder.img_top.setImageResource(imageResource);

            } else {
                Picasso.with(context)
                        .load(dataList.get(position).get("top_pic"))
                        .error(R.mipmap.no_pic)
                        .into(holder.img_top);
            }
            // Titles longer than 13 characters are cut, so a 20-character title shows its first 13
            // characters followed by three dots.
            if (dataList.get(position).get("vn_title").length() > 13) {
                holder.title_tv.setText(dataList.get(position).get("vn_title").substring(0, 13) + "...");
            } else {
                holder.title_tv.setText(dataList.get(position).get("vn_title"));
            }

            holder.time_tv.setText(dateUtils.getDateToString(dataList.get(position).get("vn_time"), "yyyy-MM-dd"));
            holder.up_btn.setText(dataList.get(position).get("vn_up"));
            // The tag lets the click receiver tell which news item was tapped from the view alone.
            holder.img_top.setTag(dataList.get(position).get("vn_id"));
            holder.img_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewBtnClickInterface.clickResult(view);
                }
            });
        } catch (Exception e) {

        }

        return convertView;
    }


    class ViewHolder {
        ImageButton img_top;
        TextView title_tv;
        TextView time_tv;
        Button up_btn;
    }
}
