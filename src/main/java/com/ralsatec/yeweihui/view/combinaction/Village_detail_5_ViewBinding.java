/*
 * Supplies the ButterKnife lookups for Village_detail_5. The constructor fills the title, bar,
 * horizontal list and outer container from a source view, and unbind sets those four fields back
 * to null. The one-argument constructor treats the widget as its own source.
 */
package com.ralsatec.yeweihui.view.combinaction;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.CustomHRecyclerView;

public class Village_detail_5_ViewBinding implements Unbinder {
  private Village_detail_5 target;

  public Village_detail_5_ViewBinding(Village_detail_5 target) {
    this(target, target);
  }

  public Village_detail_5_ViewBinding(Village_detail_5 target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", LinearLayout.class);
    // The list view is checked against CustomHRecyclerView, so the layout must declare that type
    // or a subclass under this id, or binding throws.
    target.horizontalRecyclerview5 = Utils.findRequiredViewAsType(source, R.id.horizontal_recyclerview5, "field 'horizontalRecyclerview5'", CustomHRecyclerView.class);
    target.villageFragment5 = Utils.findRequiredViewAsType(source, R.id.village_fragment_5, "field 'villageFragment5'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Village_detail_5 target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.bar = null;
    target.horizontalRecyclerview5 = null;
    target.villageFragment5 = null;
  }
}
