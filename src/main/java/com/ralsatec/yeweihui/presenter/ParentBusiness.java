/*
 * Static helpers shared by the presenter subclasses. The readers parse a reply or an asset with
 * fastjson and pass the chosen array to rows. rows turns each object into a HashMap of strings and
 * drops anything else, and every reader turns a failure into an empty list or "". The photo-grid
 * helpers edit the caller's list in place, keeping one "add photo" tile at its end; join builds
 * the comma lists sent back. The refreshList helpers update or drop rows by an id field.
 */
package com.ralsatec.yeweihui.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.include.UtilTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Base of the presenter classes: turns JSON replies and asset files into row maps for lists.
 * Every value of a row is kept as a String (a nested object or array as its JSON text).
 * The list helpers return List<T extends Map> so that callers can hold the rows as
 * Map<String,String>, Map<String,Object> or a raw Map.
 */
public class ParentBusiness {

    /**
     * Set by the callers before a helper that reads an asset.
     */
    public static Context context;

    // The "add photo" tile of the photo grids: id "0", drawn with the mipmap "camera".
    private static final String TILE_ID = "0";
    private static final String TILE_PIC = "camera";
    /**
     * Number of pictures at which the honour grid stops showing the tile.
     */
    private static final int RONGYU_MAX = 9;

