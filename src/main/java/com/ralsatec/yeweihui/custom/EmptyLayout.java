/*
 * Builds three hidden children in init (an icon, a message and a retry button) and routes every
 * show call through showState. showState sets all three and the background together, so one call
 * fully replaces the previous state. The retry button's own listener is bound once in init and
 * forwards to the errorButtonClickListener field, so a listener set later still takes effect.
 * errorMessage lasts across calls: showError() always reads it, while the two-argument showError
 * leaves it unchanged.
 */
package com.ralsatec.yeweihui.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsatec.yeweihui.R;

/**
 * Stands over or beside a screen's content and shows one state at a time: loading, empty or
 * error. Its children (an icon, a message and a retry button) are built here, so a layout places
 * it without children. hide() makes the whole view GONE; each show call makes it VISIBLE again.
 * The retry button is shown only in the error state and calls the listener given to
 * setErrorButtonClickListener.
 */
public class EmptyLayout extends LinearLayout {
    private static final String LOADING_TEXT = "加载中……";
    private static final String EMPTY_TEXT = "暂无数据";
    private static final String ERROR_TEXT = "加载失败，请重试";

    private ImageView iconView;
    private TextView messageView;
    private Button errorButton;
    private View.OnClickListener errorButtonClickListener;
    /**
     * Starts as the default text and changes only through setErrorMessage.
     */
    private String errorMessage = ERROR_TEXT;

    public EmptyLayout(Context context) {
        super(context);
        // Both constructors build the children, so the view works whether it is created in code or
        // inflated from XML.
        init(context);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = dp(16);
        setPadding(pad, pad, pad, pad);

        iconView = new ImageView(context);
        // The icon is a fixed 96 dp square, centred above the message.
        LayoutParams iconParams = new LayoutParams(dp(96), dp(96));
        iconParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(iconView, iconParams);

        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.rgb(128, 128, 128));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams msgParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        msgParams.gravity = Gravity.CENTER_HORIZONTAL;
        msgParams.topMargin = dp(12);
        addView(messageView, msgParams);

        errorButton = new Button(context);
        errorButton.setText("重试");
        LayoutParams btnParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        btnParams.gravity = Gravity.CENTER_HORIZONTAL;
        btnParams.topMargin = dp(12);
        addView(errorButton, btnParams);
        errorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the button does nothing and the error stays shown.
                if (errorButtonClickListener != null) {
                    errorButtonClickListener.onClick(v);
                }
            }
        });

        // Only the children start hidden; the view's own visibility stays as the layout set it.
        iconView.setVisibility(GONE);
        messageView.setVisibility(GONE);
        errorButton.setVisibility(GONE);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * A drawableRes of 0 shows no icon.
     */
    private void showState(int drawableRes, String msg, boolean withButton) {
        if (drawableRes != 0) {
            iconView.setImageResource(drawableRes);
            iconView.setVisibility(VISIBLE);
        } else {
            // The old image is dropped, not just hidden, so it is not held while no icon shows.
            iconView.setImageDrawable(null);
            iconView.setVisibility(GONE);
        }
        messageView.setText(msg);
        messageView.setVisibility(VISIBLE);
        errorButton.setVisibility(withButton ? VISIBLE : GONE);
        // Until the first state is shown the view is blank and transparent, so content beneath
        // it stays visible; a shown state covers that content.
        setBackgroundColor(Color.WHITE);
        setVisibility(VISIBLE);
    }

    public void showLoading() {
        // Plain loading has no icon, because showState treats 0 as none.
        showState(0, LOADING_TEXT, false);
    }

    public void showLoading(int drawableRes, String msg) {
        showState(drawableRes, msg, false);
    }

    public void showEmpty() {
        showState(R.mipmap.ic_empty, EMPTY_TEXT, false);
    }

    public void showEmpty(int drawableRes, String msg) {
        showState(drawableRes, msg, false);
    }

    /**
     * Shows the last message given to setErrorMessage, or the default error text.
     */
    public void showError() {
        // After setErrorMessage("x"), showEmpty() and then showError() show "x" again, with
        // ic_error and the retry button.
        showState(R.drawable.ic_error, errorMessage, true);
    }

    public void showError(int drawableRes, String msg) {
        // The message given here is shown once and not kept, so a later showError() goes back to
        // errorMessage.
        showState(drawableRes, msg, true);
    }

    /**
     * Keeps the message for later showError() calls and shows the error state with it now.
     */
    public void setErrorMessage(String msg) {
        errorMessage = msg;
        showError();
    }

    public void setErrorButtonClickListener(View.OnClickListener listener) {
        // Passing null makes the button do nothing again.
        errorButtonClickListener = listener;
    }

    public void hide() {
        // The children, texts and white background stay as they were; the next show call
        // overwrites them all.
        setVisibility(GONE);
    }
}
