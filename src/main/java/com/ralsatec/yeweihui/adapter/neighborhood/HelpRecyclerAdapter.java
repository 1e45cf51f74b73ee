/*
 * Lists entries in a RecyclerView, each with an image button and a title button, from a public
 * list of string maps. setData replaces the list and rebinds, and onCreateViewHolder inflates the
 * item and records the parent's context. onBindViewHolder takes the image from a local mipmap
 * named by top_pic or from a URL loaded by Picasso, tags it with nh_id and sends taps on it to the
 * listener with the bound position.
 */
package com.ralsatec.yeweihui.adapter.neighborhood;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HelpRecyclerAdapter extends RecyclerView.Adapter<HelpRecyclerAdapter.ViewHolder> {

    /**
     * Public, so it can be changed from outside; such changes reach the RecyclerView only after a
     * notify call.
     */
    public List<Map<String, String>> dataList =  new ArrayList<Map<String, String>>();
    onItemClickListener mOnItemClickListener;
    private Context context;
    public HelpRecyclerAdapter(Context context, onItemClickListener listener) {
        super();
        mOnItemClickListener = listener;
        this.context = context;
    }

    /**
     * Clears before copying, so each call replaces the rows.
     */
    public void setData(List<Map<String, String>> dataList) {
        this.dataList.clear();
        this.dataList.addAll( dataList);

        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_include_neighborhood_home_help_other_item_layout, parent, false);
        // Keeps the item views' context for getIdentifier and Picasso in onBindViewHolder.
        context = parent.getContext();
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // A top_pic without "http" is a mipmap name. An unknown name, like a remote image, falls
        // back to helpw rather than no_pic.
        if(dataList.get( position  ).get( "top_pic"  ).indexOf( "http" )  == -1) {
            // getIdentifier gives 0 when no mipmap has that name, and helpw then stands in.
            int i = context.getResources().getIdentifier(dataList.get( position  ).get( "top_pic"  ).toString(), "mipmap", context.getPackageName());
            if (i == 0) i = R.mipmap.helpw;
            Drawable d = context.getResources().getDrawable(i);
            holder.help_pic_imgbtn.setImageDrawable(d);
        }else {
            Picasso.with( context ).load( dataList.get( position ).get( "top_pic" ))
                .placeholder( R.mipmap.helpw ).error( R.mipmap.helpw ).into( holder.help_pic_imgbtn);
        }
        holder.title_btn.setText(dataList.get( position ).get( "nh_title" ));
        // The nh_id tag lets the listener identify the entry from the clicked view.
        holder.help_pic_imgbtn.setTag(dataList.get( position ).get( "nh_id" ));

        // position is the value passed at bind time and kept by the final parameter; the title
        // button gets no click handler.
        holder.help_pic_imgbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder  {
        ImageButton help_pic_imgbtn;
        Button title_btn;

        public ViewHolder(View itemView) {
            super(itemView);
            help_pic_imgbtn = (ImageButton) itemView.findViewById(R.id.help_pic_imgbtn);
            title_btn = (Button) itemView.findViewById(R.id.title_btn);
        }
    }
    /**
     * Only onItemClick is called from this adapter.
     */
    public interface onItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

}
