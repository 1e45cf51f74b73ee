/*
 * Supplies an AdapterView with one image per string map, each loaded by Picasso from the top_pic
 * value with no_pic as placeholder and on error. Every image is sized as a square a third of the
 * screen width after 50dp is taken off. Recycled rows are reused through a holder kept in the view
 * tag.
 */
package com.ralsatec.yeweihui.adapter.neighborhood;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NeighborhoodPicAdapter extends BaseAdapter {

    List<Map<String, String>> dataList =  new ArrayList<Map<String, String>>();
    private LayoutInflater mInflater;
    Context context;

    public NeighborhoodPicAdapter(Context context, List<Map<String, String>> dataList) {
        mInflater = LayoutInflater.from(context);
        this.dataList = dataList;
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
        // The row id is simply the position.
        return i;
    }

    class ViewHolder {
        YLCircleImageView imageView;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        // Inflates and finds the image only for a new row; a recycled row brings its holder in the
        // tag.
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.pic_nh_item_layout, null);
            holder.imageView = (YLCircleImageView) view.findViewById(R.id.pic_img);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Width and height are (screen width minus 50dp) divided by 3, so three squares fill the
        // rest of the width; e.g. a 1080px screen where dp2px(50) is 150px gives (1080 - 150) / 3
        // = 310px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((DensityUtils.getScreenWidth( context) - DensityUtils.dp2px( context,50)) /3,  (DensityUtils.getScreenWidth( context) - DensityUtils.dp2px( context,50)) /3);
        holder.imageView.setLayoutParams(params);
         // top_pic is passed straight to Picasso as the image source, with no local mipmap lookup
         // as in the recycler adapters.
         Picasso.with( context ).load(dataList.get( i ).get( "top_pic"  )).placeholder( R.mipmap.no_pic ).error( R.mipmap.no_pic ).into(holder.imageView);
        return view;
    }
}
