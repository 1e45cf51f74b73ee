/*
 * Adapter for a list or grid of topic buttons, each labelled "#" plus its "st_title" and tagged
 * with its "st_id", with titles longer than 16 characters cut short. Every click passes the button
 * to the shared ViewBtnClickInterface, which reads the topic id from the tag.
 */
package com.ralsatec.yeweihui.adapter.Say;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SayTypeListTopAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    List<Map<String, String>> dataList = new ArrayList();
    ViewBtnClickInterface viewBtnClickInterface;

    class ViewHolder {
        Button title_btn;
    }

    public SayTypeListTopAdapter(Context context, List<Map<String, String>> data, ViewBtnClickInterface viewBtnClickInterface) {
        mInflater = LayoutInflater.from(context);
        // Holds the caller's list directly, so later changes to it show up on the next redraw.
        dataList = data;
        this.viewBtnClickInterface = viewBtnClickInterface;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Reuses the view and the holder kept in its tag when possible, and inflates a new item
        // only otherwise.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.say_type_list_top_item, null);
            holder.title_btn = (Button) convertView.findViewById(R.id.title_btn);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Example: a 20-character title shows "#", its first 16 characters, then "."; shorter
        // titles show in full. st_title must be non-null.
        if(dataList.get(position).get("st_title").length()>16){
            holder.title_btn.setText( "#"+
                    dataList.get(position).get("st_title").substring(0,16)+"."
                );
        }else{
            holder.title_btn.setText( "#"+dataList.get(position).get("st_title"));
        }
        // Unlike the RecyclerView topic list, only the id is tagged here, not the title.
        holder.title_btn.setTag(
                            dataList.get(position).get("st_id")
                                   );
        holder.title_btn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);
            }
        });
        return convertView;
    }
}
