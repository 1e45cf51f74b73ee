/*
 * Lists vote articles in a RecyclerView, one title per row. The row's "url" is stored as the title
 * view's tag, so the click callback can read it from the view it receives. Unlike the appending
 * adapters, setData replaces the contents. deleteRefreshData hands removal to
 * YeweihuimemberBusiness.refreshListDelete and adopts the list it returns. A title tap goes to
 * ViewBtnClickInterfaceForPosition with the view and the bound position.
 */
package com.ralsatec.yeweihui.adapter.yeweihui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterfaceForPosition;
import com.ralsatec.yeweihui.presenter.YeweihuimemberBusiness;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PutVoteVillageRecyclerAdapter extends RecyclerView.Adapter<PutVoteVillageRecyclerAdapter.ViewHolder> {
    private List<Map<String, String>> dataList = new ArrayList<>();
    private ViewBtnClickInterfaceForPosition viewBtnClickInterface;
    private Context context;

    public PutVoteVillageRecyclerAdapter(Context context, ViewBtnClickInterfaceForPosition viewBtnClickInterface) {
        this.viewBtnClickInterface = viewBtnClickInterface;
        this.context = context;
    }

    /**
     * The list is cleared before adding, so each call shows exactly the rows passed in and nothing
     * left from earlier calls.
     */
    public void setData(List<Map<String, String>> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * The field is reassigned to whatever refreshListDelete returns, with i passed through as the
     * removal key. A full redraw follows so the rows match the new list.
     */
    public void deleteRefreshData(String i) {
        dataList = YeweihuimemberBusiness.refreshListDelete(dataList, i);
        notifyDataSetChanged();
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.putvote_item_layout, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.putvote_title.setText(dataList.get(position).get("article_title"));
        // The tag carries the url to the click handler, which receives this view rather than the
        // map.
        holder.putvote_title.setTag(dataList.get(position).get("url"));
        holder.putvote_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView putvote_title;

        public ViewHolder(View itemView) {
            super(itemView);
            putvote_title = itemView.findViewById(R.id.putvote_title);
        }

    }

}
