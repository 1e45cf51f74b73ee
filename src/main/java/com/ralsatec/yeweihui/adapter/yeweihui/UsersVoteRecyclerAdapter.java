/*
 * Shows one round avatar for each voting user in a RecyclerView, loading each map's top_pic with
 * Picasso. Rows only ever grow through setData, and each ViewHolder holds just the avatar view.
 */
package com.ralsatec.yeweihui.adapter.yeweihui;

import android.content.Context;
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

public class UsersVoteRecyclerAdapter extends RecyclerView.Adapter<UsersVoteRecyclerAdapter.ViewHolder> {
    private Context context;

    private List<Map<String, String>> dataList = new ArrayList<>();

    public UsersVoteRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends rather than replaces, so two calls with two maps each leave four rows. A null list
     * throws from addAll.
     */
    public void setData(List<Map<String, String>> listData) {
        dataList.addAll(listData);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The item is inflated without a parent, so its root layout parameters are not resolved
        // against the RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.vote_users_item_layout, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // no_pic shows while the image loads and stays in place if loading fails.
        Picasso.with(context)
                .load(dataList.get(position).get("top_pic"))
                .placeholder(R.mipmap.no_pic)
                .error(R.mipmap.no_pic)
                .into(holder.ico_top);

    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ico_top;

        public ViewHolder(View itemView) {
            super(itemView);
            ico_top = (CircleImageView) itemView.findViewById(R.id.ico_top);
        }
    }

}
