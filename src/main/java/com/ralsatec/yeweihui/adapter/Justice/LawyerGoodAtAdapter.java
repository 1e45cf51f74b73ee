/*
 * Lists catalog titles with a check box each and keeps the titles of ticked rows in the
 * selectListDesc list the caller passes in. Ticking a box adds its title and unticking removes it,
 * and then the whole list redraws. Each bind sets the box from whether its title is in that list.
 * Both lists are the caller's own objects kept by reference, so the caller can read the current
 * selection straight from its list.
 */
package com.ralsatec.yeweihui.adapter.Justice;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ralsatec.yeweihui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LawyerGoodAtAdapter extends BaseAdapter {
    List<Map<String, String>> dataList = new ArrayList<>();
    /**
     * The selection is kept by title, not by position, so two rows with the same catalog_title
     * always share one checked state.
     */
    private List<String> selectListDesc;
    Context context;
    private LayoutInflater mInflater;

    public LawyerGoodAtAdapter(Context context, List<Map<String, String>> dataList, List<String> selectListDesc) {
        this.mInflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.context = context;
        this.selectListDesc = selectListDesc;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.lawyer_goodat_item, null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.cb= (CheckBox) convertView.findViewById(R.id.cb);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_title.setText(dataList.get(position).get("catalog_title"));

        Log.v("法律","selectList=="+selectListDesc.toString());

        // A new listener is installed on every bind, before setChecked below. Any state change
        // caused by reusing a view therefore reaches a listener for this position, and its add or
        // remove matches what the list already holds.
        holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    // The contains check keeps titles added here from being duplicated, so the
                    // single remove below is enough to untick them.
                    if(!selectListDesc.contains(dataList.get(position).get("catalog_title"))) {
                        selectListDesc.add(dataList.get(position).get("catalog_title"));
                    }
                }else{
                    selectListDesc.remove(dataList.get(position).get("catalog_title"));
                }
                notifyDataSetChanged();
            }
        });

        if(selectListDesc.contains(dataList.get(position).get("catalog_title"))){
            holder.cb.setChecked(true);
        }else{
            holder.cb.setChecked(false);
        }

        return convertView;
    }

    class ViewHolder {
        TextView tv_title;
        CheckBox cb;
    }
}
