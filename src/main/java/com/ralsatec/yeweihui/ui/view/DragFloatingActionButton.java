/*
 * Adds nothing to DragFloatingImageView; both constructors forward, and any change in dragging or
 * clicking belongs in that class.
 */
package com.ralsatec.yeweihui.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The draggable floating share button of the property service home; it drags and clicks as
 * DragFloatingImageView.
 */
public class DragFloatingActionButton extends DragFloatingImageView {

    public DragFloatingActionButton(Context context) {
        super(context);
    }

    public DragFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
