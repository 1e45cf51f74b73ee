/*
 * Adds nothing to PercentCircle1: both constructors forward, so any change in the ring belongs in
 * that class.
 */
package com.ralsatec.yeweihui.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The third percentage ring on the committee screen; it draws as PercentCircle1.
 */
public class PercentCircle3 extends PercentCircle1 {

    public PercentCircle3(Context context) {
        super(context);
    }

    public PercentCircle3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
