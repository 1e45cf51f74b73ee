/*
 * Connects the fragment's annotated view fields to views in the inflated layout, then clears them
 * again. The constructor looks up each required id in source with its expected type and assigns
 * the result to the matching field of target. unbind nulls every one of those fields and can
 * succeed once only: after the first call target is null, and a second call throws
 * IllegalStateException.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class NeighborhoodEnergyHomeFragment_ViewBinding implements Unbinder {
  private NeighborhoodEnergyHomeFragment target;

  public NeighborhoodEnergyHomeFragment_ViewBinding(NeighborhoodEnergyHomeFragment target,
      View source) {
    this.target = target;

    // The quoted field name is used in the exception message when the view is missing or has
    // another type.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.recyclerEnergy = Utils.findRequiredViewAsType(source, R.id.recycler_energy, "field 'recyclerEnergy'", RecyclerView.class);
    target.bgaEnergyRefresh = Utils.findRequiredViewAsType(source, R.id.bga_energy_refresh, "field 'bgaEnergyRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    NeighborhoodEnergyHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind hits the check above.
    this.target = null;

    // Nulling the fields releases the destroyed views; the fragment's handler relies on
    // emptyLayout becoming null.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.recyclerEnergy = null;
    target.bgaEnergyRefresh = null;
    target.emptyLayout = null;
  }
}
