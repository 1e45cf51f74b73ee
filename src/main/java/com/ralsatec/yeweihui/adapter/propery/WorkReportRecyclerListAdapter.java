/*
 * Shows work reports in the street-party article row layout, optionally topped by a single header
 * view the host supplies. Once setHeaderView is called, getItemCount adds one and getItemViewType
 * marks position 0 as the header. onBindViewHolder then skips the header and reads dataList at
 * position minus one. Rows come in through setData, are dropped by pr_id through
 * deleteRefreshData, or are all removed by clear, and every change redraws the whole list. A tap
 * on a row's container reports the dataList index to the constructor's listener.
 */
package com.ralsatec.yeweihui.adapter.propery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WorkReportRecyclerListAdapter extends RecyclerView.Adapter<WorkReportRecyclerListAdapter.ViewHolder> {
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    /**
     * Data-row view type; the header is the only other type getItemViewType returns.
     */
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_FOOTER = 3;
    onItemClickListener mOnItemClickListener;
    List<Map<String, String>> dataList = new ArrayList<>();
    int isManager = 0;
    private Context context;
    /**
     * Optional header; while it is null, adapter positions and dataList indexes are equal.
     */
    private View mHeaderView;

    public WorkReportRecyclerListAdapter(Context context, onItemClickListener mOnItemClickListener, int isManager) {
        this.mOnItemClickListener = mOnItemClickListener;
        this.context = context;
        this.isManager = isManager;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Reports one insertion at position 0 to match the extra item getItemCount counts once the
     * header is set.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public void setData(List<Map<String, String>> data1) {
        dataList.addAll(data1);
        notifyDataSetChanged();
    }

    /**
     * Empties the current list object in place, while deleteRefreshData swaps in a new list
     * reference.
     */
    public void clear() {
        this.dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Uses the list ParentBusiness.refreshListDelete returns for key pr_id and this id as the new
     * backing list, then redraws all rows.
     */
    public void deleteRefreshData(String id) {
        dataList = ParentBusiness.refreshListDelete(dataList, "pr_id", id);
        notifyDataSetChanged();
    }

    @Override
    public WorkReportRecyclerListAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The header reuses the host's view as is; onBindViewHolder returns early for it, so its
        // null view lookups are never touched.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new WorkReportRecyclerListAdapter.ViewHolder(mHeaderView);
        }
        // Data rows use the street-party article layout, which must hold the ids ViewHolder looks
        // up, such as img_pic and rl_all.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.streetpartyarticles_item_layout, parent, false);
        this.context = parent.getContext();
        return new WorkReportRecyclerListAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(WorkReportRecyclerListAdapter.ViewHolder holder, final int position_s) {
        if (getItemViewType(position_s) == TYPE_HEADER) {
            return;
        }
        // Example: with a header and five rows, getItemCount is 6, adapter position 1 reads index
        // 0 and position 5 reads index 4.
        final int finalPosition1 = mHeaderView == null ? position_s : position_s - 1;
        try {
            // The catch covers only the picture: a null top_pic or an unknown mipmap name, which
            // gives id 0 and a throwing getDrawable, is ignored so the text fields still bind.
            if (dataList.get(finalPosition1).get("top_pic").indexOf("http") == -1) {
                int resId = context.getResources().getIdentifier(dataList.get(finalPosition1).get("top_pic").toString(),
                        "mipmap", context.getPackageName());
                Drawable drawable = context.getResources().getDrawable(resId);
                holder.imageView.setImageDrawable(drawable);
            } else {
                Picasso.with(context).load(dataList.get(finalPosition1).get("top_pic"))
                        .placeholder(R.mipmap.no_pic)
                        .error(R.mipmap.no_pic)
                        .into(holder.imageView);
            }
        } catch (Exception e) {
        }

        holder.rl_all.setTag(dataList.get(finalPosition1).get("pr_id"));
        holder.title_tv.setText(dataList.get(finalPosition1).get("pr_title"));
        holder.contentTv.setText(dataList.get(finalPosition1).get("pr_content"));
        // Passes the raw pr_time string with a yyyy-MM-dd pattern to dateUtils.getDateToString.
        holder.timeTv.setText(dateUtils.getDateToString(dataList.get(finalPosition1).get("pr_time"), "yyyy-MM-dd"));
        holder.clickTv.setText(dataList.get(finalPosition1).get("pr_click"));


        //item点击事件
        holder.rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports finalPosition1, the dataList index with the header already subtracted.
                mOnItemClickListener.onItemClick(v, finalPosition1);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts one extra item for the header when one is set.
        if (mHeaderView == null) {
            return dataList.size();
        } else {
            return dataList.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 becomes the header, and only while a header view exists.
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    /**
     * Caches the row's image, four text views and container; a header holder finds none of these
     * ids and keeps them null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        YLCircleImageView imageView;
        TextView title_tv, contentTv, timeTv, clickTv;
        RelativeLayout rl_all;

        public ViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.img_pic);
            title_tv = v.findViewById(R.id.title_tv);
            contentTv = v.findViewById(R.id.content_tv);
            timeTv = v.findViewById(R.id.time_tv);
            clickTv = v.findViewById(R.id.click_tv);
            rl_all = v.findViewById(R.id.rl_all);
        }
    }

    public interface onItemClickListener {
        void onItemClick(View view, int postion);

        void onItemLongClick(View view, int postion);
    }
}
