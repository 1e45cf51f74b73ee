/*
 * Connects each annotated view field of JusticeActivity to its view in the layout by resource id,
 * and sets those fields back to null when unbinding. The constructor fills all fields at once, and
 * unbind may be called only once per binding.
 */
package com.ralsatec.yeweihui.view.activity.Justice.zhengzhou;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.ui.MyListView;

public class JusticeActivity_ViewBinding implements Unbinder {
  private JusticeActivity target;

  /**
   * Uses the activity's decor view as the root to search, so every id is looked up across the
   * whole window content.
   */
  @UiThread
  public JusticeActivity_ViewBinding(JusticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JusticeActivity_ViewBinding(JusticeActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.jtitleTv = Utils.findRequiredViewAsType(source, R.id.jtitle_tv, "field 'jtitleTv'", TextView.class);
    target.jcontentTv = Utils.findRequiredViewAsType(source, R.id.jcontent_tv, "field 'jcontentTv'", TextView.class);
    target.juTitleTv = Utils.findRequiredViewAsType(source, R.id.juTitleTv, "field 'juTitleTv'", TextView.class);
    target.mlistls = Utils.findRequiredViewAsType(source, R.id.mlistls, "field 'mlistls'", MyListView.class);
    target.mlistal = Utils.findRequiredViewAsType(source, R.id.mlistal, "field 'mlistal'", MyListView.class);
    target.tabsLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabsLayout'", TabLayout.class);
    target.ll_one = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'll_one'", LinearLayout.class);
    target.ll_two = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'll_two'", LinearLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", NestedScrollView.class);
    target.rl_titletop = Utils.findRequiredViewAsType(source, R.id.rl_titletop, "field 'rl_titletop'", RelativeLayout.class);
    target.bt_bottom = Utils.findRequiredViewAsType(source, R.id.bt_bottom, "field 'bt_bottom'", Button.class);
    target.rcvRongyu = Utils.findRequiredViewAsType(source, R.id.rcv_rongyu, "field 'rcvRongyu'", RecyclerView.class);
    target.jcontentAll = Utils.findRequiredViewAsType(source, R.id.jcontent_all, "field 'jcontentAll'", TextView.class);
    target.cdl = Utils.findRequiredViewAsType(source, R.id.cdl, "field 'cdl'", CoordinatorLayout.class);
    target.more_lvshi = Utils.findRequiredViewAsType(source, R.id.more_lvshi, "field 'more_lvshi'", TextView.class);
    target.more_anli = Utils.findRequiredViewAsType(source, R.id.more_anli, "field 'more_anli'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JusticeActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the binding no longer refers to the
    // activity once unbind returns.
    this.target = null;

    target.backBtn = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.jtitleTv = null;
    target.jcontentTv = null;
    target.juTitleTv = null;
    target.mlistls = null;
    target.mlistal = null;
    target.tabsLayout = null;
    target.ll_one = null;
    target.ll_two = null;
    target.sv = null;
    target.rl_titletop = null;
    target.bt_bottom = null;
    target.rcvRongyu = null;
    target.jcontentAll = null;
    target.cdl = null;
    target.more_lvshi = null;
    target.more_anli = null;
  }
}
