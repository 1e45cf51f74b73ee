/*
 * Holds the view bindings for PartybuildingactivitiesTagFragment. ButterKnife.bind creates it in
 * onCreateView, and unbind releases it in onDestroyView. The constructor fills each annotated
 * field from the inflated layout, and unbind sets them back to null.
 */
package com.ralsatec.yeweihui.view.fragment.party;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralsatec.yeweihui.R;

public class PartybuildingactivitiesTagFragment_ViewBinding implements Unbinder {
    private PartybuildingactivitiesTagFragment target;

    /**
     * Each lookup throws an exception naming the field if the layout lacks the id or the view has
     * another type, so all ten ids must exist in plistbuidingtag_activities.
     */
    public PartybuildingactivitiesTagFragment_ViewBinding(PartybuildingactivitiesTagFragment target, View source) {
        this.target = target;

        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
        target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
        target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
        target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
        target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        PartybuildingactivitiesTagFragment target = this.target;
        // target is cleared before the fields, so a second unbind throws; after this the
        // fragment's tabLayout and viewPager are null and must not be touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.leftBar = null;
        target.topTitle = null;
        target.contentBar = null;
        target.topAdd = null;
        target.addVillageyeweihui = null;
        target.rightBar = null;
        target.topBar = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
