/*
 * Taps a text shown under root, for the job tests. on finds the view showing that text through
 * JobTestBase.findText and walks up its parents to the first view with a click listener, clicks it
 * and idles the main looper. If the walk reaches a RecyclerView first, the child directly under it
 * gets a synthetic touch instead, for lists that watch touches rather than clicks.
 */
package com.ralsatec.yeweihui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * For the job tests: a person's tap on a text shown in a list, received by the first view under it that listens,
 * or else by the list itself, as a touch on the row (lists that watch their rows' touches).
 */
public final class Tap {
    private Tap() {
    }

    public static void on(View root, String text) {
        View v = JobTestBase.findText(root, text);
        assertNotNull("nothing shows " + text, v);
        // Only an attached click listener counts, not the clickable flag. The climb stops at a
        // RecyclerView, so the view directly under it is the row that gets touched.
        while (!v.hasOnClickListeners()) {
            ViewParent parent = v.getParent();
            if (parent instanceof RecyclerView) {
                touch((RecyclerView) parent, v);
                return;
            }
            // Reaching the top of the view tree without finding a listener fails with this
            // message.
            assertNotNull("nothing listens under " + text, parent instanceof View ? parent : null);
            v = (View) parent;
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(RecyclerView list, View row) {
        // The point is the row's centre in the list's coordinates: a row with top 200 and height
        // 100 gives y = 250.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, with no move between them, then an idle
        // so the list's reaction runs before returning.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
