/*
 * Looks up each view this fragment uses by its id in the inflated layout and stores it in the
 * fragment's matching field; unbind sets them all back to null. findRequiredViewAsType throws,
 * using the given field description in its message, if a view is absent or has the wrong type.
 */
package com.ralsatec.yeweihui.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.ListViewForScrollView;
import com.ralsatec.yeweihui.ui.MyScrollView;
import com.zhy.android.percent.support.PercentLinearLayout;

public class CommonlyusedFragment_ViewBinding implements Unbinder {
  private CommonlyusedFragment target;

  /**
   * All nine lookups run here, so the fields are populated as soon as the binding object exists.
   */
  public CommonlyusedFragment_ViewBinding(CommonlyusedFragment target, View source) {
    this.target = target;

    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", PercentLinearLayout.class);
    target.listDataView = Utils.findRequiredViewAsType(source, R.id.listDataView, "field 'listDataView'", ListViewForScrollView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.mainheight = Utils.findRequiredViewAsType(source, R.id.mainheight, "field 'mainheight'", LinearLayout.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", MyScrollView.class);
  }

  @Override
  public void unbind() {
    CommonlyusedFragment target = this.target;
    // A second unbind throws instead of running again. target is cleared before the fields, so any
    // later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;
    target.leftBar = null;
    target.contentBar = null;
    target.rightBar = null;
    target.topBar = null;
    target.listDataView = null;
    target.emptyLayout = null;
    target.mainheight = null;
    target.mainScroll = null;
  }
}
