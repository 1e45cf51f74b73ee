/*
 * Fills the member activity's view fields from its layout and clears them on unbind. The
 * one-argument constructor searches the activity window's decor view and delegates to the
 * two-argument one. That constructor looks up each id under the given root and assigns the typed
 * view to the matching field. unbind nulls the same fields, including ll_position, and drops the
 * activity reference, so each binding can be unbound once.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class EditYeweihuiOkManageMemberActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees that null and throws IllegalStateException.
   */
  private EditYeweihuiOkManageMemberActivity target;

  /**
   * The activity's content view must already be set, since every lookup below is required.
   */
  public EditYeweihuiOkManageMemberActivity_ViewBinding(EditYeweihuiOkManageMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of another class throws, and the quoted field name goes into the
   * message.
   */
  public EditYeweihuiOkManageMemberActivity_ViewBinding(EditYeweihuiOkManageMemberActivity target,
      View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.positionTv = Utils.findRequiredViewAsType(source, R.id.position_tv, "field 'positionTv'", TextView.class);
    target.etVomOrder = Utils.findRequiredViewAsType(source, R.id.et_vom_order, "field 'etVomOrder'", EditText.class);
    target.rbXianshi = Utils.findRequiredViewAsType(source, R.id.rb_xianshi, "field 'rbXianshi'", RadioButton.class);
    target.rbPutong = Utils.findRequiredViewAsType(source, R.id.rb_putong, "field 'rbPutong'", RadioButton.class);
    target.rbGaoji = Utils.findRequiredViewAsType(source, R.id.rb_gaoji, "field 'rbGaoji'", RadioButton.class);
    target.ll_position = Utils.findRequiredViewAsType(source, R.id.ll_position, "field 'll_position'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Clears its own reference first, so the check above stops every later call.
    EditYeweihuiOkManageMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity's view fields are null, so any code reading them later would
    // throw NullPointerException.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.positionTv = null;
    target.etVomOrder = null;
    target.rbXianshi = null;
    target.rbPutong = null;
    target.rbGaoji = null;
    target.ll_position = null;
  }
}
