/*
 * Renders menu entries, maps with "ico", "title" and "activity" keys, as item views of an image
 * button and a caption built from the propery_menu_item_layout layout. A layout is inflated only
 * when the list offers no recycled view, and the looked-up children are cached in a ViewHolder
 * stored as the view's tag. Each bind sets the icon, the caption and the "activity" tag on both
 * views, and routes taps on either view to the listener from the constructor.
 */
package com.ralsatec.yeweihui.adapter.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProperyMenuAdapter extends BaseAdapter {
    private List<Map<String,String>> mDataset=new ArrayList<Map<String,String>>();
    private Context context;
    private LayoutInflater mInflater;
    private ViewBtnClickInterface viewBtnClickInterface;

    /**
     * Keeps the given list itself rather than a copy, so changes the caller makes show after
     * notifyDataSetChanged.
     */
    public ProperyMenuAdapter(Context context,
                          List<Map<String,String>> list,ViewBtnClickInterface listener) {
        this.mDataset = list;
        this.context = context;
        this.viewBtnClickInterface=listener;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.mDataset.size();
    }
    @Override
    public Object getItem(int position) {
        return mDataset.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids shift when entries are inserted or removed.
        return position;
    }

    private class ViewHolder {
        private ImageButton imgBtn;
        private TextView tx;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.propery_menu_item_layout, null);
            holder = new ViewHolder();
            holder.imgBtn = (ImageButton) convertView.findViewById(R.id.a_owner_btn);
            holder.tx = (TextView) convertView.findViewById(R.id.a_owner_btn_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An "ico" name with no mipmap resolves to 0, and getDrawable then throws
        // Resources.NotFoundException; a missing "ico" key throws NullPointerException.
        int id=context.getResources().getIdentifier(mDataset.get(position).get("ico").toString(), "mipmap", context.getPackageName());
        Drawable up = context.getResources().getDrawable(id);
        holder.imgBtn.setBackground(up);
        holder.tx.setText(mDataset.get(position).get("title"));
        // The same "activity" tag on both views lets the listener act alike whichever view is
        // tapped.
        holder.imgBtn.setTag(mDataset.get(position).get("activity").toString());
        holder.tx.setTag(mDataset.get(position).get("activity").toString());

        // Setting listeners on each bind replaces those from the view's earlier use, so taps never
        // reach a stale entry.
        holder.imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });
        holder.tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });
        return convertView;
    }
}
