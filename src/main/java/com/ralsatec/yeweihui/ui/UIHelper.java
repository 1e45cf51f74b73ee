/*
 * Static helpers that show short toasts and open the home or login screen from a given activity.
 * The toast overloads skip silently when the context or message is missing, while the navigation
 * methods start the target activity directly.
 */
package com.ralsatec.yeweihui.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ralsatec.yeweihui.view.activity.LoginActivity;
import com.ralsatec.yeweihui.view.activity.MainActivity;

/**
 * @desc       Activity帮助类
 */
public class UIHelper {

	public final static String TAG = "UIHelper";
	public static final int REQUEST_CODE = 0x0001;
	public static final int RESULT_OK = 0x0000;

	/**
	 * Toast内容，是字符串
	 */
	public static void ToastMessage(Context cont, String msg) {
		if (cont != null && msg != null) {
			Toast.makeText(cont, msg, Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Toast内容，是数字
	 */
	public static void ToastMessage(Context cont, int msg) {
		// The int overload treats msg as a string resource id, so zero or negative ids are skipped
		// rather than handed to Toast.
		if (cont != null && msg > 0) {
			Toast.makeText(cont, msg, Toast.LENGTH_SHORT).show();
		}

	}

	public static void ToastMessage(Context cont, String msg, int time) {
		if (cont != null && msg != null) {
			// time goes straight to Toast as its duration, such as Toast.LENGTH_LONG.
			Toast.makeText(cont, msg, time).show();
		}

	}

	/**
	 * 加载主页
	 */
	public static void showHome(Activity activity) {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		// Finishing the caller keeps the back button from returning to it.
		activity.finish();
	}

	/**
	 * 登录
	 */
	public static void showLogin(Activity activity, boolean status) {
		Intent login = new Intent(activity, LoginActivity.class);
		login.putExtra("isBottomTab", status);
		if (status) {
			// The result request code is 999, not REQUEST_CODE, so the caller's onActivityResult
			// must match 999.
			activity.startActivityForResult(login, 999);
		} else {
			activity.startActivity(login);
		}
		// Passing zero for both animations makes the login screen appear without a transition.
		activity.overridePendingTransition(0, 0);
	}

}
