/*
 * Shows a list of image paths as circular pictures in an AdapterView, reusing inflated rows
 * through a holder stored in each view's tag. Each path becomes a full URL before Picasso loads
 * it, and a default picture covers empty paths, loading and failed loads.
 */
package com.ralsatec.yeweihui.adapter.Justice;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;

import java.util.ArrayList;
import java.util.List;

public class LawyerRongyuAdapter extends BaseAdapter {
    /**
     * The constructor swaps this for the caller's own list, so items the caller adds show after
     * notifyDataSetChanged.
     */
    List<String> dataList = new ArrayList<>();
    Context context;
    private LayoutInflater mInflater;

    public LawyerRongyuAdapter(Context context, List<String> dataList) {
        this.mInflater = LayoutInflater.from(context);
        this.dataList = dataList;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A row view is inflated only when none is offered for reuse; a reused view brings its
        // holder back through its tag.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.pic_rongyu_item, null);
            holder.imageView = (YLCircleImageView) convertView.findViewById(R.id.pic_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Backslashes are removed, and a path without "http:" gets the image host prepended. An
        // empty route leaves the URL null, so Picasso shows the placeholder.
        String route = dataList.get(position);
        String imageUrl = null;
        if (!TextUtils.isEmpty(route)) {
            // The regex "\\\\" matches one backslash, so an escaped path such as "\/upload\/a.jpg"
            // becomes "/upload/a.jpg" before the host check.
            imageUrl = route.replaceAll("\\\\", "");
            if (!imageUrl.contains("http:") && !imageUrl.contains("https:")) {
                imageUrl = "http://img.picstore.example" + imageUrl;
            }
        }
        Picasso.with(context).load(imageUrl).placeholder(R.mipmap.no_pic)
                .error(R.mipmap.no_pic).into(holder.imageView);

        return convertView;
    }

    class ViewHolder {
        YLCircleImageView imageView;
    }
}
