/*
 * Converts JSON text holding a list array into member rows of six string fields, one map per
 * element; the Context argument is not read.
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

public class YeweihuiConstituteBusiness  extends ParentBusiness {

    public static List<Map<String, String>> dataListConstiute(Context ctx, String json) {
        List<Map<String, String>> rows = new ArrayList<>();
        try {
            JSONObject objectc = new JSONObject(json);
            JSONArray arrayc = objectc.getJSONArray("list");
            for (int i = 0; i < arrayc.length(); i++) {
                JSONObject tempObjectc = arrayc.getJSONObject(i);
                Map<String, String> row = new HashMap<>();
                // All six keys are required; a missing one or malformed text throws JSONException,
                // which ends parsing and returns the rows collected so far.
                row.put("vm_id", tempObjectc.getString("vm_id"));
                row.put("vm_name", tempObjectc.getString("vm_name"));
                row.put("vm_building", tempObjectc.getString("vm_building"));
                row.put("vm_no", tempObjectc.getString("vm_no"));
                row.put("vm_tel", tempObjectc.getString("vm_tel"));
                row.put("vm_ico", tempObjectc.getString("vm_ico"));
                rows.add(row);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rows;
    }

}
