/*
 * Fills each @BindView field of MySmallChangeActivity with the view that has the matching id, and
 * clears those fields again on unbind. ButterKnife.bind finds this class by the "_ViewBinding"
 * suffix on the activity's class name and calls its two-argument constructor.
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

public class MySmallChangeActivity_ViewBinding implements Unbinder {
  private MySmallChangeActivity target;

  /**
   * Searches from the window's decor view, so any view inside the activity's content can be found.
   */
  public MySmallChangeActivity_ViewBinding(MySmallChangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MySmallChangeActivity_ViewBinding(MySmallChangeActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field in its message, if the id is
    // missing from the layout or the view is of another class. A layout change therefore fails at
    // bind time rather than as a null later on.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.moneyIco = Utils.findRequiredViewAsType(source, R.id.money_ico, "field 'moneyIco'", Button.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.topRechrageBtn = Utils.findRequiredViewAsType(source, R.id.top_rechrage_btn, "field 'topRechrageBtn'", Button.class);
    target.withDrawBtn = Utils.findRequiredViewAsType(source, R.id.with_draw_btn, "field 'withDrawBtn'", Button.class);
  }

  @Override
  public void unbind() {
    MySmallChangeActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the view fields, so the check above trips on any later call.
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.moneyIco = null;
    target.moneyTv = null;
    target.topRechrageBtn = null;
    target.withDrawBtn = null;
  }
}
