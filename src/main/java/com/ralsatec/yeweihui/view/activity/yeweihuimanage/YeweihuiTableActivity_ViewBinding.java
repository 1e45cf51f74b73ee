/*
 * Fills YeweihuiTableActivity's backBtn and lv_list from a root view, checking each view's class;
 * unbind later nulls both fields and throws if it is called a second time.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuimanage;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.ui.MyListView;

public class YeweihuiTableActivity_ViewBinding implements Unbinder {
  private YeweihuiTableActivity target;

  public YeweihuiTableActivity_ViewBinding(YeweihuiTableActivity target) {
    // The decor view is the search root, so setContentView must run first, as onCreate does before
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public YeweihuiTableActivity_ViewBinding(YeweihuiTableActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", MyListView.class);
  }

  @Override public void unbind() {
    YeweihuiTableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.lv_list = null;
  }
}
