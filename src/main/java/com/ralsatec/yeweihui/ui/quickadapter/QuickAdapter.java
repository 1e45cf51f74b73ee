/*
 * Subclasses give a row layout and a list and implement convert, which fills one row from one
 * item. getView inflates a row only when the list view offers no recycled one, then always calls
 * convert. The adapter reads the same list object it was given, so callers that change that list
 * and then call notifyDataSetChanged see the change in the rows.
 */
package com.ralsatec.yeweihui.ui.quickadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over items of type T: each row is inflated from one layout and filled by
 * convert(row view, item).
 */
public abstract class QuickAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final int layoutResId;
    protected final List<T> data;

    public QuickAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        // A null list becomes an empty one, so getCount returns 0 and not a NullPointerException.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable across inserts or removals.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still holds the previous item's values, so convert has to set every view
        // it uses each time.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        }
        convert(convertView, getItem(position));
        return convertView;
    }

    protected abstract void convert(View view, T item);
}
