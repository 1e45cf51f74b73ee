/*
 * Shows repair requests, each a map of strings, in a RecyclerView with an optional header view
 * before the rows and an optional footer view after them, using the same position scheme as the
 * other header/footer adapters here. Each row shows a title, a catalog name, a date and a
 * thumbnail taken from the picture list stored as JSON in the row. Row clicks go to
 * viewBtnClickInterface with the clicked layout, whose tag holds the row's vr_id. With a header
 * set, a data row is one adapter position after its list index.
 */
package com.ralsatec.yeweihui.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyVillageRepairListRecyclerAdapter extends RecyclerView.Adapter<com.ralsatec.yeweihui.adapter.my.MyVillageRepairListRecyclerAdapter.ViewHolder> {
    List<Map<String, String>> dataList = new ArrayList<>();
    public static final int TYPE_HEADER = 0;  //顶部view
    public static final int TYPE_NORMAL = 2;  //普通文本view
    public static final int TYPE_FOOTER = 3;  //底部view

    private View mHeaderView;
    private View mFooterView;
    ViewBtnClickInterface viewBtnClickInterface;
    private Context context;


    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Reports a new item at position 0, which moves every data row down by one adapter position.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    /**
     * The footer position is the row count, plus one if a header is set: 5 rows and a header put
     * it at 6, matching getItemViewType.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        if (mHeaderView == null) {
            notifyItemInserted(dataList.size());
        } else {
            notifyItemInserted(dataList.size() + 1);
        }
    }

    /**
     * Does nothing when no footer is set, so repeated calls report only one removal.
     */
    public void clearFooterView() {
        if (mFooterView != null) {
            mFooterView  = null;
            if (mHeaderView == null) {
                notifyItemRemoved(dataList.size());
            } else {
                notifyItemRemoved(dataList.size() + 1);
            }
        }
    }



    /**
     * Callback shape with a click and a long click, each given the view and its position.
     */
    public interface onItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }


    public MyVillageRepairListRecyclerAdapter(Context context, ViewBtnClickInterface viewBtnClickInterface) {
        super();
        this.viewBtnClickInterface = viewBtnClickInterface;
        this.context = context;

    }

    /**
     * Appends to the rows already held, so pages can be added one after another.
     */
    public void setData(List<Map<String, String>> data) {
        dataList.addAll(data);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public com.ralsatec.yeweihui.adapter.my.MyVillageRepairListRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }

        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new ViewHolder(mFooterView);
        }

        // The parent's context replaces the one from the constructor and is the one Picasso uses
        // when binding.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.my_villagerepair_item_layout, parent, false);
        return new com.ralsatec.yeweihui.adapter.my.MyVillageRepairListRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull com.ralsatec.yeweihui.adapter.my.MyVillageRepairListRecyclerAdapter.ViewHolder holder, int position1) {
        // Header and footer holders are not repair rows, so nothing is bound into them.
        if (getItemViewType(position1) == TYPE_HEADER) return;

        if (getItemViewType(position1) == TYPE_FOOTER) return;
        // With a header, adapter position 2 shows list index 1.
        int position = (mHeaderView == null) ? position1 : position1 - 1;
        List<Map<String, String>> piclist = new ArrayList<>();
        // The piclist2 string is parsed by ParentBusiness into a list of maps, read from its
        // "list" entry.
        piclist = ParentBusiness.dataMakeJsonToArray(dataList.get(position).get("piclist2"),"list");
        holder.vr_title.setText(dataList.get(position).get("vr_title"));
        holder.catalog_tv.setText(dataList.get(position).get("catalog_title"));
        holder.time_tv.setText(dateUtils.getDateToString(dataList.get(position).get("vr_time"),"yyyy-MM-dd"));
        // The vr_id tag lets the click receiver tell which request was tapped from the view alone.
        holder.rl_all.setTag(dataList.get(position).get("vr_id"));
        holder.rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        viewBtnClickInterface.clickResult(v);
            }
        });


        // Only one or two pictures load the first one's top_pic through Picasso, with the no_pic
        // image while loading or on error; none, or three and more, fall to the else branch.
        if(piclist.size()<3 && piclist.size()>0){
            try{
                Picasso.with(context).load(piclist.get(0).get("top_pic")).error(R.mipmap.no_pic).placeholder(R.mipmap.no_pic).into(holder.iv_img);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            // A recycled holder may still have a load pending for an earlier row; cancelling it
            // stops that image from landing on this row after no_pic is set.
            Picasso.with(context).cancelRequest(holder.iv_img);
            holder.iv_img.setImageResource(R.mipmap.no_pic);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Without a header, a footer sits at position size; with a header, the header is at 0 and
        // the footer at size + 1, e.g. 3 rows give header 0, rows 1 to 3, footer 4.
        if (mHeaderView == null) {
            if (mFooterView != null && position == dataList.size()) {
                return TYPE_FOOTER;
            }
            return TYPE_NORMAL;
        }

        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }

        if (mFooterView != null && position == dataList.size() + 1) {
            return TYPE_FOOTER;
        }

        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // One item per row, plus one each for a header and a footer that are set: 3 rows with both
        // gives 5.
        if (mHeaderView == null) {
            if (mFooterView == null) {
                return dataList.size();
            } else {
                return dataList.size() + 1;
            }
        } else {
            if (mFooterView == null) {
                return dataList.size() + 1;
            } else {
                return dataList.size() + 2;
            }
        }


    }

    /**
     * Finds the thumbnail, three text views and the clickable root layout of a repair row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        YLCircleImageView iv_img;
        TextView vr_title;
        TextView catalog_tv;
        TextView time_tv;
        RelativeLayout rl_all;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_img = (YLCircleImageView)itemView.findViewById(R.id.iv_img);
            vr_title = (TextView) itemView.findViewById(R.id.vr_title_tv);
            catalog_tv = (TextView) itemView.findViewById(R.id.catalog_tv);
            time_tv = (TextView) itemView.findViewById(R.id.time_tv);
            rl_all = (RelativeLayout)itemView.findViewById(R.id.rl_all);
        }
    }



}
