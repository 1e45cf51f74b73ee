/*
 * Wires LawyerManageHomeActivity to its layout. The constructor looks up eight views by id and
 * stores them in the activity's fields. It then attaches a click listener to six more views, and
 * all six forward to the activity's single onClick(View), which must tell them apart by the
 * clicked view. The six clickable views are kept in this object's own fields so unbind can detach
 * their listeners. Construction must happen after the activity's content view is set, and unbind
 * may run only once.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class LawyerManageHomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, and that null marks the
   * bindings as cleared.
   */
  private LawyerManageHomeActivity target;

  /**
   * These views hold the listeners. They are kept here only so unbind can remove those listeners,
   * and they are not exposed on the activity.
   */
  private View viewRlZiliao;
  private View viewRlZixun;
  private View viewRlXiaoqu;
  private View viewRlAnjian;
  private View viewRlLvshi;
  private View viewRlYaoqing;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be
   * inflated or every required lookup fails.
   */
  public LawyerManageHomeActivity_ViewBinding(LawyerManageHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LawyerManageHomeActivity_ViewBinding(final LawyerManageHomeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent from the hierarchy or the view has another type. A layout change that drops one of
    // these ids therefore fails here rather than later.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.add_villageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'add_villageyeweihui'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_ziliao, "method 'onClick'");
    viewRlZiliao = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling doClick. Each handler
    // passes the clicked view so the activity can tell which of the six views was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zixun, "method 'onClick'");
    viewRlZixun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xiaoqu, "method 'onClick'");
    viewRlXiaoqu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_anjian, "method 'onClick'");
    viewRlAnjian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lvshi, "method 'onClick'");
    viewRlLvshi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yaoqing, "method 'onClick'");
    viewRlYaoqing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LawyerManageHomeActivity target = this.target;
    // target is captured, checked and cleared first, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.add_villageyeweihui = null;
    target.rightBar = null;
    target.topBar = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // anonymous handlers that point back to the activity.
    viewRlZiliao.setOnClickListener(null);
    viewRlZiliao = null;
    viewRlZixun.setOnClickListener(null);
    viewRlZixun = null;
    viewRlXiaoqu.setOnClickListener(null);
    viewRlXiaoqu = null;
    viewRlAnjian.setOnClickListener(null);
    viewRlAnjian = null;
    viewRlLvshi.setOnClickListener(null);
    viewRlLvshi = null;
    viewRlYaoqing.setOnClickListener(null);
    viewRlYaoqing = null;
  }
}
