/*
 * Connects the fragment's annotated view fields to the views in its inflated layout and follows
 * ButterKnife's Unbinder contract. ButterKnife.bind in the fragment's onCreateView creates this
 * class with the inflated root. The constructor looks up each id under source, casts it and stores
 * it in the matching field. unbind later sets every one of those fields to null and may be called
 * only once.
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

public class NeighborhoodAuctionAuctioneerFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null then means the bindings were cleared.
   */
  private NeighborhoodAuctionAuctioneerFragment target;

  public NeighborhoodAuctionAuctioneerFragment_ViewBinding(
      NeighborhoodAuctionAuctioneerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is of another
    // type; the quoted field name goes into that error.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.recyclerAuctionAuctioneerRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_auction_auctioneer_recycler, "field 'recyclerAuctionAuctioneerRecycler'", RecyclerView.class);
    target.bgaAuctionAuctioneerRefresh = Utils.findRequiredViewAsType(source, R.id.bga_auction_auctioneer_refresh, "field 'bgaAuctionAuctioneerRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    NeighborhoodAuctionAuctioneerFragment target = this.target;
    // A second unbind throws rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, emptyLayout is null, which the fragment's reply handler checks before touching
    // views.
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
