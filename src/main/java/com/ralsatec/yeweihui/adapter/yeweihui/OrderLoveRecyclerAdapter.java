/*
 * Lists entries, each with a Picasso-loaded avatar, name, building and room, a count and an index
 * badge, optionally wrapped by one header view and one footer view. getItemViewType and
 * getItemCount map adapter positions onto the data list, with the header at 0 and the footer after
 * the last data row. onBindViewHolder shifts the position back by one when a header is present.
 * The caller supplies the header and footer views and they are never bound. setHeaderView,
 * setFooterView and clearFooterView notify the inserted or removed position.
 */
package com.ralsatec.yeweihui.adapter.yeweihui;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

public class OrderLoveRecyclerAdapter extends RecyclerView.Adapter<OrderLoveRecyclerAdapter.ViewHolder> {

    /**
     * Grows only through setData, which appends, so call clear first to replace the contents.
     */
    private List<Map<String, String>> mDataset = new ArrayList<Map<String, String>>();

    private Context context;

    /**
     * These values tell header, footer and data rows apart; only their being distinct matters.
     */
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 3;  //说明是带有Footer的
    public static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的


    private View mHeaderView;
    private View mFooterView;

    public OrderLoveRecyclerAdapter(Context context) {
        this.context = context;
    }

    onItemClickListener mOnItemClickListener;
    // define interface
    public static interface onItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
    public void setOnItemClickLitsener(
            onItemClickListener onItemClickListener) {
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
        mFooterView = footerView;
        if(mHeaderView == null){
            // With 5 data rows the footer lands at position 5, or at 6 when a header occupies
            // position 0.
            notifyItemInserted(mDataset.size());
        }else{
            notifyItemInserted(mDataset.size()+1);
        }
    }
    public void clearFooterView() {
        // Only notifies a removal when a footer was actually set, so the count and the
        // notification stay in step.
        if(mFooterView != null){
            mFooterView = null;
            if(mHeaderView == null){
                notifyItemRemoved(mDataset.size());
            }else{
                notifyItemRemoved(mDataset.size()+1);
            }
        }
    }

    public void clear() {
        mDataset.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces; a null list is ignored and nothing is refreshed.
     */
    public void setData(List<Map<String, String>> list) {

        if (list != null) {
            mDataset.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public OrderLoveRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Header and footer holders wrap the single view the caller gave, so each appears at most
        // once.
        if(mHeaderView != null && viewType == TYPE_HEADER)
        {
            return new ViewHolder(mHeaderView);
        }
        if(mFooterView != null && viewType == TYPE_FOOTER)
        {
            return new ViewHolder(mFooterView);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_yeweihui_love_order_item_layout, parent, false);
        this.context = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OrderLoveRecyclerAdapter.ViewHolder holder, int position) {
        if(getItemViewType(position) == TYPE_HEADER)
        {
            return;
        }
        if(getItemViewType(position) == TYPE_FOOTER)
        {
            return;
        }

        // 有Header时数据下标需减一
        int pos = position;
        // Example: with a header, adapter position 1 binds mDataset index 0.
        if(mHeaderView != null){
            pos--;
        }

        Picasso.with(context).load(mDataset.get(pos).get("top_pic"))
                .placeholder(R.mipmap.no_pic)//加载占位图片
                .error(R.mipmap.no_pic)//加载失败时显示图片
                .into(holder.img_btn);
        holder.title_btn.setText(mDataset.get(pos).get("vm_name"));
        try{
            if(mDataset.get(pos).get("ls_sum") != null){
                holder.love_btn.setText(mDataset.get(pos).get("ls_sum"));
            }
        }catch(Exception e){}

        // An ls_sum of "0" uses badge n19_00; otherwise loveLevel picks the badge, so "3" looks up
        // n19_03. getIdentifier returns 0 for an unknown name, getDrawable then throws, and the
        // catch leaves the previous background in place.
        if("0".equals(mDataset.get(pos).get("ls_sum"))){
            try{
                int id = context.getResources().getIdentifier("n19_00", "mipmap", context.getPackageName());
                Drawable drawable = context.getResources().getDrawable(id);
                holder.order_btn.setBackground(drawable);

            }catch(Exception e){}
        }else{
            try{
                int id = context.getResources().getIdentifier("n19_0"+mDataset.get(pos).get("loveLevel"), "mipmap", context.getPackageName());
                Drawable drawable = context.getResources().getDrawable(id);
                holder.order_btn.setBackground(drawable);
            }catch(Exception e){}
        }

        holder.content_btn.setText("楼号:"+mDataset.get(pos).get("vm_building")+"  房号:"+mDataset.get(pos).get("vm_no"));
        // The badge text is the zero-based data index, so the first data row shows "0".
        holder.order_btn.setText(""+(pos));
    }

    @Override
    public int getItemViewType(int position)
    {
        // Example with 5 data rows, a header and a footer: position 0 is the header, 1 to 5 are
        // data rows and 6 is the footer, which matches a count of 7.
        if(mHeaderView == null && mFooterView == null){
            return TYPE_NORMAL;
        }
        if(mHeaderView == null)
        {
            if(position == mDataset.size()){
                return TYPE_FOOTER;
            }else{
                return TYPE_NORMAL;
            }
        }
        if(position == 0)
        {
            return TYPE_HEADER;
        }
        if(mFooterView == null)
        {
            return TYPE_NORMAL;
        }
        if(position == mDataset.size()+1)
        {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // Adds one slot each for the header and the footer when they are set.
        if(mHeaderView == null)
        {
            if(mFooterView == null)
            {
                return mDataset.size();
            }else{
                return mDataset.size()+1;
            }
        }else{
            if(mFooterView == null)
            {
                return mDataset.size()+1;
            }else{
                return mDataset.size()+2;
            }
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public Button order_btn;
        public CircleImageView img_btn;
        public TextView title_btn;
        public TextView content_btn;
        public TextView love_btn;

        public ViewHolder(View view) {
            super(view);
            // Header and footer holders skip the view lookups, so their fields stay null.
            // onBindViewHolder returns before touching those holders.
            if(view == mHeaderView)
            {
                return;
            }
            if(view == mFooterView)
            {
                return;
            }
            this.order_btn = (Button) view.findViewById(R.id.order_btn);
            this.img_btn = (CircleImageView) view.findViewById(R.id.img_btn);
            this.title_btn = (TextView) view.findViewById(R.id.title_btn);
            this.content_btn = (TextView) view.findViewById(R.id.content_btn);
            this.love_btn = (TextView) view.findViewById(R.id.love_tv_btn);
        }


    }
}
