/*
 * Builds a menu list where each row shows a mipmap icon, a title and a right-hand image button,
 * sized through Utils calls with fixed values. Tapping a row's data area passes that row's
 * "activity" string to a LinearLayoutClickInterface, which decides what happens next. Rows come
 * from the caller's list of maps, and views are reused through a ViewHolder kept in the
 * convertView tag.
 */
package com.ralsatec.yeweihui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.LinearLayoutClickInterface;

import java.util.List;
import java.util.Map;

public class My_menu_adapter extends  BaseAdapter{
    /**
     * Shared with the caller, and getItemId needs each map to hold a numeric "id".
     */
    public List<Map<String, String>> dataList;
    private Context context;
    private LayoutInflater mInflater;
    public LinearLayoutClickInterface linearLayoutClickInterface;
    public My_menu_adapter(Context context, List<Map<String, String>>  dataList,LinearLayoutClickInterface linearLayoutClickInterface) {
        this.dataList=dataList;
        this.context=context;
        this.linearLayoutClickInterface=linearLayoutClickInterface;
        mInflater= LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position) ;
    }

    @Override
    public long getItemId(int position) {
        // Parses "id" as a long, so "7" gives 7. A non-numeric value such as "a7" throws
        // NumberFormatException.
        return Long.parseLong(dataList.get(position).get("id").toString());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.my_center_item_layout, null);
            holder = new ViewHolder();
            // 通过convertView 获取布局里面的控件。
            holder.list0= (LinearLayout) convertView.findViewById(R.id.list_0);
            holder.line_data= (LinearLayout) convertView.findViewById(R.id.line_data);
            holder.linear_ico_btn= (LinearLayout) convertView.findViewById(R.id.linear_ico_btn);
            holder.ico= (ImageButton) convertView.findViewById(R.id.ico_btn);
            holder.title= (Button) convertView.findViewById(R.id.ico_btn_title);
            holder.right= (ImageButton) convertView.findViewById(R.id.ico_right_btn_title);
            holder.linear_ico_btn_title= (LinearLayout) convertView.findViewById(R.id.linear_ico_btn_title);
            holder.linear_right_ico_btn_title= (LinearLayout) convertView.findViewById(R.id.linear_right_ico_btn_title);
            holder.line_line= (LinearLayout) convertView.findViewById(R.id.line_line);
            // 通过setTag 和 getTag 来访问convertView里的控件。
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // These size calls run on every getView, not only after inflating, so reused rows are
        // sized again each time.
        Utils.linerChange(holder.line_data,context,0,110);
        Utils.linerChange(holder.line_line,context,0,2);

        //        button及自身大小
        Utils.linerChange(holder.linear_ico_btn,context,120,120);
        Utils.linerChange(holder.linear_ico_btn_title,context,518,100);
        Utils.linerChange(holder.linear_right_ico_btn_title,context,100,100);
        Utils.linerMargins(holder.linear_right_ico_btn_title,context,0,0,50,0);

//        图标
        int resid = context.getResources().getIdentifier(dataList.get(position).get("ico").toString(), "mipmap", context.getPackageName());
        // No try here, unlike the RecyclerView adapters. An "ico" name with no matching mipmap
        // makes getIdentifier return 0, and getDrawable then throws out of getView.
        Drawable myImage = context.getResources().getDrawable(resid);
        holder.ico.setBackground(myImage);
//        标题
        holder.title.setText(dataList.get(position).get("title").toString());
        // imageButton
        Utils.imageButtonChange(holder.ico,context,50,50);
        Utils.imageButtonChange(holder.right,context,15,20);
        Utils.buttonChange(holder.title,context,300,50);
        // Final so the listener created below can read this row's value when it is tapped later.
        final  String activity = dataList.get(position).get("activity");

        // A fresh listener per call replaces the old one on a reused row, so taps report the
        // current row's activity.
        holder.line_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null interface, taps do nothing instead of failing.
                if (linearLayoutClickInterface!=null){
                    linearLayoutClickInterface.clickResult(activity);
                }

            }
        });
        return convertView;
    }
    class ViewHolder {
        LinearLayout line_data,linear_ico_btn,linear_ico_btn_title,linear_right_ico_btn_title,line_line;
        LinearLayout list0;
        Button title;
        ImageButton ico;
        ImageButton right;
    }
}
