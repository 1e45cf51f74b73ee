/*
 * Drives a RecyclerView of complaint entries kept as string maps, with a title, a formatted time
 * and optional pictures for each entry. Callers add pages with setData, empty the list with clear,
 * or drop one entry by its ps_id with refreshDataDel, and each call redraws all rows. Binding
 * reads a piclist2 JSON string: a count of zero hides every picture, one picture fills a single
 * resized image, and more than one fills a three-column grid. Taps on the row, the image or the
 * grid all forward to the title view, so the callback always receives that view and its "id|class"
 * tag.
 */
package com.ralsatec.yeweihui.adapter.sue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProperySueListRecyclerAdapter extends RecyclerView.Adapter<ProperySueListRecyclerAdapter.ViewHolder>{

    private List<Map<String,String>> datalist = new ArrayList<>();
    private Context context;
    ViewBtnClickInterface viewBtnClickInterface;
    /**
     * Stored from the constructor; the binding code here does not read it.
     */
    int isManager = 0;
    public ProperySueListRecyclerAdapter(Context context, ViewBtnClickInterface viewBtnClickInterface,int isManager){
        super();
        this.context = context;
        this.viewBtnClickInterface = viewBtnClickInterface;
        this.isManager = isManager;
    }

    public void clear(){
        datalist.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the list with whatever ParentBusiness.refreshListDelete returns for key ps_id and
     * this id, then redraws every row.
     */
    public void refreshDataDel(String id){
        this.datalist = ParentBusiness.refreshListDelete(this.datalist,"ps_id",id);
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so callers clear first to show a fresh list; a null page is
     * ignored and causes no redraw.
     */
    public void setData(List<Map<String,String>> data){
        if (data != null){
            this.datalist.addAll(data);
            notifyDataSetChanged();
        }
    }

    //方法一：创建新视图（被布局管理器所调用）
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sue_list_item2_layout, parent, false);
        // Overwrites the constructor's context with the parent's, which is the context later used
        // for Picasso loads and screen-size sums.
        this.context = parent.getContext();
        return new ViewHolder(v);
    }

    //方法二：将数据与界面绑定（被布局管理器所调用）
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        String id = datalist.get(position).get("ps_id");

        // The formatted time includes seconds; keys missing from the map reach the views as null.
        viewHolder.sue_title_tv.setText(datalist.get(position).get("ps_title"));
        viewHolder.sue_time_tv.setText(dateUtils.getDateToString(datalist.get(position).get("ps_time"), "yyyy-MM-dd HH:mm:ss"));

        // The tag joins id and class with a bar, e.g. ps_id "12" and ps_class "0" give "12|0",
        // which the callback reads from the tapped view.
        viewHolder.sue_title_tv.setTag(datalist.get(position).get("ps_id") + "|" + datalist.get(position).get("ps_class"));
        viewHolder.sueline.setTag(datalist.get(position).get("ps_id") + "|" + datalist.get(position).get("ps_class"));
        viewHolder.sue_title_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);
            }
        });
        viewHolder.sueline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwarding through callOnClick means the callback gets sue_title_tv, not the row
                // layout, so it always sees the same tag format.
                viewHolder.sue_title_tv.callOnClick();
            }
        });
        try {
            // Hidden before parsing so a recycled row does not keep an earlier item's grid; any
            // exception below lands in the empty outer catch with the grid still hidden.
            viewHolder.picGv.setVisibility(View.GONE);
            String piclist = datalist.get(position).get("piclist2");
            JSONObject objType = JSON.parseObject(piclist);
            // count comes from the piclist2 JSON; a missing or non-numeric value throws and skips
            // every image step for this row.
            int count = Integer.parseInt(objType.getString("count"));
            if (count > 0){
                List<Map<String,String>> pics = new ArrayList<>();
                pics = ParentBusiness.dataMakeJsonToArray(piclist,"list");
                //动态重新设置图片宽高开始
                RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams((DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context,50))/3,(DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context,50))/5);
                viewHolder.top_img.setLayoutParams(linearParams);
                try {
                    if (pics.size() == 0 || pics == null){
                        viewHolder.top_img.setVisibility(View.GONE);
                        viewHolder.picGv.setVisibility(View.GONE);
                    }else {
                        // One picture uses the single image view; two or more switch to the grid,
                        // and each branch hides the other view so recycled rows show only one.
                        if (pics.size() == 1){
                            viewHolder.top_img.setVisibility(View.VISIBLE);
                            Picasso.with(context).load(pics.get(0).get("top_pic")).error(R.mipmap.no_pic).into(viewHolder.top_img);
                            viewHolder.picGv.setVisibility(View.GONE);
                        }else {
                            viewHolder.top_img.setVisibility(View.GONE);
                            viewHolder.picGv.setVisibility(View.VISIBLE);
                            // A new grid adapter is built on every bind; taps on grid cells are
                            // passed on to the title view like the other taps.
                            SuePicAdapter suePicAdapter = new SuePicAdapter(context, pics, new ViewBtnClickInterface() {
                                @Override
                                public void clickResult(View view) {
                                    viewHolder.sue_title_tv.callOnClick();
                                }
                            });
                            viewHolder.picGv.setAdapter(suePicAdapter);
                            viewHolder.picGv.setNumColumns(3);
                            // Column width is the app width split three ways, matching the three
                            // columns set just above.
                            viewHolder.picGv.setColumnWidth(Utils.widthApp(context) / 3);
                        }
                    }
                }catch (Exception e){
                }

                //动态重新设置图片宽高结束
                viewHolder.top_img.setTag(datalist.get(position).get("ps_id") + "|" + datalist.get(position).get("ps_class"));
                // This listener and the tag above are only set when count is above zero; rows with
                // no pictures hide the image instead.
                viewHolder.top_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewHolder.sue_title_tv.callOnClick();
                    }
                });
            }else {
                viewHolder.picGv.setVisibility(View.GONE);
                viewHolder.top_img.setVisibility(View.GONE);
            }
        }catch (Exception e){
        }
    }

    //返回datalist的长度，主要用于告知RecyclerView所需的Item的个数
    @Override
    public int getItemCount() {
        return datalist.size();
    }

    //创建ViewHolder
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView sue_title_tv;
        TextView sue_time_tv;
        LinearLayout sueline;
        YLCircleImageView top_img;
        MyGridView picGv;
        /**
         * The image and grid lookups sit in their own catch blocks, so a layout whose views are
         * not of these types leaves the field null instead of failing construction.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            sue_title_tv = (TextView) itemView.findViewById(R.id.sue_title_tv);
            sue_time_tv = (TextView) itemView.findViewById(R.id.sue_time_tv);
            sueline = (LinearLayout)itemView.findViewById(R.id.sueline);

            try {
                top_img = (YLCircleImageView) itemView.findViewById(R.id.top_img);
            }catch (Exception e){}
            try {
                picGv = (MyGridView) itemView.findViewById(R.id.picGv);
            }catch (Exception e){}
        }
    }
}
