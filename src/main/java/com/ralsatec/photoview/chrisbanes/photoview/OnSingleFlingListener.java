/*
 * Callback given both fling MotionEvents and velocities, returning a boolean to its caller.
 */
package com.ralsatec.photoview.chrisbanes.photoview;

import android.view.MotionEvent;

public interface OnSingleFlingListener {

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                    float velocityY);

}
