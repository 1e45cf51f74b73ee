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
 * ctx is unused; only the JSON text xx is read.
 */
public class OwnersCommitteeChapterBusiess extends YeweihuiHomeBusiness {

    public static List<Map<String, String>> dataList(Context ctx, String xx) {
        List<Map<String, String>> listguoke = new ArrayList<>();
        try {
            JSONObject objectc = new JSONObject(xx);
            JSONArray arrayc = objectc.getJSONArray("list");
            for (int i = 0; i < arrayc.length(); i++) {
                JSONObject tempObjectc = arrayc.getJSONObject(i);
                Map<String, String> oArrayc = new HashMap<>();
                oArrayc.put("c_id", tempObjectc.getString("c_id"));
                oArrayc.put("c_title", tempObjectc.getString("c_title"));
                oArrayc.put("top_pic", tempObjectc.getString("top_pic"));
                // c_click may be absent and then becomes "0", keeping the row. Any other missing
                // key ends the parse with the rows so far.
                try {
                    oArrayc.put("c_click", tempObjectc.getString("c_click"));
                } catch (Exception e) {
                    oArrayc.put("c_click", "0");
                }
                oArrayc.put("c_praise", tempObjectc.getString("c_praise"));
                oArrayc.put("c_time", tempObjectc.getString("c_time"));
                listguoke.add(oArrayc);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return listguoke;
    }
}
