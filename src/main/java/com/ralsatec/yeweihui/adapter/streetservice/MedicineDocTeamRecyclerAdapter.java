/*
 * Shows doctor-team rows from string maps in a RecyclerView, inflating ju_item_layout2 for each
 * row. Each row gets a Picasso image from "top_pic", "village_title" in both the title and
 * position views, and fixed dark-grey labels in the two detail views. The constructor keeps the
 * caller's list by reference; setData replaces its contents and clear empties it. Row taps go to
 * the shared ViewBtnClickInterface with only the tapped view.
 */
package com.ralsatec.yeweihui.adapter.streetservice;

import android.content.Context;
import android.text.Html;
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

public class MedicineDocTeamRecyclerAdapter extends RecyclerView.Adapter<MedicineDocTeamRecyclerAdapter.ViewHolder> {
    private List<Map<String, String>> datalist = new ArrayList<Map<String, String>>();
    ViewBtnClickInterface viewBtnClickInterface;
    Context context;

    public MedicineDocTeamRecyclerAdapter(Context context, List<Map<String, String>> list, ViewBtnClickInterface viewBtnClickInterface) {
      // The list is stored as-is, not copied, so it must not be null: getItemCount calls size on
      // it.
      this.datalist = list;
       this.viewBtnClickInterface = viewBtnClickInterface;
       this.context = context;
    }

   public void clear() {
       datalist.clear();
       notifyDataSetChanged();
    }

    /**
     * Clears and then refills the held list, so the rows are replaced rather than appended. A null
     * list is ignored.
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
        // Inflating with the parent but attachToRoot false applies the parent's layout params and
        // leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ju_item_layout2, parent, false);
        // The parent's context replaces the constructor's context, and Picasso uses it during
        // binding.
        context=parent.getContext();
        return new ViewHolder(view);

    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
            // Exceptions thrown while starting the load are swallowed, so the text fields still
            // bind. The placeholder and the error image are both no_pic.
            try {
                Picasso.with(context).load(datalist.get(position).get("top_pic")).fit().placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.top_img);

            } catch (Exception e) {
            }
            // The title and position views are both filled from the same "village_title" key.
            holder.title_tv.setText(datalist.get(position).get("village_title"));

            holder.postion_tv.setText(datalist.get(position).get("village_title"));


            // Only the fixed labels are shown here. No value from the map follows them.
            holder.tv_address.setText(Html.fromHtml("<font color='#222222'>主治领域：</font>"));

            holder.tv_desc.setText(Html.fromHtml("<font color='#222222'>医师简介：</font>"));


            // A fresh listener is set on each bind and passes only the row view, so the receiver
            // cannot recover the position from this call.
            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewBtnClickInterface.clickResult(view);
                }
            });



    }

    /**
     * Looks up six child views once per inflated row. The casts require rl_item in ju_item_layout2
     * to be a RelativeLayout and top_img to be a YLCircleImageView.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title_tv, postion_tv,
                tv_address,tv_desc;
        RelativeLayout rl_item;
        YLCircleImageView top_img;
        public ViewHolder(View itemView) {
            super(itemView);
            title_tv=(TextView) itemView.findViewById(R.id.title_tv);
            postion_tv=(TextView) itemView.findViewById(R.id.postion_tv);
            tv_address=(TextView) itemView.findViewById(R.id.tv_address);
            top_img=(YLCircleImageView) itemView.findViewById(R.id.top_img);
            tv_desc=(TextView) itemView.findViewById(R.id.tv_desc);
            rl_item=(RelativeLayout) itemView.findViewById(R.id.rl_item);
        }
    }


}
