/*
 * Supplies a RecyclerView with member rows for an invite list: an avatar, a rank, a name, a
 * building with room number, and two counts. setData appends the given maps to the held list and
 * triggers a full redraw. onBindViewHolder reads the map at each position and writes its values
 * straight to the row's views, with no formatting beyond joining building and room.
 */
package com.ralsatec.yeweihui.adapter.yeweihui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InviteMemberRecyclerAdapter extends RecyclerView.Adapter<InviteMemberRecyclerAdapter.ViewHolder> {
    private List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    private Context context;
    private ViewBtnClickInterface viewBtnClickInterface;

    public InviteMemberRecyclerAdapter(Context context, ViewBtnClickInterface viewBtnClickInterface) {
        this.viewBtnClickInterface = viewBtnClickInterface;
        this.context = context;

    }

    /**
     * The rows are appended, so calling this twice shows both lists one after the other.
     */
    public void setData(List<Map<String, String>> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_invite_member_list_item, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // no_pic shows while the avatar loads and stays if loading fails.
        Picasso.with(context).load(dataList.get(position).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.ico_top);
        // The rank button shows the map's id value as its text.
        holder.rank.setText(dataList.get(position).get("id"));
        holder.uname.setText(dataList.get(position).get("vm_name"));
        // Building and room are joined with one space, so "3" and "502" give "3 502".
        holder.building.setText(dataList.get(position).get("vm_building") + " " + dataList.get(position).get("vm_no"));
        holder.pnum.setText(dataList.get(position).get("num"));
        holder.loveNum.setText(dataList.get(position).get("love_num"));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        Button rank;
        CircleImageView ico_top;
        TextView uname, building;
        ImageButton doIco;
        TextView pnum, loveNum;
        ImageButton clickLove;

        /**
         * Views are looked up once per holder and reused for every row the holder binds.
         */
        public ViewHolder(View convertView) {
            super(convertView);
            rank = (Button) convertView.findViewById(R.id.rank);
            ico_top = (CircleImageView) convertView.findViewById(R.id.ico_top);
            uname = (TextView) convertView.findViewById(R.id.uname);
            building = (TextView) convertView.findViewById(R.id.building);
            doIco = (ImageButton) convertView.findViewById(R.id.doIco);
            pnum = (TextView) convertView.findViewById(R.id.pnum);
            clickLove = (ImageButton) convertView.findViewById(R.id.clickLove);
            loveNum = (TextView) convertView.findViewById(R.id.loveNum);
        }
    }
}
