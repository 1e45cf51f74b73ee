package com.ralsatec.yeweihui.view.fragment.neighborhood;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.ui.MyScrollView;

/**
 * Binds every view field of NeighborhoodUnusedDetailFragment. The layout must contain all of these
 * ids. A missing id or a wrong view type throws when binding starts, not when the field is later
 * used.
 */
public class NeighborhoodUnusedDetailFragment_ViewBinding implements Unbinder {
  private NeighborhoodUnusedDetailFragment target;

  public NeighborhoodUnusedDetailFragment_ViewBinding(NeighborhoodUnusedDetailFragment target,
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
    target.titleBtn = Utils.findRequiredViewAsType(source, R.id.title_btn, "field 'titleBtn'", Button.class);
    target.unusedNumber = Utils.findRequiredViewAsType(source, R.id.unused_number, "field 'unusedNumber'", Button.class);
    target.numBuyBtn = Utils.findRequiredViewAsType(source, R.id.num_buy_btn, "field 'numBuyBtn'", Button.class);
    // Field names do not always follow the ids. buyReduction binds buy_unused_reduction, and
    // contentTv binds content_unused_tv. Renaming an id means editing both the layout and this
    // line.
    target.buyReduction = Utils.findRequiredViewAsType(source, R.id.buy_unused_reduction, "field 'buyReduction'", Button.class);
    target.buyNumEdit = Utils.findRequiredViewAsType(source, R.id.buy_num_unused_edit, "field 'buyNumEdit'", EditText.class);
    target.buyunusedadd = Utils.findRequiredViewAsType(source, R.id.buy_unused_add, "field 'buyunusedadd'", Button.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.addressBtn = Utils.findRequiredViewAsType(source, R.id.address_btn, "field 'addressBtn'", Button.class);
    target.donationsBtn = Utils.findRequiredViewAsType(source, R.id.donations_btn, "field 'donationsBtn'", Button.class);
    // tabs, tabcontent and tabhost use framework ids, because TabHost looks up its TabWidget and
    // content FrameLayout by android.R.id.tabs and android.R.id.tabcontent.
    target.tabs = Utils.findRequiredViewAsType(source, android.R.id.tabs, "field 'tabs'", TabWidget.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_unused_tv, "field 'contentTv'", TextView.class);
    target.recyclerUnusedPicRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_unused_pic_recycler, "field 'recyclerUnusedPicRecycler'", RecyclerView.class);
    target.contentLine = Utils.findRequiredViewAsType(source, R.id.content_line, "field 'contentLine'", LinearLayout.class);
    target.listLine = Utils.findRequiredViewAsType(source, R.id.list_line, "field 'listLine'", LinearLayout.class);
    target.bgaUnusedProductRefresh = Utils.findRequiredViewAsType(source, R.id.bga_unused_product_refresh, "field 'bgaUnusedProductRefresh'", BGARefreshLayout.class);
    target.buyBtn = Utils.findRequiredViewAsType(source, R.id.buy_btn, "field 'buyBtn'", Button.class);
    target.replacementBtn = Utils.findRequiredViewAsType(source, R.id.replacement_btn, "field 'replacementBtn'", Button.class);
    target.tabcontent = Utils.findRequiredViewAsType(source, android.R.id.tabcontent, "field 'tabcontent'", FrameLayout.class);
    target.productGridview = Utils.findRequiredViewAsType(source, R.id.product_gridview, "field 'productGridview'", GridView.class);
    target.tabhost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'tabhost'", TabHost.class);
    target.recyclerUnusedRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_unused_recycler, "field 'recyclerUnusedRecycler'", RecyclerView.class);
    target.bgaUnusedRefresh = Utils.findRequiredViewAsType(source, R.id.bga_unused_refresh, "field 'bgaUnusedRefresh'", BGARefreshLayout.class);
    // The view must be the custom MyScrollView class. A plain ScrollView under this id fails the
    // type check.
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", MyScrollView.class);
    target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linearBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NeighborhoodUnusedDetailFragment target = this.target;
    // Clearing target first makes a second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment keeps no views after its view is destroyed. A field
    // added above needs a matching line here.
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
    target.unusedNumber = null;
    target.numBuyBtn = null;
    target.buyReduction = null;
    target.buyNumEdit = null;
    target.buyunusedadd = null;
    target.emptyLayout = null;
    target.addressBtn = null;
    target.donationsBtn = null;
    target.tabs = null;
    target.contentTv = null;
    target.recyclerUnusedPicRecycler = null;
    target.contentLine = null;
    target.listLine = null;
    target.bgaUnusedProductRefresh = null;
    target.buyBtn = null;
    target.replacementBtn = null;
    target.tabcontent = null;
    target.productGridview = null;
    target.tabhost = null;
    target.recyclerUnusedRecycler = null;
    target.bgaUnusedRefresh = null;
    target.mainScroll = null;
    target.linearBottom = null;
  }
}
