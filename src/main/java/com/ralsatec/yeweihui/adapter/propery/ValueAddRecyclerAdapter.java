/*
 * Shows value-added services as rows with a round image and a title, each built from a map of
 * string fields. setData appends rows, and deleteRefreshData swaps in the list ParentBusiness
 * returns for a pva_id; both then redraw all rows. onBindViewHolder takes the image from either a
 * bundled mipmap or a Picasso download. It makes that image the tap target, which passes the bound
 * position to the constructor's listener.
 */
package com.ralsatec.yeweihui.adapter.propery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.presenter.ParentBusiness;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ValueAddRecyclerAdapter extends RecyclerView.Adapter<ValueAddRecyclerAdapter.ViewHolder> {
    onItemClickListener mOnItemClickListener;
    List<Map<String, String>> dataList = new ArrayList<>();
    private Context context;

    public ValueAddRecyclerAdapter(Context context, onItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
        this.context = context;
    }

    /**
     * Adds to the rows already held; the only way this class shrinks dataList is
     * deleteRefreshData.
     */
    public void setData(List<Map<String, String>> data1) {
        dataList.addAll(data1);
        notifyDataSetChanged();
    }

    public void deleteRefreshData(String id) {
        // Uses whatever list ParentBusiness.refreshListDelete returns for key pva_id and this id
        // as the new backing list, then redraws everything.
        dataList = ParentBusiness.refreshListDelete(dataList, "pva_id", id);
        notifyDataSetChanged();
    }

    @Override
    public ValueAddRecyclerAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.propery_value_add_service_item_layout, parent, false);
        // Switches to the parent's context for the resource lookup and Picasso calls in
        // onBindViewHolder.
        this.context = parent.getContext();
        return new ValueAddRecyclerAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ValueAddRecyclerAdapter.ViewHolder holder, final int position) {

        // Nothing here catches errors, so every row needs a top_pic. A value without "http" names
        // a mipmap; one with no match shows no_pic.
        if (dataList.get(position).get("top_pic").indexOf("http") == -1) {
            int resId = context.getResources().getIdentifier(dataList.get(position).get("top_pic").toString(),
                    "mipmap", context.getPackageName());
            if (resId == 0) resId = R.mipmap.no_pic;
            Drawable drawable = context.getResources().getDrawable(resId);
            holder.ico.setImageDrawable(drawable);
        } else {
            // Picasso shows no_pic while the URL loads and keeps it if the load fails.
            Picasso.with(context).load(dataList.get(position).get("top_pic"))
                    .placeholder(R.mipmap.no_pic)
                    .error(R.mipmap.no_pic)
                    .into(holder.ico);

        }


        holder.title.setText(dataList.get(position).get("pva_title"));


        // Only the image carries the pva_id tag and the click handler, so tapping the title does
        // nothing here.
        holder.ico.setTag(dataList.get(position).get("pva_id"));


        holder.ico.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no header in this adapter, the bound position indexes dataList directly.
                mOnItemClickListener.onItemClick(view, position);
            }
        });


    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Caches the row's image and title once per inflated view, so recycled rows skip the lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public YLCircleImageView ico;
        public TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            ico = itemView.findViewById(R.id.ico);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }

    public interface onItemClickListener {
        void onItemClick(View view, int postion);

        void onItemLongClick(View view, int postion);
    }
}
