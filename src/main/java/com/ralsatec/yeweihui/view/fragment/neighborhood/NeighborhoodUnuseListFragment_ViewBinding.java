/*
 * Connects NeighborhoodUnuseListFragment's ten @BindView fields to views in its layout and clears
 * them again. The constructor fills each field by id and type from the source view, and unbind
 * sets them back to null. The fragment keeps the returned Unbinder and calls unbind in
 * onDestroyView.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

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

public class NeighborhoodUnuseListFragment_ViewBinding implements Unbinder {
  private NeighborhoodUnuseListFragment target;

  /**
   * Each lookup requires the view to exist with the given type, and the quoted field name is used
   * in the error if it does not.
   */
  public NeighborhoodUnuseListFragment_ViewBinding(NeighborhoodUnuseListFragment target,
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
    NeighborhoodUnuseListFragment target = this.target;
    // A second unbind call throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, every bound field is null, so the fragment's handler must check the fields it
    // uses, as mHandle does with emptyLayout.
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
