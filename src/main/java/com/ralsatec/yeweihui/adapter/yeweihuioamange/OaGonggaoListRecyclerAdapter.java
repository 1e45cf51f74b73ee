/*
 * Binds string-map rows into a RecyclerView, showing each row's ps_title, its ps_time formatted as
 * "yyyy-MM-dd HH:mm", and the first picture from a JSON list in piclist2. Tapping the row or its
 * delete label passes the tapped view to one shared ViewBtnClickInterface, and both views carry
 * the row's ps_id as their tag. The listener therefore tells the action apart by the view and the
 * row by the tag. The owner fills rows with setData, empties them with clear and drops one by id
 * with refreshDataDelete, and each call ends with a full notifyDataSetChanged.
 */
package com.ralsatec.yeweihui.adapter.yeweihuioamange;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public class OaGonggaoListRecyclerAdapter extends RecyclerView.Adapter<OaGonggaoListRecyclerAdapter.ViewHolder>{
    /**
     * Starts empty and never null. setData appends to it, so reloading rather than extending the
     * list needs clear first.
     */
    private List<Map<String,String>> dataList=new ArrayList<>();
    private ViewBtnClickInterface viewBtnClickInterface;
    private Context context;
    private String isManage;//当前角色是否可以管理
    public OaGonggaoListRecyclerAdapter(ViewBtnClickInterface viewBtnClickInterface,
                                      Context context,String isManage){
        this.viewBtnClickInterface=viewBtnClickInterface;
        this.context=context;
        this.isManage=isManage;
    }
    public void clear(){
        dataList.clear();
        notifyDataSetChanged();
    }
    /**
     * Appends in order without checking for duplicates, so adding the same rows twice shows them
     * twice.
     */
    public void setData(List<Map<String,String>> list1){
        dataList.addAll(list1);
        notifyDataSetChanged();
    }
    /**
     * The id passed in is matched against each row's "ps_id" field, not "vm_id". The list
     * reference is replaced by whatever ParentBusiness.refreshListDelete returns.
     */
    public void refreshDataDelete(String vm_id){
        dataList= ParentBusiness.refreshListDelete(dataList,"ps_id",vm_id);
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup,int viewType){
        View itemView= LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.yeweihui_oa_manage_gonggao_item, viewGroup,false);
        ViewHolder viewHolder=new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder,int position){
        viewHolder.title_tv.setText(dataList.get(position).get("ps_title"));
        viewHolder.time_tv.setText(dateUtils.getDateToString(dataList.get(position).get("ps_time"),"yyyy-MM-dd HH:mm"));

        String piclist=dataList.get(position).get("piclist2");
        // A recycled holder may still have a Picasso load pending from its previous row.
        // Cancelling it and resetting to no_pic stops an old image from landing here, and a row
        // without pictures shows no_pic instead of a stale image.
        Picasso.with(context).cancelRequest(viewHolder.iv_img);
        viewHolder.iv_img.setImageResource(R.mipmap.no_pic);
        // piclist2 is parsed as JSON and its "list" array is read, and only the first entry's
        // top_pic is loaded. A null or empty piclist2, or an empty array, leaves the no_pic image
        // set above.
        if(!TextUtils.isEmpty(piclist)){
            List<Map<String,String>> list=ParentBusiness.dataMakeJsonToArray(piclist,"list");
            if(list.size()>0){
                String pic=list.get(0).get("top_pic");
                Picasso.with(context).load(pic).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(viewHolder.iv_img);
            }
        }
        // Both clickable views carry the same ps_id. The listener can tell delete from open only
        // by which view it receives.
        viewHolder.ll.setTag(dataList.get(position).get("ps_id"));
        viewHolder.tv_del.setTag(dataList.get(position).get("ps_id"));
        // Listeners are created again on every bind and replace the ones from the holder's earlier
        // row.
        viewHolder.ll.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                viewBtnClickInterface.clickResult(v);
            }
        });
        viewHolder.tv_del.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                viewBtnClickInterface.clickResult(v);
            }
        });
    }

    @Override
    public int getItemCount(){
        return dataList.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding does not call findViewById
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView time_tv;
        private YLCircleImageView iv_img;
        TextView title_tv;
        TextView tv_del;
        LinearLayout ll;

        public ViewHolder(View view) {
            super(view);
            iv_img=(YLCircleImageView)view.findViewById(R.id.iv_img);
            time_tv=(TextView)view.findViewById(R.id.time_tv);
            title_tv=(TextView)view.findViewById(R.id.title_tv);
            tv_del=(TextView)view.findViewById(R.id.tv_del);
            ll=(LinearLayout)view.findViewById(R.id.ll);
        }

    }
}
