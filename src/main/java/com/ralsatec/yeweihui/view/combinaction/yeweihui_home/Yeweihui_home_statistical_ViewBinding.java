/*
 * Assigns the four view fields of Yeweihui_home_statistical from a source view by id, and sets
 * them back to null on unbind. That class reaches this binding through its ButterKnife.bind call.
 * Each lookup throws if the id is missing or the view has another type. unbind clears the stored
 * target first, so calling it twice throws IllegalStateException.
 */
package com.ralsatec.yeweihui.view.combinaction.yeweihui_home;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class Yeweihui_home_statistical_ViewBinding implements Unbinder {
  private Yeweihui_home_statistical target;

  public Yeweihui_home_statistical_ViewBinding(Yeweihui_home_statistical target) {
    // Uses the view itself as the root to search.
    this(target, target);
  }

  public Yeweihui_home_statistical_ViewBinding(Yeweihui_home_statistical target, View source) {
    this.target = target;

    target.gridviewCenter = Utils.findRequiredViewAsType(source, R.id.gridview_center, "field 'gridviewCenter'", GridView.class);
    target.onlineUseBtn = Utils.findRequiredViewAsType(source, R.id.online_use_btn, "field 'onlineUseBtn'", Button.class);
    target.rankBtn = Utils.findRequiredViewAsType(source, R.id.rankBtn, "field 'rankBtn'", Button.class);
    target.lineTh = Utils.findRequiredViewAsType(source, R.id.line_th, "field 'lineTh'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Yeweihui_home_statistical target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridviewCenter = null;
    target.onlineUseBtn = null;
    target.rankBtn = null;
    target.lineTh = null;
  }
}
