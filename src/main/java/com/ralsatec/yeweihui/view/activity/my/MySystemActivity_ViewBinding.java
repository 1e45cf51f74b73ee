/*
 * Connects MySystemActivity's fields to the views in its layout and sends clicks from seven views
 * to the activity's single onClick. The constructor looks up every view by id under the source
 * view. A missing view, or one of the wrong type, makes Utils throw at bind time, and the message
 * names the field. Each clickable view is also kept in a private field so that unbind can detach
 * its listener later. unbind nulls the activity's fields and those listeners, and it may run only
 * once.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class MySystemActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private MySystemActivity target;

  /**
   * This field and the six like it each hold one click target, so unbind can remove that target's
   * listener.
   */
  private View view7f09025c;

  private View view7f0907f9;

  private View view7f090819;

  private View view7f090806;

  private View view7f0907e3;

  private View view7f090817;

  private View view7f09025a;

  public MySystemActivity_ViewBinding(MySystemActivity target) {
    // Searches from the window's decor view, so the activity must already have set its content
    // view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MySystemActivity_ViewBinding(final MySystemActivity target, View source) {
    this.target = target;

    View view;
    // Display-only fields are found and cast in one step and get no listener.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    // Views that are both a field and a click target are looked up once, then cast. The same
    // instance gets the field, the listener and the saved reference.
    view = Utils.findRequiredView(source, R.id.do_exit, "field 'doExit' and method 'onClick'");
    target.doExit = Utils.castView(view, R.id.do_exit, "field 'doExit'", TextView.class);
    view7f09025c = view;
    // Every target forwards to the same onClick with the clicked view, so the activity must tell
    // the targets apart by that view. The debouncing listener suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'onClick'");
    target.rlMessage = Utils.castView(view, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    view7f0907f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wurao, "field 'rlWurao' and method 'onClick'");
    target.rlWurao = Utils.castView(view, R.id.rl_wurao, "field 'rlWurao'", RelativeLayout.class);
    view7f090819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pwd, "field 'rlPwd' and method 'onClick'");
    target.rlPwd = Utils.castView(view, R.id.rl_pwd, "field 'rlPwd'", RelativeLayout.class);
    view7f090806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvClearNum sits between two click targets but is only displayed, so it gets no listener.
    target.tvClearNum = Utils.findRequiredViewAsType(source, R.id.tv_clear_num, "field 'tvClearNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_clear, "field 'rlClear' and method 'onClick'");
    target.rlClear = Utils.castView(view, R.id.rl_clear, "field 'rlClear'", LinearLayout.class);
    view7f0907e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVersionNum = Utils.findRequiredViewAsType(source, R.id.tv_version_num, "field 'tvVersionNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_version, "field 'rlVersion' and method 'onClick'");
    target.rlVersion = Utils.castView(view, R.id.rl_version, "field 'rlVersion'", LinearLayout.class);
    view7f090817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // do_delete only gets a listener; the activity has no field for it, so only view7f09025a
    // refers to it here.
    view = Utils.findRequiredView(source, R.id.do_delete, "method 'onClick'");
    view7f09025a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and this.target is cleared first, so a repeated call fails
    // the null check with IllegalStateException.
    MySystemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.doExit = null;
    target.rlMessage = null;
    target.rlWurao = null;
    target.rlPwd = null;
    target.tvClearNum = null;
    target.rlClear = null;
    target.tvVersionNum = null;
    target.rlVersion = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity, from views
    // that may outlive the binding.
    view7f09025c.setOnClickListener(null);
    view7f09025c = null;
    view7f0907f9.setOnClickListener(null);
    view7f0907f9 = null;
    view7f090819.setOnClickListener(null);
    view7f090819 = null;
    view7f090806.setOnClickListener(null);
    view7f090806 = null;
    view7f0907e3.setOnClickListener(null);
    view7f0907e3 = null;
    view7f090817.setOnClickListener(null);
    view7f090817 = null;
    view7f09025a.setOnClickListener(null);
    view7f09025a = null;
  }
}
