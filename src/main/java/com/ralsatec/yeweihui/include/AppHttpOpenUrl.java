/*
 * Builds request URLs and parameter maps for the open API from a base address, a fixed key and the
 * gov_id read from SharedPreferences.
 */
package com.ralsatec.yeweihui.include;

import com.ralsatec.yeweihui.utils.SharedPreferences;

import java.util.HashMap;

public class AppHttpOpenUrl {
    public static String URL = System.getProperty("yeweihui.url", "http://open.app.example/index.php?s=");
    public static String URLH5 = System.getProperty("yeweihui.urlh5", "http://h5.app.example/");
    /**
     * Computed once at class load from URL, so later changes to URL do not reach it.
     */
    private static String mainURL = URL + "/AppOpen/";
    public static String key = "YOUR_OPEN_API_KEY";
    public static String gov_id = "0";

    //    根据不同的controller去拼接不同的链接
    public static String getUrl(String controllerName, String actionName) {
        // Refreshes the shared static gov_id on every call, so other readers see the last
        // refreshed value.
        if (SharedPreferences.getInstance().getString("gov_id", "") != null) {
            gov_id = SharedPreferences.getInstance().getString("gov_id", "");
        } else {
            gov_id = "";
        }
        // Example: getUrl("Village", "/index") gives mainURL + "Village/key/" + key + "/gov_id/" +
        // gov_id + "/index"; actionName brings its own leading slash.
        return mainURL + controllerName + "/key/" + key + "/gov_id/" + gov_id + actionName;
    }

    public static String getUrlForAsk(String controllerName, String actionName) {
        return mainURL + controllerName + "/key/" + key + actionName;
    }


    public static String getUrl(String actionName) {

        return mainURL + actionName;
    }


    public static String getKeyUrl(String actionName) {


        return mainURL + actionName + "/key/" + key;
    }

    public static HashMap<String, String> setHashMap(HashMap<String, String> mapz) {
        if (SharedPreferences.getInstance().getString("gov_id", "") != null) {
            gov_id = SharedPreferences.getInstance().getString("gov_id", "");
        } else {
            gov_id = "";
        }
        HashMap<String, String> map = new HashMap<>();
        // Returns a new map holding the caller's entries plus key and gov_id, which overwrite any
        // same-named entries from mapz.
        map.putAll(mapz);
        map.put("key", key);
        map.put("gov_id", gov_id);
        return map;
    }

}
