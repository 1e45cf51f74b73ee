/*
 * Turns JSON arrays into rows that pair a title with a drawable resource id, reading either an
 * asset file (mydataList) or JSON text (mydataListData). Each element's ico name is resolved to a
 * mipmap id in the app's package through the inherited context, and its title is stored under the
 * key text.
 */
package com.ralsatec.yeweihui.presenter;

import com.ralsatec.yeweihui.include.UtilTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InputBusiness extends ParentBusiness{
    /**
     * Reads the asset named file and returns one map per element of the array ObjectName; a
     * missing key or a parse failure stops at that element and returns the rows built so far.
     */
    public static List<Map<String, Object>> mydataList(String file,String ObjectName) {
        String json = UtilTools.getAssetsFile(context, file);
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        try {
            JSONObject objectc = new JSONObject(json);
            JSONArray arrayc = objectc.getJSONArray(ObjectName);
            for (int i = 0; i < arrayc.length(); i++) {
                JSONObject tempObjectc = arrayc.getJSONObject(i);
                Map<String, Object> row = new HashMap<String, Object>();
                row.put("text", tempObjectc.getString("title"));
                // getIdentifier returns 0 when no mipmap has that name, so an unknown ico yields
                // an img of 0 rather than an error; the id is stored as an Integer.
                row.put("img", context.getResources().getIdentifier(tempObjectc.getString("ico"), "mipmap", context.getPackageName()));//资源id
                row.put("activity", tempObjectc.getString("activity"));
                row.put("type", tempObjectc.getString("type"));
                row.put("id", tempObjectc.getString("id"));
                rows.add(row);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rows;
    }

    /**
     * Same as mydataList, but json is JSON text rather than a file name, and each row also carries
     * "v".
     */
    public static List<Map<String, Object>> mydataListData(String json,String ObjectName) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        try {
            JSONObject objectc = new JSONObject(json);
            JSONArray arrayc = objectc.getJSONArray(ObjectName);
            for (int i = 0; i < arrayc.length(); i++) {
                JSONObject tempObjectc = arrayc.getJSONObject(i);
                Map<String, Object> row = new HashMap<String, Object>();
                row.put("text", tempObjectc.getString("title"));//标题哪一项
                row.put("img", context.getResources().getIdentifier(tempObjectc.getString("ico"), "mipmap", context.getPackageName()));//资源id
                row.put("activity", tempObjectc.getString("activity"));
                row.put("type", tempObjectc.getString("type"));
                row.put("id", tempObjectc.getString("id"));
                // Unlike mydataList, an element without v throws here and ends the whole list at
                // that point.
                row.put("v", tempObjectc.getString("v"));
                rows.add(row);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rows;
    }
}
