/*
 * Lists members in a RecyclerView with the fragment_yeweihui_online_pepole_list_item layout. A row
 * shows avatar, rank button, name, building, a count and a like count. Avatars come from the app's
 * own mipmap resources named by vm_ico, not from URLs. setData replaces all rows. The adapter has
 * no constructor; it takes its context from the parent in onCreateViewHolder, which always runs
 * before a row is bound.
 */
package com.ralsatec.yeweihui.adapter.yeweihuicreate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 邀请成员Adapter
 */
public class InviteMemberAdapter extends RecyclerView.Adapter<InviteMemberAdapter.ViewHolder> {

    /**
     * Each row is a map with keys vm_ico, vm_id, num, vm_name, vm_building, vm_num and loveNum. It
     * is filled only by copying in setData.
     */
    List<Map<String, String>> dataList = new ArrayList<>();
    /**
     * Stays null until the first row is created. Binding uses it, which is fine because binding
     * follows creation.
     */
    private Context context;


    /**
     * 刷新数据
     */
    public void setData(List<Map<String, String>> list) {
        // Clearing before adding makes setData a replace: 4 rows then a call with 2 leaves 2.
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    onItemClickListener mOnItemClickListener;

    public void setOnItemClickLitsener(onItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void onItemClick(View v, int position);

        void onItemLongClick(View v, int position);
    }


    /**
     * Cached row views, including the like button and like count.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView ico_top;
        ImageButton doIco;
        Button rank;
        TextView uname, building, pnum, loveNum;
        ImageButton clickLove;

        public ViewHolder(View itemView) {
            super(itemView);
            rank = (Button) itemView.findViewById(R.id.rank);
            ico_top = (CircleImageView) itemView.findViewById(R.id.ico_top);
            uname = (TextView) itemView.findViewById(R.id.uname);
            building = (TextView) itemView.findViewById(R.id.building);
            doIco = (ImageButton) itemView.findViewById(R.id.doIco);
            pnum = (TextView) itemView.findViewById(R.id.pnum);
            clickLove = (ImageButton) itemView.findViewById(R.id.clickLove);
            loveNum = (TextView) itemView.findViewById(R.id.loveNum);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_yeweihui_online_pepole_list_item, parent, false);
        // Saves the context that onBindViewHolder needs for resource lookups.
        context = parent.getContext();
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getIdentifier finds a mipmap by name in the app package, e.g. vm_ico "no_pic" gives the
        // id of R.mipmap.no_pic. An unknown name returns 0, and getDrawable then throws
        // Resources.NotFoundException. A missing vm_ico key throws NullPointerException at
        // toString.
        int img01 = context.getResources().getIdentifier(dataList.get(position)
                .get("vm_ico").toString(), "mipmap", context.getPackageName());
        Drawable drawable01 = context.getResources().getDrawable(img01);
        holder.ico_top.setImageDrawable(drawable01);
        // The member id as avatar tag identifies the row's member to click code.
        holder.ico_top.setTag(dataList.get(position).get("vm_id"));
        holder.rank.setText(dataList.get(position).get("num"));
        holder.uname.setText(dataList.get(position).get("vm_name"));
        holder.building.setText(dataList.get(position).get("vm_building"));
        // vm_num fills the count view and loveNum fills the like count, both as text taken
        // straight from the map.
        holder.pnum.setText(dataList.get(position).get("vm_num"));
        holder.loveNum.setText(dataList.get(position).get("loveNum"));

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
