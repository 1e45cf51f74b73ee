/*
 * Looks up sixteen views of an address-edit screen by resource id and stores each in the matching
 * field of MyAddressEditActivity, then clears them all again in unbind. The one-argument
 * constructor searches the activity's window decor view, while the two-argument one searches
 * whatever root view it is given. Each lookup throws if its id is absent or the view has another
 * type, so the layout must contain every id listed here before the fields can be used.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class MyAddressEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; it being null is how a repeated unbind is
   * detected.
   */
  private MyAddressEditActivity target;

  @UiThread
  public MyAddressEditActivity_ViewBinding(MyAddressEditActivity target) {
    // Uses the whole window as the search root, so this only works after the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAddressEditActivity_ViewBinding(MyAddressEditActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the exception message when the view is missing or of the
    // wrong type.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.nameLabelTv = Utils.findRequiredViewAsType(source, R.id.name_label_tv, "field 'nameLabelTv'", TextView.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditText.class);
    target.telLabelTv = Utils.findRequiredViewAsType(source, R.id.tel_label_tv, "field 'telLabelTv'", TextView.class);
    target.telEdit = Utils.findRequiredViewAsType(source, R.id.tel_edit, "field 'telEdit'", EditText.class);
    target.addressLabelTv = Utils.findRequiredViewAsType(source, R.id.address_label_tv, "field 'addressLabelTv'", TextView.class);
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.address_edit, "field 'addressEdit'", EditText.class);
    target.selectCheck = Utils.findRequiredViewAsType(source, R.id.select_check, "field 'selectCheck'", CheckBox.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'okBtn'", Button.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAddressEditActivity target = this.target;
    // unbind may run only once per binding: the first call nulls target, so a second call throws
    // here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.nameLabelTv = null;
    target.nameEdit = null;
    target.telLabelTv = null;
    target.telEdit = null;
    target.addressLabelTv = null;
    target.addressEdit = null;
    target.selectCheck = null;
    target.okBtn = null;
    target.emptyLayout = null;
  }
}
