/*
 * Connects the activity's @BindView fields to views in its layout and disconnects them again. The
 * constructor finds each id under a source view, checks that it has the expected type, and assigns
 * it to the matching field. unbind sets the same fields back to null and clears the target, so a
 * second call throws.
 */
package com.ralsatec.yeweihui.view.activity.neighborhood;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.android.material.tabs.TabLayout;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.widget.ViewPagerForScrollView;

public class NeighborhoodActivitesDetailActivity_ViewBinding implements Unbinder {
  private NeighborhoodActivitesDetailActivity target;

  /**
   * Searches the window's decor view, so setContentView must already have run; the activity calls
   * ButterKnife.bind(this) only after it.
   */
  public NeighborhoodActivitesDetailActivity_ViewBinding(
      NeighborhoodActivitesDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NeighborhoodActivitesDetailActivity_ViewBinding(
      NeighborhoodActivitesDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: an id that is absent or has a different view type makes it throw,
    // and the quoted field name is used in that error message.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.authorLabelBtn = Utils.findRequiredViewAsType(source, R.id.author_label_btn, "field 'authorLabelBtn'", TextView.class);
    target.authorBtn = Utils.findRequiredViewAsType(source, R.id.author_btn, "field 'authorBtn'", TextView.class);
    target.timeBtn = Utils.findRequiredViewAsType(source, R.id.time_btn, "field 'timeBtn'", TextView.class);
    target.doBtn = Utils.findRequiredViewAsType(source, R.id.do_btn, "field 'doBtn'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.bannerAd, "field 'bannerAd'", BGABanner.class);
    target.adLinear = Utils.findRequiredViewAsType(source, R.id.ad_linear, "field 'adLinear'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerForScrollView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", TextView.class);
  }

  @Override
  public void unbind() {
    NeighborhoodActivitesDetailActivity target = this.target;
    // A cleared target means unbind already ran once; calling it again throws here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing each view reference lets the activity drop its layout; the activity must not touch
    // these fields after unbind.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.titleTv = null;
    target.authorLabelBtn = null;
    target.authorBtn = null;
    target.timeBtn = null;
    target.doBtn = null;
    target.emptyLayout = null;
    target.bannerAd = null;
    target.adLinear = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.contact = null;
  }
}
