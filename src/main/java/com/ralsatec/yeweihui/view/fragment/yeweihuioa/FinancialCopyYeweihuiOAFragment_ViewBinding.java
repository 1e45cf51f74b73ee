/*
 * Binds the fragment's annotated view fields to views in the inflated layout, in the pattern
 * ButterKnife uses. The constructor looks up each id in source, casts it to the field's declared
 * type and writes it into the target. unbind reverses this by nulling each of those fields and
 * dropping the target reference. ButterKnife.bind in onCreateView and unbinder.unbind in
 * onDestroyView drive these two steps.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihuioa;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class FinancialCopyYeweihuiOAFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private FinancialCopyYeweihuiOAFragment target;

  public FinancialCopyYeweihuiOAFragment_ViewBinding(FinancialCopyYeweihuiOAFragment target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from source or the
    // view has a different type, so the layout must contain all of these ids.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.bannerAd, "field 'bannerAd'", BGABanner.class);
    target.adLinear = Utils.findRequiredViewAsType(source, R.id.ad_linear, "field 'adLinear'", LinearLayout.class);
    target.come01Btn = Utils.findRequiredViewAsType(source, R.id.come_01_btn, "field 'come01Btn'", Button.class);
    target.come02Btn = Utils.findRequiredViewAsType(source, R.id.come_02_btn, "field 'come02Btn'", Button.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.more_btn, "field 'moreBtn'", Button.class);
    target.mSpendingRecyclerView = Utils.findRequiredViewAsType(source, R.id.mSpendingRecyclerView, "field 'mSpendingRecyclerView'", RecyclerView.class);
    target.bgaSpendingRefresh = Utils.findRequiredViewAsType(source, R.id.bga_Spending_refresh, "field 'bgaSpendingRefresh'", BGARefreshLayout.class);
    target.moreIncomeBtn = Utils.findRequiredViewAsType(source, R.id.more_income_btn, "field 'moreIncomeBtn'", Button.class);
    // mIncomeRecyclerView has no entry here because its field carries no annotation, so the
    // fragment assigns it itself.
    target.bgaIncomeRefresh = Utils.findRequiredViewAsType(source, R.id.bga_income_refresh, "field 'bgaIncomeRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", ScrollView.class);
  }

  @Override
  public void unbind() {
    FinancialCopyYeweihuiOAFragment target = this.target;
    // A second call fails here because the first call nulled the target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the fragment holds no references to these views after its view is
    // destroyed; only fields bound in the constructor are cleared.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.bannerAd = null;
    target.adLinear = null;
    target.come01Btn = null;
    target.come02Btn = null;
    target.moreBtn = null;
    target.mSpendingRecyclerView = null;
    target.bgaSpendingRefresh = null;
    target.moreIncomeBtn = null;
    target.bgaIncomeRefresh = null;
    target.emptyLayout = null;
    target.mainScroll = null;
  }
}
