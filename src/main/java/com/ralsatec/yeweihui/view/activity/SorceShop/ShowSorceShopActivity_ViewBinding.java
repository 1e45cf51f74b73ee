/*
 * Connects the activity's view fields to its layout. The constructors look up each required view
 * by id in the given root and store it in the matching field of the target, and unbind sets every
 * one of those fields back to null. The one-argument constructor uses the activity window's decor
 * view as that root.
 */
package com.ralsatec.yeweihui.view.activity.SorceShop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class ShowSorceShopActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, and null afterward.
   */
  private ShowSorceShopActivity target;

  public ShowSorceShopActivity_ViewBinding(ShowSorceShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowSorceShopActivity_ViewBinding(ShowSorceShopActivity target, View source) {
    this.target = target;

    // Utils here is ButterKnife's internal helper, not the app's Utils; it fails with an error
    // naming the field when the id is missing or the view has the wrong type.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.bannerAd, "field 'bannerAd'", BGABanner.class);
    target.adLinear = Utils.findRequiredViewAsType(source, R.id.ad_linear, "field 'adLinear'", LinearLayout.class);
    target.spTitle = Utils.findRequiredViewAsType(source, R.id.sp_title, "field 'spTitle'", TextView.class);
    target.spScore = Utils.findRequiredViewAsType(source, R.id.sp_score, "field 'spScore'", TextView.class);
    target.reduceBtn = Utils.findRequiredViewAsType(source, R.id.reduce_btn, "field 'reduceBtn'", TextView.class);
    target.rangeEt = Utils.findRequiredViewAsType(source, R.id.range_et, "field 'rangeEt'", EditText.class);
    target.plusBtn = Utils.findRequiredViewAsType(source, R.id.plus_btn, "field 'plusBtn'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TextView.class);
    target.spContentTv = Utils.findRequiredViewAsType(source, R.id.sp_content_tv, "field 'spContentTv'", TextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    ShowSorceShopActivity target = this.target;
    // A second call to unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the activity no longer holds its views once unbound.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.addVillageyeweihui = null;
    target.rightBar = null;
    target.bannerAd = null;
    target.adLinear = null;
    target.spTitle = null;
    target.spScore = null;
    target.reduceBtn = null;
    target.rangeEt = null;
    target.plusBtn = null;
    target.titleBar = null;
    target.spContentTv = null;
    target.submitBtn = null;
    target.topBar = null;
    target.recyclerView = null;
    target.emptyLayout = null;
  }
}
