/*
 * Wraps the Android preferences file named by SP_NAME, opened in private mode through AppContext
 * on every call, behind a singleton with typed getters and setters. Every getter returns the
 * caller's default when the store is null or the read throws. Every setter writes with commit,
 * which saves before returning. putUser and getObject store a SysUser as a Base64 string of its
 * Java-serialized bytes. They must use the same key, and SysUser's serialized form must stay
 * compatible for older stored values to read back.
 */
package com.ralsatec.yeweihui.utils;

import android.content.Context;
import android.util.Base64;

import com.ralsatec.yeweihui.common.AppContext;
import com.ralsatec.yeweihui.model.SysUser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SharedPreferences {

    public static final String KEY_USER_NAME = "username";
    public static final String KEY_LOGIN_PASSWORD = "password";
    public static final String TOKEN = "TOKEN";
    public static Context mContext;
    /**
     * Created eagerly when the class loads, so getInstance normally returns it without taking the
     * lock.
     */
    private static SharedPreferences instance = new SharedPreferences();
    private static final String SP_NAME = "yeweihui";

    /**
     * Synchronized so that callers who both see null create only one instance.
     */
    private static synchronized void syncInit() {
        if (instance == null) {
            instance = new SharedPreferences();
        }
    }

    public static SharedPreferences getInstance() {
        if (instance == null) {
            syncInit();
        }
        return instance;
    }

    /**
     * Fetched on each call from AppContext, so AppContext must be initialized before any read or
     * write.
     */
    private android.content.SharedPreferences getSp() {
        return AppContext.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    //--------------------------------------------常用基本类型数据----------------------------------------------------//

    public int getInt(String key, int value) {
        // Getters share one pattern: they return the stored value for the key, or the default on a
        // missing key, a null store, or an exception such as a stored value of another type.
        try {
            android.content.SharedPreferences preferences = getSp();
            if (preferences != null) {
                return preferences.getInt(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public void putInt(String key, int value) {
        // Setters use commit, which writes synchronously; an exception is only printed, and the
        // caller is not told.
        try {
            android.content.SharedPreferences preferences = getSp();
            if (preferences != null) {
                android.content.SharedPreferences.Editor edit = preferences.edit();
                edit.putInt(key, value);
                edit.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long getLong(String key, long value) {
        try {
            android.content.SharedPreferences preferences = getSp();
            if (preferences != null) {
                return preferences.getLong(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public void putLong(String key, long value) {
        try {
            android.content.SharedPreferences preferences = getSp();
            if (preferences != null) {
                android.content.SharedPreferences.Editor edit = preferences.edit();
                edit.putLong(key, value);
                edit.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getString(String key, String value) {
        try {
            android.content.SharedPreferences preferences = getSp();
            if (preferences != null) {
                return preferences.getString(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public void putString(String key, String value) {
        try {
            android.content.SharedPreferences preferences = getSp();
            if (preferences != null) {
                android.content.SharedPreferences.Editor edit = preferences.edit();
                edit.putString(key, value);
                edit.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean getBoolean(String key, boolean value) {
        try {
            android.content.SharedPreferences preferences = getSp();
            if (preferences != null) {
                return preferences.getBoolean(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public void putBoolean(String key, boolean value) {
        try {
            android.content.SharedPreferences preferences = getSp();
            if (preferences != null) {
                android.content.SharedPreferences.Editor edit = preferences.edit();
                edit.putBoolean(key, value);
                edit.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //--------------------------------------------基本的方法扩展---------------------------------------------------//

    public void remove(String key) {

        // Deletes the key with the same commit-and-print pattern; a missing key leaves the file
        // unchanged.
        try {
            android.content.SharedPreferences preferences = getSp();
            if (preferences != null) {
                android.content.SharedPreferences.Editor edit = preferences.edit();
                edit.remove(key);
                edit.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putUser(String key, SysUser object) {
        // Also returns on null, because null is never an instance of Serializable; any value
        // already stored under the key then stays unchanged.
        if (!(object instanceof Serializable)) return; //判断对象是否是序列化对象
        String productBase64 = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //序列化
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            oos.flush();
            // The bytes are read after flush so that data buffered in the object stream is
            // included in the Base64 text.
            productBase64 = new String(android.util.Base64.encode(baos.toByteArray(), android.util.Base64.DEFAULT));
            oos.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        // If serialization threw, productBase64 is still null, and putString with null acts as
        // remove, so a failed write clears the stored user.
        android.content.SharedPreferences preferences = getSp();
        if (preferences != null) {
            android.content.SharedPreferences.Editor edit = preferences.edit();
            edit.putString(key, productBase64);
            edit.commit();
        }
    }

    public SysUser getObject(String key) {
        String productBase64 = null;
        try {
            android.content.SharedPreferences preferences = getSp();
            if (preferences != null) {
                // A missing key yields null, which skips decoding and ends in a null return.
                productBase64 = preferences.getString(key, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (productBase64 != null) {
            //读取字节
            byte[] base64 = Base64.decode(productBase64, android.util.Base64.DEFAULT);
            //封装到字节流
            ByteArrayInputStream bais = new ByteArrayInputStream(base64);
            //再次封装
            try {
                // A value written by putUser under the same key reads back as a SysUser; stream or
                // class errors are printed and give null.
                ObjectInputStream bis = new ObjectInputStream(bais);
                //读取对象
                SysUser ob = (SysUser) bis.readObject();
                bis.close();
                return ob;
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
