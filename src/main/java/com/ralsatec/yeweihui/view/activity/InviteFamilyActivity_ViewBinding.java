/*
 * Binds the fields of InviteFamilyActivity to views in its layout and clears them again. The
 * one-argument constructor uses the window's decor view as the search root. The two-argument
 * constructor assigns each field from its id, and each lookup throws if the view is missing or of
 * the wrong type. unbind() nulls every field once; a repeat call throws.
 */
package com.ralsatec.yeweihui.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class InviteFamilyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(), which uses null to detect a second call.
   */
  private InviteFamilyActivity target;

  public InviteFamilyActivity_ViewBinding(InviteFamilyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteFamilyActivity_ViewBinding(InviteFamilyActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the exception thrown when this id is not found or is not an
    // ImageButton.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.uname = Utils.findRequiredViewAsType(source, R.id.uname, "field 'uname'", EditText.class);
    target.utel = Utils.findRequiredViewAsType(source, R.id.utel, "field 'utel'", EditText.class);
    target.doOk = Utils.findRequiredViewAsType(source, R.id.doOk, "field 'doOk'", Button.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // Taking the target into a local before nulling the field lets the rest of the method clear
    // the activity's fields while any repeat call is rejected.
    InviteFamilyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases each view reference so the activity no longer holds the old view tree.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.uname = null;
    target.utel = null;
    target.doOk = null;
    target.emptyLayout = null;
    target.mainScroll = null;
  }
}
