/*
 * Connects the activity's annotated fields to views found by id under a root view, and clears them
 * again. The one-argument constructor uses the window's decor view as that root. The two-argument
 * constructor looks up each field in turn and fails if a view is missing or has the wrong type.
 * unbind nulls every field the constructor set and may run only once.
 */
package com.ralsatec.yeweihui.view.activity.Streetservice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.android.material.tabs.TabLayout;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.widget.SingleViewPager;

public class MedicalResourcesActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and nulling it is what marks the bindings as cleared.
   */
  private MedicalResourcesActivity target;

  public MedicalResourcesActivity_ViewBinding(MedicalResourcesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MedicalResourcesActivity_ViewBinding(MedicalResourcesActivity target, View source) {
    this.target = target;

    // Twelve fields are assigned here, and rl_service and view are not among them, so they keep
    // whatever value the activity gives them.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", SingleViewPager.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.bannerAd, "field 'bannerAd'", BGABanner.class);
  }

  @Override
  public void unbind() {
    MedicalResourcesActivity target = this.target;
    // A second call throws IllegalStateException, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, so any later use of them throws
    // NullPointerException.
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
    target.emptyLayout = null;
    target.bannerAd = null;
  }
}
