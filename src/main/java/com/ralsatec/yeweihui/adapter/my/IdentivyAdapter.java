/*
 * Fills a list of badges, each an icon and a title, from a list handed over at construction and
 * kept by reference. getView recycles convertViews through a holder and picks the icon source for
 * each row. A value containing "ttp" after its first character is loaded over the network with
 * Picasso. Anything else is treated as a mipmap resource name in the app's package. getItem
 * returns null and getItemId returns 0, so callers work from the position.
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

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IdentivyAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    List<Map<String, String>> dataList=new ArrayList<Map<String,String>>();
    ViewBtnClickInterface viewBtnClickInterface;
    Context context;
    public IdentivyAdapter(Context context,List<Map<String, String>> dataList,ViewBtnClickInterface viewBtnClickInterface) {
        this.mInflater = LayoutInflater.from(context);
        // The caller's list is kept rather than copied, so later changes to it show up after
        // notifyDataSetChanged.
        this.dataList=dataList;
        this.viewBtnClickInterface=viewBtnClickInterface;
        this.context=context;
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.identity_item_layout, null);
            holder.vm_star=(ImageView)convertView.findViewById(R.id.vm_star);
            holder.vm_star_tv=(TextView)convertView.findViewById(R.id.vm_star_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        if(dataList.get(position).get("ico").indexOf("ttp")>0) {//인터넷이미지
            Picasso.with(context).load(dataList.get(position).get("ico")).into(holder.vm_star);
        }else{
            int imageResource = 0;
            try {
                // look up the mipmap resource by its name
                imageResource = context.getResources().getIdentifier(dataList.get(position).get("ico").toString(), "mipmap",context.getPackageName());
                // For an unknown name getIdentifier returns 0 and getDrawable throws. The catch
                // only prints the error, so a recycled row keeps the icon it showed before.
                Drawable image = context.getResources().getDrawable(imageResource);
                holder.vm_star.setImageDrawable(image);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        holder.vm_star_tv.setText(dataList.get(position).get("title"));
        return convertView;
    }
    class ViewHolder {
        ImageView vm_star;
        TextView vm_star_tv;
    }
}
