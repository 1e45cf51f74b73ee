/*
 * Shows a grid of picture cells, each a round image with a close button, from maps holding "id"
 * and "top_pic". A row with id "0" is drawn from a bundled mipmap named by its top_pic and has its
 * close button hidden. Other rows load top_pic through Picasso and show the close button. Both
 * buttons carry the row's id as their tag and report to the one ViewClick given at construction.
 */
package com.ralsatec.yeweihui.adapter.photoGridView;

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

public class PhotoForLawyerAdapter extends BaseAdapter
{
    private LayoutInflater mInflater;
    List<Map<String,String>> dataList = new ArrayList<Map<String,String>>();
    public Context context;
    ViewClick viewClick;
    public PhotoForLawyerAdapter(List<Map<String,String>> dataList, Context context,ViewClick viewClick)
    {
        this.dataList = dataList;
        this.context = context;
        this.viewClick = viewClick;
        mInflater = LayoutInflater.from(context);//创建一个
    }
    /**
     * Keeps the list as given and notifies the grid so it redraws at once.
     */
    public void setData(List<Map<String,String>> dataList){
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }


    /**
     * No extra cell is added: the "0" row itself, wherever it sits in the list, is the cell
     * without a close button.
     */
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
        View view = convertView;
        //状态对象
        ViewHolder holder;
        //当对象为空时
        if (convertView ==null) {
            //填充列的页面对象
            holder=new ViewHolder();
            view=mInflater.inflate(R.layout.photo_ly_item_layout, null);
            //列的内容
            holder.photoBtn = (YLCircleImageView)view.findViewById(R.id.photoBtn);
            holder.closeBtn = (Button)view.findViewById(R.id.closeBtn);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both buttons get the same id, so the handler must use which view fired to tell a tap on
        // the picture from a tap on close.
        holder.photoBtn.setTag(dataList.get(position).get("id"));
        holder.closeBtn.setTag(dataList.get(position).get("id"));
        try{
            if(String.valueOf("0").equals(dataList.get(position).get("id"))){
                // Hidden here and shown again in the other branch, because a recycled cell keeps
                // whatever visibility it last had.
                holder.closeBtn.setVisibility(View.GONE);
                // For this row top_pic is a resource name, looked up among the mipmaps of this
                // app's package.
                int resId=context.getResources().getIdentifier(dataList.get(position).get("top_pic").toString(),"mipmap",context.getPackageName());
                Drawable drawable = context.getResources().getDrawable(resId);
                holder.photoBtn.setImageDrawable(drawable);
            }else{

                    // no_pic stands in while the picture loads and if the load fails.
                    Picasso.with(context).load(dataList.get(position).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.photoBtn);

                    holder.closeBtn.setVisibility(View.VISIBLE);


            }
        }catch (Exception e){

        }

        holder.photoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewClick.itemClick(view);
            }
        });
        // Set on every bind like the photo listener, replacing whatever a recycled cell carried.
        holder.closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewClick.itemClick(view);
            }
        });
        return view;
    }

    class ViewHolder {
        YLCircleImageView photoBtn;
        Button closeBtn;
    }
    /**
     * 条目点击回调接口
     */
    public interface  ViewClick{
        void itemClick(View view);
    }
}
