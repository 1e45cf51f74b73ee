/*
 * Shows scored rows, each with a picture, name, position text and score, below a leading header
 * slot. setData copies the caller's rows into dataList and redraws. getItemCount reports one slot
 * more than the rows, and getItemViewType marks position 0 as the header; onCreateViewHolder
 * returns the supplied header view for that slot when one is set, and otherwise inflates the row
 * layout. onBindViewHolder fills each later row from dataList and stores the row's pm_id as the
 * tag on all four of its views.
 */
package com.ralsatec.yeweihui.adapter.propery;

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

public class ProperyScoreRecyclerAdapter extends RecyclerView.Adapter<ProperyScoreRecyclerAdapter.ViewHolder> {

    //define interface
    public interface onItemClickListener {
        void onItemClick(View view , int position);

        void onItemLongClick(View view , int position);
    }

    /**
     * An owned list that setData and clear change in place; setData copies the caller's rows in
     * with addAll and does not hold the caller's list.
     */
    List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    private Context context;
    onItemClickListener mOnItemClickListener;

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 2;

    private View mHeaderView;

    /**
     * The listener is only stored here. context is replaced in onCreateViewHolder by the
     * RecyclerView's own context.
     */
    public ProperyScoreRecyclerAdapter(Context context , onItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
        this.context=context;

    }

    //set data
    public void setData(List<Map<String, String>> dataList) {

        // Clearing first makes setData a full replacement, so repeated calls do not pile up rows.
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();

    }
    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // This only announces the insertion, because getItemCount already counts slot 0 whether or
        // not a header view is set.
        notifyItemInserted(0);
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }




    @Override
    public ProperyScoreRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(mHeaderView != null && viewType== ProperyScoreRecyclerAdapter.TYPE_HEADER) {
            return new ProperyScoreRecyclerAdapter.ViewHolder(mHeaderView);
        }
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_propery_score_list_item_layout, parent, false);

        ProperyScoreRecyclerAdapter.ViewHolder vh = new ProperyScoreRecyclerAdapter.ViewHolder(v);
        // Images are loaded with this context while binding.
        context=parent.getContext();
        return vh;

    }

    @Override
    public void onBindViewHolder(final ProperyScoreRecyclerAdapter.ViewHolder holder, final int adapterPosition) {

        // Position 0 always comes back as TYPE_HEADER, so binding returns there. Other rows read
        // dataList one index below the adapter position, after the header.
        int viewType = getItemViewType(adapterPosition);
        // 如果是头部直接不处理
        if (viewType == ProperyScoreRecyclerAdapter.TYPE_HEADER) {
            return;
        }
        final int position = adapterPosition - 1;


        // A value without http is read as a mipmap resource name, so "pic_a" resolves to
        // R.mipmap.pic_a. Other values are fetched by Picasso, with no_pic as both placeholder and
        // error image.
        if(dataList.get(position).get("top_pic").indexOf("http")==-1){
            int imgId=context.getResources()
                    .getIdentifier(dataList.get(position).get("top_pic").toString(),"mipmap",context.getPackageName());
            // getIdentifier gives 0 when no resource has that name, so no_pic is shown instead.
            if(imgId==0) imgId=R.mipmap.no_pic;

            Drawable d=context.getResources().getDrawable(imgId);
            holder.img_btn.setImageDrawable(d);
        }else{
            Picasso.with(context).load(dataList.get(position).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.img_btn);
        }

        holder.title_btn.setText(dataList.get(position).get("pm_name"));
        holder.content_btn.setText(dataList.get(position).get("pm_postion"));

        // Any exception while reading or showing pm_score leaves the button reading 0.
        try{
            holder.love_btn.setText(dataList.get(position).get("pm_score"));
        }catch (Exception e){
            holder.love_btn.setText("0");
        }

        // Putting pm_id on every view lets a tap handler read the row id straight from the tapped
        // view.
        holder.img_btn.setTag(dataList.get(position).get("pm_id"));
        holder.title_btn.setTag(dataList.get(position).get("pm_id"));
        holder.content_btn.setTag(dataList.get(position).get("pm_id"));
        holder.love_btn.setTag(dataList.get(position).get("pm_id"));
    }

    @Override
    public int getItemCount() {
        // With 3 rows there are 4 positions: 0 is the header, and 1 to 3 map to dataList indexes 0
        // to 2.
        return dataList.size() + 1;
    }
    class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView img_btn;
        TextView title_btn ;
        TextView content_btn ;
        Button love_btn;

        public ViewHolder(View view) {
            super(view);
            // findViewById returns null for ids missing from the view, so a holder built over the
            // header view can have null fields.
            img_btn=view.findViewById(R.id.img_btn);
            title_btn=view.findViewById(R.id.title_btn);
            content_btn=view.findViewById(R.id.content_btn);
            love_btn=view.findViewById(R.id.love_btn);



        }

    }
    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return ProperyScoreRecyclerAdapter.TYPE_HEADER;
        }
        return ProperyScoreRecyclerAdapter.TYPE_NORMAL;
    }
}
