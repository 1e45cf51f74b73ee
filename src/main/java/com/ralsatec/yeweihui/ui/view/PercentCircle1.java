/*
 * Draws an animated percentage ring: a filled disc, a full background ring, a progress arc
 * starting at the top, and the current percent as centered text. The constructor reads the colors
 * and radius from XML attributes, and init then builds the paints, whose stroke widths and text
 * size scale with the radius. onMeasure sizes the view from the radius and the ring width.
 * onLayout fixes the center, may shrink the radius to fit, and builds the arc bounds that onDraw
 * needs. Each onDraw advances the count one step and schedules the next frame until the target set
 * by setTargetPercent is reached.
 */
package com.ralsatec.yeweihui.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ralsatec.yeweihui.R;

public class PercentCircle1 extends View {
    private RectF mArcRectF;
    private RectF mArcRectF2;
    private Paint mBackgroundPaint;
    private Paint mRingPaint;
    private Paint mRingPaint2;
    private Paint mTextPaint;

    /**
     * 百分数
     */
    private int mTargetPercent = 0;
    /**
     * The value currently shown, counted up one per frame toward mTargetPercent.
     */
    private int mCurrentPercent = 0;
    /**
     * 当前圆环的半径
     */
    private int mRadius;
    /**
     * 圆的中心坐标
     */
    private int mCircleX;
    private int mCircleY;
    /**
     * 开始滑动的角度(-90 为顶部)
     */
    private float mStartSweepValue;
    /**
     * 当前滑动的角度
     */
    private float mCurrentAngle;
    private int mTextSize;
    private int mDefaultTextSize;
    private int mDefaultRadius = 60;
    private int mDefaultBackgroundColor = 0xffafb4db;
    private int mDefaultRingColor = 0xff6950a1;
    private int mDefaultTextColor = 0xffffffff;
    //动态属性
    private int mBackgroundColor;
    private int mTextColor;
    private int mRingColor2;
    private int mRingColor;

    public PercentCircle1(Context context) {
        this(context, null);
    }

    public PercentCircle1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentCircle1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PercentageRing, defStyle, 0);
        // 索引: 0 背景色, 1 半径, 2 圆环色, 3 圆环背景色, 4 文字色
        mRadius = typedArray.getInt(1, mDefaultRadius);
        mBackgroundColor = typedArray.getColor(0, mDefaultBackgroundColor);
        mTextColor = typedArray.getColor(4, mDefaultTextColor);
        mRingColor2 = typedArray.getColor(3, mDefaultRingColor);
        mRingColor = typedArray.getColor(2, mDefaultRingColor);
        typedArray.recycle();

        // Must run after the attributes are read, because the paint sizes are derived from
        // mRadius.
        init(context);
    }

    private void init(Context context) {
        mStartSweepValue = -90;
        mCurrentAngle = 0;
        mCurrentPercent = 0;
        //初始化背景画笔
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setColor(mBackgroundColor);
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        //初始化文本画笔
        mTextPaint = new Paint();
        mTextPaint.setColor(mTextColor);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        // With the default radius of 60, the text size is 30 and both ring strokes are 6.
        mTextPaint.setStrokeWidth((int) (mRadius * 0.025));
        mTextPaint.setTextSize(mRadius / 2);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        //初始化圆环背景画笔
        mRingPaint2 = new Paint();
        mRingPaint2.setAntiAlias(true);
        mRingPaint2.setColor(mRingColor2);
        mRingPaint2.setStyle(Paint.Style.STROKE);
        mRingPaint2.setStrokeWidth((float) (mRadius * 0.1));

        //初始化圆环画笔
        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(mRingColor);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth((float) (mRadius * 0.1));


        // Cached so that onDraw can offset the baseline without querying the paint.
        mTextSize = (int) mTextPaint.getTextSize();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measure(widthMeasureSpec);
        setMeasuredDimension(width, measure(widthMeasureSpec));
    }

    /**
     * Without an exact size, the wanted size is the diameter plus two stroke widths, for example
     * 60*2 + 6*2 = 132. AT_MOST caps this at the parent's limit, and UNSPECIFIED returns it
     * unchanged.
     */
    private int measure(int measureSpec) {
        int earSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int spetSize = MeasureSpec.getSize(measureSpec);
        if (specMode != MeasureSpec.EXACTLY) {
            earSize = (int) (mRadius * 2 + mRingPaint.getStrokeWidth() * 2);
            if (specMode == MeasureSpec.AT_MOST) {
                earSize = Math.min(earSize, spetSize);
            }
        } else {
            earSize = spetSize;
        }
        return earSize;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.mCircleX = getMeasuredWidth() / 2;
        this.mCircleY = getMeasuredHeight() / 2;
        // When the radius does not fit in half the width, it is reset to 92.5% of that half. For
        // example, a width of 100 gives a center of 50 and a radius of 46, so the strokes become
        // 4.6 and the text size 23.
        if (mRadius >mCircleX) {
            mRadius = mCircleX;
            mRadius = (int) ((mCircleX) - (mCircleX* 0.075));
            mTextPaint.setStrokeWidth((float) (mRadius * 0.025));
            mTextPaint.setTextSize(mRadius / 2);
            mRingPaint2.setStrokeWidth((float) (mRadius * 0.1));
            mRingPaint.setStrokeWidth((float) (mRadius * 0.1));

            mTextSize = (int) mTextPaint.getTextSize();
        }
        // Both arcs share the same bounds, centered on the view with the final radius, so the ring
        // strokes sit on the circle's edge.
        mArcRectF2 = new RectF(mCircleX - mRadius, mCircleY - mRadius, mCircleX + mRadius, mCircleY + mRadius);
        mArcRectF = new RectF(mCircleX - mRadius, mCircleY - mRadius, mCircleX + mRadius, mCircleY + mRadius);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(mCircleX, mCircleY, mRadius, mBackgroundPaint);
        // Lowering the baseline by a quarter of the text size places the digits roughly at the
        // vertical center.
        canvas.drawText(String.valueOf(mCurrentPercent) + "%", mCircleX, mCircleY+mTextSize / 4, mTextPaint);
        // A full 360-degree sweep draws the background track underneath the progress arc.
        canvas.drawArc(mArcRectF2, mStartSweepValue, 360, false, this.mRingPaint2);
        /*画圆环*/
        canvas.drawArc(mArcRectF, mStartSweepValue,mCurrentAngle, false, this.mRingPaint);
        // Counting only moves upward, so a target below the current value leaves the ring
        // unchanged.
        if (mCurrentPercent < mTargetPercent) {
            //平均分配个角度
            mCurrentPercent += 1;
            // 3.6 degrees per percent means 100 steps cover the full 360 degrees. A redraw every
            // 10 ms fills the whole ring in about one second.
            mCurrentAngle = (float) (mCurrentAngle + 3.6);
            postInvalidateDelayed(10);
        }
    }

    /**
     * Only the target is stored here; the animation starts from the current value on the next
     * draw.
     */
    public void setTargetPercent(int mTargetPercent) {
        this.mTargetPercent = mTargetPercent;
        invalidate();
    }
}
