/*
 * Adapts a caller-owned list of maps for an AdapterView and draws each row as a circular avatar. A
 * row whose vm_id is "0" takes its image from a mipmap resource named by top_pic, and any other
 * row loads top_pic through Picasso. Tapping an avatar passes that view, tagged with the row's
 * vm_id, to the shared ViewBtnClickInterface. The adapter keeps the list reference it was given,
 * so rows the owner adds or removes are shown once the adapter is notified.
 */
package com.ralsatec.yeweihui.adapter.yeweihuioamange;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

public class OaMainMemberAdapter extends BaseAdapter {
    /**
     * Public and the same object the constructor received. Edits made through this field or by the
     * owner change what getCount and getView see.
     */
    public List<Map<String,String>> dataList;
    private Context context;
    public ViewBtnClickInterface viewBtnClickInterface;
    private LayoutInflater mInflater;
    public OaMainMemberAdapter(Context context, List<Map<String,String>> dataList,
                               ViewBtnClickInterface viewBtnClickInterface){
        this.dataList=dataList;
        this.context=context;
        this.viewBtnClickInterface=viewBtnClickInterface;
        mInflater=LayoutInflater.from(context);
    }
    @Override
    public int getCount(){
        return dataList.size();
    }

    @Override
    public Object getItem(int i){
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i){
        // The position serves as the id, so ids are not stable when rows are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i,View view,ViewGroup viewGroup){
        ViewHolder holder;
        // Inflates only when no recycled view is offered. Otherwise it reuses the holder stored in
        // the view's tag, which avoids repeated findViewById calls.
        if(view==null){
            view=mInflater.inflate(R.layout.include_yeweihui_oa_manage_main_member_item,null);
            holder=new ViewHolder();
            holder.img_circle=(CircleImageView)view.findViewById(R.id.img_circle);
            view.setTag(holder);
        }else{
            holder=(ViewHolder)view.getTag();
        }
        // vm_id "0" marks a row whose top_pic is a mipmap resource name in this package, not a
        // URL. An unknown name shows no_pic.
        if("0".equals(dataList.get(i).get("vm_id"))){//本地静态图片
            // Calling toString on top_pic means a "0" row must have a non-null top_pic, or getView
            // throws a NullPointerException.
            int src=context.getResources().getIdentifier(dataList.get(i).get("top_pic").toString(),"mipmap",context.getPackageName());
            if(src==0) src=R.mipmap.no_pic;
            Drawable drawab=context.getResources().getDrawable(src);
            holder.img_circle.setImageDrawable(drawab);
            holder.img_circle.setTag(dataList.get(i).get("vm_id"));
        }else{
            // An exception thrown while Picasso starts the load is caught and printed, so one bad
            // top_pic does not crash the list.
            try{
                Picasso.with(context).load(dataList.get(i).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.img_circle);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        // Runs in both branches, so every avatar's tag is its row's vm_id, including "0" for rows
        // with a local picture.
        holder.img_circle.setTag(dataList.get(i).get("vm_id"));
        holder.img_circle.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                viewBtnClickInterface.clickResult(v);
            }
        });
        return view;
    }
    class ViewHolder{
        CircleImageView img_circle;
    }
}
