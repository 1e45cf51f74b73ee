/*
 * Receives app broadcasts whose "line" extra holds a JSON message and acts on its "s" code. Each
 * delivery opens the per-user chat database named from the stored "users_id", then toggles the
 * global chat flag or stores or updates an incoming chat record. After a record is handled, the
 * registered Callback is told, so setCallback must be called before such a message arrives. Any
 * exception during parsing, storage or the callback is caught and ignored.
 */
package com.ralsatec.yeweihui.view.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.common.AppContext;
import com.ralsatec.yeweihui.include.DatabaseHelper;
import com.ralsatec.yeweihui.include.DbHelper;
import com.ralsatec.yeweihui.interfaceModel.Callback;
import com.ralsatec.yeweihui.utils.SharedPreferences;

public class MessageAction extends BroadcastReceiver {
    /**
     * Both helpers are rebuilt on every broadcast rather than kept between calls.
     */
    DatabaseHelper openHelper;
    DbHelper dbHelper;
    Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.yeweihui.message_ACTION".equals(action)) {
            try {
                JSONObject json = JSON.parseObject(intent.getStringExtra("line"));
                String UI_Token = SharedPreferences.getInstance().getString("ui_token", "");
                String UI_User = SharedPreferences.getInstance().getString("users_id", "");
                if (!TextUtils.isEmpty(UI_Token)) {
                    // The database file is per user, e.g. users_id "42" gives "chat42.db"; without
                    // a token the earlier helper, if any, is reused.
                    openHelper = new DatabaseHelper(context, "chat" + UI_User + ".db");
                }
                dbHelper = new DbHelper(openHelper);

                // Codes "7" and "9" are accepted but do nothing, and unknown codes fall through
                // silently.
                switch (json.getString("s")) {
                    case "6":
                        AppContext.getInstance().setChatFlags(false);
                        break;
                    case "7":
                        break;
                    case "8":
                        // If a stored record already matches the raw "result" text, only its click
                        // state is set to "1" instead of inserting a duplicate.
                        if (dbHelper.readWhereOneDataBool(json.getString("result"))) {
                            dbHelper.updateDataClick(json.getString("result"), "1");
                        } else {
                            // Server field names are mapped to cc_-prefixed columns, and the new
                            // row starts with cc_ok "2" and cc_view "0".
                            JSONObject cc_json = json.getJSONObject("result");
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("users_id", cc_json.getString("users_id"));
                            jsonObject.put("users_ico", cc_json.getString("users_ico"));
                            jsonObject.put("users_name", cc_json.getString("users_name"));
                            jsonObject.put("cp_id", cc_json.getString("cp_id"));
                            jsonObject.put("cc_content", cc_json.getString("content"));
                            jsonObject.put("cc_type", cc_json.getString("type"));
                            jsonObject.put("village_id", cc_json.getString("village_id"));
                            jsonObject.put("cc_ok", "2");
                            jsonObject.put("cc_view", "0");
                            jsonObject.put("cc_time", cc_json.getString("time"));
                            dbHelper.writeData(jsonObject.toJSONString());
                        }
                        // Runs for both the update and the insert path, passing the raw "result"
                        // string.
                        callback.onDataChange(json.getString("result"));
                        break;
                    case "9":
                        break;
                    case "5":
                        AppContext.getInstance().setChatFlags(true);
                        break;
                }
            } catch (Exception e) {
            }
        }
    }
}
