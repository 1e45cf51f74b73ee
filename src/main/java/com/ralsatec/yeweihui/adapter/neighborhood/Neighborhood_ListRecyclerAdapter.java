/*
 * Renders a list of neighborhood posts, each held as a map of strings, into rows showing the
 * author's avatar and name, an HTML-formatted title, a relative post time and an optional
 * three-column picture grid. Callers fill the list with setData, which appends, and empty it with
 * clear. refreshDataDel rebuilds the list without the post matching a given ps_id. Each of these
 * calls notifyDataSetChanged, so RecyclerView reads getItemCount again and binds every visible row
 * anew through onBindViewHolder.
 */
package com.ralsatec.yeweihui.adapter.neighborhood;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.CommonUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Neighborhood_ListRecyclerAdapter extends RecyclerView.Adapter<Neighborhood_ListRecyclerAdapter.ViewHolder> {
    private Context context;
    private List<Map<String, String>> datalist = new ArrayList<Map<String, String>>();
    int isManager = 0;

    public Neighborhood_ListRecyclerAdapter(Context context, int isManager) {
        this.context = context;
        this.isManager = isManager;
    }

    public void clear() {
        datalist.clear();
        this.notifyDataSetChanged();
    }

    /**
     * The list is swapped for the one ParentBusiness.refreshListDelete returns, with rows matched
     * on the ps_id key, so any reference to the old list held elsewhere no longer reflects what is
     * shown.
     */
    public void refreshDataDel(String id) {
        datalist = ParentBusiness.refreshListDelete(datalist, "ps_id", id);
        this.notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so each new page adds to the rows already shown. A null
     * argument is ignored and triggers no refresh.
     */
    public void setData(List<Map<String, String>> data) {
        if (data != null) {
            datalist.addAll(data);
            this.notifyDataSetChanged();
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.neighborhood_list_item_layout, parent, false);
        // The parent's context overwrites the constructor's context, and Picasso and the grid
        // width calculation in onBindViewHolder use it.
        context = parent.getContext();

        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Holders are recycled, so the bottom bar is made visible on every bind in case an earlier
        // bind changed it.
        holder.ll_bottom.setVisibility(View.VISIBLE);
        // The author data is a JSON string stored under users_vo. It is parsed outside the try
        // below, so a parse problem here is not caught by it.
        com.alibaba.fastjson.JSONObject user = JSON.parseObject((datalist.get(position)).get("users_vo"));
        //加载头像
        Picasso.with(context).load(user.getString("users_icourl")).error(R.mipmap.default_ico).into(holder.iv_head);
        holder.name_tv.setText(user.getString("users_name"));
        holder.title_tv.setText(Html.fromHtml(datalist.get(position).get("pi_title")));
        // pi_time is parsed as a long and passed with the current time to
        // CommonUtils.DateDistance, which produces the relative time text.
        holder.time1_tv.setText(CommonUtils.DateDistance(Long.parseLong(datalist.get(position).get("pi_time")), dateUtils.getCurTimeLong()));

        //加载图片
        holder.picGv.setVisibility(View.GONE);

        try {
            // A missing or malformed piclist2 is caught below and only leaves the picture grid
            // hidden; the texts above are already set.
            String objpic = datalist.get(position).get("piclist2");
            com.alibaba.fastjson.JSONObject objdata = JSON.parseObject(objpic);
            // The count arrives as a string and is parsed. The grid stays hidden unless the count
            // is positive.
            int count = Integer.parseInt(objdata.getString("count"));
            if (count > 0) {
                List<Map<String, String>> pics = new ArrayList<Map<String, String>>();
                pics = ParentBusiness.dataMakeJsonToArray(objpic, "list");
                // The grid becomes visible whenever count is positive, even if the parsed list is
                // empty and no adapter was set.
                if (pics.size() > 0) {
                    NeighborhoodPicAdapter picAdapter = new NeighborhoodPicAdapter(context, pics);
                    holder.picGv.setAdapter(picAdapter);
                    holder.picGv.setNumColumns(3);
                    // Each column is one third of the app width. For example, a width of 1080
                    // gives columns 360 wide.
                    holder.picGv.setColumnWidth(Utils.widthApp(context) / 3);
                }
                holder.picGv.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {

        }

    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_top, ll_bottom, ll_gv;
        YLCircleImageView iv_img;
        CircleImageView iv_head;
        TextView name_tv, room_tv, time1_tv, title_tv;
        MyGridView picGv;


        public ViewHolder(View v) {
            super(v);
            ll_top = (LinearLayout) v.findViewById(R.id.ll_top);
            iv_head = (CircleImageView) v.findViewById(R.id.iv_head);
            name_tv = (TextView) v.findViewById(R.id.name_tv);
            room_tv = (TextView) v.findViewById(R.id.room_tv);
            time1_tv = (TextView) v.findViewById(R.id.time1_tv);
            ll_bottom = (LinearLayout) v.findViewById(R.id.ll_bottom);
            ll_gv = (LinearLayout) v.findViewById(R.id.ll_gv);
            title_tv = (TextView) v.findViewById(R.id.title_tv);
            picGv = (MyGridView) v.findViewById(R.id.picGv);
            iv_img = (YLCircleImageView) v.findViewById(R.id.iv_img);
        }
    }
}
