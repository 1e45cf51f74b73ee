/*
 * Both touch entry points pass to ViewPager unchanged; only an IllegalArgumentException thrown
 * from inside it is swallowed.
 */
package com.ralsatec.yeweihui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager for zoomable photos: a pinch that ends with a pointer the pager no longer tracks
 * makes ViewPager throw "pointerIndex out of range"; such a touch is dropped instead.
 */
public class CustiomViewPager extends ViewPager {

    public CustiomViewPager(Context context) {
        super(context);
    }

    public CustiomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false lets the event go on to the child instead of the pager.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // False reports the event as not consumed, so the pager does not act on it.
            return false;
        }
    }
}
