package com.zyao89.view.zloading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the ZLoading library (not served by any registry): a loading dialog built in
 * code. It shows a rotating circle in the loading colour above the hint text, on a rounded
 * panel of the dialog background colour, and goes away on dismiss().
 */
public class ZLoadingDialog {
    /** One turn of the circle at duration factor 1, in ms. */
    private static final long TURN_MS = 1000;

    private final Context mContext;
    private Dialog mDialog;
    private Z_TYPE mType = Z_TYPE.ROTATE_CIRCLE;
    private int mLoadingColor = Color.WHITE;
    private String mHintText = "";
    private float mHintTextSize = 16;
    private int mHintTextColor = Color.GRAY;
    private double mDurationTime = 1;
    private int mDialogBackgroundColor = Color.parseColor("#CC111111");

    public ZLoadingDialog(Context context) {
        mContext = context;
    }

    public ZLoadingDialog setLoadingBuilder(Z_TYPE type) {
        mType = type;
        return this;
    }

    public ZLoadingDialog setLoadingColor(int color) {
        mLoadingColor = color;
        return this;
    }

    public ZLoadingDialog setHintText(String text) {
        mHintText = text;
        return this;
    }

    /** Text size in sp. */
    public ZLoadingDialog setHintTextSize(float size) {
        mHintTextSize = size;
        return this;
    }

    public ZLoadingDialog setHintTextColor(int color) {
        mHintTextColor = color;
        return this;
    }

    /** Factor on the time of one turn: 0.5 turns twice as fast. */
    public ZLoadingDialog setDurationTime(double percent) {
        mDurationTime = percent;
        return this;
    }

    public ZLoadingDialog setDialogBackgroundColor(int color) {
        mDialogBackgroundColor = color;
        return this;
    }

    /** Builds the dialog from the current settings and shows it. */
    public Dialog show() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = create();
        mDialog.show();
        return mDialog;
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }

    private Dialog create() {
        float density = mContext.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);

        LinearLayout panel = new LinearLayout(mContext);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(mDialogBackgroundColor);
        bg.setCornerRadius(8 * density);
        panel.setBackground(bg);

        CircleView circle = new CircleView(mContext, mLoadingColor, 3 * density);
        int size = (int) (48 * density);
        panel.addView(circle, new LinearLayout.LayoutParams(size, size));
        RotateAnimation turn = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        turn.setDuration(Math.max(100, (long) (TURN_MS * mDurationTime)));
        turn.setRepeatCount(Animation.INFINITE);
        turn.setInterpolator(new LinearInterpolator());
        circle.setAnimation(turn);

        if (mHintText != null && mHintText.length() > 0) {
            TextView hint = new TextView(mContext);
            hint.setText(mHintText);
            hint.setTextColor(mHintTextColor);
            hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, mHintTextSize);
            hint.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = (int) (12 * density);
            panel.addView(hint, lp);
        }

        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(panel);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    /** An open ring (three quarters of a circle) that the rotation turns. */
    private static class CircleView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mOval = new RectF();

        CircleView(Context context, int color, float stroke) {
            super(context);
            mPaint.setColor(color);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float half = mPaint.getStrokeWidth();
            mOval.set(half, half, getWidth() - half, getHeight() - half);
            canvas.drawArc(mOval, 0, 270, false, mPaint);
        }
    }
}
