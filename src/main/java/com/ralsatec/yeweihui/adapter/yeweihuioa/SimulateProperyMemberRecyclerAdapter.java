/*
 * Lists property staff in a RecyclerView, with an optional header view placed before the entries.
 * When a header is set, the item count is one larger, position 0 gets TYPE_HEADER and is built
 * from the header view itself, and every later position is shifted down by one to index the data
 * list. Ordinary rows show an avatar, a name and a post. Each row's amount field is tagged with
 * pm_id, so entered values can be matched to members.
 */
package com.ralsatec.yeweihui.adapter.yeweihuioa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SimulateProperyMemberRecyclerAdapter extends RecyclerView.Adapter<SimulateProperyMemberRecyclerAdapter.ViewHolder> {

    private List<Map<String, String>> dataList = new ArrayList<>();
    private ViewBtnClickInterface viewBtnClickInterface;
    private Context context;

    /**
     * Null until setHeaderView is called; every header check in the adapter tests this field.
     */
    private View mHeaderView;

    public static final int TYPE_HEADER = 0;  //說明是帶有Header的
    public static final int TYPE_NORMAL = 2;

    public View getHeaderView() {
        return mHeaderView;
    }




    public SimulateProperyMemberRecyclerAdapter(ViewBtnClickInterface viewBtnClickInterface,Context context){
        this.viewBtnClickInterface = viewBtnClickInterface;
        this.context = context;
    }





    /**
     * Appends to the current entries, and the header, if any, stays in front.
     */
    public void setData(List<Map<String, String>> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header view is wrapped as it is, without inflating; TYPE_HEADER is only returned
        // when a header is set.
        if(mHeaderView != null && viewType == TYPE_HEADER){
            return new ViewHolder(mHeaderView);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.simulate_properymember_list_item, parent,false);
        context = parent.getContext();
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) return;
        if(mHeaderView != null) position--;   //為了顯示第一個Header，把position -1

        // After the shift, with a header and three entries, adapter positions 1 to 3 map to list
        // indexes 0 to 2.
        Picasso.with(context).load(dataList.get(position).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.img_cimg);
        holder.name_tv.setText(dataList.get(position).get("pm_name"));
        holder.postion_tv.setText(dataList.get(position).get("pm_postion"));
        // Only the tag is set here, so any amount typed into the field is linked to its member
        // only through pm_id.
        holder.money_edit.setTag(dataList.get(position).get("pm_id"));
    }

    @Override
    public int getItemCount() {
        // The extra slot is the header at position 0.
        if(mHeaderView != null) {
            return dataList.size() + 1;
        }
        return dataList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // without a header, position 0 is an ordinary item
        if(mHeaderView == null){
            return TYPE_NORMAL;
        }
        if(position == 0){
            return TYPE_HEADER;
        }

        return TYPE_NORMAL;
    }

    /**
     * Child views are found once per created row; for a header row these lookups run on the header
     * view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView img_cimg;//头像
        TextView name_tv;//名字
        TextView postion_tv;//职位
        EditText money_edit;//文本编辑框

        public ViewHolder(View itemView) {
            super(itemView);
            img_cimg = (CircleImageView)itemView.findViewById(R.id.img_cimg);
            name_tv = (TextView)itemView.findViewById(R.id.name_tv);
            postion_tv = (TextView)itemView.findViewById(R.id.postion_tv);
            money_edit = (EditText)itemView.findViewById(R.id.money_edit);


        }
    }

    /**
     * Reports one insertion at position 0, matching the one extra item that getItemCount now
     * returns.
     */
    public void setHeaderView(View headerView){
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

}
