/*
 * Links PicBigActivity's bound fields to views under a root view and releases them again. The
 * single-argument constructor uses the window's decor view, while the two-argument one assigns
 * each field by id and type. unbind nulls those same fields once.
 */
package com.ralsatec.yeweihui.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andy6804tw.zoomimageviewlibrary.ZoomImageView;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class PicBigActivity_ViewBinding implements Unbinder {
  private PicBigActivity target;

  public PicBigActivity_ViewBinding(PicBigActivity target) {
    // Needs setContentView to have run first so the ids exist under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PicBigActivity_ViewBinding(PicBigActivity target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or belongs to another view class, and names the
    // field in the message.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.zoomImageView = Utils.findRequiredViewAsType(source, R.id.zoomImageView, "field 'zoomImageView'", ZoomImageView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    PicBigActivity target = this.target;
    // Guards against a second unbind; target is cleared before the fields, so a repeat call fails
    // at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.zoomImageView = null;
    target.emptyLayout = null;
  }
}
