/*
 * getFileText must be called before the map holds anything; getInstace gives every caller one
 * shared table. Each valid line is turned into a drawable name by dropping the file extension, and
 * the name is then looked up in the app's resources.
 */
package com.ralsatec.yeweihui.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ralsatec.yeweihui.include.UtilTools;

import java.util.HashMap;
import java.util.Map;

/**
 * The emoji table, loaded ahead of use from assets/emoji: one "file,[name]" a line, e.g.
 * "emoji_1.png,[微笑]", kept as name → drawable id.
 */
public class FaceConversionUtil {
    /**
     * Created lazily under the class lock, so concurrent first calls still get a single instance.
     */
    private static FaceConversionUtil instance;

    private final Map<String, Integer> emojiMap = new HashMap<>();

    public static synchronized FaceConversionUtil getInstace() {
        if (instance == null) {
            instance = new FaceConversionUtil();
        }
        return instance;
    }

    public synchronized void getFileText(Context context) {
        String text = UtilTools.getAssetsFile(context, "emoji");
        for (String line : text.split("\n")) {
            // trim removes a trailing \r from files with Windows line ends before the line is
            // split.
            String[] parts = line.trim().split(",");
            // Lines without exactly one comma, or with nothing after it, are skipped.
            if (parts.length != 2 || TextUtils.isEmpty(parts[1])) {
                continue;
            }
            // The extension is cut at the last dot, and a name with no dot is used whole.
            String file = parts[0].substring(0, parts[0].lastIndexOf('.') < 0 ? parts[0].length() : parts[0].lastIndexOf('.'));
            // getIdentifier returns 0 for a name with no drawable, and such lines are left out of
            // the map.
            int resId = context.getResources().getIdentifier(file, "drawable", context.getPackageName());
            if (resId != 0) {
                // A repeated bracketed name keeps the last file given, and calling getFileText
                // again only overwrites entries with the same values.
                emojiMap.put(parts[1], resId);
            }
        }
    }
}
