/*
 * Collects size helpers: screen width and status bar height come from Utils, and dp2px and sp2px
 * multiply by the context's current metrics, so once Density has rewritten those metrics the
 * results follow its density.
 */
package com.ralsatec.yeweihui.utils;

import android.content.Context;

import com.ralsatec.yeweihui.include.Utils;

public class DensityUtils {

    public static int getScreenWidth(Context context) {
        return Utils.widthApp(context);
    }

    public static int getStatusBarHeight(Context context) {
        return Utils.statusHeight(context);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // which becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
