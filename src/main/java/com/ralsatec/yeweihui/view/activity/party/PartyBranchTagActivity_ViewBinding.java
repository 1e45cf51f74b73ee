/*
 * Binds the six @BindView fields of PartyBranchTagActivity by looking up each id in a source view
 * and casting it to the field's type; every view is required. unbind clears the same fields.
 */
package com.ralsatec.yeweihui.view.activity.party;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class PartyBranchTagActivity_ViewBinding implements Unbinder {
  private PartyBranchTagActivity target;

  public PartyBranchTagActivity_ViewBinding(PartyBranchTagActivity target) {
    // Uses the window's decor view as the source, so the layout must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public PartyBranchTagActivity_ViewBinding(PartyBranchTagActivity target, View source) {
    this.target = target;

    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PartyBranchTagActivity target = this.target;
    // A second unbind call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBar = null;
    target.contentBar = null;
    target.topAdd = null;
    target.addVillageyeweihui = null;
    target.rightBar = null;
    target.topBar = null;
  }
}
