/*
 * Fills the ten view fields of NeighborhoodAuctionAuctioneerActivity from the views with matching
 * ids, and sets them back to null in unbind. Each lookup checks that the id exists and that the
 * view has the declared class, and throws an IllegalStateException if either check fails, so the
 * activity's layout must contain all ten ids.
 */
package com.ralsatec.yeweihui.view.activity.neighborhood;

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

public class NeighborhoodAuctionAuctioneerActivity_ViewBinding implements Unbinder {
  private NeighborhoodAuctionAuctioneerActivity target;

  public NeighborhoodAuctionAuctioneerActivity_ViewBinding(
      NeighborhoodAuctionAuctioneerActivity target) {
    // Searches from the window's decor view, so setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  public NeighborhoodAuctionAuctioneerActivity_ViewBinding(
      NeighborhoodAuctionAuctioneerActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    // Only the views are bound here; the activity later gives the recycler its layout manager and
    // adapter and the refresh layout its delegate.
    target.recyclerAuctionAuctioneerRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_auction_auctioneer_recycler, "field 'recyclerAuctionAuctioneerRecycler'", RecyclerView.class);
    target.bgaAuctionAuctioneerRefresh = Utils.findRequiredViewAsType(source, R.id.bga_auction_auctioneer_refresh, "field 'bgaAuctionAuctioneerRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    NeighborhoodAuctionAuctioneerActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, a reply that still reaches mHandleList would find emptyLayout and the other
    // views null.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.recyclerAuctionAuctioneerRecycler = null;
    target.bgaAuctionAuctioneerRefresh = null;
    target.emptyLayout = null;
  }
}
