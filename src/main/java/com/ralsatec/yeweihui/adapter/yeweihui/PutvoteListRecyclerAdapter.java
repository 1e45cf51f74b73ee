/*
 * Shows vote items in a RecyclerView with a title button and a checkbox per row, and setData
 * appends rows. Checked state is kept in a SparseBooleanArray keyed by adapter position, so a
 * recycled view's checkbox is restored from the position it is bound to. Title taps and check
 * changes both go to ViewBtnClickInterface with the view. The title's tag holds "pv_file" and the
 * checkbox's tag holds "pv_id".
 */
package com.ralsatec.yeweihui.adapter.yeweihui;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PutvoteListRecyclerAdapter extends RecyclerView.Adapter<PutvoteListRecyclerAdapter.ViewHolder> {
    List<Map<String, String>> dataList = new ArrayList<>();
    ViewBtnClickInterface viewBtnClickInterface;
    private Context context;
    /**
     * Maps each position to its checked flag. A position that was never toggled reads as false.
     */
    private final SparseBooleanArray checkedStates = new SparseBooleanArray();

    public PutvoteListRecyclerAdapter(Context context, ViewBtnClickInterface viewBtnClickInterface) {
        this.viewBtnClickInterface = viewBtnClickInterface;
        this.context = context;
    }


    /**
     * This appends, so rows already shown stay and their stored checked states are unchanged.
     */
    public void setData(List<Map<String, String>> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }


    @Override
    public PutvoteListRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.putvote_list_item_layout, null);
        return new PutvoteListRecyclerAdapter.ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.putvote_title.setTag(dataList.get(position).get("pv_file"));
        holder.putvote_title.setText(dataList.get(position).get("pv_title"));
        holder.putvote_cb.setTag(dataList.get(position).get("pv_id"));
        // The listener is detached before setChecked. Otherwise it would fire the listener bound
        // to this view's previous position and overwrite that position's state.
        holder.putvote_cb.setOnCheckedChangeListener(null);
        holder.putvote_cb.setChecked(checkedStates.get(position));
        holder.putvote_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The state is stored under the position captured at bind time. For example,
                // toggling the third row stores b at key 2.
                checkedStates.put(position, b);
                viewBtnClickInterface.clickResult(compoundButton);
            }
        });

        holder.putvote_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        Button putvote_title;
        CheckBox putvote_cb;

        public ViewHolder(View itemView) {
            super(itemView);
            putvote_title = itemView.findViewById(R.id.putvote_title);
            putvote_cb = itemView.findViewById(R.id.putvote_cb);
        }

    }

}
