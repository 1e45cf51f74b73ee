/*
 * Binds each string of the list to the tv_title label of one cell, inflating lawyer_shanchang_item
 * only when the grid offers no recycled cell; the context and list fields come from
 * LawyerRongyuAdapter.
 */
package com.ralsatec.yeweihui.adapter.Justice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsatec.yeweihui.R;

import java.util.List;

/**
 * Grid of a lawyer's fields of practice (good_at), one label each, over the caller's list as the
 * honour grid is.
 */
public class LawyerShanChangAdapter extends LawyerRongyuAdapter {

    public LawyerShanChangAdapter(Context context, List<String> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lawyer_shanchang_item, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(dataList.get(position));
        return convertView;
    }
}
