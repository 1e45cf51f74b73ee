/*
 * Lists candidate member rows with avatar, name, phone and a combined building and room line. A
 * row whose ok_member is "1" shows a fixed "已添加" label, and any other row shows an add button. The
 * add button and the edit view carry the row's vm_id as their tag and forward taps to the
 * ViewBtnClickInterface. refreshData updates a row through ParentBusiness.refreshListOk,
 * deleteRefreshData removes one through YeweihuimemberBusiness, and clear empties the list. Each
 * ends with a full redraw, so the next bind picks the branch matching the row's current ok_member.
 */
package com.ralsatec.yeweihui.adapter.yeweihuioamange;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.presenter.YeweihuimemberBusiness;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OaMemberManageAddRecyclerAdapter extends RecyclerView.Adapter<OaMemberManageAddRecyclerAdapter.ViewHolder>{
    /**
     * Owned by the adapter and never null. setData appends to it, and the refresh methods swap in
     * the list returned by the business helpers.
     */
    private List<Map<String,String>> dataList=new ArrayList<>();
    private ViewBtnClickInterface viewBtnClickInterface;
    private Context context;
    public OaMemberManageAddRecyclerAdapter(Context context,ViewBtnClickInterface viewBtnClickInterface){
        this.viewBtnClickInterface=viewBtnClickInterface;
        this.context=context;

    }

    public void setData(List<Map<String,String>> list1){
        dataList.addAll(list1);
        notifyDataSetChanged();
    }
    /**
     * key is a vm_id value and value is passed with the field name "ok_member". Once that row's
     * ok_member reads "1", onBindViewHolder shows it as 已添加 instead of the add button.
     */
    public void refreshData(String key,String value){
        dataList=ParentBusiness.refreshListOk(dataList,"vm_id",key,"ok_member",value);
        notifyDataSetChanged();
    }
    public void deleteRefreshData(String vm_id){
        dataList= YeweihuimemberBusiness.refreshListDelete(dataList,vm_id);
        notifyDataSetChanged();
    }
    /**
     * Empties the list in place, keeping the same list object, and redraws with no rows.
     */
    public void clear(){
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup,int viewType){
        // With a null parent, the item root's layout_ attributes are not applied when the view is
        // inflated.
        View itemView= LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.include_yeweihui_manage_addmember_item_layout,null);
        ViewHolder viewHolder=new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder,int position){
        Picasso.with(context).load(dataList.get(position).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(viewHolder.img_btn);
        viewHolder.name_tv.setText(dataList.get(position).get("vm_name"));
        viewHolder.tel_tv.setText(dataList.get(position).get("vm_tel"));
        // Building and room share one TextView. For example, vm_building "2" and vm_no "301" give
        // "楼号:2 房号:301", and a missing key prints "null".
        viewHolder.building_tv.setText("楼号:"+dataList.get(position).get("vm_building")+" 房号:"+dataList.get(position).get("vm_no"));
        viewHolder.member_ok_btn.setTag(dataList.get(position).get("vm_id"));
        // edit gets the same vm_id tag as the add button, so a shared listener can only tell them
        // apart by the view.
        viewHolder.edit.setTag(dataList.get(position).get("vm_id"));
        // Each branch sets the visibility of all three action views, because a recycled holder
        // would otherwise keep its earlier row's layout. edit stays GONE in both states.
        if("1".equals(dataList.get(position).get("ok_member"))){
            viewHolder.member_del_btn.setVisibility(View.VISIBLE);
            viewHolder.edit.setVisibility(View.GONE);
            viewHolder.member_ok_btn.setVisibility(View.GONE);
            // member_del_btn gets no click listener here, so in the joined state the row has no
            // tappable action.
            viewHolder.member_del_btn.setText("已添加");
        }else{
            viewHolder.member_del_btn.setVisibility(View.GONE);
            viewHolder.edit.setVisibility(View.GONE);
            viewHolder.member_ok_btn.setVisibility(View.VISIBLE);
        }
        viewHolder.member_ok_btn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                viewBtnClickInterface.clickResult(v);
            }
        });
        viewHolder.edit.setOnClickListener(new View.OnClickListener(){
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
        /**
         * The action views are TextViews here, not Buttons, so the layout's member_ok_btn,
         * member_del_btn and edit must be TextViews or subclasses of TextView.
         */
        TextView name_tv,building_tv,tel_tv,member_ok_btn,member_del_btn,edit;
        public ViewHolder(View view) {
            super(view);
            img_btn=(CircleImageView)view.findViewById(R.id.img_circle);
            name_tv=(TextView)view.findViewById(R.id.name_tv);
            building_tv=(TextView)view.findViewById(R.id.building_tv);
            tel_tv=(TextView)view.findViewById(R.id.tel_tv);
            member_ok_btn=(TextView)view.findViewById(R.id.member_ok_btn);
            member_del_btn=(TextView)view.findViewById(R.id.member_del_btn);
            edit=(TextView)view.findViewById(R.id.edit);
        }

    }

}
