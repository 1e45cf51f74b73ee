/*
 * Binds nine view fields of YeweihuiOaManageMemberActivity, including a TabLayout and a ViewPager,
 * and clears them in unbind. Construction looks up each view with Utils.findRequiredViewAsType,
 * and unbind nulls the target first, then every field.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioa;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralsatec.yeweihui.R;

public class YeweihuiOaManageMemberActivity_ViewBinding implements Unbinder {
    private YeweihuiOaManageMemberActivity target;

    public YeweihuiOaManageMemberActivity_ViewBinding(YeweihuiOaManageMemberActivity target) {
        // Takes views from the window's decor view, so the content layout has to be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public YeweihuiOaManageMemberActivity_ViewBinding(YeweihuiOaManageMemberActivity target, View source) {
        this.target = target;

        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
        target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
        target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
        target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
        // The layout has to provide tabLayout and viewPager with these exact types, or the lookup
        // fails at bind time.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        YeweihuiOaManageMemberActivity target = this.target;
        // A second unbind call finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.leftBar = null;
        target.topTitle = null;
        target.contentBar = null;
        target.topAdd = null;
        target.rightBar = null;
        target.topBar = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
