package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * Stand-in for the Umeng share SDK (not served by any registry): a picture to share, from a file,
 * a bitmap or a resource, with an optional thumbnail.
 */
public class UMImage {
    private final Object mSource;
    private UMImage mThumb;

    /**
     * The context is ignored, and the source and thumbnail are only stored, never read.
     */
    public UMImage(Context context, File file) {
        mSource = file;
    }

    public UMImage(Context context, Bitmap bitmap) {
        mSource = bitmap;
    }

    public UMImage(Context context, int resId) {
        mSource = resId;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }
}
