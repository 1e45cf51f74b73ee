/*
 * Assigns SueLinear's four view fields from a source view by id, and sets them back to null on
 * unbind. Each lookup throws if its id is missing or the view has another type, so the source must
 * hold all four views. The target is held until unbind, which clears it before the fields, so a
 * second unbind throws IllegalStateException.
 */
package com.ralsatec.yeweihui.view.combinaction.sue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class SueLinear_ViewBinding implements Unbinder {
  private SueLinear target;

  public SueLinear_ViewBinding(SueLinear target) {
    // Searches the SueLinear itself, so its inflated child must already be attached.
    this(target, target);
  }

  public SueLinear_ViewBinding(SueLinear target, View source) {
    this.target = target;

    target.villageIcoSueLinear = Utils.findRequiredViewAsType(source, R.id.village_ico_sue_linear, "field 'villageIcoSueLinear'", LinearLayout.class);
    target.villageSueListView = Utils.findRequiredViewAsType(source, R.id.village_sue_listView, "field 'villageSueListView'", ListView.class);
    target.villageListSueLinear = Utils.findRequiredViewAsType(source, R.id.village_list_sue_linear, "field 'villageListSueLinear'", LinearLayout.class);
    target.lineHeight = Utils.findRequiredViewAsType(source, R.id.lineHeight, "field 'lineHeight'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SueLinear target = this.target;
    // Guards against a second unbind, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.villageIcoSueLinear = null;
    target.villageSueListView = null;
    target.villageListSueLinear = null;
    target.lineHeight = null;
  }
}
