/*
 * Connects the mailbox fragment's fifteen annotated fields to the views in its layout and clears
 * them on teardown. Each lookup in the constructor uses ButterKnife's findRequiredViewAsType,
 * which throws when the id is missing from source or the view has another type, so the layout must
 * provide every one of them. unbind clears the stored fragment before nulling the fields, so a
 * second call throws IllegalStateException and does not touch the fragment again.
 */
package com.ralsatec.yeweihui.view.fragment.party;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class PartyMailboxFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards marks the binding as cleared.
   */
  private PartyMailboxFragment target;

  public PartyMailboxFragment_ViewBinding(PartyMailboxFragment target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.tTv1 = Utils.findRequiredViewAsType(source, R.id.t_tv1, "field 'tTv1'", TextView.class);
    // The three EditText fields bound here are the ones the fragment reads on submit and clears
    // after a successful send.
    target.smContactEt = Utils.findRequiredViewAsType(source, R.id.sm_contact_et, "field 'smContactEt'", EditText.class);
    target.smPlaceofdispatchTv1 = Utils.findRequiredViewAsType(source, R.id.sm_placeofdispatch_tv1, "field 'smPlaceofdispatchTv1'", TextView.class);
    target.smPlaceofdispatchEt = Utils.findRequiredViewAsType(source, R.id.sm_placeofdispatch_et, "field 'smPlaceofdispatchEt'", EditText.class);
    target.smContentTv1 = Utils.findRequiredViewAsType(source, R.id.sm_content_tv1, "field 'smContentTv1'", TextView.class);
    target.smContentEt = Utils.findRequiredViewAsType(source, R.id.sm_content_et, "field 'smContentEt'", EditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
  }

  @Override
  public void unbind() {
    PartyMailboxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.addVillageyeweihui = null;
    target.rightBar = null;
    target.topBar = null;
    target.tTv1 = null;
    // Nulling the inputs is what lets the fragment's handler tell that its view is gone, since it
    // checks smContactEt before clearing text.
    target.smContactEt = null;
    target.smPlaceofdispatchTv1 = null;
    target.smPlaceofdispatchEt = null;
    target.smContentTv1 = null;
    target.smContentEt = null;
    target.submitBtn = null;
  }
}
