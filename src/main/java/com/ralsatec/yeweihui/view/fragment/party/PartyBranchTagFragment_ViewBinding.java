/*
 * Looks up six views of a PartyBranchTagFragment layout by id (the left, content, right and top
 * bar layouts, the top ImageButton and an add Button) and stores them in that fragment's fields.
 * unbind() sets those same fields back to null and detaches the binding from its fragment.
 */
package com.ralsatec.yeweihui.view.fragment.party;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class PartyBranchTagFragment_ViewBinding implements Unbinder {
  private PartyBranchTagFragment target;

  /**
   * Every lookup is required: a missing id or wrong view type throws while binding, naming the
   * field in the message.
   */
  public PartyBranchTagFragment_ViewBinding(PartyBranchTagFragment target, View source) {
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
    PartyBranchTagFragment target = this.target;
    // A second unbind() fails here, since the target reference is cleared on the first call.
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
