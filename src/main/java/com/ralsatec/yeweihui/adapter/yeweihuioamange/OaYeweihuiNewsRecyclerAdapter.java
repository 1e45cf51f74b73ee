/*
 * Lists committee news items in a RecyclerView, showing a title, cover image and date from each
 * string map. setData appends rows and clear empties them. refreshData and deleteRefreshData
 * replace the list with the one ParentBusiness returns for a given vn_id, then rebind everything.
 * The isManage flag set at construction decides whether rows show a delete button. Both that
 * button and the whole row carry vn_id as their tag and forward clicks to the same
 * ViewBtnClickInterface.
 */
package com.ralsatec.yeweihui.adapter.yeweihuioamange;

import android.content.Context;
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
import com.ralsatec.yeweihui.presenter.ParentBusiness;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OaYeweihuiNewsRecyclerAdapter extends RecyclerView.Adapter<OaYeweihuiNewsRecyclerAdapter.ViewHolder> {

    private List<Map<String, String>> dataList = new ArrayList();
    private ViewBtnClickInterface viewBtnClickInterface;
    private Context context;
    /**
     * "0" hides the delete button on every row; any other value, null included, shows it.
     */
    private String isManage;

    public OaYeweihuiNewsRecyclerAdapter(ViewBtnClickInterface viewBtnClickInterface, Context context, String isManage) {
        this.viewBtnClickInterface = viewBtnClickInterface;
        this.context = context;
        this.isManage = isManage;
    }

    public void setData(List<Map<String, String>> list) {
        // Appends to the current rows, so callers reloading from scratch must call clear first.
        this.dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        this.dataList.clear();
        notifyDataSetChanged();
    }

    public void refreshData(String id) {
        // Passes the id key name vn_id and the status key name vn_status, telling the helper which
        // fields of each map to use.
        this.dataList = ParentBusiness.refreshListOk(dataList, "vn_id", id, "vn_status");
        notifyDataSetChanged();
    }

    public void deleteRefreshData(String id) {
        // The returned list replaces the field outright, and later appends and clears act on it.
        this.dataList = ParentBusiness.refreshListDelete(dataList, "vn_id", id);
        notifyDataSetChanged();
    }

    /**
     * 创建view
     */
    @Override
    public OaYeweihuiNewsRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_yeweihui_oa_manage_yeweihuinews_item, null);
        return new OaYeweihuiNewsRecyclerAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(OaYeweihuiNewsRecyclerAdapter.ViewHolder holder, int position) {
        // Set on every bind because recycled rows would otherwise keep the visibility of the row
        // they showed earlier; the constant comes first, so a null isManage shows the button.
        if ("0".equals(isManage)) {
            holder.del_btn.setVisibility(View.GONE);
        } else {
            holder.del_btn.setVisibility(View.VISIBLE);
        }
        holder.title_btn.setText(dataList.get(position).get("vn_title"));
        Picasso.with(context).load(dataList.get(position).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.img_btn);
        // vn_time goes through dateUtils.getDateToString with the pattern yyyy-MM-dd, so only the
        // date part is displayed.
        holder.time_tv.setText(dateUtils.getDateToString(dataList.get(position).get("vn_time"), "yyyy-MM-dd"));
        // Both click targets get the same vn_id tag, so the receiver must use the clicked view's
        // id to tell the delete button from a tap on the row.
        holder.del_btn.setTag(dataList.get(position).get("vn_id"));
        holder.rl_all.setTag(dataList.get(position).get("vn_id"));

        // Listeners are reattached on each bind, replacing those left on the recycled view.
        holder.del_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });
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
        TextView title_btn;
        YLCircleImageView img_btn;
        TextView time_tv;
        TextView del_btn;
        RelativeLayout rl_all;

        public ViewHolder(View itemView) {
            super(itemView);
            title_btn = (TextView) itemView.findViewById(R.id.title_btn);
            img_btn = (YLCircleImageView) itemView.findViewById(R.id.img_btn);
            time_tv = (TextView) itemView.findViewById(R.id.time_tv);
            del_btn = (TextView) itemView.findViewById(R.id.del_btn);
            rl_all = (RelativeLayout) itemView.findViewById(R.id.rl_all);
        }
    }
}
