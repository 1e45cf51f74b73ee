/*
 * Shows financial records as list rows, one per map in the given list, with a title, a signed
 * amount and a formatted date. The constructor takes the list and a click callback. getView builds
 * a new row or reuses one through its ViewHolder tag, then binds it from the map at that position.
 * Each row's clickable layout carries the record's f_id as its tag and passes the tapped view to
 * the shared callback, which reads the id from the tag.
 */
package com.ralsatec.yeweihui.adapter.yeweihui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 财务
 */
public class FinancialBaseAdapter extends BaseAdapter {
    List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    private Context context;
    LayoutInflater mInflater;
    ViewBtnClickInterface viewBtnClickInterface;

    public FinancialBaseAdapter(List<Map<String, String>> dataList, Context context, ViewBtnClickInterface viewBtnClickInterface) {
        this.dataList = dataList;
        this.context = context;
        this.viewBtnClickInterface = viewBtnClickInterface;
        mInflater = LayoutInflater.from(context);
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated once and its views are looked up once. A recycled row gets its
        // holder back from the tag, so findViewById is not called again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.financial_home_item_list, null);
            holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            holder.amount_tv = (TextView) convertView.findViewById(R.id.amount_tv);
            holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            holder.line_click_financail = convertView.findViewById(R.id.line_click_financail);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // If any binding step throws, the exception is dropped and the row is returned as it
        // stands.
        try {
            holder.title_tv.setText(dataList.get(position).get("f_title"));
            // An f_class of "1" gets a plus sign. Any other value, including a missing one, gets a
            // minus sign, so an f_money of "50" shows as +50 or -50.
            if ("1".equals(dataList.get(position).get("f_class"))) {
                holder.amount_tv.setText("+" + dataList.get(position).get("f_money"));
            } else {
                holder.amount_tv.setText("-" + dataList.get(position).get("f_money"));
            }
            // f_time goes to dateUtils with a day-only pattern, so the time of day is not shown.
            holder.time_tv.setText(dateUtils.getDateToString(dataList.get(position).get("f_time"), "yyyy-MM-dd"));
            // The record id sits on the clickable view's tag so the callback can tell which row
            // was tapped.
            holder.line_click_financail.setTag(dataList.get(position).get("f_id"));
            holder.line_click_financail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewBtnClickInterface.clickResult(v);
                }
            });
        } catch (Exception e) {
        }
        return convertView;
    }

    class ViewHolder {
        TextView title_tv, time_tv, amount_tv;
        LinearLayout line_click_financail;
    }
}
