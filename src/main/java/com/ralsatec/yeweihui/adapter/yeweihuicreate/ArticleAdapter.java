/*
 * Feeds a ListView with article rows, one per map, showing each title and passing taps to the
 * ViewBtnClickInterface given in the constructor. getView reuses a recycled row when the ListView
 * offers one and reads its cached views from the row's tag. Otherwise it inflates
 * on_line_article_item and stores a new ViewHolder as that tag. The title view carries url, type
 * and title joined by "|" as its own tag, so the callback can act on the article from the view
 * alone.
 */
package com.ralsatec.yeweihui.adapter.yeweihuicreate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 在线议会  首页下滑  文章Adapter
 */
public class ArticleAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    /**
     * The constructor replaces this list with the caller's list and keeps it by reference. Changes
     * the caller makes to that list appear after the next notifyDataSetChanged.
     */
    List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    ViewBtnClickInterface viewClickInterface;

    public ArticleAdapter(Context context, List<Map<String, String>> alist, ViewBtnClickInterface view_click) {
        this.inflater = LayoutInflater.from(context);
        this.dataList = alist;
        this.viewClickInterface=view_click;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A null view means the ListView has no recycled row to offer, so a row is built and its
        // holder is attached as the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.on_line_article_item, null);
            holder.title = (TextView) view.findViewById(R.id.url_01);
            holder.img_ico=(ImageView)view.findViewById(R.id.img_ico);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.title.setText(dataList.get(position).get("article_title"));
        // Tag format is "url|type|title", e.g. "a.html|1|Notice", which the click receiver can
        // split on "|".
        holder.title.setTag(dataList.get(position).get("article_url")+"|"+dataList.get(position).get
                ("article_type")+"|"+ dataList.get(position).get
                ("article_title"));

        // Each call sets a new listener, replacing the one left from the row's previous position.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewClickInterface.clickResult(view);
            }
        });
        return view;
    }

    /**
     * Holds the row's views and is stored as the row's tag, so reused rows skip findViewById.
     */
    class ViewHolder {
        TextView title;
        ImageView img_ico;
    }
}
