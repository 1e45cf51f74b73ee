/*
 * RecyclerView version of the village list: each row shows a picture, title, joined address and a
 * delete icon, bound from LawyerVillageBean objects in the adapter's own list. setData replaces
 * the whole list and clear empties it, each followed by a full refresh. Delete-icon taps reach the
 * supplied ViewBtnClickInterface, which finds the row from the icon's "position|village_id" tag.
 */
package com.ralsatec.yeweihui.adapter.Justice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.bean.LawyerVillageBean;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;

public class PopSureVillageRecyclerAdapter extends RecyclerView.Adapter<PopSureVillageRecyclerAdapter.ViewHolder> {

    private Context context;
    ViewBtnClickInterface viewBtnClickInterface;
    /**
     * Owned by the adapter; setData copies the given items in, so later structural changes to the
     * caller's list are not seen here.
     */
    private List<LawyerVillageBean> datalist = new ArrayList<LawyerVillageBean>();

    int isManager = 0;

    /**
     * Rows start empty and arrive only through setData.
     */
    public PopSureVillageRecyclerAdapter(Context context, List<LawyerVillageBean> datalist, ViewBtnClickInterface viewBtnClickInterface) {
        this.context=context;
        this.viewBtnClickInterface=viewBtnClickInterface;
    }



    //添加数据before清除数据
    public void clear() {
        datalist.clear();
        notifyDataSetChanged();
    }
    public void setData(List<LawyerVillageBean> datalist) {
        if (datalist != null) {
            // Clearing first makes setData a replacement; e.g. calling it twice with the same 3
            // items leaves 3 rows, not 6.
            this.datalist.clear();
            this.datalist.addAll(datalist);
            notifyDataSetChanged();
        }
    }


    @Override
    public PopSureVillageRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.sure_village_item, parent, false);
        // Takes the parent's context for the Picasso calls in onBindViewHolder.
        context = parent.getContext();
        return new ViewHolder(layout);
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder,  int position) {



        // Picasso shows no_pic while loading and on error; exceptions from the call are printed
        // and binding continues.
        try { Picasso.with(context).load(datalist.get(position).getTop_pic()).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.img_url); } catch (Exception e){e.printStackTrace();}

        holder.home_name.setText(datalist.get(position).getVillage_title());
        // Province and city are trimmed and joined to the street address without separators.
        holder.address.setText(datalist.get(position).getProvince_name().trim()+datalist.get(position).getCity_name().trim()+datalist.get(position).getVillage_address());
        // Packs the bind-time position and village id; e.g. position 0 with id 9 gives "0|9".
        holder.iv_delete.setTag(position+"|"+datalist.get(position).getVillage_id());
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });
    }


    @Override
    public int getItemCount() {
        return datalist.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder{

        YLCircleImageView img_url;
        TextView home_name;
        TextView address;
        ImageView iv_delete;

        /**
         * Looks up the child views once per holder so each bind only sets values.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            img_url = (YLCircleImageView)itemView.findViewById(R.id.img_url);
            home_name = (TextView)itemView.findViewById(R.id.home_name);
            address = (TextView)itemView.findViewById(R.id.address);
            iv_delete=(ImageView)itemView.findViewById(R.id.iv_delete);
        }
    }




}
