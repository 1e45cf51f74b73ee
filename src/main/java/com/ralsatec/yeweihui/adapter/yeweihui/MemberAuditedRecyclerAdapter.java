/*
 * Feeds a RecyclerView with members waiting for approval, each row showing an avatar, name, phone,
 * building, room, area and a star mark. setData replaces the held rows and clear empties them.
 * deleteRefreshData swaps in the list that YeweihuimemberBusiness.refreshListDelete returns for a
 * given id. Each of the three ends with notifyDataSetChanged. Views carry values on their tags:
 * vm_id on the approve and delete buttons, the picture URL on the avatar, and cert_pic on the view
 * button. Taps on the avatar, the view button and the delete button hand the view to the shared
 * callback, which reads those tags.
 */
package com.ralsatec.yeweihui.adapter.yeweihui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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

/**
 * 等待审核人列表
 */
public class MemberAuditedRecyclerAdapter extends RecyclerView.Adapter<MemberAuditedRecyclerAdapter.ViewHolder> {
    private List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    private Context context;
    private ViewBtnClickInterface viewBtnClickInterface;

    public MemberAuditedRecyclerAdapter(Context context, ViewBtnClickInterface viewBtnClickInterface) {
        this.viewBtnClickInterface = viewBtnClickInterface;
        this.context = context;
    }

    /**
     * Clearing before adding makes this a full replace, so a refresh does not duplicate rows.
     */
    public void setData(List<Map<String, String>> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();

    }

    /**
     * The field is reassigned to whatever list the helper returns, so later calls to setData and
     * clear act on that list.
     */
    public void deleteRefreshData(String id) {
        dataList = YeweihuimemberBusiness.refreshListDelete(dataList, id);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_member_audited_recyler_item, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The avatar is scaled to 50 by 50 pixels. no_pic shows while it loads and if loading
        // fails.
        Picasso.with(context).load(dataList.get(position).get("top_pic")).resize(50, 50).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.img_btn);
        holder.img_btn.setTag(dataList.get(position).get("top_pic"));
        holder.name_tv.setText(dataList.get(position).get("vm_name"));
        holder.tel_tv.setText(dataList.get(position).get("vm_tel"));
        // A missing number is written back into the row's map as an empty string, so the label
        // below reads, for example, "楼号:5" instead of starting with null. Later binds of the same
        // row then skip this step.
        if(dataList.get(position).get("vm_isuenumber")==null){
            dataList.get(position).put("vm_isuenumber","");
        }
        holder.content_tv.setText(dataList.get(position).get("vm_isuenumber")+"楼号:" + dataList.get(position).get("vm_building"));
        holder.house_tv.setText("房号:" + dataList.get(position).get("vm_no"));
        holder.ok_btn.setTag(dataList.get(position).get("vm_id"));
        holder.delete_btn.setTag(dataList.get(position).get("vm_id"));
        try {
            // Concatenating with an empty string turns a null vm_pid into the text "null", which
            // fails to parse. The exception is caught and the star keeps its previous image. A
            // value of 3 gives star_02, and a value of 0 or less gives star_01.
            int flags = Integer.parseInt(""+ dataList.get(position).get("vm_pid"));
            if (flags>0) {
                holder.vm_c1.setImageResource(R.mipmap.star_02);
            }else {
                holder.vm_c1.setImageResource(R.mipmap.star_01);
            }
        }catch (Exception ex){}
        // For example, a vm_area of 120 shows as 面积:120平方.
        holder.area_tv.setText("面积:"+ dataList.get(position).get("vm_area") + "平方");
        holder.view_pic.setTag(dataList.get(position).get("cert_pic"));
        // view_pic, img_btn and delete_btn all forward the tapped view to the same callback. The
        // callback must tell them apart by the view and then read its tag.
        holder.view_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });
        holder.img_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });
        holder.delete_btn.setOnClickListener(new View.OnClickListener() {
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

    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView img_btn;
        TextView name_tv, content_tv,house_tv,tel_tv,area_tv;
        Button ok_btn,delete_btn,view_pic;
        ImageView vm_c1;

        /**
         * Each view is looked up once when the holder is created and reused for every row it
         * binds.
         */
        public ViewHolder(View convertView) {
            super(convertView);
            img_btn = (CircleImageView) convertView.findViewById(R.id.img_btn);
            vm_c1 = (ImageView) convertView.findViewById(R.id.vm_c1);
            name_tv = (TextView) convertView.findViewById(R.id.name_tv);
            content_tv = (TextView) convertView.findViewById(R.id.content_tv);
            tel_tv = (TextView) convertView.findViewById(R.id.tel_tv);
            house_tv = (TextView) convertView.findViewById(R.id.house_tv);
            ok_btn = (Button) convertView.findViewById(R.id.ok_btn);
            delete_btn = (Button) convertView.findViewById(R.id.delete_btn);
            area_tv = (TextView) convertView.findViewById(R.id.area_tv);
            view_pic = (Button) convertView.findViewById(R.id.view_pic);
        }
    }
}
