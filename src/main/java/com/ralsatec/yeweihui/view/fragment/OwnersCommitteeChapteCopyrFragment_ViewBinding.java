/*
 * Binds the fragment's 17 view fields: the constructor looks up each id in the source view and
 * assigns the result to the matching field on the target, and unbind sets all of them back to
 * null. The target is cleared on the first unbind, so unbind can succeed only once per binding.
 */
package com.ralsatec.yeweihui.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class OwnersCommitteeChapteCopyrFragment_ViewBinding implements Unbinder {
  private OwnersCommitteeChapteCopyrFragment target;

  /**
   * Stores the target so unbind can clear the same fields later.
   */
  public OwnersCommitteeChapteCopyrFragment_ViewBinding(OwnersCommitteeChapteCopyrFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the requested
    // class; the quoted text names the field in that error.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.bannerAd, "field 'bannerAd'", BGABanner.class);
    target.adLinear = Utils.findRequiredViewAsType(source, R.id.ad_linear, "field 'adLinear'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.moreExternal = Utils.findRequiredViewAsType(source, R.id.more_external, "field 'moreExternal'", Button.class);
    target.externalListview = Utils.findRequiredViewAsType(source, R.id.external_listview, "field 'externalListview'", ListView.class);
    target.internalTitle = Utils.findRequiredViewAsType(source, R.id.internal_title, "field 'internalTitle'", TextView.class);
    target.moreInternal = Utils.findRequiredViewAsType(source, R.id.more_internal, "field 'moreInternal'", Button.class);
    target.internalListview = Utils.findRequiredViewAsType(source, R.id.internal_listview, "field 'internalListview'", ListView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", ScrollView.class);
  }

  @Override
  public void unbind() {
    OwnersCommitteeChapteCopyrFragment target = this.target;
    // A second unbind fails here, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding no longer refers to the fragment
    // once unbind begins.
    this.target = null;

    // Nulling each field stops the fragment from holding views from a destroyed layout.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.bannerAd = null;
    target.adLinear = null;
    target.title = null;
    target.moreExternal = null;
    target.externalListview = null;
    target.internalTitle = null;
    target.moreInternal = null;
    target.internalListview = null;
    target.emptyLayout = null;
    target.mainScroll = null;
  }
}
