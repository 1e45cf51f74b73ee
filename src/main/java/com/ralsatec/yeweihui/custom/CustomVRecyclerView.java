/*
 * Overrides only interception, so its handling of the events it does receive is unchanged.
 */
package com.ralsatec.yeweihui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical RecyclerView holding horizontal rows (CustomHRecyclerView): it takes a drag only
 * when it moves more up or down than sideways, and leaves sideways drags to the row.
 */
public class CustomVRecyclerView extends RecyclerView {
    private float downX;
    private float downY;

    public CustomVRecyclerView(Context context) {
        super(context);
    }

    public CustomVRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Saved on every down, so each gesture is measured from its own start.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            // The sideways move must be strictly larger: on a 10 by 10 tie, super decides, though
            // the row's disallow request for dx >= dy already keeps this view from being asked.
            if (Math.abs(e.getX() - downX) > Math.abs(e.getY() - downY)) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
