/*
 * Performs the ButterKnife lookups for Village_detail_7. It fetches the title, the bar, the
 * content_detail_4 container and the outer container from a source view, checking each type.
 * unbind sets the same four fields to null. The one-argument constructor binds the widget against
 * itself.
 */
package com.ralsatec.yeweihui.view.combinaction;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class Village_detail_7_ViewBinding implements Unbinder {
  private Village_detail_7 target;

  public Village_detail_7_ViewBinding(Village_detail_7 target) {
    this(target, target);
  }

  public Village_detail_7_ViewBinding(Village_detail_7 target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", LinearLayout.class);
    // The layout must declare content_detail_4 as a LinearLayout; a missing id or a different type
    // throws here.
    target.contentDetail4 = Utils.findRequiredViewAsType(source, R.id.content_detail_4, "field 'contentDetail4'", LinearLayout.class);
    target.villageDetail7 = Utils.findRequiredViewAsType(source, R.id.village_detail_7, "field 'villageDetail7'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Village_detail_7 target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.bar = null;
    target.contentDetail4 = null;
    target.villageDetail7 = null;
  }
}
