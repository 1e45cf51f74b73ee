/*
 * Keeps one optional listener and calls it after ScrollView has handled each scroll change.
 */
package com.ralsatec.yeweihui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every change of its scroll position to an OnScrollChanged listener.
 */
public class MyScrollView extends ScrollView {
    private OnScrollChanged onScrollChanged;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Super runs first, so getScrollY() inside the listener already returns the new offset.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChanged != null) {
            onScrollChanged.onScroll(l, t, oldl, oldt);
        }
    }

    /**
     * Only one listener is kept: a new one replaces the old, and null stops the calls.
     */
    public void setOnScrollChanged(OnScrollChanged onScrollChanged) {
        this.onScrollChanged = onScrollChanged;
    }

    /**
     * Scrolling down 40 px from the top gives t 40 and oldt 0, with l and oldl both 0 for a
     * vertical scroll.
     */
    public interface OnScrollChanged {
        /**
         * l and t are the new horizontal and vertical offsets; oldl and oldt the previous ones.
         */
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
