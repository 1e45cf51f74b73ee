/*
 * Backs ButterKnife.bind for Village_detail_6. It fills only the title button and the content
 * container from a source view, and clears both on unbind. The other widget fields of the target
 * are never set or cleared here.
 */
package com.ralsatec.yeweihui.view.combinaction;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class Village_detail_6_ViewBinding implements Unbinder {
  private Village_detail_6 target;

  public Village_detail_6_ViewBinding(Village_detail_6 target) {
    this(target, target);
  }

  public Village_detail_6_ViewBinding(Village_detail_6 target, View source) {
    this.target = target;

    // Both ids must exist in the layout with these types, or the constructor throws.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.contentDetail6 = Utils.findRequiredViewAsType(source, R.id.content_detail_6, "field 'contentDetail6'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Village_detail_6 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.contentDetail6 = null;
  }
}
