/*
 * Supplies grid cells built from a list of string maps. Each cell inflates one item layout and
 * caches its image button in a holder stored as the view's tag, so a recycled cell skips the
 * lookup. Row count and item lookups read the public list directly, so a caller that changes that
 * list must notify the adapter itself.
 */
package com.ralsatec.yeweihui.adapter.neighborhood;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.List;
import java.util.Map;

public class UsersGridAdapter extends BaseAdapter {

    /**
     * Public and shared by reference with the caller, and getCount reads its size on every call,
     * so it must not be null.
     */
    public   List<Map<String,String>> dataList;
    private Context context;
    private LayoutInflater mInflater;
    private ViewBtnClickInterface viewBtnClickInterface;

    public UsersGridAdapter(Context context, List<Map<String, String>> dataList,ViewBtnClickInterface viewBtnClickInterface) {
        this.dataList = dataList;
        this.context = context;
        this.viewBtnClickInterface=viewBtnClickInterface;
        mInflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return dataList.size();
    }
    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so an id follows the row's place in the list rather than
        // its data.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A null convertView means no recycled cell is available, so a new one is inflated;
        // otherwise the holder saved with setTag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.fragment_neighborhood_specialty_detail_users_item_layout, null);
            holder.img_btn = (ImageButton) convertView.findViewById(R.id.img_btn);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        return convertView;
    }


    class ViewHolder {
        public ImageButton img_btn;
    }
}
