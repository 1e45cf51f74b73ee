/*
 * Binds a list of vote options, each a map of strings, to a BaseAdapter, with each row showing the
 * title and the vote count with its proportion on two buttons. The list passed to the constructor
 * is held by reference, so changes the caller makes to it appear after notifyDataSetChanged.
 */
package com.ralsatec.yeweihui.adapter.votes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.ralsatec.yeweihui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VotesAdapter extends BaseAdapter {
    private List<Map<String, String>> mDataset = new ArrayList<Map<String, String>>();
    private Context context;
    private	LayoutInflater mInflater;
     public VotesAdapter(List<Map<String, String>> data, Context context) {
         this.mDataset=data;
         this.context=context;
        mInflater =  LayoutInflater.from(context);
     }

    @Override
    public int getCount() {
        return mDataset.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataset.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
         ViewHolder holder;
        // A fresh row inflates the layout and caches its two buttons in a ViewHolder stored as the
        // tag; a recycled row reuses the cached buttons.
        if(convertView==null){
            convertView=mInflater.inflate(R.layout.yeweihui_home_votes_item, null);
            holder=new ViewHolder();
            holder.titleBtn=(Button) convertView.findViewById(R.id.votes_item_title);
            holder.itemNum=(Button) convertView.findViewById(R.id.votes_item_num);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        holder.titleBtn.setText(mDataset.get(position).get("ts_title"));
        // v_vote "12" with proportion "40" gives the text "12(40)".
        holder.itemNum.setText(mDataset.get(position).get("v_vote")+"("+mDataset.get(position).get("proportion")+")");


        return convertView;
    }

    class ViewHolder{
        Button titleBtn,itemNum;
    }


}
