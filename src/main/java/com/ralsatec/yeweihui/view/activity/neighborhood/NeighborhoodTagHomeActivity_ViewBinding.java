/*
 * Fills the eleven view fields of a NeighborhoodTagHomeActivity from a view tree and clears them
 * on unbind. The constructor looks up each field by id with a type check, and unbind nulls the
 * same fields, throwing if called a second time.
 */
package com.ralsatec.yeweihui.view.activity.neighborhood;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralsatec.yeweihui.R;

public class NeighborhoodTagHomeActivity_ViewBinding implements Unbinder {
  private NeighborhoodTagHomeActivity target;

  public NeighborhoodTagHomeActivity_ViewBinding(NeighborhoodTagHomeActivity target) {
    // Searches the decor view, so setContentView must already have run, as onCreate does before
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public NeighborhoodTagHomeActivity_ViewBinding(NeighborhoodTagHomeActivity target, View source) {
    this.target = target;

    // A missing id or wrong view class throws here, so onCreate fails at bind time rather than at
    // the view's first use.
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
    target.rightmoveBtn = Utils.findRequiredViewAsType(source, R.id.rightmove_btn, "field 'rightmoveBtn'", Button.class);
  }

  @Override
  public void unbind() {
    NeighborhoodTagHomeActivity target = this.target;
    // A second unbind finds target null and throws; target is cleared before the fields so that
    // guard holds.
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
    target.rightmoveBtn = null;
  }
}
