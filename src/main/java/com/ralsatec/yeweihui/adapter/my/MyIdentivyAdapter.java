/*
 * BaseAdapter that shows one icon and title per map. getView reuses a row through a ViewHolder
 * stored in its tag. The icon is found at run time by looking up the map's ico value as a mipmap
 * resource name in this app's package.
 */
package com.ralsatec.yeweihui.adapter.my;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 文件描述：自定义Adapter，构造函数。
 */
public class MyIdentivyAdapter extends BaseAdapter {

    List<Map<String, String>> dataList = new ArrayList<>();
    private LayoutInflater mInflater;
    ViewBtnClickInterface viewBtnClickInterface;
    Context context;

    public MyIdentivyAdapter(Context context, List<Map<String, String>> list,
                             ViewBtnClickInterface viewBtnClickInterface) {

        // The inflater is created once from the constructor context and reused for every row.
        mInflater = LayoutInflater.from(context);
        this.dataList = list;
        this.viewBtnClickInterface = viewBtnClickInterface;

        this.context = context;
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
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;

        // A new row is inflated and its child views cached in the tag only when no recycled view
        // is offered; otherwise the cached holder is reused.
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.my_identity_item_layout, null);
            holder.vm_star = (ImageView) view.findViewById(R.id.vm_star);
            holder.vm_star_tv = (TextView) view.findViewById(R.id.vm_star_tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        try {
            // A missing ico key makes toString throw. An unknown name makes getIdentifier return
            // 0, and getDrawable(0) then throws. Either exception is caught and printed, and the
            // image view keeps the drawable it already had.
            String pngname = dataList.get(position).get("ico").toString();
            int values = context.getResources().getIdentifier(pngname, "mipmap", context.getPackageName());
            Drawable drawable = context.getResources().getDrawable(values);
            holder.vm_star.setImageDrawable(drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set outside the try, so the title is shown even when the icon lookup fails.
        holder.vm_star_tv.setText(dataList.get(position).get("title"));
        return view;
    }

    class ViewHolder {
        ImageView vm_star;
        TextView vm_star_tv;
    }
}
