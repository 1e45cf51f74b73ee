/*
 * Shows voting candidates in a RecyclerView, with an optional header view at position 0 and an
 * optional footer view after the last data row. setData appends rows, clear empties them, and
 * refreshData marks rows as voted by matching "vm_id". getItemViewType and getItemCount must agree
 * on that layout: a header shifts every data position by one, and the footer sits at
 * mDataset.size(), plus one when a header exists. Each bound row tags its three buttons with
 * "vm_id|is_vote" and passes clicks to the interface given to setViewBtnClickInterface, which must
 * be set before the first click.
 */
package com.ralsatec.yeweihui.adapter.yeweihui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VoteListMemberRecyclerAdapter  extends RecyclerView.Adapter<VoteListMemberRecyclerAdapter.ViewHolder> {

    /**
     * Rows appended by setData. onBindViewHolder rewrites missing "vm_isuenumber" and
     * "vm_building" values to "" inside these maps.
     */
    private List<Map<String, String>> mDataset = new ArrayList<>();
    /**
     * getItemViewType returns one of these three values, and onCreateViewHolder and
     * onBindViewHolder compare against them.
     */
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 3;  //说明是带有Footer的
    public static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的
    ViewBtnClickInterface viewBtnClickInterface;
    /**
     * Set from the parent in onCreateViewHolder when a normal row is created. Picasso uses it only
     * when binding normal rows, which always come after such a creation.
     */
    private Context context;
    private View mHeaderView;
    private View mFooterView;
    public void setViewBtnClickInterface(ViewBtnClickInterface viewBtnClickInterface) {
        this.viewBtnClickInterface = viewBtnClickInterface;
    }




    /**
     * The argument is ignored. context is filled in later by onCreateViewHolder.
     */
    public VoteListMemberRecyclerAdapter(Context paramContext) {
    }

    //HeaderView和FooterView的get和set函数
    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Reports a row inserted at position 0. Any exception raised while notifying is caught and
     * dropped.
     */
    public void setHeaderView(View headerView) {
        try {
            mHeaderView = headerView;
            notifyItemInserted(0);
        } catch (Exception e) {
        }
    }

    public View getFooterView() {
        return mFooterView;
    }

    /**
     * The footer's position is the end of the data: with 5 rows it is 5 without a header and 6
     * with one.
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
     * Only notifies when a footer was set, using the same position rule as setFooterView.
     */
    public void clearFooterView() {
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
     * Appends to the current rows rather than replacing them. A null list is ignored.
     */
    public void setData(List<Map<String, String>> paramList) {
        if (paramList != null) {
            int i = mDataset.size();
            mDataset.addAll(paramList);

            notifyDataSetChanged();
        }
    }

    /**
     * Sets "is_vote" to "1" on every row whose "vm_id" equals vtId, then redraws. vtId must not be
     * null, because equals is called on it.
     */
    public void refreshData(String vtId, String isvotes) {
        for(int i =0;i<mDataset.size();i++){
            if(vtId.equals(mDataset.get(i).get("vm_id") ) ){
                mDataset.get(i).put("is_vote","1");
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the stored views directly. Their ViewHolder constructor
        // skips the child-view lookups.
        if(mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }
        if(mFooterView != null && viewType == TYPE_FOOTER) {
            return new ViewHolder(mFooterView);
        }
        View inflate  = LayoutInflater.from(parent.getContext()).inflate(R.layout.vote_member_list_item_layout2,
                parent, false);

        // Captured here because the constructor does not keep a Context.
        this.context = parent.getContext();
        return new ViewHolder(inflate );
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the {@link RecyclerView.ViewHolder#itemView} to reflect the item at the given
     * position.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {


        // Header and footer rows have no data to bind.
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER) {
            return;
        }
        if (viewType == TYPE_FOOTER) {
            return ;
        }

        // Converts the adapter position to a data index: with a header, adapter position 3 is
        // mDataset index 2.
        if(mHeaderView != null ){
            position = position-1;
        }

        // Both null and the literal text "null" become "". This keeps "null" out of the building
        // label and lets the isEmpty check below choose the short form.
        if(mDataset.get(position).get("vm_isuenumber") == null){
            mDataset.get(position).put("vm_isuenumber","");
        }
        if("null".equals( mDataset.get(position).get("vm_isuenumber"))  ){
            mDataset.get(position).put("vm_isuenumber","");
        }

        if(mDataset.get(position).get("vm_building") == null){
            mDataset.get(position).put("vm_building","");
        }
        if("null".equals( mDataset.get(position).get("vm_building"))  ){
            mDataset.get(position).put("vm_building","");
        }

        String vmIco = mDataset.get(position).get("vm_ico");
        // A missing or empty URL makes no image request, and the image view shows the default icon.
        if(!TextUtils.isEmpty(vmIco)){
            Picasso.with(context).load(vmIco).error(R.mipmap.mine_ico).into(holder.ico_top);
        }else{
            // Cancels any earlier load aimed at this recycled view, so a late image for a previous
            // row cannot replace the default icon.
            Picasso.with(context).cancelRequest(holder.ico_top);
            holder.ico_top.setImageResource(R.mipmap.mine_ico);
        }
        holder.name_btn.setText("姓名："+mDataset.get(position).get("vm_name"));
        // With no issue number the label reads "楼号:<building> 房号:<no> 面积:<area>". Otherwise the
        // issue number is joined directly before the building, so "A" and "5" give "楼号:A5".
        if(TextUtils.isEmpty(mDataset.get(position).get("vm_isuenumber"))){
            holder.building_btn.setText("楼号:"+mDataset.get(position).get("vm_building")+" 房号:"+mDataset.get(position).get("vm_no")+" 面积:"+ mDataset.get(position).get("vm_area"));
        }else{
            holder.building_btn.setText("楼号:"+mDataset.get(position).get("vm_isuenumber" ) + mDataset.get(position).get("vm_building") +" 房号:"+ mDataset.get(position).get("vm_no") +" 面积:"+mDataset.get(position).get("vm_area"));
        }
        String isVotes = mDataset.get(position).get("is_vote");

        // Only the exact value "1" disables the button and greys it, with rgb(102,102,102) text.
        // Any other value, including a missing "is_vote", leaves it enabled with white text.
        if( "1".equals(isVotes)  ){   //是不能投票
            holder.tv_vote_mess.setEnabled( false);
            holder.tv_vote_mess.setText("已投票");

            holder.tv_vote_mess.setTextColor(Color.rgb( 102, 102, 102));
            holder.tv_vote_mess.setBackgroundResource(R.drawable.round_border_grap_30);;

        }else{
            holder.tv_vote_mess.setEnabled( true  );
            holder.tv_vote_mess.setText("投票");

            holder.tv_vote_mess.setTextColor(Color.rgb( 255, 255, 255));
            holder.tv_vote_mess.setBackgroundResource(R.drawable.login_submit_btn);

        }

        holder.vote_btn.setText("得票数："+mDataset.get(position).get("vm_votescount"));
        holder.votearea_btn.setText("得票面积："+mDataset.get(position).get("vm_votearea"));

        // The tag has the form "<vm_id>|<is_vote>", for example "17|1", or "17|null" when
        // "is_vote" is missing. A clickResult receiver can read the row and its vote state from
        // the clicked view.
        holder.view_btn.setTag(mDataset.get(position).get("vm_id")+"|"+isVotes);

        holder.tv_vote_mess.setTag(mDataset.get(position).get("vm_id")+"|"+isVotes);
        holder.errors_btn.setTag(mDataset.get(position).get("vm_id")+"|"+isVotes);



        // Listeners are set again on every bind, so a recycled holder always reports its current
        // row's tags. A null viewBtnClickInterface at click time throws.
        holder.view_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });
        holder.tv_vote_mess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });
        holder.errors_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });

    }

    /**
     * With a header, a footer and 3 rows: position 0 is the header, positions 1 to 3 are normal
     * rows, and position 4 (size + 1) is the footer. Without a header the footer is at position 3
     * (size).
     */
    @Override
    public int getItemViewType(int position) {
        if(mHeaderView == null){
            if(mFooterView == null){
                return TYPE_NORMAL;  //是不带有headerView和footerView的，此时的item是普通的item
            }
            if(position == mDataset.size()){
                //没有Header时，最后一个item加载Footer
                return TYPE_FOOTER;
            }
            return TYPE_NORMAL;
        }
        if(position == 0){
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        if(mFooterView == null) {
            //如果没有设置Footer，就返回一个普通的View
            return TYPE_NORMAL;
        }
        if (position != mDataset.size() + 1) {
            return TYPE_NORMAL;
        }
        return TYPE_FOOTER;
    }


    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {

        // The data size plus one for each of the header and footer that is set, matching the
        // positions used by getItemViewType.
        if(mHeaderView == null){
            if(mFooterView == null){
                return mDataset.size();
            }else {
                return mDataset.size() + 1;
            }
        }
        if(mFooterView == null){
            return mDataset.size() + 1;
        }
        return mDataset.size() + 2;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView ico_top;
        public TextView name_btn;
        public TextView building_btn;
        public TextView vote_btn;
        public TextView votearea_btn;
        public TextView view_btn;
        /**
         * 投票异议
         */
        public TextView errors_btn;
        public TextView tv_vote_mess;

        public ViewHolder(View rowView) {
            super(rowView);

            // Header and footer holders keep every field null. onBindViewHolder returns before
            // touching them.
            if(rowView==mHeaderView){
                /**
                 * 不做初始化
                 */
                return;
            };
            if(rowView==mFooterView){
                /**
                 * 不做初始化
                 */
                return;
            };

            ico_top = (CircleImageView) rowView.findViewById(R.id.ico_top);
            name_btn = (TextView) rowView.findViewById(R.id.name_btn);
            building_btn= (TextView) rowView.findViewById(R.id.building_btn);
            vote_btn= (TextView) rowView.findViewById(R.id.vote_btn);
            votearea_btn= (TextView) rowView.findViewById(R.id.votearea_btn);

            view_btn= (TextView) rowView.findViewById(R.id.view_btn);
            errors_btn= (TextView) rowView.findViewById(R.id.errors_btn);

            tv_vote_mess= (TextView) rowView.findViewById(R.id.tv_vote_mess);


        }

    }
}
