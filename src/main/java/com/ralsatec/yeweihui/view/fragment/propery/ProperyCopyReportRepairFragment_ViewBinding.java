/*
 * Assigns the view fields of ProperyCopyReportRepairFragment from its layout and clears them
 * again. The fragment's onCreateView creates this binding through ButterKnife.bind, and its
 * onDestroyView calls unbind. The fields hold views only between those two calls.
 */
package com.ralsatec.yeweihui.view.fragment.propery;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralsatec.yeweihui.R;

public class ProperyCopyReportRepairFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null to record that the views are released.
     */
    private ProperyCopyReportRepairFragment target;

    @UiThread
    public ProperyCopyReportRepairFragment_ViewBinding(ProperyCopyReportRepairFragment target, View source) {
        this.target = target;

        // Each call fails with IllegalStateException if the id is absent from source or the view
        // has another type, naming the field in the message.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
        target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
        target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", Button.class);
        target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProperyCopyReportRepairFragment target = this.target;
        // A second unbind stops here with an exception, so double release is reported instead of
        // ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Reset before the fields are cleared, which arms the guard above for every later call.
        this.target = null;

        target.backBtn = null;
        target.leftBar = null;
        target.topTitle = null;
        target.contentBar = null;
        target.topAdd = null;
        target.rightBar = null;
        target.topBar = null;
        target.viewPager = null;
        target.tabLayout = null;
    }
}
