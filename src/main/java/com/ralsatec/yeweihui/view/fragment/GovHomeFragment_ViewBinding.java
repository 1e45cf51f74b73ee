/*
 * Connects a GovHomeFragment to its inflated layout. The constructor looks up each view by id in
 * the source view, checks its type and stores it in the matching fragment field, and unbind clears
 * those fields again. ButterKnife.bind in the fragment's onCreateView leads here, and the returned
 * Unbinder is kept in the fragment's unbinder field. Binding therefore has to happen before any
 * bound view is used, and unbind has to be called exactly once, in onDestroyView.
 */
package com.ralsatec.yeweihui.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.ListViewForScrollView;

public class GovHomeFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value afterwards marks the binding as
   * cleared.
   */
  private GovHomeFragment target;

  public GovHomeFragment_ViewBinding(GovHomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent from the layout or
    // the view has an unexpected type, and the quoted field name appears in the message. A layout
    // change that drops any of these ids therefore fails at bind time rather than later.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.menuGov = Utils.findRequiredViewAsType(source, R.id.menu_gov, "field 'menuGov'", GridView.class);
    target.gBTitleT = Utils.findRequiredViewAsType(source, R.id.g_b_title_t, "field 'gBTitleT'", TextView.class);
    target.gBMoreTitle = Utils.findRequiredViewAsType(source, R.id.g_b_more_title, "field 'gBMoreTitle'", Button.class);
    target.gTitleTv = Utils.findRequiredViewAsType(source, R.id.g_title_tv, "field 'gTitleTv'", TextView.class);
    target.gContentTv = Utils.findRequiredViewAsType(source, R.id.g_content_tv, "field 'gContentTv'", TextView.class);
    target.round01 = Utils.findRequiredViewAsType(source, R.id.round_01, "field 'round01'", Button.class);
    target.roundLinear01 = Utils.findRequiredViewAsType(source, R.id.round_linear_01, "field 'roundLinear01'", LinearLayout.class);
    target.line01 = Utils.findRequiredViewAsType(source, R.id.line_01, "field 'line01'", Button.class);
    target.roundLinear02 = Utils.findRequiredViewAsType(source, R.id.round_linear_02, "field 'roundLinear02'", LinearLayout.class);
    target.round02 = Utils.findRequiredViewAsType(source, R.id.round_02, "field 'round02'", Button.class);
    target.roundLinear03 = Utils.findRequiredViewAsType(source, R.id.round_linear_03, "field 'roundLinear03'", LinearLayout.class);
    target.line02 = Utils.findRequiredViewAsType(source, R.id.line_02, "field 'line02'", Button.class);
    target.roundLinear04 = Utils.findRequiredViewAsType(source, R.id.round_linear_04, "field 'roundLinear04'", LinearLayout.class);
    target.round03 = Utils.findRequiredViewAsType(source, R.id.round_03, "field 'round03'", Button.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", Button.class);
    target.receiveTime = Utils.findRequiredViewAsType(source, R.id.receive_time, "field 'receiveTime'", Button.class);
    target.handleTime = Utils.findRequiredViewAsType(source, R.id.handle_time, "field 'handleTime'", Button.class);
    target.gCTitleT = Utils.findRequiredViewAsType(source, R.id.g_c_title_t, "field 'gCTitleT'", TextView.class);
    target.gCMoreTitle = Utils.findRequiredViewAsType(source, R.id.g_c_more_title, "field 'gCMoreTitle'", Button.class);
    target.cTitleT = Utils.findRequiredViewAsType(source, R.id.c_title_t, "field 'cTitleT'", TextView.class);
    target.cContentT = Utils.findRequiredViewAsType(source, R.id.c_content_t, "field 'cContentT'", TextView.class);
    // emptyLayout is one of the cleared fields, which is why the fragment's handler can treat a
    // null emptyLayout as the sign that its view was destroyed.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.myScrollview = Utils.findRequiredViewAsType(source, R.id.myScrollview, "field 'myScrollview'", ListViewForScrollView.class);
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.bannerAd, "field 'bannerAd'", BGABanner.class);
    target.adLinear = Utils.findRequiredViewAsType(source, R.id.ad_linear, "field 'adLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GovHomeFragment target = this.target;
    // A second unbind throws instead of clearing twice, so the fragment must call it exactly once
    // per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binder keeps no reference to the fragment afterwards.
    this.target = null;

    // Every field assigned in the constructor is set back to null here; a view added to one list
    // must also be added to the other.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.menuGov = null;
    target.gBTitleT = null;
    target.gBMoreTitle = null;
    target.gTitleTv = null;
    target.gContentTv = null;
    target.round01 = null;
    target.roundLinear01 = null;
    target.line01 = null;
    target.roundLinear02 = null;
    target.round02 = null;
    target.roundLinear03 = null;
    target.line02 = null;
    target.roundLinear04 = null;
    target.round03 = null;
    target.startTime = null;
    target.receiveTime = null;
    target.handleTime = null;
    target.gCTitleT = null;
    target.gCMoreTitle = null;
    target.cTitleT = null;
    target.cContentT = null;
    target.emptyLayout = null;
    target.myScrollview = null;
    target.bannerAd = null;
    target.adLinear = null;
  }
}
