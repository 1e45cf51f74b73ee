/*
 * Maps between files and content uris for picture handling. getRealFilePath passes straight
 * through to MiPictureHelper. getImageContentUri looks the file up in the external images table by
 * its absolute path and inserts a row when none matches. The lookup reads only the first matching
 * row and closes its cursor on every way out.
 */
package com.ralsatec.yeweihui.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.ralsatec.yeweihui.include.MiPictureHelper;

import java.io.File;

public class PathUtils {

    public static String getRealFilePath(Context context, Uri uri) {
        return MiPictureHelper.getRealFilePath(context, uri);
    }

    /**
     * The media content uri of an image file, added to the media store when it is not there yet.
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                // The row id is appended to the images uri, so id 42 gives EXTERNAL_CONTENT_URI
                // followed by /42.
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // A path with no row that also does not exist on disk is not registered, and the caller
        // gets null.
        if (!imageFile.exists()) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, filePath);
        // Only the DATA column is set; insert returns the new row's uri, or null if the provider
        // refuses it.
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
