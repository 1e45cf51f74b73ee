/*
 * SQLiteOpenHelper that keeps one shared instance and creates the m_chatcontent table the first
 * time the database is created. getInstance returns the same helper for the whole process.
 * getDatabasePath builds a directory on external storage when it is mounted, and in the app cache
 * otherwise.
 */
package com.ralsatec.yeweihui.include;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;

public class DatabaseHelper extends SQLiteOpenHelper {
    // 数据库的版本号 
    public static final int VERSION = 1;

    private static DatabaseHelper instance;

    private Context mContext;
    private String mName;


    /**
     * 获取数据库Helper的实例
     *
     * @param context 上下文
     * @param name    数据库名字
     * @param version 版本号
     * @return 数据库Helper 的实例
     */
    public synchronized static DatabaseHelper getInstance(Context context, String name, int version) {
        // Only the first call's context, name and version are used; later calls get that same
        // helper whatever arguments they pass.
        if (instance == null) {
            instance = new DatabaseHelper(context, name, version);
        }
        return instance;
    }

    //重写父类中的构造方法
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        // mContext and mName are kept for getDatabasePath, which uses them for the cache fallback
        // and the file name.
        mContext = context;
        mName = name;
    }


    public DatabaseHelper(Context context, String name) {
        this(context, name, VERSION);
    }

    public DatabaseHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    //	保存至用户外部空间
    public File getDatabasePath() {
        StringBuffer buffer = new StringBuffer();
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            buffer.append(Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + File.separator
                    + "name");
            buffer.append(File.separator +  "name1" + File.separator);
        } else {
            buffer.append(mContext.getCacheDir() + File.separator + "name");
            buffer.append(File.separator +  "name1" + File.separator);
        }
        File file = new File(buffer.toString());
        if (!file.exists()) {
            // Creates the whole missing directory chain before the file path under it is returned.
            file.mkdirs();
        }
        return new File(buffer + "/" + mName);
    }


    /*** 创建、修改数据库  */

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created; IF NOT EXISTS makes the statement a
        // no-op if the table is already there.
        db.execSQL(u_sql);
        System.out.println("创建表成功");
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /***
     * 创建表操作
     */
    private String u_sql="CREATE TABLE IF NOT EXISTS m_chatcontent(cc_id INTEGER primary key   AUTOINCREMENT  NOT NULL," +
            "users_id int," +
            "users_ico varchar(500)," +
            "users_name varchar(100)," +
            "cc_time int," +
            "cc_content varchar(500)," +
            "cc_type int," +
            "village_id int," +
            "cp_id int," +
            "cc_view int," +
            "cc_ok int)";


}
