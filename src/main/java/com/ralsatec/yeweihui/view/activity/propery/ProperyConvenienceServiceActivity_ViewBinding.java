/*
 * Looks up ProperyConvenienceServiceActivity's header bar, TabLayout and ViewPager, stores them in
 * its fields, and clears them on unbind. Each id is resolved under the source view by
 * Utils.findRequiredViewAsType. That call raises an error naming the quoted field when the view is
 * missing or of another class. unbind may run only once: it drops its reference first and then
 * nulls each field.
 */
package com.ralsatec.yeweihui.view.activity.propery;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralsatec.yeweihui.R;

public class ProperyConvenienceServiceActivity_ViewBinding implements Unbinder {
  private ProperyConvenienceServiceActivity target;

  public ProperyConvenienceServiceActivity_ViewBinding(ProperyConvenienceServiceActivity target) {
    // Searching from the decor view reaches every view the activity shows.
    this(target, target.getWindow().getDecorView());
  }

  public ProperyConvenienceServiceActivity_ViewBinding(ProperyConvenienceServiceActivity target,
      View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    // Here topAdd is cast to Button, matching the activity's field type, so the layout's top_add
    // view must be a Button.
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    // The tab bar and pager are required like the header views, so a layout without either id
    // fails at bind time.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ProperyConvenienceServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes a repeated unbind fail the check above.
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
