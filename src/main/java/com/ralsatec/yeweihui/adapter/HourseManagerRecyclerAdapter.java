/*
 * Binds owner rows to RecyclerView items with an avatar, a name and a building position. The
 * avatar URL comes from "vm_usersico" and is loaded through Picasso with a default image. The
 * position is built from the JSON string under "lz" when present, or else taken from
 * "vm_building". The adapter works on the caller's list directly, so clear also empties the
 * caller's list, and setData appends rather than replaces.
 */
package com.ralsatec.yeweihui.adapter;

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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

public class HourseManagerRecyclerAdapter extends RecyclerView.Adapter<HourseManagerRecyclerAdapter.ViewHolder> {
    private Context context;
    /**
     * Shared with the caller, not copied, so changes either side affect what is shown.
     */
    public  List<Map<String, String>> dataList;
    ViewBtnClickInterface viewBtnClickInterface;
    int isManager=0;
    public HourseManagerRecyclerAdapter(Context context, List<Map<String, String>>  dataList,ViewBtnClickInterface viewBtnClickInterface) {
        this.context = context;
        this.viewBtnClickInterface=viewBtnClickInterface;
        this.isManager=0;
        this.dataList=dataList;
    }
    public void  clear(){
        dataList.clear();
        notifyDataSetChanged();
    }
    /*
       * 添加数据集合并更新内容
       * */
    public void setData(List<Map<String, String>> data){
        // Appends, so calling setData twice with the same page shows its rows twice. Call clear
        // first to replace the content.
        if (data!=null){
            dataList.addAll(data);
            notifyDataSetChanged();
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.yeweihuioahome_hourse_manager_item, parent, false);
        context=parent.getContext();
        return new ViewHolder(v);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // 头像
        String vm_usersico = dataList.get(position).get("vm_usersico");
        // An empty or missing URL cancels any pending load for this recycled view. This stops a
        // late image from the view's previous row from overwriting the default.
        if (!TextUtils.isEmpty(vm_usersico)){
            Picasso.with(context).load(vm_usersico).placeholder(R.mipmap.mine_ico).error(R.mipmap.mine_ico).into(holder.ico_top);
        } else {
            Picasso.with(context).cancelRequest(holder.ico_top);
            holder.ico_top.setImageResource(R.mipmap.mine_ico);
        }
        //        业主姓名
        holder.tv_name.setText(dataList.get(position).get("vm_name"));

            String lz = dataList.get(position).get("lz");
            String lssue_num = "";// 期数
            String unit_num = "";
            String floor_num = "";
            // The literal text "null" is treated like no value and falls back to "vm_building".
            if (!TextUtils.isEmpty(lz)&&lz!=null&&!"null".equals(lz)){
               JSONObject jsonObj = JSON.parseObject(lz);
                if (jsonObj!=null){
                     lssue_num = jsonObj.getString("lssue_num");// 期数
                    floor_num = jsonObj.getString("floor_num");//楼号
                    unit_num = jsonObj.getString("unit_num");// 单元号
                }

                // Zero or "无" means no value and blanks that part.
                if ("0".equals(lssue_num) || "无".equals(lssue_num)) {
                    lssue_num = "";
                }
                if ("0".equals(floor_num) || "无".equals(floor_num)) {
                    floor_num = "";
                } else {
                    // Only a real floor gets the "- " separator. Floor "3" with unit "2" shows "3-
                    // 2", and floor "0" with unit "2" shows just "2".
                    floor_num +="- ";
                }
                if ("0".equals(unit_num) || "无".equals(unit_num)) {
                    unit_num = "";
                }
                holder.tv_position.setText( floor_num+ unit_num );
                }else {
                holder.tv_position.setText(dataList.get(position).get("vm_building"));
            }


    }
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ico_top;
        TextView tv_name,tv_position;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            ico_top =  itemLayoutView.findViewById(R.id.ico_top);
            tv_name = itemLayoutView.findViewById(R.id.tv_name);
            tv_position = itemLayoutView.findViewById(R.id.tv_position);
        }

    }
}
