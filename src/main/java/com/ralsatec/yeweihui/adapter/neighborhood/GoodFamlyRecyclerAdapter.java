/*
 * Shows one round image per string map in a RecyclerView, with no text and no click handling.
 * setData swaps in a new list and rebinds. onCreateViewHolder inflates the item and records the
 * parent's context, which onBindViewHolder uses to resolve top_pic either as a local mipmap by
 * name or as a remote image loaded by Picasso.
 */
package com.ralsatec.yeweihui.adapter.neighborhood;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodFamlyRecyclerAdapter extends RecyclerView.Adapter<GoodFamlyRecyclerAdapter.ViewHolder>  {

    List<Map<String, String>> dataList =  new ArrayList<Map<String, String>>();
    onItemClickListener mOnItemClickListener;
    private Context context;
    public GoodFamlyRecyclerAdapter(Context context, onItemClickListener listener) {
        super();
        mOnItemClickListener = listener;
        this.context = context;
    }

    /**
     * Clears before copying, so each call replaces the rows instead of adding to them.
     */
    public void setData(List<Map<String, String>> dataList) {
        this.dataList.clear();
        this.dataList.addAll( dataList);

        notifyDataSetChanged();
    }
    public interface onItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * The context assignment inside the inflate call feeds the resource lookups in
     * onBindViewHolder; the item is inflated with no parent.
     */
    @Override
    public GoodFamlyRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Item布局的加载
        View view = LayoutInflater.from(context = parent.getContext()).inflate(R.layout.fragment_neighborhood_help_home_good_farmily_item_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GoodFamlyRecyclerAdapter.ViewHolder holder, final int position) {
        // A top_pic without "http" is looked up as a mipmap name. An unknown name falls back to
        // no_pic. A null top_pic goes to Picasso, which shows the placeholder.
        String topPic = dataList.get( position ).get( "top_pic"  );
        if(topPic != null && topPic.indexOf( "http" )  == -1) {
            // Returns 0 when the name matches no mipmap in this package, which selects no_pic
            // below.
            int i = context.getResources().getIdentifier(topPic, "mipmap", context.getPackageName());
            if (i == 0) {
                i = R.mipmap.no_pic;
            }
            Drawable d = context.getResources().getDrawable(i);
            holder.img_btn.setImageDrawable(d);
        }else {
            // Picasso shows no_pic while loading and again if the load fails.
            Picasso.with( context ).load( dataList.get( position ).get( "top_pic" ))
                    .placeholder( R.mipmap.no_pic ).error( R.mipmap.no_pic ).into( holder.img_btn );
        }
    }

    @Override
    public int getItemCount() {

        return dataList.size();

    }

    /**
     * Holds only the round image, found once per holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
       CircleImageView img_btn;

        public ViewHolder(View itemView) {
            super( itemView );
            img_btn = (CircleImageView) itemView.findViewById(R.id.img_btn);
        }
    }

}
