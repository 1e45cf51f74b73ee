/*
 * Copies a database bundled in the app assets to external storage if it is not already there, and
 * formats the current local time as a short string.
 */
package com.ralsatec.yeweihui.include;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

public class ServiceTools {

	static String baseDb = "chat";

	public static void exitsDb(Context context, String fName) {

		// The target name is baseDb plus fName, e.g. fName "1" gives chat1.db at the storage root,
		// matching the asset path below, which writes the same prefix literally.
		String databaseFilename = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/" + baseDb + fName + ".db";
		File dir = new File(databaseFilename);
		try {
			if (!dir.exists()) {
				// 获得数据库文件的InputStream对象
				InputStream is = context.getAssets().open(
						"database/chat" + fName + ".db");
				FileOutputStream fos = new FileOutputStream(databaseFilename,
						false);

				byte[] buffer = new byte[1024];
				int count = 0;
				// 开始复制数据库文件
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				fos.close();

			}

		} catch (IOException e) {
			e.printStackTrace();
			// Removes a partly written file so that the exists check lets the next call copy
			// again.
			dir.delete();
		}

	}

	/**
	 * 当前时间
	 * 
	 * @return
	 */
	public static String getDate() {
		Calendar calendar = Calendar.getInstance();
		String year = String.valueOf(calendar.get(calendar.YEAR));
		// Calendar.MONTH 从 0 开始
		String month = String.valueOf(calendar.get(calendar.MONTH) + 1);
		String day = String.valueOf(calendar.get(calendar.DATE));
		String hour = String.valueOf(calendar.get(calendar.HOUR_OF_DAY));
		String mminute = String.valueOf(calendar.get(calendar.MINUTE));

		// Fields are not zero-padded, so a single-digit month, day, hour or minute appears as one
		// digit.
		String env_str = new StringBuffer().append(
				year + "-" + month + "-" + day + "-" + hour + ":" + mminute)
				.toString();
		return env_str;
	}

}
