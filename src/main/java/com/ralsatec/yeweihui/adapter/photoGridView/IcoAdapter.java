/*
 * Feeds a grid of round icons from a list of string maps, each holding an "id" and a "top_pic".
 * getView builds or reuses a cell and tags its image with the row's id. It fills the image from a
 * bundled mipmap or through Picasso, and sends every tap to the ViewClick given to the
 * constructor, which reads the tag to learn which row was hit.
 */
package com.ralsatec.yeweihui.adapter.photoGridView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IcoAdapter extends BaseAdapter
{
    private LayoutInflater mInflater;
    List<Map<String,String>> dataList = new ArrayList<Map<String,String>>();
    public Context context;
    ViewClick viewClick;
    public IcoAdapter(List<Map<String,String>> dataList, Context context,ViewClick viewClick)
    {
        this.dataList = dataList;
        this.context = context;
        this.viewClick = viewClick;
        mInflater = LayoutInflater.from(context);//创建一个
    }
    /**
     * Keeps the given list itself and does not notify the grid, so the caller must call
     * notifyDataSetChanged afterwards for new rows to show.
     */
    public void setData(List<Map<String,String>> dataList){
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
        //新建一个视图对象
        View vi = convertView;
        //状态对象
        ViewHolder holder;
        //当对象为空时
        if (convertView == null) {
            //填充列的页面对象
            holder = new ViewHolder();
            vi = mInflater.inflate(R.layout.ico_item_layout, null);
            //列的内容
            holder.photoBtn = (CircleImageView)vi.findViewById(R.id.photoBtn);
            // The holder rides in the cell's tag, so a recycled convertView gets its image view
            // back without another findViewById.
            vi.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        //设置标签为ID
        holder.photoBtn.setTag(dataList.get(position).get("id"));
        // Id "0" marks a row whose top_pic is the name of a mipmap bundled with the app rather
        // than an address.
        if(String.valueOf("0").equals(dataList.get(position).get("id"))){
            int resId=context.getResources().getIdentifier(dataList.get(position).get("top_pic").toString(),"mipmap",context.getPackageName());
            // getIdentifier returns 0 when no resource of that name exists in this package, so
            // no_pic is drawn instead.
            if(resId==0) resId=R.mipmap.no_pic;
            Drawable drawable = context.getResources().getDrawable(resId);
            holder.photoBtn.setImageDrawable(drawable);
        }else{
            // Every other row shows no_pic while loading and again if the load fails.
            Picasso.with(context).load(dataList.get(position).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.photoBtn);
        }
        // A new listener is set on each bind and replaces the one a recycled cell carried; the
        // view passed on is photoBtn, whose tag holds the row id.
        holder.photoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewClick.itemClick(view);
            }
        });
        return vi;
    }

    class ViewHolder {
        CircleImageView photoBtn;
    }
    /**
     * 条目点击回调接口
     */
    public interface  ViewClick{
        void itemClick(View view);
    }
}
