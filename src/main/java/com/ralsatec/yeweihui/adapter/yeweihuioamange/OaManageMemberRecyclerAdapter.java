/*
 * Shows member rows with avatar, name, phone, building and room number, plus a button whose label
 * and enabled state follow the row's ok_member flag. The button's tag is the row's vm_id, and its
 * tap goes to the ViewBtnClickInterface. The owner passes that id back to refreshData or
 * deleteRefreshData, which rebuild the list through YeweihuimemberBusiness and redraw every row.
 * setData only appends to the list the adapter owns.
 */
package com.ralsatec.yeweihui.adapter.yeweihuioamange;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.YeweihuimemberBusiness;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OaManageMemberRecyclerAdapter extends RecyclerView.Adapter<OaManageMemberRecyclerAdapter.ViewHolder>{
    /**
     * The adapter owns this list. It starts empty and is replaced whole by the refresh methods.
     */
    private List<Map<String,String>> dataList=new ArrayList<>();
    private ViewBtnClickInterface viewBtnClickInterface;
    private Context context;
    public OaManageMemberRecyclerAdapter(Context context,ViewBtnClickInterface viewBtnClickInterface){
        this.viewBtnClickInterface=viewBtnClickInterface;
        this.context=context;

    }

    public void setData(List<Map<String,String>> list1){
        dataList.addAll(list1);
        notifyDataSetChanged();
    }
    /**
     * Delegates the change for this vm_id to YeweihuimemberBusiness.refreshListOk and adopts the
     * returned list before the full redraw.
     */
    public void refreshData(String vm_id){
        dataList= YeweihuimemberBusiness.refreshListOk(dataList,vm_id);
        notifyDataSetChanged();
    }
    /**
     * Same pattern as refreshData, but through refreshListDelete. The row count shown afterwards
     * comes from the returned list.
     */
    public void deleteRefreshData(String vm_id){
        dataList= YeweihuimemberBusiness.refreshListDelete(dataList,vm_id);
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup,int viewType){
        View itemView= LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.activity_yeweihui_oa_manage_member_item_layout,null);
        ViewHolder viewHolder=new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder,int position){
        // Picasso shows no_pic while loading and on failure. Loading into the same holder again
        // replaces any earlier request for that image view.
        Picasso.with(context).load(dataList.get(position).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(viewHolder.img_btn);
        viewHolder.name_tv.setText(dataList.get(position).get("vm_name"));
        viewHolder.tel_tv.setText(dataList.get(position).get("vm_tel"));
        // String concatenation turns a missing value into text. For example, vm_building "3" shows
        // "楼号:3", and an absent key shows "楼号:null".
        viewHolder.building_tv.setText("楼号:"+dataList.get(position).get("vm_building"));
        viewHolder.house_tv.setText("房号:"+dataList.get(position).get("vm_no"));
        viewHolder.member_ok_btn.setTag(dataList.get(position).get("vm_id"));
        // Only the exact string "1" counts as joined: the button reads 已加入 and is disabled. Any
        // other value, including null, shows 加入 and re-enables it. Both branches set text and
        // enabled state, so a recycled holder never keeps its earlier row's state.
        if("1".equals(dataList.get(position).get("ok_member"))){
            viewHolder.member_ok_btn.setText("已加入");
            viewHolder.member_ok_btn.setEnabled(false);
        }else{
            viewHolder.member_ok_btn.setText("加入");
            viewHolder.member_ok_btn.setEnabled(true);
        }
        viewHolder.member_ok_btn.setOnClickListener(new View.OnClickListener(){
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

    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView img_btn;
        TextView name_tv;
        TextView building_tv;
        TextView tel_tv;
        TextView house_tv;
        Button member_ok_btn;
        public ViewHolder(View view) {
            super(view);
            // img_btn is bound to the view with id img_circle in this layout.
            img_btn=(CircleImageView)view.findViewById(R.id.img_circle);
            name_tv=(TextView)view.findViewById(R.id.name_tv);
            building_tv=(TextView)view.findViewById(R.id.building_tv);
            tel_tv=(TextView)view.findViewById(R.id.tel_tv);
            house_tv=(TextView)view.findViewById(R.id.house_tv);
            member_ok_btn=(Button)view.findViewById(R.id.member_ok_btn);
        }

    }

}
