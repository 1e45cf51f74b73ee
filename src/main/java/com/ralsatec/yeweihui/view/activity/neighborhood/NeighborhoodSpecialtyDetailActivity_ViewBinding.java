/*
 * Fills the view fields of a NeighborhoodSpecialtyDetailActivity from a view tree and clears them
 * again on unbind. The constructor looks up each field by resource id in the source view and
 * checks its type, so every listed view must exist in the layout with a matching class. unbind
 * then sets the same fields back to null and may run only once per binding object.
 */
package com.ralsatec.yeweihui.view.activity.neighborhood;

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

public class NeighborhoodSpecialtyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity; it becomes null after unbind, which marks this binding
   * as spent.
   */
  private NeighborhoodSpecialtyDetailActivity target;

  public NeighborhoodSpecialtyDetailActivity_ViewBinding(
      NeighborhoodSpecialtyDetailActivity target) {
    // The one-argument form searches the window's decor view, which covers everything set with
    // setContentView, so it has to run after the layout is set or the required lookups below find
    // nothing.
    this(target, target.getWindow().getDecorView());
  }

  public NeighborhoodSpecialtyDetailActivity_ViewBinding(NeighborhoodSpecialtyDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent from source or the view is not
    // of the given class; the quoted text names the field in that error, so a layout change that
    // drops a view fails here at bind time, not later at first use.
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
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);
    target.viewBtn = Utils.findRequiredViewAsType(source, R.id.view_btn, "field 'viewBtn'", Button.class);
    target.buyOk = Utils.findRequiredViewAsType(source, R.id.buyOk, "field 'buyOk'", TextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    // Unlike the other ids this one is the platform's android.R.id.tabhost, so the layout must
    // give the view that framework id rather than an app-defined one.
    target.tabhost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'tabhost'", LinearLayout.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", MyScrollView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local lets the method clear this.target first and still reach the activity's
    // fields afterwards.
    NeighborhoodSpecialtyDetailActivity target = this.target;
    // A second call finds target already null and throws, so each binding object unbinds at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views; any activity code that
    // reads these fields after unbind sees null.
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
