/*
 * Links the invitation detail screen's view fields to the views of its layout and releases them
 * again. The one-argument constructor searches the activity's window decor view; the two-argument
 * one searches any given root. Each of the eleven fields is assigned by id and expected type.
 * unbind nulls those eleven fields and the stored target, so calling it twice throws
 * IllegalStateException.
 */
package com.ralsatec.yeweihui.view.activity.chat;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class VillagememeberInvitionGroupDetailActivity_ViewBinding implements Unbinder {
  private VillagememeberInvitionGroupDetailActivity target;

  public VillagememeberInvitionGroupDetailActivity_ViewBinding(
      VillagememeberInvitionGroupDetailActivity target) {
    // The decor view holds the content installed by setContentView, so this constructor must run
    // after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public VillagememeberInvitionGroupDetailActivity_ViewBinding(
      VillagememeberInvitionGroupDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required: the layout must contain all eleven ids, each with the matching
    // view type, or the constructor throws with the quoted field name.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.notGroupAcBtn = Utils.findRequiredViewAsType(source, R.id.not_group_ac_btn, "field 'notGroupAcBtn'", Button.class);
    target.okGroupAcBtn = Utils.findRequiredViewAsType(source, R.id.ok_group_ac_btn, "field 'okGroupAcBtn'", Button.class);
  }

  @Override
  public void unbind() {
    VillagememeberInvitionGroupDetailActivity target = this.target;
    // The first call nulls target, so this check turns a repeated unbind into an
    // IllegalStateException instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.titleTv = null;
    target.emptyLayout = null;
    target.notGroupAcBtn = null;
    target.okGroupAcBtn = null;
  }
}
