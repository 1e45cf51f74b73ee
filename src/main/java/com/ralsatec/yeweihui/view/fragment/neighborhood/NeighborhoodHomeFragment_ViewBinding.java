/*
 * Binds the view fields of NeighborhoodHomeFragment from a root view by id, and sets them back to
 * null on unbind. The constructor fills 35 fields. These are the empty view, the top bar and first
 * banner, and a menu grid and list. Then come seven sections, each with a more button, a
 * RecyclerView and a BGARefreshLayout, the last with its own banner, and finally the outer
 * MyScrollView. unbind clears target first and then each of those 35 fields, in the same order.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.ui.MyScrollView;

public class NeighborhoodHomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; null once unbind has run, which marks the bindings as cleared.
   */
  private NeighborhoodHomeFragment target;

  /**
   * Every lookup is required: it throws if source lacks the id or holds a view of another class
   * there, naming the field in the message. Lookups run in order, so a failure leaves the earlier
   * fields set.
   */
  public NeighborhoodHomeFragment_ViewBinding(NeighborhoodHomeFragment target, View source) {
    this.target = target;

    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    // The top bar and banner use the same ids as the help list binding, so both layouts must
    // contain views of these classes under these ids.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.bannerAd, "field 'bannerAd'", BGABanner.class);
    target.adLinear = Utils.findRequiredViewAsType(source, R.id.ad_linear, "field 'adLinear'", LinearLayout.class);
    // menuBar must be a GridView and menuList a LinearLayout; a view of another class under these
    // ids fails the bind.
    target.menuBar = Utils.findRequiredViewAsType(source, R.id.menu_bar, "field 'menuBar'", GridView.class);
    target.menuList = Utils.findRequiredViewAsType(source, R.id.menuList, "field 'menuList'", LinearLayout.class);
    // From here each section binds three fields in the same order: more button, RecyclerView,
    // BGARefreshLayout. Names such as Unsed and Activites must match the fragment's fields exactly
    // as written.
    target.moreUnsedBtn = Utils.findRequiredViewAsType(source, R.id.more_unsed_btn, "field 'moreUnsedBtn'", Button.class);
    target.recyclerUnsedRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_unsed_recycler, "field 'recyclerUnsedRecycler'", RecyclerView.class);
    target.bgaUnsedRefresh = Utils.findRequiredViewAsType(source, R.id.bga_unsed_refresh, "field 'bgaUnsedRefresh'", BGARefreshLayout.class);
    target.moreAuctionBtn = Utils.findRequiredViewAsType(source, R.id.more_auction_btn, "field 'moreAuctionBtn'", Button.class);
    target.recyclerAuctionRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_auction_recycler, "field 'recyclerAuctionRecycler'", RecyclerView.class);
    target.bgaAuctionRefresh = Utils.findRequiredViewAsType(source, R.id.bga_auction_refresh, "field 'bgaAuctionRefresh'", BGARefreshLayout.class);
    target.moreSpecialtyBtn = Utils.findRequiredViewAsType(source, R.id.more_specialty_btn, "field 'moreSpecialtyBtn'", Button.class);
    target.recyclerSpecialtyRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_specialty_recycler, "field 'recyclerSpecialtyRecycler'", RecyclerView.class);
    target.bgaSpecialtyRefresh = Utils.findRequiredViewAsType(source, R.id.bga_specialty_refresh, "field 'bgaSpecialtyRefresh'", BGARefreshLayout.class);
    target.moreEnergyBtn = Utils.findRequiredViewAsType(source, R.id.more_energy_btn, "field 'moreEnergyBtn'", Button.class);
    target.recyclerEnergyRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_energy_recycler, "field 'recyclerEnergyRecycler'", RecyclerView.class);
    target.bgaEnergyRefresh = Utils.findRequiredViewAsType(source, R.id.bga_energy_refresh, "field 'bgaEnergyRefresh'", BGARefreshLayout.class);
    // The help section uses the same three ids as the help list screen, so those ids exist in both
    // layouts.
    target.moreHelpBtn = Utils.findRequiredViewAsType(source, R.id.more_help_btn, "field 'moreHelpBtn'", Button.class);
    target.recyclerHelpRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_help_recycler, "field 'recyclerHelpRecycler'", RecyclerView.class);
    target.bgaHelpRefresh = Utils.findRequiredViewAsType(source, R.id.bga_help_refresh, "field 'bgaHelpRefresh'", BGARefreshLayout.class);
    target.moreActivitesBtn = Utils.findRequiredViewAsType(source, R.id.more_activites_btn, "field 'moreActivitesBtn'", Button.class);
    target.recyclerActivitiesRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_activities_recycler, "field 'recyclerActivitiesRecycler'", RecyclerView.class);
    target.bgaActivitiesRefresh = Utils.findRequiredViewAsType(source, R.id.bga_activities_refresh, "field 'bgaActivitiesRefresh'", BGARefreshLayout.class);
    target.moreSpecialBtn = Utils.findRequiredViewAsType(source, R.id.more_special_btn, "field 'moreSpecialBtn'", Button.class);
    // The special section alone has a second banner, bound between its more button and its list.
    target.bannerAdSpecial = Utils.findRequiredViewAsType(source, R.id.bannerAdSpecial, "field 'bannerAdSpecial'", BGABanner.class);
    target.recyclerSpecialRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_special_recycler, "field 'recyclerSpecialRecycler'", RecyclerView.class);
    target.bgaSpecialRefresh = Utils.findRequiredViewAsType(source, R.id.bga_special_refresh, "field 'bgaSpecialRefresh'", BGARefreshLayout.class);
    // The outer scroll container is bound last and must be a MyScrollView.
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", MyScrollView.class);
  }

  /**
   * A second call throws IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    NeighborhoodHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields lets the check above catch any repeat call.
    this.target = null;

    // Nulls the same 35 fields the constructor set, so fragment code that runs after this sees
    // null views.
    target.emptyLayout = null;
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.bannerAd = null;
    target.adLinear = null;
    target.menuBar = null;
    target.menuList = null;
    target.moreUnsedBtn = null;
    target.recyclerUnsedRecycler = null;
    target.bgaUnsedRefresh = null;
    target.moreAuctionBtn = null;
    target.recyclerAuctionRecycler = null;
    target.bgaAuctionRefresh = null;
    target.moreSpecialtyBtn = null;
    target.recyclerSpecialtyRecycler = null;
    target.bgaSpecialtyRefresh = null;
    target.moreEnergyBtn = null;
    target.recyclerEnergyRecycler = null;
    target.bgaEnergyRefresh = null;
    target.moreHelpBtn = null;
    target.recyclerHelpRecycler = null;
    target.bgaHelpRefresh = null;
    target.moreActivitesBtn = null;
    target.recyclerActivitiesRecycler = null;
    target.bgaActivitiesRefresh = null;
    target.moreSpecialBtn = null;
    target.bannerAdSpecial = null;
    target.recyclerSpecialRecycler = null;
    target.bgaSpecialRefresh = null;
    target.mainScroll = null;
  }
}
