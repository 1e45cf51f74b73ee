/*
 * Binds ForgetEditPassActivity's view fields by finding each id in a root view, and clears them on
 * unbind.
 */
package com.ralsatec.yeweihui.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class ForgetEditPassActivity_ViewBinding implements Unbinder {
  private ForgetEditPassActivity target;

  public ForgetEditPassActivity_ViewBinding(ForgetEditPassActivity target) {
    // Takes the window's decor view as the root, so it needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetEditPassActivity_ViewBinding(ForgetEditPassActivity target, View source) {
    this.target = target;

    // Throws an exception naming the field if an id is missing or the view is not of the expected
    // class, so layout mismatches show up when binding.
    target.returnBtn = Utils.findRequiredViewAsType(source, R.id.return_btn, "field 'returnBtn'", ImageButton.class);
    target.loginCloseBtn = Utils.findRequiredViewAsType(source, R.id.login_close_btn, "field 'loginCloseBtn'", ImageButton.class);
    target.logoTop = Utils.findRequiredViewAsType(source, R.id.logo_top, "field 'logoTop'", RelativeLayout.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.passwordConfirm = Utils.findRequiredViewAsType(source, R.id.password_confirm, "field 'passwordConfirm'", EditText.class);
    target.okbtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'okbtn'", Button.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    ForgetEditPassActivity target = this.target;
    // A second unbind throws here, because the first one nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object is still referenced.
    target.returnBtn = null;
    target.loginCloseBtn = null;
    target.logoTop = null;
    target.password = null;
    target.passwordConfirm = null;
    target.okbtn = null;
    target.emptyLayout = null;
  }
}
