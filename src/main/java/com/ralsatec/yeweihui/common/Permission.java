/*
 * Looks up the app's target SDK version through getPackageArchiveInfo and, only for a target above
 * 22, calls checkSelfPermission for external-storage writes.
 */
package com.ralsatec.yeweihui.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class Permission {
    private int targetSdkVersion;

    private void checkSelfPermission(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = pm.getPackageArchiveInfo(context.getPackageName(),
                PackageManager.GET_ACTIVITIES);
        if (packageInfo != null) {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            if (appInfo != null && appInfo.targetSdkVersion > 22) {
                context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    }
}
