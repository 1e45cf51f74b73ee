/*
 * Wires the detail screen's views into the fields of a NeighborhoodSpecialtyDetailFragment and
 * later clears them. The constructor looks up each view in the given root by resource id and
 * stores it on the target. unbind sets each of those fields to null and drops the target. The two
 * steps must run in that order and once each: a second unbind fails, and the fields hold nothing
 * usable before the constructor runs or after unbind.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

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
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.ui.MyScrollView;

public class NeighborhoodSpecialtyDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind clears it, so a null value also
   * marks the bindings as already released.
   */
  private NeighborhoodSpecialtyDetailFragment target;

  /**
   * Each lookup searches source by id and casts the view to the given class. ButterKnife's Utils
   * throws IllegalStateException when a required view is absent or of another type, and the quoted
   * field text names the field in that message. The layout inflated into source must therefore
   * contain every id below, or construction stops partway with the earlier fields already set.
   */
  public NeighborhoodSpecialtyDetailFragment_ViewBinding(NeighborhoodSpecialtyDetailFragment target,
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
    target.priceBtn = Utils.findRequiredViewAsType(source, R.id.price_btn, "field 'priceBtn'", TextView.class);
    target.maketPriceBtn = Utils.findRequiredViewAsType(source, R.id.maket_price_btn, "field 'maketPriceBtn'", TextView.class);
    target.titleBtn = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleBtn'", TextView.class);
    target.sale_btn = Utils.findRequiredViewAsType(source, R.id.sale_btn, "field 'sale_btn'", TextView.class);
    target.tv_chandi = Utils.findRequiredViewAsType(source, R.id.tv_chandi, "field 'tv_chandi'", TextView.class);
    target.specialtyNumber = Utils.findRequiredViewAsType(source, R.id.specialty_number, "field 'specialtyNumber'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.buyReduction = Utils.findRequiredViewAsType(source, R.id.buy_specialty_reduction, "field 'buyReduction'", Button.class);
    target.buyNumEdit = Utils.findRequiredViewAsType(source, R.id.buy_num_specialty_edit, "field 'buyNumEdit'", EditText.class);
    target.buyAdd = Utils.findRequiredViewAsType(source, R.id.buy_specialty_add, "field 'buyAdd'", Button.class);
    target.addressBtn = Utils.findRequiredViewAsType(source, R.id.address_btn, "field 'addressBtn'", TextView.class);
    target.donationsBtn = Utils.findRequiredViewAsType(source, R.id.donations_btn, "field 'donationsBtn'", Button.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'recyclerView'", RecyclerView.class);
    // MyGridView and MyScrollView are app view classes, so these casts succeed only if the layout
    // declares those exact classes or subclasses of them.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);
    target.viewBtn = Utils.findRequiredViewAsType(source, R.id.view_btn, "field 'viewBtn'", Button.class);
    target.buyOk = Utils.findRequiredViewAsType(source, R.id.buyOk, "field 'buyOk'", TextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    // This id comes from the platform's android.R rather than the app's R, so the layout must
    // declare this view with the android tabhost id. The view is cast to LinearLayout, not to
    // TabHost.
    target.tabhost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'tabhost'", LinearLayout.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", MyScrollView.class);
  }

  @Override
  public void unbind() {
    NeighborhoodSpecialtyDetailFragment target = this.target;
    // Guards against a second unbind: target is cleared on the next line, so a repeat call finds
    // null and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding no longer refers to the fragment even if the
    // binding outlives it.
    this.target = null;

    // Nulling every bound field releases the view references once the fragment's views are gone.
    // Any code that runs later, such as a delayed callback, must check these fields for null
    // before using them.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.bannerAd = null;
    target.adLinear = null;
    target.priceBtn = null;
    target.maketPriceBtn = null;
    target.titleBtn = null;
    target.sale_btn = null;
    target.tv_chandi = null;
    target.specialtyNumber = null;
    target.tv_time = null;
    target.buyReduction = null;
    target.buyNumEdit = null;
    target.buyAdd = null;
    target.addressBtn = null;
    target.donationsBtn = null;
    target.contentTv = null;
    target.recyclerView = null;
    target.gridview = null;
    target.viewBtn = null;
    target.buyOk = null;
    target.contact = null;
    target.emptyLayout = null;
    target.tabhost = null;
    target.mainScroll = null;
  }
}
