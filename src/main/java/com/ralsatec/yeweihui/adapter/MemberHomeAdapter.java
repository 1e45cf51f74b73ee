/*
 * Feeds a list of round member avatars from string maps keyed "img". Each value is either a web
 * address loaded through Picasso or the name of a mipmap resource. Views are reused through a
 * ViewHolder stored as the view's tag.
 */
package com.ralsatec.yeweihui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MemberHomeAdapter extends BaseAdapter{
    Context context;
    LayoutInflater inflater;
    List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    ViewBtnClickInterface viewBtnClickInterface;

    public MemberHomeAdapter(Context context, List<Map<String, String>> dataList,ViewBtnClickInterface viewBtnClickInterface) {
        inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.viewBtnClickInterface=viewBtnClickInterface;
        this.context=context;
    }

    /**
     * Reads the constructor's list directly, so caller changes appear after the host calls
     * notifyDataSetChanged.
     */
    public int getCount() {
        return dataList.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.village_detail_fragment_8_gridview_item_layout, null);
            holder.imageView = (CircleImageView) view.findViewById(R.id.img);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        try {
            // Any value containing "http" anywhere, such as an https address, is loaded as a URL,
            // and any other value is looked up as a mipmap name. A missing key or unknown name
            // throws and is caught, which leaves whatever image the reused view already had.
            if (dataList.get(position).get("img").toString().indexOf("http")!=-1){
                Picasso.with(context).load(dataList.get(position).get("img")).placeholder(R.mipmap.my_users_ico).error(R.mipmap.my_users_ico).into(holder.imageView);
            }else {
                int resource=context.getResources().getIdentifier(dataList.get(position).get("img"), "mipmap", context.getPackageName());
                holder.imageView.setImageResource(resource);

            }
        }catch (Exception e){}
        return view;
    }

    class ViewHolder {
        CircleImageView imageView;
    }
}
