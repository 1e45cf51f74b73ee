/*
 * setViewPager registers the indicator as the pager's page listener and reads its current page.
 * Measuring and drawing both ask the pager's adapter for the page count each time. onPageSelected
 * updates the filled dot before passing the event on, and the other two page events only pass on
 * to the listener. setOnPageChangeListener can be called before or after setViewPager, since it
 * only stores the listener.
 */
package com.ralsatec.yeweihui.ui.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a ViewPager, one per page, the current page's dot filled. setViewPager makes
 * it follow the pager; the page listener given to setOnPageChangeListener hears every page event
 * after the dots have been updated.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius of 4 dp; the stroke width, the gaps and the measured size all scale from it.
     */
    private final float radius;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        strokePaint.setStyle(Paint.Style.STROKE);
        // The outline is a third of the radius thick, about 1.3 dp.
        strokePaint.setStrokeWidth(radius / 3);
        strokePaint.setColor(Color.GRAY);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.rgb(255, 93, 18));
    }

    public void setViewPager(ViewPager view) {
        // Giving the same pager again returns at once, so the indicator is never registered twice.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            // Unregistered from the old pager so its page changes no longer move these dots.
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        // The width depends on the page count, so a new pager needs a new layout as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    private int pageCount() {
        // With no pager or no adapter the count is 0; onMeasure then asks only for the padding
        // plus 1 px and onDraw draws nothing.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        // count diameters plus count - 1 gaps of one diameter, plus 1 px against truncation: with
        // a 4 px radius and 3 pages, 24 + 16 + 1 = 41 px plus padding.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * radius * 2 + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) {
            return;
        }
        // Dots are spaced one diameter apart and centred in the view.
        float step = radius * 4;
        // Centre-to-centre spacing is four radii; total is the distance from the first centre to
        // the last.
        float total = (count - 1) * step;
        // left is the first dot's centre: in a 41 px view with no padding and 3 dots of radius 4,
        // total is 32 and left is 4.5, so the dots sit at 4.5, 20.5 and 36.5.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float cx = left + i * step;
            // Only the selected page's dot is filled; scroll events between pages do not move it.
            if (i == currentPage) {
                canvas.drawCircle(cx, cy, radius, fillPaint);
            } else {
                canvas.drawCircle(cx, cy, radius, strokePaint);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Stored before the listener is called, so a listener that reads the indicator sees the
        // new page.
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
