/*
 * Fills each of MyOrderViewActivity's view fields by looking up its id under a root view, and
 * unbind sets the same set of fields back to null. Binding has to happen before the activity
 * touches any of these fields, as its onCreate does through ButterKnife.bind. After unbind, every
 * one of them is null and must not be read.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class MyOrderViewActivity_ViewBinding implements Unbinder {
  private MyOrderViewActivity target;

  public MyOrderViewActivity_ViewBinding(MyOrderViewActivity target) {
    // Uses the window's decor view as the root, so any view inside the activity's content can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderViewActivity_ViewBinding(MyOrderViewActivity target, View source) {
    // The activity is stored first so unbind can later reach it to clear the same fields.
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view there is of another type. A layout mismatch therefore fails at bind time, not later as
    // a null view.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    // emptyLayout is looked up as the custom EmptyLayout type, so the view with that id must be
    // that class or a subclass of it. The handler and retry logic in the activity rely on its
    // hide, showEmpty and error button methods.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    // imgPic is bound as an ImageButton and titleTv below as a Button. The layout must use those
    // widget classes there, even though getData only loads an image into one and sets text on the
    // other.
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageButton.class);
    target.liner01 = Utils.findRequiredViewAsType(source, R.id.liner_01, "field 'liner01'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", Button.class);
    target.liner02 = Utils.findRequiredViewAsType(source, R.id.liner_02, "field 'liner02'", LinearLayout.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.maketpriceTv = Utils.findRequiredViewAsType(source, R.id.maketprice_tv, "field 'maketpriceTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    target.liner03 = Utils.findRequiredViewAsType(source, R.id.liner_03, "field 'liner03'", LinearLayout.class);
    target.orderTv = Utils.findRequiredViewAsType(source, R.id.order_tv, "field 'orderTv'", TextView.class);
    target.orderPriceTv = Utils.findRequiredViewAsType(source, R.id.order_price_tv, "field 'orderPriceTv'", TextView.class);
    // getData writes only the *_tv2 fields. The *_tv1 fields are bound alongside them but keep
    // whatever text the layout gives them.
    target.labelTv1 = Utils.findRequiredViewAsType(source, R.id.label_tv1, "field 'labelTv1'", TextView.class);
    target.labelAddressTv1 = Utils.findRequiredViewAsType(source, R.id.label_address_tv1, "field 'labelAddressTv1'", TextView.class);
    target.labelAddressTv2 = Utils.findRequiredViewAsType(source, R.id.label_address_tv2, "field 'labelAddressTv2'", TextView.class);
    target.labelTimeTv1 = Utils.findRequiredViewAsType(source, R.id.label_time_tv1, "field 'labelTimeTv1'", TextView.class);
    target.labelTimeTv2 = Utils.findRequiredViewAsType(source, R.id.label_time_tv2, "field 'labelTimeTv2'", TextView.class);
    target.labelStatusTv1 = Utils.findRequiredViewAsType(source, R.id.label_status_tv1, "field 'labelStatusTv1'", TextView.class);
    target.labelStatusTv2 = Utils.findRequiredViewAsType(source, R.id.label_status_tv2, "field 'labelStatusTv2'", TextView.class);
    target.labelBuyTv1 = Utils.findRequiredViewAsType(source, R.id.label_buy_tv1, "field 'labelBuyTv1'", TextView.class);
    target.labelBuyNameTv1 = Utils.findRequiredViewAsType(source, R.id.label_buy_name_tv1, "field 'labelBuyNameTv1'", TextView.class);
    target.labelBuyNameTv2 = Utils.findRequiredViewAsType(source, R.id.label_buy_name_tv2, "field 'labelBuyNameTv2'", TextView.class);
    target.labelBuyTelTv1 = Utils.findRequiredViewAsType(source, R.id.label_buy_tel_tv1, "field 'labelBuyTelTv1'", TextView.class);
    target.labelBuyTelTv2 = Utils.findRequiredViewAsType(source, R.id.label_buy_tel_tv2, "field 'labelBuyTelTv2'", TextView.class);
    target.labelSellerTv1 = Utils.findRequiredViewAsType(source, R.id.label_seller_tv1, "field 'labelSellerTv1'", TextView.class);
    target.labelSellerNameTv1 = Utils.findRequiredViewAsType(source, R.id.label_seller_name_tv1, "field 'labelSellerNameTv1'", TextView.class);
    target.labelSellerNameTv2 = Utils.findRequiredViewAsType(source, R.id.label_seller_name_tv2, "field 'labelSellerNameTv2'", TextView.class);
    target.labelSellerAddressTv1 = Utils.findRequiredViewAsType(source, R.id.label_seller_address_tv1, "field 'labelSellerAddressTv1'", TextView.class);
    target.labelSellerAddressTv2 = Utils.findRequiredViewAsType(source, R.id.label_seller_address_tv2, "field 'labelSellerAddressTv2'", TextView.class);
    target.labelSellerTelTv1 = Utils.findRequiredViewAsType(source, R.id.label_seller_tel_tv1, "field 'labelSellerTelTv1'", TextView.class);
    target.labelSellerTelTv2 = Utils.findRequiredViewAsType(source, R.id.label_seller_tel_tv2, "field 'labelSellerTelTv2'", TextView.class);
    // These are the two buttons whose tags getData sets to the order's order_id.
    target.againBtn = Utils.findRequiredViewAsType(source, R.id.again_btn, "field 'againBtn'", Button.class);
    target.delBtn = Utils.findRequiredViewAsType(source, R.id.del_btn, "field 'delBtn'", Button.class);
    // The buyer address pair is bound last. getData writes buy_address into labelBuyAddressTv2 as
    // well as into labelAddressTv2.
    target.labelBuyAddressTv1 = Utils.findRequiredViewAsType(source, R.id.label_buy_address_tv1, "field 'labelBuyAddressTv1'", TextView.class);
    target.labelBuyAddressTv2 = Utils.findRequiredViewAsType(source, R.id.label_buy_address_tv2, "field 'labelBuyAddressTv2'", TextView.class);
  }

  @Override
  public void unbind() {
    MyOrderViewActivity target = this.target;
    // The target is copied to a local and the field cleared before the views, so a second call
    // throws here rather than repeating the clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.emptyLayout = null;
    target.imgPic = null;
    target.liner01 = null;
    target.titleTv = null;
    target.liner02 = null;
    target.priceTv = null;
    target.maketpriceTv = null;
    target.numTv = null;
    target.liner03 = null;
    target.orderTv = null;
    target.orderPriceTv = null;
    target.labelTv1 = null;
    target.labelAddressTv1 = null;
    target.labelAddressTv2 = null;
    target.labelTimeTv1 = null;
    target.labelTimeTv2 = null;
    target.labelStatusTv1 = null;
    target.labelStatusTv2 = null;
    target.labelBuyTv1 = null;
    target.labelBuyNameTv1 = null;
    target.labelBuyNameTv2 = null;
    target.labelBuyTelTv1 = null;
    target.labelBuyTelTv2 = null;
    target.labelSellerTv1 = null;
    target.labelSellerNameTv1 = null;
    target.labelSellerNameTv2 = null;
    target.labelSellerAddressTv1 = null;
    target.labelSellerAddressTv2 = null;
    target.labelSellerTelTv1 = null;
    target.labelSellerTelTv2 = null;
    target.againBtn = null;
    target.delBtn = null;
    target.labelBuyAddressTv1 = null;
    target.labelBuyAddressTv2 = null;
  }
}
