/*
 * Lists legal articles, each a map of strings, in a RecyclerView using all_legal_item rows that
 * show the article title and content. setData appends entries, clear empties the list and
 * refreshDataDel removes an entry by its ps_id through ParentBusiness; each call redraws the whole
 * list. Binding writes both text views on every row, so recycled rows never keep an earlier row's
 * text.
 */
package com.ralsatec.yeweihui.adapter.Justice;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.presenter.ParentBusiness;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AllLegalRecyclerAdapter extends RecyclerView.Adapter<AllLegalRecyclerAdapter.ViewHolder> {
    private List<Map<String, String>> datalist = new ArrayList<>();
    private Context context;
    int isManager = 0;
    public AllLegalRecyclerAdapter(Context context,int isManager) {
        this.context = context;
        this.isManager = isManager;
    }

    //清空RecyclerView
    public void clear() {
        datalist.clear();
        notifyDataSetChanged();
    }

    public void refreshDataDel(String id){
        // The list becomes what ParentBusiness.refreshListDelete returns for key ps_id and this
        // id; later setData calls append to that list.
        datalist = ParentBusiness.refreshListDelete(datalist,"ps_id",id);
        notifyDataSetChanged();
    }
    /**
     * 初始化数据
     */
    public void setData(List<Map<String, String>> list) {
        // Appends to the current entries, so clear must come first to replace them; a null list
        // changes nothing.
        if (list != null) {
            datalist.addAll(list);
            notifyDataSetChanged();
        }
    }

    //创建View，被LayoutManager所用
    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // Inflates against the parent without attaching, so the row gets layout parameters from
        // all_legal_item.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_legal_item, parent, false);
        context = parent.getContext();
        return new ViewHolder(layout);
    }

    //数据的绑定显示
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Empty or missing values clear the text the view already shows.
        String title = datalist.get(position).get("article_title");
        if(!TextUtils.isEmpty(title)) {
            holder.title_tv.setText(title);
        } else {
            holder.title_tv.setText("");
        }
        // Content is shown as plain text, with the same empty rule as the title.
        String content = datalist.get(position).get("article_content");
        if(!TextUtils.isEmpty(content)) {
            holder.content_tv.setText(content);
        } else {
            holder.content_tv.setText("");
        }


    }

    @Override
    public int getItemCount() {
        //返回数据源的长度
        return datalist.size();
    }

    /**
     * Finds the row container and both text views once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_item;

        TextView title_tv, content_tv;

        public ViewHolder(View view) {
            super(view);
            rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);
            title_tv = (TextView) view.findViewById(R.id.title_tv);
            content_tv = (TextView) view.findViewById(R.id.content_tv);
        }
    }
}
