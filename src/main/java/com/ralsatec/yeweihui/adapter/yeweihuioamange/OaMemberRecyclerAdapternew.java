/*
 * Backs a RecyclerView list of owner-member review rows, each a map of string fields such as
 * vm_name, vm_tel, vm_id and vm_ok, shown with an avatar, building, room and area. Rows come in
 * through setData and can be cleared, or rebuilt by the YeweihuimemberBusiness helpers after an
 * approve or delete keyed by vm_id. Each row's vm_ok and my_is values, together with the member
 * level passed to the constructor, decide whether the action bar shows and whether it offers
 * approve/reject or delete. Every click on the avatar, certificate link or action buttons goes to
 * the single ViewBtnClickInterface, which tells rows apart by the view's tag.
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

/*
 * 业主成员审核
 * */
public class OaMemberRecyclerAdapternew extends RecyclerView.Adapter<OaMemberRecyclerAdapternew.ViewHolder> {



    /**
     * Row maps read by key in onBindViewHolder; a missing key yields null, so the text shows
     * "null".
     */
    private List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    private ViewBtnClickInterface viewBtnClickInterface;

    private String type;
    /**
     * Compared with "6" in onBindViewHolder: that level hides the action bar on every row.
     */
    private  String yememberlevel;

    /**
     * Appends to the current rows rather than replacing them, so a reload must call clear first or
     * earlier rows stay in the list.
     */
    public void setData(List<Map<String, String>> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }
    private Context context;

    public OaMemberRecyclerAdapternew(Context context, String type, String yememberlevel,ViewBtnClickInterface viewBtnClickInterface) {
        this.viewBtnClickInterface = viewBtnClickInterface;
        this.context = context;
        this.type=type;
        this.yememberlevel=yememberlevel;
    }

    /**
     * Reassigns the list to whatever refreshListOk returns for this vm_id, then redraws every row,
     * not just the changed one.
     */
    public void refreshData( String vm_id ){
        dataList= YeweihuimemberBusiness.refreshListOk(dataList, vm_id  );
        notifyDataSetChanged();
    }
    //删除一行数据
    public void deleteRefreshData( String vm_id ){
        // Same pattern as refreshData, using the delete helper for the row with this vm_id.
        dataList=YeweihuimemberBusiness.refreshListDelete(dataList,vm_id);
        notifyDataSetChanged();
    }

    //清除数据
    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public OaMemberRecyclerAdapternew.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root ;
        root = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_member_recyler_item, null);

        OaMemberRecyclerAdapternew.ViewHolder holder = new OaMemberRecyclerAdapternew.ViewHolder(root);

        return holder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView img_btn;
        TextView name_tv;
        TextView content_tv;
        TextView view_pic;
        TextView area_tv;
        TextView tel_tv;
        LinearLayout ll_bottom;
        TextView ok_btn;
        TextView no_btn;
        public ViewHolder(View root) {
            super(root);
            img_btn = (CircleImageView) root.findViewById(R.id.img_btn);
            name_tv = (TextView) root.findViewById(R.id.name_tv);
            content_tv = (TextView) root.findViewById(R.id.content_tv);
            tel_tv = (TextView) root.findViewById(R.id.tel_tv);
            ok_btn = (TextView) root.findViewById(R.id.ok_btn);
            no_btn = (TextView) root.findViewById(R.id.no_btn);
            area_tv = (TextView) root.findViewById(R.id.area_tv);
            view_pic = (TextView) root.findViewById(R.id.view_pic);
            ll_bottom = (LinearLayout) root.findViewById(R.id.ll_bottom);
        }
    }

    @Override
    public void onBindViewHolder(final OaMemberRecyclerAdapternew.ViewHolder holder, int position) {

        // Avatar is scaled to 50x50, with mine_ico shown while loading and on failure; the URL is
        // also stored as the tag so the click handler can read it.
        Picasso.with(context).load(dataList.get(position).get("top_pic")).resize(50 ,50).placeholder(R.mipmap.mine_ico).error(R.mipmap.mine_ico).into(holder.img_btn);
        holder.img_btn.setTag(dataList.get(position).get("top_pic"));
        holder.name_tv.setText(dataList.get(position).get("vm_name"));
        holder.tel_tv.setText(dataList.get(position).get("vm_tel"));
        // Writes an empty string into the shared row map when the key is absent, so the row data
        // itself changes on first bind.
        if(dataList.get(position).get("vm_isuenumber")==null){
            dataList.get(position).put("vm_isuenumber","");
        }

        holder.content_tv.setText("楼号:" + dataList.get(position).get("vm_building") + " 房号:" + dataList.get(position).get("vm_no"));

        holder.area_tv.setText(dataList.get(position).get("vm_area")+"平方");
        // Both action buttons carry the row's vm_id and the certificate link carries cert_pic, so
        // the shared callback gets the id or URL from the clicked view.
        holder.ok_btn.setTag(dataList.get(position).get("vm_id"));
        holder.no_btn.setTag(dataList.get(position).get("vm_id"));
        holder. view_pic.setTag(dataList.get(position).get("cert_pic"));//cert_pic
        // Example: vm_ok "1" with my_is "1" hides the bar; vm_ok "1" otherwise shows "删除资料" with
        // no_btn INVISIBLE, keeping its space; any other vm_ok shows "通过审核" plus no_btn. Level "6"
        // hides the bar in the last two cases.
        if("1".equals(dataList.get(position).get("vm_ok"))){
            if("1".equals(dataList.get(position).get("my_is"))){
                holder.ll_bottom.setVisibility(View.GONE);
            }else{
                if("6".equals(yememberlevel)){
                    holder.ll_bottom.setVisibility(View.GONE);
                }else{
                    holder.ll_bottom.setVisibility(View.VISIBLE);
                }
                holder.ok_btn.setText("删除资料");
                holder.no_btn.setVisibility(View.INVISIBLE);
            }

        }else{
            if("6".equals(yememberlevel)){
                holder.ll_bottom.setVisibility(View.GONE);
            }else{
                holder.ll_bottom.setVisibility(View.VISIBLE);
            }
            holder.ok_btn.setText("通过审核");
            holder.no_btn.setVisibility(View.VISIBLE);
        }

        // All four listeners forward the raw view, so the callback must branch on the view's id to
        // know which action was pressed.
        holder.ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               viewBtnClickInterface.clickResult(view);

            }
        });
        holder.no_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);
            }
        });
        holder.view_pic.setOnClickListener(new View.OnClickListener() {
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
}
