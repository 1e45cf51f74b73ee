/*
 * Performs the view lookups behind ButterKnife.bind for Village_detail_4. The two-argument
 * constructor fills seven annotated fields from a source view, and unbind sets them to null again.
 * ButterKnife finds this class by name and calls the (target, source) constructor; the
 * one-argument form uses the widget itself as the source.
 */
package com.ralsatec.yeweihui.view.combinaction;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class Village_detail_4_ViewBinding implements Unbinder {
  private Village_detail_4 target;

  public Village_detail_4_ViewBinding(Village_detail_4 target) {
    this(target, target);
  }

  public Village_detail_4_ViewBinding(Village_detail_4 target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // declare all seven ids.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", LinearLayout.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", Button.class);
    target.more1 = Utils.findRequiredViewAsType(source, R.id.more1, "field 'more1'", Button.class);
    target.bar1 = Utils.findRequiredViewAsType(source, R.id.bar_1, "field 'bar1'", LinearLayout.class);
    target.contentDetail4 = Utils.findRequiredViewAsType(source, R.id.content_detail_4, "field 'contentDetail4'", LinearLayout.class);
    target.villageDetail4 = Utils.findRequiredViewAsType(source, R.id.village_detail_4, "field 'villageDetail4'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Village_detail_4 target = this.target;
    // A second unbind is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.bar = null;
    target.title1 = null;
    target.more1 = null;
    target.bar1 = null;
    target.contentDetail4 = null;
    target.villageDetail4 = null;
  }
}
