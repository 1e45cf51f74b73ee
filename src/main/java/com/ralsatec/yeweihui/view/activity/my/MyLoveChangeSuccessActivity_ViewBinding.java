/*
 * Binds MyLoveChangeSuccessActivity's eleven annotated view fields to views looked up by id under
 * a root view, and clears them on unbind. findRequiredViewAsType throws when an id is missing or
 * the view has another type, using the quoted field name in its message, so the success layout
 * must contain every listed id with the matching widget type.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class MyLoveChangeSuccessActivity_ViewBinding implements Unbinder {
  private MyLoveChangeSuccessActivity target;

  /**
   * Defaults the root to the window's decor view, which holds the content set by setContentView
   * before ButterKnife.bind runs in onCreate.
   */
  public MyLoveChangeSuccessActivity_ViewBinding(MyLoveChangeSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyLoveChangeSuccessActivity_ViewBinding(MyLoveChangeSuccessActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.success = Utils.findRequiredViewAsType(source, R.id.success, "field 'success'", TextView.class);
    target.moneyLabelTv = Utils.findRequiredViewAsType(source, R.id.money_label_tv, "field 'moneyLabelTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.overBtn = Utils.findRequiredViewAsType(source, R.id.over_btn, "field 'overBtn'", Button.class);
  }

  @Override
  public void unbind() {
    MyLoveChangeSuccessActivity target = this.target;
    // Throws on a second unbind; target is cleared before the fields so a repeat call is detected
    // here rather than nulling an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets all eleven fields to null, releasing the activity's references to its views.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.success = null;
    target.moneyLabelTv = null;
    target.moneyTv = null;
    target.overBtn = null;
  }
}
