/*
 * Turns a JSON reply into one string map per element of its "list" array, keeping ts_title,
 * v_vote, proportion, ts_id and t_id as strings.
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

public class YeweihuiHomeBusiness extends ParentBusiness {
    public static  List<Map<String,String>> dataList(Context context, String jasonStr){
        List<Map<String,String>> dataList=new ArrayList<>();
        try {
            JSONObject json = new JSONObject(jasonStr);
            JSONArray jsonArray ;

				jsonArray = json.getJSONArray("list");

            // A missing key or a non-object element throws JSONException, which ends the loop;
            // rows already added are still returned, and a bad top-level text gives an empty list.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Map<String,String> map=new HashMap<>();
                map.put("ts_title",jsonObject.getString("ts_title"));
                map.put("v_vote",jsonObject.getString("v_vote"));
                map.put("proportion",jsonObject.getString("proportion"));
                map.put("ts_id",jsonObject.getString("ts_id"));
                map.put("t_id",jsonObject.getString("t_id"));
                dataList.add(map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataList;
    }

}
