/*
 * Adds no behaviour to RelativeLayout; the two constructors let it be created in code or inflated
 * from a layout.
 */
package com.ralsatec.yeweihui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The chat screen's input panel; its children come from the layout and the screen drives them.
 */
public class FaceRelativeLayout extends RelativeLayout {

    public FaceRelativeLayout(Context context) {
        super(context);
    }

    public FaceRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
