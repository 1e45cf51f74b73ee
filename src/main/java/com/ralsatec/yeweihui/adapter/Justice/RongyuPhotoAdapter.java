/*
 * Feeds an AdapterView with photo tiles from string maps whose "top_pic" entry is either the word
 * "camera" or an image path. A "camera" entry shows the mipmap drawable of that name with its
 * close button hidden, while any other entry is loaded through Picasso with the close button
 * shown. Both the photo and its close button carry a "top_pic|position" tag and report taps
 * through the ViewClick callback, so the handler tells them apart by the view and finds the row
 * from the tag.
 */
package com.ralsatec.yeweihui.adapter.Justice;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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

public class RongyuPhotoAdapter extends BaseAdapter {


    List<Map<String,String>> dataList = new ArrayList<Map<String,String>>();
    private LayoutInflater mInflater;
    public Context context;
    ViewClick viewClick;

    public RongyuPhotoAdapter(List<Map<String,String>> dataList, Context context, ViewClick viewClick)  {

        this.dataList = dataList;
        this.context = context;
        this.viewClick = viewClick;
        this.mInflater = LayoutInflater.from(context);

    }

    public void setData(List<Map<String,String>> dataList){
        // Replaces the reference rather than copying, so later changes to the caller's list show
        // on the next refresh.
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.photo_ly_item_layout, null);
            viewHolder.photoBtn = (YLCircleImageView) convertView.findViewById(R.id.photoBtn);
            viewHolder.closeBtn = (Button) convertView.findViewById(R.id.closeBtn);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // e.g. a path /a.jpg at row 3 gives the tag "/a.jpg|3", and the camera entry at row 0
        // gives "camera|0".
        viewHolder.photoBtn.setTag(dataList.get(position).get("top_pic")+"|"+position);
        viewHolder.closeBtn.setTag(dataList.get(position).get("top_pic")+"|"+position);

        try {
            if("camera".equals(dataList.get(position).get("top_pic"))){
                viewHolder.closeBtn.setVisibility(View.GONE);
                // Resolves "camera" by name as a mipmap resource in the app package; if none is
                // found the drawable lookup throws and the catch leaves the tile as it was.
                int imageResource = context.getResources().getIdentifier(dataList.get(position).get("top_pic").toString(), "mipmap", context.getPackageName());
                Drawable drawable = context.getResources().getDrawable(imageResource);
                viewHolder.photoBtn.setImageDrawable(drawable);
            }else {
                String imgPath = dataList.get(position).get("top_pic");
                if(!TextUtils.isEmpty(imgPath)) {
                    // The regex matches a single backslash, so an escaped path such as
                    // \/Public\/a.jpg becomes /Public/a.jpg.
                    imgPath = imgPath.replaceAll("\\\\","");
                    // Paths without an http or https scheme get a fixed image host prepended with
                    // no separator added, so /a.jpg becomes the host followed by /a.jpg.
                    if (!imgPath.contains("http:") && !imgPath.contains("https:"))
                        imgPath = "http://img.media.example"+imgPath;

                }else {
                    // Null and empty paths both reach the load as an empty string; any exception
                    // from the load is swallowed by the catch below.
                    imgPath = "";
                }
                Picasso.with(context).load(imgPath).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic) .into(viewHolder.photoBtn);
                viewHolder.closeBtn.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){}

        // Listeners are reattached on every call and read the tag at click time, so a recycled
        // view reports its latest row.
        viewHolder.photoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewClick.itemClick(v);
            }
        });
        viewHolder.closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewClick.itemClick(v);
            }
        });

        return convertView;
    }


    class ViewHolder{
        YLCircleImageView photoBtn;
        Button closeBtn;
    }

    /**
     * Implemented by the owner to act on photo or close taps; the view passed is the one tapped,
     * tag included.
     */
    public interface ViewClick{
        void itemClick(View v);
    }


}
