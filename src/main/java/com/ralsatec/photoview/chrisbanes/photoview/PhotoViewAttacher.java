/*
 * Turns touches into changes to one matrix and shows the result on an ImageView set to matrix
 * scaling. The picture is drawn through mDrawMatrix, which is rebuilt as mBaseMatrix (fit and
 * centre, from update) followed by mSuppMatrix (the user's scale and translation). The gesture
 * callbacks edit mSuppMatrix, and then checkAndDisplay pulls the picture back inside the view and
 * applies the draw matrix. New pictures and size changes call update, which resets the user's
 * part. getDisplayRect returns the picture's on-screen rectangle and also refreshes mDrawMatrix,
 * which checkAndDisplay depends on.
 */
package com.ralsatec.photoview.chrisbanes.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Makes the picture of an ImageView zoomable: pinch to scale (1x to 3x), double tap to switch
 * between 1x and 1.75x, drag to move a zoomed picture (never past its edges). A tap on the
 * picture goes to the OnPhotoTapListener with the point as a fraction of the picture's size; a
 * tap beside it goes to the OnViewTapListener with the point in the view. A long press goes to the
 * long-click listener. While the picture is not zoomed, or a drag reaches its edge, the parent (a
 * ViewPager) may take the touch to change pages.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
    /**
     * These scales are those of mSuppMatrix alone, so 1.0 means the fitted picture with no zoom.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3.0f;

    private final ImageView mImageView;
    /** Fits the picture into the view, centred. */
    private final Matrix mBaseMatrix = new Matrix();
    /** The user's zoom and drag on top of the base. */
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Base followed by supplement; only getDisplayRect rebuilds it, and checkAndDisplay passes it
     * to the view.
     */
    private final Matrix mDrawMatrix = new Matrix();
    /**
     * Shared result of getDisplayRect; each call overwrites it, so a caller that needs an earlier
     * value must copy it.
     */
    private final RectF mDisplayRect = new RectF();
    private final float[] mValues = new float[9];

    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;

    private OnPhotoTapListener mPhotoTapListener;
    private OnViewTapListener mViewTapListener;
    private View.OnLongClickListener mLongClickListener;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        // Replaces any touch listener the view had, including an earlier attacher's, so only the
        // layout listener needs removing below.
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        // Without MATRIX scaling the view ignores setImageMatrix, and the gestures would have no
        // visible effect.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        if (imageView instanceof PhotoView) {
            PhotoView photoView = (PhotoView) imageView;
            // The view's earlier attacher stops listening, so only this one moves the picture.
            if (photoView.attacher != null && photoView.attacher != this) {
                imageView.removeOnLayoutChangeListener(photoView.attacher);
            }
            photoView.attacher = this;
        }

        mScaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // A NaN or infinite factor would spoil the matrix, so the event is ignored.
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                float scale = getScale();
                // Clamps the resulting scale, then scales by the ratio needed to land on it: at
                // 2.8 with factor 1.2, the target 3.36 becomes 3.0 and the matrix grows by about
                // 1.07 around the fingers' focus.
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                mSuppMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                checkAndDisplay();
                return true;
            }
        });

        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // While a pinch is running, finger movement belongs to the scale gesture and is
                // not treated as a drag.
                if (mScaleDetector.isInProgress()) {
                    return false;
                }
                // Copied because getDisplayRect returns the same shared object, which the next
                // call overwrites.
                RectF before = new RectF(getDisplayRect());
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                checkAndDisplay();
                // A sideways drag that could not move the picture goes to the parent.
                RectF after = getDisplayRect();
                // Stuck means the drag was mostly sideways and the left edge moved less than half
                // a pixel, as when the picture's edge already touches the view's edge and
                // checkAndDisplay pushed it back. A stuck drag lets the parent intercept; any
                // other drag keeps the touch here.
                boolean stuck = Math.abs(distanceX) > Math.abs(distanceY) && Math.abs(after.left - before.left) < 0.5f;
                ViewParent parent = mImageView.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(!stuck);
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                if (mPhotoTapListener != null && rect.contains(e.getX(), e.getY())) {
                    // Turns the tap into a fraction of the shown picture: with left 100, width 400
                    // and a tap at x 300, the result is 0.5.
                    float xResult = (e.getX() - rect.left) / rect.width();
                    float yResult = (e.getY() - rect.top) / rect.height();
                    mPhotoTapListener.onPhotoTap(mImageView, xResult, yResult);
                    return true;
                }
                // Reached for taps outside the picture, and also for taps inside it when no photo
                // listener is set.
                if (mViewTapListener != null) {
                    mViewTapListener.onViewTap(mImageView, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Below the middle scale the target is that scale; anything else goes back to 1.0.
                // At 1.2 the target is 1.75, and after a pinch to 2.5 it is 1.0. The ratio
                // target/scale scales around the tapped point.
                float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                float scale = getScale();
                mSuppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                checkAndDisplay();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Long presses reach the listener only through this path, since onTouch consumes
                // every event.
                if (mLongClickListener != null) {
                    mLongClickListener.onLongClick(mImageView);
                }
            }
        });
        update();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        mViewTapListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        mLongClickListener = listener;
    }

    /**
     * Fits the current picture to the view again and drops the user's zoom; called when the
     * picture or the view's size changes.
     */
    public void update() {
        // Dropping the user's part first means a refit always starts unzoomed.
        mSuppMatrix.reset();
        Drawable d = mImageView.getDrawable();
        int viewWidth = viewWidth();
        int viewHeight = viewHeight();
        mBaseMatrix.reset();
        // With no picture, a view not yet laid out, or a picture without a positive size, the base
        // stays identity.
        if (d != null && viewWidth > 0 && viewHeight > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            // CENTER keeps the aspect ratio: a 1000x500 picture in a 500x500 area scales by 0.5 to
            // 500x250 and sits 125 down.
            mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        checkAndDisplay();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only size changes cause a refit; a move with the same width and height, such as left 0
        // to 10 and right 100 to 110, keeps the user's zoom.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mImageView.getDrawable() == null) {
            // Returning false when there is no picture leaves the touch to the view's other
            // handling.
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A zoomed picture keeps the drag; an unzoomed one lets the pager swipe.
            ViewParent parent = v.getParent();
            if (parent != null) {
                // Decided once per gesture at the first touch; onScroll may change it during the
                // drag.
                parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
            }
        }
        // The scale detector sees each event first, so isInProgress is current when the gesture
        // detector's onScroll checks it.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Every event is consumed, so the view's own click handling never runs.
        return true;
    }

    private float getScale() {
        mSuppMatrix.getValues(mValues);
        // mSuppMatrix holds only uniform scales and translations, so its x scale is the current
        // zoom.
        return mValues[Matrix.MSCALE_X];
    }

    private int viewWidth() {
        // Padding is excluded because the fit and the bounds checks work in the content area.
        return mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
    }

    private int viewHeight() {
        return mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
    }

    private RectF getDisplayRect() {
        Drawable d = mImageView.getDrawable();
        if (d == null) {
            mDisplayRect.setEmpty();
            return mDisplayRect;
        }
        // As a side effect, leaves the current draw matrix in mDrawMatrix.
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        // A drawable that reports no intrinsic size (-1) gives a rectangle that isEmpty treats as
        // empty.
        mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mDrawMatrix.mapRect(mDisplayRect);
        return mDisplayRect;
    }

    /**
     * Keeps the picture centred where it is smaller than the view, and its edges at or beyond
     * the view's where it is larger; then shows it.
     */
    private void checkAndDisplay() {
        RectF rect = getDisplayRect();
        // An empty rectangle is neither centred nor clamped, but the draw matrix is still applied
        // below.
        if (!rect.isEmpty()) {
            float dx = 0;
            float dy = 0;
            int width = viewWidth();
            int height = viewHeight();
            if (rect.width() <= width) {
                // When the picture is smaller than the view, it is centred: in a 500-wide area, a
                // 300-wide picture at left 50 moves by 50 to left 100.
                dx = (width - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < width) {
                dx = width - rect.right;
            }
            if (rect.height() <= height) {
                dy = (height - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < height) {
                dy = height - rect.bottom;
            }
            mSuppMatrix.postTranslate(dx, dy);
            // Rebuilds mDrawMatrix with the correction so the line below shows it.
            getDisplayRect();
        }
        mImageView.setImageMatrix(mDrawMatrix);
    }
}
