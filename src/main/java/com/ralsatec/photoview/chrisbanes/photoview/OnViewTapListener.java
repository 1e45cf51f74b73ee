/*
 * Callback given the tapped View and the tap's x and y coordinates.
 */
package com.ralsatec.photoview.chrisbanes.photoview;

import android.view.View;

public interface OnViewTapListener {

    void onViewTap(View view, float x, float y);

}
