/*
 * A single static field holds the context; getContext returns null until init has run.
 */
package com.ralsatec.yeweihui.utils.toast;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for RxToast; set once in AppContext.onCreate.
 */
public class RxUtils {
    private static Context context;

    public static void init(Application application) {
        // The application context is stored rather than the Application passed in, and it lives as
        // long as the process does.
        context = application.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
