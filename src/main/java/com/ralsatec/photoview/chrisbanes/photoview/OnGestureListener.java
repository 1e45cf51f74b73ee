/*
 * Callback for drag deltas, fling start points and velocities, and scale changes with focus.
 */
package com.ralsatec.photoview.chrisbanes.photoview;

interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

}
