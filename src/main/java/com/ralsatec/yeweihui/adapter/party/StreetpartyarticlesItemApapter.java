/*
 * Fills a ListView-style list of street-party article rows from string maps, reusing row views
 * through a holder kept in each view's tag. Each row shows a picture, title, shortened content,
 * formatted date and click count. The picture, title and content are all tagged with the row's
 * spa_id, and a click on any of the three reaches the callback as the picture view.
 */
package com.ralsatec.yeweihui.adapter.party;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StreetpartyarticlesItemApapter extends BaseAdapter {

    /**
     * Rows are keyed by "top_pic", "spa_title", "spa_id", "spa_content", "spa_time" and
     * "spa_click". The constructor keeps the caller's list reference, so later changes to that
     * list show on the next redraw.
     */
    List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    ViewBtnClickInterface viewBtnClickInterface ;
    Context context;
    LayoutInflater layoutInflater;

    public StreetpartyarticlesItemApapter(List<Map<String, String>> dataList, Context context, ViewBtnClickInterface viewBtnClickInterface) {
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
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final View vi;

        // A fresh row is inflated and its holder saved as the tag; a recycled convertView gets its
        // holder back from the tag, which avoids repeating the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            vi = layoutInflater.inflate(R.layout.streetpartyarticles_item_layout,null);
            holder.imageView = (YLCircleImageView) vi.findViewById(R.id.img_pic);
            holder.textView = (TextView) vi.findViewById(R.id.title_tv);
            holder.contentTv = (TextView) vi.findViewById(R.id.content_tv);
            holder.timeTv = (TextView) vi.findViewById(R.id.time_tv);
            holder.clickTv = (TextView) vi.findViewById(R.id.click_tv);
            vi.setTag(holder);
        }else {
            vi = convertView;
            holder = (ViewHolder) vi.getTag();
        }

        Picasso.with(context).load(dataList.get(position).get("top_pic")).error(R.mipmap.no_pic).placeholder(R.mipmap.no_pic).into(holder.imageView);
        holder.textView.setText(dataList.get(position).get("spa_title"));
        // The spa_id tag lets the callback tell which article was clicked from the view alone.
        holder.imageView.setTag(dataList.get(position).get("spa_id"));
        holder.textView.setTag(dataList.get(position).get("spa_id"));
        holder.contentTv.setTag(dataList.get(position).get("spa_id"));
        // Content longer than 40 characters is cut to its first 40 plus "...", so 55 characters
        // show as 40 then "..." and exactly 40 show whole. spa_content must be present, because
        // length() is called on it directly.
        if(dataList.get(position).get("spa_content").length() > 40 ){
            holder.contentTv.setText(dataList.get(position).get("spa_content").substring(0,40)+"...");
        }else {
            holder.contentTv.setText(dataList.get(position).get("spa_content"));
        }

        // spa_time is formatted to yyyy-MM-dd by dateUtils.
        holder.timeTv.setText(dateUtils.getDateToString(dataList.get(position).get("spa_time"),"yyyy-MM-dd"));
        holder.clickTv.setText(dataList.get(position).get("spa_click"));

        // Listeners are set again on every call, because a recycled row would otherwise keep the
        // ones bound for its earlier position.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });

        // The content and title forward to the picture's listener, so clickResult always receives
        // the picture view and its spa_id tag.
        holder.contentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.imageView.callOnClick();
            }
        });

        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.imageView.callOnClick();
            }
        });

        return vi;
    }

    /**
     * Kept as the row view's tag so lookups happen only when a row is first inflated.
     */
    class ViewHolder{
        YLCircleImageView imageView;
        TextView textView;
        TextView timeTv;
        TextView clickTv;
        TextView contentTv;
    }
}
