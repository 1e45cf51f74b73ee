/*
 * Shows a member list in a RecyclerView with the fragment_there_list_item_layout layout. Each row
 * shows avatar, rank, name, building, house number, position and phone, each in its own view.
 * setData replaces all rows and clear empties them, both redrawing every row. onCreateViewHolder
 * refreshes the stored context that onBindViewHolder passes to Picasso for the avatar.
 */
package com.ralsatec.yeweihui.adapter.yeweihuicreate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * 张望列表Adapter
 */
public class ThereListMemberAdapter extends RecyclerView.Adapter<ThereListMemberAdapter.ViewHolder> {
    /**
     * Each row is a map keyed by vm_ico, num, vm_name, vm_building, vm_no, position_name and
     * vm_tel. It is filled only by copying in setData.
     */
    List<Map<String, String>> dataList = new ArrayList<>();
    onItemClickListener mOnItemClickListener;
    private Context context;

    /**
     * The stored context is replaced by the parent's context when the first row is created.
     */
    public ThereListMemberAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickLitsener(onItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void onItemClick(View v, int position);

        void onItemLongClick(View v, int position);
    }

    /**
     * Replaces the rows: 6 shown, then a call with 3, leaves 3.
     */
    public void setData(List<Map<String, String>> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_there_list_item_layout, parent, false);
        context = parent.getContext();
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Loads the avatar URL at 50x50 pixels, with no_pic while loading or on failure.
        Picasso.with(context).load(dataList.get(position).get("vm_ico")).resize(50, 50)
                .placeholder(R.mipmap.no_pic)
                .error(R.mipmap.no_pic).into(holder.ico_top);
        holder.rank.setText(dataList.get(position).get("num"));
        holder.uname.setText(dataList.get(position).get("vm_name"));
        // Building and house number fill separate views here, instead of one joined string.
        holder.building.setText(dataList.get(position).get("vm_building"));
        holder.house_no.setText(dataList.get(position).get("vm_no"));
        holder.pname.setText(dataList.get(position).get("position_name"));
        // The phone number from vm_tel is shown as plain text.
        holder.tel.setText(dataList.get(position).get("vm_tel"));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * A static holder that looks up all row views once per inflation and keeps no adapter
     * reference.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ico_top;
        LinearLayout icoNumLinear;
        Button rank;
        TextView uname, building, pname,tel,house_no;

        public ViewHolder(View itemView) {
            super(itemView);
            ico_top = (CircleImageView) itemView.findViewById(R.id.ico_top);
            icoNumLinear = itemView.findViewById(R.id.icoNumLinear);
            rank = (Button) itemView.findViewById(R.id.rank);
            uname = (TextView) itemView.findViewById(R.id.uname);
            building = (TextView) itemView.findViewById(R.id.building);
            pname = (TextView) itemView.findViewById(R.id.pname);
            tel = (TextView) itemView.findViewById(R.id.tel);
            house_no = (TextView) itemView.findViewById(R.id.house_no);
        }
    }
}
