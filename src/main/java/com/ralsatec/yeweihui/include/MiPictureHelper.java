/*
 * Resolves a picture uri to a file path by its scheme. File uris and uris without a scheme give
 * their path directly. A content uri is either cut down from its /raw/ path or looked up in the
 * DATA column through the content resolver.
 */
package com.ralsatec.yeweihui.include;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The file path behind a picture's uri: a file uri, a media content uri, or the MIUI gallery's
 * content://com.miui.gallery.open/raw/<path>.
 */
public class MiPictureHelper {

    /**
     * The path, or null when the uri names no file.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A uri with no scheme is taken as a bare path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        String path = uri.getPath();
        if (path != null && path.startsWith("/raw/")) {
            return path.substring("/raw".length());
        }
        Cursor cursor = null;
        try {
            // The query asks for the DATA column only. A provider without it gives index -1 or
            // throws, and both cases end in null.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (index > -1) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed in finally, so it is also closed on the early return with the
            // path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
