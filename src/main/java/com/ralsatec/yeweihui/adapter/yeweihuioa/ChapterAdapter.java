/*
 * Feeds a ListView with chapter rows, one string map per row. getView inflates a row or reuses an
 * old one, keeps the row's child views in a ViewHolder stored as its tag, then fills in the
 * picture, title, date and the two counters. The picture comes from a bundled mipmap named by
 * top_pic, or is loaded through Picasso when top_pic holds a URL. Clicks on the image or title go
 * to the shared ViewBtnClickInterface with the clicked view, whose tag carries the row's c_id.
 */
package com.ralsatec.yeweihui.adapter.yeweihuioa;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

public class ChapterAdapter extends BaseAdapter {
    /**
     * The constructor replaces this with the caller's own list, so the adapter reads that list
     * directly, and its size is the row count.
     */
    private List<Map<String, String>> dataList = new ArrayList<>();
    LayoutInflater layoutInflater;
    Context context;
    public ViewBtnClickInterface viewBtnClickInterface;



    /**
     * The inflater is built once here from the given context and reused for every new row.
     */
    public ChapterAdapter(Context context, List<Map<String, String>>dataList, ViewBtnClickInterface viewBtnClickInterface){
        this.dataList = dataList;
        this.context = context;
        this.viewBtnClickInterface = viewBtnClickInterface;
        this.layoutInflater = LayoutInflater.from(context);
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
        // The id is just the row position; no field of the map is used.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no row is free for reuse, so one is inflated and its views are
        // looked up once; later calls take the holder back from the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.fragment_chapter_list_item_layout, null);
            holder = new ViewHolder();
            holder.img = convertView.findViewById(R.id.img);
            holder.title = convertView.findViewById(R.id.title);
            holder.time = convertView.findViewById(R.id.time);
            holder.click = convertView.findViewById(R.id.click);
            holder.praise = convertView.findViewById(R.id.praise);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A value with no "http" anywhere is read as a mipmap resource name: top_pic "banner"
        // resolves to the mipmap named banner, while an unknown name makes getIdentifier return 0,
        // which falls back to no_pic.
        if(dataList.get(position).get("top_pic").indexOf("http")==-1){
            int res = context.getResources().getIdentifier(dataList.get(position).get("top_pic").toString(), "mipmap", context.getPackageName());
            if (res == 0) res = R.mipmap.no_pic;

            Drawable myDrawable = context.getResources().getDrawable(res);
            holder.img.setImageDrawable(myDrawable);
        }else {
            // URL values load asynchronously, with no_pic shown while loading and on failure.
            Picasso.with(context)
                    .load(dataList.get(position).get("top_pic"))
                    .placeholder(R.mipmap.no_pic)
                    .error(R.mipmap.no_pic).into(holder.img);
        }

        holder.title.setText(dataList.get(position).get("c_title"));
        holder.time.setText(dateUtils.getDateToString(dataList.get(position).get("c_time"),"yyyy-MM-dd"));
        holder.click.setText(dataList.get(position).get("c_click"));
        holder.praise.setText(dataList.get(position).get("c_praise"));
        // Tagging both clickable views with c_id lets the click handler tell which chapter was
        // chosen from the view alone.
        holder.img.setTag(dataList.get(position).get("c_id"));
        holder.title.setTag(dataList.get(position).get("c_id"));
        // Listeners are set again on every bind, replacing the ones left from the row's previous
        // position.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);
            }
        });
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);
            }
        });
        return convertView;
    }

    /**
     * Cached child views of one row, kept in the row's tag so that reuse skips findViewById.
     */
    class ViewHolder {
        ImageButton img;
        TextView title;
        TextView time;
        Button click;
        Button praise;
    }
}
