/*
 * Small helpers for the screens: a number check, reading a picture from a uri at a reduced size,
 * saving a bitmap as JPEG, and stripping tags from html text.
 */
package com.ralsatec.yeweihui.include;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

public class Tools {
    // Pictures are read scaled down so that neither side is larger than this.
    private static final int MAX_SIDE = 1280;

    /**
     * True for a number: digits, with a decimal part or not (95 and 95.5, not 95. or .5).
     */
    public static boolean isNumeric(String str) {
        // The whole string must match, so a sign, a comma or spaces fail; null gives false.
        return str != null && Pattern.matches("[0-9]+(\\.[0-9]+)?", str);
    }

    /**
     * The picture behind the uri, scaled down by a power of two to at most 1280 on each side.
     */
    public static Bitmap getBitmapFormUri(Uri uri, Context context) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the picture's size, so no pixels are decoded. That stream is
        // spent, so it is opened again for the real decode.
        options.inJustDecodeBounds = true;
        InputStream input = context.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(input, null, options);
        input.close();
        int sample = 1;
        // Example: for 4000 x 3000, sample 2 gives 2000, still too wide, and sample 4 gives 1000 x
        // 750, so sample is 4. Integer division is used for the check.
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        // Fresh options turn inJustDecodeBounds off, so the second decode returns pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        input = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
        input.close();
        return bitmap;
    }

    /**
     * Writes the bitmap as a JPEG to path.
     */
    public static void saveFile(Bitmap bitmap, String path) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            // Quality is 90 of 100. The stream is closed in finally even when compress throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } finally {
            out.close();
        }
    }

    /**
     * The text of an html fragment, without tags and with &nbsp; as a space.
     */
    public static String htmlremove(String html) {
        // The tag pattern stops at the first >, so both <b> and <a href=x> are removed. Entities
        // other than &nbsp; stay as written.
        return html.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").trim();
    }
}
