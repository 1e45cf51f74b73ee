/*
 * Thin wrappers over android.util.Log: v takes its own tag, e always uses the app tag.
 */
package com.ralsatec.yeweihui.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "yeweihui";

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
