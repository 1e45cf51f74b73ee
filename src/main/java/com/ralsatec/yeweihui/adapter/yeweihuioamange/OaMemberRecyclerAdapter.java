/*
 * Lists member rows with avatar, name, phone, a line built from vm_isuenumber, building and room,
 * the floor area, and a review button labelled by vm_ok. Four views forward taps to the same
 * ViewBtnClickInterface, and their tags hold different things. The avatar holds the top_pic
 * address and view_pic holds cert_pic, while the ok and no buttons both hold vm_id. The listener
 * therefore has to branch on the tapped view before it reads the tag. Rows arrive through setData,
 * which appends. They change through YeweihuimemberBusiness.refreshListOk and refreshListDelete,
 * or are emptied with clear, and every change is followed by a full redraw.
 */
package com.ralsatec.yeweihui.adapter.yeweihuioamange;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public class OaMemberRecyclerAdapter extends RecyclerView.Adapter<OaMemberRecyclerAdapter.ViewHolder>{
    /**
     * The adapter owns this list, and onBindViewHolder also writes into its row maps.
     */
    private List<Map<String,String>> dataList=new ArrayList<>();
    private ViewBtnClickInterface viewBtnClickInterface;
    private Context context;
    public OaMemberRecyclerAdapter(Context context,ViewBtnClickInterface viewBtnClickInterface){
        this.viewBtnClickInterface=viewBtnClickInterface;
        this.context=context;


    }

    public void setData(List<Map<String,String>> list1){
        dataList.addAll(list1);
        notifyDataSetChanged();
    }
    /**
     * Adopts the list returned by YeweihuimemberBusiness.refreshListOk for this vm_id, so the ok
     * button's label follows the row's vm_ok value.
     */
    public void refreshData(String vm_id){
        dataList= YeweihuimemberBusiness.refreshListOk(dataList,vm_id);
        notifyDataSetChanged();
    }
    public void deleteRefreshData(String vm_id){
        dataList= YeweihuimemberBusiness.refreshListDelete(dataList,vm_id);
        notifyDataSetChanged();
    }
    public void clear(){
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup,int viewType){
        // Inflated with a null parent, so the item root's layout_ attributes are not applied when
        // the view is inflated.
        View itemView= LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.fragment_member_recyler_item,null);
        ViewHolder viewHolder=new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder,int position){
        Picasso.with(context).load(dataList.get(position).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(viewHolder.img_btn);
        viewHolder.img_btn.setTag(dataList.get(position).get("top_pic"));//跳大图显示 给它的图片地址
        viewHolder.name_tv.setText(dataList.get(position).get("vm_name"));
        viewHolder.tel_tv.setText(dataList.get(position).get("vm_tel"));
        // The bottom section is hidden on every bind, whatever the row holds.
        viewHolder.ll_bottom.setVisibility(View.GONE);
        // A missing vm_isuenumber is written back into the row map as "". This change stays in
        // dataList and keeps "null" out of the text line.
        if(dataList.get(position).get("vm_isuenumber")==null){
            dataList.get(position).put("vm_isuenumber","");
        }
        // For example, with vm_isuenumber absent, vm_building "2" and vm_no "301", the line reads
        // "楼号:2 房号:301". Any other missing key still prints as "null".
        viewHolder.content_tv.setText(dataList.get(position).get("vm_isuenumber")+"楼号:"+dataList.get(position).get("vm_building")+" 房号:"+dataList.get(position).get("vm_no"));
        viewHolder.member_ok_btn.setTag(dataList.get(position).get("vm_id"));
        viewHolder.no_btn.setTag(dataList.get(position).get("vm_id"));
        // vm_area is shown followed by 平方, so "89.5" becomes "89.5平方" and an absent value becomes
        // "null平方".
        viewHolder.area_tv.setText(dataList.get(position).get("vm_area")+"平方");
        viewHolder.view_pic.setTag(dataList.get(position).get("cert_pic"));//接口看它的图片
        // Only "1" shows 已审核, and every other value, including null, shows 审核. Unlike the join
        // adapters, the button stays clickable in both states, so the listener receives taps on
        // reviewed rows too.
        if("1".equals(dataList.get(position).get("vm_ok"))){
            viewHolder.member_ok_btn.setText("已审核");
        }else{
            viewHolder.member_ok_btn.setText("审核");
        }
        viewHolder.member_ok_btn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                viewBtnClickInterface.clickResult(v);
            }
        });
        viewHolder.no_btn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                viewBtnClickInterface.clickResult(v);
            }
        });

        // view_pic's tag is cert_pic, while the avatar below carries top_pic. Both open a picture
        // through the same callback, but with different sources.
        viewHolder.view_pic.setOnClickListener(new View.OnClickListener(){//查看图片
            @Override
            public void onClick(View v){
                viewBtnClickInterface.clickResult(v);
            }
        });
        viewHolder.img_btn.setOnClickListener(new View.OnClickListener(){//查看图片
            @Override
            public void onClick(View v){
                viewBtnClickInterface.clickResult(v);
            }
        });
    }

    @Override
    public int getItemCount(){
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView img_btn;
        TextView name_tv;
        TextView tel_tv;
        TextView content_tv;
        TextView member_ok_btn;
        TextView no_btn,area_tv;
        TextView view_pic;
        LinearLayout ll_bottom;
        public ViewHolder(View view) {
            super(view);
            img_btn=(CircleImageView)view.findViewById(R.id.img_btn);
            name_tv=(TextView)view.findViewById(R.id.name_tv);
            tel_tv=(TextView)view.findViewById(R.id.tel_tv);
            content_tv=(TextView)view.findViewById(R.id.content_tv);
            // member_ok_btn is bound to the view with id ok_btn in this layout.
            member_ok_btn=(TextView)view.findViewById(R.id.ok_btn);
            no_btn=(TextView)view.findViewById(R.id.no_btn);
            area_tv=(TextView)view.findViewById(R.id.area_tv);
            view_pic=(TextView)view.findViewById(R.id.view_pic);
            ll_bottom=(LinearLayout)view.findViewById(R.id.ll_bottom);
        }

    }

}
