/*
 * Feeds a RecyclerView with village rows from LawyerVillageBean items, optionally wrapped by one
 * header view before them and one footer view after them. getItemCount and getItemViewType agree
 * on one layout: header at position 0, data rows next, footer last, so a data row's list index is
 * its position minus one when a header is set. Each row shows a picture, title, address and a
 * status icon, and four of its views forward clicks to one listener. refreshData changes a row's
 * status in place and redraws the list.
 */
package com.ralsatec.yeweihui.adapter.Justice;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.bean.LawyerVillageBean;

import java.util.ArrayList;
import java.util.List;

public class AddVillageAdapter extends RecyclerView.Adapter<AddVillageAdapter.ViewHolder> {
    /**
     * Backing list; the constructor replaces it with the caller's list by reference, so clear,
     * setData and refreshData change that same list object.
     */
    private List<LawyerVillageBean> mDataset = new ArrayList<>();
    private View mHeaderView;
    private View mFooterView;
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder; within this class only their being distinct matters.
     */
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 3;
    /**
     * Receives clicks from the picture, title, status button and row container; while null, those
     * clicks do nothing.
     */
    onItemClickListener mOnItemClickListener;
    public void setOnItemClickLitsener(onItemClickListener mOnItemClickLitsener) {
        this.mOnItemClickListener = mOnItemClickLitsener;
    }

    /**
     * Taken from the parent in onCreateViewHolder and used by Picasso when binding rows.
     */
    private Context context;

