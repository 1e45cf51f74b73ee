/*
 * ListView-style adapter that shows one thumbnail per map, loaded from its "top_pic" URL and
 * resized to 80 by 80. Each image's tag carries its own position plus every URL in the list joined
 * by "|", so the shared ViewBtnClickInterface gets enough from the clicked view alone to open the
 * whole set at the tapped picture.
 */
package com.ralsatec.yeweihui.adapter.Say;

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

public class SayPicAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    List<Map<String, String>> dataList = new ArrayList();
    ViewBtnClickInterface viewBtnClickInterface;
    /**
     * Rebuilt from scratch in every getView call, so it always reflects the current list.
     */
    String dataListString = "";
    Context context;

    class ViewHolder {
        ImageView imageView;
    }

    /**
     * Keeps the caller's list itself, not a copy, so changes the caller makes show up on the next
     * redraw.
     */
    public SayPicAdapter(Context context, List<Map<String, String>> data, ViewBtnClickInterface viewBtnClickInterface) {
        mInflater = LayoutInflater.from(context);
        dataList = data;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new cell is inflated only when there is no view to reuse; the holder is kept in the
        // view's tag so reused views skip the findViewById lookup.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.pic_gv_item_layout, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.pic_img);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        try{
            Picasso.with(context).load(dataList.get(position).get("top_pic"))
                                   .resize(80, 80)
                                   .placeholder(R.mipmap.no_pic)
                                   .error(R.mipmap.no_pic)
                                   .into(holder.imageView);
        }catch (Exception e ){
            e.printStackTrace();
        }
        // Example: URLs a, b, c at position 1 give the tag "1,a|b|c"; the last URL gets no
        // trailing separator.
        dataListString = "";
        for(int i=0;i<dataList.size();i++){
            if(i<dataList.size()-1){
                dataListString += dataList.get(i).get("top_pic")+ "|" ;
            }else{
                dataListString += dataList.get(i).get("top_pic");
            }
         }
        holder.imageView.setTag(position+","+dataListString);
        holder.imageView.setOnClickListener(new View.OnClickListener(){
              @Override
            public void onClick(View view) {
                 viewBtnClickInterface.clickResult(view);
            }
        });
        return convertView;
    }
}
