/*
 * ButterKnife binding for SetYeweihuiOkManageTranscationActivity. The constructor finds the
 * title-bar views and rbGaoji in the root view and writes them into the activity's fields, and
 * unbind clears those fields. The one-argument constructor uses the activity window's decor view
 * as the root.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class SetYeweihuiOkManageTranscationActivity_ViewBinding implements Unbinder {
  private SetYeweihuiOkManageTranscationActivity target;

  public SetYeweihuiOkManageTranscationActivity_ViewBinding(
      SetYeweihuiOkManageTranscationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws if an id is absent or the view is not of the expected class, and
   * the message names the field. Binding therefore fails in onCreate rather than at a later click.
   */
  public SetYeweihuiOkManageTranscationActivity_ViewBinding(
      SetYeweihuiOkManageTranscationActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.rbGaoji = Utils.findRequiredViewAsType(source, R.id.rb_gaoji, "field 'rbGaoji'", RadioButton.class);
  }

  @Override
  public void unbind() {
    SetYeweihuiOkManageTranscationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.rbGaoji = null;
  }
}
