/*
 * Shows committee members in a RecyclerView, one row per map of string fields, using the
 * fragment_yeweihui_online_public_item layout. Callers fill the rows with setAddData, which
 * replaces the whole list, or empty it with clear, and both redraw every row. onCreateViewHolder
 * inflates a row and caches its views in a ViewHolder. onBindViewHolder then copies one map's
 * fields into those views and loads the avatar with Picasso. setOnItemClickLitsener stores a
 * callback in mOnItemClickListener.
 */
package com.ralsatec.yeweihui.adapter.yeweihuicreate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 修改  前 更换人Adapter
 */
public class AlterCommitteeAdapter extends RecyclerView.Adapter<AlterCommitteeAdapter.ViewHolder> {
    /**
     * Each row is a map keyed by names such as vm_name and vm_id. The field is public, so outside
     * code that edits it directly must call notifyDataSetChanged itself.
     */
    public List<Map<String, String>> dataList = new ArrayList<>();
    Context context;
    onItemClickListener mOnItemClickListener;
    /**
     * The context given here is replaced by the parent's context in onCreateViewHolder, so it is
     * used only until the first row is created.
     */
    public AlterCommitteeAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickLitsener(onItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void onItemClick(View v,int position);

        void onItemLongClick(View v,int position);
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces rather than appends: with 3 rows shown, a call with 5 leaves 5 rows, not 8. The
     * elements are copied into dataList, so later changes to the argument list do not show until
     * the next call; a null list throws from addAll.
     */
    public void setAddData(List<Map<String, String>> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_yeweihui_online_public_item, parent, false);
        // Keeps the RecyclerView's context, which Picasso uses in onBindViewHolder.
        context = parent.getContext();
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Loads the avatar URL from vm_ico, scaled to 50x50 pixels; no_pic shows while loading and
        // when the load fails.
        Picasso.with(context).load(dataList.get(position).get("vm_ico")).resize(50, 50)
                .placeholder(R.mipmap.no_pic)
                .error(R.mipmap.no_pic).into(holder.ico_top);
        holder.rank.setText(dataList.get(position).get("num"));
        holder.uname.setText(dataList.get(position).get("vm_name"));
        // Joins building and house number with two spaces, e.g. "3" and "502" give "3  502". A
        // missing key shows as the text "null" for that part.
        String temp_bu = dataList.get(position).get("vm_building") + "  "+dataList.get(position)
                .get("vm_no");
        holder.building.setText(temp_bu);
        holder.pname.setText(dataList.get(position).get("position_name"));
        // Stores the member id as the avatar's tag, so click code can tell which member a row
        // shows.
        holder.ico_top.setTag(dataList.get(position).get("vm_id"));

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up the row's views once, so rebinding a recycled row does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder  {
        CircleImageView ico_top;
        TextView rank;
        TextView uname;
        TextView building;
        TextView pname;
        ImageButton ico_t;

        public ViewHolder(View itemView) {
            super(itemView);
            ico_top = (CircleImageView) itemView.findViewById(R.id.ico_top);
            rank = (TextView) itemView.findViewById(R.id.rank);
            uname = (TextView) itemView.findViewById(R.id.uname);
            building = (TextView) itemView.findViewById(R.id.building);
            pname = (TextView) itemView.findViewById(R.id.pname);
            ico_t=(ImageButton)itemView.findViewById(R.id.ico_t);
        }

    }

}
