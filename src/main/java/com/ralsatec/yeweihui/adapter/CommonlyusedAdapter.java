/*
 * List adapter for shortcut rows, each a map with the keys id, ico, title, content and activity.
 * getView inflates commonlyused_list_item_fragment or reuses its ViewHolder. It passes the row
 * pieces through the Utils sizing helpers, sets the mipmap named by ico as the icon background,
 * and fills the two title buttons from title and content. It also stores the activity value as the
 * row's tag. A row click hands that tag's string to the LinearLayoutClickInterface.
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

public class CommonlyusedAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    public List<Map<String, String>> dataList;
    private Context context;
    public LinearLayoutClickInterface linearLayoutClickInterface;
    public CommonlyusedAdapter(Context context, List<Map<String, String>> dataList,LinearLayoutClickInterface linearLayoutClickInterface){
        this.dataList = dataList;
        this.context = context;
        this.linearLayoutClickInterface=linearLayoutClickInterface;
        mInflater = LayoutInflater.from(context);
    }
    public int getCount() {
        return dataList.size();
    }
    public Object getItem(int position) {
        return dataList.get(position);
    }
    public long getItemId(int position) {
        // The id must be a numeric string. A missing id throws NullPointerException, and a
        // non-numeric one throws NumberFormatException.
        return Long.parseLong(dataList.get(position).get("id").toString());
    }
    public View getView(final int position, View convertView, ViewGroup parent) {//convertView参数表示重用之前加载的View对象
        ViewHolder viewHolder = null;
        if (convertView == null) {//当无法重用时才加载xml布局创建View对象
            convertView = mInflater.inflate(R.layout.commonlyused_list_item_fragment, null);
            viewHolder = new ViewHolder();
            viewHolder.list0 = (LinearLayout) convertView.findViewById(R.id.list_0);
            viewHolder.line_data = (LinearLayout) convertView.findViewById(R.id.line_data);
            viewHolder.linear_ico_btn = (LinearLayout) convertView.findViewById(R.id.linear_ico_btn);
            viewHolder.ico = (ImageButton) convertView.findViewById(R.id.ico_btn);
            viewHolder.title = (Button) convertView.findViewById(R.id.ico_btn_title);
            viewHolder.title2 = (Button) convertView.findViewById(R.id.ico_btn_title2);
            viewHolder.right = (ImageButton) convertView.findViewById(R.id.ico_right_btn_title);
            viewHolder.linear_ico_btn_title = (LinearLayout) convertView.findViewById(R.id.linear_ico_btn_title);
            viewHolder.line_line = (LinearLayout) convertView.findViewById(R.id.line_line);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // These sizing calls run on every bind, so recycled rows get the same dimensions as
        // freshly inflated ones.
        Utils.linerChange(viewHolder.line_data, context, 0, 120);//数据列最外层
        Utils.linerChange(viewHolder.line_line, context, 0, 2);//分割线数据列最外层
        Utils.linerChange(viewHolder.linear_ico_btn, context, 130, 100);//缩进的数据
        Utils.linerChange(viewHolder.linear_ico_btn_title, context, 638, 100);//缩进的数据
        // Every row must name an existing mipmap in ico. Nothing catches errors here: an unknown
        // name gives identifier 0, so getDrawable throws out of getView, and a missing key throws
        // NullPointerException.
        int imageBg = context.getResources().getIdentifier(dataList.get(position).get("ico").toString(), "mipmap", context.getPackageName());
        Drawable drawable = context.getResources().getDrawable(imageBg);
        viewHolder.ico.setBackground(drawable);
        // title and content must both be present, since toString on a missing value throws
        // NullPointerException.
        viewHolder.title.setText(dataList.get(position).get("title").toString());
        viewHolder.title2.setText(dataList.get(position).get("content").toString());
        Utils.imageButtonChange(viewHolder.ico, context, 100, 100);//ico
        Utils.buttonChange(viewHolder.title, context, 400, 50);//内容
        Utils.buttonChange(viewHolder.title2, context, 400, 50);//内容
        // The activity value rides on the view tag, so a click reports the row currently bound
        // even after the view has been recycled.
        viewHolder.line_data.setTag(dataList.get(position).get("activity"));//设置父节点activity
        // viewHolder is assigned on two paths and so is not effectively final; the anonymous
        // listener needs this final copy.
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.line_data.setOnClickListener(new View.OnClickListener() {//点击事件 .点击后回调接口数据activity
            @Override
            public void onClick(View view) {
                // A row without an activity value has a null tag and throws on click.
                linearLayoutClickInterface.clickResult(finalViewHolder.line_data.getTag().toString());
            }
        });//通过接口实现点击事件回调方法
        return convertView;//返回组装好的组件给listView渲染
    }
    class ViewHolder {//缓存组件
        LinearLayout list0;//最外层
        LinearLayout line_data;//数据集合最外层
        LinearLayout linear_ico_btn;//内容缩进
        ImageButton ico;//图标
        Button title;//图标标题
        Button title2;
        ImageButton right;
        LinearLayout linear_right_ico_btn_title;//内容缩进
        LinearLayout linear_ico_btn_title;//内容缩进
        LinearLayout line_line;//分割线

    }
}
