/*
 * Binds centerV and verticalRecyclerview of Village_item_list from a source view, and nulls both
 * on unbind, which may run only once.
 */
package com.ralsatec.yeweihui.view.combinaction;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.CustomVRecyclerView;

public class Village_item_list_ViewBinding implements Unbinder {
  private Village_item_list target;

  public Village_item_list_ViewBinding(Village_item_list target) {
    this(target, target);
  }

  public Village_item_list_ViewBinding(Village_item_list target, View source) {
    this.target = target;

    // If either id is missing from source, or points to a view of a different class, the
    // constructor throws with the field named in its message.
    target.centerV = Utils.findRequiredViewAsType(source, R.id.center_v, "field 'centerV'", LinearLayout.class);
    target.verticalRecyclerview = Utils.findRequiredViewAsType(source, R.id.vertical_recyclerview, "field 'verticalRecyclerview'", CustomVRecyclerView.class);
  }

  @Override
  public void unbind() {
    Village_item_list target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.centerV = null;
    target.verticalRecyclerview = null;
  }
}
