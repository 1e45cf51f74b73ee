/*
 * Binds the 35 views of NeighborhoodUnusedDetailFragment to its fields and releases them. The
 * constructor resolves every id from the inflated source with findRequiredViewAsType, checking
 * both presence and type, so the detail layout must contain each of these ids with a compatible
 * view class. unbind is the counterpart for when the view is torn down: it detaches the target and
 * nulls every field, so the fragment no longer holds these view references.
 */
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

public class NeighborhoodUnusedDetailFragment_ViewBinding implements Unbinder {
  private NeighborhoodUnusedDetailFragment target;

  /**
   * The lookups run in declaration order and stop at the first missing or mistyped view, so one
   * bad id aborts the binding and leaves every later field unset.
   */
  public NeighborhoodUnusedDetailFragment_ViewBinding(NeighborhoodUnusedDetailFragment target,
      View source) {
    this.target = target;

    // backBtn is bound here, whereas the home fragment's binding leaves it to findViewById.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.bannerAd, "field 'bannerAd'", BGABanner.class);
    target.ad_linear = Utils.findRequiredViewAsType(source, R.id.ad_linear, "field 'ad_linear'", LinearLayout.class);
    // price_btn and maket_price_btn are typed as TextView, so any TextView subclass in the layout
    // passes the check; fields typed as Button need a Button or a subclass of it.
    target.price_btn = Utils.findRequiredViewAsType(source, R.id.price_btn, "field 'price_btn'", TextView.class);
    target.maket_price_btn = Utils.findRequiredViewAsType(source, R.id.maket_price_btn, "field 'maket_price_btn'", TextView.class);
    target.title_btn = Utils.findRequiredViewAsType(source, R.id.title_btn, "field 'title_btn'", Button.class);
    target.unused_number = Utils.findRequiredViewAsType(source, R.id.unused_number, "field 'unused_number'", Button.class);
    target.num_buy_btn = Utils.findRequiredViewAsType(source, R.id.num_buy_btn, "field 'num_buy_btn'", Button.class);
    target.buy_unused_reduction = Utils.findRequiredViewAsType(source, R.id.buy_unused_reduction, "field 'buy_unused_reduction'", Button.class);
    target.buy_num_unused_edit = Utils.findRequiredViewAsType(source, R.id.buy_num_unused_edit, "field 'buy_num_unused_edit'", EditText.class);
    target.buy_unused_add = Utils.findRequiredViewAsType(source, R.id.buy_unused_add, "field 'buy_unused_add'", Button.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.address_btn = Utils.findRequiredViewAsType(source, R.id.address_btn, "field 'address_btn'", Button.class);
    target.donations_btn = Utils.findRequiredViewAsType(source, R.id.donations_btn, "field 'donations_btn'", Button.class);
    // tabs, tabcontent and tabhost use platform ids from android.R, because TabHost finds its tab
    // widget and content frame by those fixed ids.
    target.tabs = Utils.findRequiredViewAsType(source, android.R.id.tabs, "field 'tabs'", TabWidget.class);
    target.content_unused_tv = Utils.findRequiredViewAsType(source, R.id.content_unused_tv, "field 'content_unused_tv'", TextView.class);
    target.recycler_unused_pic_recycler = Utils.findRequiredViewAsType(source, R.id.recycler_unused_pic_recycler, "field 'recycler_unused_pic_recycler'", RecyclerView.class);
    target.content_line = Utils.findRequiredViewAsType(source, R.id.content_line, "field 'content_line'", LinearLayout.class);
    target.list_line = Utils.findRequiredViewAsType(source, R.id.list_line, "field 'list_line'", LinearLayout.class);
    target.bgaUnusedProductRefresh = Utils.findRequiredViewAsType(source, R.id.bga_unused_product_refresh, "field 'bgaUnusedProductRefresh'", BGARefreshLayout.class);
    target.buy_btn = Utils.findRequiredViewAsType(source, R.id.buy_btn, "field 'buy_btn'", Button.class);
    target.replacement_btn = Utils.findRequiredViewAsType(source, R.id.replacement_btn, "field 'replacement_btn'", Button.class);
    target.tabcontent = Utils.findRequiredViewAsType(source, android.R.id.tabcontent, "field 'tabcontent'", FrameLayout.class);
    target.product_gridview = Utils.findRequiredViewAsType(source, R.id.product_gridview, "field 'product_gridview'", GridView.class);
    target.tabhost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'tabhost'", TabHost.class);
    target.recycler_unused_recycler = Utils.findRequiredViewAsType(source, R.id.recycler_unused_recycler, "field 'recycler_unused_recycler'", RecyclerView.class);
    target.bgaUnusedRefresh = Utils.findRequiredViewAsType(source, R.id.bga_unused_refresh, "field 'bgaUnusedRefresh'", BGARefreshLayout.class);
    // mainScroll is the app's own MyScrollView, so the layout must declare that class and not a
    // plain ScrollView for the type check to pass.
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", MyScrollView.class);
    target.linear_bottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linear_bottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NeighborhoodUnusedDetailFragment target = this.target;
    // Reading target into a local and clearing the field first means a repeated call throws
    // IllegalStateException instead of nulling fields on a fragment that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, in the same order; a field added to one
    // list must be added to the other, or the fragment keeps a stale view reference after unbind.
    target.backBtn = null;
    target.leftBar = null;
    target.top_title = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.bannerAd = null;
    target.ad_linear = null;
    target.price_btn = null;
    target.maket_price_btn = null;
    target.title_btn = null;
    target.unused_number = null;
    target.num_buy_btn = null;
    target.buy_unused_reduction = null;
    target.buy_num_unused_edit = null;
    target.buy_unused_add = null;
    target.emptyLayout = null;
    target.address_btn = null;
    target.donations_btn = null;
    target.tabs = null;
    target.content_unused_tv = null;
    target.recycler_unused_pic_recycler = null;
    target.content_line = null;
    target.list_line = null;
    target.bgaUnusedProductRefresh = null;
    target.buy_btn = null;
    target.replacement_btn = null;
    target.tabcontent = null;
    target.product_gridview = null;
    target.tabhost = null;
    target.recycler_unused_recycler = null;
    target.bgaUnusedRefresh = null;
    target.mainScroll = null;
    target.linear_bottom = null;
  }
}
