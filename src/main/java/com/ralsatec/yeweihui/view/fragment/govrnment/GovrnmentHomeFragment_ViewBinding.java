/*
 * Fills the eleven view fields of a GovrnmentHomeFragment from its inflated layout, and clears
 * them again on unbind, in the form ButterKnife.bind returns as the Unbinder.
 */
package com.ralsatec.yeweihui.view.fragment.govrnment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.android.material.tabs.TabLayout;
import com.ralsatec.yeweihui.R;

public class GovrnmentHomeFragment_ViewBinding implements Unbinder {
    private GovrnmentHomeFragment target;

    /**
     * Looks up each field by its id and its expected type. The description string names the field
     * in the exception that is thrown when a view is missing or has the wrong type.
     */
    public GovrnmentHomeFragment_ViewBinding(GovrnmentHomeFragment target, View source) {
        this.target = target;

        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
        target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
        target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
        target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.bannerAd = Utils.findRequiredViewAsType(source, R.id.bannerAd, "field 'bannerAd'", BGABanner.class);
        target.adLinear = Utils.findRequiredViewAsType(source, R.id.ad_linear, "field 'adLinear'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Clears target before the fields, so a second unbind throws instead of passing silently.
        GovrnmentHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this runs, every bound field of the fragment is null, so code that touches these
        // views after onDestroyView sees null.
        target.backBtn = null;
        target.leftBar = null;
        target.topTitle = null;
        target.contentBar = null;
        target.topAdd = null;
        target.rightBar = null;
        target.topBar = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.bannerAd = null;
        target.adLinear = null;
    }
}
