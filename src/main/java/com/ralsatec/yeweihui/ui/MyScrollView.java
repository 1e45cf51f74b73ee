/*
 * Adds no behaviour: both constructors only forward to the parent scroll view, so any change in
 * scrolling belongs in that class.
 */
package com.ralsatec.yeweihui.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The scroll view under this package's name; it is custom.MyScrollView.
 */
public class MyScrollView extends com.ralsatec.yeweihui.custom.MyScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
