/*
 * Callback given the tapped ImageView and the tap's x and y as floats.
 */
package com.ralsatec.photoview.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    void onPhotoTap(ImageView view, float x, float y);
	
}
