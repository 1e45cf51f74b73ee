/*
 * The constructor builds the list view and an adapter over an empty item list. The setters only
 * store values and return the menu for chaining. On the first showAsDropDown, getPopupWindow wraps
 * that view in a PopupWindow with the stored size, animation and dismiss behaviour and attaches
 * the adapter; later shows reuse it. While the menu is open, the activity window's alpha is
 * animated down to alpha, and the dismiss listener animates it back to 1. Clicks go through
 * TRMenuAdapter, which holds the listener.
 */
package com.ralsatec.yeweihui.toprightmenu;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down menu of MenuItems (icon and text) shown under an anchor view. It is set up with a
 * chain of setters, like TopMedMenu, and shown with showAsDropDown; a tap on an entry closes the
 * menu and reports the entry's position.
 */
public class TopRightMenu {

    /**
     * Must be an Activity, because the dimming changes its window attributes.
     */
    private Activity mContext;
    private PopupWindow mPopupWindow;

    private RecyclerView mRecyclerView;
    private View content;
    private TRMenuAdapter mAdapter;
    private List<MenuItem> menuItemList;
    /**
     * Default popup height, in pixels.
     */
    private static final int DEFAULT_HEIGHT = 480;

    private int popHeight = DEFAULT_HEIGHT;
    private int popWidth = WindowManager.LayoutParams.WRAP_CONTENT;
    private static final int DEFAULT_ANIM_STYLE = R.style.TRM_ANIM_STYLE;

    private boolean showIcon = true;
    private boolean dimBackground = true;
    private boolean needAnimationStyle = true;
    /**
     * Stays 0 until setAnimationStyle is called, in which case getPopupWindow uses
     * DEFAULT_ANIM_STYLE.
     */
    private int animationStyle;
    /**
     * Window alpha while the menu is open; 0.75 leaves the screen behind at three quarters
     * opacity.
     */
    private float alpha = 0.75f;

    public TopRightMenu(Activity context) {
        mContext = context;
        init();
    }

    private void init() {
        // The menu's view is built here: a list on a white rounded card.
        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        // 4 dp converted to pixels for this screen's density, so density 3 gives 12 px.
        card.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, mContext.getResources().getDisplayMetrics()));
        mRecyclerView.setBackground(card);
        content = mRecyclerView;

        menuItemList = new ArrayList<>();
        // The adapter shares menuItemList, so addMenuList fills the list it shows. showIcon is
        // still its default here; the current value is passed on each show.
        mAdapter = new TRMenuAdapter(mContext, this, menuItemList, showIcon);
    }

    private PopupWindow getPopupWindow() {
        // Sets mPopupWindow, which showAsDropDown uses right after this call.
        mPopupWindow = new PopupWindow(mContext);
        mPopupWindow.setContentView(content);
        mPopupWindow.setHeight(popHeight);
        mPopupWindow.setWidth(popWidth);

        if (needAnimationStyle) {
            // 0 means no style was set, so it and negative values use the default animation.
            mPopupWindow.setAnimationStyle(animationStyle <= 0 ? DEFAULT_ANIM_STYLE : animationStyle);
        }
        // Focusable, so the popup receives key events such as back before the activity does.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // With a background drawable set, a tap outside the popup dismisses it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // dimBackground is read at dismiss time, so a change made while the menu was open
                // applies here. The fade back to 1 takes 300 ms.
                if (dimBackground) {
                    setBackgroundAlpha(alpha, 1.0f, 300);
                }
            }
        });

        // The adapter gets the current items and icon choice before it is attached to the list.
        mAdapter.setData(menuItemList);
        mAdapter.setShowIcon(showIcon);
        mRecyclerView.setAdapter(mAdapter);
        return mPopupWindow;
    }

    public TopRightMenu setHeight(int height) {
        // MATCH_PARENT and WRAP_CONTENT pass through; any other non-positive height becomes 480 px.
        if (height <= 0 && height != WindowManager.LayoutParams.MATCH_PARENT && height != WindowManager.LayoutParams.WRAP_CONTENT) {
            popHeight = DEFAULT_HEIGHT;
        } else {
            popHeight = height;
        }
        return this;
    }

    public TopRightMenu setWidth(int width) {
        // MATCH_PARENT passes through; any other non-positive width (0 included) wraps the content.
        if (width <= 0 && width != WindowManager.LayoutParams.MATCH_PARENT) {
            popWidth = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            popWidth = width;
        }
        return this;
    }

    public TopRightMenu showIcon(boolean showIcon) {
        // Takes effect on the next showAsDropDown, which passes it to the adapter.
        this.showIcon = showIcon;
        return this;
    }

    public TopRightMenu addMenuList(List<MenuItem> menuItems) {
        // Entries are appended to the shared list, so calling this twice shows both lists.
        menuItemList.addAll(menuItems);
        return this;
    }

    public TopRightMenu dimBackground(boolean dim) {
        dimBackground = dim;
        return this;
    }

    public TopRightMenu needAnimationStyle(boolean needAnim) {
        // With false, no animation style is set and the PopupWindow keeps its own default.
        needAnimationStyle = needAnim;
        return this;
    }

    public TopRightMenu setAnimationStyle(int animationStyle) {
        // Read only by getPopupWindow, so it counts only when called before the first show.
        this.animationStyle = animationStyle;
        return this;
    }

    public TopRightMenu setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        // The listener is stored in the adapter, not in this class.
        mAdapter.setOnMenuItemClickListener(listener);
        return this;
    }

    /**
     * The popup is built on the first show and reused; the entries added later are shown on the
     * next show, while the size and animation stay those of the first.
     */
    public TopRightMenu showAsDropDown(View anchor, int xOff, int yOff) {
        if (mPopupWindow == null) {
            getPopupWindow();
        } else {
            mAdapter.setShowIcon(showIcon);
        }
        // A show while the menu is already open does nothing, so the window is not dimmed twice.
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(anchor, xOff, yOff);
            if (dimBackground) {
                // Dims from fully opaque to alpha over 240 ms.
                setBackgroundAlpha(1.0f, alpha, 240);
            }
        }
        return this;
    }

    // Animates the activity window's alpha from f1 to f2 over the given duration
    private void setBackgroundAlpha(float f1, float f2, int duration) {
        // The same LayoutParams object is changed on every frame, and setAttributes applies the
        // new alpha each time.
        final WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        ValueAnimator animator = ValueAnimator.ofFloat(f1, f2);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Values run from f1 to f2; on show that is 1.0 down to 0.75.
                lp.alpha = (float) animation.getAnimatedValue();
                mContext.getWindow().setAttributes(lp);
            }
        });
        animator.start();
    }

    /**
     * Closing goes through the dismiss listener, so the window's alpha is restored just as after
     * an outside tap.
     */
    public void dismiss() {
        // Does nothing if the popup was never shown or is already hidden.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }

}
