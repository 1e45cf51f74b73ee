/*
 * Shows public vote results in a RecyclerView: each row map supplies a picture from "top_pic", the
 * name, phone, building, room number, vote count and vote area. setData appends rows, and
 * deleteRefreshData replaces the list with the result of YeweihuimemberBusiness.refreshListDelete
 * for a given id; both then redraw the whole list. The ViewBtnClickInterface is kept, but no row
 * binding here attaches click listeners.
 */
package com.ralsatec.yeweihui.adapter.yeweihui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public class VotePublicMemberRecyclerAdapter extends RecyclerView.Adapter<VotePublicMemberRecyclerAdapter.ViewHolder> {

    /**
     * Owned by the adapter. setData copies entries in with addAll, and deleteRefreshData swaps in
     * the list returned by refreshListDelete.
     */
    private List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    private ViewBtnClickInterface viewBtnClickInterface;
    private Context context;

    public VotePublicMemberRecyclerAdapter(Context context, ViewBtnClickInterface viewBtnClickInterface) {
        this.viewBtnClickInterface = viewBtnClickInterface;
        this.context = context;
    }

    /**
     * Appends rather than replaces. A null argument throws from addAll.
     */
    public void setData(List<Map<String, String>> data) {
        this.dataList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Whatever list refreshListDelete returns becomes the adapter's data.
     */
    public void deleteRefreshData(String id) {
        this.dataList = YeweihuimemberBusiness.refreshListDelete(this.dataList, id);
        notifyDataSetChanged();
    }

    @Override
    public VotePublicMemberRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_member_vote_public_member_recyler_item, null);

        return new VotePublicMemberRecyclerAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(VotePublicMemberRecyclerAdapter.ViewHolder holder, int position) {
        // A null "top_pic" shows the placeholder image.
        Picasso.with(context).load(dataList.get(position).get("top_pic"))
                .placeholder(R.mipmap.no_pic)
                .error(R.mipmap.no_pic).into(holder.img_btn);
        holder.name_tv.setText(dataList.get(position).get("vm_name"));
        holder.tel_tv.setText(dataList.get(position).get("vm_tel"));
        // Missing values are concatenated as the text "null": a "vm_building" of "5" shows "楼号:5",
        // and a missing one shows "楼号:null".
        holder.content_tv.setText("楼号:" + dataList.get(position).get("vm_building"));
        holder.house_tv.setText("房号:" + dataList.get(position).get("vm_no"));
        holder.votescount_btn.setText("得票:" + dataList.get(position).get("vm_votescount"));
        holder.votearea_btn.setText("面积:" + dataList.get(position).get("vm_votearea"));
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
        TextView house_tv;
        Button votescount_btn;
        Button votearea_btn;


        /**
         * Looks up each child view once per holder, so binding only sets content.
         */
        public ViewHolder(View v) {
            super(v);
            img_btn = (CircleImageView) v.findViewById(R.id.img_btn);
            name_tv = (TextView) v.findViewById(R.id.name_tv);
            content_tv = (TextView) v.findViewById(R.id.content_tv);
            tel_tv = (TextView) v.findViewById(R.id.tel_tv);
            house_tv = (TextView) v.findViewById(R.id.house_tv);
            votescount_btn = (Button) v.findViewById(R.id.votescount_btn);
            votearea_btn = (Button) v.findViewById(R.id.votearea_btn);
        }
    }
}
