/*
 * Holds three static helpers with no shared state: DateDistance hands dateUtils.DateDistance two
 * Dates made from second timestamps, getVersion asks the package manager about the AppContext
 * instance, and toRGB splits a parsed colour into its channels.
 */
package com.ralsatec.yeweihui.utils;

import android.content.pm.PackageManager;
import android.graphics.Color;

import com.ralsatec.yeweihui.common.AppContext;
import com.ralsatec.yeweihui.include.dateUtils;

import java.util.Date;

public class CommonUtils {

    /**
     * Relative time text ("5分钟前") of start, seen at now; both Unix timestamps in seconds.
     */
    public static String DateDistance(long start, long now) {
        // Seconds are turned into the milliseconds Date expects; a long product does not overflow
        // for any real timestamp.
        return dateUtils.DateDistance(new Date(start * 1000), new Date(now * 1000));
    }

    /**
     * The app's versionName, "" when it can't be read.
     */
    public static String getVersion() {
        try {
            AppContext app = AppContext.getInstance();
            // Looking up the app's own package name normally succeeds, so the empty string is only
            // a fallback.
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * {red, green, blue} of a colour such as "#ff5d12".
     */
    public static int[] toRGB(String color) {
        // Color.parseColor throws IllegalArgumentException for text it cannot read, and that
        // exception reaches the caller; any alpha in the text is dropped.
        int value = Color.parseColor(color);
        return new int[]{Color.red(value), Color.green(value), Color.blue(value)};
    }
}
