/*
 * Lists people in a RecyclerView, each row showing a photo, a name and a colored study status,
 * with an optional header before the data rows and footer after them. A header shifts every data
 * row down by one, and the footer follows the last row. getItemViewType, getItemCount and
 * onBindViewHolder apply that same shift, so they must change together. Tapping a row sends its
 * layout, tagged with pm_id, to the ViewBtnClickInterface. The Context for Picasso is taken from
 * the parent in onCreateViewHolder.
 */
package com.ralsatec.yeweihui.adapter.party;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LearningknowledagetagRecycler extends RecyclerView.Adapter<LearningknowledagetagRecycler.ViewHolder> {

    private List<Map<String, String>> mDataset = new ArrayList<>();
    private Context context;
    /**
     * Receives every data row's click; set once in the constructor.
     */
    ViewBtnClickInterface viewBtnClickInterface;
    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Notifies an insertion at position 0, which moves every data row down by one.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    private View mHeaderView;



    public View getFooterView() {
        return mFooterView;
    }

    /**
     * The footer sits at index size with no header and at size+1 with one: 3 rows plus a header
     * put it at 4.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        if(mHeaderView == null){
            notifyItemInserted(mDataset.size());
        }else{
            notifyItemInserted(mDataset.size() + 1);
        }
    }

    /**
     * Returns at once when no footer is set, so the removal is notified only once.
     */
    public void clearFooterView(){
        if(mFooterView != null){
            mFooterView = null;
            if(mHeaderView == null){
                notifyItemRemoved(mDataset.size());
            }else{
                notifyItemRemoved(mDataset.size() + 1);
            }
        }
    }

    private View mFooterView;

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 3;
    public static final int TYPE_NORMAL = 2;

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView top_img;
        TextView  name_tv;
        TextView study_status_tv;
        RelativeLayout  line_paty_r;

        public ViewHolder(View view) {
            super(view);
            top_img = (ImageView) view.findViewById(R.id.top_img);
            name_tv = view.findViewById(R.id.name_tv);
            study_status_tv = view.findViewById(R.id.study_status_tv);
            line_paty_r=(RelativeLayout)view.findViewById(R.id.line_paty_r);
        }
    }

    /**
     * Keeps the click receiver that each bound row layout forwards to.
     */
    public LearningknowledagetagRecycler(Context context,ViewBtnClickInterface viewBtnClickInterface) {
          this.viewBtnClickInterface=viewBtnClickInterface;
    }

    public void clear() {
        mDataset.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so call clear first for a fresh list. A null list is ignored.
     */
    public void setData( List<Map<String, String>>list ) {
        if (list != null ) {
            mDataset.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public LearningknowledagetagRecycler.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer views are wrapped as they are. Their holder fields stay null if those
        // views lack the row ids, which is why binding returns early for them.
        if(mHeaderView != null && viewType == TYPE_HEADER) return new LearningknowledagetagRecycler.ViewHolder(mHeaderView);
        if(mFooterView != null && viewType == TYPE_FOOTER) return new LearningknowledagetagRecycler.ViewHolder(mFooterView);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.learningknowledagetag_item_layout, parent, false);
        // Stored for the Picasso call in onBindViewHolder.
        context = parent.getContext();
        return new LearningknowledagetagRecycler.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final LearningknowledagetagRecycler.ViewHolder holder, int position) {
        if(getItemViewType(position) == TYPE_HEADER) return;
        if(getItemViewType(position) == TYPE_FOOTER) return;
        // skip the header row when indexing the data
        if(mHeaderView != null) position--;
        // pm_ico shows while loading and if loading fails.
        Picasso.with(context).load(mDataset.get(position).get("top_pic")).placeholder(R.mipmap.pm_ico).error(R.mipmap.pm_ico).into(holder.top_img);
        holder.name_tv.setText(mDataset.get(position).get("vm_name"));
        // A kp_type of "2" shows the not-studied label in orange. Any other value, including a
        // missing one, shows the studied label in green, because calling equals on the literal
        // tolerates null.
        if("2".equals(mDataset.get(position).get("kp_type"))){
            holder.study_status_tv.setText(Html.fromHtml("<font color='#ff5d12'>未学习</font>"));
        }else{
            holder.study_status_tv.setText(Html.fromHtml("<font color='#24c305'>已学习</font>"));
        }
        // The row layout carries pm_id so that the click receiver can tell rows apart.
        holder.line_paty_r.setTag(mDataset.get(position).get("pm_id"));
        // Replaces any listener from an earlier bind of this recycled holder.
        holder.line_paty_r.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // Without a header, 3 rows and a footer make positions 0 to 2 normal rows and position 3
        // the footer.
        if(mHeaderView == null){
            if(mFooterView != null && position == mDataset.size()){
                return TYPE_FOOTER;
            }
            return TYPE_NORMAL;
        }
        if(position == 0){
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        if(mFooterView == null) {
            return TYPE_NORMAL;
        }
        // With a header, 3 rows and a footer make position 0 the header, 1 to 3 normal rows and 4
        // the footer.
        if(position == mDataset.size() + 1){
            return TYPE_FOOTER;
        }

        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // Adds one for each of the header and footer: 3 rows with both gives 5.
        if(mHeaderView == null && mFooterView == null){
            return mDataset.size();
        }else if(mHeaderView == null && mFooterView != null){
            return mDataset.size() + 1;
        }else if(mHeaderView != null && mFooterView == null){
            return mDataset.size() + 1;
        }else {
            return mDataset.size() +2;
        }
    }

}