    public AddVillageAdapter(Context context, List<LawyerVillageBean> list_mes) {
        mDataset = list_mes;
    }
    public View getHeaderView() {
        return mHeaderView;
    }
    /**
     * Announces the header as inserted at position 0; any exception from the notify call is
     * ignored.
     */
    public void setHeaderView(View headerView) {
        try {
            mHeaderView = headerView;
            notifyItemInserted(0);
        }catch (Exception e){
        }
    }
    public View getFooterView() {
        return mFooterView;
    }
    /**
     * The footer sits after all data rows, so its position is the data size, plus one when a
     * header holds position 0; e.g. 5 rows with a header put the footer at 6.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        if (mHeaderView == null) {
            notifyItemInserted(mDataset.size());
        } else {
            notifyItemInserted(mDataset.size() + 1);
        }
    }
    /**
     * Only acts when a footer is set, and computes the removed position as setFooterView does, so
     * it relies on the data size being the same as when the footer was shown.
     */
    public void clearFooterView(){
        if(mFooterView != null){
            mFooterView = null;
            if (mHeaderView == null) {
                notifyItemRemoved(mDataset.size());
            } else {
                notifyItemRemoved(mDataset.size() + 1);
            }
        }
    }
    //清空RecyclerView
    public void clear() {
        mDataset.clear();
        notifyDataSetChanged();
    }
    /**
     * 初始化数据
     */
    public void setData(List<LawyerVillageBean> data) {
        // A null list leaves the current rows untouched; otherwise the contents are replaced and
        // the whole list redrawn.
        if (data != null) {
            mDataset.clear();
            mDataset.size();
            mDataset.addAll(data);
            notifyDataSetChanged();
        }
    }
    /**
     * 刷新数据
     */
    public void refreshData(String village_id, String lawyer_state) {

        // Every row whose village id equals village_id gets the new status; an empty village_id
        // matches nothing, yet the list is still redrawn.
        for (int i = 0 ;i< mDataset.size();i++){
            if(!TextUtils.isEmpty(village_id) && village_id.equals(mDataset.get(i).getVillage_id())){
                mDataset.get(i).setLawyer_entry_status(lawyer_state);
            }
        }
        notifyDataSetChanged();
    }
    //创建View，被LayoutManager所用
    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Header and footer holders wrap the stored views themselves, and the ViewHolder
        // constructor skips its view lookups for them.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new ViewHolder(mFooterView);
        }
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_village_item, parent, false);
        context = parent.getContext();
        return new ViewHolder(layout);
    }

    //数据的绑定显示
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Header and footer rows carry no data and their holder fields are null, so binding stops
        // here.
        if(getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        if(getItemViewType(position) == TYPE_FOOTER) {
            return;
        }
        int pos = position;
        // Converts the adapter position to a list index; with a header, position 1 is mDataset
        // index 0.
        if (mHeaderView != null) {
            pos = pos-1;
        }

        // Loads the top picture with no_pic as placeholder and on error; exceptions from the load
        // are ignored so the rest of the row still binds.
        try {
            Picasso.with(context).load(mDataset.get(pos).getTop_pic()).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.img_url);
        } catch (Exception e) {
        }
        holder.home_name.setText(mDataset.get(pos).getVillage_title());
        String province_name = mDataset.get(pos).getProvince_name();
        String village_address = mDataset.get(pos).getVillage_address();

        // The address joins the trimmed province name, the city name and the village address,
        // leaving out an empty province or address; e.g. province "P ", city "C", address "A"
        // gives "PCA", and an empty province gives "CA".
        if(TextUtils.isEmpty(province_name)) {
            if(TextUtils.isEmpty(village_address)) {
                holder.address.setText(mDataset.get(pos).getCity_name());
            } else {
                holder.address.setText(mDataset.get(pos).getCity_name().trim() + village_address);
            }
        } else {
            if(TextUtils.isEmpty(village_address)) {
                holder.address.setText(province_name.trim() + mDataset.get(pos).getCity_name());
            } else {
                holder.address.setText(province_name.trim() + mDataset.get(pos).getCity_name() + village_address);
            }
        }
        // Each clickable view carries the row's village id as its tag, so the listener can read
        // the id from the view it receives.
        holder.btnGoPay.setTag(mDataset.get(pos).getVillage_id());
        holder.home_name.setTag(mDataset.get(pos).getVillage_id());
        holder.img_url.setTag(mDataset.get(pos).getVillage_id());
        holder.rl_content.setTag(mDataset.get(pos).getVillage_id());
        // Status "1" shows ly_add_error, "2" shows ly_add_ok, and any other value, null included,
        // shows ly_add_no.
        if("1".equals(mDataset.get(pos).getLawyer_entry_status())) {
            holder.btnGoPay.setImageResource(R.mipmap.ly_add_error);
        }else if("2".equals(mDataset.get(pos).getLawyer_entry_status())){
            holder.btnGoPay.setImageResource(R.mipmap.ly_add_ok);
        }else{
            holder.btnGoPay.setImageResource(R.mipmap.ly_add_no);
        }

        holder.btnGoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at click time and counts the header, so with a header
                    // set the listener must subtract one to index the data.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.btnGoPay, pos);
                }
            }
        });

        holder.img_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.img_url, pos);
                }
            }
        });

        holder.home_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.home_name, pos);
                }
            }
        });

        holder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.rl_content, pos);
                }
            }
        });
    }

    /**
     * Example with 3 rows: no header or footer makes positions 0-2 normal; a footer alone sits at
     * 3; a header alone sits at 0; both give header 0, rows 1-3 and footer 4.
     */
    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null && mFooterView == null){
            return TYPE_NORMAL;
        }
        if (mHeaderView == null){
            if (position == mDataset.size()) {
                return TYPE_FOOTER;
            }
            return TYPE_NORMAL;
        }
        if (position == 0){
            return TYPE_HEADER;
        }
        if (mFooterView == null){
            return TYPE_NORMAL;
        }
        if (position == mDataset.size() + 1 ){
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    /**
     * Adds one slot for each of header and footer that is set, matching getItemViewType.
     */
    @Override
    public int getItemCount() {
        if (mHeaderView == null && mFooterView == null){
            return mDataset.size();
        }
        if (mHeaderView == null){
            return mDataset.size() + 1 ;
        }
        if (mFooterView == null){
            return mDataset.size() + 1 ;
        }else {
            return mDataset.size() + 2;
        }
    }
    /**
     * Holds one row's views; every field stays null for header and footer holders.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView home_name;
        public TextView address;
        public YLCircleImageView img_url;
        public ImageView btnGoPay;
        public RelativeLayout rl_content;
        public ViewHolder(View itemView) {
            super(itemView);
            if(itemView == mHeaderView) {
                return;
            }
            if(itemView == mFooterView) {
                return;
            }
            home_name = (TextView) itemView.findViewById(R.id.home_name);
            img_url = (YLCircleImageView) itemView.findViewById(R.id.img_url);
            address = (TextView) itemView.findViewById(R.id.address);
            btnGoPay = (ImageView) itemView.findViewById(R.id.btnGoPay);
            rl_content = (RelativeLayout)itemView.findViewById(R.id.rl_content);
        }
    }
    /**
     * Row click callback; position is the layout position, header included.
     */
    public interface onItemClickListener{
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
}
