/*
 * Adds nothing of its own: both constructors pass straight to ListViewForScrollView, so XML
 * inflation uses the AttributeSet one and any change to measuring belongs in that parent class.
 */
package com.ralsatec.yeweihui.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.ralsatec.yeweihui.custom.ListViewForScrollView;

/**
 * The full-height list under this package's name; the measuring is ListViewForScrollView's.
 */
public class MyListView extends ListViewForScrollView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
