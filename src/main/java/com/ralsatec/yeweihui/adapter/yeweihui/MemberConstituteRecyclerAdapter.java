/*
 * Binds committee member records to rows, with an optional header view before them and an optional
 * footer view after them. getItemCount, getItemViewType and onBindViewHolder agree on one layout:
 * the header at position 0 when set, data rows next, and the footer last when set.
 * onBindViewHolder subtracts the header offset to find the data index. The quit button appears
 * only when the viewer's level, fixed at construction, is 5 and the row is not the viewer's own.
 * Its clicks go to the ViewBtnClickInterface with vm_id in the tag. setData appends, clear and
 * deleteRefreshData change the rows, and the header and footer setters send targeted insert or
 * remove notices.
 */
package com.ralsatec.yeweihui.adapter.yeweihui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class MemberConstituteRecyclerAdapter extends RecyclerView.Adapter<MemberConstituteRecyclerAdapter.ViewHolder> {
    /**
     * The three type values only need to be distinct; getItemViewType returns them and
     * onCreateViewHolder and onBindViewHolder compare against them.
     */
    public static final int TYPE_HEADER = 0;  //header条目类型
    public static final int TYPE_FOOTER = 3;  //footer条目类型
    public static final int TYPE_NORMAL = 2;  //普通条目类型
    private View mHeaderView;
    private View mFooterView;
    private List<Map<String, String>> dataList = new ArrayList<>();
    private ViewBtnClickInterface viewBtnClickInterface;
    /**
     * Viewer level; only the value 5 can make the quit button visible.
     */
    private final String yememberlevel;
    private Context context;
    public MemberConstituteRecyclerAdapter(Context context, String yememberlevel, ViewBtnClickInterface viewBtnClickInterface) {
        this.viewBtnClickInterface = viewBtnClickInterface;
        this.yememberlevel = yememberlevel;
        this.context = context;
    }

    public void clear(){
        this.dataList.clear();
        notifyDataSetChanged();
    }
    public void setData(List<Map<String, String>> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**单独添加一个headerview*/
    public View getHeaderView() {
        return mHeaderView;
    }
    /**
     * Signals an insertion at position 0 on every call, including when a header was already set.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    /**单独添加一个footerView*/
    public View getFooterView() {
        return mFooterView;
    }
    /**
     * The footer sits after all data rows, one further along when a header occupies position 0;
     * e.g. 4 rows plus a header put it at 5.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        if (mHeaderView == null) {
            notifyItemInserted(dataList.size());
        } else {
            notifyItemInserted(dataList.size() + 1);
        }
    }
    /**清除footerview*/
    public void clearFooterView() {
        if (mFooterView != null) {
            mFooterView = null;
            if (mHeaderView == null) {
                notifyItemRemoved(dataList.size());
            } else {
                notifyItemRemoved(dataList.size() + 1);
            }
        }
    }

    public void deleteRefreshData(String vm_ids) {
        this.dataList = YeweihuimemberBusiness.refreshListDelete(dataList,vm_ids);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //进行判断显示类型，来创建返回不同的View
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }
        if(mFooterView != null && viewType == TYPE_FOOTER){
            return new ViewHolder(mFooterView);
        }
        @SuppressLint("InflateParams") View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_yeweihui_constitute_item_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MemberConstituteRecyclerAdapter.ViewHolder holder, int position) {
        //如果是headerview或者是footerview,直接返回
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        if (getItemViewType(position) == TYPE_FOOTER) {
            return;
        }
        //不是headerview的话让position--
        int pos = position;
        // With a header, position 1 maps to data index 0.
        if (mHeaderView != null) {
            pos = position - 1;
        }
        // The avatar is resized to 50 by 50 pixels, with no_pic used while loading and on failure.
        Picasso.with(context).load(dataList.get(pos).get("top_pic")).resize(50,50).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.ico_top);
        holder.ico_top.setTag(dataList.get(pos).get("vm_id"));
        holder.title.setText(dataList.get(pos).get("vm_name"));
        holder.quit_btn.setTag(dataList.get(pos).get("vm_id"));
        //vm_hidden=0显示房号
        if ("0".equals(dataList.get(pos).get("vm_hidden"))){
            holder.tv_room.setVisibility(View.VISIBLE);
            holder.tv_room.setText("楼号："+ dataList.get(pos).get("vm_building") + "  房号："+dataList.get(pos).get("vm_no"));
        }else {
            holder.tv_room.setVisibility(View.GONE);
        }
        // Level 5 shows quit for everyone except rows whose my_is is 1. Any other level hides it,
        // and INVISIBLE keeps its space in the layout.
        if ("5".equals(yememberlevel)) {
            if ("1".equals(dataList.get(pos).get("my_is"))) {
                holder.quit_btn.setVisibility(View.INVISIBLE);
            } else {
                holder.quit_btn.setVisibility(View.VISIBLE);
            }
        } else {
            holder.quit_btn.setVisibility(View.INVISIBLE);
        }
        holder.quit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MemberConstituteRecyclerAdapter.this.viewBtnClickInterface.clickResult(view);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null){
            if (mFooterView == null){
                return TYPE_NORMAL;
            }
            if (position == dataList.size()){
                return TYPE_FOOTER;
            }
            return TYPE_NORMAL;
        }
        if (position == 0){
            return TYPE_HEADER;
        }
        if (mFooterView == null ){
            return TYPE_NORMAL;
        }
        if (position != dataList.size() + 1){
            return TYPE_NORMAL;
        }
        return TYPE_FOOTER;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for each view that is set, so 3 rows with both views gives 5.
        if (mHeaderView == null && mFooterView == null){
            return dataList.size();
        }else if (mHeaderView == null && mFooterView != null){
            return dataList.size() + 1;
        }else if (mHeaderView != null && mFooterView == null){
            return dataList.size() + 1;
        } else {
            return dataList.size() + 2;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ico_top;
        TextView title;
        TextView quit_btn;
        TextView tv_room;
        public ViewHolder(View view) {
            super(view);
            ico_top = view.findViewById(R.id.ico_top);
            title = view.findViewById(R.id.title);
            tv_room = view.findViewById(R.id.tv_room);
            quit_btn = view.findViewById(R.id.quit_btn);
        }
    }
}
