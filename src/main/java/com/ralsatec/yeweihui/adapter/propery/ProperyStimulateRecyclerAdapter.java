/*
 * Lists incentive rows, each with a picture, name, position, money amount, confirmation count and
 * confirm button, between an optional header slot and an optional footer slot. getItemCount,
 * getItemViewType, setFooterView and clearFooterView all place the footer right after the data,
 * one slot later when a header exists. onBindViewHolder subtracts one from the position when a
 * header is set. A row whose ps_confirm is "0" shows a pending button that passes the row's data
 * index to the listener set through setOnItemClickLitsener.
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
import com.ralsatec.yeweihui.presenter.ParentBusiness;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProperyStimulateRecyclerAdapter extends RecyclerView.Adapter<ProperyStimulateRecyclerAdapter.ViewHolder> {

    private Context context;

    private View mHeaderView;
    private View mFooterView;
    public static final int TYPE_HEADER = 0;//说明是带有Header的
    public static final int TYPE_FOOTER = 3;//说明是带有Footer的
    public static final int TYPE_NORMAL = 2;

    /**
     * Rows in data order. setData appends to this list and clear empties it, while refreshData
     * replaces the reference.
     */
    private List<Map<String, String>> mDataset = new ArrayList<Map<String, String>>();

    /**
     * The argument is not stored; context comes from the parent in onCreateViewHolder, which runs
     * before any binding.
     */
    public ProperyStimulateRecyclerAdapter(Context context) {
    }

    //define interface
    public interface onItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
    onItemClickListener mOnItemClickListener;
    /**
     * It must be set before a pending button is tapped, because the click handler calls it
     * directly.
     */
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
        // The footer goes after the last row: with 4 rows it is inserted at position 4, or at 5
        // when a header holds position 0.
        mFooterView = footerView;
        if(mHeaderView == null){
            notifyItemInserted(mDataset.size());
        }else{
            notifyItemInserted(mDataset.size()+1);
        }

    }
    public void refreshData(String pmId,String optStatus){
        // Passes the list, the key ps_id with pmId and the key ps_confirm with optStatus to
        // ParentBusiness.refreshListOk, then keeps the list it returns. It then redraws every row
        // so the buttons follow the new ps_confirm values.
        mDataset= ParentBusiness.refreshListOk(mDataset,"ps_id",pmId,"ps_confirm",optStatus);
        notifyDataSetChanged();
    }
    public void clearFooterView() {
        // Does nothing when no footer is set. Otherwise it removes the same position that
        // setFooterView inserted at.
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

        // A null list is ignored. Other lists are appended after the existing rows, so a caller
        // that wants a replacement calls clear first.
        if(dataList!=null) {
            this.mDataset.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer reuse the single views supplied to the adapter and inflate nothing.
        // The holder constructor recognises these views and skips the row lookups.
        if(mHeaderView != null && viewType== TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }
        if(mFooterView != null && viewType == TYPE_FOOTER){
            return new ViewHolder(mFooterView);
        }
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_propery_stimulate_item_layout, parent, false);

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

        // Turns the adapter position into a data index: with a header, position 1 is mDataset
        // index 0.
        int pos = mHeaderView == null ? position:position-1;
        Picasso.with(context).load(mDataset.get(pos).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.img_btn);


        holder.num_tv.setText("已"+ mDataset.get(pos).get("ps_votenum") +"人确认");
        holder.title_btn.setText(mDataset.get(pos).get("pm_name"));
        holder.content_btn.setText(mDataset.get(pos).get("pm_postion"));
        holder.money_btn.setText(mDataset.get(pos).get("ps_money"));

        holder.do_btn.setTag(mDataset.get(pos).get("ps_id"));
        // Both branches set the text, background and listener because holders are recycled.
        // Setting null in the else branch stops a confirmed row from keeping the click handler of
        // a pending row bound earlier.
        if("0".equals(mDataset.get(pos).get("ps_confirm"))){
            holder.do_btn.setText("待确认");
            holder.do_btn.setBackgroundResource(R.drawable.round_border_green);
            final int finalPosition = pos;
            holder.do_btn.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick( View view) {
                            mOnItemClickListener.onItemClick(view, finalPosition);
                        }
            });
        }else{
            holder.do_btn.setText("已确认");
            holder.do_btn.setBackgroundResource(R.drawable.bg_grap_round);
            holder.do_btn.setOnClickListener(null);
        }

    }
    @Override
    public int getItemViewType(int position) {

        // With a header, a footer and 3 rows, position 0 is the header, 1 to 3 are rows and 4
        // (size + 1) is the footer.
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

        // Adds one slot each for the header and the footer when they are set, matching the
        // positions used by getItemViewType.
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
        public Button do_btn ;
        public TextView num_tv ;



        public ViewHolder(View view) {
            super(view);
            // Header and footer views are matched by identity with the stored views, and their
            // holders keep the row fields null.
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

            do_btn=view.findViewById(R.id.do_btn);
            num_tv=view.findViewById(R.id.num_tv);




        }

    }
}
