/*
 * Binds ConsultTypeActivity's three view fields and connects its twelve question rows to the
 * activity's onClick. The constructor looks up each view from the source root, stores the row
 * views in fields, and gives each row a DebouncingOnClickListener that forwards to target.onClick.
 * unbind reverses this: it nulls the activity's fields, removes each row listener, drops the
 * stored views, and refuses to run twice.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class ConsultTypeActivity_ViewBinding implements Unbinder {
  private ConsultTypeActivity target;

  /**
   * Kept only so unbind can remove the listeners it set; each field pairs with one rl_ id.
   */
  private View rl11View;
  private View rl12View;
  private View rl13View;
  private View rl21View;
  private View rl22View;
  private View rl23View;
  private View rl31View;
  private View rl32View;
  private View rl33View;
  private View rl41View;
  private View rl42View;
  private View rl43View;

  /**
   * The decor view is the search root, so ids anywhere in the window are found.
   */
  public ConsultTypeActivity_ViewBinding(ConsultTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public ConsultTypeActivity_ViewBinding(final ConsultTypeActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.rl_titletop = Utils.findRequiredViewAsType(source, R.id.rl_titletop, "field 'rl_titletop'", RelativeLayout.class);
    // Reused for every row lookup; the row's own field keeps the reference.
    View view;
    // The text "method 'onClick'" names this binding in the error ButterKnife raises when the id
    // is missing from the layout.
    view = Utils.findRequiredView(source, R.id.rl_11, "method 'onClick'");
    rl11View = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap normally
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The same pattern repeats for each remaining row: look the view up, remember it, and attach a
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.rl_12, "method 'onClick'");
    rl12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_13, "method 'onClick'");
    rl13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_21, "method 'onClick'");
    rl21View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_22, "method 'onClick'");
    rl22View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_23, "method 'onClick'");
    rl23View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_31, "method 'onClick'");
    rl31View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_32, "method 'onClick'");
    rl32View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_33, "method 'onClick'");
    rl33View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_41, "method 'onClick'");
    rl41View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_42, "method 'onClick'");
    rl42View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_43, "method 'onClick'");
    rl43View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ConsultTypeActivity target = this.target;
    // Throws on a second call because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.topTitle = null;
    target.rl_titletop = null;

    // Removing the listeners matters because each one holds the activity through the captured
    // target. Clearing only the fields would leave the views still referencing it.
    rl11View.setOnClickListener(null);
    rl11View = null;
    rl12View.setOnClickListener(null);
    rl12View = null;
    rl13View.setOnClickListener(null);
    rl13View = null;
    rl21View.setOnClickListener(null);
    rl21View = null;
    rl22View.setOnClickListener(null);
    rl22View = null;
    rl23View.setOnClickListener(null);
    rl23View = null;
    rl31View.setOnClickListener(null);
    rl31View = null;
    rl32View.setOnClickListener(null);
    rl32View = null;
    rl33View.setOnClickListener(null);
    rl33View = null;
    rl41View.setOnClickListener(null);
    rl41View = null;
    rl42View.setOnClickListener(null);
    rl42View = null;
    rl43View.setOnClickListener(null);
    rl43View = null;
  }
}
