/*
 * Binds every view field of NeighborhoodHelpListFragment from a root view, and clears them again.
 * ButterKnife.bind in the fragment's onCreateView reaches this class by its name. The constructor
 * looks up 16 fields by id, checking each one's type. unbind clears target and then the same 16
 * fields, so one instance binds once and unbinds once.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class NeighborhoodHelpListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are set; null after unbind, which is how a second unbind is detected.
   */
  private NeighborhoodHelpListFragment target;

  /**
   * Each lookup throws if source has no view with that id or the view is not of the given class,
   * and the quoted field name goes into that error. Lookups run in order, so a failure leaves the
   * fields bound before it set.
   */
  public NeighborhoodHelpListFragment_ViewBinding(NeighborhoodHelpListFragment target,
      View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.bannerAd, "field 'bannerAd'", BGABanner.class);
    target.adLinear = Utils.findRequiredViewAsType(source, R.id.ad_linear, "field 'adLinear'", LinearLayout.class);
    target.moreFamilyBtn = Utils.findRequiredViewAsType(source, R.id.more_family_btn, "field 'moreFamilyBtn'", Button.class);
    target.recyclerFamilyRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_family_recycler, "field 'recyclerFamilyRecycler'", RecyclerView.class);
    target.bgaFamilyRefresh = Utils.findRequiredViewAsType(source, R.id.bga_family_refresh, "field 'bgaFamilyRefresh'", BGARefreshLayout.class);
    // emptyLayout is bound here as well; the fragment's mHandle checks it for null, which it
    // becomes after unbind.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.recyclerHelpRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_help_recycler, "field 'recyclerHelpRecycler'", RecyclerView.class);
    target.bgaHelpRefresh = Utils.findRequiredViewAsType(source, R.id.bga_help_refresh, "field 'bgaHelpRefresh'", BGARefreshLayout.class);
    target.moreHelpBtn = Utils.findRequiredViewAsType(source, R.id.more_help_btn, "field 'moreHelpBtn'", Button.class);
  }

  /**
   * Called from the fragment's onDestroyView through its Unbinder field; a second call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    NeighborhoodHelpListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above catches any repeat call.
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.bannerAd = null;
    target.adLinear = null;
    target.moreFamilyBtn = null;
    target.recyclerFamilyRecycler = null;
    target.bgaFamilyRefresh = null;
    target.emptyLayout = null;
    target.recyclerHelpRecycler = null;
    target.bgaHelpRefresh = null;
    target.moreHelpBtn = null;
  }
}
