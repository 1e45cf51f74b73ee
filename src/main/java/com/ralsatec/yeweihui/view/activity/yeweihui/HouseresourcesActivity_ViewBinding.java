/*
 * Wires sixteen views of the activity's layout into the activity's fields by id and checked type,
 * among them a BGARefreshLayout, a RecyclerView and four EditText fields, and clears the same
 * sixteen fields on unbind. The one-argument constructor searches the window decor view, and the
 * two-argument one searches any root the caller supplies; both end in the same field assignments.
 * Construct the binding after the layout is inflated, and call unbind only once.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;

public class HouseresourcesActivity_ViewBinding implements Unbinder {
  private HouseresourcesActivity target;

  public HouseresourcesActivity_ViewBinding(HouseresourcesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in source order. If an id is missing or its view has another type, the library
   * throws an IllegalStateException naming the field, and fields assigned before that point stay
   * set on the activity.
   */
  public HouseresourcesActivity_ViewBinding(HouseresourcesActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.payto = Utils.findRequiredViewAsType(source, R.id.payto, "field 'payto'", ImageButton.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    // The class passed here only selects the cast; the layout element with id houseRecycler must
    // itself be a RecyclerView or a subclass of it.
    target.houseRecycler = Utils.findRequiredViewAsType(source, R.id.houseRecycler, "field 'houseRecycler'", RecyclerView.class);
    target.houseReftesh = Utils.findRequiredViewAsType(source, R.id.houseReftesh, "field 'houseReftesh'", BGARefreshLayout.class);
    target.isuenumberEt = Utils.findRequiredViewAsType(source, R.id.isuenumber_et, "field 'isuenumberEt'", EditText.class);
    target.buildingEt = Utils.findRequiredViewAsType(source, R.id.building_et, "field 'buildingEt'", EditText.class);
    target.unitEt = Utils.findRequiredViewAsType(source, R.id.unit_et, "field 'unitEt'", EditText.class);
    target.noEt = Utils.findRequiredViewAsType(source, R.id.no_et, "field 'noEt'", EditText.class);
    target.sBtn = Utils.findRequiredViewAsType(source, R.id.s_btn, "field 'sBtn'", Button.class);
  }

  @Override
  public void unbind() {
    HouseresourcesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference first makes this instance reject any later unbind call with
    // the exception above.
    this.target = null;

    // Every field the constructor assigned is nulled here, so the activity no longer references
    // any bound view after unbind.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.payto = null;
    target.contentBar = null;
    target.topAdd = null;
    target.addVillageyeweihui = null;
    target.rightBar = null;
    target.topBar = null;
    target.houseRecycler = null;
    target.houseReftesh = null;
    target.isuenumberEt = null;
    target.buildingEt = null;
    target.unitEt = null;
    target.noEt = null;
    target.sBtn = null;
  }
}
