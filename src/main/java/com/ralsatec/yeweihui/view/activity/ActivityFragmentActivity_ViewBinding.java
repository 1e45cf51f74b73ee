/*
 * Attaches ActivityFragmentActivity's content field to the FrameLayout with id content and clears
 * it on unbind; the one-argument constructor searches the activity window's decor view.
 */
package com.ralsatec.yeweihui.view.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class ActivityFragmentActivity_ViewBinding implements Unbinder {
  private ActivityFragmentActivity target;

  public ActivityFragmentActivity_ViewBinding(ActivityFragmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityFragmentActivity_ViewBinding(ActivityFragmentActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists under source, or if that view is not a FrameLayout.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ActivityFragmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
  }
}
