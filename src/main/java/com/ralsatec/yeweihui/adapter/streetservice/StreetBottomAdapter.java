/*
 * Fills each row with title, content and a date taken from the map keys "ps_title", "ps_content"
 * and "ps_time". The date is formatted as yyyy/MM/dd by dateUtils.getDateToString.
 * BaseQuickAdapter calls convert for each item of the list passed to the constructor.
 */
package com.ralsatec.yeweihui.adapter.streetservice;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StreetBottomAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    private Context context;
    /**
     * A separate list from the one handed to super. clear and setData change only this one before
     * asking for a refresh.
     */
    private List<Map<String, String>> datalist = new ArrayList<>();

    public StreetBottomAdapter(Context context, int layoutResId, List<Map<String, String>> data) {
        super(layoutResId, data);
        this.context = context;
    }

    public void clear() {
        datalist.clear();
        notifyDataSetChanged();
    }

    public void setData(List<Map<String, String>> list) {
        if (null != list) {
            datalist.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, final Map<String, String> item) {
        viewHolder.setText(R.id.tv_title, item.get("ps_title"));
        viewHolder.setText(R.id.tv_content, item.get("ps_content"));
        // The raw ps_time string goes straight to dateUtils, which controls how it is parsed.
        viewHolder.setText(R.id.tv_time, dateUtils.getDateToString(item.get("ps_time"), "yyyy/MM/dd"));

    }


}
