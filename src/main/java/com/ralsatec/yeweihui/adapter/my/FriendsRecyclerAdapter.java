/*
 * Shows a selectable list of people, each row a radio button beside a "displayname", and tracks
 * which rows are checked by their "number" value rather than by row position. setData appends rows
 * and redraws the list. onBindViewHolder restores each row's checked state from the shared set.
 * The tracking listener keeps that set current and passes each change on to the listener given at
 * construction. Because rows are recycled and rebound, the set is the only record of selection
 * that survives scrolling.
 */
package com.ralsatec.yeweihui.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Map;

public class FriendsRecyclerAdapter extends RecyclerView.Adapter<FriendsRecyclerAdapter.ViewHolder>{
    private Context context;
    private List<Map<String,String>> dataList=new ArrayList<Map<String,String>>();
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    /**
     * Holds the "number" of every checked row. Two rows with the same number share one checked
     * state, and appending data leaves this set untouched.
     */
    private final Set<String> checkedNumbers=new HashSet<String>();
    private final CompoundButton.OnCheckedChangeListener trackingListener=new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The tag read here was set to the row's number during binding, so a toggle adds or
            // removes exactly that entry.
            if (isChecked) checkedNumbers.add((String) buttonView.getTag());
            else checkedNumbers.remove((String) buttonView.getTag());
            if (onCheckedChangeListener!=null) onCheckedChangeListener.onCheckedChanged(buttonView,isChecked);
        }
    };

    public FriendsRecyclerAdapter(Context context,CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.context = context;
        this.onCheckedChangeListener=onCheckedChangeListener;
    }

    public void setData(List<Map<String,String>> list){
        this.dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.friends_item_layout,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Detaching the listener first keeps the setChecked call below from counting as a user
        // toggle. Otherwise a recycled view's listener would edit the set and notify the caller
        // for a row nobody touched.
        holder.rselect.setOnCheckedChangeListener(null);
        holder.rselect.setTag(dataList.get(position).get("number"));
        holder.rselect.setChecked(checkedNumbers.contains(dataList.get(position).get("number")));
        holder.friends_name.setText(dataList.get(position).get("displayname"));
        holder.rselect.setOnCheckedChangeListener(trackingListener);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        RadioButton rselect;
        TextView friends_name;

        public ViewHolder(View itemView) {
            super(itemView);
            rselect=(RadioButton)itemView.findViewById(R.id.rselect);
            friends_name=(TextView)itemView.findViewById(R.id.friends_name);
        }
    }
}
