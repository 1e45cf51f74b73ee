/*
 * Wires ten view fields of the target fragment to views under a given root view, and clears them
 * again on unbind. The constructor looks each view up by resource id with
 * Utils.findRequiredViewAsType, which fails when a view is missing or of another class. Unbind may
 * run only once; a second call throws IllegalStateException because the target reference is
 * already cleared.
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

public class NeighborhoodAuctionCopyHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private NeighborhoodAuctionCopyHomeFragment target;

  /**
   * The quoted field names give a readable message if a required view cannot be found or cast.
   */
  public NeighborhoodAuctionCopyHomeFragment_ViewBinding(NeighborhoodAuctionCopyHomeFragment target, View source) {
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
  public void unbind() {
    NeighborhoodAuctionCopyHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind fails at the null check above.
    this.target = null;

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
