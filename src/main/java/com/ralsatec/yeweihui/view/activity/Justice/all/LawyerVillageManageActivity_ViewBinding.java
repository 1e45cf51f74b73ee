/*
 * Connects each @BindView field of LawyerVillageManageActivity to its view in the layout, and
 * clears them all again on unbind. The constructor looks up every id in the given root view and
 * assigns the field directly; unbind nulls the same fields. ButterKnife.bind in onCreate must run
 * after setContentView so that these lookups find the views.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralsatec.yeweihui.R;

public class LawyerVillageManageActivity_ViewBinding implements Unbinder {
  private LawyerVillageManageActivity target;

  /**
   * With no explicit root, it searches the activity's decor view, which contains the layout set by
   * setContentView.
   */
  @UiThread
  public LawyerVillageManageActivity_ViewBinding(LawyerVillageManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LawyerVillageManageActivity_ViewBinding(LawyerVillageManageActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when an id is absent from the layout or the view
    // has another type. The quoted field name appears in that error message.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.payto = Utils.findRequiredViewAsType(source, R.id.payto, "field 'payto'", ImageButton.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.tv_add_village = Utils.findRequiredViewAsType(source, R.id.tv_add_village, "field 'tv_add_village'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rl_hasdata = Utils.findRequiredViewAsType(source, R.id.rl_hasdata, "field 'rl_hasdata'", LinearLayout.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
    target.iv_xuzhi = Utils.findRequiredViewAsType(source, R.id.iv_xuzhi, "field 'iv_xuzhi'", ImageView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LawyerVillageManageActivity target = this.target;
    // Unbinding twice is refused; this.target is cleared first, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any use of them after
    // unbind sees null.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.payto = null;
    target.contentBar = null;
    target.topAdd = null;
    target.addVillageyeweihui = null;
    target.rightBar = null;
    target.topBar = null;
    target.tv_add_village = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.rl_hasdata = null;
    target.rl_nodata = null;
    target.iv_xuzhi = null;
    target.iv_close = null;
  }
}
