/*
 * setDensity must run once with the Application before setDefault does anything. The first call
 * stores the system density and font-scaled density and registers for configuration changes. Every
 * call then rewrites the given metrics so that the screen's pixel width equals 360 dp. setDefault
 * applies the same values to an activity's metrics, which need their own rewrite.
 */
package com.ralsatec.yeweihui.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Screen adaptation: the design is 360dp wide, so the density is set to screen width / 360 for
 * the application and for each activity.
 */
public class Density {
    private static final float WIDTH_DP = 360f;

    /**
     * The system's density and scaled density, kept so that their ratio, the user's font scale,
     * can be reapplied to the new density.
     */
    private static float appDensity;
    private static float appScaledDensity;
    private static Application application;

    public static void setDensity(final Application app) {
        application = app;
        final DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        // A zero appDensity means this is the first call: later calls would read metrics this
        // class has already rewritten, and would register a second callback.
        if (appDensity == 0) {
            appDensity = metrics.density;
            appScaledDensity = metrics.scaledDensity;
            // A new font size in the system settings changes scaledDensity.
            app.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (newConfig != null && newConfig.fontScale > 0) {
                        // Only the scaled density is refreshed; the new font scale flows into
                        // later calls of apply.
                        appScaledDensity = app.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {
                }
            });
        }
        apply(metrics);
    }

    public static void setDefault(Activity activity) {
        if (application == null) {
            return;
        }
        apply(activity.getResources().getDisplayMetrics());
    }

    private static void apply(DisplayMetrics metrics) {
        // Example: a screen 1080 px wide gives density 3.0 and densityDpi 480.
        float density = application.getResources().getDisplayMetrics().widthPixels / WIDTH_DP;
        // The font scale is kept: a system scaled density 1.15 times the density gives 3.45 at
        // density 3.0.
        float scaledDensity = density * (appScaledDensity / appDensity);
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = (int) (density * 160);
    }
}
