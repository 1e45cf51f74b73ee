/*
 * Displays household entries as rows with a picture, name, phone, building and room, read from
 * maps keyed "top_pic", "vm_name", "vm_tel", "vm_building" and "vm_no". setData appends to the
 * list and clear empties it, each followed by a full redraw. A caller that wants to replace the
 * contents therefore calls clear before setData. The click interface is only stored at
 * construction.
 */
package com.ralsatec.yeweihui.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeAddRecyclerAdapter extends RecyclerView.Adapter<HomeAddRecyclerAdapter.ViewHolder>{
    private Context context;
    private List<Map<String,String>> dataList=new ArrayList<Map<String,String>>();
    ViewBtnClickInterface viewBtnClickInterface;

    public HomeAddRecyclerAdapter(Context context,ViewBtnClickInterface viewBtnClickInterface) {
        this.context = context;
        this.viewBtnClickInterface=viewBtnClickInterface;
    }
    /**
     * Notifying right after clearing makes the view drop its rows at once, since getItemCount now
     * returns 0.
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
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.activityaddappmy_my_home_tag_list_item,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Picasso shows the no_pic mipmap while loading and again if the load fails, so a missing
        // or bad URL leaves that image rather than a blank.
        Picasso.with(context).load(dataList.get(position).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.img_btn);
        holder.title_tv.setText(dataList.get(position).get("vm_name"));
        holder.content_tv.setText(dataList.get(position).get("vm_tel"));
        // String concatenation turns a missing "vm_building" into the text "null" after the label.
        // For example, a map without that key shows the label followed by null; the room line
        // below behaves the same way.
        holder.building_tv.setText("栋号:"+dataList.get(position).get("vm_building"));
        holder.no_tv.setText("房号:"+dataList.get(position).get("vm_no"));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageButton img_btn;
        TextView title_tv,content_tv,building_tv,no_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            img_btn=(ImageButton)itemView.findViewById(R.id.img_btn);
            title_tv=(TextView)itemView.findViewById(R.id.title_tv);
            content_tv=(TextView)itemView.findViewById(R.id.content_tv);
            building_tv=(TextView)itemView.findViewById(R.id.building_tv);
            no_tv=(TextView)itemView.findViewById(R.id.no_tv);
        }
    }
}
