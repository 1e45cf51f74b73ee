/*
 * Static helpers for manifest metadata, network state, external storage, asset copying, Base64
 * encoding of bitmaps and screen-based sizes. The only shared state is the public width and height
 * fields, a 1080x1920 reference size; width is the divisor in the height and width methods.
 * Network helpers query ConnectivityManager, getNetworkType through the AppContext instance, and
 * storage helpers first check that external storage is mounted.
 */
package com.ralsatec.yeweihui.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class UtilsFile {

	private static final String TAG = "Utils";

	/**
	 * Public and mutable, so assigning it changes every later result of height(Context) and
	 * width(Context).
	 */
	public static int width = 1080;
	public static int height = 1920;

	@SuppressWarnings({"unused"})
	public static String getMetaValue(Context ctx, String key) {
		if (ctx == null || key == null) {
			return null;
		}
		String resultData = null;

		try {
			PackageManager packageManager = ctx.getPackageManager();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle metaData = applicationInfo != null ? applicationInfo.metaData : null;
			if (metaData != null) {
				resultData = metaData.getString(key);
			}
		} catch (PackageManager.NameNotFoundException e) {
		}

		return resultData;
	}

	/**
	 * Returns "" when there is no active, available network. Otherwise extra info is trimmed and
	 * lowercased: "ctwap" gives "ctwap", "cmwap", "uniwap" and "3gwap" give "cmwap", and anything
	 * else, null included, gives "wifi"; for example " UNIWAP " becomes "cmwap".
	 */
	static String getNetworkType() {
		ConnectivityManager connectivityManager = (ConnectivityManager) AppContext.getInstance()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info1 = connectivityManager.getActiveNetworkInfo();
		if (info1 != null && info1.isAvailable()) {
			String extraInfo = info1.getExtraInfo();
			String netType = "cmwap";
			if (extraInfo != null
					&& ("cmwap".equals(extraInfo.trim().toLowerCase())
							|| "uniwap".equals(extraInfo.trim().toLowerCase())
							|| "3gwap".equals(extraInfo.trim().toLowerCase()) || "ctwap"
								.equals(extraInfo.trim().toLowerCase()))) {
				if ("ctwap".equals(extraInfo.trim().toLowerCase())) {
					netType = "ctwap";
				}
			} else {
				netType = "wifi";
			}
			return netType;
		}
		return "";
	}

	/**
	 * True only for a non-null context with an active network that reports isAvailable.
	 */
	public static boolean isNetWorkConnected(Context context) {
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}




	/**
	 * The state test ignores case; callers must handle null when storage is not mounted.
	 */
	public static String sdcardDir() {
		boolean sdCardExist = Environment.getExternalStorageState().equalsIgnoreCase("mounted");
		if (sdCardExist) {
			return Environment.getExternalStorageDirectory().toString();
		} else {
			return null;
		}
	}




	/**
	 * Creates or truncates the target file, copies the asset in 1 KB chunks and returns true; any
	 * IOException, such as a missing asset or missing parent directory, is logged and gives false.
	 */
	public static boolean copyFromAssets(Context context, String inFileName, String filePath){
		try {
			InputStream inputStream = context.getAssets().open(inFileName);
			File file = new File(filePath);
			file.createNewFile();
			FileOutputStream fileOutputStream = new FileOutputStream(file);
			int read=0;
			byte[] bytes=new byte[1024];
			while ((read=inputStream.read(bytes))>0){
				fileOutputStream.write(bytes, 0, read);
			}
			fileOutputStream.close();
			inputStream.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}


	/**
	 * Encodes at JPEG quality 100 with Base64.DEFAULT, whose output is wrapped with newlines; a
	 * null bitmap gives null.
	 */
	public static String bitmapToBase64(Bitmap bitmap)

	{

		String result = null;

		ByteArrayOutputStream baos = null;

		try {

			if (bitmap != null) {

				baos = new ByteArrayOutputStream();

				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);



				// Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
				// written bytes, and the second close in finally is harmless.
				baos.flush();

				baos.close();



				byte[] bitmapBytes = baos.toByteArray();

				result = Base64.encodeToString(bitmapBytes,Base64.DEFAULT);

			}

		} catch (IOException e) {

			e.printStackTrace();

		} finally {

			try {

				if (baos != null) {

					baos.flush();

					baos.close();

				}

			} catch (IOException e) {

				e.printStackTrace();

			}

		}

		return result;

	}



	static String getString(Context context, int idString) {
		return context.getResources().getString(idString);
	}

	/**
	 * Shows a toast and returns false when external storage is not mounted.
	 */
	public static boolean checkSDcard(Context context) {
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if(!sdCardExist){
			Toast.makeText(context, "请插入手机存储卡再使用本功能", Toast.LENGTH_SHORT).show();
		}
		return sdCardExist;
	}

	/**
	 * Width in pixels of the default display, taken through the application context.
	 */
	public static int windowWidth01(Context context) {
		WindowManager wm = (WindowManager) context.getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		return display.getWidth();
	}

	public static int windowHeight01(Context context) {
		WindowManager wm = (WindowManager) context.getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		return display.getHeight();
	}



	/**
	 * Computes w * w / (4.1 * width) from display width w: 1080 gives about 263.4 and 720 about
	 * 117.1, so the result grows with the square of the width.
	 */
	public static float height(Context context) {
		float height=0;
		height=windowWidth01(context) / 4.1f / width * windowWidth01(context);
		return height;
	}

	/**
	 * Computes w * w / (4.0 * width): 1080 gives 270 and 720 gives 120.
	 */
	public static float width(Context context) {
		float width=0;
		// UtilsFile.width names the field because the local width shadows it; the local 0 as
		// divisor would make the result Infinity.
		width = windowWidth01(context) / 4.0f / UtilsFile.width * windowWidth01(context);
		return width;
	}
}
