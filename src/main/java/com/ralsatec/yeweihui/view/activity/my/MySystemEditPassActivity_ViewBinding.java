/*
 * Looks up MySystemEditPassActivity's fourteen views by id and stores them in its fields; no click
 * listeners are wired here. Every lookup is required, so the first missing or wrongly typed view
 * throws and the message names the field. unbind nulls the same fields and may run once.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class MySystemEditPassActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here means the bindings were already released.
   */
  private MySystemEditPassActivity target;

  public MySystemEditPassActivity_ViewBinding(MySystemEditPassActivity target) {
    // Uses the window's decor view as the search root, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MySystemEditPassActivity_ViewBinding(MySystemEditPassActivity target, View source) {
    this.target = target;

    // Each lookup both finds the view and checks its type, so the layout must supply exactly these
    // classes for these ids.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    // The label ids are bound as Button, so the layout must declare them as Button or a subclass.
    target.labelTv1 = Utils.findRequiredViewAsType(source, R.id.label_tv1, "field 'labelTv1'", Button.class);
    target.oldPassEdit = Utils.findRequiredViewAsType(source, R.id.old_pass_edit, "field 'oldPassEdit'", EditText.class);
    target.labelTv2 = Utils.findRequiredViewAsType(source, R.id.label_tv2, "field 'labelTv2'", Button.class);
    target.newPassEdit = Utils.findRequiredViewAsType(source, R.id.new_pass_edit, "field 'newPassEdit'", EditText.class);
    target.labelTv3 = Utils.findRequiredViewAsType(source, R.id.label_tv3, "field 'labelTv3'", Button.class);
    target.confrimPassEdit = Utils.findRequiredViewAsType(source, R.id.confrim_pass_edit, "field 'confrimPassEdit'", EditText.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'okBtn'", Button.class);
  }

  @Override
  public void unbind() {
    MySystemEditPassActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.labelTv1 = null;
    target.oldPassEdit = null;
    target.labelTv2 = null;
    target.newPassEdit = null;
    target.labelTv3 = null;
    target.confrimPassEdit = null;
    target.okBtn = null;
  }
}
