/*
 * Converts JSON text with a list array into row maps for arrears, repair reports, value-added
 * items, work reports and convenience services, filling defaults for optional fields. Each of
 * these parsers stops at the first element that lacks a required key and returns the rows it
 * already has. The two SueAdd methods instead load a template list from a JSON asset through the
 * inherited context and dataMakeJsonToArray, then copy ids, titles and classes from an existing
 * list into its first or second entry.
 */
package com.ralsatec.yeweihui.presenter;

import com.alibaba.fastjson.JSON;
import com.ralsatec.yeweihui.include.UtilTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProperyBusiness  extends ParentBusiness {
    /**
     * The parameter holds JSON text, not an id. The result starts with a header row of labels
     * followed by one row per element; an empty list yields just the header, and a parse failure
     * before the header is added yields an empty list.
     */
    public static List<Map<String,String>> dataLackPublic(String id){
        List<Map<String,String>> dataList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(id);
            JSONArray lists = object.getJSONArray("list");
            int power = lists.length();
            Map<String, String> map =new HashMap<>();

            // The header labels read building and unit, room number, area, amount owed and months
            // owed, and pyc_id is empty.
            map.put("pyc_id",  "");
            map.put("pyc_buildingno",  "楼号单元");
            map.put("pyc_roomno", "房号");
            map.put("pyc_area",  "面积");
            map.put("pyc_amount",  "欠费金额");
            map.put("pyc_month",  "欠费月数");
            dataList.add(map);
            for(int i=0;i<power;i++){
                JSONObject comm = lists.getJSONObject(i);
                Map<String, String> map1 =new HashMap<>();
                map1.put("pyc_id",  comm.getString("pyc_id"));
                // Units are appended to the text: building 3 becomes 3号 and area 89.5 becomes
                // 89.5平方.
                map1.put("pyc_buildingno",  comm.getString("pyc_buildingno")+"号");
                map1.put("pyc_roomno", comm.getString("pyc_roomno"));
                map1.put("pyc_area",  comm.getString("pyc_area")+"平方");
                map1.put("pyc_amount",  comm.getString("pyc_amount"));
                map1.put("pyc_month",  comm.getString("pyc_month"));
                dataList.add(map1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataList;
    }

    /**
     * Builds repair report rows with a Chinese status label derived from ps_status; several
     * optional fields fall back to empty strings.
     */
    public static List<Map<String,String>> dataReportRepair(String id){
        List<Map<String,String>> dataList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(id);
            JSONArray lists = object.getJSONArray("list");
            int power = lists.length();
            for(int i=0;i<power;i++) {
                JSONObject comm = lists.getJSONObject(i);
                Map<String, String> map = new HashMap<>();
                map.put("ps_id", comm.getString("ps_id"));
                map.put("ps_name", comm.getString("ps_name"));

                // Both keys share one try, so a missing pv_title also skips village_title, and
                // either key may be absent from the map with no default.
                try {
                    map.put("pv_title", comm.getString("pv_title"));
                    map.put("village_title", comm.getString("village_title"));

                }catch (Exception e){}
                try {
                    // The value read from ps_file_top_pic is stored under the key
                    // ps_file_top_file, which is the key readers of this map must use.
                    map.put("ps_file_top_file", comm.getString("ps_file_top_pic"));
                } catch (Exception e) {
                    map.put("ps_file_top_file", "");
                }
                map.put("ps_subtime", comm.getString("ps_subtime"));
                map.put("ps_tel", comm.getString("ps_tel"));
                map.put("ps_housenumber", comm.getString("ps_housenumber"));
                try {
                    map.put("ps_acceptcontent", comm.getString("ps_acceptcontent"));
                } catch (Exception e) {
                    map.put("ps_acceptcontent", "");
                }

                try {
                    map.put("ps_accepttime", comm.getString("ps_accepttime"));
                } catch (Exception e) {
                    map.put("ps_accepttime", "");
                }

                map.put("ps_status", comm.getString("ps_status"));

                try{
                    map.put("ps_subtime", comm.getString("ps_subtime"));
                }catch (Exception e){

                }

                // Codes 1 to 4 map to submitting, accepted, handled and rejected; any other value
                // leaves status unset, so "5" gives a row with no status key.
                switch(comm.getString("ps_status")){
                    case "1":
                        map.put("status", "提交中");
                        break;
                    case "2":
                        map.put("status", "受理中");
                        break;
                    case "3":
                        map.put("status", "已经处理");
                        break;
                    case "4":
                        map.put("status", "不予受理");
                        break;
                }

                dataList.add(map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataList;
    }

    public static List<Map<String,String>> dataValueAddList(String id){
        List<Map<String,String>> dataList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(id);
            JSONArray lists = object.getJSONArray("list");
            int power = lists.length();
            for(int i=0;i<power;i++){
                JSONObject comm = lists.getJSONObject(i);
                Map<String, String> map =new HashMap<>();
                // All three keys are required; the first element missing one ends the list there.
                map.put("pva_id", comm.getString("pva_id"));
                map.put("pva_title", comm.getString("pva_title"));
                map.put("top_pic", comm.getString("top_pic"));
                dataList.add(map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataList;
    }

    public static List<Map<String,String>> dataWorkReportList(String data){
        List<Map<String,String>> dataList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(data);
            JSONArray lists = object.getJSONArray("list");
            int power = lists.length();
            for(int i=0;i<power;i++){
                JSONObject comm = lists.getJSONObject(i);
                Map<String, String> map =new HashMap<>();

                map.put("pr_id", comm.getString("pr_id"));
                map.put("pr_title", comm.getString("pr_title"));
                map.put("pr_content", comm.getString("pr_content"));
                map.put("top_pic", comm.getString("top_pic"));
                // pr_click and pr_up default to "0" when absent; the other five keys are required.
                try {
                    map.put("pr_click", comm.getString("pr_click"));
                } catch (Exception e) {
                    map.put("pr_click", "0");
                }
                try {
                    map.put("pr_up", comm.getString("pr_up"));
                } catch (Exception e) {
                    map.put("pr_up", "0");
                }
                map.put("pr_time", comm.getString("pr_time"));
                dataList.add(map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataList;
    }

    /**
     * Convenience service rows: id, title, phone, content, address and top picture.
     */
    public static List<Map<String,String>> dataConvenienceServiceList(String data){
        List<Map<String,String>> dataList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(data);
            JSONArray lists = object.getJSONArray("list");
            int power = lists.length();
            for(int i=0;i<power;i++){
                JSONObject comm = lists.getJSONObject(i);
                Map<String, String> map =new HashMap<>();
                // All six keys are required; the first element missing one ends the list there.
                map.put("pfvs_id", comm.getString("pfvs_id"));

                map.put("pfvs_title", comm.getString("pfvs_title"));

                map.put("pfvs_tel", comm.getString("pfvs_tel"));

                map.put("pfvs_content", comm.getString("pfvs_content"));

                map.put("pfvs_address", comm.getString("pfvs_address"));

                map.put("top_pic", comm.getString("top_pic"));
                dataList.add(map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataList;
    }

    /**
     * Loads result.properysue from village_detail.json into a template list, then for each old row
     * copies ps_id, ps_title and ps_class into entry 0 when ps_class is "1" and into entry 1
     * otherwise. Later rows overwrite earlier ones for the same entry, so with two class-1 rows
     * entry 0 keeps the second. The template must have an entry at each index that gets used.
     */
    public static List<Map<String,String>> villageProperySueAdd(List<Map<String,String>> oldList){
        String json = UtilTools.getAssetsFile(context, "village_detail.json");
        com.alibaba.fastjson.JSONObject  object = JSON.parseObject(json);
        com.alibaba.fastjson.JSONObject resultObj = object.getJSONObject("result");
        List<Map<String,String>> newList = new ArrayList<>();
        newList = dataMakeJsonToArray(resultObj.getString("properysue"),"list");
        if(oldList.size()>0){
            for(int i=0;i<oldList.size();i++){
                if("1".equals(oldList.get(i).get("ps_class"))){
                    newList.get(0).put("ps_id",oldList.get(i).get("ps_id"));
                    newList.get(0).put("ps_title",oldList.get(i).get("ps_title"));
                    newList.get(0).put("ps_class",oldList.get(i).get("ps_class"));
                }else{
                    newList.get(1).put("ps_id",oldList.get(i).get("ps_id"));
                    newList.get(1).put("ps_title",oldList.get(i).get("ps_title"));
                    newList.get(1).put("ps_class",oldList.get(i).get("ps_class"));
                }
            }
        }
        return newList;
    }

    /**
     * Same steps as villageProperySueAdd, but reads village_detail1.json and sends ps_class "0" to
     * entry 0 and every other class to entry 1.
     */
    public static List<Map<String,String>> properySueAdd(List<Map<String,String>> oldList){
        String json = UtilTools.getAssetsFile(context, "village_detail1.json");
        com.alibaba.fastjson.JSONObject  object = JSON.parseObject(json);
        com.alibaba.fastjson.JSONObject resultObj = object.getJSONObject("result");
        List<Map<String,String>> newList = new ArrayList<>();
        newList = dataMakeJsonToArray(resultObj.getString("properysue"),"list");
        if(oldList.size()>0){
            for(int i=0;i<oldList.size();i++){
                if("0".equals(oldList.get(i).get("ps_class"))){
                    newList.get(0).put("ps_id",oldList.get(i).get("ps_id"));
                    newList.get(0).put("ps_title",oldList.get(i).get("ps_title"));
                    newList.get(0).put("ps_class",oldList.get(i).get("ps_class"));
                }else{
                    newList.get(1).put("ps_id",oldList.get(i).get("ps_id"));
                    newList.get(1).put("ps_title",oldList.get(i).get("ps_title"));
                    newList.get(1).put("ps_class",oldList.get(i).get("ps_class"));
                }
            }
        }
        return newList;
    }
}
