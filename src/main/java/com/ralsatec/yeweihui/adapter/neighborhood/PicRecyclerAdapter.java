/*
 * Shows a list of pictures whose top_pic value is either a bundled mipmap name or a web URL. Web
 * images are scaled to the screen width, and local names that cannot be resolved fall back to the
 * no_pic image. setData appends rows and refreshes the list. A tap on any picture is passed to the
 * listener with that row's adapter position.
 */
package com.ralsatec.yeweihui.adapter.neighborhood;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PicRecyclerAdapter extends RecyclerView.Adapter<PicRecyclerAdapter.ViewHolder> {

    public interface onItemClickListener {
        public void onItemClick(View view, int position);

        public void onItemLongClick(View view, int position);
    }

    List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    onItemClickListener mOnItemClickListener;
    private Context context;

    public PicRecyclerAdapter(Context context, onItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
        this.context = context;
    }


    //设置数据集合
    public void setData(List<Map<String, String>> data) {
        // Appends without clearing, so calling it twice shows both batches. Passing null throws a
        // NullPointerException.
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.pic_item_layout, parent, false);

        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        //设置图片
        if (dataList.get(position).get("top_pic").indexOf("http") == -1) {
            int resID = context.getResources().getIdentifier(dataList.get(position).get("top_pic").toString(), "mipmap", context.getPackageName());
            if (resID == 0) resID = R.mipmap.no_pic;
            Drawable drawable = context.getResources().getDrawable(resID);
            holder.img_btn.setImageDrawable(drawable);
        } else {

            String url = dataList.get(position).get("top_pic");
            if (!TextUtils.isEmpty(url)) {

                int defaultWidth = DensityUtils.getScreenWidth(context);
                // A height of 0 lets Picasso keep the aspect ratio at screen width. An 800x600
                // image on a 1080 screen becomes 1080x810.
                Picasso.with(context).load(dataList.get(position).get("top_pic"))
                        .placeholder(R.mipmap.no_pic)
                        .error(R.mipmap.no_pic)
                        .resize(defaultWidth, 0)
                        .into(holder.img_btn);

            }


        }

        // The tag holds the raw top_pic string, so a click receiver can recover which picture was
        // tapped.
        holder.img_btn.setTag(dataList.get(position).get("top_pic"));

        //设置图片的点击事件
        holder.img_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No null check is made, so the listener passed to the constructor must be
                // non-null.
                mOnItemClickListener.onItemClick(view, position);

            }
        });
    }


    @Override
    public int getItemCount() {

        return dataList.size();


    }


    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_btn;

        public ViewHolder(View v) {
            super(v);
            img_btn = (ImageView) v.findViewById(R.id.img_btn);

        }
    }
}
