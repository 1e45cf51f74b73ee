/*
 * Shows a dropdown popup that lists map-based entries under an anchor view, with an edit link that
 * starts MyPaytoActivity. The constructor inflates the layout and creates the adapter over the
 * shared mDatas list. Chained setters then configure size, dimming and animation. setData can
 * refill the list at any time. The first showAsDropDown builds the PopupWindow and later calls
 * reuse it. Showing fades the activity window down to alpha. Dismissing hides the supplied
 * background view and fades the window back to full opacity.
 */
package com.ralsatec.yeweihui.toprightmenu;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.view.activity.my.MyPaytoActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TopMedMenu {

    private Activity mContext;
    private PopupWindow mPopupWindow;

    private View content;
    private View backgroundview;
    private RecyclerView mRecyclerView;
    private TMMenuAdapter mAdapter;
    private TextView tv_edit;
    private String devillage_id;
    private List<MenuItem> menuItemList;
    /**
     * The adapter holds this same list instance, so setData refills it in place rather than
     * replacing it.
     */
    private List<Map<String, String>> mDatas = new ArrayList();
    private static final int DEFAULT_HEIGHT = 480;

    /**
     * Height in pixels; setHeight keeps MATCH_PARENT and WRAP_CONTENT but turns any other
     * non-positive value back into 480.
     */
    private int popHeight = DEFAULT_HEIGHT;
    private int popWidth = WindowManager.LayoutParams.WRAP_CONTENT;
    private static final int DEFAULT_ANIM_STYLE = R.style.TRM_ANIM_STYLE;

    private boolean showIcon = true;
    private boolean dimBackground = true;
    private boolean needAnimationStyle = true;
    private int animationStyle;
    /**
     * Dim level for the activity window: it animates from 1.0 to 0.75 on show and from 0.75 back
     * to 1.0 on dismiss.
     */
    private float alpha = 0.75f;

    public TopMedMenu(Activity context) {
        mContext = context;
        init();
    }

    private void init() {
        content = LayoutInflater.from(mContext).inflate(R.layout.view_village_list_popupwindow, null);
        mRecyclerView = (RecyclerView) content.findViewById(R.id.trm_recyclerview);
        tv_edit = (TextView) content.findViewById(R.id.tv_edit);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        menuItemList = new ArrayList<>();
        mAdapter = new TMMenuAdapter(mContext, this, mDatas);

        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyPaytoActivity.class);
                mContext.startActivity(intent);
                // Dismissing here also runs the dismiss listener, so the window's dimming is
                // undone.
                TopMedMenu.this.dismiss();
            }
        });
    }

    /**
     * Only called while mPopupWindow is null, so height, width and animation set after the first
     * show do not reach the existing window.
     */
    private PopupWindow getPopupWindow() {
        mPopupWindow = new PopupWindow(mContext);
        mPopupWindow.setContentView(content);
        mPopupWindow.setHeight(popHeight);
        mPopupWindow.setWidth(popWidth);

        if (needAnimationStyle) {
            // An animationStyle of zero or less, including the unset default of 0, falls back to
            // DEFAULT_ANIM_STYLE.
            mPopupWindow.setAnimationStyle(animationStyle <= 0 ? DEFAULT_ANIM_STYLE : animationStyle);
        }
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Undoes the show-time dimming, this time over 300 ms instead of 240 ms.
                backgroundview.setVisibility(View.GONE);
                if (dimBackground) {
                    setBackgroundAlpha(alpha, 1.0f, 300);
                }
            }
        });

         // Passes the current list and default id to the adapter again before it is attached to
         // the RecyclerView.
         mAdapter.setData(mDatas);
         mAdapter.setDefaultId(devillage_id);
         mRecyclerView.setAdapter(mAdapter);
        return mPopupWindow;
    }

    public TopMedMenu setHeight(int height) {
        // For example, MATCH_PARENT (-1) and WRAP_CONTENT (-2) are stored as given, while 0 or -5
        // become 480.
        if (height <= 0 && height != WindowManager.LayoutParams.MATCH_PARENT && height != WindowManager.LayoutParams.WRAP_CONTENT) {
            popHeight = DEFAULT_HEIGHT;
        } else {
            popHeight = height;
        }
        return this;
    }

    public TopMedMenu setBackGround(View view_backgroudn) {
        backgroundview = view_backgroudn;
        return this;
    }

    public TopMedMenu setWidth(int width) {
        // Any non-positive width other than MATCH_PARENT becomes WRAP_CONTENT, so 0 gives
        // WRAP_CONTENT and WRAP_CONTENT itself is unchanged.
        if (width <= 0 && width != WindowManager.LayoutParams.MATCH_PARENT) {
            popWidth = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            popWidth = width;
        }
        return this;
    }

    public TopMedMenu showIcon(boolean showIcon) {
        this.showIcon = showIcon;
        return this;
    }

    public TopMedMenu addMenuItem(MenuItem menuItem) {
        menuItemList.add(menuItem);
        return this;
    }

    public TopMedMenu addMenuList(List<MenuItem> menuItems) {
        menuItemList.addAll(menuItems);
        return this;
    }

    public TopMedMenu setData(List<Map<String ,String >> menuItems, String devillage_id) {
        this.devillage_id=devillage_id;
        mDatas.clear();
        mDatas.addAll(menuItems);
        // The default id goes to the adapter directly as well, so a popup that is already built
        // picks it up on the refresh below.
        mAdapter.setDefaultId(devillage_id);
        mAdapter.notifyDataSetChanged();
        return this;
    }

    public TopMedMenu dimBackground(boolean dim) {
        dimBackground = dim;
        return this;
    }

    public TopMedMenu needAnimationStyle(boolean needAnim) {
        needAnimationStyle = needAnim;
        return this;
    }

    public TopMedMenu setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    /**
     * Forwards straight to the adapter, so it works before or after the popup is built.
     */
    public TopMedMenu setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mAdapter.setOnMenuItemClickListener(listener);
        return this;
    }

    public TopMedMenu showAsDropDown(View anchor) {
        showAsDropDown(anchor, 0, 0);
        return this;
    }

    public TopMedMenu showAsDropDown(View anchor, int xOff, int yOff) {
        if (mPopupWindow == null) {
            getPopupWindow();
        }
        // Skipping an already-showing popup also avoids restarting the dim animation.
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(anchor, xOff, yOff);
            if (dimBackground) {
                setBackgroundAlpha(1.0f, alpha, 240);
            }
        }
        return this;
    }

    // Animates the activity window's alpha from f1 to f2 over the given duration
    private void setBackgroundAlpha(float f1, float f2, int duration) {
        // Each frame writes into this attributes object and applies it with setAttributes, because
        // changing the field alone does not update the window.
        final WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        ValueAnimator animator = ValueAnimator.ofFloat(f1, f2);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.alpha = (float) animation.getAnimatedValue();
                mContext.getWindow().setAttributes(lp);
            }
        });
        animator.start();
    }

    public void dismiss() {
        // Does nothing if the popup was never built or is already hidden.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Set through setOnMenuItemClickListener, which hands it to the adapter.
     */
    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }

}
