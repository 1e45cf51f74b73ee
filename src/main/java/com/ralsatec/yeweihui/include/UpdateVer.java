/*
 * Returns the versionCode of the package named by Utils.getPackageNameString, or -1 when the
 * package manager cannot find that package.
 */
package com.ralsatec.yeweihui.include;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 获取版本号
 * 
 * 
 * 
 */
public class UpdateVer {

	public static int version(Context context) {
		
		// -1 stays the result whenever the lookup fails.
		int version = -1;
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(
					Utils.getPackageNameString, 0);

			version = packInfo.versionCode;

		} catch (PackageManager.NameNotFoundException e) {
			version = -1;
		}

		return version;
	}

}
