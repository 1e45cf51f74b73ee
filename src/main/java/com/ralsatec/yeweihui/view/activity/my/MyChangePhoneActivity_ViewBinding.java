/*
 * Connects the phone-change screen's fields to views in its layout and later clears them. The
 * one-argument constructor looks views up under the activity window's decor view; the two-argument
 * constructor looks them up under any given root view. Each field is filled by id and checked
 * against the expected widget class. unbind() nulls the same fields and may be called only once.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class MyChangePhoneActivity_ViewBinding implements Unbinder {
  private MyChangePhoneActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public MyChangePhoneActivity_ViewBinding(MyChangePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an error naming the field if the id is missing under source or the view
   * has another class.
   */
  public MyChangePhoneActivity_ViewBinding(MyChangePhoneActivity target, View source) {
    this.target = target;

    target.usersname = Utils.findRequiredViewAsType(source, R.id.usersname, "field 'usersname'", EditText.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    target.sendBtn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'sendBtn'", Button.class);
    target.login_sub_btn = Utils.findRequiredViewAsType(source, R.id.login_sub_btn, "field 'login_sub_btn'", Button.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
  }

  @Override
  public void unbind() {
    MyChangePhoneActivity target = this.target;
    // A second unbind() call finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usersname = null;
    target.ivDelete = null;
    target.code = null;
    target.sendBtn = null;
    target.login_sub_btn = null;
    target.backBtn = null;
    target.topTitle = null;
  }
}
