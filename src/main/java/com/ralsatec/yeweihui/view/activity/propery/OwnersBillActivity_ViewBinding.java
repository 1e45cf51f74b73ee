/*
 * Binds the nine view fields of OwnersBillActivity by layout id in the constructor and sets them
 * back to null in unbind, following ButterKnife's binding pattern. The fields bound and the fields
 * cleared must stay the same list.
 */
package com.ralsatec.yeweihui.view.activity.propery;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

/**
 * Binds the fields of OwnersBillActivity to the views of its layout.
 */
public class OwnersBillActivity_ViewBinding implements Unbinder {
  private OwnersBillActivity target;

  public OwnersBillActivity_ViewBinding(OwnersBillActivity target) {
    // Lookup from the window's decor view needs setContentView to have run first, which the
    // activity's onCreate does before it binds.
    this(target, target.getWindow().getDecorView());
  }

  public OwnersBillActivity_ViewBinding(OwnersBillActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, with the quoted field
    // name in the message, so a layout mismatch fails at bind time rather than later through a
    // null field.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.buildingNoEdit = Utils.findRequiredViewAsType(source, R.id.building_no_edit, "field 'buildingNoEdit'", EditText.class);
    target.roomNoEdit = Utils.findRequiredViewAsType(source, R.id.room_no_edit, "field 'roomNoEdit'", EditText.class);
    target.areaEdit = Utils.findRequiredViewAsType(source, R.id.area_edit, "field 'areaEdit'", EditText.class);
    target.amountEdit = Utils.findRequiredViewAsType(source, R.id.amount_edit, "field 'amountEdit'", EditText.class);
    target.monthEdit = Utils.findRequiredViewAsType(source, R.id.month_edit, "field 'monthEdit'", EditText.class);
    target.doBtnOk = Utils.findRequiredViewAsType(source, R.id.doBtnOk, "field 'doBtnOk'", Button.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    OwnersBillActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity's view fields are null, so nothing that runs later, such as a
    // pending request's handler, may use them.
    target.backBtn = null;
    target.topTitle = null;
    target.buildingNoEdit = null;
    target.roomNoEdit = null;
    target.areaEdit = null;
    target.amountEdit = null;
    target.monthEdit = null;
    target.doBtnOk = null;
    target.emptyLayout = null;
  }
}
