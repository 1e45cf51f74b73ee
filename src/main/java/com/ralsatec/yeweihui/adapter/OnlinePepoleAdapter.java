/*
 * Renders a list of people from string maps. Each row shows a number in the rank button, a round
 * avatar, a name, building text, a count and a like count. Views are reused through a ViewHolder
 * kept in the convertView tag. The avatar view is tagged with the row's "vm_id", so code reading
 * that tag can tell whose avatar it is. The row maps belong to the caller, and getView may write
 * into them.
 */
package com.ralsatec.yeweihui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

public class OnlinePepoleAdapter extends BaseAdapter{
    public List<Map<String, String>> dataList;
    private LayoutInflater mInflater;
    public Context context;
    public ViewBtnClickInterface viewBtnClickInterface;
    public OnlinePepoleAdapter(Context context, List<Map<String, String>> dataList, ViewBtnClickInterface viewBtnClickInterface) {
        this.context=context;
        this.viewBtnClickInterface=viewBtnClickInterface;
        this.dataList=dataList;
        mInflater = LayoutInflater.from(context);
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
        // The position doubles as the id, so ids change when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.fragment_yeweihui_online_pepole_list_item, null);
            holder = new ViewHolder();
            // 通过convertView 获取布局里面的控件。
            holder.rank = (Button) convertView.findViewById(R.id.rank);
            holder.ico_top = (CircleImageView) convertView.findViewById(R.id.ico_top);
            holder.uname = (TextView) convertView.findViewById(R.id.uname);
            holder.building = (TextView) convertView.findViewById(R.id.building);
            holder.doIco = (ImageButton) convertView.findViewById(R.id.doIco);
            holder.pnum = (TextView) convertView.findViewById(R.id.pnum);
            holder.clickLove = (ImageButton) convertView.findViewById(R.id.clickLove);
            holder.loveNum = (TextView) convertView.findViewById(R.id.loveNum);
            // 通过setTag 和 getTag 来访问convertView里的控件。
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

            // A missing "vm_ico", the placeholder and a failed load all show no_pic.
            Picasso.with(context).load(dataList.get(position).get("vm_ico")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.ico_top);
            // Writes an empty "vm_isuenumber" back into the caller's map, so the building text
            // starts with "楼号" instead of "null楼号". For example, vm_building "5" yields "楼号5", and
            // vm_isuenumber "2" with it yields "2楼号5".
            if (dataList.get(position).get("vm_isuenumber") == null) {
                dataList.get(position).put("vm_isuenumber", "");
            }
            // Set on every call, so a reused avatar view always carries the current row's id.
            holder.ico_top.setTag(dataList.get(position).get("vm_id"));


        // A missing key passes null to setText, which shows empty text.
        holder.rank.setText(dataList.get(position).get("num"));
        holder.uname.setText(dataList.get(position).get("vm_name"));
        holder.building.setText(dataList.get(position).get("vm_isuenumber") + "楼号" + dataList.get(position).get("vm_building"));
        holder.pnum.setText(dataList.get(position).get("vm_num"));
        holder.loveNum.setText(dataList.get(position).get("love_num"));
        return convertView;
    }


    class ViewHolder{
        Button rank;
        CircleImageView ico_top;
        TextView uname,building,pnum,loveNum;
        ImageButton doIco,clickLove;
    }
}
