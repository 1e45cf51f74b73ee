/*
 * Lists residents for the management screen, each row built from a map with avatar, name, building
 * and room, phone, and a fixed role label. setData appends rows and onBindViewHolder fills only
 * text and the avatar image; the click callback given to the constructor is stored, but no
 * listener is attached here.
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OaResidentRecyclerAdapter extends RecyclerView.Adapter<OaResidentRecyclerAdapter.ViewHolder> {

   
    /**
     * Each map holds one resident's fields by key; rows are only ever appended.
     */
    private List<Map<String , String>> dataList = new ArrayList<Map<String, String>>();
    private ViewBtnClickInterface viewBtnClickInterface;
    /**
     * Appends to the existing rows; there is no clear method, so repeated calls add up.
     */
    public void setData(List<Map<String , String>> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }
    private Context context;
    public OaResidentRecyclerAdapter(ViewBtnClickInterface viewBtnClickInterface,Context context) {
        this.viewBtnClickInterface = viewBtnClickInterface;
        this.context=context;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root ;
        // The item layout is inflated without a parent view.
        root = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_yeweihui_oa_manage_building_item, null);     
        return new ViewHolder(root);
    }
    class ViewHolder extends RecyclerView.ViewHolder {
    	CircleImageView my_ico;//头像
    	TextView name_tv,building_tv, tel_tv, delete,postion_name_btn;//姓名 楼号 电话 删除按钮
    	//postion_name_btn  岗位
        public ViewHolder(View root) {
            super(root);
            my_ico = (CircleImageView) root.findViewById(R.id.my_ico);
            name_tv = (TextView) root.findViewById(R.id.name_tv);
            building_tv = (TextView) root.findViewById(R.id.building_tv);
            tel_tv = (TextView) root.findViewById(R.id.tel_tv);
            delete = (TextView) root.findViewById(R.id.delete);
            postion_name_btn=(TextView)root.findViewById(R.id.postion_name_btn);                   
        }
    }
    
    @Override
    public void onBindViewHolder(OaResidentRecyclerAdapter.ViewHolder holder, int position) {
    	// The avatar uses no_pic as both the placeholder and the error image.
    	Picasso.with(context).load(dataList.get(position).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.my_ico);
    	
    	holder.name_tv.setText(dataList.get(position).get("vm_name"));
    	// Building and room share one line; a missing key shows as "null".
    	holder.building_tv.setText("楼号："+dataList.get(position).get("vm_building")+" 房号："+dataList.get(position).get("vm_no"));
    	holder.tel_tv.setText(dataList.get(position).get("vm_tel"));
    	// The role label is the same "楼长" text on every row and is not read from the row data.
    	holder.postion_name_btn.setText("楼长");
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
