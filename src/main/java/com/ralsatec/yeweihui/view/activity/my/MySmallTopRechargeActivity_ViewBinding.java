/*
 * ButterKnife binding for the top-up activity. The constructor looks up ten views by ID in the
 * source view and stores each one in the matching activity field. unbind sets those fields back to
 * null.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class MySmallTopRechargeActivity_ViewBinding implements Unbinder {
  private MySmallTopRechargeActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set, as onCreate
   * does before it binds.
   */
  public MySmallTopRechargeActivity_ViewBinding(MySmallTopRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MySmallTopRechargeActivity_ViewBinding(MySmallTopRechargeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the ID is missing or the
    // view has another type, so a layout mismatch shows up at bind time.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.moenyEdit = Utils.findRequiredViewAsType(source, R.id.moeny_edit, "field 'moenyEdit'", EditText.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'okBtn'", Button.class);
  }

  /**
   * Can run only once: target is cleared first, so a second call throws instead of clearing the
   * fields again.
   */
  @Override
  public void unbind() {
    MySmallTopRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.titleTv = null;
    target.moenyEdit = null;
    target.okBtn = null;
  }
}
