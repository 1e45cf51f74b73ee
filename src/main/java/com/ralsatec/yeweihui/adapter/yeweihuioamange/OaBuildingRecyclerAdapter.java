/*
 * Lists OA committee members in a RecyclerView, each row a map of string fields showing a photo,
 * name, building, phone, house number and position. Rows arrive through setData, are emptied by
 * clear and are pruned by deleteRefreshData; binding reads dataList by position. The edit and
 * delete buttons both carry the row's vm_id tag and report to the same ViewBtnClickInterface,
 * which tells them apart by view.
 */
package com.ralsatec.yeweihui.adapter.yeweihuioamange;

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

public class OaBuildingRecyclerAdapter extends RecyclerView.Adapter<OaBuildingRecyclerAdapter.ViewHolder>{
    private List<Map<String,String>> dataList=new ArrayList<>();

    private ViewBtnClickInterface viewBtnClickInterface;
    private Context context;

    public OaBuildingRecyclerAdapter(ViewBtnClickInterface viewBtnClickInterface, Context context){
        this.viewBtnClickInterface=viewBtnClickInterface;
        this.context=context;
    }
    /**
     * Appends to the existing rows. Call clear first to show a fresh result set instead of adding
     * to the old one.
     */
    public void setData(List<Map<String,String>> dataList1){
      this.dataList.addAll(dataList1);
      notifyDataSetChanged();
    }
    /**
     * Empties the list in place and redraws, leaving getItemCount at 0.
     */
    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }
    /**
     * No key name is passed here: YeweihuimemberBusiness.refreshListDelete gets only the list and
     * the id, and the list it returns becomes the backing list.
     */
    public void deleteRefreshData(String delId){
        this.dataList= YeweihuimemberBusiness.refreshListDelete(dataList,delId);
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.include_f_yeweihui_oa_manage_building_item,null);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Loads the member photo from top_pic, with no_pic shown while loading and on failure.
        Picasso.with(context).load(dataList.get(position).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.my_ico);
        holder.name_tv.setText(dataList.get(position).get("vm_name"));
        holder.building_tv.setText(dataList.get(position).get("vm_building"));
        holder.tel_tv.setText(dataList.get(position).get("vm_tel"));
        holder.house_tv.setText(dataList.get(position).get("vm_no"));
        // Shows the position_name field as the text of a button.
        holder.postion_name_btn.setText(dataList.get(position).get("position_name"));
        // Both buttons carry vm_id so that a single callback can look up the member for either an
        // edit or a delete.
        holder.edit_btn.setTag(dataList.get(position).get("vm_id"));
        holder.del_btn.setTag(dataList.get(position).get("vm_id"));
        holder.edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);
            }
        });
        holder.del_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Holds the row's views, looked up once when the layout is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        CircleImageView my_ico;
        TextView name_tv;
        TextView building_tv;
        TextView tel_tv;
        TextView house_tv;
        Button postion_name_btn;
        Button edit_btn;
        Button del_btn;
        public ViewHolder(View itemView) {
            super(itemView);
              my_ico=(CircleImageView)itemView.findViewById(R.id.my_ico);
              name_tv=(TextView)itemView.findViewById(R.id.name_tv);
              building_tv=(TextView)itemView.findViewById(R.id.building_tv);
              tel_tv=(TextView)itemView.findViewById(R.id.tel_tv);
              house_tv=(TextView)itemView.findViewById(R.id.house_tv);
              postion_name_btn=(Button)itemView.findViewById(R.id.postion_name_btn);
              edit_btn=(Button)itemView.findViewById(R.id.edit_btn);
              del_btn=(Button)itemView.findViewById(R.id.del_btn);
        }
    }

}
