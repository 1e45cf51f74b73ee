/*
 * Recycler adapter for staff rows, each showing an avatar, name, phone, position and a settings
 * button. The list starts empty and grows through setData. refreshData and deleteRefreshData
 * replace it with the list returned by business helpers, and clear empties it; each call triggers
 * a full redraw. On bind, the button is tagged with the row's "pm_id" and its clicks are passed to
 * the callback, which reads the tag to find the member.
 */
package com.ralsatec.yeweihui.adapter.properyoa;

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
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.presenter.YeweihuimemberBusiness;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 物业人员
 */
public class OaProperyManageMemberRecyclerAdapter extends RecyclerView.Adapter<OaProperyManageMemberRecyclerAdapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 until setData is called.
     */
    private List<Map<String, String>> dataList = new ArrayList<>();
    private ViewBtnClickInterface viewBtnClickInterface;
    private Context context;

    public OaProperyManageMemberRecyclerAdapter(Context context, ViewBtnClickInterface viewBtnClickInterface) {
        this.viewBtnClickInterface = viewBtnClickInterface;
        this.context = context;

    }
    /**
     * Appends rather than replaces, so passing the same rows twice shows them twice; call clear
     * first to reload.
     */
    public void setData(List<Map<String, String>> object) {
        dataList.addAll(object);
        notifyDataSetChanged();
    }

    public void refreshData(String vote_before) {
        // The list returned by refreshListOk, given the current rows and vote_before, becomes the
        // adapter's data.
        dataList = YeweihuimemberBusiness.refreshListOk(dataList, vote_before);
        notifyDataSetChanged();

    }

    /**
     * 删除元素
     */

    public void deleteRefreshData(String id){
        // Passes "pm_id" as the key to match against id; the returned list replaces the current
        // one.
        dataList = ParentBusiness.refreshListDelete(dataList,"pm_id",id);
        notifyDataSetChanged();
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.include_propery_oa_manage_main_member_item, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Picasso shows no_pic while the avatar loads and when loading fails.
        Picasso.with(context).load(dataList.get(i).get("top_pic")).placeholder(R.mipmap.no_pic)
                .error(R.mipmap.no_pic).into(viewHolder.img_btn);
        viewHolder.tv_name.setText(dataList.get(i).get("pm_name"));
        viewHolder.tv_tel.setText(dataList.get(i).get("pm_tel"));
        viewHolder.pm_postion.setText(dataList.get(i).get("pm_postion"));
        // The callback receives only the view, so the member id has to travel in the button's tag.
        viewHolder.set_btn.setTag(dataList.get(i).get("pm_id"));
        viewHolder.set_btn.setOnClickListener(new View.OnClickListener() {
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


    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView img_btn;
        TextView tv_name, tv_tel, pm_postion;
        ImageButton set_btn;

        public ViewHolder(View view) {
            super(view);
            // The avatar field is bound to the layout's img_top view.
            img_btn = view.findViewById(R.id.img_top);
            tv_name = view.findViewById(R.id.tv_name);
            tv_tel = view.findViewById(R.id.tv_tel);
            pm_postion = view.findViewById(R.id.pm_postion);
            set_btn = view.findViewById(R.id.set_btn);
        }
    }


}
