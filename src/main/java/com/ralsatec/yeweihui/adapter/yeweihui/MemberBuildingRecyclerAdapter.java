/*
 * Binds member records to rows that show an avatar, a name and a managed-area label, and forwards
 * taps on that label to a ViewBtnClickInterface. The label comes from a JSON text in the row's
 * building field and falls back to vm_building when that field is absent or empty. Rows are
 * appended with setData, removed by id with deleteRefreshData, or emptied with clear, and each
 * change redraws the whole list. The label's tag holds vm_id, so the click receiver reads the row
 * id from the view it is handed.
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

public class MemberBuildingRecyclerAdapter extends RecyclerView.Adapter<MemberBuildingRecyclerAdapter.ViewHolder> {

    /**
     * Rows read on every bind; deleteRefreshData replaces this reference instead of editing it.
     */
    private List<Map<String, String>> dataList = new ArrayList<>();
    private ViewBtnClickInterface viewBtnClickInterface;
    private Context context;
    public MemberBuildingRecyclerAdapter(Context context,ViewBtnClickInterface viewBtnClickInterface) {
        this.viewBtnClickInterface = viewBtnClickInterface;
        this.context = context;
    }

    /**
     * Appends to the current rows; pair with clear to replace them.
     */
    public void setData(List<Map<String, String>> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Installs the list YeweihuimemberBusiness.refreshListDelete returns for these ids and redraws
     * all rows.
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
    public MemberBuildingRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_member_building_recyler_item, null);
        return new MemberBuildingRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MemberBuildingRecyclerAdapter.ViewHolder holder, int position) {
        // no_pic stands in while top_pic loads and when it fails.
        Picasso.with(context).load(dataList.get(position).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.img_btn);
        holder.name_tv.setText(dataList.get(position).get("vm_name"));
        // ok_btn both shows the area label and carries vm_id for the click callback.
        holder.ok_btn.setTag(dataList.get(position).get("vm_id"));
        String building = dataList.get(position).get("building");
        // Empty, missing or literal null text skips parsing and shows 管理区域： followed by
        // vm_building instead.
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
            // Same filtering as the part rule: 0 or 无 drops a part, anything else gets its suffix.
            // For example 1, 5, 无 gives "管理区域：1期 5号楼 ", with the trailing space kept.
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
            // Unlike the manage list, no 楼长 is appended here; only the area prefix is added.
            String address = lssue_num + floor_num + unit_num;
            holder.ok_btn.setText("管理区域："+address);
        }else {
            holder.ok_btn.setText("管理区域："+dataList.get(position).get("vm_building"));
        }

        // Re-attached on every bind so recycled rows report their current tag.
        holder.ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MemberBuildingRecyclerAdapter.this.viewBtnClickInterface.clickResult(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView img_btn;
        TextView name_tv;
        TextView ok_btn;
        public ViewHolder(View view) {
            super(view);
            img_btn = view.findViewById(R.id.img_btn);
            name_tv = view.findViewById(R.id.name_tv);
            ok_btn = view.findViewById(R.id.ok_btn);
        }
    }
}
