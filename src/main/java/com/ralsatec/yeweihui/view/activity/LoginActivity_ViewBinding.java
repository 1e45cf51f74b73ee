/*
 * Fills each LoginActivity view field by looking up its id in a source view, which defaults to the
 * window's decor view. unbind nulls every field and clears the target, so it can run only once.
 */
package com.ralsatec.yeweihui.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Uses the decor view, so the layout must already be set; onCreate calls setContentView before
   * ButterKnife.bind.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the field in its message, when the id is absent or the view has a
    // different type.
    target.loginBack = Utils.findRequiredViewAsType(source, R.id.login_back, "field 'loginBack'", ImageButton.class);
    target.loginCloseBtn = Utils.findRequiredViewAsType(source, R.id.login_close_btn, "field 'loginCloseBtn'", ImageButton.class);
    target.usersname = Utils.findRequiredViewAsType(source, R.id.usersname, "field 'usersname'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.loginSubBtn = Utils.findRequiredViewAsType(source, R.id.login_sub_btn, "field 'loginSubBtn'", Button.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.iv_pwd = Utils.findRequiredViewAsType(source, R.id.iv_pwd, "field 'iv_pwd'", ImageView.class);
    target.regBtn = Utils.findRequiredViewAsType(source, R.id.reg_btn, "field 'regBtn'", Button.class);
    target.forgetBtn = Utils.findRequiredViewAsType(source, R.id.forget_btn, "field 'forgetBtn'", Button.class);
    target.serviceTelTv = Utils.findRequiredViewAsType(source, R.id.service_tel_tv, "field 'serviceTelTv'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginBack = null;
    target.loginCloseBtn = null;
    target.usersname = null;
    target.password = null;
    target.loginSubBtn = null;
    target.ivDelete = null;
    target.iv_pwd = null;
    target.regBtn = null;
    target.forgetBtn = null;
    target.serviceTelTv = null;
  }
}
