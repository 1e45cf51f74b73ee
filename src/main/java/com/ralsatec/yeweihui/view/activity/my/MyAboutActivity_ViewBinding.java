/*
 * Connects MyAboutActivity's annotated fields to views in a source view and attaches click
 * handlers to the four row views, each forwarding to the activity's onClick. The row views are
 * also kept in their own fields so that unbind can detach the listeners after nulling the
 * activity's fields. A lookup throws an exception naming the field and method when an id is
 * missing or the view has the wrong type. unbind may only run once.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class MyAboutActivity_ViewBinding implements Unbinder {
  private MyAboutActivity target;

  private View telClickView;
  private View shengmingClickView;
  private View yinsiClickView;
  private View qqClickView;

  public MyAboutActivity_ViewBinding(MyAboutActivity target) {
    // Defaulting the source to the window's decor view requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so that the anonymous listeners below can call its onClick.
   */
  public MyAboutActivity_ViewBinding(final MyAboutActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    View view;
    // Each row is found once as a plain View and then cast to LinearLayout for the field. The
    // uncast view keeps the listener and is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.ll_tel, "field 'llTel' and method 'onClick'");
    target.llTel = Utils.castView(view, R.id.ll_tel, "field 'llTel'", LinearLayout.class);
    telClickView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a fast
    // double tap does not open two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shengming, "field 'llShengming' and method 'onClick'");
    target.llShengming = Utils.castView(view, R.id.ll_shengming, "field 'llShengming'", LinearLayout.class);
    shengmingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yinsi, "field 'llYinsi' and method 'onClick'");
    target.llYinsi = Utils.castView(view, R.id.ll_yinsi, "field 'llYinsi'", LinearLayout.class);
    yinsiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq, "field 'll_qq' and method 'onClick'");
    target.ll_qq = Utils.castView(view, R.id.ll_qq, "field 'll_qq'", LinearLayout.class);
    qqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyAboutActivity target = this.target;
    // A second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.llTel = null;
    target.llShengming = null;
    target.llYinsi = null;
    target.ll_qq = null;

    // Listeners are removed so the row views no longer hold callbacks into the activity once the
    // fields are cleared.
    telClickView.setOnClickListener(null);
    telClickView = null;
    shengmingClickView.setOnClickListener(null);
    shengmingClickView = null;
    yinsiClickView.setOnClickListener(null);
    yinsiClickView = null;
    qqClickView.setOnClickListener(null);
    qqClickView = null;
  }
}
