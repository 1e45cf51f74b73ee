/*
 * Feeds a RecyclerView with group article rows built from maps, each showing an optional picture,
 * a title and a date. setData appends to the held list and clear empties it, and both call
 * notifyDataSetChanged so the view redraws. onBindViewHolder fills a row and tags the row's root
 * layout with ga_id, so the shared click callback can identify the article. getCheckValue joins
 * the article_id of every held row into one comma-separated string.
 */
package com.ralsatec.yeweihui.adapter.yeweihui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GrouparticlesListRecyclerAdapter extends RecyclerView.Adapter<GrouparticlesListRecyclerAdapter.ViewHolder> {
    List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();

    private Context context;
    ViewBtnClickInterface viewBtnClickInterface;
    private List<String> listCheck = new ArrayList<String>();
    private boolean aBoolean = false;

    public GrouparticlesListRecyclerAdapter(Context context, ViewBtnClickInterface viewBtnClickInterface) {
        this.viewBtnClickInterface = viewBtnClickInterface;
        this.context = context;
    }

    public void setFlagsChecke(boolean flag) {
        aBoolean = flag;
    }

    /**
     * A comma follows every id except the last. Ids 3, 7 and 9 give "3,7,9", a single row gives
     * just its id, and an empty list gives an empty string.
     */
    public String getCheckValue() {
        String checke_types = "";
        for (int i = 0; i < dataList.size(); i++) {
            if (i < dataList.size() - 1) {
                checke_types += dataList.get(i).get("article_id") + ",";
            } else {
                checke_types += dataList.get(i).get("article_id");
            }
        }
        return checke_types;
    }


    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * The rows are appended, not replaced, so repeated calls add up. Call clear first to replace
     * the contents.
     */
    public void setData(List<Map<String, String>> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_article_list_item, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // top_pic must be present in every map, because it is trimmed before the check. A blank or
        // whitespace-only value hides the picture instead of loading it.
        if (!TextUtils.isEmpty(dataList.get(position).get("top_pic").trim())) {
            holder.iv_pic.setVisibility(View.VISIBLE);
            // If loading fails, Picasso shows the no_pic image.
            Picasso.with(context).load(dataList.get(position).get("top_pic")).error(R.mipmap.no_pic).into(holder.iv_pic);
        } else {
            // The picture must be hidden here too, because a recycled holder may still show it
            // from an earlier row that had a picture.
            holder.iv_pic.setVisibility(View.GONE);
        }
        holder.title_tv.setText(dataList.get(position).get("ga_title"));
        holder.time_tv.setText(dateUtils.getDateToString(dataList.get(position).get("ga_time"), "yyyy-MM-dd HH:mm"));
        // The article id goes on the row's root layout tag so the click callback can read it.
        holder.rl_all.setTag(dataList.get(position).get("ga_id"));
        holder.rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title_tv, time_tv;
        YLCircleImageView iv_pic;
        RelativeLayout rl_all;

        public ViewHolder(View convertView) {
            super(convertView);
            iv_pic = (YLCircleImageView) convertView.findViewById(R.id.iv_pic);
            title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            rl_all = (RelativeLayout) convertView.findViewById(R.id.rl_all);
        }
    }
}
