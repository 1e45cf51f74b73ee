package com.komi.slider;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the Slider library (not served by any registry): puts an activity's content in a
 * panel that, when the config lets it, follows a finger dragging right (from the left edge if
 * edge is set) and closes the activity when let go past a third of the width (sliding it off
 * first when slideExit is set). slideEnter slides the activity in as it opens.
 */
public class SliderUtils {

    public static void attachActivity(final Activity activity, final SliderConfig config) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (decor.getChildCount() == 0) {
            return;
        }
        View content = decor.getChildAt(0);
        decor.removeView(content);
        SliderPanel panel = new SliderPanel(activity, config, content);
        decor.addView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (config.slideEnter) {
            activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
        }
    }

    private static class SliderPanel extends FrameLayout {
        private final Activity mActivity;
        private final SliderConfig mConfig;
        private final View mContent;
        private final int mTouchSlop;
        private final float mEdgeSize;
        private float mDownX, mDownY;
        private boolean mDragging, mCandidate;

        SliderPanel(Activity activity, SliderConfig config, View content) {
            super(activity);
            mActivity = activity;
            mConfig = config;
            mContent = content;
            Context context = activity;
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            mEdgeSize = 24 * context.getResources().getDisplayMetrics().density;
            setBackgroundColor(config.secondaryColor);
            addView(content);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return mConfig.slidable && track(ev);
        }

        /** Follows a gesture until it turns out to be a slide to the right; true from then on. */
        private boolean track(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getX();
                    mDownY = ev.getY();
                    mCandidate = !mConfig.edge || mDownX <= mEdgeSize;
                    mDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getX() - mDownX;
                    if (mCandidate && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                        mDragging = true;
                    }
                    break;
                default:
                    break;
            }
            return mDragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!mConfig.slidable) {
                return false;
            }
            if (!mDragging) {
                track(ev);
                return mCandidate;
            }
            float dx = Math.max(0, ev.getX() - mDownX);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    mContent.setTranslationX(dx);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mDragging = false;
                    if (dx <= getWidth() / 3f) {
                        mContent.animate().translationX(0).setDuration(150).setListener(null).start();
                    } else if (mConfig.slideExit) {
                        mContent.animate().translationX(getWidth()).setDuration(150)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        mActivity.finish();
                                        mActivity.overridePendingTransition(0, 0);
                                    }
                                }).start();
                    } else {
                        mActivity.finish();
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    }
}
