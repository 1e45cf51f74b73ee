/*
 * Backs an editable ListView in which each row has an EditText for "title" and a delete control.
 * Each row map carries "i" as a row key, plus "id" and "title". addRefreshData appends a blank
 * row, and deleteRefreshData removes rows by "i" through ParentBusiness.refreshListDelete.
 * getResultJson turns the non-empty titles into a JSON payload. The delete control only reports
 * its view, tagged with the row's "i", to ViewBtnClickInterface, and removal itself is done by
 * deleteRefreshData.
 */
package com.ralsatec.yeweihui.adapter.yeweihui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("all")
public class ThinksAdapter extends BaseAdapter {
   /**
    * The constructor stores the caller's list, and addRefreshData adds to that same list in place.
    */
   List<Map<String, String>> dataList = new ArrayList<>();
    private android.view.LayoutInflater mInflater;
  private ViewBtnClickInterface viewBtnClickInterface;

    public ThinksAdapter(Context context, List<Map<String, String>> data,ViewBtnClickInterface viewBtnClickInterface){
        this.dataList = data;
        mInflater = LayoutInflater.from(context);
        this.viewBtnClickInterface=viewBtnClickInterface;
    }
    @Override
    public int getCount() {
        return dataList.size();
    }
    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }
    public List<Map<String, String>> getData(){
        return dataList;
    }

    //移除当前展示的数据
    public void deleteRefreshData(String i) {
        // Rows are matched on the "i" key against the given value, and the list that comes back is
        // adopted.
        this.dataList = ParentBusiness.refreshListDelete(this.dataList, "i",i);
        this.notifyDataSetChanged();
    }

    /**
     * The new row's "i" is the size plus one, so 3 rows give "4". Its "id" is "0" and its title is
     * blank.
     */
    public  void addRefreshData(){
        Map<String,String> map=new HashMap<>();
        map.put("i",(dataList.size()+1)+"");
        map.put("id","0");
        map.put("title","");
        dataList.add(map);
        notifyDataSetChanged();
    }



    /**
     * Rows whose title is null or empty are left out, so a blank added row is not sent. For
     * example, titles "a", "" and "b" give {"data":[{"id":..,"title":"a"},{"id":..,"title":"b"}]}.
     * If an exception is thrown, the trace is printed and a string with no characters is returned.
     */
    public String getResultJson(){
        try{
            JSONObject root=new JSONObject();
            JSONArray data=new JSONArray();
            for (int i = 0; i <dataList.size() ; i++) {
                if (!TextUtils.isEmpty(dataList.get(i).get("title"))){
                    JSONObject jsonObject =new JSONObject();
                    jsonObject.put("id",dataList.get(i).get("id"));
                    jsonObject.put("title",dataList.get(i).get("title"));
                    data.add(jsonObject);
                }
            }
            root.put("data",data);
            return root.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        EditText title;
        TextView reduction;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated only when there is no view to reuse. The holder is kept in the tag for
        // later binds.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.activity_haiup_about_things_listview_item_layout, null);
            holder = new ViewHolder();
            holder.title=convertView.findViewById(R.id.title_edit);
            holder.reduction=convertView.findViewById(R.id.delete_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        holder.title.setText(""+dataList.get(position).get("title"));
        holder.title.setTag(dataList.get(position).get("id"));
        // The delete control's tag is the row's "i", the key that deleteRefreshData matches on.
        holder.reduction.setTag(dataList.get(position).get("i"));
        holder.reduction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);
            }
        });
        return convertView;
    }
}
