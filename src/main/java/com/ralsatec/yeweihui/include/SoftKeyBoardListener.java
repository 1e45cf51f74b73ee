/*
 * Watches the activity's decor view through a global layout listener and compares each new visible
 * window height with the last one it stored. A drop of more than 200 px is reported as the
 * keyboard showing, and a rise of more than 200 px as it hiding, each with the height difference.
 * The first layout pass only records the baseline. setListener is the only way in: it creates the
 * watcher and then sets its callback.
 */
package com.ralsatec.yeweihui.include;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard of an activity shows or hides, from the height of the visible part
 * of its window.
 */
public class SoftKeyBoardListener {
    // A change of the visible height by more than this is the keyboard.
    private static final int KEYBOARD_MIN_HEIGHT = 200;

    private final View rootView;
    /**
     * Last visible height that counted as a change; 0 until the first layout pass.
     */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // First pass: there is nothing to compare with yet.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // Example: with 1800 recorded and 1000 now visible, the drop is 800 > 200, so
                // keyBoardShow(800) is called and 1000 becomes the new baseline. A change of 200
                // or less leaves the baseline unchanged, so small changes are always measured
                // against the old value.
                if (rootViewVisibleHeight - visibleHeight > KEYBOARD_MIN_HEIGHT) {
                    if (listener != null) {
                        listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > KEYBOARD_MIN_HEIGHT) {
                    if (listener != null) {
                        listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        // The new instance is reachable only through the layout listener registered in its
        // constructor. Layout passes before the callback is set still update the baseline but
        // report nothing.
        new SoftKeyBoardListener(activity).listener = onSoftKeyBoardChangeListener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
