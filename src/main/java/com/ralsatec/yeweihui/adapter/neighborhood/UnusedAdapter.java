/*
 * Adapts a caller-owned list of string maps to an AdapterView grid of unused items, using the
 * BaseAdapter convertView pattern. The constructor keeps the list and builds an inflater. getView
 * inflates a row once, caches its views in a ViewHolder stored as the tag, then sets the image and
 * three button texts on each call. Row ids come from parsing each map's id.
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
import com.ralsatec.yeweihui.interfaceModel.LinearLayoutClickInterface;

import java.util.List;
import java.util.Map;

public class UnusedAdapter extends BaseAdapter {
    public LinearLayoutClickInterface linearLayoutClickInterface;
    /**
     * Held by reference, so the owner must call notifyDataSetChanged after changing it for the
     * grid to update.
     */
    public List<Map<String, String>> dataList;

    private Context context;

    private LayoutInflater mInflater;
    class ViewHolder{
        ImageButton img_unsed_imgbtn;
        Button price_unsed_btn;
        Button marketprice_unsed_btn;
        Button buy_unsed_btn;
    }
    /**
     * The click interface argument is not stored; linearLayoutClickInterface stays null unless set
     * through the public field.
     */
    public UnusedAdapter(Context context, List<Map<String, String>> DataList, LinearLayoutClickInterface linearLayoutClickInterface){
        this.dataList=DataList;
        this.context=context;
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
        // Each map's id must parse as a long; for example, "42" gives 42. A non-numeric id throws
        // NumberFormatException, and a missing one fails on toString().
        return Long.parseLong(dataList.get(position).get("id").toString());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        // A new row is inflated only when no recycled view is offered; its views are kept on the
        // view's tag so that recycled rows skip findViewById.
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.fragment_include_unused_items_gridview_item_layout, null);

            viewHolder=new ViewHolder();
            viewHolder.img_unsed_imgbtn=(ImageButton) convertView.findViewById(R.id.img_unsed_imgbtn);
            viewHolder.price_unsed_btn=(Button) convertView.findViewById(R.id.price_unsed_btn);
            viewHolder.marketprice_unsed_btn=(Button) convertView.findViewById(R.id.marketprice_unsed_btn);
            viewHolder.buy_unsed_btn=(Button) convertView.findViewById(R.id.buy_unsed_btn);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        // The branch is chosen by top_pic, but both branches take the image from ico: a mipmap
        // name in this package, or a URL loaded by Picasso with no_pic as the placeholder and
        // error image.
        if(this.dataList.get(position).get("top_pic").indexOf("http") == -1) {
            int resID = context.getResources().getIdentifier(this.dataList.get(position).get("ico").toString(), "mipmap", context.getPackageName());
            Drawable drawable = context.getResources().getDrawable(resID);
            viewHolder.img_unsed_imgbtn.setImageDrawable(drawable);
        }else {
            Picasso.with(context).load(dataList.get(position).get("ico")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(viewHolder.img_unsed_imgbtn);
        }
        // All three buttons show the same title text.
        viewHolder.price_unsed_btn.setText(this.dataList.get(position).get("title").toString());
        viewHolder.marketprice_unsed_btn.setText(this.dataList.get(position).get("title").toString());
        viewHolder.buy_unsed_btn.setText(this.dataList.get(position).get("title").toString());
        return convertView;
    }

}
