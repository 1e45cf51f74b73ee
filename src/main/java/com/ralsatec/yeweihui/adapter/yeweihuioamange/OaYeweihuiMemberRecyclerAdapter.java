/*
 * Shows committee members in a RecyclerView built from string maps, each row showing an avatar,
 * name, building and room, phone, position and permission text. setData appends rows and clear
 * empties them. refreshData and deleteRefreshData swap in the list that YeweihuimemberBusiness
 * returns for a given id. Each of these ends with notifyDataSetChanged, so every visible row is
 * rebound. onBindViewHolder reads fixed map keys, hides the action area on the row whose users_id
 * matches the id given to the constructor, and forwards edit and delete clicks to the shared
 * ViewBtnClickInterface.
 */
package com.ralsatec.yeweihui.adapter.yeweihuioamange;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public class OaYeweihuiMemberRecyclerAdapter extends RecyclerView.Adapter<OaYeweihuiMemberRecyclerAdapter.ViewHolder> {

    private List<Map<String, String>> dataList = new ArrayList();
    /**
     * Compared with each row's users_id in onBindViewHolder; the matching row gets no edit or
     * delete area.
     */
    private String musers_id;
    private Context context;
    private ViewBtnClickInterface viewBtnClickInterface;

    public OaYeweihuiMemberRecyclerAdapter(String musers_id, ViewBtnClickInterface viewBtnClickInterface, Context context) {
        this.musers_id = musers_id;
        this.viewBtnClickInterface = viewBtnClickInterface;
        this.context = context;
    }

    /**
     * Appends rather than replaces, so a full reload needs clear first or rows repeat; repeated
     * calls grow the list page by page.
     */
    public void setData(List<Map<String, String>> list) {
        this.dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void refreshData(String id) {
        // The field is reassigned to whatever list the business helper returns, so later setData
        // and clear calls act on that returned list.
        this.dataList = YeweihuimemberBusiness.refreshListOk(dataList, id);
        notifyDataSetChanged();
    }

    public void clear() {
        this.dataList.clear();
        notifyDataSetChanged();
    }

    public void deleteRefreshData(String id) {
        this.dataList = YeweihuimemberBusiness.refreshListDelete2(dataList, id);
        notifyDataSetChanged();
    }

    /**
     * 创建view
     */
    @Override
    public OaYeweihuiMemberRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_yeweihui_oa_manage_yeweihuimember_item_layout, null);
        return new OaYeweihuiMemberRecyclerAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(OaYeweihuiMemberRecyclerAdapter.ViewHolder holder, int position) {
        Picasso.with(context).load(dataList.get(position).get("top_pic")).placeholder(R.mipmap.mine_ico).error(R.mipmap.mine_ico).into(holder.my_ico);
        holder.name_tv.setText(dataList.get(position).get("vm_name"));
        holder.building_tv.setText("楼号:" + dataList.get(position).get("vm_building") + "  房号:" + dataList.get(position).get("vm_no"));
        holder.tel_tv.setText(dataList.get(position).get("vm_tel"));
        holder.postion_tv.setText(dataList.get(position).get("vom_name"));
        holder.quanxian_tv.setText(dataList.get(position).get("juris_name"));
        // Both branches are needed because row views are recycled: a view hidden for the matching
        // member would otherwise stay hidden when rebound to another member.
        if (dataList.get(position).get("users_id").equals(musers_id)) {
            holder.linear_04.setVisibility(View.GONE);
        } else {
            holder.linear_04.setVisibility(View.VISIBLE);
        }
        // The literal comes first, so a missing vom_look value falls to the hidden label instead
        // of throwing.
        if ("1".equals(dataList.get(position).get("vom_look"))) {
            holder.member_view_tv.setText("房号显示");
        } else {
            holder.member_view_tv.setText("房号隐藏");
        }
        // The tag packs two values as vom_id, a pipe, then vm_name; for vom_id "7" and vm_name "A"
        // it becomes "7|A". Edit and delete carry the same tag, so the receiver tells them apart
        // by the clicked view.
        holder.member_edit_btn.setTag(dataList.get(position).get("vom_id") + "|" + dataList.get(position).get("vm_name"));
        holder.member_del_btn.setTag(dataList.get(position).get("vom_id") + "|" + dataList.get(position).get("vm_name"));
        // A new listener is set on every bind, replacing the one left from the row this recycled
        // view showed before.
        holder.member_edit_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });
        holder.member_del_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Caches the child views of one inflated row so binding does not search the layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView my_ico;
        TextView name_tv;
        TextView building_tv;
        TextView tel_tv;
        TextView postion_tv;
        TextView quanxian_tv;
        TextView member_edit_btn;
        TextView member_del_btn;
        TextView member_view_tv;
        LinearLayout linear_04;

        public ViewHolder(View itemView) {
            super(itemView);
            my_ico = (CircleImageView) itemView.findViewById(R.id.img_circle);
            name_tv = (TextView) itemView.findViewById(R.id.name_tv);
            building_tv = (TextView) itemView.findViewById(R.id.building_tv);
            tel_tv = (TextView) itemView.findViewById(R.id.tel_tv);
            postion_tv = (TextView) itemView.findViewById(R.id.postion_tv);
            quanxian_tv = (TextView) itemView.findViewById(R.id.quanxian_tv);
            member_edit_btn = (TextView) itemView.findViewById(R.id.member_edit_btn);
            member_del_btn = (TextView) itemView.findViewById(R.id.member_del_btn);
            member_view_tv = (TextView) itemView.findViewById(R.id.member_view_tv);
            linear_04 = (LinearLayout) itemView.findViewById(R.id.linear_04);
        }
    }
}
