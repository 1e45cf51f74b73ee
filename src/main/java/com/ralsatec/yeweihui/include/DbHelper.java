/*
 * Stores and reads chat message rows in the m_chatcontent SQLite table. Each request arrives as a
 * JSON string parsed with fastjson, and its numeric fields are turned into integers with
 * Integer.parseInt. Inserts add one row, and updates set cc_view or cc_ok on rows matching a
 * village_id, cp_id and cc_time. Reads map rows to Chatcontent objects, test for a match or count
 * rows. Failures inside a try are swallowed and the method returns its default (nothing written,
 * the list so far, false or "0"), while readDataAll and readDatalist let errors reach the caller.
 */
package com.ralsatec.yeweihui.include;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.model.Chatcontent;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * sqlData
 *
 */
public class DbHelper {

    /**
     * Supplied once by the constructor; every method asks it for a writable database on each call,
     * so all reads and writes go to the same database.
     */
    DatabaseHelper openHelper;

    public DbHelper(DatabaseHelper openHelper) {
        this.openHelper = openHelper;
    }

    /**
     * 增加数据
     * 
     * @param data
     */
    public void writeData(String data) {
        // Parsed outside the try, so malformed JSON reaches the caller as an exception, while a
        // missing or non-numeric field fails inside the try and the row is silently not inserted.
        JSONObject res = JSON.parseObject(data);
        try {
            SQLiteDatabase database = this.openHelper.getWritableDatabase();
            // The ten placeholders are filled by position, so the argument array below must keep
            // this exact column order.
            String sql = "insert into m_chatcontent(users_id,users_ico,users_name,cc_content,cc_type"
                    + ",village_id,cp_id,cc_time,cc_view,cc_ok"
                    + ")values(?,?,?,?,?,?,?,?,?,?)";
            // Here the JSON keys are the column names themselves, and all ten values come from the
            // JSON; a cc_time outside int range or with non-digits makes parseInt throw and
            // nothing is stored.
            database.execSQL(
                    sql,
                    new Object[] { Integer.parseInt(res.getString("users_id")),
                            res.getString("users_ico"), res.getString("users_name"),
                            res.getString("cc_content"), Integer.parseInt(res.getString("cc_type")),
                            Integer.parseInt(res.getString("village_id")),
                            Integer.parseInt(res.getString("cp_id")),
                            Integer.parseInt(res.getString("cc_time")),
                            Integer.parseInt(res.getString("cc_view")),
                            Integer.parseInt(res.getString("cc_ok")) });

        } catch (Exception e) {
        }
    }

    /**
     * 增加数据
     * 
     * @param data
     */
    public void writeDataRevice(String data) {
        JSONObject res = JSON.parseObject(data);
        try {
            SQLiteDatabase database = this.openHelper.getWritableDatabase();
            String sql = "insert into m_chatcontent(users_id,users_ico,users_name,cc_content,cc_type"
                    + ",village_id,cp_id,cc_time,cc_view,cc_ok"
                    + ")values(?,?,?,?,?,?,?,?,?,?)";
            // Unlike writeData, this reads the content, type and time keys and fixes cc_view to 0
            // and cc_ok to 1; e.g. a message with time "100", village_id "2" and cp_id "3" is
            // stored with cc_time 100, cc_view 0, cc_ok 1, which readCountData then counts when
            // asked for cc_view 0.
            database.execSQL(
                    sql,
                    new Object[] { Integer.parseInt(res.getString("users_id")),
                            res.getString("users_ico"), res.getString("users_name"),
                            res.getString("content"), Integer.parseInt(res.getString("type")),
                            Integer.parseInt(res.getString("village_id")),
                            Integer.parseInt(res.getString("cp_id")),
                            Integer.parseInt(res.getString("time")), Integer.parseInt("0"),
                            Integer.parseInt("1") });

        } catch (Exception e) {
        }
    }
    
