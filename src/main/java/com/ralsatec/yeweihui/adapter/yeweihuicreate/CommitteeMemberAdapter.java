/*
 * Lists independent committee members in a RecyclerView with the
 * fragment_yeweihui_online_public_item layout. Each row shows avatar, rank, name, building with
 * house number and position. Unlike AlterCommitteeAdapter, setAddData appends to the rows already
 * shown, so repeated calls accumulate pages, and only clear empties the list. onCreateViewHolder
 * also refreshes the stored context, which onBindViewHolder hands to Picasso.
 */
package com.ralsatec.yeweihui.adapter.yeweihuicreate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 独立业委会委员Adapter
 */
public class CommitteeMemberAdapter extends RecyclerView.Adapter<CommitteeMemberAdapter
        .ViewHolder> {
    /**
     * Each row is a map of string fields such as vm_name, vm_no and vm_id. Outside code that edits
     * this public list must call notifyDataSetChanged itself.
     */
    public List<Map<String, String>> dataList = new ArrayList<>();
    Context context;
    onItemClickListener mOnItemClickListener;

    /**
     * The stored context is overwritten by the parent's context when the first row is created.
     */
    public CommitteeMemberAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickLitsener(onItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void onItemClick(View v, int position);

        void onItemLongClick(View v, int position);
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends: with 10 rows shown and 10 more passed, the list grows to 20. Callers who want a
     * fresh list call clear first.
     */
    public void setAddData(List<Map<String, String>> list) {
        dataList.addAll(list);
        notifyDataSetChanged();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_yeweihui_online_public_item, parent, false);
        // Picasso in onBindViewHolder uses this context.
        context = parent.getContext();
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A missing vm_ico goes to Picasso as null, which shows the placeholder.
        Picasso.with(context).load(dataList.get(position).get("vm_ico")).resize(50, 50)
                .placeholder(R.mipmap.no_pic)
                .error(R.mipmap.no_pic).into(holder.ico_top);
        // The num field fills the rank view as given; the adapter does not number rows itself.
        holder.rank.setText(dataList.get(position).get("num"));
        holder.uname.setText(dataList.get(position).get("vm_name"));
        // Joins building and house number with two spaces, e.g. "3  502". A missing key shows as
        // "null" for that part.
        String temp_bu = dataList.get(position).get("vm_building") + "  "+dataList.get(position)
                .get("vm_no");
        holder.building.setText(temp_bu);
        holder.pname.setText(dataList.get(position).get("position_name"));
        // The member id as avatar tag lets click handling identify the row's member.
        holder.ico_top.setTag(dataList.get(position).get("vm_id"));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Being static, each holder keeps no reference to the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ico_top;
        LinearLayout icoNumLinear;
        TextView rank;
        TextView uname;
        TextView building;
        TextView pname;
        ImageButton ico_t;

        public ViewHolder(View itemView) {
            super(itemView);
            ico_top = (CircleImageView) itemView.findViewById(R.id.ico_top);
            icoNumLinear = itemView.findViewById(R.id.icoNumLinear);
            rank = (TextView) itemView.findViewById(R.id.rank);
            uname = (TextView) itemView.findViewById(R.id.uname);
            building = (TextView) itemView.findViewById(R.id.building);
            pname = (TextView) itemView.findViewById(R.id.pname);
            ico_t=(ImageButton)itemView.findViewById(R.id.ico_t);
        }

    }

}
