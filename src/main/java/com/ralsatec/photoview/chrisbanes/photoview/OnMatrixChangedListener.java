/*
 * Callback that is handed a RectF when a matrix change is reported.
 */
package com.ralsatec.photoview.chrisbanes.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {

    void onMatrixChanged(RectF rect);
	
}
