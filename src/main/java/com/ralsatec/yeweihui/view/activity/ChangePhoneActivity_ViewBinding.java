/*
 * Wires each view field of ChangePhoneActivity to its view by id and clears the fields again on
 * unbind. The one-argument constructor searches the activity's decor view, the two-argument one
 * any given root view. findRequiredViewAsType looks up each id and casts it to the field's type,
 * failing when a view is absent or of the wrong class, with the quoted field name for the error
 * text. Unbind nulls every field and the stored target, so a second unbind call throws
 * IllegalStateException instead of clearing twice.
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

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; its being null is how a repeated unbind is
   * detected.
   */
  private ChangePhoneActivity target;

  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target, View source) {
    this.target = target;

    target.usersname = Utils.findRequiredViewAsType(source, R.id.usersname, "field 'usersname'", EditText.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.iv_pwd = Utils.findRequiredViewAsType(source, R.id.iv_pwd, "field 'iv_pwd'", ImageView.class);
    target.sendBtn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'sendBtn'", Button.class);
    target.login_sub_btn = Utils.findRequiredViewAsType(source, R.id.login_sub_btn, "field 'login_sub_btn'", Button.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
  }

  @Override
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // Guards against a second unbind, which would otherwise silently do nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usersname = null;
    target.ivDelete = null;
    target.code = null;
    target.password = null;
    target.iv_pwd = null;
    target.sendBtn = null;
    target.login_sub_btn = null;
    target.backBtn = null;
    target.topTitle = null;
  }
}
