/*
 * Draws a fixed orange triangle over the view's top-right half with a rotated white label, and
 * measures itself as a 44dp square by default.
 */
package com.ralsatec.yeweihui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A bevelled corner label: an orange triangle filling the view's top-right corner with "已选"
 * written along its slant. The vote list shows it on the entries already selected.
 */
public class BeveLabelView extends View {
    private static final String LABEL = "已选";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public BeveLabelView(Context context) {
        super(context);
        init();
    }

    public BeveLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setColor(Color.rgb(255, 93, 18));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 11sp is converted to pixels through the display's scaled density; at a scaled density of
        // 2 the text size is 22px.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        // resolveSize takes the parent's size under an exact spec, and the smaller of 44dp and the
        // limit under an at-most spec. At density 3, an unconstrained view measures 132 by 132
        // pixels.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // The path is reused across draws, so it is reset before the three corners are added
        // again.
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
        // The text runs along the slant, centred on the middle of the triangle's upper half.
        canvas.save();
        canvas.translate(w * 0.62f, h * 0.38f);
        // 45 degrees follows the slant from (0,0) to (w,h) only when w equals h.
        canvas.rotate(45);
        // ascent is negative, so this y moves the baseline down by half the text's height,
        // centring the glyphs on the translated point.
        canvas.drawText(LABEL, 0, -(textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        canvas.restore();
    }
}
