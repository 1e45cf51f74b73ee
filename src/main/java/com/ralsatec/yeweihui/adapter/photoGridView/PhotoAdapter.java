/*
 * Backs a photo-picking grid whose last cell is always a camera tile. Rows are maps holding "id"
 * and "top_pic". photoCount decides how many rows are drawn as photos, getCount adds one cell for
 * the camera, and getView draws either a cropped thumbnail with a close button or the camera icon.
 * Taps on either button of any cell go to the one ViewClick, which tells them apart by the view
 * and its tag.
 */
package com.ralsatec.yeweihui.adapter.photoGridView;

import android.content.Context;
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

public class PhotoAdapter extends BaseAdapter
{
    private LayoutInflater mInflater;
    List<Map<String,String>> dataList = new ArrayList<Map<String,String>>();
    public Context context;
    ViewClick viewClick;
    public PhotoAdapter(List<Map<String,String>> dataList, Context context,ViewClick viewClick)
    {
        this.dataList = dataList;
        this.context = context;
        this.viewClick = viewClick;
        mInflater = LayoutInflater.from(context);//创建一个
    }
    /**
     * Keeps the list as given and notifies the grid itself, so the new rows show at once.
     */
    public void setData(List<Map<String,String>> dataList){
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }


    /**
     * Example: three photos plus the trailing "0" row make a list of 4, so photoCount gives 3 and
     * 4 cells show, with the camera at position 3; an empty list gives a single camera cell.
     */
    public int getCount() {
        return photoCount()+1;
    }

    /**
     * The photo rows: all of them but the "add photo" tile (id "0") that ParentBusiness.picDataListAdd
     * keeps last, whose place the camera cell takes.
     */
    private int photoCount() {
        int size = dataList.size();
        // Only the last row is checked, so a "0" row anywhere else is counted and drawn as a
        // photo.
        return size > 0 && "0".equals(dataList.get(size - 1).get("id")) ? size - 1 : size;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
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
            view=mInflater.inflate(R.layout.photo_item_layout, null,false);
            //列的内容
            holder.photoBtn = (YLCircleImageView)view.findViewById(R.id.photoBtn);
            holder.closeBtn = (Button)view.findViewById(R.id.closeBtn);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Position equal to the photo count is the camera cell. Both buttons are tagged "0" so the
        // callback can tell it apart from a photo, and its close button is hidden.
        if(photoCount()==position){
            holder.photoBtn.setTag("0");
            holder.closeBtn.setTag("0");
            holder.photoBtn.setImageResource(R.mipmap.camera);
            holder.closeBtn.setVisibility(View.GONE);
        }else {
            // The row id goes on both buttons so the handler can find the row from either of them.
            String id=dataList.get(position).get("id");
            holder.photoBtn.setTag(id);
            holder.closeBtn.setTag(id);
            String photoId = dataList.get(position).get("top_pic");
            // Visibility is set in both branches because a recycled cell may have been the camera
            // cell, with its close button hidden.
            holder.closeBtn.setVisibility(View.VISIBLE);
            // Thumbnails are decoded at 100x100 and center-cropped, trimming the longer side, with
            // default_image shown while loading.
            Picasso.with(context).load(photoId).resize(100, 100).centerCrop().placeholder(R.mipmap.default_image).into(holder.photoBtn);
        }

        holder.photoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewClick.itemClick(view);
            }
        });
        // The close button reports through the same callback as the photo, so the handler must
        // check which view it got.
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
