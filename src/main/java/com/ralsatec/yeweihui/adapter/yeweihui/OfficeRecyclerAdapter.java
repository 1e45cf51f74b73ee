/*
 * Draws up to four office tiles. Each tile's text, colour and icon depend only on its position and
 * on the mode string set by setYe, not on the list contents. The list passed in only sets how many
 * tiles there are; its strings are never read. In mode "1" the first two tiles reflect the type
 * and is_join values in choubeiData, and any other mode shows the same four tiles. Tapping a tile
 * hands its view and position to the click callback, and setYe and setChoubeiData each rebind
 * every tile.
 */
package com.ralsatec.yeweihui.adapter.yeweihui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterfaceForPosition;

import java.util.ArrayList;
import java.util.List;

public class OfficeRecyclerAdapter extends RecyclerView.Adapter<OfficeRecyclerAdapter.ViewHolder> {

    /**
     * Its size is the tile count; every position from 3 upward repeats the last tile's content.
     */
    private List<String> dataList = new ArrayList<String>();
    private Context context;
    /**
     * Mode string, empty until setYe is called; "1" selects the tiles driven by choubeiData.
     */
    private String mye = "";

    private JSONObject choubeiData;

    ViewBtnClickInterfaceForPosition viewBtnClickInterface;

    public OfficeRecyclerAdapter(Context context, List<String> list,ViewBtnClickInterfaceForPosition viewBtnClickInterface) {
        this.context = context;
        this.dataList = list;

        this.viewBtnClickInterface =viewBtnClickInterface;
    }

    /**
     * The adapter holds the caller's own list, so this empties that list and drops the tile count
     * to zero.
     */
    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public OfficeRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.office_item, parent, false);
        // Keeps context pointing at the parent's context, which the bind step uses for colour
        // lookups.
        this.context = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OfficeRecyclerAdapter.ViewHolder holder, final int position) {
        if("1".equals(mye)){
            String type = "";
            String is_join = "";
            // Without choubeiData both fields stay empty, so tile 0 offers 报名参选 and tile 1 shows
            // 投票未开始.
            if(choubeiData!=null){
                type = choubeiData.getString("type");
                is_join = choubeiData.getString("is_join");
            }
            // 0 参选(按is_join显示) 1 投票(按type显示) 2 筹备组成员 其他 楼长成员
            if(position == 0){
                // An is_join of "1" switches the tile to 我的参选 with 参选资料. Any other value,
                // including null from a missing key, shows the sign-up text.
                if("1".equals(is_join)){
                    holder.tv_title.setText("我的参选");
                    holder.tv_desc.setText("参选资料");
                }else{
                    holder.tv_title.setText("我要参选");
                    holder.tv_desc.setText("报名参选");
                }
                holder.tv_desc.setTextColor(context.getResources().getColor(R.color.office0));
                holder.pic_img.setImageResource(R.mipmap.office11);

            }else if(position == 1){
                // A type of "1" shows voting open, "2" shows voting ended, and any other value,
                // null included, shows voting not started.
                if("1".equals(type)){
                    holder.tv_title.setText("我要投票");
                    holder.tv_desc.setText("投票中");
                }else if("2".equals(type)){
                    holder.tv_title.setText("投票已结束");
                    holder.tv_desc.setText("无法投票");
                }else{
                    holder.tv_title.setText("投票未开始");
                    holder.tv_desc.setText("无法投票");
                }
                holder.tv_desc.setTextColor(context.getResources().getColor(R.color.office1));
                holder.pic_img.setImageResource(R.mipmap.office12);

            }else if(position == 2){
                holder.tv_title.setText("筹备组成员");
                holder.tv_desc.setText("立即查看");
                holder.tv_desc.setTextColor(context.getResources().getColor(R.color.office2));
                holder.pic_img.setImageResource(R.mipmap.office13);
            }else{
                holder.tv_title.setText("楼长成员");
                holder.tv_desc.setText("立即查看");
                holder.tv_desc.setTextColor(context.getResources().getColor(R.color.office3));
                holder.pic_img.setImageResource(R.mipmap.office14);
            }
        }else if("2".equals(mye)){
            if(position == 0){
                holder.tv_title.setText("财务公开");
                holder.tv_desc.setText("财务记录");
                holder.tv_desc.setTextColor(context.getResources().getColor(R.color.office0));
                holder.pic_img.setImageResource(R.mipmap.office01);
            }else if(position == 1){
                holder.tv_title.setText("用章公开");
                holder.tv_desc.setText("用章记录");
                holder.tv_desc.setTextColor(context.getResources().getColor(R.color.office1));
                holder.pic_img.setImageResource(R.mipmap.office02);
            }else if(position == 2){
                holder.tv_title.setText("业委会成员");
                holder.tv_desc.setText("立即查看");
                holder.tv_desc.setTextColor(context.getResources().getColor(R.color.office2));
                holder.pic_img.setImageResource(R.mipmap.office03);
            }else{
                holder.tv_title.setText("楼长成员");
                holder.tv_desc.setText("立即查看");
                holder.tv_desc.setTextColor(context.getResources().getColor(R.color.office3));
                holder.pic_img.setImageResource(R.mipmap.office04);
            }
        }else{
            if(position == 0){
                holder.tv_title.setText("财务公开");
                holder.tv_desc.setText("财务记录");
                holder.tv_desc.setTextColor(context.getResources().getColor(R.color.office0));
                holder.pic_img.setImageResource(R.mipmap.office01);
            }else if(position == 1){
                holder.tv_title.setText("用章公开");
                holder.tv_desc.setText("用章记录");
                holder.tv_desc.setTextColor(context.getResources().getColor(R.color.office1));
                holder.pic_img.setImageResource(R.mipmap.office02);
            }else if(position == 2){
                holder.tv_title.setText("业委会成员");
                holder.tv_desc.setText("立即查看");
                holder.tv_desc.setTextColor(context.getResources().getColor(R.color.office2));
                holder.pic_img.setImageResource(R.mipmap.office03);
            }else{
                holder.tv_title.setText("楼长成员");
                holder.tv_desc.setText("立即查看");
                holder.tv_desc.setTextColor(context.getResources().getColor(R.color.office3));
                holder.pic_img.setImageResource(R.mipmap.office04);
            }
        }

        // A new listener is set on each bind, so a recycled holder reports the position it is
        // currently bound to.
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view,position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView pic_img;
        TextView tv_title;
        TextView tv_desc;
        RelativeLayout rl_item;
        public ViewHolder(View view) {
            super(view);
            this.pic_img = (ImageView) view.findViewById(R.id.pic_img);
            this.tv_title = (TextView) view.findViewById(R.id.tv_title);
            this.tv_desc = (TextView) view.findViewById(R.id.tv_desc);
            this.rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);
        }
    }

    /**
     * Switches the mode and rebinds all tiles.
     */
    public void setYe(String ye){
        this.mye = ye;
        notifyDataSetChanged();
    }

    /**
     * Stores the state read by mode "1" tiles and rebinds all tiles. Passing null resets tiles 0
     * and 1 to their default text.
     */
    public void setChoubeiData(JSONObject choubeiData) {
        this.choubeiData = choubeiData;
        notifyDataSetChanged();
    }
}
