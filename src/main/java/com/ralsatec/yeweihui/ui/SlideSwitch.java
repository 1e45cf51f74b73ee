/*
 * The committed state lives in isOpen, and slideFraction overrides it only while a finger drags.
 * onTouchEvent fills slideFraction on each move, onDraw reads whichever value applies, and on
 * release changeState commits the result and tells the listener. slideFraction is reset to -1
 * before changeState and on cancel, so the redraw shows the committed state and not a leftover
 * drag position. Nothing is read from XML attributes: size and colours are fixed in code.
 */
package com.ralsatec.yeweihui.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * An on/off switch drawn as a rounded track with a round thumb: orange and thumb on the right
 * when on, grey and thumb on the left when off. A tap, or a slide that ends past the middle,
 * changes the state and tells the SlideListener (open() for on, close() for off). setState sets
 * the state without telling the listener.
 */
public class SlideSwitch extends View {
    private static final int COLOR_ON = Color.rgb(255, 93, 18);
    private static final int COLOR_OFF = Color.rgb(204, 204, 204);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean isOpen;
    private SlideListener listener;
    /**
     * X of the ACTION_DOWN in view coordinates; both the move and up steps measure the finger's
     * travel from it.
     */
    private float downX;
    /** The thumb's offset while sliding, from 0 (off) to 1 (on); negative when not sliding. */
    private float slideFraction = -1;

    public interface SlideListener {
        void open();

        void close();
    }

    public SlideSwitch(Context context) {
        super(context);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlideListener(SlideListener listener) {
        this.listener = listener;
    }

    public void setState(boolean isOpen) {
        this.isOpen = isOpen;
        // Dropping any slide in progress makes the thumb snap to the new state on the next draw.
        slideFraction = -1;
        invalidate();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The natural size is 52x30 dp; resolveSize keeps it unless an exact or at-most spec asks
        // for less.
        setMeasuredDimension(resolveSize(dp(52), widthMeasureSpec), resolveSize(dp(30), heightMeasureSpec));
    }

    // A view laid out wider or taller than the switch draws it at its natural size, at the start.
    private float trackWidth() {
        return Math.min(getWidth(), dp(52));
    }

    private float trackHeight() {
        return Math.min(getHeight(), dp(30));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = trackWidth();
        float h = trackHeight();
        float radius = h / 2;
        // A drag position wins while one exists; otherwise 1 for on and 0 for off puts the thumb
        // at the right or left end.
        float fraction = slideFraction >= 0 ? slideFraction : (isOpen ? 1 : 0);
        track.set(0, 0, w, h);
        // The track colour flips at halfway, so a thumb dragged to 0.4 still draws grey.
        paint.setColor(fraction >= 0.5f ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(track, radius, radius, paint);
        // The thumb is 80% of the track height: at 30 dp high the radius is 15 and the thumb
        // radius 12, with a 3 dp ring of track colour around it.
        float inset = h / 10;
        float thumbRadius = radius - inset;
        // The centre runs from radius to w - radius; at 52x30 dp that is 15 dp to 37 dp.
        float cx = radius + fraction * (w - 2 * radius);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, radius, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // The thumb centre travels w - h, the same span as in onDraw; the floor of 1 keeps the
        // division below from dividing by zero or a negative number in a view at least as tall as
        // it is wide.
        float travel = Math.max(1, trackWidth() - trackHeight());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // This stops a scrolling parent from taking the horizontal drag as its own scroll.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float start = isOpen ? 1 : 0;
                // The finger offset is scaled to the travel and added to the starting end, then
                // clamped to 0..1: from off, a move of 11 dp over a 22 dp travel gives 0.5, which
                // already draws orange.
                slideFraction = Math.max(0, Math.min(1, start + (event.getX() - downX) / travel));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                boolean newState;
                // A negative slideFraction means no ACTION_MOVE arrived; a move under 4 dp also
                // counts as a tap, so a finger that wobbles slightly still toggles.
                if (slideFraction < 0 || Math.abs(event.getX() - downX) < dp(4)) {
                    // A tap toggles.
                    newState = !isOpen;
                } else {
                    newState = slideFraction >= 0.5f;
                }
                // Cleared before changeState so that its invalidate draws the committed state.
                slideFraction = -1;
                changeState(newState);
                // performClick runs any OnClickListener and accessibility click handling as well
                // as the SlideListener.
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                slideFraction = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void changeState(boolean newState) {
        // The listener hears only real changes: a drag released back on the side it started from
        // fires nothing.
        boolean changed = newState != isOpen;
        isOpen = newState;
        invalidate();
        if (changed && listener != null) {
            if (isOpen) {
                listener.open();
            } else {
                listener.close();
            }
        }
    }
}
