/*
 * Binds the family screen's title bar, tab strip and pager fields to views found by id, and clears
 * them in unbind. The one-argument constructor uses the activity window's decor view as the search
 * root and delegates to the two-argument constructor, where all nine lookups happen. unbind nulls
 * the same nine fields and drops the activity reference.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.widget.SingleViewPager;

public class MyHomeActivity_ViewBinding implements Unbinder {
  private MyHomeActivity target;

  public MyHomeActivity_ViewBinding(MyHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails through ButterKnife if its id is absent from source or the view is not of
   * the given class. Because of this, the layout must contain all nine views with matching types.
   */
  public MyHomeActivity_ViewBinding(MyHomeActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", SingleViewPager.class);
  }

  @Override
  public void unbind() {
    MyHomeActivity target = this.target;
    // Because the reference is cleared right after this check, a repeated unbind throws instead of
    // nulling the fields a second time.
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
