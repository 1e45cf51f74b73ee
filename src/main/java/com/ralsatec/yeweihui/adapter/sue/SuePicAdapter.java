/*
 * Feeds a grid of image cells, one per map in the list; each cell is inflated from
 * pic_gv_item_layout and reused through a ViewHolder stored in the view's tag. Every bind resizes
 * the image to a fixed share of the screen width and loads the map's top_pic with Picasso. Clicks
 * on the image go to the ViewBtnClickInterface given at construction.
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

public class SuePicAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    ViewBtnClickInterface viewBtnClickInterface;
    /**
     * The constructor replaces this empty default with the caller's list, so getCount and getView
     * read the caller's list directly.
     */
    List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    Context context;
    public SuePicAdapter(android.content.Context context, List<Map<String, String>> dataList, ViewBtnClickInterface viewBtnClickInterface) {
        mInflater = LayoutInflater.from(context);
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
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // A null view means no recycled cell is available, so a new one is inflated and its holder
        // is saved in the tag for later reuse.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.pic_gv_item_layout, null);
            viewHolder.imageView = (YLCircleImageView) view.findViewById(R.id.pic_img);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Width is (screen width - 50dp) / 3 and height the same amount / 5, in integer pixels; a
        // 1080 px screen at density 3 has 50dp = 150 px, giving 930 / 3 = 310 px wide and 930 / 5
        // = 186 px high.
        RelativeLayout.LayoutParams imgLp = new RelativeLayout.LayoutParams((DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 50)) / 3, (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 50)) / 5);
        viewHolder.imageView.setLayoutParams(imgLp);
            try {
                Picasso.with(context)
                        .load(dataList.get(i).get("top_pic"))
                        .placeholder(R.mipmap.no_pic)
                        .error(R.mipmap.no_pic)
                        .into(viewHolder.imageView);
            }catch (Exception e){
                e.printStackTrace();
            }
            // A new listener is set on each bind, replacing the one from the cell's earlier
            // position; the callback receives only the clicked view, not the position i.
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewBtnClickInterface.clickResult(view);
                }
            });

        return view;
    }

    class ViewHolder {
        YLCircleImageView imageView;
    }
}
