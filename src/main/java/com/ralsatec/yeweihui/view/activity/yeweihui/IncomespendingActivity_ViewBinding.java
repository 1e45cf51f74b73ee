/*
 * Looks up IncomespendingActivity's views by id and assigns them to its fields, including the edit
 * boxes, the radio group, the picture grid and the empty-state layout. No click listeners are set,
 * so unbind only nulls the fields, and it may run only once.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;

/**
 * Holds only the target, since no listener-carrying views need clearing later.
 */
public class IncomespendingActivity_ViewBinding implements Unbinder {
  private IncomespendingActivity target;

  public IncomespendingActivity_ViewBinding(IncomespendingActivity target) {
    // Binding starts from the decor view, so all ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public IncomespendingActivity_ViewBinding(IncomespendingActivity target, View source) {
    this.target = target;

    // Each call throws if the id is missing or the view's class differs, for example if
    // pic_gridview is not a MyGridView or emptyLayout is not an EmptyLayout.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.pepoleEdit = Utils.findRequiredViewAsType(source, R.id.pepole_edit, "field 'pepoleEdit'", EditText.class);
    target.type1 = Utils.findRequiredViewAsType(source, R.id.type1, "field 'type1'", RadioButton.class);
    target.type2 = Utils.findRequiredViewAsType(source, R.id.type2, "field 'type2'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.moneyEdit = Utils.findRequiredViewAsType(source, R.id.money_edit, "field 'moneyEdit'", EditText.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'contentEdit'", EditText.class);
    target.picGridview = Utils.findRequiredViewAsType(source, R.id.pic_gridview, "field 'picGridview'", MyGridView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", EditText.class);
    target.doBtnOk = Utils.findRequiredViewAsType(source, R.id.doBtnOk, "field 'doBtnOk'", Button.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.lineGrid = Utils.findRequiredViewAsType(source, R.id.line_grid, "field 'lineGrid'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IncomespendingActivity target = this.target;
    // Guards against a second unbind: target is nulled right after this check, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here, so adding a binding there needs a
    // matching line here.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.pepoleEdit = null;
    target.type1 = null;
    target.type2 = null;
    target.radioGroup = null;
    target.moneyEdit = null;
    target.contentEdit = null;
    target.picGridview = null;
    target.time = null;
    target.doBtnOk = null;
    target.emptyLayout = null;
    target.lineGrid = null;
  }
}
