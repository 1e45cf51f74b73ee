/*
 * Connects StreetserviceActivityNew's annotated fields and its onClick method to the views of the
 * inflated layout. The constructor looks up each id, stores the view in the matching activity
 * field and attaches click listeners to rows rl1, rl2 and rl3 that forward to onClick. The three
 * row views are kept so unbind can detach those listeners. unbind then clears every field it set.
 */
package com.ralsatec.yeweihui.view.activity.Streetservice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.custom.MyScrollView;
import com.ralsatec.yeweihui.view.ViewPagerForScrollView;

public class StreetserviceActivityNew_ViewBinding implements Unbinder {
  private StreetserviceActivityNew target;

  private View rl1View;

  private View rl2View;

  private View rl3View;

  /**
   * Uses the window's decor view as the root, so the layout must already be set with
   * setContentView, as onCreate does before ButterKnife.bind.
   */
  public StreetserviceActivityNew_ViewBinding(StreetserviceActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id or a view of another type makes the binding fail, with
   * the field name in the message.
   */
  public StreetserviceActivityNew_ViewBinding(final StreetserviceActivityNew target, View source) {
    this.target = target;

    View view;
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.bannerAd, "field 'bannerAd'", BGABanner.class);
    target.menuStreet = Utils.findRequiredViewAsType(source, R.id.menu_street, "field 'menuStreet'", MyGridView.class);
    target.tvSuetitle1 = Utils.findRequiredViewAsType(source, R.id.tv_suetitle1, "field 'tvSuetitle1'", TextView.class);
    target.tvSuetitle2 = Utils.findRequiredViewAsType(source, R.id.tv_suetitle2, "field 'tvSuetitle2'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPagerForScrollView.class);
    target.mainsview = Utils.findRequiredViewAsType(source, R.id.mainsview, "field 'mainsview'", MyScrollView.class);
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
    // The row is not stored in a field of the activity. It is kept here only so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.rl1, "method 'onClick'");
    rl1View = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before forwarding to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl2, "method 'onClick'");
    rl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl3, "method 'onClick'");
    rl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StreetserviceActivityNew target = this.target;
    // A second unbind throws, because the target reference is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the binding's view references from the activity.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.addVillageyeweihui = null;
    target.rightBar = null;
    target.topBar = null;
    target.bannerAd = null;
    target.menuStreet = null;
    target.tvSuetitle1 = null;
    target.tvSuetitle2 = null;
    target.tab = null;
    target.pager = null;
    target.mainsview = null;
    target.bgaRefresh = null;

    // Listeners are removed before the row references are dropped, so the rows no longer call back
    // into the activity.
    rl1View.setOnClickListener(null);
    rl1View = null;
    rl2View.setOnClickListener(null);
    rl2View = null;
    rl3View.setOnClickListener(null);
    rl3View = null;
  }
}
