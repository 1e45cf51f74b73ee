/*
 * Callback given a scale factor and the x and y of its focus point.
 */
package com.ralsatec.photoview.chrisbanes.photoview;

public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
