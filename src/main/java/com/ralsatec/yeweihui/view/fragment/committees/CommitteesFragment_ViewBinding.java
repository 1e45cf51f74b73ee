/*
 * Looks up each of the twenty-two widgets of a CommitteesFragment layout by id in the given root
 * view, stores it in the matching fragment field, and clears them all again on unbind. The
 * constructor must run with the inflated root before the fragment touches any of these fields.
 * unbind works only once, because a second call finds no target and throws. After unbind every
 * field listed here is null, so any code that runs later has to check for null before using them.
 */
package com.ralsatec.yeweihui.view.fragment.committees;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class CommitteesFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null value here is what marks the bindings as
   * cleared.
   */
  private CommitteesFragment target;

  /**
   * Each lookup uses ButterKnife's findRequiredViewAsType, which throws with the quoted field
   * description when the id is missing from source or the view has another type. A layout that
   * drops or retypes one of these ids therefore fails at bind time instead of leaving a null
   * field.
   */
  public CommitteesFragment_ViewBinding(CommitteesFragment target, View source) {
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
    target.boxTitleTv = Utils.findRequiredViewAsType(source, R.id.box_title_tv, "field 'boxTitleTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.boxInput = Utils.findRequiredViewAsType(source, R.id.box_input, "field 'boxInput'", Button.class);
    target.boxPrivate = Utils.findRequiredViewAsType(source, R.id.box_private, "field 'boxPrivate'", Button.class);
    target.boxTel = Utils.findRequiredViewAsType(source, R.id.box_tel, "field 'boxTel'", Button.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.more_btn, "field 'moreBtn'", Button.class);
    // Two list sections are bound side by side, mRecyclerView with bgaRefresh and
    // mResolvedRecyclerView with bgaResolvedRefresh, and each pair needs its own ids in the
    // layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
    target.moreResolvedBtn = Utils.findRequiredViewAsType(source, R.id.more_resolved_btn, "field 'moreResolvedBtn'", Button.class);
    target.mResolvedRecyclerView = Utils.findRequiredViewAsType(source, R.id.mResolvedRecyclerView, "field 'mResolvedRecyclerView'", RecyclerView.class);
    target.bgaResolvedRefresh = Utils.findRequiredViewAsType(source, R.id.bga_resolved_refresh, "field 'bgaResolvedRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", ScrollView.class);
  }

  @Override
  public void unbind() {
    CommitteesFragment target = this.target;
    // Guards against a second call, since the first call has already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binder stops keeping the
    // fragment reachable even if the fragment outlives it.
    this.target = null;

    // Nulling every view lets the old view hierarchy be released while the fragment object itself
    // may still be kept, for example on the back stack.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.bannerAd = null;
    target.adLinear = null;
    target.boxTitleTv = null;
    target.titleTv = null;
    target.boxInput = null;
    target.boxPrivate = null;
    target.boxTel = null;
    target.moreBtn = null;
    target.mRecyclerView = null;
    target.bgaRefresh = null;
    target.moreResolvedBtn = null;
    target.mResolvedRecyclerView = null;
    target.bgaResolvedRefresh = null;
    target.emptyLayout = null;
    target.mainScroll = null;
  }
}
