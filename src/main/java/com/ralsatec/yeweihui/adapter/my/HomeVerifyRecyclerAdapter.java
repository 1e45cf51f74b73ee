/*
 * Lists people as rows with a round avatar, name and phone from the "top_pic", "vm_name" and
 * "vm_tel" keys. Rows are appended with setData or dropped with clear, each followed by a full
 * redraw. Binding reads the map at the row's position and loads the picture through Picasso.
 */
package com.ralsatec.yeweihui.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeVerifyRecyclerAdapter extends RecyclerView.Adapter<HomeVerifyRecyclerAdapter.ViewHolder>{
    private Context context;
    private List<Map<String,String>> dataList=new ArrayList<Map<String,String>>();
    ViewBtnClickInterface viewBtnClickInterface;

    public HomeVerifyRecyclerAdapter(Context context,ViewBtnClickInterface viewBtnClickInterface) {
        this.context = context;
        this.viewBtnClickInterface=viewBtnClickInterface;
    }
    /**
     * Because setData only appends, calling this first is how the caller replaces the contents.
     */
    public void clear(){
        this.dataList.clear();
        notifyDataSetChanged();
    }
    public void setData(List<Map<String,String>> list){
        this.dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_appmy_my_home_verify_list_item,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // no_pic is shown both while the picture loads and when the load fails, so an empty or
        // unreachable "top_pic" still shows an image.
        Picasso.with(context).load(dataList.get(position).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.img_btn);
        holder.title_tv.setText(dataList.get(position).get("vm_name"));
        holder.content_tv.setText(dataList.get(position).get("vm_tel"));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder{
        CircleImageView img_btn;
        /**
         * tv_status is found but never written in this adapter, so its text comes only from the
         * layout.
         */
        TextView title_tv,content_tv,tv_status;

        public ViewHolder(View itemView) {
            super(itemView);
            img_btn=(CircleImageView)itemView.findViewById(R.id.img_btn);
            title_tv=(TextView)itemView.findViewById(R.id.title_tv);
            content_tv=(TextView)itemView.findViewById(R.id.content_tv);
            tv_status=(TextView)itemView.findViewById(R.id.tv_status);
        }
    }
}