    /**
     * Rows of the array jsonObj[key], e.g. dataMakeJsonToArray(result, "list").
     */
    public static <T extends Map> List<T> dataMakeJsonToArray(String jsonObj, String key) {
        try {
            // Any failure gives an empty list, never null. A missing key gives a null array, which
            // rows also turns into an empty list.
            return rows(JSON.parseObject(jsonObj).getJSONArray(key));
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Rows of a bare array, or of the "list" array of a paged object {count, pagecount, list}.
     */
    public static <T extends Map> List<T> dataMakeJsonToList(String json) {
        try {
            Object parsed = JSON.parse(json);
            // A paged object without "list" gives an empty list. A plain value, such as a number,
            // fails the cast and ends in the catch.
            if (parsed instanceof JSONObject) {
                return rows(((JSONObject) parsed).getJSONArray("list"));
            }
            return rows((JSONArray) parsed);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public static <T extends Map> List<T> dataMakeJsonToArray2(String json) {
        return dataMakeJsonToList(json);
    }

    /**
     * Menu rows (title, ico, activity, id) of a menu array.
     */
    public static <T extends Map> List<T> dataListMenu(String json) {
        return dataMakeJsonToList(json);
    }

    /**
     * Rows of the array key in the asset file name (read through the static context).
     */
    public static <T extends Map> List<T> myMenu(String name, String key) {
        // Relies on the static context having been set before the call.
        return dataMakeJsonToArray(UtilTools.getAssetsFile(context, name), key);
    }

    public static <T extends Map> List<T> dataList(String name, String key) {
        return myMenu(name, key);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Map> List<T> rows(JSONArray array) {
        List<T> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.size(); i++) {
            Object item = array.get(i);
            // Numbers, strings and nulls in the array are skipped, so the list can be shorter than
            // the array.
            if (!(item instanceof JSONObject)) {
                continue;
            }
            JSONObject object = (JSONObject) item;
            Map<String, String> map = new HashMap<>();
            for (String name : object.keySet()) {
                // getString gives nested objects and arrays as their JSON text, and a JSON null is
                // stored as "". Example: {"id":5,"sub":{"a":1}} gives id "5" and sub "{"a":1}".
                String value = object.getString(name);
                map.put(name, value == null ? "" : value);
            }
            // The cast is unchecked. The map always holds strings, whatever T the caller names.
            list.add((T) map);
        }
        return list;
    }

    /**
     * The value of a top-level key as text ("" when the json or the key is missing).
     */
    public static String getJsonKeyString(Context context, String json, String key) {
        try {
            String value = JSON.parseObject(json).getString(key);
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The node at keyPath (e.g. ["result", "properyvalueadd"]) of the asset file name, as JSON
     * text; "" when it is missing.
     */
    public static String getJsonString(Context context, List<String> keyPath, String name) {
        try {
            JSONObject node = JSON.parseObject(UtilTools.getAssetsFile(context, name));
            // Walks down every key but the last. A missing step gives null, and the next call ends
            // in the catch as "". A keyPath of one key reads the top level, and an empty keyPath
            // also gives "".
            for (int i = 0; i < keyPath.size() - 1; i++) {
                node = node.getJSONObject(keyPath.get(i));
            }
            String value = node.getString(keyPath.get(keyPath.size() - 1));
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Photo rows {id, top_pic} of json[key], taken from the row fields idKey and urlKey.
     */
    public static <T extends Map> List<T> picFileList(String json, String key, String idKey, String urlKey) {
        List<Map> rows = dataMakeJsonToArray(json, key);
        List<T> list = new ArrayList<>();
        for (Map row : rows) {
            Map<String, String> map = new HashMap<>();
            // A row without idKey or urlKey gets null there, unlike rows, which stores "".
            map.put("id", (String) row.get(idKey));
            map.put("top_pic", (String) row.get(urlKey));
            list.add((T) map);
        }
        return list;
    }

    public static <T extends Map> List<T> picFileList(String json, String key) {
        // The default field names are f_id and file_url.
        return picFileList(json, key, "f_id", "file_url");
    }

    /**
     * Adds an uploaded photo to the photo grid's list, in place; the "add photo" tile stays last.
     * A null or empty photo only puts the tile at the end.
     */
    public static <T extends Map> List<T> picDataListAdd(List list, Map photo) {
        // A null list is replaced by a new one, so callers must keep the returned list.
        if (list == null) {
            list = new ArrayList();
        }
        // Removing every tile first leaves exactly one tile, always last. Example: [p1, tile] plus
        // p2 gives [p1, p2, tile].
        removeTile(list);
        if (photo != null && !photo.isEmpty()) {
            list.add(photo);
        }
        list.add(tile());
        return list;
    }

    /**
     * As picDataListAdd for the honour pictures, whose grid keeps the tile only below 9 pictures.
     */
    public static <T extends Map> List<T> picRongyuDataListAdd(List list, Map photo) {
        list = picDataListAdd(list, photo);
        // With 9 pictures the list is 9 pictures plus the tile, and size 10 > 9 removes the tile.
        // With 8 pictures the size is 9, so the tile stays.
        if (list.size() > RONGYU_MAX) {
            removeTile(list);
        }
        return list;
    }

    /**
     * Removes, in place, the photo rows whose id is fileId.
     */
    public static <T extends Map> List<T> picDataListDel(List list, String fileId) {
        return refreshListDelete(list, "id", fileId);
    }

    private static Map<String, String> tile() {
        Map<String, String> map = new HashMap<>();
        map.put("id", TILE_ID);
        map.put("top_pic", TILE_PIC);
        return map;
    }

    private static boolean isTile(Map row) {
        // Either field alone marks the tile. A real row whose id is "0" or whose top_pic is
        // "camera" is also treated as the tile, so it is removed or skipped.
        return TILE_ID.equals(row.get("id")) || TILE_PIC.equals(row.get("top_pic"));
    }

    private static void removeTile(List list) {
        // An iterator is used so rows can be removed while the list is walked.
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            if (isTile((Map) iterator.next())) {
                iterator.remove();
            }
        }
    }

    /**
     * The ids of the uploaded photos, comma separated (sent as fileidcollection).
     */
    public static String getFileCollection(List list) {
        return join(list, "id");
    }

    /**
     * The server paths of the uploaded photos, comma separated.
     */
    public static String getFileCollectionPath(List list) {
        return join(list, "path");
    }

    private static String join(List list, String key) {
        StringBuilder builder = new StringBuilder();
        for (Object item : list) {
            Map row = (Map) item;
            Object value = row.get(key);
            // The tile and rows without a value are skipped, so no empty entries or doubled commas
            // appear. Example: ids 12, tile, 15 give "12,15".
            if (isTile(row) || value == null || "".equals(value)) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(value);
        }
        return builder.toString();
    }

    /**
     * Sets key to newValue, in place, on the rows whose idKey equals idValue.
     */
    public static <T extends Map> List<T> refreshListOk(List list, String idKey, String idValue, String key, String newValue) {
        for (Object item : list) {
            Map row = (Map) item;
            // A null idValue matches no row. Every row with a matching id is updated, not just the
            // first.
            if (idValue != null && idValue.equals(row.get(idKey))) {
                row.put(key, newValue);
            }
        }
        return list;
    }

    /**
     * Sets key to "1" on the matching rows.
     */
    public static <T extends Map> List<T> refreshListOk(List list, String idKey, String idValue, String key) {
        return refreshListOk(list, idKey, idValue, key, "1");
    }

    /**
     * Removes, in place, the rows whose idKey equals idValue.
     */
    public static <T extends Map> List<T> refreshListDelete(List list, String idKey, String idValue) {
        // Every matching row is removed, and a null idValue removes nothing.
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Map row = (Map) iterator.next();
            if (idValue != null && idValue.equals(row.get(idKey))) {
                iterator.remove();
            }
        }
        return list;
    }
}
