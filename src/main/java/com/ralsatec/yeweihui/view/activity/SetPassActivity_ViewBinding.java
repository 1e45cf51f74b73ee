/*
 * Resolves the six views of the set-password screen by id into the activity's fields, failing fast
 * on a missing or mistyped view, and nulls them on unbind. Unbind works once: the target reference
 * is cleared before the fields, so a repeat call throws instead of touching the activity again.
 */
package com.ralsatec.yeweihui.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class SetPassActivity_ViewBinding implements Unbinder {
  private SetPassActivity target;

  public SetPassActivity_ViewBinding(SetPassActivity target) {
    // With no explicit root, every lookup starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SetPassActivity_ViewBinding(SetPassActivity target, View source) {
    this.target = target;

    target.loginBack = Utils.findRequiredViewAsType(source, R.id.login_back, "field 'loginBack'", ImageButton.class);
    // The EditText type is required here because the activity calls setTransformationMethod and
    // setSelection on these fields.
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.againpassword = Utils.findRequiredViewAsType(source, R.id.againpassword, "field 'againpassword'", EditText.class);
    target.iv_pwd1 = Utils.findRequiredViewAsType(source, R.id.iv_pwd1, "field 'iv_pwd1'", ImageView.class);
    target.iv_pwd2 = Utils.findRequiredViewAsType(source, R.id.iv_pwd2, "field 'iv_pwd2'", ImageView.class);
    target.login_sub_btn = Utils.findRequiredViewAsType(source, R.id.login_sub_btn, "field 'login_sub_btn'", Button.class);
  }

  @Override
  public void unbind() {
    SetPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginBack = null;
    target.password = null;
    target.againpassword = null;
    target.iv_pwd1 = null;
    target.iv_pwd2 = null;
    target.login_sub_btn = null;
  }
}
