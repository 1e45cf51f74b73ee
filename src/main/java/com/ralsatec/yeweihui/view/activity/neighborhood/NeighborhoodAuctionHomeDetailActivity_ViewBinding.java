/*
 * Connects the view fields of NeighborhoodAuctionHomeDetailActivity to the views of its inflated
 * layout, and releases them again. The two-argument constructor looks up each required id under a
 * source view, casts it to the field's declared type and writes it into the activity's
 * package-visible field. The one-argument form supplies the activity window's decor view as that
 * source, so it only works after the layout has been set. unbind drops the held activity and nulls
 * every field the constructor filled, so the two lists must be changed together.
 */
package com.ralsatec.yeweihui.view.activity.neighborhood;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class NeighborhoodAuctionHomeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value is the marker that these bindings were
   * already released.
   */
  private NeighborhoodAuctionHomeDetailActivity target;

  /**
   * Passes the decor view, which holds the layout's views only after setContentView has run;
   * called earlier, every lookup below fails.
   */
  public NeighborhoodAuctionHomeDetailActivity_ViewBinding(
      NeighborhoodAuctionHomeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches the source's subtree by id and casts the result. A missing id, or a view
   * of an incompatible class, throws an IllegalStateException whose message carries the quoted
   * field description. The first failure stops binding, so the fields after it stay unset.
   */
  public NeighborhoodAuctionHomeDetailActivity_ViewBinding(
      NeighborhoodAuctionHomeDetailActivity target, View source) {
    this.target = target;

    // The class passed here must match the view the layout declares for that id. For example,
    // nowdate_btn must be a TextView or a subclass of it.
    target.nowdateBtn = Utils.findRequiredViewAsType(source, R.id.nowdate_btn, "field 'nowdateBtn'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.bannerAd, "field 'bannerAd'", BGABanner.class);
    target.adLinear = Utils.findRequiredViewAsType(source, R.id.ad_linear, "field 'adLinear'", LinearLayout.class);
    target.titleBtn = Utils.findRequiredViewAsType(source, R.id.title_btn, "field 'titleBtn'", TextView.class);
    target.communicationBtn = Utils.findRequiredViewAsType(source, R.id.communication_btn, "field 'communicationBtn'", Button.class);
    target.titleRelative = Utils.findRequiredViewAsType(source, R.id.title_relative, "field 'titleRelative'", RelativeLayout.class);
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", LinearLayout.class);
    target.imgBtn = Utils.findRequiredViewAsType(source, R.id.img_btn, "field 'imgBtn'", CircleImageView.class);
    target.imgLinear = Utils.findRequiredViewAsType(source, R.id.img_linear, "field 'imgLinear'", LinearLayout.class);
    target.authorBtn = Utils.findRequiredViewAsType(source, R.id.author_btn, "field 'authorBtn'", Button.class);
    target.auctionListBtn = Utils.findRequiredViewAsType(source, R.id.auction_list_btn, "field 'auctionListBtn'", Button.class);
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'labelTv'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", Button.class);
    target.timeBtn = Utils.findRequiredViewAsType(source, R.id.time_btn, "field 'timeBtn'", Button.class);
    target.imgAutionIco = Utils.findRequiredViewAsType(source, R.id.img_aution_ico, "field 'imgAutionIco'", CircleImageView.class);
    target.pricedoBtn = Utils.findRequiredViewAsType(source, R.id.pricedo_btn, "field 'pricedoBtn'", TextView.class);
    target.priceAuctionEdit = Utils.findRequiredViewAsType(source, R.id.price_auction_edit, "field 'priceAuctionEdit'", EditText.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'okBtn'", Button.class);
    target.addressBtn = Utils.findRequiredViewAsType(source, R.id.address_btn, "field 'addressBtn'", TextView.class);
    target.instructionsTv = Utils.findRequiredViewAsType(source, R.id.instructions_tv, "field 'instructionsTv'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.rv_record = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rv_record'", RecyclerView.class);
    target.tv_join = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tv_join'", TextView.class);
    target.tv_start_price = Utils.findRequiredViewAsType(source, R.id.tv_start_price, "field 'tv_start_price'", TextView.class);
    target.rl_record = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'rl_record'", RelativeLayout.class);
    // The id content_tv fills the field contentBtn, so renaming either side in the layout or in
    // the activity must keep this pairing in step.
    target.contentBtn = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentBtn'", TextView.class);
    // Likewise the id myrv fills myRectcleview. Both rv_record and myrv must be RecyclerViews in
    // the layout.
    target.myRectcleview = Utils.findRequiredViewAsType(source, R.id.myrv, "field 'myRectcleview'", RecyclerView.class);
    target.tv_record = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tv_record'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying the target to a local lets the method clear the shared reference first and still
    // reach the activity's fields afterwards.
    NeighborhoodAuctionHomeDetailActivity target = this.target;
    // A second call finds the target already null and throws instead of doing nothing, so each
    // binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means this binding no longer keeps the activity
    // reachable.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity stops referencing its
    // views. Code that reads these fields after unbind sees null.
    target.nowdateBtn = null;
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.bannerAd = null;
    target.adLinear = null;
    target.titleBtn = null;
    target.communicationBtn = null;
    target.titleRelative = null;
    target.leftBtn = null;
    target.imgBtn = null;
    target.imgLinear = null;
    target.authorBtn = null;
    target.auctionListBtn = null;
    target.labelTv = null;
    target.rightBtn = null;
    target.timeBtn = null;
    target.imgAutionIco = null;
    target.pricedoBtn = null;
    target.priceAuctionEdit = null;
    target.okBtn = null;
    target.addressBtn = null;
    target.instructionsTv = null;
    target.emptyLayout = null;
    target.rv_record = null;
    target.tv_join = null;
    target.tv_start_price = null;
    target.rl_record = null;
    target.contentBtn = null;
    target.myRectcleview = null;
    target.tv_record = null;
  }
}
