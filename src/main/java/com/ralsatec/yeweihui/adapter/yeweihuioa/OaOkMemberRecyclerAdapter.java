/*
 * Shows committee members in a RecyclerView, each row a string map holding an avatar, name,
 * position, sign-in count and, optionally, a room address. setData appends the given entries to
 * those already held. refreshData and deleteRefreshData replace the whole list with what
 * YeweihuimemberBusiness returns for the current list and an id, then redraw. Tapping the avatar
 * passes it, tagged with vm_id, to the ViewBtnClickInterface.
 */
package com.ralsatec.yeweihui.adapter.yeweihuioa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.YeweihuimemberBusiness;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OaOkMemberRecyclerAdapter extends RecyclerView.Adapter<OaOkMemberRecyclerAdapter.ViewHolder> {

    private List<Map<String, String>> dataList = new ArrayList<>();
    private ViewBtnClickInterface viewBtnClickInterface;
    private Context context;

    public OaOkMemberRecyclerAdapter(Context context, ViewBtnClickInterface viewBtnClickInterface){
        this.viewBtnClickInterface = viewBtnClickInterface;
        this.context = context;
    }

    /**
     * Adds to the current entries rather than replacing them, so calling it twice with the same
     * list shows each entry twice.
     */
    public void setData(List<Map<String, String>> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The field may point to a different list object afterwards, since it takes whatever
     * refreshListOk returns.
     */
    public void refreshData(String id) {

        dataList = YeweihuimemberBusiness.refreshListOk( dataList ,  id);
        notifyDataSetChanged();
    }

    /**
     * Same pattern as refreshData, taking the list that refreshListDelete returns for the id.
     */
    public void deleteRefreshData(String id) {

        dataList = YeweihuimemberBusiness.refreshListDelete(dataList, id);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_yeweihuioahome_yeweihui_list_listyeweihuioahome_item, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Any exception thrown while starting the avatar load is caught and ignored, so the rest
        // of the row is still filled.
        try {
            Picasso.with(context)
                    .load(dataList.get(position).get("vom_ico"))
                    .placeholder(R.mipmap.no_pic)
                    .error(R.mipmap.no_pic).into(holder.ico_top);
        }catch (Exception e){

        }
        // vm_id on the avatar is how the click handler tells which member was tapped.
        holder.ico_top.setTag(dataList.get(position).get("vm_id"));
        holder.ico_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);
            }
        });

        // A missing vm_isuenumber is stored back into the row's map as an empty string; without
        // this, the string joining below would print "null" before the building label.
        if(dataList.get(position).get("vm_isuenumber")==null){
            dataList.get(position).put("vm_isuenumber", "");
        }
        holder.vom_name.setText(dataList.get(position).get("vm_name"));
        holder.uname.setText(dataList.get(position).get("position_name"));
        // With vm_sign "5" the text reads 签到5次.
        holder.signNum.setText("签到" + dataList.get(position).get("vm_sign") + "次");

        String look = dataList.get(position).get("vom_look");

        // The room line appears only when vom_look is exactly "1"; with vm_isuenumber "2",
        // vm_building "A" and vm_no "301" it reads "2楼号:A  房号:301". Any other value, or none,
        // hides it with GONE, so it takes no space.
        if(("1").equals(dataList.get(position).get("vom_look"))){
            holder.room.setVisibility(View.VISIBLE);
            holder.room.setText(dataList.get(position).get("vm_isuenumber")+"楼号:"+dataList.get(position).get("vm_building")+"  房号:"+dataList.get(position).get("vm_no"));
        }else{
            holder.room.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Child views are found once per created row; ico_top is a circular image view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ico_top;
        TextView uname;
        TextView signNum;
        TextView vom_name;
        TextView room;


        public ViewHolder(View itemView) {
            super(itemView);
            ico_top = itemView.findViewById(R.id.ico_top);
            uname = itemView.findViewById(R.id.uname);
            signNum = itemView.findViewById(R.id.signNum);
            vom_name = itemView.findViewById(R.id.vom_name);
            room = itemView.findViewById(R.id.room);


        }
    }

}
