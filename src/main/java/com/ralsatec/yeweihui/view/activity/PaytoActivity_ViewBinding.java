/*
 * Connects PaytoActivity's @BindView fields to their views and clears them again later. The
 * one-argument constructor searches the window's decor view, while the two-argument one fills
 * every field from the given root. unbind drops the target and nulls the same fields so the views
 * can be released.
 */
package com.ralsatec.yeweihui.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.zhy.android.percent.support.PercentLinearLayout;

public class PaytoActivity_ViewBinding implements Unbinder {
  private PaytoActivity target;

  /**
   * Searches the decor view, so it must run after setContentView has attached the layout.
   */
  public PaytoActivity_ViewBinding(PaytoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaytoActivity_ViewBinding(PaytoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or its view is not of the stated class; the
    // quoted field name appears in that error.
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", PercentLinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'addBtn'", Button.class);
  }

  @Override
  public void unbind() {
    PaytoActivity target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.rightBar = null;
    target.topBar = null;
    target.listView = null;
    target.emptyLayout = null;
    target.addBtn = null;
  }
}
