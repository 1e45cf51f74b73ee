/*
 * Adapter for a list of body media rows. Each row is a map whose pmf_type chooses between a video
 * and an image, and whose top_pic holds the media address. getView reuses a row's ViewHolder, then
 * shows either a VideoView with playback controls or a Picasso-loaded ImageView, and hides the
 * other one. Image taps pass the view itself to the ViewBtnClickInterface given at construction,
 * and the callback can read the address from the view's tag.
 */
package com.ralsatec.yeweihui.adapter.party;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 正文的图片视频
 *
 */

public class ListPicVideoApapter extends BaseAdapter {
    /**
     * Rows keyed by pmf_type and top_pic. The constructor replaces this empty list with the
     * caller's list object, so later changes to that list show up once the owner calls
     * notifyDataSetChanged.
     */
    List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    Context context;
    LayoutInflater layoutInflater;
    ViewBtnClickInterface viewBtnClickInterface;

    public ListPicVideoApapter(List<Map<String, String>> dataList, Context context, ViewBtnClickInterface viewBtnClickInterface) {
        this.dataList = dataList;
        this.context = context;
        this.viewBtnClickInterface = viewBtnClickInterface;
        this.layoutInflater = LayoutInflater.from(context);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated and its two views are looked up once. A recycled convertView
        // already carries its holder in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.pic_video_item_layout, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            holder.videoView = (VideoView) convertView.findViewById(R.id.videoView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the exact string 1 selects video, and any other value shows an image. The pmf_type
        // entry must be present, because toString is called on it.
        if ("1".equals(dataList.get(position).get("pmf_type").toString())) {//视频
            Uri uri = Uri.parse(dataList.get(position).get("top_pic"));
            holder.videoView.setMediaController(new MediaController(context));
            holder.videoView.setVideoURI(uri);
            // Both visibilities are set on every bind because a recycled row may still be showing
            // the other kind of media.
            holder.imageView.setVisibility(View.GONE);
            holder.videoView.setVisibility(View.VISIBLE);
        } else {
            holder.videoView.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
            // onlyScaleDown leaves images that already fit within 1000 by 7000 at their own size,
            // so only larger images are reduced. The no_pic image shows while loading and when
            // loading fails.
            Picasso.with(context).load(dataList.get(position).get("top_pic"))
                    .placeholder(R.mipmap.no_pic)              // optional
                    .error(R.mipmap.no_pic)                  // optional
                    .resize(1000, 7000).onlyScaleDown().into(holder.imageView);
        }
        // The address is tagged on the image for video rows too, so the click callback can read it
        // from the tapped view.
        holder.imageView.setTag(dataList.get(position).get("top_pic"));
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
        VideoView videoView;
    }
}
