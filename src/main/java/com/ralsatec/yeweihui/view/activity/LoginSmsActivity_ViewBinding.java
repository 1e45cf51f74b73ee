/*
 * Connects the view fields of LoginSmsActivity to views in its layout and clears them again. The
 * two-argument constructor looks each id up under source and casts it to the declared type. The
 * quoted field name appears in the error raised when a view is missing or has the wrong type.
 * unbind releases every reference and may run once.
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

public class LoginSmsActivity_ViewBinding implements Unbinder {
  private LoginSmsActivity target;

  public LoginSmsActivity_ViewBinding(LoginSmsActivity target) {
    // With no root given, the activity window's decor view is used, so ids are found anywhere in
    // the content.
    this(target, target.getWindow().getDecorView());
  }

  public LoginSmsActivity_ViewBinding(LoginSmsActivity target, View source) {
    this.target = target;

    target.returnBtn = Utils.findRequiredViewAsType(source, R.id.return_btn, "field 'returnBtn'", ImageButton.class);
    target.loginCloseBtn = Utils.findRequiredViewAsType(source, R.id.login_close_btn, "field 'loginCloseBtn'", ImageButton.class);
    target.usersname = Utils.findRequiredViewAsType(source, R.id.usersname, "field 'usersname'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.loginSubBtn = Utils.findRequiredViewAsType(source, R.id.login_sub_btn, "field 'loginSubBtn'", Button.class);
    target.regBtn = Utils.findRequiredViewAsType(source, R.id.reg_btn, "field 'regBtn'", Button.class);
    target.forgetBtn = Utils.findRequiredViewAsType(source, R.id.forget_btn, "field 'forgetBtn'", Button.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.serviceTelTv = Utils.findRequiredViewAsType(source, R.id.service_tel_tv, "field 'serviceTelTv'", TextView.class);
    target.loginAccount = Utils.findRequiredViewAsType(source, R.id.login_account, "field 'loginAccount'", Button.class);
  }

  @Override
  public void unbind() {
    LoginSmsActivity target = this.target;
    // A second call throws because target was nulled by the first call. Nulling the fields lets
    // the views be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.loginCloseBtn = null;
    target.usersname = null;
    target.password = null;
    target.loginSubBtn = null;
    target.regBtn = null;
    target.forgetBtn = null;
    target.ivDelete = null;
    target.serviceTelTv = null;
    target.loginAccount = null;
  }
}
