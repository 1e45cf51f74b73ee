/*
 * Records the down point of each gesture and, on every event, tells its parent whether it may
 * intercept, before passing the event on to RecyclerView. It pairs with CustomVRecyclerView, which
 * applies the same direction rule from the parent side.
 */
package com.ralsatec.yeweihui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal RecyclerView inside a vertical list: while a drag moves more sideways than up or
 * down, it keeps its parents from taking the touch, so the row scrolls instead of the list.
 */
public class CustomHRecyclerView extends RecyclerView {
    private float downX;
    private float downY;

    public CustomHRecyclerView(Context context) {
        super(context);
    }

    public CustomHRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // The touch is claimed at once on down, before any direction is known, so the
                // parent cannot grab the first move.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Ties go to the row: a move of 30 right and 10 down keeps the parent out, while 5
                // right and 20 down lets it intercept.
                getParent().requestDisallowInterceptTouchEvent(dx >= dy);
                break;
            default:
                // Up and cancel release the parent; because getAction is not masked, a second
                // finger's pointer events also land here.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
