/*
 * Turns a JSON asset into a list of village rows. The file is read through the inherited context,
 * the array named by arrayName is walked, and each element becomes a map of six string fields
 * under the same keys it has in the JSON.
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

public class HomeBusiness extends ParentBusiness {
    /**
     * @param file json文件名字（前缀）
     * @param arrayName json数组名字
     * @return rows 数据列表
     */
    public static List<Map<String, String>> myList(String file, String arrayName) {
        String json = UtilTools.getAssetsFile(context, file);
        List<Map<String, String>> rows = new ArrayList<>();
        try {
            JSONObject objectc = new JSONObject(json);
            JSONArray arrayc = objectc.getJSONArray(arrayName);
            // A missing key or bad element throws JSONException, which ends the loop; the rows
            // built so far are still returned, and an unparsable file gives an empty list.
            for (int i = 0; i < arrayc.length(); i++) {
                JSONObject tempObjectc = arrayc.getJSONObject(i);
                Map<String, String> row = new HashMap<>();
                row.put("village_id", tempObjectc.getString("village_id"));
                row.put("village_title", tempObjectc.getString("village_title"));
                row.put("province_name", tempObjectc.getString("province_name"));
                row.put("city_name", tempObjectc.getString("city_name"));
                row.put("village_address", tempObjectc.getString("village_address"));
                row.put("top_pic", tempObjectc.getString("top_pic"));
                rows.add(row);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rows;
    }
}
