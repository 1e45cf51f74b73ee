/*
 * Feeds a grid of image cells from a list of maps, inflating pic_gv_item_layout and reusing cells
 * through a ViewHolder kept in the view's tag. Each bind sizes the image the same way
 * SuePicAdapter does and loads the map's top_pic with Picasso. The no_pic image shows while the
 * load runs and when it fails, and no click handling is attached.
 */
package com.ralsatec.yeweihui.adapter.sue;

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

public class SuePicAdapternew extends BaseAdapter {
    private LayoutInflater mInflater;
    ViewBtnClickInterface viewBtnClickInterface;
    List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    Context context;
    public SuePicAdapternew(Context context, List<Map<String, String>> dataList) {
        mInflater = LayoutInflater.from(context);
        // The caller's list is kept rather than copied, so later changes to it show once the
        // adapter is notified.
        this.dataList = dataList;
        this.viewBtnClickInterface = viewBtnClickInterface;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.pic_gv_item_layout, null);
            viewHolder.imageView = (YLCircleImageView) view.findViewById(R.id.pic_img);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Width is (screen width - 50dp) / 3 and height the same amount / 5, using integer
        // division; with 930 px left after the margin, the cell is 310 by 186 px.
        RelativeLayout.LayoutParams imgLp = new RelativeLayout.LayoutParams((DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 50)) / 3, (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 50)) / 5);
        viewHolder.imageView.setLayoutParams(imgLp);
        Picasso.with(context)
                .load(dataList.get(i).get("top_pic"))
                .placeholder(R.mipmap.no_pic)
                .error(R.mipmap.no_pic)
                .into(viewHolder.imageView);
        return view;
    }

    class ViewHolder {
        YLCircleImageView imageView;
    }
}
