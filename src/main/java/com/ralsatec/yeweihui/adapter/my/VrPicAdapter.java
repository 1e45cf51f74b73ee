/*
 * Shows one picture per map in a grid of image cells, loading the "top_pic" address with Picasso
 * and using no_pic both while loading and on failure. getItem yields no data object and every row
 * reports id 0, so callers must read dataList by position.
 */
package com.ralsatec.yeweihui.adapter.my;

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

public class VrPicAdapter extends BaseAdapter{
    List<Map<String,String>> dataList = new ArrayList<>();
    Context context;
    ViewBtnClickInterface viewBtnClickInterface;
    private LayoutInflater mInflater;
    public VrPicAdapter(Context context, List<Map<String,String>> dataList, ViewBtnClickInterface viewBtnClickInterface){
        this.mInflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.viewBtnClickInterface = viewBtnClickInterface;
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
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        VrPicAdapter.ViewHolder holder = null;
        if(convertView == null){
            holder = new VrPicAdapter.ViewHolder();
            convertView = mInflater.inflate(R.layout.pic_gv_item_layout,null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.pic_img);
            // The holder on the tag lets a recycled cell skip the lookup of pic_img.
            convertView.setTag(holder);
        }else{
            holder = (VrPicAdapter.ViewHolder) convertView.getTag();
        }
        // If building or starting the request throws, the catch cancels any pending load aimed at
        // this recycled image view, so a picture for the row it showed before cannot land later,
        // and then sets no_pic directly.
        try {
            Picasso.with(context).load(dataList.get(position).get("top_pic")).error(R.mipmap.no_pic).placeholder(R.mipmap.no_pic).into(holder.imageView);
        }catch(Exception e){
            e.printStackTrace();
            Picasso.with(context).cancelRequest(holder.imageView);
            holder.imageView.setImageResource(R.mipmap.no_pic);
        }

        return convertView;
    }

    class ViewHolder{
        ImageView imageView;
    }
}
