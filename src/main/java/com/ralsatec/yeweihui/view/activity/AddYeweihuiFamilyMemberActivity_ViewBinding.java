/*
 * Binds the activity's @BindView fields to views found by id, and clears them again on unbind. The
 * one-argument constructor searches the window's decor view, while the two-argument constructor
 * searches any given root view. Each lookup is required, so a view that is missing from the layout
 * or has another type fails at bind time instead of leaving a null field. unbind can run only
 * once: it drops its reference to the activity first and throws on a second call.
 */
package com.ralsatec.yeweihui.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class AddYeweihuiFamilyMemberActivity_ViewBinding implements Unbinder {
  /**
   * Not null from construction until unbind, and unbind also uses it to tell whether the bindings
   * were already cleared.
   */
  private AddYeweihuiFamilyMemberActivity target;

  public AddYeweihuiFamilyMemberActivity_ViewBinding(AddYeweihuiFamilyMemberActivity target) {
    // The decor view holds the whole window, so this works only after setContentView has run,
    // which onCreate does before it calls ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public AddYeweihuiFamilyMemberActivity_ViewBinding(AddYeweihuiFamilyMemberActivity target,
      View source) {
    this.target = target;

    // The quoted field name is the text that the error message uses when this id cannot be found
    // or has the wrong type. Every line below follows the same pattern for one field.
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.btnReport = Utils.findRequiredViewAsType(source, R.id.btn_report, "field 'btnReport'", Button.class);
    target.mynameTextTitle = Utils.findRequiredViewAsType(source, R.id.myname_text_title, "field 'mynameTextTitle'", TextView.class);
    target.inputMyname = Utils.findRequiredViewAsType(source, R.id.input_myname, "field 'inputMyname'", EditText.class);
    target.buildingTextTitle = Utils.findRequiredViewAsType(source, R.id.building_text_title, "field 'buildingTextTitle'", TextView.class);
    target.inputBuilding = Utils.findRequiredViewAsType(source, R.id.input_building, "field 'inputBuilding'", EditText.class);
    target.houseTextTitle = Utils.findRequiredViewAsType(source, R.id.house_text_title, "field 'houseTextTitle'", TextView.class);
    target.inputHouse = Utils.findRequiredViewAsType(source, R.id.input_house, "field 'inputHouse'", EditText.class);
    target.houseareaTextTitle = Utils.findRequiredViewAsType(source, R.id.housearea_text_title, "field 'houseareaTextTitle'", TextView.class);
    target.inputHousearea = Utils.findRequiredViewAsType(source, R.id.input_housearea, "field 'inputHousearea'", EditText.class);
    target.doBtnOk = Utils.findRequiredViewAsType(source, R.id.doBtnOk, "field 'doBtnOk'", Button.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", ScrollView.class);
    target.groupBtn01 = Utils.findRequiredViewAsType(source, R.id.group_btn_01, "field 'groupBtn01'", LinearLayout.class);
    target.ordinaryBtn01 = Utils.findRequiredViewAsType(source, R.id.ordinary_btn_01, "field 'ordinaryBtn01'", LinearLayout.class);
    target.isuenumberTextTitle = Utils.findRequiredViewAsType(source, R.id.isuenumber_text_title, "field 'isuenumberTextTitle'", TextView.class);
    target.inputIsuenumber = Utils.findRequiredViewAsType(source, R.id.input_isuenumber, "field 'inputIsuenumber'", EditText.class);
    target.inputMytel = Utils.findRequiredViewAsType(source, R.id.input_mytel, "field 'inputMytel'", EditText.class);
  }

  @Override
  public void unbind() {
    AddYeweihuiFamilyMemberActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the state counts as unbound as soon as this
    // line runs.
    this.target = null;

    // Each bound field is set back to null so the activity holds no views after unbind. Code that
    // reads these fields after this point will get null.
    target.leftBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.rightBar = null;
    target.textView = null;
    target.btnReport = null;
    target.mynameTextTitle = null;
    target.inputMyname = null;
    target.buildingTextTitle = null;
    target.inputBuilding = null;
    target.houseTextTitle = null;
    target.inputHouse = null;
    target.houseareaTextTitle = null;
    target.inputHousearea = null;
    target.doBtnOk = null;
    target.emptyLayout = null;
    target.mainScroll = null;
    target.groupBtn01 = null;
    target.ordinaryBtn01 = null;
    target.isuenumberTextTitle = null;
    target.inputIsuenumber = null;
    target.inputMytel = null;
  }
}
