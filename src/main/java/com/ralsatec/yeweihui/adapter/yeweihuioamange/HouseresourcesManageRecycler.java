/*
 * Drives a RecyclerView of house records, each a map of string fields, with an optional header
 * view before the data and an optional footer view after it. getItemCount, getItemViewType and
 * onBindViewHolder share one position layout: a present header takes adapter position 0 and shifts
 * every data row by one, and the footer takes the position right after the last data row. Binding
 * fills in missing fields and shows the verification state. It also stores a pipe-joined record on
 * the action button, whose clicks go to the ViewBtnClickInterface set through
 * setOnItemClickLitsener.
 */
package com.ralsatec.yeweihui.adapter.yeweihuioamange;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HouseresourcesManageRecycler extends RecyclerView.Adapter<HouseresourcesManageRecycler.ViewHolder>  {
    /**
     * Replaced by the parent's context in onCreateViewHolder and used during binding to load the
     * member icons.
     */
    private Context context;
    /**
     * Only filled by setData's addAll and emptied by clear, so the caller's list object is never
     * stored here.
     */
    private List<Map<String, String>> mDataset = new ArrayList<>();
    /**
     * Must be set before a user taps an action button, since the click listener calls it directly.
     */
    ViewBtnClickInterface viewBtnClickInterface;

    // 头部View
    private View mHeaderView;

    // 底部View
    private View mFooterView;

    // 顶部
    public static final int TYPE_HEADER = 0;
    // 底部
    public static final int TYPE_FOOTER = 3;
    // 中部
    public static final int TYPE_NORMAL = 2;

    public HouseresourcesManageRecycler(Context context){
        this.context = context;
    }

    public void setOnItemClickLitsener(ViewBtnClickInterface viewBtnClickInterface) {
        this.viewBtnClickInterface = viewBtnClickInterface;
    }

    //获取头部
    public View getHeaderView() {
        return mHeaderView;
    }
    //设置头部
    public void setHeaderView(View headerView) {
        try {
            mHeaderView = headerView;
                 notifyItemInserted(0);
        }catch (Exception e){}

    }
    //获取底部
    public View getFooterView() {
        return mFooterView;
    }
    //设置底部
    public void setFooterView(View footerView) {
        // Notifies the footer's adapter position: with 4 data rows that is 4 without a header and
        // 5 with one, matching getItemViewType.
        mFooterView = footerView;
        if (mHeaderView == null){
            notifyItemInserted(mDataset.size());
        }else{
            notifyItemInserted(mDataset.size() + 1);
        }
    }
    //清空底部
    public void clearFooterView(){
        // Only acts when a footer exists, so repeated calls send no extra removal; the header
        // check picks the same position that setFooterView used.
        if(mFooterView != null) {
            mFooterView = null;
            if (mHeaderView == null) {
                notifyItemRemoved(mDataset.size());
            } else {
                notifyItemRemoved(mDataset.size() + 1);
            }
        }
    }
    //清空数据
    public void clear(){
        mDataset.clear();
        notifyDataSetChanged();
    }
    // 添加数据
    public void setData(List<Map<String, String>> list){
        if(list!=null){
        	// Appends rather than replaces, so call clear first to reload. A null list is ignored.
        	mDataset.addAll(list);
            notifyDataSetChanged();
        }
    }
    

    @Override
    public HouseresourcesManageRecycler.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer rows reuse the single view passed in. Every other type inflates the
        // house row layout, using parent for layout parameters without attaching to it.
        if(mHeaderView != null && viewType == TYPE_HEADER) {
            return new HouseresourcesManageRecycler.ViewHolder(mHeaderView);
        }
        if(mFooterView != null && viewType == TYPE_FOOTER){
            return new HouseresourcesManageRecycler.ViewHolder(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_houseresources_manage_layout, parent, false);
        context = parent.getContext();
        return new HouseresourcesManageRecycler.ViewHolder(view);


    }

    @Override
    public void onBindViewHolder(final HouseresourcesManageRecycler.ViewHolder holder, int i) {
        // Header and footer holders have no row widgets, because the ViewHolder constructor skips
        // the lookups for them, so there is nothing to fill.
        if(getItemViewType(i) == TYPE_HEADER) {
            return;
        }
        if(getItemViewType(i) == TYPE_FOOTER){
            return;
        }

        // Converts the adapter position to a data index: with a header, position 1 is data item 0.
        final int pos = mHeaderView == null ? i:i-1;
        // Missing keys are written back into the stored map as a single space, so later binds and
        // the button tag see " " instead of null. hs_isuenumber and hs_unit also turn an empty
        // string into a space.
        try {
            if(mDataset.get(pos).get("hs_id")==null){
                mDataset.get(pos).put("hs_id"," " );
            }
            if(mDataset.get(pos).get("hs_building")==null){
                mDataset.get(pos).put("hs_building"," " );
            }
            if(mDataset.get(pos).get("hs_no")==null){
                mDataset.get(pos).put("hs_no"," " );
            }
            if(mDataset.get(pos).get("hs_area")==null){
                mDataset.get(pos).put("hs_area"," " );
            }
            if(mDataset.get(pos).get("vm_tel")==null){
                mDataset.get(pos).put("vm_tel"," " );
            }
            if(mDataset.get(pos).get("hs_num")==null){
                mDataset.get(pos).put("hs_num"," " );
            }
            if(mDataset.get(pos).get("hs_isuenumber")==null){
                mDataset.get(pos).put("hs_isuenumber"," " );
            }
            if(TextUtils.isEmpty(mDataset.get(pos).get("hs_isuenumber"))){
                mDataset.get(pos).put("hs_isuenumber"," " );
            }
            if(mDataset.get(pos).get("hs_unit")==null){
                mDataset.get(pos).put("hs_unit"," " );
            }
            if(TextUtils.isEmpty(mDataset.get(pos).get("hs_unit"))){
                mDataset.get(pos).put("hs_unit"," " );
            }
            // Cleared first so a recycled holder never keeps the previous row's icon.
            // vm_partymember "1" picks main_dy, and every other value, null included, picks
            // main_fdy.
            holder.partymember_ico.setImageDrawable(null);
            if("1".equals(mDataset.get(pos).get("vm_partymember"))){
                Drawable drawable= context.getResources().getDrawable(R.mipmap.main_dy);
                holder.partymember_ico.setImageDrawable(drawable);
            }else{
                Drawable drawable= context.getResources().getDrawable(R.mipmap.main_fdy);
                holder.partymember_ico.setImageDrawable(drawable);
            }
            holder.qh_building_tv.setText(mDataset.get(pos).get("hs_isuenumber"));
            holder.hs_building_tv.setText(mDataset.get(pos).get("hs_building"));
            holder.hs_unit_tv.setText(mDataset.get(pos).get("hs_unit"));
            holder.hs_no_tv.setText(mDataset.get(pos).get("hs_no"));
            // verify "1" and "2" show a settled or pending state with the button grayed and
            // disabled. "0" and any other value, including a missing one, show the unverified
            // state with the orange, enabled button.
            String verify = mDataset.get(pos).get("verify");
            if("1".equals(verify)){
                holder.hs_num_tv.setText("已认证");
                holder.hs_num_tv.setTextColor(Color.rgb(34,34,34));
                holder.hs_errors_btn.setTextColor(Color.rgb(153,153,153));
                holder.hs_errors_btn.setEnabled(false);
            }else if("0".equals(verify)){
                holder.hs_num_tv.setTextColor(Color.rgb(153,153,153));
                holder.hs_num_tv.setText("未认证");
                holder.hs_errors_btn.setTextColor(Color.rgb(255,93,18));
                holder.hs_errors_btn.setEnabled(true);
            }else if("2".equals(verify)){
                holder.hs_num_tv.setTextColor(Color.rgb(34,34,34));
                holder.hs_num_tv.setText("认证中");
                holder.hs_errors_btn.setTextColor(Color.rgb(153,153,153));
                holder.hs_errors_btn.setEnabled(false);
            }else{
                holder.hs_num_tv.setTextColor(Color.rgb(153,153,153));
                holder.hs_num_tv.setText("未认证");
                holder.hs_errors_btn.setTextColor(Color.rgb(255,93,18));
                holder.hs_errors_btn.setEnabled(true);
            }
            // Nine fields are joined by "|" in a fixed order that the click handler must split in
            // the same order. verify and vm_id are not filled in above, so a missing one becomes
            // the text "null" in the tag.
            holder.hs_errors_btn.setTag(
                    mDataset.get(pos).get("hs_id") + "|" +
                    mDataset.get(pos).get("hs_building") + "|" +//楼栋
                    mDataset.get(pos).get("hs_unit") + "|" +//单元标号
                    mDataset.get(pos).get("hs_no") + "|" +//房号
                    mDataset.get(pos).get("hs_area") + "|" +//面积
                    mDataset.get(pos).get("hs_isuenumber") + "|" +
                    mDataset.get(pos).get("vm_tel") + "|" +//已认证人手机
                    mDataset.get(pos).get("verify") + "|" +//1-已认证，2-认证中,不可认证
                    mDataset.get(pos).get("vm_id")//会员id
            );

            holder.hs_errors_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewBtnClickInterface.clickResult(v);
                }
            });

        }catch (Exception ex){
            // A failure while binding is logged and the row is left partly filled instead of
            // stopping the list.
            ex.printStackTrace();
            Log.v("Exception", "Exception=="+ex.getMessage());
        }

    }



    @Override
    public int getItemViewType(int position) {
        // Example with 3 data rows: with no header or footer, positions 0–2 are all normal; with
        // only a footer, it sits at 3; with both, the header is 0, data is 1–3 and the footer is
        // 4.
        if(mHeaderView == null && mFooterView == null){
            return TYPE_NORMAL;
        }
        if(mHeaderView == null && mFooterView != null){
            if(position == mDataset.size()){
                return TYPE_FOOTER;

            }else{
                return TYPE_NORMAL;
            }
        }
        if(position == 0){
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        if(position == mDataset.size() + 1){
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

   
    @Override
    public int getItemCount() {
        // Adds one slot each for a present header and footer, giving the position ranges
        // getItemViewType expects.
        if(mHeaderView == null){
            if(mFooterView == null){
                return mDataset.size();
            }else{
                return mDataset.size() + 1;
            }
        }else{
            if(mFooterView == null){
                return mDataset.size() + 1;
            }else{
                return mDataset.size() + 2;
            }
        }
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageButton partymember_ico;
        TextView qh_building_tv;
        TextView hs_building_tv;
        TextView hs_unit_tv;
        TextView hs_no_tv;
        Button hs_num_tv;
        Button hs_errors_btn;

        public ViewHolder(View v) {
            super(v);
            // Identity checks against the header and footer views skip the widget lookups for
            // them, leaving these fields null in those holders.
            if (v == mHeaderView) {
                return;
            }
            if (v == mFooterView) {
                return;
            }
            partymember_ico=v.findViewById(R.id.partymember_ico);
            qh_building_tv=v.findViewById(R.id.qh_building_tv);
            hs_building_tv=v.findViewById(R.id.hs_building_tv);
            hs_unit_tv=v.findViewById(R.id.hs_unit_tv);
            hs_no_tv=v.findViewById(R.id.hs_no_tv);
            hs_num_tv=v.findViewById(R.id.hs_num_tv);
            hs_errors_btn=v.findViewById(R.id.hs_errors_btn);
        }
    }
}
