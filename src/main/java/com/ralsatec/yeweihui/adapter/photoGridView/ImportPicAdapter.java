/*
 * Shows a grid of pictures from a plain list of strings, each either a mipmap resource name or a
 * web address. getView picks the source for each cell, tags the image with its position and passes
 * taps to the ViewClick given at construction. getPicList joins the same list into one
 * "|"-separated string.
 */
package com.ralsatec.yeweihui.adapter.photoGridView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ImportPicAdapter extends BaseAdapter
{
    private LayoutInflater mInflater;
    List<String> dataList = new ArrayList<String>();
    public Context context;
    ViewClick viewClick;
    public ImportPicAdapter(List<String> dataList, Context context,ViewClick viewClick)
    {
        this.dataList = dataList;
        this.context = context;
        this.viewClick = viewClick;
        mInflater = LayoutInflater.from(context);//创建一个
    }
    /**
     * Stores the list as given without notifying the grid, so notifyDataSetChanged must follow for
     * the change to appear.
     */
    public void setData(List<String> dataList){
        this.dataList = dataList;
    }

    /**
     * Puts "|" between entries but not after the last, so ["a.jpg","b.jpg"] gives "a.jpg|b.jpg"
     * and a single entry gives that entry alone.
     */
    public String getPicList(){
        String picList="";
        for(int i=0;i<dataList.size();i++){
            if(i<dataList.size()-1){
                picList+=dataList.get(i)+"|";
            }else{
                picList+=dataList.get(i);
            }
        }

        return picList;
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
            // Both the picture grid here and PicAdapter use the same cell layout, pic_item_layout.
            vi = mInflater.inflate(R.layout.pic_item_layout, null);
            //列的内容
            holder.img_btn = (ImageView)vi.findViewById(R.id.img_btn);
            vi.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The tag is the position, not an id, so the click handler reads the clicked view's tag as
        // the index into the list.
        holder.img_btn.setTag(position);
        try{
            // An entry with "http" anywhere in it goes to Picasso; any other entry is looked up by
            // name among the mipmaps of this app's package.
            if(dataList.get(position).indexOf("http")==-1){
                int resId=context.getResources().getIdentifier(dataList.get(position),"mipmap",context.getPackageName());
                holder.img_btn.setImageResource(resId);
            }else{

                // The screen width comes from DensityUtils, and each remote picture is scaled to
                // that width.
                int wPix = DensityUtils.getScreenWidth(context);
                // A height of 0 lets Picasso keep the picture's aspect ratio at screen width. For
                // example, a 1080-pixel screen and an 800x600 picture give 1080x810.
                Picasso.with(context).load(dataList.get(position)).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).resize(wPix, 0).into(holder.img_btn);
            }
        }catch (Exception e){

        }

        // The listener is replaced on every bind; the clicked ImageView goes to the callback as
        // is.
        holder.img_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewClick.itemClick(view);
            }
        });
        return vi;
    }

    class ViewHolder {
        ImageView img_btn;
    }
    /**
     * 条目点击回调接口
     */
    public interface  ViewClick{
        void itemClick(View view);
    }
}
