/*
 * Builds its whole view in the constructor: a vertical card holding a heading and a larger orange
 * amount, set as the content of a window with no title and a clear background. Callers set the two
 * texts through the setters and then call show(). The setters write straight to the TextViews, so
 * they also work while the dialog is showing. The dialog closes on a tap outside or on the back
 * key.
 */
package com.ralsatec.yeweihui.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A small dialog that tells the user about points earned: a heading (setBar_title, e.g.
 * "发布奖励") over the amount (setTitle_tv, e.g. "10积分"). A tap outside closes it.
 */
public class ScoreLoadMsgView extends Dialog {
    private TextView barTitleTv;
    private TextView titleTv;

    public ScoreLoadMsgView(Context context) {
        super(context);
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int pad = dp(context, 24);
        root.setPadding(pad, pad, pad, pad);
        // A white fill with 10 dp corners, drawn on the card because the window behind it is
        // cleared.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(context, 10));
        root.setBackground(bg);

        barTitleTv = new TextView(context);
        barTitleTv.setTextColor(Color.rgb(34, 34, 34));
        barTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        barTitleTv.setGravity(Gravity.CENTER);
        root.addView(barTitleTv);

        titleTv = new TextView(context);
        // The amount stands out in orange at 24 sp against the dark 16 sp heading.
        titleTv.setTextColor(Color.rgb(255, 93, 18));
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        titleTv.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(context, 12);
        root.addView(titleTv, lp);

        setContentView(root);
        // The window itself is clear, so only the rounded card shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private static int dp(Context context, int value) {
        // Converts dp to pixels and truncates, so 24 dp at density 2 is 48 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public void setBar_title(String text) {
        barTitleTv.setText(text);
    }

    public void setTitle_tv(String text) {
        titleTv.setText(text);
    }
}
