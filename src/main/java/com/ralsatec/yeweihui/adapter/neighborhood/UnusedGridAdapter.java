/*
 * Binds a caller-owned list of string maps for used items into a BaseAdapter grid, reusing row
 * views through a ViewHolder kept in each row's tag. Each getView sets the picture from top_pic
 * and shows the present price, content and title. It tags the image and m_btn with nui_id and
 * forwards taps on either to the ViewBtnClickInterface given to the constructor. Item ids are
 * parsed from each map's id.
 */
package com.ralsatec.yeweihui.adapter.neighborhood;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.List;
import java.util.Map;

public class UnusedGridAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied; the caller must notify the adapter after changing it.
     */
    public List<Map<String, String>> dataList;

    private Context context;

    /**
     * Receives only the tapped view, so it must read the item id from that view's tag rather than
     * from a position.
     */
    private ViewBtnClickInterface viewBtnClickInterface;

    private LayoutInflater mInflater;
    class ViewHolder{
        ImageButton img_btn;
        Button m_btn,price_btn,title_btn,content_btn;

    }
    public UnusedGridAdapter(Context context, List<Map<String, String>> DataList,ViewBtnClickInterface viewBtnClickInterface){
        this.dataList=DataList;
        this.context=context;
        this.viewBtnClickInterface=viewBtnClickInterface;
        mInflater=LayoutInflater.from(context);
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
        // id must be numeric; for example, "7" gives 7. Anything else makes parseLong throw.
        return Long.parseLong(dataList.get(position).get("id").toString());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;

        // Views are inflated and looked up only for a fresh row; recycled rows reuse the holder
        // stored as the tag.
        if(convertView==null){
            // Inflated without a parent, so the layout params on the XML root are dropped.
            convertView = mInflater.inflate(R.layout.fragment_neighborhood_unused_detail_product_item_layout, null);
            viewHolder=new ViewHolder();
            viewHolder.img_btn=(ImageButton) convertView.findViewById(R.id.img_btn);
            viewHolder.price_btn=(Button) convertView.findViewById(R.id.price_btn);
            viewHolder.content_btn=(Button) convertView.findViewById(R.id.content_btn);
            viewHolder.title_btn=(Button) convertView.findViewById(R.id.title_btn);
            viewHolder.m_btn=(Button) convertView.findViewById(R.id.m_btn);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        // A top_pic with no "http" names a mipmap in this package, or shows no_pic when none
        // matches. Otherwise it is loaded by Picasso with no_pic as the placeholder and error image.
        if(dataList.get(position).get("top_pic").indexOf("http") == -1) {
            int resID = context.getResources().getIdentifier(dataList.get(position).get("top_pic").toString(), "mipmap", context.getPackageName());
            if (resID == 0) resID = R.mipmap.no_pic;
            Drawable drawable = context.getResources().getDrawable(resID);
            viewHolder.img_btn.setImageDrawable(drawable);
        }else {
            Picasso.with(context).load(dataList.get(position).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(viewHolder.img_btn);
        }
        // These three fields must all be present, because toString() on a missing key throws
        // NullPointerException.
        viewHolder.price_btn.setText(this.dataList.get(position).get("nui_presentprice").toString());
        viewHolder.content_btn.setText(this.dataList.get(position).get("nui_content").toString());
        viewHolder.title_btn.setText(this.dataList.get(position).get("nui_title").toString());
        // The tag on each clickable view is the id the click interface reads; it is rewritten on
        // every call because the row may be recycled from another item.
        viewHolder.m_btn.setTag(this.dataList.get(position).get("nui_id").toString());
        viewHolder.img_btn.setTag(this.dataList.get(position).get("nui_id").toString());
        // On each call, new listeners replace the ones left from the row's previous item.
        viewHolder.m_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });
        viewHolder.img_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });

        return convertView;
    }
}
