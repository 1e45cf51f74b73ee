/*
 * Binds a list of string maps to "points" rows in a RecyclerView, with an optional header view
 * before the rows and an optional footer view after them. getItemCount and getItemViewType both
 * work out the layout from which of the two views is set: the header takes position 0, data rows
 * follow, and the footer takes the slot after the last row. onBindViewHolder moves positions back
 * by one when a header exists, so click callbacks get data-list indices rather than adapter
 * positions. setData appends to the rows and clear empties them, and both refresh the whole list.
 */
package com.ralsatec.yeweihui.adapter.party;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PointsRecycler extends RecyclerView.Adapter<PointsRecycler.ViewHolder> {

    /**
     * View type codes returned by getItemViewType; onCreateViewHolder hands back the stored header
     * or footer view for the first and last codes and inflates a points row for the content code.
     */
    public static final int TYPE_HEADER = 0;  //头部状态码
    public static final int TYPE_NORMAL = 2;  //内容状态码
    public static final int TYPE_FOOTER = 3;   //尾部状态码

    private View mHeaderView;
    private View mFooterView;
    /**
     * Each map is one row, read in onBindViewHolder by the keys "top_pic", "kp_id", "kp_title",
     * "kp_time", "kp_click", "kp_content" and "kp_study".
     */
    private List<Map<String, String>> mDataset = new ArrayList<>();
    /**
     * Assigned in onCreateViewHolder when a content row is inflated; onBindViewHolder uses it for
     * Picasso and for loading the study drawables.
     */
    private Context context;

    public PointsRecycler(Context context) {
    }

    /**
     * Gets the clicked view and the data-list index of its row, not the adapter position.
     */
    onItemClickListener   mOnItemClickListener;

    public void setOnItemClickLitsener(onItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * The header always occupies adapter position 0, so that is the slot reported as inserted.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    /**
     * The footer slot is the data size, plus one when a header sits in front; for example, 5 rows
     * with a header put the footer at position 6.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        if (mHeaderView == null) {
            notifyItemInserted(mDataset.size());
        } else {
            notifyItemInserted(mDataset.size() + 1);
        }
    }

    //隐藏FooterView
    public void clearFooterView() {
        // Only a footer that is present triggers a removal notice, so repeated calls after the
        // first do nothing.
        if (mFooterView != null) {
            mFooterView = null;
            if (mHeaderView == null) {
                notifyItemRemoved(mDataset.size());
            } else {
                notifyItemRemoved(mDataset.size() + 1);
            }
        }
    }

    public void clear() {
        mDataset.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the rows already held; to replace them, call clear first. A null list changes
     * nothing and sends no notification.
     */
    public void setData(List<Map<String, String>> data) {
        if (data != null) {
            mDataset.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the caller's views as given; their row fields are never
        // bound because onBindViewHolder returns early for these two types.
        if (mHeaderView != null && viewType == TYPE_HEADER) return new ViewHolder(mHeaderView);
        if (mFooterView != null && viewType == TYPE_FOOTER) return new ViewHolder(mFooterView);
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.points_item_layout, parent, false);
        context = parent.getContext();
        return new ViewHolder(view);
    }

    /**
     * One holder class serves content, header and footer rows; the lookups only matter for views
     * inflated from points_item_layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView pointsTitleTv;
        TextView pointsClickTv;
        TextView pointsTimeTv;
        TextView points_content_tv;
        YLCircleImageView top_pic;
        TextView study_btn;

        public ViewHolder(View view) {
            super(view);
            top_pic = (YLCircleImageView) view.findViewById(R.id.top_img);
            pointsTitleTv = (TextView) view.findViewById(R.id.points_title_tv);
            points_content_tv = (TextView) view.findViewById(R.id.points_content_tv);
            pointsTimeTv = (TextView) view.findViewById(R.id.points_time_tv);
            pointsClickTv = (TextView) view.findViewById(R.id.points_click_tv);
            study_btn = (TextView) view.findViewById(R.id.study_btn);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        //绑定view例如android中的Listview
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        if (getItemViewType(position) == TYPE_FOOTER){
            return;
        }
        // Adapter position minus the header slot, e.g. with a header, adapter position 3 maps to
        // data index 2; the click listeners below capture this value.
        final int finalPosition;
        if (mHeaderView != null){
            finalPosition = position - 1;
        }else {
            finalPosition = position;
        }
        // Any exception from the image load is swallowed, so the row's text still binds; Picasso
        // shows no_pic while loading and on failure.
        try {
            Picasso.with(context).load(mDataset.get(finalPosition).get("top_pic")).
                    placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.top_pic);
        }catch (Exception e){
        }

        // Each clickable view carries the row's kp_id as its tag, so a listener can read the item
        // id from the view it receives.
        holder.top_pic.setTag(mDataset.get(finalPosition).get("kp_id"));
        holder.pointsTitleTv.setText(mDataset.get(finalPosition).get("kp_title"));
        // kp_time is passed to dateUtils and shown in yyyy-MM-dd form.
        holder.pointsTimeTv.setText(dateUtils.getDateToString(mDataset.get(finalPosition).get("kp_time"),"yyyy-MM-dd"));
        holder.pointsClickTv.setText(mDataset.get(finalPosition).get("kp_click"));
        // kp_content is parsed as HTML, so markup renders as styled text rather than showing as
        // tags.
        holder.points_content_tv.setText(Html.fromHtml(mDataset.get(finalPosition).get("kp_content")));
        holder.pointsTitleTv.setTag(mDataset.get(finalPosition).get("kp_id"));
        holder.points_content_tv.setTag(mDataset.get(finalPosition).get("kp_id"));
        holder.study_btn.setTag(mDataset.get(finalPosition).get("kp_id"));
        // A kp_study above 0 picks study_ico, and 0 or less picks study_ico1; a missing or
        // non-numeric value throws in parseInt and the catch also shows study_ico1. setBounds is
        // required because setCompoundDrawables draws using the drawable's own bounds.
        try {
            if (Integer.parseInt(mDataset.get(finalPosition).get("kp_study")) > 0) {
                Drawable drawable= context.getResources().getDrawable(R.mipmap.study_ico);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.study_btn.setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable drawable= context.getResources().getDrawable(R.mipmap.study_ico1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.study_btn.setCompoundDrawables(drawable, null, null, null);
            }
        }catch (Exception e){
            e.printStackTrace();
            Drawable drawable= context.getResources().getDrawable(R.mipmap.study_ico1);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.study_btn.setCompoundDrawables(drawable, null, null, null);
        }
        // The study button, title and content each report their own view together with the
        // captured data index.
        holder.study_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v,finalPosition);
            }
        });

        holder.pointsTitleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v,finalPosition);
            }
        });

        holder.points_content_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v,finalPosition);
            }
        });
        // Clicking the image runs the title's listener, so the callback receives the title view,
        // which carries the same kp_id tag.
        holder.top_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.pointsTitleTv.callOnClick();
            }
        });
    }

    /**
     * For example, 3 rows with both a header and a footer give position 0 header, positions 1 to 3
     * content, and position 4 footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null){
            if (mFooterView == null) {
                return TYPE_NORMAL;       //内容状态
            }else {
                if (position == mDataset.size()){
                    return TYPE_FOOTER;  //尾部状态
                }else {
                    return TYPE_NORMAL; //内容状态
                }
            }
        }else {
            if (position == 0) {
                return TYPE_HEADER;       //头部状态
            }else {
                if (mFooterView == null) {
                    return TYPE_NORMAL;       //内容状态
                }else {
                    if (position == mDataset.size()+1){
                        return TYPE_FOOTER;  //尾部状态
                    }else {
                        return TYPE_NORMAL; //内容状态
                    }
                }
            }
        }


    }

    /**
     * Data rows plus one slot for each extra view that is set; 3 rows with both a header and a
     * footer give 5.
     */
    @Override
    public int getItemCount() {
        //返回数据总数
        if (mHeaderView == null){
            if (mFooterView == null){
                return mDataset.size();
            }else {
                return mDataset.size() + 1;
            }
        }else {
            if (mFooterView == null){
                return mDataset.size() + 1;
            }else {
                return mDataset.size() + 2;
            }
        }
    }

    /**
     * onItemClick's p is the data-list index worked out in onBindViewHolder.
     */
    public interface onItemClickListener {
        void onItemClick(View view, int p);
        void onItemLongClick(View view, int p);
    }

}
