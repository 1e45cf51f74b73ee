/*
 * Binds the back button, title, image and description views of the property notice screen, and
 * releases them on unbind. Each required lookup fails immediately if the layout lacks the id or
 * holds another view type. Unbind clears the stored target first, so it can run only once.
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

public class ShenhePropertyActivity_ViewBinding implements Unbinder {
  private ShenhePropertyActivity target;

  public ShenhePropertyActivity_ViewBinding(ShenhePropertyActivity target) {
    // Searches from the decor view, so binding needs setContentView to have run.
    this(target, target.getWindow().getDecorView());
  }

  public ShenhePropertyActivity_ViewBinding(ShenhePropertyActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    ShenhePropertyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.topTitle = null;
    target.iv = null;
    target.tvDesc = null;
  }
}
