/*
 * Callback given only the ImageView, with no tap coordinates.
 */
package com.ralsatec.photoview.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {

    void onOutsidePhotoTap(ImageView imageView);
	
}