    /**
     * 点击更新
     * 
     * @param data
     */
    public void updateDataClick(String data,String ccView) {
        JSONObject res = JSON.parseObject(data);
        try {
            SQLiteDatabase database = this.openHelper.getWritableDatabase();
            // The order follows the placeholders below (cc_view, village_id, cc_time, cp_id);
            // swapping entries would match on the wrong columns without any error. The row's time
            // comes from the JSON time key, not cc_time.
            Object[] args = new Object[] {Integer.parseInt(ccView),Integer.parseInt(res.getString("village_id")),
                    Integer.parseInt(res.getString("time")), Integer.parseInt(res.getString("cp_id")) };
            database.execSQL("update m_chatcontent set cc_view=? where village_id=? and cc_time=? and  cp_id=?", args);

        } catch (Exception e) {

        }
    }

    /**
     * 删除
     */
    public void deleteTop() {
        try {
            SQLiteDatabase database = this.openHelper.getWritableDatabase();
            // Clears every row of m_chatcontent, not only the top ones; errors are ignored.
            database.execSQL("delete from m_chatcontent");
        } catch (Exception e) {

        }
    }

    /**
     * Sets cc_ok on rows matching village_id, cp_id and the JSON time value; ccOk must be an
     * integer string or nothing is updated.
     */
    public void updateDataOk(String data,String ccOk) {
        JSONObject res = JSON.parseObject(data);
        try {
            SQLiteDatabase database = this.openHelper.getWritableDatabase();
            // The placeholder order here is village_id, cp_id, cc_time, unlike updateDataClick, so
            // the array is ordered to match this statement.
            Object[] args = new Object[] { Integer.parseInt(ccOk),Integer.parseInt(res.getString("village_id")), 
                    Integer.parseInt(res.getString("cp_id")), Integer.parseInt(res.getString("time")) };
            database.execSQL("update m_chatcontent set cc_ok=? where  village_id=? and cp_id=? and cc_time=?", args);

        } catch (Exception e) {

        }
    }

    /**
     * 查询部分
     * 
     * @return
     */
    public List<Chatcontent> readWhereData(String data) {
        // Returns all rows of one village and cp_id with the given cc_view, in the table's default
        // order; on any failure the method returns the list collected so far.
        List<Chatcontent> listVo = new ArrayList<Chatcontent>();
        try {
            JSONObject res = JSON.parseObject(data);
            SQLiteDatabase database = this.openHelper.getWritableDatabase();
            // Each filter value passes through parseInt before it is placed in the SQL text, so a
            // non-numeric value throws before the query runs.
            Cursor cursor = database
                    .rawQuery(
                            "select users_id,users_ico,users_name,cc_content,cc_type"
                                    + ",village_id,cp_id,cc_time,cc_view,cc_ok from m_chatcontent where village_id="
                                    + Integer.parseInt(res.getString("village_id"))
                                    + " and cp_id="
                                    + Integer.parseInt(res.getString("cp_id"))
                                    + " and cc_view="
                                    + Integer.parseInt(res.getString("cc_view")), null);
            try {
            // Column indexes 0 to 9 follow the select list order, so changing that list means
            // changing these getters too; every value is read as a string whatever its stored
            // type.
            while (cursor.moveToNext()) {
                Chatcontent chatcontent = new Chatcontent();
                chatcontent.setUsers_id(cursor.getString(0));
                chatcontent.setUsers_ico(cursor.getString(1));
                chatcontent.setUsers_name(cursor.getString(2));
                chatcontent.setCc_content(cursor.getString(3));
                chatcontent.setCc_type(cursor.getString(4));
                chatcontent.setVillage_id(cursor.getString(5));
                chatcontent.setCp_id(cursor.getString(6));
                chatcontent.setCc_time(cursor.getString(7));
                chatcontent.setCc_view(cursor.getString(8));
                chatcontent.setCc_ok(cursor.getString(9));
                listVo.add(chatcontent);
            }
            } finally {
                // Closed in finally so the cursor is released even if mapping a row throws.
                cursor.close();
            }

        } catch (Exception e) {

        }
        return listVo;
    }

