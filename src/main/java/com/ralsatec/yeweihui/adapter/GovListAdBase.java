/*
 * List adapter for department entries, each a map with govadepartment_title, pic, vh_title,
 * vh_content and vh_time. getView inflates gov_item_layout or reuses its ViewHolder. It then fills
 * the department title, the image, the entry title and content, and a date formatted with the
 * pattern yyyy-MM-dd. When pic looks like a web address, Picasso loads it into the image.
 * Otherwise pic names a mipmap that is set as the image's background.
 */
package com.ralsatec.yeweihui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.List;
import java.util.Map;

public class GovListAdBase extends BaseAdapter {
    private LayoutInflater mInflater;
    public List<Map<String, String>> dataList;
    private Context context;
    public ViewBtnClickInterface viewBtnClickInterface;
    public GovListAdBase(Context context, List<Map<String, String>> dataList, ViewBtnClickInterface viewBtnClickInterface){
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
    public View getView(int position, View convertView, ViewGroup parent) {
        GovListAdBase.ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.gov_item_layout, null);
            viewHolder = new GovListAdBase.ViewHolder();
            viewHolder.gov_list_title_tv = (TextView)convertView.findViewById(R.id.gov_list_title_tv);
            viewHolder.gov_list_more_title = (Button)convertView.findViewById(R.id.gov_list_more_title);
            viewHolder.gov_list_img = (ImageView) convertView.findViewById(R.id.gov_list_img);
            viewHolder.gov_title_t = (TextView)convertView.findViewById(R.id.gov_title_t);
            viewHolder.gov_content_t = (TextView)convertView.findViewById(R.id.gov_content_t);
            viewHolder.gov_time_t = (TextView)convertView.findViewById(R.id.gov_time_t);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (GovListAdBase.ViewHolder) convertView.getTag();
        }
        viewHolder.gov_list_title_tv.setText(dataList.get(position).get("govadepartment_title"));
        if(dataList.get(position).get("pic").toString().indexOf("ttp://")>0 || dataList.get(position).get("pic").toString().indexOf("ttps://")>0) {
            Picasso.with(context).load(dataList.get(position).get("pic").toString()).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(viewHolder.gov_list_img);
        }
        else{
            // A name with no matching mipmap shows no_pic.
            int imageBg = context.getResources().getIdentifier(dataList.get(position).get("pic").toString(), "mipmap", context.getPackageName());
            if (imageBg == 0) imageBg = R.mipmap.no_pic;
            Drawable drawable = context.getResources().getDrawable(imageBg);
            // Cancelling the view's pending Picasso request stops an earlier URL load for a
            // recycled row from landing after the resource is set. Clearing the image drawable
            // keeps any old bitmap from covering the new background.
            Picasso.with(context).cancelRequest(viewHolder.gov_list_img);
            viewHolder.gov_list_img.setImageDrawable(null);
            viewHolder.gov_list_img.setBackground(drawable);
        }
        viewHolder.gov_title_t.setText(dataList.get(position).get("vh_title"));
        viewHolder.gov_content_t.setText(dataList.get(position).get("vh_content"));
        // TextUtils.isEmpty covers both a missing key and an empty string. Either case writes an
        // empty date, so a recycled row does not keep an older one.
        if(!TextUtils.isEmpty(dataList.get(position).get("vh_time"))) {
            viewHolder.gov_time_t.setText(dateUtils.getDateToString(dataList.get(position).get("vh_time"), "yyyy-MM-dd"));
        }
        else{
            viewHolder.gov_time_t.setText("");
        }
        return convertView;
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
        TextView gov_list_title_tv;//图标标题
        Button gov_list_more_title;
        ImageView gov_list_img;
        TextView gov_title_t;
        TextView gov_content_t;
        TextView gov_time_t;
    }
}
