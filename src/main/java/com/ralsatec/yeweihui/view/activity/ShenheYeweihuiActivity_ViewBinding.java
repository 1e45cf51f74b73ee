/*
 * Fills the four view fields of the committee notice screen by id and nulls them on unbind,
 * matching the property notice binding because both screens share one layout. A missing or
 * mistyped view throws during construction, and a second unbind throws IllegalStateException.
 */
package com.ralsatec.yeweihui.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class ShenheYeweihuiActivity_ViewBinding implements Unbinder {
  private ShenheYeweihuiActivity target;

  public ShenheYeweihuiActivity_ViewBinding(ShenheYeweihuiActivity target) {
    // The window's decor view is the default root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  public ShenheYeweihuiActivity_ViewBinding(ShenheYeweihuiActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    ShenheYeweihuiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.topTitle = null;
    target.iv = null;
    target.tvDesc = null;
  }
}
