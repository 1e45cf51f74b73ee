/*
 * Shows a read-only incentive list: each row shows a picture, name, position and pm_amount,
 * between an optional header slot and an optional footer slot. No row view is wired to the stored
 * listener. Header and footer positions use the same arithmetic in getItemCount, getItemViewType,
 * setFooterView and clearFooterView, and binding shifts positions down by one when a header is
 * set. setData appends rows and clear empties them, and each is followed by a full redraw.
 */
package com.ralsatec.yeweihui.adapter.propery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProperyStimulateViewRecyclerAdapter extends RecyclerView.Adapter<ProperyStimulateViewRecyclerAdapter.ViewHolder> {

    private Context context;

    private View mHeaderView;
    private View mFooterView;
    public static final int TYPE_HEADER = 0;//说明是带有Header的
    public static final int TYPE_FOOTER = 3;//说明是带有Footer的
    public static final int TYPE_NORMAL = 2;

    /**
     * Rows in display order; they are only ever appended or cleared.
     */
    private List<Map<String, String>> mDataset = new ArrayList<Map<String, String>>();

    /**
     * The argument is not stored; context is set from the parent when a row holder is inflated,
     * before any binding.
     */
    public ProperyStimulateViewRecyclerAdapter(Context context) {
    }

    //define interface
    public interface onItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
    onItemClickListener mOnItemClickListener;
    public void setOnItemClickLitsener(onItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }
    public View getFooterView() {
        return mFooterView;
    }
    public void setFooterView(View footerView) {
        // With 4 rows and no header the footer lands at position 4; with a header it lands at 5.
        mFooterView = footerView;
        if(mHeaderView == null){
            notifyItemInserted(mDataset.size());
        }else{
            notifyItemInserted(mDataset.size()+1);
        }

    }
    public void clearFooterView() {
        // Repeated calls are harmless, because the removal is announced only when a footer was
        // actually set.
        if(mFooterView != null){
            mFooterView = null;
            if(mHeaderView == null){
                notifyItemRemoved(mDataset.size());
            }else{
                notifyItemRemoved(mDataset.size()+1);
            }

        }
    }
    //set data
    public void clear() {
        mDataset.clear();
        notifyDataSetChanged();
    }
    public void setData(List<Map<String, String>> dataList) {

        // Appends rather than replaces, so reloading without clear first would show old rows
        // again.
        if(dataList!=null) {
            this.mDataset.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer slots get holders around the supplied views, so those views are never
        // inflated or bound.
        if(mHeaderView != null && viewType== TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }
        if(mFooterView != null && viewType == TYPE_FOOTER){
            return new ViewHolder(mFooterView);
        }
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_propery_stimulate_view_item_layout, parent, false);

        ViewHolder vh = new ViewHolder(v);
        context=parent.getContext();

        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        // 如果是头部直接不处理

        if (viewType == TYPE_HEADER) {
            return;
        }
        if (viewType == TYPE_FOOTER) {
            return;
        }

        // With a header, adapter position 1 reads mDataset index 0; with no header the two are
        // equal.
        int pos = mHeaderView == null ? position:position-1;

        // no_pic is shown while the image loads and when it fails.
        Picasso.with(context).load(mDataset.get(pos).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.img_btn);

        holder.title_btn.setText(mDataset.get(pos).get("pm_name"));
        holder.content_btn.setText(mDataset.get(pos).get("pm_postion"));
        // The money button shows pm_amount here, where the confirm list shows ps_money.
        holder.money_btn.setText(mDataset.get(pos).get("pm_amount"));

    }
    @Override
    public int getItemViewType(int position) {

        // With no header and a footer, positions 0 to size - 1 are rows and size is the footer.
        // With a header, everything shifts up by one.
        if(mHeaderView == null){
            if(mFooterView == null){
                return TYPE_NORMAL;
            }else{
                if(position == mDataset.size()){
                    return TYPE_FOOTER;
                }else{
                    return TYPE_NORMAL;
                }
            }
        }else{
            if (position == 0) {
                //第一个item应该加载Header
                return TYPE_HEADER;
            }
            if(mFooterView == null){
                return TYPE_NORMAL;
            }else{
                if(position != mDataset.size() +1){
                    return TYPE_NORMAL;
                }else{
                    return TYPE_FOOTER;
                }
            }
        }


    }

    @Override
    public int getItemCount() {

        // The count is the row count plus one for each extra view that is set, so 3 rows with both
        // views give 5.
        if(mHeaderView == null && mFooterView == null){
            return mDataset.size();

        }else if(mHeaderView == null&&mFooterView != null){

            return mDataset.size()+1;

        }else if(mFooterView == null&&mHeaderView != null){

            return mDataset.size()+1;

        }else{

            return mDataset.size()+2;
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView img_btn;
        public TextView title_btn ;
        public TextView content_btn ;
        public Button money_btn ;



        public ViewHolder(View view) {
            super(view);
            // Identity checks keep row lookups from running on the header and footer views.
            if(view == mHeaderView){
                return;
            }
            if(view == mFooterView){
                return;
            }
            img_btn=view.findViewById(R.id.img_btn);
            title_btn=view.findViewById(R.id.title_btn);
            content_btn=view.findViewById(R.id.content_btn);
            money_btn=view.findViewById(R.id.money_btn);




        }

    }
}
