/*
 * Shows image paths as tappable circular pictures in a RecyclerView. setData appends a non-null
 * list and clear empties it. Each bind builds a full URL, loads it through Picasso with a default
 * picture, and tags the image with its position. A tap hands the image view to the
 * ViewBtnClickInterface given to the constructor, which can read the position from the tag.
 */
package com.ralsatec.yeweihui.adapter.Justice;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;

public class LawyerRongyuRecyclerAdapter extends RecyclerView.Adapter<LawyerRongyuRecyclerAdapter.ViewHolder> {

    ViewBtnClickInterface viewBtnClickInterface;
    private List<String> dataList = new ArrayList<>();
    int isManager = 0;
    private Context context;

    public LawyerRongyuRecyclerAdapter(Context context, ViewBtnClickInterface viewBtnClickInterface) {
        this.context = context;
        this.viewBtnClickInterface = viewBtnClickInterface;
        isManager = 0;
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored. Other lists are appended rather than replacing the rows, so call
     * clear first to swap the contents.
     */
    public void setData(List<String> newList) {
        if (newList != null) {
            dataList.addAll(newList);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pic_rongyu_detail_item, viewGroup, false);
        // The context is reset to the parent's each time a holder is made, and every later Picasso
        // load uses it.
        context = viewGroup.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String route = dataList.get(position);
        String imageUrl = null;
        // Same URL rule as the list adapter: backslashes are removed, a path without "http:" gets
        // the host prepended, and an empty route gives no URL, so the placeholder is shown.
        if (!TextUtils.isEmpty(route)) {
            // The regex "\\\\" matches a single backslash, so "\/upload\/a.jpg" becomes
            // "/upload/a.jpg" before the host check.
            imageUrl = route.replaceAll("\\\\", "");
            if (!imageUrl.contains("http:") && !imageUrl.contains("https:")) {
                imageUrl = "http://img.picstore.example" + imageUrl;
            }
        }
        Picasso.with(context).load(imageUrl).placeholder(R.mipmap.no_pic)
                .error(R.mipmap.no_pic).into(holder.imageView);
        // The tag is the Integer position at bind time. It is set again on every bind because a
        // holder can be reused for another row.
        holder.imageView.setTag(position);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        YLCircleImageView imageView;

        public ViewHolder(View v) {
            super(v);
            imageView = (YLCircleImageView) v.findViewById(R.id.pic_img);
        }
    }
}
