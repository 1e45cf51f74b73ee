/*
 * Converts text to and from Base64 over UTF-8 bytes with NO_WRAP, so output has no line breaks;
 * null or empty input, or a failed conversion, gives an empty string instead of null.
 */
package com.ralsatec.yeweihui.utils;

import android.text.TextUtils;
import android.util.Base64;

public class Base64Utils {

    public static String getEncodeBase64(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                return new String(Base64.encode(str.getBytes("utf-8"), Base64.NO_WRAP), "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String getDecodeBase64(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                // Malformed Base64 makes Base64.decode throw, which is caught below, so the result
                // is empty.
                return new String(Base64.decode(str, Base64.NO_WRAP), "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }


}
