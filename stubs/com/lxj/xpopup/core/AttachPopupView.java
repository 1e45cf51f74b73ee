package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * Stand-in for XPopup (not served by any registry): a popup panel that, when it is first attached
 * to a window, inflates its layout (getImplLayoutId) into itself and then calls onCreate() so the
 * subclass can find and wire its views.
 */
public class AttachPopupView extends FrameLayout {
    private boolean mCreated;

    public AttachPopupView(Context context) {
        super(context);
    }

    /** The layout of the popup's content; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once the content layout is in place. */
    protected void onCreate() {
    }

    /**
     * Nothing here places the popup beside an anchor view, as XPopup's AttachPopupView does; it
     * only inflates its layout and calls onCreate() on the first attach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!mCreated) {
            mCreated = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            onCreate();
        }
    }
}
