/*
 * Fills a list of entries, each an icon and a title, from a list given at construction and kept by
 * reference. getView reuses a recycled view's holder when one is passed in. It then resolves the
 * "ico" value as a mipmap resource name in the app's package and shows that drawable with the
 * "title" text. getItem returns null and getItemId returns 0, so only positions identify rows.
 */
package com.ralsatec.yeweihui.adapter.my;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsatec.yeweihui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MineAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    List<Map<String, String>> dataList=new ArrayList<Map<String,String>>();
    Context context;
    public MineAdapter(Context context,List<Map<String, String>> dataList) {
        this.mInflater = LayoutInflater.from(context);
        this.dataList=dataList;
        this.context=context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no view to recycle, so one is inflated and its
        // children are cached in a holder set as the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.mine_gv_item_layout, null);
            holder.imageView=(ImageView)convertView.findViewById(R.id.iv_img);
            holder.tv_title=(TextView)convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        // look up the mipmap resource by its name
        int imageResource = context.getResources().getIdentifier(dataList.get(position).get("ico").toString(), "mipmap",context.getPackageName());
        // There is no catch here, so an "ico" with no matching mipmap makes getIdentifier return 0
        // and getDrawable throw out of getView.
        Drawable image = context.getResources().getDrawable(imageResource);
        holder.imageView.setImageDrawable(image);
        holder.tv_title.setText(dataList.get(position).get("title"));
        return convertView;
    }
    class ViewHolder {
        ImageView imageView;
        TextView tv_title;
    }
}
