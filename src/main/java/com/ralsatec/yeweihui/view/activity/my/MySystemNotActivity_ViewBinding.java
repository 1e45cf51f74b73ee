/*
 * Wires the views of MySystemNotActivity's layout into that activity's fields and releases them
 * again. The one-argument constructor searches the activity window's decor view. The two-argument
 * constructor looks up each of ten view ids under the given root and stores the cast result in the
 * matching field. unbind then nulls those same fields and drops the activity reference, so each
 * instance can be unbound once and a second call throws.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fanwe.lib.switchbutton.FSwitchButton;
import com.ralsatec.yeweihui.R;

public class MySystemNotActivity_ViewBinding implements Unbinder {
  private MySystemNotActivity target;

  public MySystemNotActivity_ViewBinding(MySystemNotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup goes through Utils.findRequiredViewAsType, which fails with the quoted field
   * description if the id is absent under source or is not of the given class, so the layout must
   * contain every one of these ids.
   */
  public MySystemNotActivity_ViewBinding(MySystemNotActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.notBtn = Utils.findRequiredViewAsType(source, R.id.not_btn, "field 'notBtn'", TextView.class);
    target.drawableSwitch = Utils.findRequiredViewAsType(source, R.id.drawableSwitch, "field 'drawableSwitch'", FSwitchButton.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    MySystemNotActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.notBtn = null;
    target.drawableSwitch = null;
    target.tv = null;
  }
}
