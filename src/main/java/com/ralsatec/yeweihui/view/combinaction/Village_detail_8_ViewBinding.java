/*
 * Supplies the ButterKnife bindings for Village_detail_8. The constructor looks up six views by id
 * from a source view and casts each to its declared type. unbind sets the same six fields to null
 * and releases the target. The one-argument constructor binds the widget against itself.
 */
package com.ralsatec.yeweihui.view.combinaction;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class Village_detail_8_ViewBinding implements Unbinder {
  private Village_detail_8 target;

  public Village_detail_8_ViewBinding(Village_detail_8 target) {
    this(target, target);
  }

  public Village_detail_8_ViewBinding(Village_detail_8 target, View source) {
    this.target = target;

    // Any missing id or mismatched type throws, so the layout must provide all six ids with these
    // types.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", Button.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", LinearLayout.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.contentDetail4 = Utils.findRequiredViewAsType(source, R.id.content_detail_4, "field 'contentDetail4'", LinearLayout.class);
    target.villageDetail8 = Utils.findRequiredViewAsType(source, R.id.village_detail_8, "field 'villageDetail8'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Village_detail_8 target = this.target;
    // unbind works only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.more = null;
    target.bar = null;
    target.gridview = null;
    target.contentDetail4 = null;
    target.villageDetail8 = null;
  }
}
