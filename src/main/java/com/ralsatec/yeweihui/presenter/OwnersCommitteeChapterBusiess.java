/*
 * Converts JSON text holding a list array into rows of six string fields, one map per element,
 * with a default for a missing click count.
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

/**
 * ctx is unused; only the JSON text json is read.
 */
public class OwnersCommitteeChapterBusiess extends YeweihuiHomeBusiness {

    public static List<Map<String, String>> dataList(Context ctx, String json) {
        List<Map<String, String>> rows = new ArrayList<>();
        try {
            // Malformed text or a missing list array gives an empty list, because the
            // JSONException is caught below.
            JSONObject objectc = new JSONObject(json);
            JSONArray arrayc = objectc.getJSONArray("list");
            for (int i = 0; i < arrayc.length(); i++) {
                JSONObject tempObjectc = arrayc.getJSONObject(i);
                Map<String, String> row = new HashMap<>();
                row.put("c_id", tempObjectc.getString("c_id"));
                row.put("c_title", tempObjectc.getString("c_title"));
                row.put("top_pic", tempObjectc.getString("top_pic"));
                try {
                    // Only c_click may be missing and falls back to "0"; a missing c_id, c_title,
                    // top_pic, c_praise or c_time ends the loop and returns the rows parsed so
                    // far.
                    row.put("c_click", tempObjectc.getString("c_click"));
                } catch (Exception e) {
                    row.put("c_click", "0");
                }
                row.put("c_praise", tempObjectc.getString("c_praise"));
                row.put("c_time", tempObjectc.getString("c_time"));
                rows.add(row);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rows;
    }
}
