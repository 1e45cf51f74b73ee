/*
 * Binds the clinic detail activity's thirteen views to its fields by looking up each id in a root
 * view, and nulls all thirteen again in unbind. These are the header bar pieces, the round photo,
 * the name, contact and address labels, the tab layout and the pager. The one-argument constructor
 * uses the window's decor view, so it depends on the content view already being set. unbind clears
 * the stored target before touching any field, so a second call throws instead of running twice.
 */
package com.ralsatec.yeweihui.view.activity.Streetservice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.widget.SingleViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

public class MenzhenDetailActivity_ViewBinding implements Unbinder {
  private MenzhenDetailActivity target;

  public MenzhenDetailActivity_ViewBinding(MenzhenDetailActivity target) {
    // Lookups against the decor view fail if setContentView has not run yet, because the required
    // ids are not present.
    this(target, target.getWindow().getDecorView());
  }

  public MenzhenDetailActivity_ViewBinding(MenzhenDetailActivity target, View source) {
    this.target = target;

    // Each required lookup fails when the id is missing or its view does not match the class
    // given; the quoted field name identifies which field failed.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    // The photo view is a CircleImageView, so the layout's iv_img element must be of that type for
    // the cast to succeed.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvDiqu = Utils.findRequiredViewAsType(source, R.id.tv_diqu, "field 'tvDiqu'", TextView.class);
    // The tab layout and the pager are bound here; the activity calls setupWithViewPager on them
    // after binding.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", SingleViewPager.class);
  }

  @Override
  public void unbind() {
    MenzhenDetailActivity target = this.target;
    // Checked first, so a repeated unbind throws rather than nulling fields on an already released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.ivImg = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvDiqu = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
