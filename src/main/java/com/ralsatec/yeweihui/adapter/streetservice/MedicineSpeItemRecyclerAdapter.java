/*
 * Shows a list of picture path strings as circular images in a RecyclerView. onBindViewHolder
 * turns each string into a full URL and loads it with Picasso. It tags the image view with its
 * adapter position, so the ViewBtnClickInterface receiver can read which picture was tapped.
 * setData appends to the list and clear empties it, and each triggers a full refresh.
 */
package com.ralsatec.yeweihui.adapter.streetservice;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MedicineSpeItemRecyclerAdapter extends RecyclerView.Adapter<MedicineSpeItemRecyclerAdapter.ViewHolder> {
    ViewBtnClickInterface viewBtnClickInterface;
    int isManager = 0;
    private Context context;
    private List<String> dataList = new ArrayList<String>();

    public MedicineSpeItemRecyclerAdapter(Context context, ViewBtnClickInterface viewBtnClickInterface) {
        this.context = context;
        this.viewBtnClickInterface = viewBtnClickInterface;
        isManager = 0;
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces. A null list is ignored.
     */
    public void setData(List<String> list) {
        if (null != list) {
            dataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medicine_spe_item, parent, false);
        // Keeps the parent's context for the Picasso call in onBindViewHolder.
        context = parent.getContext();
        return new ViewHolder(v);
    }

    /**
     * 异步加载图片
     *
     * @param viewHolder 资源
     * @param position   位置
     */
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        // A null or empty entry leaves this null, and it is handed to Picasso as is.
        String temp_pic_str = null;
        if (!TextUtils.isEmpty(dataList.get(position))) {
            // Strips every backslash, so an escaped path such as \/upload\/a.jpg becomes
            // /upload/a.jpg.
            temp_pic_str = dataList.get(position).replaceAll("\\\\", "");
            // A string with neither http: nor https: anywhere in it is treated as relative and
            // gets the fixed image host prepended. The test is contains, not startsWith.
            if (!temp_pic_str.contains("http:") && !temp_pic_str.contains("https:")) {
                temp_pic_str = "http://img.app-host.example" + temp_pic_str;
            }
        }
        Picasso.with(context).load(temp_pic_str).placeholder(R.mipmap.no_pic)
                .error(R.mipmap.no_pic).into(viewHolder.imageView);
        // The tag is the adapter position as an Integer, which the click receiver can read back
        // with getTag.
        viewHolder.imageView.setTag(position);
        //item点击事件
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });
    }

    /**
     * 数据个数
     *
     * @return 个数
     */
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        CircleImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            //添加item有用
            imageView = (CircleImageView) itemView.findViewById(R.id.pic_img);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

}
