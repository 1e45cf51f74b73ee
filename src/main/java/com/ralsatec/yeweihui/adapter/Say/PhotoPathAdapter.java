/*
 * Feeds a list of photo thumbnails from string maps keyed by "id" and "top_pic". getView reuses or
 * inflates a row with an image button and a close button, and picks the image source by id. An id
 * of "0" loads a bundled mipmap with the close button hidden; any other id loads a remote image
 * through Picasso with the close button shown. Both buttons hand their clicks to the single
 * ViewClick callback.
 */
package com.ralsatec.yeweihui.adapter.Say;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PhotoPathAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    public Context context;
    /**
     * One callback shared by the photo and close buttons of every row; the clicked view carries
     * the row's id as its tag, so the receiver tells rows apart by tag and buttons apart by view.
     */
    public interface  ViewClick {
        void itemClick(View view);
    }
    ViewClick viewClick;
    public PhotoPathAdapter(List<Map<String, String>> dataList, Context context, ViewClick viewClick) {
        this.dataList = dataList;
        this.context=context;
        this.viewClick=viewClick;
        mInflater = LayoutInflater.from(context);
    }
    /**
     * Swaps the backing list without calling notifyDataSetChanged, so the caller must trigger the
     * refresh for the new rows to appear.
     */
    public void setData(List<Map<String, String>> dataList) {
        this.dataList = dataList;
    }

    public int getCount() {
        return dataList.size();
    }

    public Object getItem(int position) {
        return dataList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder ;
        if (convertView == null) {
            //根据自定义的Item布局加载布局
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.photo_item_layout, null);
            //从item布局中获得控件
            holder.photoBtn = (YLCircleImageView) convertView.findViewById(R.id.photoBtn);
            holder.closeBtn = (Button) convertView.findViewById(R.id.closeBtn);
            //将设置好的布局保存到缓存中，并将其设置在Tag里，以便后面方便取出Tag
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Tags are rewritten on every bind because a recycled row still carries the previous row's
        // id.
        holder.photoBtn.setTag(dataList.get(position).get("id"));
        holder.photoBtn.setTag(dataList.get(position).get("id"));
        holder.closeBtn.setTag(dataList.get(position).get("id"));
        try {

            // An id of "0" marks an entry whose top_pic is a drawable resource name rather than a
            // URL; its close button is hidden so that entry cannot be removed.
            if ("0".equals(dataList.get(position).get("id"))) {
                holder.closeBtn.setVisibility(View.GONE);


                //布局里面图片的名称，以字符串的形式获取到int类型的ID值
                int resId = context.getResources().getIdentifier( dataList.get(position).get("top_pic").toString(),"mipmap",context.getPackageName());
                Drawable drawable = context.getResources().getDrawable(resId);
                holder.photoBtn.setImageDrawable(drawable);
            } else {
                // The remote image is scaled to 200 by 200 pixels and shows no_pic while loading
                // and on failure. Visibility is set explicitly because a recycled row may have
                // hidden the close button.
                Picasso.with(context).load(dataList.get(position).get("top_pic")).resize(200, 200).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.photoBtn);
                holder.closeBtn.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }

        //重写OnClickListener接口中的onClick()方法，并在其中编写按钮的业务处理内容
        holder.photoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewClick.itemClick(view);
            }
        });
        holder.closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewClick.itemClick(view);
            }
        });

        return convertView;
    }
    class ViewHolder {
        public YLCircleImageView photoBtn;//图片
        public Button closeBtn;//关闭
    }
}
