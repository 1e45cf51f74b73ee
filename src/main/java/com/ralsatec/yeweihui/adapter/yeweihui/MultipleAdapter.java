/*
 * Shows vote options as rows and lets the user pick at most one while voting is open, or shows
 * each option's count once the user has voted. getView fills a recycled row from that row's map,
 * switches between checkbox and count display by is_voted, and restores the check state by
 * comparing the row id with ts_id. The checkbox listener updates ts_id, passes the tapped view to
 * the callback, hands ts_id to a hosting MultipleOrderActivity, and redraws so every other row
 * unchecks.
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
import com.ralsatec.yeweihui.view.activity.yeweihui.MultipleOrderActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MultipleAdapter extends BaseAdapter {

    private List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Id of the selected option, or an empty string after that row is unchecked. It is compared
     * with each row's "id" value, so every row must carry an id.
     */
    private String ts_id;
    /**
     * "1" means results are shown instead of checkboxes.
     */
    private String is_voted;

    ViewBtnClickInterface viewClickInterface;
    /**
     * 适配器
     *
     * @param list 数据源
     * @param c    上下文对象
     */
    public MultipleAdapter(List<Map<String, String>> list, Context c, String ts_id, String is_voted, ViewBtnClickInterface viewClickInterface) {
        this.dataList = list;
        this.mInflater = LayoutInflater.from(c);
        this.context = c;
        this.ts_id = ts_id;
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
        // A count of "12" shows as "[12票]". A missing count key shows as "[null票]" through string
        // concatenation.
        holder.c_title_tv.setText("["+dataList.get(position).get("count")+"票]");

        String is_selected = dataList.get(position).get("is_selected");

        // Rows whose is_selected is "1" turn orange; all other rows use the default grey for title
        // and count.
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

        // Example: ts_id is "5" and the user checks row "7", so ts_id becomes "7". The redraw then
        // unchecks row "5", and its listener sees false with id "5". That id no longer matches, so
        // "7" stays selected.
        holder.sRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked){
                    ts_id = dataList.get(position).get("id");
                }else{
                    if(dataList.get(position).get("id").equals(ts_id)){
                        ts_id = "";
                    }
                }


                viewClickInterface.clickResult(buttonView);
                if(context instanceof MultipleOrderActivity){
                    ((MultipleOrderActivity) context).setTs_id(ts_id);
                }

                notifyDataSetChanged();
            }
        });

        // The listener is already attached, so setChecked fires it when a recycled box changes
        // state. Checking sets ts_id to the id it already equals, and unchecking finds no match,
        // so ts_id keeps its value.
        if(dataList.get(position).get("id").equals(ts_id)){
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

    public String getTs_id() {
        return ts_id;
    }

    /**
     * Presets the selection for the next redraw; it does not refresh the list itself.
     */
    public void setTs_id(String ts_id) {
        this.ts_id = ts_id;
    }
}
