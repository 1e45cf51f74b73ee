/*
 * Wires NotOkMemberActivity's annotated view fields to views found by id in a source view, and
 * clears them again in unbind. Each lookup throws an exception naming the field if the id is
 * absent or the view has another type. unbind may run only once.
 */
package com.ralsatec.yeweihui.view.activity.msgActivity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public class NotOkMemberActivity_ViewBinding implements Unbinder {
  private NotOkMemberActivity target;

  public NotOkMemberActivity_ViewBinding(NotOkMemberActivity target) {
    // Without an explicit source, views are looked up from the activity window's decor view, so
    // the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NotOkMemberActivity_ViewBinding(NotOkMemberActivity target, View source) {
    this.target = target;

    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", PercentLinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    NotOkMemberActivity target = this.target;
    // A second unbind finds target already null and throws, which is how repeated unbinding is
    // detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topBar = null;
    target.titleTv = null;
  }
}
