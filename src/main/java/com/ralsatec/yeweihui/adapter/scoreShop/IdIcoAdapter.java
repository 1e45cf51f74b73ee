/*
 * Adapter that shows one icon image per map entry in an adapter-backed list or grid. The image URL
 * is read from the "ii_smalltoppic" key. Item views are recycled through a holder kept in each
 * view's tag, so findViewById runs only once per inflated view.
 */
package com.ralsatec.yeweihui.adapter.scoreShop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IdIcoAdapter extends BaseAdapter {
    List<Map<String, String>> dataList = new ArrayList<>();
    ViewBtnClickInterface viewBtnClickInterface;
    private LayoutInflater mInflater;
    Context context;
    public IdIcoAdapter(Context context, List<Map<String, String>> list, ViewBtnClickInterface viewBtnClickInterface)
    {
        super();
        mInflater = LayoutInflater.from(context);
        // Keeps the caller's list by reference; getCount follows its current size.
        this.dataList=list;
        this.viewBtnClickInterface=viewBtnClickInterface;
        this.context=context;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        // Inflates and caches the image view only when no recycled view is offered; otherwise it
        // reuses the cached holder.
        if(convertView==null){
            holder=new ViewHolder();
            convertView=mInflater.inflate(R.layout.id_ico_item_layout, null);
            holder.ico_pic_img=convertView.findViewById(R.id.ico_pic_img);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        // Picasso loads asynchronously and falls back to no_pic if the URL fails to load.
        Picasso.with(context).load(dataList.get(position).get("ii_smalltoppic")).error(R.mipmap.no_pic).into(holder.ico_pic_img);
        return convertView;
    }

    class ViewHolder{
        ImageView ico_pic_img;
    }
}