    /**
     * 查询部分
     * 
     * @return
     */
    public boolean readWhereOneDataBool(String data) {
        // True when at least one row has the given village_id, cp_id and cc_time (taken from the
        // time key); false on no match or any error.
        boolean bo = false;
        try {
            List<Chatcontent> listVo = new ArrayList<Chatcontent>();
            JSONObject res = JSON.parseObject(data);
            SQLiteDatabase database = this.openHelper.getWritableDatabase();
            Cursor cursor = database
                    .rawQuery(
                            "select users_id,users_ico,users_name,cc_content,cc_type"
                                    + ",village_id,cp_id,cc_time,cc_view,cc_ok from m_chatcontent where village_id="
                                    + Integer.parseInt(res.getString("village_id"))
                                    + " and cp_id="
                                    + Integer.parseInt(res.getString("cp_id"))
                                    + " and cc_time="
                                    + Integer.parseInt(res.getString("time")), null);
            try {
            while (cursor.moveToNext()) {
                // Any returned row sets the flag.
                bo = true;
            }
            } finally {
                cursor.close();
            }

        } catch (Exception e) {

        }
        return bo;
    }
    
    

    /**
     * 读总数
     * 
     * @return
     */
    public String readCountData(String data) {
        int countData = 0;
        JSONObject res = JSON.parseObject(data);
        try {
            SQLiteDatabase database = this.openHelper.getWritableDatabase();
            // Counts rows for one village and cp_id with cc_ok=1 and the given cc_view;
            // count(cc_id) leaves out rows whose cc_id is null.
            Cursor cursor = database.rawQuery("select count(cc_id)  from m_chatcontent where village_id="
                    + Integer.parseInt(res.getString("village_id")) + " and  cp_id="
                    + Integer.parseInt(res.getString("cp_id")) + " and cc_ok=1 and cc_view="
                    + Integer.parseInt(res.getString("cc_view")), null);
            try {
            while (cursor.moveToNext()) {
                // A count query yields exactly one row, so the loop body runs once.
                countData = cursor.getInt(0);
            }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
        }
        // E.g. a count of 3 is returned as "3"; on a missing key or database error the result is
        // "0".
        return countData + "";
    }
    /**
     * 读总数
     * 
     * @return
     */
    public String readCountDataNot(String data) {
        int countData = 0;
        JSONObject res = JSON.parseObject(data);
        try {
            SQLiteDatabase database = this.openHelper.getWritableDatabase();
            // Same count as readCountData but without the cp_id filter, so it totals across every
            // cp_id of the village.
            Cursor cursor = database.rawQuery("select count(cc_id)  from m_chatcontent where village_id="
                    + Integer.parseInt(res.getString("village_id")) + " and cc_ok=1 and cc_view="
                    + Integer.parseInt(res.getString("cc_view")), null);
            try {
            while (cursor.moveToNext()) {
                countData = cursor.getInt(0);
            }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
        }
        return countData + "";
    }

    /**
     * 读总数
     * 
     * @return
     */
    public String readCount(String data) {
        int countData = 0;
        JSONObject res = JSON.parseObject(data);
        try {
            SQLiteDatabase database = this.openHelper.getWritableDatabase();
            // Counts every row of the village and cp_id regardless of cc_ok or cc_view.
            Cursor cursor = database.rawQuery("select count(cc_id)  from m_chatcontent where village_id="
                    + Integer.parseInt(res.getString("village_id")) + " and  cp_id="
                    + Integer.parseInt(res.getString("cp_id")), null);
            try {
            while (cursor.moveToNext()) {
                countData = cursor.getInt(0);
            }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
        }
        return countData + "";
    }

    /**
     * 读取数据
     * 
     * @return
     */
    public List<Chatcontent> readData(String data) {
        List<Chatcontent> listVo = new ArrayList<Chatcontent>();
        JSONObject res = JSON.parseObject(data);
        try {
            SQLiteDatabase database = this.openHelper.getWritableDatabase();
            // Sorting by cc_id descending with limit 0,1 keeps only the row with the highest
            // cc_id, so the list holds at most one element.
            Cursor cursor = database.rawQuery(
                    "select  users_id,users_ico,users_name,cc_content,cc_type"
                            + ",village_id,cp_id,cc_time,cc_view,cc_ok from m_chatcontent where village_id="
                            + Integer.parseInt(res.getString("village_id"))
                            + " and cp_id="
                            + Integer.parseInt(res.getString("cp_id"))
                            + " and cc_ok="
                            + Integer.parseInt(res.getString("cc_ok"))
                            + " order by cc_id desc limit 0,1", null);
            try {
            while (cursor.moveToNext()) {
                Chatcontent chatcontent = new Chatcontent();
                chatcontent.setUsers_id(cursor.getString(0));
                chatcontent.setUsers_ico(cursor.getString(1));
                chatcontent.setUsers_name(cursor.getString(2));
                chatcontent.setCc_content(cursor.getString(3));
                chatcontent.setCc_type(cursor.getString(4));
                chatcontent.setVillage_id(cursor.getString(5));
                chatcontent.setCp_id(cursor.getString(6));
                chatcontent.setCc_time(cursor.getString(7));
                chatcontent.setCc_view(cursor.getString(8));
                chatcontent.setCc_ok(cursor.getString(9));
                listVo.add(chatcontent);
            }
            } finally {
                cursor.close();
            }

        } catch (Exception e) {

        }

        return listVo;
    }

    /**
     * 读取全部数据
     * 
     * @return
     */
    public List<Chatcontent> readDataAll(String data) {
        List<Chatcontent> listVo = new ArrayList<Chatcontent>();
        JSONObject res = JSON.parseObject(data);

        // No try here: a parse failure or database error propagates to the caller instead of
        // yielding an empty list.
        SQLiteDatabase database = this.openHelper.getWritableDatabase();
        Cursor cursor = database
                .rawQuery(
                        "select users_id,users_ico,users_name,cc_content,cc_type"
                                + ",village_id,cp_id,cc_time,cc_view,cc_ok from m_chatcontent where village_id="
                                + Integer.parseInt(res.getString("village_id"))
                                + " and cp_id="
                                + Integer.parseInt(res.getString("cp_id")) + " order by cc_id asc",
                        null);
        try {
        while (cursor.moveToNext()) {
            Chatcontent chatcontent = new Chatcontent();
            chatcontent.setUsers_id(cursor.getString(0));
            chatcontent.setUsers_ico(cursor.getString(1));
            chatcontent.setUsers_name(cursor.getString(2));
            chatcontent.setCc_content(cursor.getString(3));
            chatcontent.setCc_type(cursor.getString(4));
            chatcontent.setVillage_id(cursor.getString(5));
            chatcontent.setCp_id(cursor.getString(6));
            chatcontent.setCc_time(cursor.getString(7));
            chatcontent.setCc_view(cursor.getString(8));
            chatcontent.setCc_ok(cursor.getString(9));
            listVo.add(chatcontent);
        }
        } finally {
            cursor.close();
        }
        return listVo;
    }

    /**
     * 分页
     */
    public List<Chatcontent> readDatalist(String data, int x, int y) {
        List<Chatcontent> listVo = new ArrayList<Chatcontent>();
        JSONObject res = JSON.parseObject(data);

        SQLiteDatabase database = this.openHelper.getWritableDatabase();
        // SQLite reads limit x,y as offset x and count y; e.g. x=20, y=10 skips the first 20 rows
        // by ascending cc_id and returns at most the next 10.
        Cursor cursor = database
                .rawQuery(
                        "select users_id,users_ico,users_name,cc_content,cc_type"
                                + ",village_id,cp_id,cc_time,cc_view,cc_ok from m_chatcontent where village_id="
                                + Integer.parseInt(res.getString("village_id"))
                                + " and cp_id="
                                + Integer.parseInt(res.getString("cp_id"))
                                + " order by cc_id asc limit " + x + "," + y, null);
        try {
        while (cursor.moveToNext()) {
            Chatcontent chatcontent = new Chatcontent();
            chatcontent.setUsers_id(cursor.getString(0));
            chatcontent.setUsers_ico(cursor.getString(1));
            chatcontent.setUsers_name(cursor.getString(2));
            chatcontent.setCc_content(cursor.getString(3));
            chatcontent.setCc_type(cursor.getString(4));
            chatcontent.setVillage_id(cursor.getString(5));
            chatcontent.setCp_id(cursor.getString(6));
            chatcontent.setCc_time(cursor.getString(7));
            chatcontent.setCc_view(cursor.getString(8));
            chatcontent.setCc_ok(cursor.getString(9));
            listVo.add(chatcontent);
        }
        } finally {
            cursor.close();
        }
        return listVo;
    }

}
