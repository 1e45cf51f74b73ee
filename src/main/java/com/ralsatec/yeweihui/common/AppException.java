/*
 * Installs nothing by itself: a caller must pass the instance to
 * Thread.setDefaultUncaughtExceptionHandler, and the handler captured at construction still runs
 * after the log.
 */
package com.ralsatec.yeweihui.common;

import android.util.Log;

/**
 * The app's handler of uncaught exceptions: logs the crash, then hands it to the handler that was
 * the default before.
 */
public class AppException extends Exception implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "AppException";

    private final Thread.UncaughtExceptionHandler defaultHandler;

    private AppException() {
        // Read once, at construction: an instance made after another AppException was installed
        // chains to that one, and the crash is logged twice.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static AppException getAppExceptionHandler() {
        return new AppException();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
