/*
 * Parses two JSON replies into lists of string maps, one map per element of the "list" array:
 * committee members and transactions. Both methods read every field with getString. A missing key
 * stops parsing at that element, and the rows collected so far are returned.
 */
package com.ralsatec.yeweihui.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YeweihuiOaHomeBusiness extends ParentBusiness {
    /**
     * Member rows for this screen add position_name and vm_sign to the usual vm_ fields.
     */
    public static List<Map<String,String>> dataListYeweihui(Context context, String jasonStr){
        List<Map<String,String>> dataList=new ArrayList<>();
        try {
            JSONObject json = new JSONObject(jasonStr);
            JSONArray jsonArray = json.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Map<String,String> map=new HashMap<>();
                map.put("vm_id",jsonObject.getString("vm_id"));//用户id
                map.put("vm_name",jsonObject.getString("vm_name"));//姓名
                map.put("vm_building",jsonObject.getString("vm_building"));//楼栋号
                map.put("vm_no",jsonObject.getString("vm_no"));//门牌号
                map.put("vm_tel",jsonObject.getString("vm_tel"));//用户手机
                // The avatar comes from the reply key vom_ico but is stored under vm_ico, so this
                // list exposes the same key as the other member lists.
                map.put("vm_ico",jsonObject.getString("vom_ico"));//用户头像
                map.put("position_name",jsonObject.getString("position_name"));//用户职位
                map.put("vm_sign",jsonObject.getString("vm_sign"));//是否已在今日签到
                dataList.add(map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataList;
    }
    /**
     * Transaction rows keep t_id, title, status, type, time and content as strings, unconverted,
     * so any date or status formatting is left to the caller.
     */
    public static  List<Map<String,String>> dataListTransactions(Context context, String jasonStr){
        List<Map<String,String>> dataList=new ArrayList<>();
        try {
            JSONObject json = new JSONObject(jasonStr);
            JSONArray jsonArray = json.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Map<String,String> map=new HashMap<>();
                map.put("t_id",jsonObject.getString("t_id"));
                map.put("t_title",jsonObject.getString("t_title"));
                map.put("t_status",jsonObject.getString("t_status"));
                map.put("t_type",jsonObject.getString("t_type"));
                map.put("t_time",jsonObject.getString("t_time"));
                map.put("t_content",jsonObject.getString("t_content"));
                dataList.add(map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataList;
    }
}
