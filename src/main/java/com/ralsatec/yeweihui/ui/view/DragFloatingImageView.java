/*
 * ACTION_DOWN records the finger's screen position and the current translation; each move measures
 * the total offset from that start and, once it passes the touch slop, moves the view by
 * translation within its parent. ACTION_UP performs a click only when no drag began. Moving by
 * translation leaves the layout position unchanged, so a relayout keeps the offset and the view
 * stays where it was dropped.
 */
package com.ralsatec.yeweihui.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * A floating image the user can drag anywhere inside its parent. A touch that moves less than the
 * touch slop is a click and goes to the click listener; a drag is not a click. Placed with neither
 * an image nor a background, it shows as an orange disc so that it can be seen and tapped.
 */
public class DragFloatingImageView extends ImageView {
    /**
     * Raw screen coordinates are used because a moving view shifts its own coordinate system,
     * which would make view-relative x and y drift under the finger.
     */
    private float downRawX;
    private float downRawY;
    private float startTranslationX;
    private float startTranslationY;
    private boolean dragging;
    /**
     * The platform's scaled distance a finger may move before a touch counts as a drag.
     */
    private final int touchSlop;

    public DragFloatingImageView(Context context) {
        super(context);
        // Only the attribute constructor adds the default disc; a view built in code keeps
        // whatever image and background it is given.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public DragFloatingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // This check runs after super has applied src and background from XML, so either one set
        // in the layout keeps the disc away.
        if (getDrawable() == null && getBackground() == null) {
            GradientDrawable disc = new GradientDrawable();
            disc.setShape(GradientDrawable.OVAL);
            disc.setColor(Color.rgb(255, 93, 18));
            setBackground(disc);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                dragging = false;
                // The pressed look shows at once and is dropped as soon as the touch turns into a
                // drag.
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // The slop is measured on the straight-line distance: with a slop of 8 px, a move
                // of 6 px across and 6 px down gives about 8.49 and starts the drag.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    setPressed(false);
                }
                if (dragging) {
                    // The new translation is the start translation plus the total offset and not a
                    // sum of small steps, so no rounding builds up over many moves.
                    moveTo(startTranslationX + dx, startTranslationY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (!dragging) {
                    // Only a touch that stayed inside the slop reaches the click listener.
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Keeps the whole view inside its parent.
     */
    private void moveTo(float tx, float ty) {
        if (getParent() instanceof View) {
            View parent = (View) getParent();
            // The translation may range from -left up to parent width - right: with left 100,
            // right 160 and a 360 px parent, tx is kept between -100 and 200.
            tx = Math.max(-getLeft(), Math.min(tx, parent.getWidth() - getRight()));
            ty = Math.max(-getTop(), Math.min(ty, parent.getHeight() - getBottom()));
        }
        setTranslationX(tx);
        setTranslationY(ty);
    }
}
