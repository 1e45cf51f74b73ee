/*
 * Binds the family-member form's views into an AddYeweihuiOaFamilyMemberActivity and releases them
 * again. A constructor looks up each view by resource id under a root view and writes it into the
 * matching activity field, so those fields must be reachable from this package and typed to accept
 * the class requested. unbind later nulls the same fields and the stored target. The required
 * order is: construct once, then call unbind at most once.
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

public class AddYeweihuiOaFamilyMemberActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, and is null afterwards; that null is how a second
   * unbind is detected.
   */
  private AddYeweihuiOaFamilyMemberActivity target;

  /**
   * Uses the activity window's decor view as the lookup root, so it is only useful once the
   * activity has set its content view; before that, the required lookups find nothing and throw.
   */
  public AddYeweihuiOaFamilyMemberActivity_ViewBinding(AddYeweihuiOaFamilyMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddYeweihuiOaFamilyMemberActivity_ViewBinding(AddYeweihuiOaFamilyMemberActivity target,
      View source) {
    // The target is stored before any lookup. If a lookup throws midway, the fields already
    // assigned stay set on the activity, and no binder is returned that could unbind them.
    this.target = target;

    // Each findRequiredViewAsType call throws with a message naming the quoted field if the id is
    // absent under source or the view is not of the given class. For example, a layout missing
    // input_mytel would throw at the last lookup, after every earlier field was already filled.
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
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
    target.oaofficeBtn01 = Utils.findRequiredViewAsType(source, R.id.oaoffice_btn_01, "field 'oaofficeBtn01'", LinearLayout.class);
    target.oaofficeBtn02 = Utils.findRequiredViewAsType(source, R.id.oaoffice_btn_02, "field 'oaofficeBtn02'", LinearLayout.class);
    target.isuenumberTextTitle = Utils.findRequiredViewAsType(source, R.id.isuenumber_text_title, "field 'isuenumberTextTitle'", TextView.class);
    target.inputIsuenumber = Utils.findRequiredViewAsType(source, R.id.input_isuenumber, "field 'inputIsuenumber'", EditText.class);
    target.inputMytel = Utils.findRequiredViewAsType(source, R.id.input_mytel, "field 'inputMytel'", EditText.class);
  }

  @Override
  public void unbind() {
    // Copying the target to a local and clearing this.target before nulling the views makes unbind
    // single-use: a second call sees null and throws instead of running again.
    AddYeweihuiOaFamilyMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.rightBar = null;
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
    target.oaofficeBtn01 = null;
    target.oaofficeBtn02 = null;
    target.isuenumberTextTitle = null;
    target.inputIsuenumber = null;
    target.inputMytel = null;
  }
}
