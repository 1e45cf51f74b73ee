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

    /**
     * Turns a "list" array into member rows with six vm_ keys. ctx is unused. A missing key ends
     * the parse and returns the rows so far.
     */
    public static List<Map<String, String>> dataListConstiute(Context ctx, String xx) {
        List<Map<String, String>> listguoke = new ArrayList<>();
        try {
            JSONObject objectc = new JSONObject(xx);
            JSONArray arrayc = objectc.getJSONArray("list");
            for (int i = 0; i < arrayc.length(); i++) {
                JSONObject tempObjectc = arrayc.getJSONObject(i);
                Map<String, String> oArrayc = new HashMap<>();
                oArrayc.put("vm_id", tempObjectc.getString("vm_id"));
                oArrayc.put("vm_name", tempObjectc.getString("vm_name"));
                oArrayc.put("vm_building", tempObjectc.getString("vm_building"));
                oArrayc.put("vm_no", tempObjectc.getString("vm_no"));
                oArrayc.put("vm_tel", tempObjectc.getString("vm_tel"));
                oArrayc.put("vm_ico", tempObjectc.getString("vm_ico"));
                listguoke.add(oArrayc);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return listguoke;
    }

}
