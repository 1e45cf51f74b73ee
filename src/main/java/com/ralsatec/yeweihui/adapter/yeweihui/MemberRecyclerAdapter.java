/*
 * Binds member records to rows that show avatar, name, phone, room, area and certificate access,
 * plus review actions for level-5 viewers. setData replaces the whole list, deleteRefreshData
 * removes rows by id, and clear empties it. Four views forward clicks to the same
 * ViewBtnClickInterface: avatar, certificate link, and the two action buttons. Each carries a
 * different tag (top_pic, cert_pic or vm_id), so the receiver must tell them apart by the view
 * itself. The bottom action bar depends on the viewer level, the row's vm_ok flag and whether the
 * row is the viewer's own.
 */
package com.ralsatec.yeweihui.adapter.yeweihui;

import android.annotation.SuppressLint;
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

public class MemberRecyclerAdapter extends RecyclerView.Adapter<MemberRecyclerAdapter.ViewHolder> {

    private List<Map<String, String>> dataList = new ArrayList<>();
    private ViewBtnClickInterface viewBtnClickInterface;
    private Context context;
    private String yememberlevel;
    private String type;

    public MemberRecyclerAdapter(Context context, String type, String yememberlevel, ViewBtnClickInterface viewBtnClickInterface) {
        this.viewBtnClickInterface = viewBtnClickInterface;
        this.context = context;
        this.type = type;
        this.yememberlevel = yememberlevel;
    }

    /**
     * Clears before adding, so each call shows exactly the given rows, unlike sibling adapters
     * that append.
     */
    public void setData(List<Map<String, String>> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Uses the list YeweihuimemberBusiness.refreshListDelete returns for these ids, then redraws
     * everything.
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
    public MemberRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_member_recyler_item, null);
        return new MemberRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MemberRecyclerAdapter.ViewHolder holder, int position) {
        // The avatar is resized to 50 by 50 pixels, and its tag keeps the image URL for the click
        // callback.
        Picasso.with(context).load(dataList.get(position).get("top_pic")).resize(50,50).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.img_btn);
        holder.img_btn.setTag(dataList.get(position).get("top_pic"));
        holder.name_tv.setText(dataList.get(position).get("vm_name"));
        holder.tel_tv.setText(dataList.get(position).get("vm_tel"));
        // Writes an empty string into the row's own map, so the text below starts with the
        // building part instead of the word null.
        if(dataList.get(position).get("vm_isuenumber") == null){
            dataList.get(position).put("vm_isuenumber","");
        }

        holder.content_tv.setText(dataList.get(position).get("vm_isuenumber") + "楼号:" + dataList.get(position).get("vm_building") + " 房号:"+ dataList.get(position).get("vm_no"));
        // The area value is shown with the unit 平方 appended.
        holder.area_tv.setText(dataList.get(position).get("vm_area") + "平方");

        // Both action buttons carry vm_id; the certificate link carries the cert_pic value.
        holder.ok_btn.setTag(dataList.get(position).get("vm_id"));
        holder.no_btn.setTag(dataList.get(position).get("vm_id"));
        holder.view_pic.setTag(dataList.get(position).get("cert_pic"));

        // 仅等级为5时显示底部操作按钮
        if("5".equals(yememberlevel)){
            if("1".equals(dataList.get(position).get("vm_ok"))){
                if("1".equals(dataList.get(position).get("my_is"))){
                    holder.ll_bottom.setVisibility(View.GONE);
                }else{
                    holder.ll_bottom.setVisibility(View.VISIBLE);
                    holder.ok_btn.setText("删除资料");
                    holder.no_btn.setVisibility(View.INVISIBLE);
                }
            }else{
                holder.ll_bottom.setVisibility(View.VISIBLE);
                holder.ok_btn.setText("通过审核");
                holder.no_btn.setVisibility(View.VISIBLE);
            }
        }else{
            holder.ll_bottom.setVisibility(View.GONE);
        }

        // All four listeners call the same callback and are re-attached on each bind, so recycled
        // rows report their current tags.
        holder.ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MemberRecyclerAdapter.this.viewBtnClickInterface.clickResult(view);
            }
        });
        holder.no_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MemberRecyclerAdapter.this.viewBtnClickInterface.clickResult(view);
            }
        });
        holder.view_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MemberRecyclerAdapter.this.viewBtnClickInterface.clickResult(view);
            }
        });
        holder.img_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberRecyclerAdapter.this.viewBtnClickInterface.clickResult(v);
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
        TextView content_tv;
        TextView tel_tv;
        TextView ok_btn;
        TextView no_btn;
        TextView area_tv;
        TextView view_pic;
        LinearLayout ll_bottom;
        public ViewHolder(View view) {
            super(view);
            img_btn = view.findViewById(R.id.img_btn);
            name_tv = view.findViewById(R.id.name_tv);
            content_tv = view.findViewById(R.id.content_tv);
            tel_tv = view.findViewById(R.id.tel_tv);
            ok_btn = view.findViewById(R.id.ok_btn);
            no_btn = view.findViewById(R.id.no_btn);
            area_tv = view.findViewById(R.id.area_tv);
            view_pic = view.findViewById(R.id.view_pic);
            ll_bottom = view.findViewById(R.id.ll_bottom);
        }
    }
}
