/*
 * A GridView adapter that shows one image per map entry, loaded from its "top_pic" URL with
 * Picasso. Inflated cells are reused through the convertView tag holding a ViewHolder. Every bind
 * resizes the image and forwards taps to the callback. The list given to the constructor is stored
 * by reference, not copied.
 */
package com.ralsatec.yeweihui.adapter.streetservice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MenzhenPicItemAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    List<Map<String, String>> dataList = new ArrayList<>();
    ViewBtnClickInterface viewBtnClickInterface;
    Context context;
    public MenzhenPicItemAdapter(Context context,  List<Map<String, String>> dataList, ViewBtnClickInterface viewBtnClickInterface) {
        this.mInflater = LayoutInflater.from(context);
        // The caller's list is kept as is, so the caller's later changes to it show up on the next
        // layout pass.
        this.dataList = dataList;
        this.viewBtnClickInterface = viewBtnClickInterface;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every position, so code needing the row
        // data must index dataList itself.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with no parent, so the item root's XML layout params are not applied. The
            // image size comes from the params set below.
            convertView = mInflater.inflate(R.layout.item_pic_gv_layout, null);
            holder.imageView = (YLCircleImageView) convertView.findViewById(R.id.pic_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The width is a third, and the height a fifth, of screen width minus 50dp, with integer
        // division. For example, 1080px at density 3 leaves 930, giving 310 by 186.
        RelativeLayout.LayoutParams imgLayoutParams =
                new RelativeLayout.LayoutParams((DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 50)) / 3,
                        (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 50)) / 5);
        holder.imageView.setLayoutParams(imgLayoutParams);

        // A failed load start is printed and skipped, so the cell keeps its size and click
        // listener.
        try {
            Picasso.with(context).load(dataList.get(position).get("top_pic")).placeholder(R.mipmap.no_pic)
                    .error(R.mipmap.no_pic).into(holder.imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the tapped image view is passed on, with no tag or position attached.
                viewBtnClickInterface.clickResult(v);
            }
        });

        return convertView;
    }

    class ViewHolder {
        YLCircleImageView imageView;
    }
}
