/*
 * Shows a grid of full-width pictures from maps whose "top_pic" is either a mipmap resource name
 * or a web address. getView picks the source by looking for "http" in top_pic, tags each image
 * with its position and sends taps to the ViewClick given at construction. getPicList joins the
 * top_pic values into one "|"-separated string.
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
import java.util.Map;

public class PicAdapter extends BaseAdapter
{
    private LayoutInflater mInflater;
    List<Map<String,String>> dataList = new ArrayList<Map<String,String>>();
    public Context context;
    ViewClick viewClick;
    public PicAdapter(List<Map<String,String>> dataList, Context context,ViewClick viewClick)
    {
        this.dataList = dataList;
        this.context = context;
        this.viewClick = viewClick;
        mInflater = LayoutInflater.from(context);//创建一个
    }
    /**
     * Stores the list as given without notifying the grid, so the caller must call
     * notifyDataSetChanged afterwards.
     */
    public void setData(List<Map<String,String>> dataList){
        this.dataList = dataList;
    }

    /**
     * Reads only "top_pic" from each row, so two rows give "p1|p2", with no separator after the
     * last.
     */
    public String getPicList(){
        String picList="";
        for(int i=0;i<dataList.size();i++){
            if(i<dataList.size()-1){
                picList+=dataList.get(i).get("top_pic")+"|";
            }else{
                picList+=dataList.get(i).get("top_pic");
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
            vi = mInflater.inflate(R.layout.pic_item_layout, null);
            //列的内容
            holder.img_btn = (ImageView)vi.findViewById(R.id.img_btn);
            vi.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The tag is the position, so the click handler finds the row by index rather than by id.
        holder.img_btn.setTag(position);

        try{
            // A top_pic containing "http" anywhere goes to Picasso; any other value is treated as
            // a mipmap name in this app's package.
            if(dataList.get(position).get("top_pic").toString().indexOf("http")==-1){
                int resId=context.getResources().getIdentifier(dataList.get(position).get("top_pic"),"mipmap",context.getPackageName());
                holder.img_btn.setImageResource(resId);
            }else{

                // The width is the whole screen's, taken from DensityUtils, so each remote picture
                // is scaled to span it.
                int wPix = DensityUtils.getScreenWidth(context);
                // A height of 0 lets Picasso keep the picture's aspect ratio at screen width. For
                // example, a 720-pixel screen and a 400x300 picture give 720x540.
                Picasso.with(context).load(dataList.get(position).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).resize(wPix, 0).into(holder.img_btn);
            }
        }catch (Exception e){

        }

        // A fresh listener is set on each bind; the clicked ImageView, with its position tag, goes
        // to the callback.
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
