/*
 * Turns JSON replies from the server into lists of string maps, with one HashMap per element of
 * the top-level "list" array and selected fields copied under their own keys. Each static method
 * builds a fresh ArrayList and reads fields with getString, which throws JSONException when a key
 * is missing. The exception is caught outside the loop, so rows parsed before a bad element are
 * kept and the rest are dropped. Callers get an empty list, never null, when nothing can be
 * parsed.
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

public class YeweihuiCreateMainBusiness extends  ParentBusiness{
    /**
     * Builds member rows with the six vm_ fields. When s_role is "5", an extra placeholder row is
     * appended after the parsed members.
     */
    public static  List<Map<String,String>> dataListCustitute(Context context, String jasonStr, String s_role){
        List<Map<String,String>> dataList=new ArrayList<>();
        try {
            JSONObject json = new JSONObject(jasonStr);
            JSONArray jsonArray = json.getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				Map<String,String> map=new HashMap<>();
				map.put("vm_id",jsonObject.getString("vm_id"));
				map.put("vm_name",jsonObject.getString("vm_name"));
				map.put("vm_building",jsonObject.getString("vm_building"));
				map.put("vm_no",jsonObject.getString("vm_no"));
				map.put("vm_tel",jsonObject.getString("vm_tel"));
				map.put("vm_ico",jsonObject.getString("vm_ico"));
				dataList.add(map);
			}
        } catch (JSONException e) {
            e.printStackTrace();
        }
		// The placeholder is added after the try block, so it appears even when parsing failed:
		// role "5" with unreadable JSON gives a one-row list. Calling equals on the literal means
		// a null s_role is simply false.
		if("5".equals(s_role)){
			Map<String,String> map=new HashMap<>();
			map.put("vm_id","0");
			map.put("vm_name","");
			map.put("vm_building","");
			map.put("vm_no","");
			map.put("vm_tel","");
			// vm_id "0" and vm_ico "invitaion_btn" mark this row as the invite button rather than
			// a member, so the list's consumer must check for these values.
			map.put("vm_ico","invitaion_btn"); //邀请按钮
			dataList.add(map);
		}
        return dataList;
    }


    /**
     * Keeps only article_id, catalog_id and article_title for each element of "list".
     */
    public static List<Map<String,String>> getWikiArticle(Context context, String data){
        List<Map<String,String>> dataList=new ArrayList<>();
        try {
            JSONObject json = new JSONObject(data);
            JSONArray jsonArray = json.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Map<String,String> map=new HashMap<>();
                map.put("article_id",jsonObject.getString("article_id"));
                map.put("catalog_id",jsonObject.getString("catalog_id"));
                map.put("article_title",jsonObject.getString("article_title"));

                dataList.add(map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataList;
    }
    /**
     * Same member fields plus vm_num, love_num and num, but it tolerates input that is not JSON at
     * all.
     */
    public static List<Map<String,String>> dataListInvition(Context context, String jasonStr){
        List<Map<String,String>> dataList=new ArrayList<>();
        try {
            JSONObject json = null;
            // Any exception from parsing the top-level text is swallowed here, leaving json null,
            // so the method returns the empty list instead of logging. A missing "list" key still
            // throws JSONException, which the outer catch handles.
            try {
                json = new JSONObject(jasonStr);
            }catch (Exception e1){
            }
            if (json == null) {
                return dataList;
            }
            JSONArray jsonArray = json.getJSONArray("list");

            for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				Map<String,String> map=new HashMap<>();
				map.put("vm_id",jsonObject.getString("vm_id"));
				map.put("vm_name",jsonObject.getString("vm_name"));
				map.put("vm_building",jsonObject.getString("vm_building"));
				map.put("vm_no",jsonObject.getString("vm_no"));
				map.put("vm_tel",jsonObject.getString("vm_tel"));
				map.put("vm_ico",jsonObject.getString("vm_ico"));
				map.put("vm_num",jsonObject.getString("vm_num"));
				map.put("love_num",jsonObject.getString("love_num"));
				map.put("num",jsonObject.getString("num"));

                dataList.add(map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return dataList;
    }

    /**
     * Member rows with vote counts, capped at the first seven elements.
     */
    public static  List<Map<String,String>> dataListVotePublic(Context context,String jasonStr){
        List<Map<String,String>> dataList=new ArrayList<>();
        try {
            JSONObject json = new JSONObject(jasonStr);
            JSONArray jsonArray;
            // This inner catch swallows every error from the "list" lookup or any field read
            // without logging. The outer JSONException catch is reached only when the top-level
            // text is not valid JSON.
            try {
                jsonArray = json.getJSONArray("list");
                int size=0;
                jsonArray.length();
                //最多取前7条
                if(jsonArray.length()<7){
                    size=jsonArray.length();
                }else {
                    size=7;
                }
                for (int i = 0; i < size; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Map<String,String> map=new HashMap<>();
                    map.put("vm_id",jsonObject.getString("vm_id"));
                    map.put("vm_name",jsonObject.getString("vm_name"));
                    map.put("vm_building",jsonObject.getString("vm_building"));
                    map.put("vm_no",jsonObject.getString("vm_no"));
                    map.put("vm_tel",jsonObject.getString("vm_tel"));
                    map.put("vm_ico",jsonObject.getString("vm_ico"));
                    map.put("vm_votescount",jsonObject.getString("vm_votescount"));
                    map.put("num",jsonObject.getString("num"));
                    dataList.add(map);
                }
            } catch (Exception e) {
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataList;
    }
	/**
	 * Member rows with position_name and num added to the six vm_ fields.
	 */
	public static  List<Map<String,String>> dataListYeweihuiPublic(Context context,String jasonStr){
		List<Map<String,String>> dataList=new ArrayList<>();
		try {
			JSONObject json = new JSONObject(jasonStr);
			JSONArray jsonArray = json.getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				Map<String,String> map=new HashMap<>();
				map.put("vm_id",jsonObject.getString("vm_id"));
				map.put("vm_name",jsonObject.getString("vm_name"));
				map.put("vm_building",jsonObject.getString("vm_building"));
				map.put("vm_no",jsonObject.getString("vm_no"));
				map.put("vm_tel",jsonObject.getString("vm_tel"));
				map.put("vm_ico",jsonObject.getString("vm_ico"));
				map.put("position_name",jsonObject.getString("position_name"));
				map.put("num",jsonObject.getString("num"));
				dataList.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return dataList;
	}
}
