/*
 * Drives a RecyclerView of video rows with an optional header view before the data rows and an
 * optional footer view after them. When a header is set, a data index is the adapter position
 * minus one. getItemViewType, getItemCount and onBindViewHolder all derive their answers from
 * whether a header and a footer exist, so they must stay in step. The context for media
 * controllers is captured in onCreateViewHolder, so binding relies on a holder having been created
 * first. Tapping a video reports its data index to the listener set through
 * setOnItemClickLitsener.
 */
package com.ralsatec.yeweihui.adapter.party;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HotRecycler extends RecyclerView.Adapter<HotRecycler.ViewHolder> {

    /**
     * Callback for row taps; within this adapter only onItemClick is ever called.
     */
    public interface onItemClickListener{
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    onItemClickListener mOnItemClickListener;
    public void setOnItemClickLitsener(onItemClickListener listener){
        mOnItemClickListener = listener;
    }
    private List<Map<String, String>> mDataset = new ArrayList<>();
    private Context context;

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Notifies an insertion at position 0, which shifts every data row down by one.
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
     * The footer follows the data rows. It is at index size with no header and at size+1 with one:
     * for example, 5 rows plus a header put it at 6.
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
     * Does nothing when no footer is set, so the removal is notified only once.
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

    /**
     * These are view-type keys; they only need to differ from each other.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 3;
    public static final int TYPE_NORMAL = 2;

    public class ViewHolder extends RecyclerView.ViewHolder {
        VideoView videoView;
        TextView hotTitle;
        public ViewHolder(View view ) {
            super(view);
            videoView = (VideoView) view.findViewById(R.id.videoView);
            hotTitle = view.findViewById(R.id.hot_title_tv);
        }
    }

    public HotRecycler( Context context) {

    }

    public void clear() {
        mDataset.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the rows already held rather than replacing them, so call clear first to replace
     * the list. A null list is ignored.
     */
    public void setData( List<Map<String, String>>list ) {
        if (list != null ) {
            mDataset.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public HotRecycler.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer views are wrapped as they are. Their holder fields stay null when
        // those views lack the item ids, which is why binding returns early for them.
        if(mHeaderView != null && viewType == TYPE_HEADER) return new HotRecycler.ViewHolder(mHeaderView);
        if(mFooterView != null && viewType == TYPE_FOOTER) return new HotRecycler.ViewHolder(mFooterView);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hot_item_layout, parent, false);
        // Kept for the MediaController built in onBindViewHolder.
        context = parent.getContext();
        return new HotRecycler.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HotRecycler.ViewHolder holder,  int position) {
        if(getItemViewType(position) == TYPE_HEADER) return;
        if(getItemViewType(position) == TYPE_FOOTER) return;
        // skip the header row when indexing the data
        if(mHeaderView != null) position--;
        // A final copy for the click listener, taken after the header offset: with a header,
        // adapter position 3 becomes data index 2.
        final int pos = position;
        Uri uri = Uri.parse(mDataset.get(position).get("top_pic"));


         // A new MediaController is created on every bind, and the video URI comes from top_pic.
         holder.videoView.setMediaController(new MediaController(context));
         holder.videoView.setVideoURI(uri);
         holder.videoView.setTag(mDataset.get(position).get("kp_id"));

         holder.hotTitle.setText(mDataset.get(position).get("kp_title"));
         holder.hotTitle.setTag(mDataset.get(position).get("kp_id"));


        // The tap reports the data index, not the adapter position.
        holder.videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v,pos);
            }
        });

    }


    @Override
    public int getItemViewType(int position) {
        // Without a header, 4 rows and a footer give positions 0 to 3 as normal rows and position
        // 4 as the footer.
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
        // With a header, 4 rows and a footer give position 0 as the header, 1 to 4 as normal rows
        // and 5 as the footer.
        if(position == mDataset.size() + 1){
            return TYPE_FOOTER;
        }

        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // Adds one for the header and one for the footer: 4 rows with both gives 6.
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
