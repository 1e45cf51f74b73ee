/*
 * Shows vote options as rows with a checkbox each, letting the user tick any number of them while
 * voting is open, or shows per-option counts once the user has voted. getView fills a recycled row
 * from the row's map and sets each box's checked state by whether the row id is in selectList. The
 * checkbox listener edits selectList in place and redraws, so the caller that passed the list
 * reads the current selection straight from it.
 */
package com.ralsatec.yeweihui.adapter.yeweihui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MultipleChoiceAdapter extends BaseAdapter {

    private List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Owned by the caller and changed in place: checking adds the row id once and unchecking
     * removes it, so each selected id appears at most once.
     */
    private List<String> selectList;
    private String dataCheckString = "";
    private String is_voted = "";

    ViewBtnClickInterface viewClickInterface;
    /**
     * 适配器
     *
     * @param list 数据源
     * @param c    上下文对象
     */
    public MultipleChoiceAdapter(List<Map<String, String>> list, Context c, List<String> selectList, String is_voted, ViewBtnClickInterface viewClickInterface) {
        this.dataList = list;
        this.mInflater = LayoutInflater.from(c);
        this.context = c;
        this.selectList = selectList;
        this.is_voted = is_voted;

        this.viewClickInterface =viewClickInterface;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int index) {
        return dataList.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.multiple_list_view_item, null);
            holder.title_btn = (TextView) convertView.findViewById(R.id.title_btn);
            holder.sRadio = (CheckBox)convertView.findViewById(R.id.sRadio);
            holder.c_title_tv = (TextView) convertView.findViewById(R.id.c_title_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.title_btn.setText(dataList.get(position).get("ts_title"));
        holder.sRadio.setTag(dataList.get(position).get("id"));
        // A count of "3" shows as "[3票]"; a missing count key shows as "[null票]".
        holder.c_title_tv.setText("["+dataList.get(position).get("count")+"票]");

        String is_selected = dataList.get(position).get("is_selected");

        // With is_voted "1", checkboxes hide, counts show, and rows whose is_selected is "1" turn
        // orange.
        if("1".equals(is_voted)){//可以看结果
            holder.sRadio.setVisibility(View.GONE);
            holder.c_title_tv.setVisibility(View.VISIBLE);
            if("1".equals(is_selected)){
                holder.title_btn.setTextColor(Color.rgb(255, 93, 18));
                holder.c_title_tv.setTextColor(Color.rgb(255, 93, 18));
            }else{
                holder.title_btn.setTextColor(Color.rgb(57, 57, 57));
                holder.c_title_tv.setTextColor(Color.rgb(128, 128, 128));
            }
        }else{//不能看结果
            holder.sRadio.setVisibility(View.VISIBLE);
            holder.c_title_tv.setVisibility(View.GONE);

            holder.title_btn.setTextColor(Color.rgb(57, 57, 57));
            holder.c_title_tv.setTextColor(Color.rgb(128, 128, 128));
        }

        holder.sRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked){
                    // The contains check stops a repeated check of the same row from adding its id
                    // twice.
                    if(!selectList.contains(dataList.get(position).get("id"))){
                        selectList.add(dataList.get(position).get("id"));
                    }
                }else{
                    // Removing an id that is not in the list leaves the list unchanged.
                    selectList.remove(dataList.get(position).get("id"));
                }

                notifyDataSetChanged();
            }
        });

        // The listener is already attached, so setChecked on a recycled box fires it. The listener
        // then only re-adds an id already present or removes one that is absent, so selectList
        // stays as it was.
        if(selectList.contains(dataList.get(position).get("id"))){
            holder.sRadio.setChecked(true);
        }else{
            holder.sRadio.setChecked(false);
        }

        return convertView;
    }
    class ViewHolder {
        TextView title_btn;
        CheckBox sRadio;
        TextView c_title_tv;
    }

    public String getMultipleChoice() {
        return dataCheckString;
    }
}
