/*
 * Login state flags kept as mutable static fields readable anywhere; showLogin has an empty body.
 */
package com.ralsatec.yeweihui.include;

import android.content.Context;

public class LoginApp {

	public static boolean loginCheck = false;

	public static boolean isAgent;
	
	public static boolean isLoginView = false;

	public static void showLogin(Context context) {
	}

}
