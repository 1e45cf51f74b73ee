/*
 * Binds the eleven view fields of MyLoveActivity to their layout views by id and clears them on
 * unbind. The lookups run in the constructor, so it must be created after setContentView. unbind
 * may be called only once.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class MyLoveActivity_ViewBinding implements Unbinder {
  private MyLoveActivity target;

  public MyLoveActivity_ViewBinding(MyLoveActivity target) {
    // Resolves views from the window's decor view, which holds the inflated content layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyLoveActivity_ViewBinding(MyLoveActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, with the quoted field
    // name in the message.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.loveBtn = Utils.findRequiredViewAsType(source, R.id.love_btn, "field 'loveBtn'", Button.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.topRechrageBtn = Utils.findRequiredViewAsType(source, R.id.top_rechrage_btn, "field 'topRechrageBtn'", Button.class);
    target.withDrawBtn = Utils.findRequiredViewAsType(source, R.id.with_draw_btn, "field 'withDrawBtn'", Button.class);
  }

  @Override
  public void unbind() {
    MyLoveActivity target = this.target;
    // Guards against a second unbind, which would otherwise silently do nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released together with the activity.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.loveBtn = null;
    target.moneyTv = null;
    target.topRechrageBtn = null;
    target.withDrawBtn = null;
  }
}
