/*
 * Lists members as candidates for building head (楼长), each row showing avatar, name, phone,
 * building and room, with one button tagged by vm_id. Clicking that button hands the view to the
 * ViewBtnClickInterface. After it succeeds, refreshData marks that vm_id row with vm_position "5"
 * through ParentBusiness and redraws. Rows whose vm_position is "5" then show a disabled button.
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
import com.ralsatec.yeweihui.presenter.ParentBusiness;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OaMemberToBuildingRecyclerAdapter extends RecyclerView.Adapter<OaMemberToBuildingRecyclerAdapter.ViewHolder> {


    /**
     * Each map holds one member's fields by key; setData appends to it and clear empties it.
     */
    private List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    private ViewBtnClickInterface viewBtnClickInterface;

    /**
     * Appends without clearing; callers reloading the list call clear first.
     */
    public void setData(List<Map<String, String>> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }


    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public void refreshData(String vm_id) {
        // The list field is replaced by the helper's return value, so no other reference to the
        // old list sees the change.
        dataList = ParentBusiness.refreshListOk(dataList, "vm_id", vm_id, "vm_position", "5");//vm_id对应行的vm_position设置为5(楼长)
        notifyDataSetChanged();
    }

    private Context context;

    public OaMemberToBuildingRecyclerAdapter(Context context, ViewBtnClickInterface viewBtnClickInterface) {
        this.viewBtnClickInterface = viewBtnClickInterface;
        this.context = context;
    }

    @Override
    public OaMemberToBuildingRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root;
        root = LayoutInflater.from(parent.getContext()).inflate(R.layout.oa_manage_to_building_member_item_layout, null);
        return new OaMemberToBuildingRecyclerAdapter.ViewHolder(root);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView img_btn;//头像
        TextView name_tv, building_tv, tel_tv, house_tv;//姓名 楼号 电话 房号
        Button member_ok_btn;//确定

        public ViewHolder(View view) {
            super(view);

            img_btn = (CircleImageView) view.findViewById(R.id.img_circle);
            name_tv = (TextView) view.findViewById(R.id.name_tv);
            building_tv = (TextView) view.findViewById(R.id.building_tv);
            tel_tv = (TextView) view.findViewById(R.id.tel_tv);
            house_tv = (TextView) view.findViewById(R.id.house_tv);
            member_ok_btn = (Button) view.findViewById(R.id.member_ok_btn);
        }
    }


    @Override
    public void onBindViewHolder(OaMemberToBuildingRecyclerAdapter.ViewHolder holder, int position) {
        // The avatar uses no_pic as both the placeholder and the error image, so an empty or
        // failing top_pic still fills the circle.
        Picasso.with(context).load(dataList.get(position).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.img_btn);
        holder.name_tv.setText(dataList.get(position).get("vm_name"));
        holder.tel_tv.setText(dataList.get(position).get("vm_tel"));

        holder.building_tv.setText("楼号:" + dataList.get(position).get("vm_building"));
        holder.house_tv.setText("房号:" + dataList.get(position).get("vm_no"));
        // The vm_id tag is what the click callback uses to identify the member.
        holder.member_ok_btn.setTag(dataList.get(position).get("vm_id"));
        if ("5".equals(dataList.get(position).get("vm_position"))) {//vm_position为5表示楼长
            holder.member_ok_btn.setText("取消楼长");
            // The button is disabled, so its "取消楼长" label cannot be pressed and an existing head
            // produces no click.
            holder.member_ok_btn.setEnabled( false );
        } else {
            holder.member_ok_btn.setText("添加楼长");
            // It must be set back to enabled because recycled holders may still be disabled from a
            // "5" row.
            holder.member_ok_btn.setEnabled( true );
        }

        holder.member_ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
