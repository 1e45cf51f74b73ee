/*
 * Connects the seventeen view fields of the fragment to views in an inflated layout, and clears
 * them later. The constructor looks up each view by id in source and assigns it to target, failing
 * if a view is missing or has another type. unbind nulls the same fields and drops target, so a
 * second call to unbind throws. Once unbind has run, emptyLayout is null, which is the case the
 * fragment's handler checks before touching any view.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class NeighborhoodCharacteristicHomeFragment_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind so the fields can be cleared; a null value marks the binding as already
   * released.
   */
  private NeighborhoodCharacteristicHomeFragment target;

  public NeighborhoodCharacteristicHomeFragment_ViewBinding(NeighborhoodCharacteristicHomeFragment target,
      View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the view cannot be bound.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.bannerAd, "field 'bannerAd'", BGABanner.class);
    target.adLinear = Utils.findRequiredViewAsType(source, R.id.ad_linear, "field 'adLinear'", LinearLayout.class);
    target.typeGridView = Utils.findRequiredViewAsType(source, R.id.typeGridView, "field 'typeGridView'", GridView.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", Button.class);
    target.moreCharacteristic = Utils.findRequiredViewAsType(source, R.id.more_characteristic, "field 'moreCharacteristic'", Button.class);
    target.gridviewList = Utils.findRequiredViewAsType(source, R.id.gridview_list, "field 'gridviewList'", GridView.class);
    target.mainScrollHeight = Utils.findRequiredViewAsType(source, R.id.mainScrollHeight, "field 'mainScrollHeight'", LinearLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", ScrollView.class);
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
  }

  @Override
  public void unbind() {
    NeighborhoodCharacteristicHomeFragment target = this.target;
    // Rejects a second call, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code that runs later, such as a delayed network reply, must check these fields
    // for null before using them.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.bannerAd = null;
    target.adLinear = null;
    target.typeGridView = null;
    target.btnMore = null;
    target.moreCharacteristic = null;
    target.gridviewList = null;
    target.mainScrollHeight = null;
    target.emptyLayout = null;
    target.mainScroll = null;
    target.bgaRefresh = null;
  }
}
