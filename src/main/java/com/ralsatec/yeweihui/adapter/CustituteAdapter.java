/*
 * Grid adapter of circular icons, each row a map with vm_id and vm_ico. When vm_id is "0", vm_ico
 * names a mipmap resource. Otherwise vm_ico is a URL that Picasso loads, resized to 50 by 50, with
 * mine_ico as both placeholder and error image. Each icon carries vm_id as its tag, and a click
 * passes the icon view to the ViewBtnClickInterface.
 */
package com.ralsatec.yeweihui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

public class CustituteAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    public List<Map<String, String>> dataList;//信息content
    private Context context;
    public ViewBtnClickInterface viewBtnClickInterface;
    public CustituteAdapter(Context context, List<Map<String, String>> dataList, ViewBtnClickInterface viewBtnClickInterface){
        this.dataList = dataList;
        this.context = context;
        this.viewBtnClickInterface = viewBtnClickInterface;
        mInflater = LayoutInflater.from(context);
    }
    /**
     * 获取列表数量
     */
    @Override
    public int getCount() {
        return dataList.size();
    }
    /**
     * 获取列表内容
     * @param position
     * @return
     */
    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {//convertView参数表示重用之前加载的View对象
        ViewHolder viewHolder = null;
        if (convertView == null) {//当无法重用时才加载xml布局创建View对象
            convertView = mInflater.inflate(R.layout.fragment_yeweihui_online_constiute_grid_item_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.imageButton = (CircleImageView)convertView.findViewById(R.id.imgBtn);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Any exception from the lookup or load is swallowed and leaves the icon as it was. One
        // example is a mipmap name that resolves to identifier 0.
        try{
            // The constant comes first in equals, so a missing vm_id takes the Picasso branch
            // instead of throwing here.
            if("0".equals(dataList.get(position).get("vm_id"))) {
                int imageBg = context.getResources().getIdentifier(dataList.get(position).get("vm_ico").toString(), "mipmap", context.getPackageName());
                Drawable drawable = context.getResources().getDrawable(imageBg);
                viewHolder.imageButton.setImageDrawable(drawable);
            }
            else{
                Picasso.with(context).load(dataList.get(position).get("vm_ico").toString()).resize(50,50).placeholder(R.mipmap.mine_ico).error(R.mipmap.mine_ico).into(viewHolder.imageButton);
            }
        }
        catch (Exception e){
        }
        // Receivers get only the clicked view, so this tag is how they learn the row's vm_id.
        viewHolder.imageButton.setTag(dataList.get(position).get("vm_id"));//设置父节点信息id
        viewHolder.imageButton.setOnClickListener(new View.OnClickListener() {//点击事件 .点击后回调接口数据id
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);
            }
        });
        return convertView;//返回组装好的组件给listView渲染
    }
    /**
     * 获取列表 id
     * @param position
     * @return
     */
    @Override
    public long getItemId(int position) {
        // Item ids are positions, so they change whenever the list changes.
        return position;
    }
    class ViewHolder {//缓存组件
        CircleImageView imageButton;//图标

    }
}
