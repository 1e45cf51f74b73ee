/*
 * Binds the views of AllLegalHomeActivity's layout to its annotated fields and releases them on
 * unbind. Binding must happen after the layout is set, since ids are looked up under the given
 * root. unbind clears all eleven fields and may run only once.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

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

public class AllLegalHomeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null on unbind, which marks the binding as cleared.
   */
  private AllLegalHomeActivity target;

  @UiThread
  public AllLegalHomeActivity_ViewBinding(AllLegalHomeActivity target) {
    // The decor view is the root from which every id is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllLegalHomeActivity_ViewBinding(AllLegalHomeActivity target, View source) {
    this.target = target;

    // Required bindings: ButterKnife throws an IllegalStateException naming the field if the id is
    // missing or has the wrong type. Renaming an id in the layout therefore fails here rather than
    // later in the activity.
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
  @CallSuper
  public void unbind() {
    AllLegalHomeActivity target = this.target;
    // A repeated unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, the activity's views are gone; its listeners and handler must not reach them
    // afterwards.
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
