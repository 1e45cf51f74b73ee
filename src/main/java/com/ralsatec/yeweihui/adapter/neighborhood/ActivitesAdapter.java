/*
 * Lists people as rows of two texts, "姓名:" followed by the map's nti_name and "手机:" followed by
 * nti_tel, reusing rows through a holder kept on the view tag.
 */
package com.ralsatec.yeweihui.adapter.neighborhood;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsatec.yeweihui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivitesAdapter extends BaseAdapter {
    List<Map<String,String>> dataList = new ArrayList<>();
    LayoutInflater layoutInflater;
    Context context;

    public ActivitesAdapter(List<Map<String,String>> dataList, Context context){
        this.dataList = dataList;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // No data object or stable id is exposed; rows are addressed only by their position in
        // dataList.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.activites_item_list_layout,null);
            holder.nti_name =(TextView) convertView.findViewById(R.id.nti_name);
            holder.nti_tel = (TextView) convertView.findViewById(R.id.nti_tel);
            // Each row inflated here gets its holder as tag, which the else branch relies on when
            // the row is recycled.
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // String concatenation turns a missing key into the text null, so a row without nti_name
        // shows 姓名:null rather than failing.
        holder.nti_name.setText("姓名:"+dataList.get(position).get("nti_name"));
        holder.nti_tel.setText("手机:"+dataList.get(position).get("nti_tel"));
        return convertView;
    }

    class ViewHolder{
        TextView nti_name;
        TextView nti_tel;
    }
}
