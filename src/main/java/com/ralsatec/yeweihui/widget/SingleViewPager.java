/*
 * Turns off swiping on a ViewPager by refusing every touch, so page changes come only from code.
 */
package com.ralsatec.yeweihui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that shows one page and does not swipe: its pages change only through
 * setCurrentItem, which the tab layout above it calls.
 */
public class SingleViewPager extends ViewPager {

    public SingleViewPager(Context context) {
        super(context);
    }

    public SingleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches go to the page's own views.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Also false, so a touch that no page view takes passes to the pager's parent instead of
        // starting a drag.
        return false;
    }
}
