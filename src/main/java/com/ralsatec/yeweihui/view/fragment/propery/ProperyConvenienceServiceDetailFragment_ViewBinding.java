/*
 * Binds the detail fragment's fourteen view fields to widgets found by id in its inflated layout,
 * and clears them on unbind. These cover the top bar, the five text views, the picture list and
 * the empty layout. The constructor stores the target and assigns each field in turn. unbind nulls
 * all of them and the target, so a second call throws.
 */
package com.ralsatec.yeweihui.view.fragment.propery;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class ProperyConvenienceServiceDetailFragment_ViewBinding implements Unbinder {
  private ProperyConvenienceServiceDetailFragment target;

  public ProperyConvenienceServiceDetailFragment_ViewBinding(
      ProperyConvenienceServiceDetailFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the widget has another type; the description
    // string names the field in that failure.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    // top_add is bound as an ImageButton here, matching this fragment's field type, so the widget
    // in the layout must be of that type.
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.shopConvenienceTv = Utils.findRequiredViewAsType(source, R.id.shop_convenience_tv, "field 'shopConvenienceTv'", TextView.class);
    target.companyConvenienceTv = Utils.findRequiredViewAsType(source, R.id.company_convenience_tv, "field 'companyConvenienceTv'", TextView.class);
    target.telConvenienceTv = Utils.findRequiredViewAsType(source, R.id.tel_convenience_tv, "field 'telConvenienceTv'", TextView.class);
    target.addressConvenienceTv = Utils.findRequiredViewAsType(source, R.id.address_convenience_tv, "field 'addressConvenienceTv'", TextView.class);
    target.contentConvenienceTv = Utils.findRequiredViewAsType(source, R.id.content_convenience_tv, "field 'contentConvenienceTv'", TextView.class);
    target.conveniencePicList = Utils.findRequiredViewAsType(source, R.id.convenience_pic_list, "field 'conveniencePicList'", ListView.class);
    // The fragment's handler depends on this field staying non-null until unbind and checks it for
    // null before using it.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    ProperyConvenienceServiceDetailFragment target = this.target;
    // Stops a second unbind, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.shopConvenienceTv = null;
    target.companyConvenienceTv = null;
    target.telConvenienceTv = null;
    target.addressConvenienceTv = null;
    target.contentConvenienceTv = null;
    target.conveniencePicList = null;
    // After this, the fragment's handler sees a null emptyLayout and ignores any reply that
    // arrives late.
    target.emptyLayout = null;
  }
}
