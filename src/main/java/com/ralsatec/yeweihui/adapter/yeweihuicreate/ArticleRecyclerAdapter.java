/*
 * RecyclerView form of the article list: each row shows an article title, and taps go to the
 * ViewBtnClickInterface. The title view is tagged "url|type|title" for the receiver. Rows are
 * replaced with setData, pruned with deleteRefreshData through
 * YeweihuimemberBusiness.refreshListDelete, or emptied with clear. Each of these ends with a full
 * notifyDataSetChanged.
 */
package com.ralsatec.yeweihui.adapter.yeweihuicreate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.YeweihuimemberBusiness;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 在线议会  首页下滑  文章ArticleRecyclerAdapter
 */
public class ArticleRecyclerAdapter extends RecyclerView.Adapter<ArticleRecyclerAdapter.ViewHolder> {

    /**
     * setData fills this list by copying. deleteRefreshData can swap it for whatever list
     * refreshListDelete returns.
     */
    private List<Map<String, String>> dataList = new ArrayList<>();
    private ViewBtnClickInterface viewBtnClickInterface;
    private Context context;
    private String       type;

    public ArticleRecyclerAdapter(Context mContext, ViewBtnClickInterface viewBtnClickInterface) {
        this.viewBtnClickInterface = viewBtnClickInterface;
        this.context = mContext;
    }


    public void setData(List<Map<String, String>> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Which rows drop for a given str is decided by YeweihuimemberBusiness.refreshListDelete. The
     * adapter keeps the list that method returns, whether new or the same one.
     */
    public void deleteRefreshData(String str) {
        dataList = YeweihuimemberBusiness.refreshListDelete(dataList,str);
        notifyDataSetChanged();
    }


    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with no parent, so the root element's layout_ attributes are not applied and
        // the RecyclerView supplies default layout params for the row.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.on_line_article_item
                        , null);
        return new ArticleRecyclerAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.title.setText(dataList.get(position).get("article_title"));
        // Same "url|type|title" tag as the ListView version, e.g. "a.html|1|Notice".
        holder.title.setTag(dataList.get(position).get("article_url") + "|" + dataList.get(position)
                .get
                        ("article_type") + "|" + dataList.get(position).get
                ("article_title"));
        // 设置点击事件
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the tapped title view itself, so the receiver reads the article from its
                // tag.
                viewBtnClickInterface.clickResult(v);
            }
        });
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Caches the title and icon views once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView img_ico;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.url_01);
            img_ico = (ImageView) itemView.findViewById(R.id.img_ico);
        }
    }


}
