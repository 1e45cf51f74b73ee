/*
 * Wires the views of a layout into the fields of a NeighborhoodAuctionHomeDetailFragment, and
 * later clears them. The constructor finds each of thirty view ids in the given root view and
 * stores each one, cast to its widget type, in the matching fragment field. unbind() sets the same
 * thirty fields to null and drops the fragment reference. The calls must come in that order, and
 * unbind() may run only once, because the stored target is the only state and the first unbind
 * clears it.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the fragment between binding and unbinding. Because it implements Unbinder, a caller can
 * release every view through one unbind() call without knowing which fields were set.
 */
public class NeighborhoodAuctionHomeDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(). A null value here marks the bindings as
   * already cleared.
   */
  private NeighborhoodAuctionHomeDetailFragment target;

  /**
   * Must run on the UI thread because it reads the view tree. Every lookup is required. If an id
   * is missing from source, or the view has another type, ButterKnife's helper throws an
   * IllegalStateException that names the field from the description string. A layout change that
   * drops one of these ids therefore fails here, not later as a null field.
   */
  @UiThread
  public NeighborhoodAuctionHomeDetailFragment_ViewBinding(NeighborhoodAuctionHomeDetailFragment target, View source) {
    this.target = target;

    // Each class argument must fit the fragment field's declared type. Changing a widget type in
    // the layout means changing it here and in the fragment.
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
    target.contentBtn = Utils.findRequiredViewAsType(source, R.id.content_btn, "field 'contentBtn'", Button.class);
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
    target.titleInstructionsBtn = Utils.findRequiredViewAsType(source, R.id.title_instructions_btn, "field 'titleInstructionsBtn'", TextView.class);
    target.instructionsTv = Utils.findRequiredViewAsType(source, R.id.instructions_tv, "field 'instructionsTv'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local so the field can be set to null first, while the views are
    // still released through the local.
    NeighborhoodAuctionHomeDetailFragment target = this.target;
    // A second call finds the target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every bound field to null lets the fragment outlive its view hierarchy without
    // holding on to the old views.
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
    target.contentBtn = null;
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
    target.titleInstructionsBtn = null;
    target.instructionsTv = null;
    target.emptyLayout = null;
  }
}
