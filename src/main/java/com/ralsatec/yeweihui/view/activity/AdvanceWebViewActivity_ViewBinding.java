/*
 * Fills and clears the view fields of AdvanceWebViewActivity. The constructor looks up seven views
 * by id under a root view and assigns them, and unbind nulls the same seven after rejecting a
 * repeated call.
 */
package com.ralsatec.yeweihui.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

import im.delight.android.webview.AdvancedWebView;

public class AdvanceWebViewActivity_ViewBinding implements Unbinder {
  private AdvanceWebViewActivity target;

  public AdvanceWebViewActivity_ViewBinding(AdvanceWebViewActivity target) {
    // Roots the lookups at the decor view, so the activity's content view must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public AdvanceWebViewActivity_ViewBinding(AdvanceWebViewActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    // mWebView is requested as AdvancedWebView, so the webview id in the layout must be that class
    // or a subclass; otherwise the lookup throws.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", AdvancedWebView.class);
    target.mPB = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mPB'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AdvanceWebViewActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind is single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.mWebView = null;
    target.mPB = null;
  }
}
