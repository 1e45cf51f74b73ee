/*
 * Binds say_recycler and bga_say_refresh into HomeSayTagFragment and fails at bind time if either
 * is missing or has another type. unbind clears the fragment reference and both fields.
 */
package com.ralsatec.yeweihui.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;

public class HomeSayTagFragment_ViewBinding implements Unbinder {
  private HomeSayTagFragment target;

  public HomeSayTagFragment_ViewBinding(HomeSayTagFragment target, View source) {
    this.target = target;

    target.sayRecycler = Utils.findRequiredViewAsType(source, R.id.say_recycler, "field 'sayRecycler'", RecyclerView.class);
    target.bgaSayRefresh = Utils.findRequiredViewAsType(source, R.id.bga_say_refresh, "field 'bgaSayRefresh'", BGARefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeSayTagFragment target = this.target;
    // Stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sayRecycler = null;
    target.bgaSayRefresh = null;
  }
}
