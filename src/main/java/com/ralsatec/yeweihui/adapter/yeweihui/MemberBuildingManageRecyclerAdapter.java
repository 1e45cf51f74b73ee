/*
 * Binds member records, each a map of string fields, to rows showing avatar, name, phone, building
 * and room, plus a role label built from a JSON text held in the row's building field. Callers add
 * rows with setData, remove them by id with deleteRefreshData, or empty the list with clear, and
 * each change redraws the whole list. The delete button is the only control that forwards clicks.
 * Its tag holds the row's vm_id, and its clicks go to the ViewBtnClickInterface given at
 * construction, so the receiver gets the id from the clicked view.
 */
package com.ralsatec.yeweihui.adapter.yeweihui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.YeweihuimemberBusiness;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MemberBuildingManageRecyclerAdapter extends RecyclerView.Adapter<MemberBuildingManageRecyclerAdapter.ViewHolder> {

    /**
     * Backing rows that every bind reads. The list starts empty, grows only through setData, and
     * deleteRefreshData replaces it outright.
     */
    private List<Map<String, String>> dataList = new ArrayList<>();
    private ViewBtnClickInterface viewBtnClickInterface;
    private Context context;

    public MemberBuildingManageRecyclerAdapter(Context context,ViewBtnClickInterface viewBtnClickInterface) {
        this.viewBtnClickInterface = viewBtnClickInterface;
        this.context = context;
    }

    /**
     * Appends instead of replacing, so earlier rows stay; call clear first to reload from scratch.
     */
    public void setData(List<Map<String, String>> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Swaps in whatever list YeweihuimemberBusiness.refreshListDelete returns for these ids, then
     * redraws every row.
     */
    public void deleteRefreshData(String vm_ids) {
        this.dataList = YeweihuimemberBusiness.refreshListDelete(dataList,vm_ids);
        notifyDataSetChanged();
    }

    public void clear(){
        this.dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public MemberBuildingManageRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_member_building_manage_item, null);
        return new MemberBuildingManageRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MemberBuildingManageRecyclerAdapter.ViewHolder holder, int position) {
        // Picasso shows mine_ico both while top_pic loads and when the load fails.
        Picasso.with(context).load(dataList.get(position).get("top_pic")).placeholder(R.mipmap.mine_ico).error(R.mipmap.mine_ico).into(holder.img_btn);
        holder.name_tv.setText(dataList.get(position).get("vm_name"));
        holder.tel_tv.setText(dataList.get(position).get("vm_tel"));
        holder.content_tv.setText("楼号:" + dataList.get(position).get("vm_building") +"  房号:"+ dataList.get(position).get("vm_no"));
        // The tag carries vm_id to the click callback, which receives this view.
        holder.delete_btn.setTag(dataList.get(position).get("vm_id"));
        String building = dataList.get(position).get("building");
        // Only a non-empty value other than the literal text null is parsed; any other value
        // leaves the label as just 楼长.
        if (!TextUtils.isEmpty(building) && building != null && !"null".equals(building)){
            JSONObject jsonObject = JSON.parseObject(building);
            String lssue_num = "";//期
            String floor_num = "";//楼号数
            String unit_num = "";//所属单元号数
            if (jsonObject != null){
                lssue_num = jsonObject.getString("lssue_num");
                floor_num = jsonObject.getString("floor_num");
                unit_num = jsonObject.getString("unit_num");
            }
            // Each part is dropped when it is 0 or 无 and otherwise gets its suffix, e.g. lssue_num
            // 2, floor_num 0, unit_num 3 gives "2期 3单元 楼长". If parsing yields null, the three
            // parts stay empty strings and still receive their suffixes.
            if ("0".equals(lssue_num) || "无".equals(lssue_num)){
                lssue_num = "";
            }else {
                lssue_num = lssue_num + "期 ";
            }
            if ("0".equals(floor_num) || "无".equals(floor_num)){
                floor_num = "";
            }else {
                floor_num = floor_num + "号楼 ";
            }
            if ("0".equals(unit_num) || "无".equals(unit_num)){
                unit_num = "";
            }else {
                unit_num = unit_num + "单元 ";
            }
            String address = lssue_num + floor_num + unit_num + "楼长";
            holder.ok_btn.setText(address);
        }else {
            holder.ok_btn.setText("楼长");
        }
        // A fresh listener is set on every bind, so a recycled holder forwards clicks for the row
        // it now shows.
        holder.delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MemberBuildingManageRecyclerAdapter.this.viewBtnClickInterface.clickResult(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up the six child views once per inflated row so binds can reuse them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView img_btn;
        TextView name_tv;
        TextView content_tv;
        TextView tel_tv;
        TextView ok_btn;
        TextView delete_btn;
        public ViewHolder(View view) {
            super(view);
            img_btn = view.findViewById(R.id.img_btn);
            name_tv = view.findViewById(R.id.name_tv);
            content_tv = view.findViewById(R.id.content_tv);
            tel_tv = view.findViewById(R.id.tel_tv);
            ok_btn = view.findViewById(R.id.ok_btn);
            delete_btn = view.findViewById(R.id.delete_btn);
        }
    }
}
