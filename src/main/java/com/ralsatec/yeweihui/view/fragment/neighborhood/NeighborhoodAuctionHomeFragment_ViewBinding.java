/*
 * Binds ten views of the auction home layout into a NeighborhoodAuctionHomeFragment and clears
 * them again. The constructor looks up each id in the root view and casts it to the field's type.
 * unbind() sets those fields to null and drops the fragment reference, and a second call throws.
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

/**
 * bannerAd has no binding here. The fragment sets it itself from the header layout.
 */
public class NeighborhoodAuctionHomeFragment_ViewBinding implements Unbinder {
  private NeighborhoodAuctionHomeFragment target;

  /**
   * Every lookup is required, so a missing id or a view of the wrong type throws an
   * IllegalStateException naming the field.
   */
  @UiThread
  public NeighborhoodAuctionHomeFragment_ViewBinding(NeighborhoodAuctionHomeFragment target,
      View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.recyclerAuctionHomeRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_auction_home_recycler, "field 'recyclerAuctionHomeRecycler'", RecyclerView.class);
    target.bgaAuctionHomeRefresh = Utils.findRequiredViewAsType(source, R.id.bga_auction_home_refresh, "field 'bgaAuctionHomeRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeighborhoodAuctionHomeFragment target = this.target;
    // The target being null means unbind() already ran once, so repeated calls fail instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same ten fields the constructor set. The fragment's handler checks emptyLayout
    // for null to tell that this has happened.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.recyclerAuctionHomeRecycler = null;
    target.bgaAuctionHomeRefresh = null;
    target.emptyLayout = null;
  }
}
