/*
 * Binds ExplainActivity's view fields by looking up each id in a root view, and clears them again
 * on unbind.
 */
package com.ralsatec.yeweihui.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class ExplainActivity_ViewBinding implements Unbinder {
  private ExplainActivity target;

  public ExplainActivity_ViewBinding(ExplainActivity target) {
    // Uses the window's decor view as the lookup root, so this must run after setContentView, or
    // the ids will not be found.
    this(target, target.getWindow().getDecorView());
  }

  public ExplainActivity_ViewBinding(ExplainActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type, so a layout change surfaces at bind time.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    ExplainActivity target = this.target;
    // Unbinding works once only: target is nulled just below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.webView = null;
  }
}
