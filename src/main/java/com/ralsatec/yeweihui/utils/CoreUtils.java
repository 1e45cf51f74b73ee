/*
 * The list is static and shared by every caller. Activities add themselves when created and remove
 * themselves when destroyed; exitApp finishes every activity still listed and then empties the
 * list.
 */
package com.ralsatec.yeweihui.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities: BaseActivity adds and removes itself, exitApp finishes them all.
 */
public class CoreUtils {
    /**
     * Activities stay referenced here until removeAppActivity is called for them.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static void addAppActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeAppActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void exitApp(Context context) {
        // The loop runs over a copy, so an activity that removes itself from the list while
        // finishing cannot disturb the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            // Activities already finishing are skipped rather than finished twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
