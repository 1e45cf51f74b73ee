/*
 * Connects the nine view fields of ShareAPPActivity, which include its top bar parts and its share
 * and poster buttons, to views found by id. The one-argument constructor takes the window's decor
 * view as the root, and the two-argument constructor does every lookup from there. unbind nulls
 * the stored activity reference and then each field; it can run only once per binding.
 */
package com.ralsatec.yeweihui.view.activity.share;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class ShareAPPActivity_ViewBinding implements Unbinder {
  private ShareAPPActivity target;

  public ShareAPPActivity_ViewBinding(ShareAPPActivity target) {
    // The decor view holds the inflated content, so this constructor only works after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ShareAPPActivity_ViewBinding(ShareAPPActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is of another class; the quoted field name appears
    // in that message.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.btShare = Utils.findRequiredViewAsType(source, R.id.bt_share, "field 'btShare'", Button.class);
    target.btHaib = Utils.findRequiredViewAsType(source, R.id.bt_haib, "field 'btHaib'", Button.class);
  }

  @Override
  public void unbind() {
    ShareAPPActivity target = this.target;
    // A cleared target means unbind already ran, so a second call fails here rather than nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.btShare = null;
    target.btHaib = null;
  }
}
