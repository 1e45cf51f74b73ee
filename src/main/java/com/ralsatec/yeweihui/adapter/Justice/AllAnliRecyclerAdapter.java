/*
 * Shows case entries, each a map of strings, in a RecyclerView with one anli_item_layout row per
 * map. Title and content are stored Base64-encoded and decoded while binding, while the case type
 * is shown as is behind a label. setData appends, clear empties, and refreshDataDel drops an entry
 * by its ps_id through ParentBusiness; each redraws the whole list.
 */
package com.ralsatec.yeweihui.adapter.Justice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.Base64Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AllAnliRecyclerAdapter extends RecyclerView.Adapter<AllAnliRecyclerAdapter.ViewHolder> {
    private List<Map<String, String>> datalist = new ArrayList<>();
    private Context context;
    int isManager = 0;

    public AllAnliRecyclerAdapter(Context context, int isManager) {
        this.context = context;
        this.isManager = isManager;
    }

    //清空RecyclerView
    public void clear() {
        datalist.clear();
        notifyDataSetChanged();
    }

    public void refreshDataDel(String id) {
        // The list is replaced by what ParentBusiness.refreshListDelete returns for key ps_id and
        // this id, so later calls work on that returned list.
        datalist = ParentBusiness.refreshListDelete(datalist, "ps_id", id);
        notifyDataSetChanged();
    }

    /**
     * 初始化数据
     */
    public void setData(List<Map<String, String>> list) {
        // Appends without clearing, so a full reload needs clear first; a null list is ignored.
        if (list != null) {
            datalist.addAll(list);
            notifyDataSetChanged();
        }
    }

    //创建View，被LayoutManager所用
    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.anli_item_layout, parent, false);
        context = parent.getContext();
        return new ViewHolder(layout);
    }

    //数据的绑定显示
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //给文本控件设值
        holder.title_tv.setText(Base64Utils.getDecodeBase64(datalist.get(position).get("title")));

        // Content is Base64-decoded like the title; the case type from catalog_title goes behind
        // the 案件类型 label without decoding.
        holder.content_tv.setText(Base64Utils.getDecodeBase64(datalist.get(position).get("content")));
        holder.tv_type.setText("案件类型:" + datalist.get(position).get("catalog_title"));
    }

    @Override
    public int getItemCount() {
        //返回数据源的长度
        return datalist.size();
    }

    /**
     * Looks up the row's text views once per inflated layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title_tv, content_tv, tv_type, detail_tv;

        public ViewHolder(View view) {
            super(view);

            content_tv = (TextView) view.findViewById(R.id.content_tv);
            title_tv = (TextView) view.findViewById(R.id.title_tv);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            detail_tv = (TextView) view.findViewById(R.id.detail_tv);
        }
    }
}
