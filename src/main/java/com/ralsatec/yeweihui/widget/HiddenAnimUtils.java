/*
 * Expands and collapses a view by animating its layout height, while showing or hiding a backdrop
 * view alongside it.
 */
package com.ralsatec.yeweihui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;

public class HiddenAnimUtils {

    /**
     * Target open height in pixels, fixed at construction.
     */
    private int mHeight;

    private View hideView, backgroupview;
    private View down;
    private RotateAnimation animation;

    /**
     * The height argument is in dp, and the down view is accepted but not stored.
     */
    public static HiddenAnimUtils newInstance(Context context, View hideView, View down, View backgroupview, int height) {
        return new HiddenAnimUtils(context, hideView,down, backgroupview, height);
    }

    private HiddenAnimUtils(Context context, View hideView,View down, View backgroupview, int height) {
        this.hideView = hideView;
        this.backgroupview = backgroupview;
        float density = context.getResources().getDisplayMetrics().density;
        // Converts dp to pixels with rounding, e.g. 45 dp at density 1.5 gives 67.5 + 0.5 = 68 px.
        double i = height * density;
        mHeight = (int) (i + 0.5);
    }

    /**
     * Current visibility decides the direction, so repeated calls alternate between closing and
     * opening.
     */
    public  void toggle(){
        if(hideView.getVisibility()==View.VISIBLE){
            closeAnimate(hideView);
            backgroupview.setVisibility(View. GONE);
        }else{
            openAnim(hideView);
            backgroupview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike toggle, does nothing when the view is already hidden.
     */
    public void off(){
        if(hideView.getVisibility()==View.VISIBLE){
            closeAnimate(hideView);
            backgroupview.setVisibility(View. GONE);
        }
    }
    private void openAnim(final View hideView) {
        // The view is made visible first so that its growth from zero height can be seen.
        hideView.setVisibility(View.VISIBLE);
        // Always starts from 0, because a finished close leaves the layout height at 0.
        ValueAnimator va = createDropAnimator(hideView, 0, mHeight);
        va.start();
    }

    private void closeAnimate(final View hideView) {
        // Starts from the measured height, so a view interrupted mid-animation closes from where
        // it is.
        int origHeight = hideView.getHeight();

        ValueAnimator va = createDropAnimator(hideView, origHeight, 0);
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hiding only after the animation ends keeps the shrink visible and then removes
                // the view from layout.
                hideView.setVisibility(View.GONE);
            }
        });
        va.start();
    }

    /**
     * Each frame writes the animated value into the layout params and reapplies them so the new
     * height takes effect.
     */
    private ValueAnimator createDropAnimator(final View hideView, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = hideView.getLayoutParams();
                layoutParams.height = value;
                hideView.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }
}
