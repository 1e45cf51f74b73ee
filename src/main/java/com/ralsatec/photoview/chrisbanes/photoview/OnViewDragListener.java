/*
 * Callback given a drag's x and y deltas as floats.
 */
package com.ralsatec.photoview.chrisbanes.photoview;

public interface OnViewDragListener {

    void onDrag(float dx, float dy);

}
