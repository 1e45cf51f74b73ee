/*
 * Recycler adapter for score-shop items that can wrap the data rows with an optional header view
 * and an optional footer view. getItemViewType and getItemCount derive every position from whether
 * each extra view is set: the header takes position 0 and shifts the data down by one, and the
 * footer follows the last data row. onCreateViewHolder wraps the header or footer as given and
 * inflates a normal row otherwise. onBindViewHolder fills only normal rows, showing the redeemed
 * count and the score, and sends row clicks to the callback with "sp_id" in the tag.
 */
package com.ralsatec.yeweihui.adapter.scoreShop;

import android.content.Context;
import android.text.Html;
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
import com.ralsatec.yeweihui.include.Tools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScoreShopListRecyclerAdapter extends RecyclerView.Adapter<ScoreShopListRecyclerAdapter.ViewHolder> {
    /**
     * Type values are 0, 2 and 3; getItemViewType returns only these.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_FOOTER = 3;
    private List<Map<String, String>> datalist = new ArrayList<>();
    private View mHeaderView;
    private View mFooterView;
    private Context context;
    ViewBtnClickInterface viewBtnClickInterface;

    public ScoreShopListRecyclerAdapter(Context context,ViewBtnClickInterface viewBtnClickInterface) {
        this.context=context;
        this.viewBtnClickInterface=viewBtnClickInterface;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * The header always occupies position 0, hence the insert there; any exception from the notify
     * is swallowed and the method simply returns.
     */
    public void setHeaderView(View headerView){
        try {
            this.mHeaderView = headerView;
            notifyItemInserted(0);
        }
        catch (Exception e){
            return;
        }
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView){
        // The footer sits right after the data rows: with 5 items it is inserted at 5, or at 6
        // when a header shifts everything down by one.
        mFooterView = footerView;
        if ( mHeaderView == null) {
            notifyItemInserted(datalist.size());
        } else {
            notifyItemInserted(datalist.size() + 1);
        }
    }

    public void clearFooterView(){
        // Acts only if a footer was set, removing it at the same position setFooterView used.
        if (mFooterView != null) {
            mFooterView = null;
            if (mHeaderView == null) {
                notifyItemRemoved(datalist.size());
            } else {
                notifyItemRemoved(datalist.size() + 1);
            }
        }
    }

    public void clear(){
        datalist.clear();
        notifyDataSetChanged();
    }
    public void setData(List<Map<String,String>> list){
        // A null list is ignored; otherwise rows are appended to the existing data.
        if (list!=null) {
            datalist.addAll(list);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and footer holders wrap the views supplied by the caller unchanged; those views
        // are used only when the matching type is requested and the view is set.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new ViewHolder(mFooterView);
        }
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.sroceshop_item_layout, parent,false);
        // The context is replaced with the parent's context each time a normal row is created.
        context=parent.getContext();

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Header and footer rows have no fields to fill.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        if (getItemViewType(position) == TYPE_FOOTER) {
            return;
        }
        // Converts the adapter position to a data index: with a header, position 1 maps to index
        // 0.
        final int pos = mHeaderView == null ? position : position - 1;
        final String sp_id=datalist.get(pos).get("sp_id");
        holder.sp_title.setText(datalist.get(pos).get("sp_title"));
        try {
            Picasso.with(context).load(datalist.get(pos).get("top_pic")).placeholder(R.mipmap.no_pic)
                    .error(R.mipmap.no_pic).into(holder.top_img);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        int allNum = 0;
        int sp_surplur = 0;
        try {
            // A missing value or one that fails Tools.isNumeric counts as 0; if parsing throws,
            // that count and any not yet computed stay 0.
            allNum = datalist.get(pos).get("sp_num") != null && Tools.isNumeric(datalist.get(pos).get("sp_num")) ?
                    Integer.parseInt(datalist.get(pos).get("sp_num")) : 0;
            sp_surplur = datalist.get(pos).get("sp_surplus") != null && Tools.isNumeric(datalist.get(pos).get("sp_surplus")) ?
                    Integer.parseInt(datalist.get(pos).get("sp_surplus")) : 0;

        }
        catch (Exception e){
            e.printStackTrace();
        }
        // The redeemed count is the total minus what remains: sp_num 100 and sp_surplus 30 display
        // "已经兑换70件".
        int num =allNum-sp_surplur;
        holder.sp_buynum.setText("已经兑换" +num+"件");
        // Html.fromHtml renders the score with a smaller "积分" label after it.
        String socre=datalist.get(pos).get("sp_score")+"<small>积分</small>";
        holder.sp_score.setText(Html.fromHtml(socre));
        // The click callback reads the item id from this tag.
        holder.rlayout_liner.setTag(sp_id);
        holder.rlayout_liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);

            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items plus a header and a footer: position 0 is the header, 1 to 3 are normal
        // rows, and 4 is the footer.
        if (mHeaderView == null) {
            if (mFooterView == null) {
                return TYPE_NORMAL;
            } else if (position == datalist.size()) {
                return TYPE_FOOTER;
            }
            return TYPE_NORMAL;
        } else if (position == 0) {
            return TYPE_HEADER;
        } else {
            if (mFooterView == null) {
                return TYPE_NORMAL;
            } else if (position == datalist.size() + 1) {
                return TYPE_FOOTER;
            }
            return TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        // The count is the number of data rows plus one for each extra view that is set.
        if (mHeaderView == null) {
            if (mFooterView == null)
                return datalist.size();
            else
                return datalist.size() + 1;
        } else {
            if (mFooterView == null)
                return datalist.size() + 1;
            else
                return datalist.size() + 2;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout rlayout_liner;
        TextView sp_title;
        TextView sp_buynum;
        TextView sp_score;
        YLCircleImageView top_img;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Header and footer holders skip the lookups, so their fields stay null;
            // onBindViewHolder returns before using them.
            if (itemView == mHeaderView){
                return;
            }
            if (itemView==mFooterView){
                return;
            }
            rlayout_liner= itemView.findViewById(R.id.rlayout_liner);
            sp_title=itemView.findViewById(R.id.sp_title);
            sp_score=itemView.findViewById(R.id.sp_score);
            top_img=itemView.findViewById(R.id.top_img);
            sp_buynum=itemView.findViewById(R.id.sp_buynum);
        }
    }
}
