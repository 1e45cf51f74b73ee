/*
 * Connects the nine view fields of SharePicActivity, which include its top bar parts, the poster
 * ImageView and the save text, to views found by id. The one-argument constructor takes the
 * window's decor view as the root, and the two-argument constructor does each lookup from there.
 * unbind clears the stored activity reference first and then nulls each field, so it works only
 * once per binding.
 */
package com.ralsatec.yeweihui.view.activity.share;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class SharePicActivity_ViewBinding implements Unbinder {
  private SharePicActivity target;

  public SharePicActivity_ViewBinding(SharePicActivity target) {
    // Needs the layout already inflated by setContentView, because the lookups search the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public SharePicActivity_ViewBinding(SharePicActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not of the stated class, naming the field in
    // the message.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the stored reference be cleared before the fields are nulled, so a
    // repeated call sees null and throws.
    SharePicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.iv = null;
    target.tv_save = null;
  }
}
