/*
 * Looks up each view that AddVillageActivity's annotated fields need, by resource id, stores it
 * into those fields, and clears them again on unbind. Both constructors end in the two-argument
 * one, which does every lookup in a single pass. unbind is the only other entry point, and it may
 * run once per binding. The activity's layout must already be set before binding, because each
 * lookup is a required one.
 */
package com.ralsatec.yeweihui.view.activity.village;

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
import com.ralsatec.yeweihui.custom.MyGridView;

/**
 * Holds the activity only between construction and unbind; a null target marks the binding as
 * already cleared.
 */
public class AddVillageActivity_ViewBinding implements Unbinder {
  private AddVillageActivity target;

  /**
   * Uses the window's decor view as the search root, so setContentView must have run first or the
   * first lookup fails.
   */
  public AddVillageActivity_ViewBinding(AddVillageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the view under source by id and casts it to the declared class. A missing
   * view, or a view of another class, throws with the quoted field text in the message. A layout
   * change that drops or retypes one of these ids therefore fails here at bind time rather than at
   * first use.
   */
  public AddVillageActivity_ViewBinding(AddVillageActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.ll_province = Utils.findRequiredViewAsType(source, R.id.ll_province, "field 'll_province'", LinearLayout.class);
    target.ll_street = Utils.findRequiredViewAsType(source, R.id.ll_street, "field 'll_street'", LinearLayout.class);
    target.ll_community = Utils.findRequiredViewAsType(source, R.id.ll_community, "field 'll_community'", LinearLayout.class);
    target.provinceBtn = Utils.findRequiredViewAsType(source, R.id.province_btn, "field 'provinceBtn'", TextView.class);
    target.villageTitleEdit = Utils.findRequiredViewAsType(source, R.id.village_title_edit, "field 'villageTitleEdit'", EditText.class);
    target.villageAddressEdit = Utils.findRequiredViewAsType(source, R.id.village_address_edit, "field 'villageAddressEdit'", EditText.class);
    target.photoGrid = Utils.findRequiredViewAsType(source, R.id.photoGrid, "field 'photoGrid'", MyGridView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'okBtn'", TextView.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", ScrollView.class);
    target.villageTotalEdit = Utils.findRequiredViewAsType(source, R.id.village_total_edit, "field 'villageTotalEdit'", EditText.class);
    target.villageAllareaEdit = Utils.findRequiredViewAsType(source, R.id.village_allarea_edit, "field 'villageAllareaEdit'", EditText.class);
    target.closetn = Utils.findRequiredViewAsType(source, R.id.closetn, "field 'closetn'", ImageButton.class);
    target.payto = Utils.findRequiredViewAsType(source, R.id.payto, "field 'payto'", ImageButton.class);
    target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
    target.streetTitleEdit = Utils.findRequiredViewAsType(source, R.id.street_title_edit, "field 'streetTitleEdit'", EditText.class);
    target.communityTitleEdit = Utils.findRequiredViewAsType(source, R.id.community_title_edit, "field 'communityTitleEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable, so its fields can still be cleared after
    // this.target is set to null below.
    AddVillageActivity target = this.target;
    // A second unbind call lands here, because the first one left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's hold on the view tree, so any use of these fields
    // after unbind gets a NullPointerException.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.ll_province = null;
    target.ll_street = null;
    target.ll_community = null;
    target.provinceBtn = null;
    target.villageTitleEdit = null;
    target.villageAddressEdit = null;
    target.photoGrid = null;
    target.okBtn = null;
    target.mainScroll = null;
    target.villageTotalEdit = null;
    target.villageAllareaEdit = null;
    target.closetn = null;
    target.payto = null;
    target.addVillageyeweihui = null;
    target.streetTitleEdit = null;
    target.communityTitleEdit = null;
  }
}
