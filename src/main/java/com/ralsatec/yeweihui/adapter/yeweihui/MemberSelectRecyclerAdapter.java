/*
 * Binds candidate member records to rows showing avatar, name, phone, building and room, each with
 * an add button that forwards taps to a ViewBtnClickInterface. The add button's tag holds the
 * row's vm_id, so the receiver can identify the chosen member from the clicked view. setData
 * appends rows, clear empties them, and deleteRefreshData removes rows by id; each call redraws
 * the whole list.
 */
package com.ralsatec.yeweihui.adapter.yeweihui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class MemberSelectRecyclerAdapter extends RecyclerView.Adapter<MemberSelectRecyclerAdapter.ViewHolder> {

    /**
     * Rows for every bind; deleteRefreshData swaps in a new reference.
     */
    private List<Map<String, String>> dataList = new ArrayList<>();
    private ViewBtnClickInterface viewBtnClickInterface;
    private Context context;

    public MemberSelectRecyclerAdapter(Context context,ViewBtnClickInterface viewBtnClickInterface) {
        this.viewBtnClickInterface = viewBtnClickInterface;
        this.context = context;
    }

    public void clear(){
        this.dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the current rows, so reloading needs clear first.
     */
    public void setData(List<Map<String, String>> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Takes the list YeweihuimemberBusiness.refreshListDelete returns for these ids and redraws
     * all rows.
     */
    public void deleteRefreshData(String vm_ids) {
        this.dataList = YeweihuimemberBusiness.refreshListDelete(dataList,vm_ids);
        notifyDataSetChanged();
    }

    @Override
    public MemberSelectRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_member_select_recyler_item, null);
        return new MemberSelectRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MemberSelectRecyclerAdapter.ViewHolder holder, int position) {
        // no_pic is shown while top_pic loads and if loading fails.
        Picasso.with(context).load(dataList.get(position).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.img_btn);
        holder.name_tv.setText(dataList.get(position).get("vm_name"));
        holder.tel_tv.setText(dataList.get(position).get("vm_tel"));

        holder.content_tv.setText("楼号:" + dataList.get(position).get("vm_building") + " 房号:"+ dataList.get(position).get("vm_no"));

        // vm_id on the tag lets the callback identify the row, and rebinding the listener keeps
        // recycled rows pointing at their current member.
        holder.add_btn.setTag(dataList.get(position).get("vm_id"));
        holder.add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MemberSelectRecyclerAdapter.this.viewBtnClickInterface.clickResult(view);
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
        TextView add_btn;
        public ViewHolder(View view) {
            super(view);
            img_btn = view.findViewById(R.id.img_btn);
            name_tv = view.findViewById(R.id.name_tv);
            content_tv = view.findViewById(R.id.content_tv);
            tel_tv = view.findViewById(R.id.tel_tv);
            add_btn = view.findViewById(R.id.add_btn);
        }
    }
}
