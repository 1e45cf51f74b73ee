/*
 * Fills one RecyclerView item per string map with a round image and the entry's love_num count.
 * setData replaces the whole list and rebinds, onCreateViewHolder inflates the item and records
 * the parent's context, and onBindViewHolder resolves top_pic either as a local mipmap name or as
 * a URL handed to Picasso. A tap on the item reports the holder's current adapter position to the
 * listener.
 */
package com.ralsatec.yeweihui.adapter.neighborhood;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EnergyRecyclerAdapter extends RecyclerView.Adapter<EnergyRecyclerAdapter.ViewHolder>  {

    List<Map<String, String>> dataList =  new ArrayList<Map<String, String>>();
    onItemClickListener mOnItemClickListener;
    private Context context;
    public EnergyRecyclerAdapter(Context context, onItemClickListener listener) {
        super();
        mOnItemClickListener = listener;
        this.context = context;
    }

    /**
     * Replaces rather than appends: the old rows are dropped before the new ones are copied in.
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
     * The assignment inside the inflate call stores the parent's context in the field for the
     * mipmap lookups in onBindViewHolder.
     */
    @Override
    public EnergyRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Item布局的加载
        View view = LayoutInflater.from(context = parent.getContext()).inflate(R.layout.fragment_include_neighborhood_home_energy_girdview_layout, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final EnergyRecyclerAdapter.ViewHolder holder, final int position) {

        // A top_pic without "http" is a mipmap name resolved by getIdentifier. An unknown name
        // falls back to no_pic. A null top_pic goes to Picasso, which shows the placeholder.
        String topPic = dataList.get( position  ).get( "top_pic"  );
        if(topPic != null && topPic.indexOf( "http" )  == -1) {
            // getIdentifier returns 0 for a name with no mipmap in this package, which triggers
            // the no_pic fallback.
            int i = context.getResources().getIdentifier(topPic, "mipmap", context.getPackageName());
            if (i == 0) {
                i = R.mipmap.no_pic;
            }
            Drawable d = context.getResources().getDrawable(i);
            holder.img_energy_imgbtn.setImageDrawable(d);
        }else {
            Picasso.with( context ).load( dataList.get( position ).get( "top_pic" ))
                .placeholder( R.mipmap.no_pic ).error( R.mipmap.no_pic ).into( holder.img_energy_imgbtn );
        }
        // love_num is shown as given; a missing key passes null, which leaves the button text
        // empty.
        holder.count_energy_btn.setText(dataList.get( position ).get( "love_num" ));
        // The handler is attached only when a listener exists, and it reads getAdapterPosition at
        // click time, so the index matches the item even after rows move; NO_POSITION, given when
        // the holder has no valid position, is ignored.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemClick(holder.itemView, pos);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {

        return dataList.size();

    }

    /**
     * Holds the item's image and buttons, found once when the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
       CircleImageView img_energy_imgbtn;
        Button ico_energy_btn;
        Button count_energy_btn;
        public ViewHolder(View itemView) {
            super( itemView );
           img_energy_imgbtn = (CircleImageView) itemView.findViewById(R.id.img_energy_imgbtn);
            ico_energy_btn = (Button) itemView.findViewById(R.id.ico_energy_btn);
            count_energy_btn = (Button) itemView.findViewById(R.id.count_energy_btn);
        }
    }

}
