/*
 * ButterKnife binding for NeighborhoodUnusedHomeFragment: the constructor finds each of the
 * fragment's ten annotated views by id in the source view and assigns it to the matching field.
 * findRequiredViewAsType fails when a view is missing or of another type. unbind nulls the same
 * ten fields and may run only once.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class NeighborhoodUnusedHomeFragment_ViewBinding implements Unbinder {
  /**
   * A non-null target means the bindings are live; unbind sets it to null.
   */
  private NeighborhoodUnusedHomeFragment target;

  @UiThread
  public NeighborhoodUnusedHomeFragment_ViewBinding(NeighborhoodUnusedHomeFragment target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the error raised for a missing or mistyped view.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.recyclerUnusedHomeRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_unused_home_recycler, "field 'recyclerUnusedHomeRecycler'", RecyclerView.class);
    target.bgaUnusedHomeRefresh = Utils.findRequiredViewAsType(source, R.id.bga_unused_home_refresh, "field 'bgaUnusedHomeRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeighborhoodUnusedHomeFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, which marks this binding as used up.
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.recyclerUnusedHomeRecycler = null;
    target.bgaUnusedHomeRefresh = null;
    target.emptyLayout = null;
  }
}
