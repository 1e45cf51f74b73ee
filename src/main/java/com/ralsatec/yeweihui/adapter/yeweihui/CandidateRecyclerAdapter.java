/*
 * Lists candidate cards in a RecyclerView, each built from a map of strings with avatar, name,
 * phone, area, building and room. The type string set at construction decides the vote lines: "1"
 * shows vote count and voted area, and any other value hides them. setData replaces the list,
 * clear empties it, and deleteRefreshData swaps in the list that
 * YeweihuimemberBusiness.refreshListDelete returns for a given vm_id. Taps on the action button
 * and on the avatar both go to one ViewBtnClickInterface, which tells them apart by the view and
 * its tag.
 */
package com.ralsatec.yeweihui.adapter.yeweihui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.YeweihuimemberBusiness;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CandidateRecyclerAdapter extends RecyclerView.Adapter<CandidateRecyclerAdapter.ViewHolder> {

    private List<Map<String, String>> dataList = new ArrayList<>();

    private Context context;

    /**
     * Compared with "1" on every bind and set only by the constructor, so switching modes needs a
     * new adapter.
     */
    private  String type;

    private ViewBtnClickInterface viewBtnClickInterface;

    private String yememberlevel;

    public CandidateRecyclerAdapter(Context context,String type,String yememberlevel,ViewBtnClickInterface viewBtnClickInterface) {
        this.viewBtnClickInterface=viewBtnClickInterface;
        this.context = context;
        this.type=type;
        this.yememberlevel=yememberlevel;
    }

    /**
     * Copies into the held list, so the caller's list is not shared; data must be non-null for
     * addAll.
     */
    public void setData(List<Map<String, String>> data){
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * The list field is reassigned to the returned list, so later setData and clear calls work on
     * that list.
     */
    public void deleteRefreshData(String vm_id){
        dataList =  YeweihuimemberBusiness.refreshListDelete( dataList,vm_id);
        notifyDataSetChanged();
    }

    public void clear(){
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.candidate_recyler_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The avatar is scaled to 50 by 50 pixels, with no_pic shown while loading and on failure.
        // Its tag keeps the image URL for the avatar click.
        Picasso.with(context).load(dataList.get(position).get("top_pic")).resize(50,50).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.img_btn);
        holder.img_btn.setTag(dataList.get(position).get("top_pic"));

        holder.name_tv.setText(dataList.get(position).get("vm_name"));
        holder.tel_tv.setText(dataList.get(position).get("vm_tel"));
        holder.area_tv.setText(dataList.get(position).get("vm_area")+"㎡");

        // A missing vm_isuenumber is written into the map as "" so the label does not start with
        // "null"; vm_isuenumber "2", vm_building "5" and vm_no "301" give "2楼号:5 房号:301". The
        // change stays in the shared map.
        if(dataList.get(position).get("vm_isuenumber")==null){
            dataList.get(position).put("vm_isuenumber", "");
        }
        holder.content_tv.setText(dataList.get(position).get("vm_isuenumber") +"楼号:"
                + dataList.get(position).get("vm_building")+" 房号:"+
                dataList.get(position).get("vm_no")
        );

        // In mode "1", vm_votescount "12" and vm_votearea "90" show "得票：12票" and "得面：90㎡".
        if("1".equals(type)){
            holder.tv_baoming_time.setVisibility(View.GONE);
            holder.tv_vote_num.setVisibility(View.VISIBLE);
            holder.tv_vote_area.setVisibility(View.VISIBLE);
            holder.tv_vote_num.setText("得票："+  dataList.get(position).get("vm_votescount")+"票");
            holder.tv_vote_area.setText("得面："+  dataList.get(position).get("vm_votearea")+"㎡");

        }else {
            // Other types hide all three extra lines. The registration-time text is still set from
            // vm_time, formatted by dateUtils with the pattern "yyyy-MM-dd".
            holder.tv_baoming_time.setVisibility(View.GONE);
            holder.tv_vote_num.setVisibility(View.GONE);
            holder.tv_vote_area.setVisibility(View.GONE);
            holder.tv_baoming_time.setText("报名时间：" +
                    dateUtils.getDateToString(dataList.get(position).get("vm_time")
                            ,"yyyy-MM-dd"));
        }
        // The tag joins vm_id and is_vote with "|", for example "17|0", so the receiver gets both
        // values from one string.
        holder.ok_btn.setTag(dataList.get(position).get("vm_id")+"|"+dataList.get(position).get("is_vote"));
        holder.ok_btn.setOnClickListener(new View.OnClickListener() {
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

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }



    class ViewHolder extends RecyclerView.ViewHolder{

        CircleImageView img_btn;
        TextView  name_tv;
        TextView  content_tv;
        TextView   tel_tv;
        TextView   tv_baoming_time;
        TextView  tv_vote_num;
        TextView  tv_vote_area;
        TextView area_tv;
        RelativeLayout ll_bottom;
        TextView ok_btn;
        public ViewHolder(View itemView) {
            super(itemView);
            img_btn = (CircleImageView) itemView.findViewById(R.id.img_btn);
            name_tv = (TextView)itemView.findViewById(R.id.name_tv);
            content_tv = (TextView)itemView.findViewById(R.id.content_tv);
            tel_tv = (TextView)itemView.findViewById(R.id.tel_tv);
            tv_baoming_time = (TextView)itemView.findViewById(R.id.tv_baoming_time);
            tv_vote_num = (TextView)itemView.findViewById(R.id.tv_vote_num);
            tv_vote_area = (TextView)itemView.findViewById(R.id.tv_vote_area);
            ok_btn = (TextView) itemView.findViewById(R.id.ok_btn);
            area_tv = (TextView)itemView.findViewById(R.id.area_tv);
            ll_bottom = (RelativeLayout) itemView.findViewById(R.id.ll_bottom);
        }
    }


}
