/*
 * Connects NeighborhoodUnuseListActivity's ten @BindView fields to their views, then lets them go
 * again. The two-argument constructor finds each view ID under the given root with
 * Utils.findRequiredViewAsType, passing the field name for its error message. unbind nulls those
 * same fields and drops the target.
 */
package com.ralsatec.yeweihui.view.activity.neighborhood;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class NeighborhoodUnuseListActivity_ViewBinding implements Unbinder {
  private NeighborhoodUnuseListActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must be set before binding, as
   * onCreate does.
   */
  public NeighborhoodUnuseListActivity_ViewBinding(NeighborhoodUnuseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NeighborhoodUnuseListActivity_ViewBinding(NeighborhoodUnuseListActivity target,
      View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.bgaUnusedHomeRefresh = Utils.findRequiredViewAsType(source, R.id.bga_unused_home_refresh, "field 'bgaUnusedHomeRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.productGridview = Utils.findRequiredViewAsType(source, R.id.product_gridview, "field 'productGridview'", GridView.class);
  }

  @Override
  public void unbind() {
    NeighborhoodUnuseListActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.bgaUnusedHomeRefresh = null;
    target.emptyLayout = null;
    target.productGridview = null;
  }
}
