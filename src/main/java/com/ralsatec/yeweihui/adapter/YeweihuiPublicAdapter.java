/*
 * Fills the online public notice ListView with member rows, each a map of strings. getView
 * recycles rows through a ViewHolder kept in the view tag, loads the member avatar with Picasso
 * and fills rank, name, building, room and position name from fixed map keys. A missing
 * vm_isuenumber is written back into the map as an empty string before the building text is built.
 */
package com.ralsatec.yeweihui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

/**
 * 在线公示 listview
 * 对应布局文件 fragment_yeweihui_online_public_item.xml
 */
public class YeweihuiPublicAdapter extends BaseAdapter {
    /**
     * Shared with the caller by reference; getView may add keys to its maps.
     */
    public List<Map<String, String>> dataList;

    public Context context;
    private LayoutInflater mInflater;
    public ViewBtnClickInterface viewBtnClickInterface;

    public YeweihuiPublicAdapter(Context context, List<Map<String, String>> dataList, ViewBtnClickInterface viewBtnClickInterface) {
        this.context = context;
        this.viewBtnClickInterface = viewBtnClickInterface;
        this.dataList = dataList;
        mInflater = LayoutInflater.from(context);
    }
    public int getCount() {
        return dataList.size();
    }

    /**
     * Returns the row's map; the item id below is the position itself.
     */
    public Object getItem(int position) {
        return dataList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated and its views looked up once; recycled rows reuse the holder from
        // their tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.fragment_yeweihui_online_public_item, null);
            holder = new ViewHolder();
            holder.ico_top = (CircleImageView) convertView.findViewById(R.id.ico_top);//头像
            holder.rank = (TextView) convertView.findViewById(R.id.rank);
            holder.uname = (TextView) convertView.findViewById(R.id.uname);
            holder.building = (TextView) convertView.findViewById(R.id.building);
            holder.room = (TextView) convertView.findViewById(R.id.room);
            holder.pname = (TextView) convertView.findViewById(R.id.pname);
            holder.ico_t = (ImageButton) convertView.findViewById(R.id.ico_t);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String ico = dataList.get(position).get("vm_ico");
        // An empty icon string becomes null because Picasso rejects an empty path but accepts null
        // and then shows the placeholder, here no_pic.
        Picasso.with(context).load(TextUtils.isEmpty(ico) ? null : ico).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.ico_top);//Picasso
        // The avatar view carries the member's vm_id as its tag.
        holder.ico_top.setTag(dataList.get(position).get("vm_id"));

        // Storing an empty string keeps the word null out of the building text; e.g. no
        // vm_isuenumber and vm_building "5" shows "楼号:-5".
        if (dataList.get(position).get("vm_isuenumber") == null) {
            dataList.get(position).put("vm_isuenumber", "");
        }
        holder.rank.setText(dataList.get(position).get("num"));
        holder.uname.setText(dataList.get(position).get("vm_name"));
        // The building text joins unit number and building with a hyphen after the 楼号 label, e.g.
        // "2" and "5" give "楼号:2-5".
        holder.building.setText("楼号:" + dataList.get(position).get("vm_isuenumber") + "-" + dataList.get(position).get("vm_building"));
        holder.room.setText(dataList.get(position).get("vm_no"));
        holder.pname.setText(dataList.get(position).get("position_name"));

        return convertView;
    }

    /**
     * Views of one row, looked up once per inflated layout and kept in its tag.
     */
    class ViewHolder {
        CircleImageView ico_top;
        TextView rank;
        TextView uname;
        TextView building;
        TextView room;
        TextView pname;
        ImageButton ico_t;
    }
}
