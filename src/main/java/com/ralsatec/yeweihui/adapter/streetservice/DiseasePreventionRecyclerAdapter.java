/*
 * Shows a list of string maps as clickable rows. Each row has a Picasso-loaded image from
 * "top_pic", and both text fields are filled from "village_title". The constructor keeps the
 * caller's list by reference, and clear and setData change that same list in place, so the caller
 * sees the changes too. Every row tap is passed to the shared ViewBtnClickInterface with only the
 * tapped view.
 */
package com.ralsatec.yeweihui.adapter.streetservice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DiseasePreventionRecyclerAdapter extends RecyclerView.Adapter<DiseasePreventionRecyclerAdapter.ViewHolder> {
    private List<Map<String, String>> datalist = new ArrayList<Map<String, String>>();
    ViewBtnClickInterface viewBtnClickInterface;
    Context context;

    public DiseasePreventionRecyclerAdapter(Context context, List<Map<String, String>> list, ViewBtnClickInterface viewBtnClickInterface) {
      // The list is stored as-is, not copied, so it must not be null, because getItemCount calls
      // size on it.
      this.datalist = list;
       this.viewBtnClickInterface = viewBtnClickInterface;
       this.context = context;
    }

   public void clear() {
       datalist.clear();
       notifyDataSetChanged();
    }

    /**
     * Replaces the rows with the given list. A null list is ignored and the current rows stay on
     * screen.
     */
    public void setData(List<Map<String, String>> list) {
        if (list != null) {
            datalist.clear();
            datalist.addAll(list);


            notifyDataSetChanged();
        }

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_disease_pre_layout, parent, false);
        // Replaces the constructor's context with the RecyclerView's own context, which Picasso
        // then uses in onBindViewHolder.
        context=parent.getContext();
        return new ViewHolder(view);

    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
            // Any exception thrown while starting the image load is swallowed, so the text fields
            // below still get bound. The placeholder and the error image are both no_pic.
            try {
                Picasso.with(context).load(datalist.get(position).get("top_pic")).fit().placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.top_img);

            } catch (Exception e) {
            }

            holder.tv_title.setText(datalist.get(position).get("village_title"));

            // The time view is filled from the same "village_title" key as the title view.
            holder.tv_time.setText(datalist.get(position).get("village_title"));

            // A new listener is set on each bind. It carries no position or row data, so the
            // receiver gets only the row view.
            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewBtnClickInterface.clickResult(view);
                }
            });



    }

    /**
     * Looks up the four child views once per inflated row, so binding does not repeat
     * findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title,tv_time;
        RelativeLayout rl_item;
        YLCircleImageView top_img;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_title=(TextView) itemView.findViewById(R.id.tv_title);
            tv_time=(TextView) itemView.findViewById(R.id.tv_time);
            top_img=(YLCircleImageView) itemView.findViewById(R.id.top_img);
            rl_item=(RelativeLayout) itemView.findViewById(R.id.rl_item);
        }
    }


}
