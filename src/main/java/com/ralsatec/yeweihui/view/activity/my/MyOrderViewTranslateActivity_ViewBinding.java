/*
 * Connects each annotated field of MyOrderViewTranslateActivity to its view by id, then clears
 * those fields when asked. The constructors look up every view once, and unbind may be called once
 * afterwards to drop the references.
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

/**
 * ButterKnife.bind(activity) creates this binding for the activity, so the activity must already
 * have set its content view for every id below to be found.
 */
public class MyOrderViewTranslateActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  private MyOrderViewTranslateActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  public MyOrderViewTranslateActivity_ViewBinding(MyOrderViewTranslateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each id under source and assigns the view directly to the matching field of the
   * activity, which is why those fields are package-visible rather than private.
   */
  public MyOrderViewTranslateActivity_ViewBinding(MyOrderViewTranslateActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent under source
    // or the view is not of the given class. The layout must therefore contain every id listed,
    // each with a matching type. For example, titleTv is a Button while priceTv is a TextView, so
    // changing a layout tag means changing both the class here and the field type.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.labelMyTv1 = Utils.findRequiredViewAsType(source, R.id.label_my_tv1, "field 'labelMyTv1'", TextView.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageButton.class);
    target.liner01 = Utils.findRequiredViewAsType(source, R.id.liner_01, "field 'liner01'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", Button.class);
    target.liner02 = Utils.findRequiredViewAsType(source, R.id.liner_02, "field 'liner02'", LinearLayout.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.maketpriceTv = Utils.findRequiredViewAsType(source, R.id.maketprice_tv, "field 'maketpriceTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    target.liner03 = Utils.findRequiredViewAsType(source, R.id.liner_03, "field 'liner03'", LinearLayout.class);
    target.labelTv1 = Utils.findRequiredViewAsType(source, R.id.label_tv1, "field 'labelTv1'", TextView.class);
    target.labelAddressTv1 = Utils.findRequiredViewAsType(source, R.id.label_address_tv1, "field 'labelAddressTv1'", TextView.class);
    target.labelAddressTv2 = Utils.findRequiredViewAsType(source, R.id.label_address_tv2, "field 'labelAddressTv2'", TextView.class);
    target.labelContactTv1 = Utils.findRequiredViewAsType(source, R.id.label_contact_tv1, "field 'labelContactTv1'", TextView.class);
    target.labelContactTv2 = Utils.findRequiredViewAsType(source, R.id.label_contact_tv2, "field 'labelContactTv2'", TextView.class);
    target.labelTelTv1 = Utils.findRequiredViewAsType(source, R.id.label_tel_tv1, "field 'labelTelTv1'", TextView.class);
    target.labelTelTv2 = Utils.findRequiredViewAsType(source, R.id.label_tel_tv2, "field 'labelTelTv2'", TextView.class);
    target.labelYouTv1 = Utils.findRequiredViewAsType(source, R.id.label_you_tv1, "field 'labelYouTv1'", TextView.class);
    target.imgYouPic = Utils.findRequiredViewAsType(source, R.id.img_you_pic, "field 'imgYouPic'", ImageButton.class);
    target.linerYou01 = Utils.findRequiredViewAsType(source, R.id.liner_you_01, "field 'linerYou01'", LinearLayout.class);
    target.titleYouTv = Utils.findRequiredViewAsType(source, R.id.title_you_tv, "field 'titleYouTv'", Button.class);
    target.linerYou02 = Utils.findRequiredViewAsType(source, R.id.liner_you_02, "field 'linerYou02'", LinearLayout.class);
    target.priceYouTv = Utils.findRequiredViewAsType(source, R.id.price_you_tv, "field 'priceYouTv'", TextView.class);
    target.maketpriceYouTv = Utils.findRequiredViewAsType(source, R.id.maketprice_you_tv, "field 'maketpriceYouTv'", TextView.class);
    target.numYouTv = Utils.findRequiredViewAsType(source, R.id.num_you_tv, "field 'numYouTv'", TextView.class);
    target.linerYou03 = Utils.findRequiredViewAsType(source, R.id.liner_you_03, "field 'linerYou03'", LinearLayout.class);
    target.labelOrderTv1 = Utils.findRequiredViewAsType(source, R.id.label_order_tv1, "field 'labelOrderTv1'", TextView.class);
    target.labelYouAddressTv1 = Utils.findRequiredViewAsType(source, R.id.label_you_address_tv1, "field 'labelYouAddressTv1'", TextView.class);
    target.labelYouAddressTv2 = Utils.findRequiredViewAsType(source, R.id.label_you_address_tv2, "field 'labelYouAddressTv2'", TextView.class);
    target.labelYouContactTv1 = Utils.findRequiredViewAsType(source, R.id.label_you_contact_tv1, "field 'labelYouContactTv1'", TextView.class);
    target.labelYouContactTv2 = Utils.findRequiredViewAsType(source, R.id.label_you_contact_tv2, "field 'labelYouContactTv2'", TextView.class);
    target.labelYouTelTv1 = Utils.findRequiredViewAsType(source, R.id.label_you_tel_tv1, "field 'labelYouTelTv1'", TextView.class);
    target.labelYouTelTv2 = Utils.findRequiredViewAsType(source, R.id.label_you_tel_tv2, "field 'labelYouTelTv2'", TextView.class);
    target.againBtn = Utils.findRequiredViewAsType(source, R.id.again_btn, "field 'againBtn'", Button.class);
    target.delBtn = Utils.findRequiredViewAsType(source, R.id.del_btn, "field 'delBtn'", Button.class);
    // The cast check needs the layout entry for this id to be the custom EmptyLayout class, not a
    // plain layout.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.labelOrderTimeTv1 = Utils.findRequiredViewAsType(source, R.id.label_order_time_tv1, "field 'labelOrderTimeTv1'", TextView.class);
    target.labelOrderTimeTv2 = Utils.findRequiredViewAsType(source, R.id.label_order_time_tv2, "field 'labelOrderTimeTv2'", TextView.class);
  }

  /**
   * Clears every view reference so the views can be released. A second call throws
   * IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    // A local copy lets the check and all the clearing below use one reference while the field
    // itself is reset.
    MyOrderViewTranslateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call is rejected by the check above.
    this.target = null;

    // After these assignments every bound field is null, so activity code that touches a view,
    // such as a handler reply setting text or hiding emptyLayout, must not run after unbind.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.labelMyTv1 = null;
    target.imgPic = null;
    target.liner01 = null;
    target.titleTv = null;
    target.liner02 = null;
    target.priceTv = null;
    target.maketpriceTv = null;
    target.numTv = null;
    target.liner03 = null;
    target.labelTv1 = null;
    target.labelAddressTv1 = null;
    target.labelAddressTv2 = null;
    target.labelContactTv1 = null;
    target.labelContactTv2 = null;
    target.labelTelTv1 = null;
    target.labelTelTv2 = null;
    target.labelYouTv1 = null;
    target.imgYouPic = null;
    target.linerYou01 = null;
    target.titleYouTv = null;
    target.linerYou02 = null;
    target.priceYouTv = null;
    target.maketpriceYouTv = null;
    target.numYouTv = null;
    target.linerYou03 = null;
    target.labelOrderTv1 = null;
    target.labelYouAddressTv1 = null;
    target.labelYouAddressTv2 = null;
    target.labelYouContactTv1 = null;
    target.labelYouContactTv2 = null;
    target.labelYouTelTv1 = null;
    target.labelYouTelTv2 = null;
    target.againBtn = null;
    target.delBtn = null;
    target.emptyLayout = null;
    target.labelOrderTimeTv1 = null;
    target.labelOrderTimeTv2 = null;
  }
}
