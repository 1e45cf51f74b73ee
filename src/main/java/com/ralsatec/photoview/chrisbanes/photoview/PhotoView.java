/*
 * Delegates all zoom and drag work to a PhotoViewAttacher, which stores itself in the attacher
 * field when it is constructed. Each constructor runs ImageView's constructor first and only then
 * makes the attacher, so picture setters called during super find attacher null and skip it. Later
 * setters call update, which refits the new picture and drops any zoom.
 */
package com.ralsatec.photoview.chrisbanes.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture the user can pinch, double-tap to zoom and drag. The work is done by
 * a PhotoViewAttacher: the view makes its own, and one made later for this view takes its place.
 */
public class PhotoView extends ImageView {
    /** The attacher that handles this view's touches now; set by PhotoViewAttacher. */
    PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        super(context);
        // The result is not kept because the attacher's constructor stores itself in attacher.
        new PhotoViewAttacher(this);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new PhotoViewAttacher(this);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        // Relies on attacher being set, which both constructors ensure before returning.
        attacher.setOnPhotoTapListener(listener);
    }

    // ImageView's constructor may set a picture before the attacher exists, hence the checks.
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (attacher != null) {
            attacher.update();
        }
    }
}
