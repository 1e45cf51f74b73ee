/*
 * Gives the picture screens a new file uri to write a picture into, and deletes a picture's file
 * again. For the delete, it first resolves the uri to a path through MiPictureHelper.
 */
package com.ralsatec.yeweihui.include;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.ralsatec.yeweihui.common.CameraTool;

import java.io.File;

/**
 * Files for the camera and the cropped pictures.
 */
public class FileTools {

    /**
     * A new file uri in the app's picture folder, for the camera or a saved picture to write to.
     */
    public static Uri takePicRootDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is not available, so the pictures
        // folder under the internal files dir is used instead.
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        // The name comes from the current time in milliseconds, so calls made in different
        // milliseconds get different files.
        return Uri.fromFile(new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg"));
    }

    /**
     * Deletes the file behind the uri.
     */
    public static void deleteFile(Context context, Uri uri) {
        String path = MiPictureHelper.getRealFilePath(context, uri);
        // A uri that resolves to no path is left alone. This happens with an unsupported scheme,
        // or a content row without a data column.
        if (path != null) {
            CameraTool.deleteFile(path);
        }
    }
}
