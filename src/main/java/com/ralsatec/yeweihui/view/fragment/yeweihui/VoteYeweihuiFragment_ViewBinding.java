/*
 * Binds VoteYeweihuiFragment's list, refresh layout and empty view from its inflated layout, and
 * unbind sets all three back to null.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class VoteYeweihuiFragment_ViewBinding implements Unbinder {
  private VoteYeweihuiFragment target;

  /**
   * Throws, naming the field, if any of the three ids is missing from source or has another view
   * type.
   */
  public VoteYeweihuiFragment_ViewBinding(VoteYeweihuiFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    // Unbinding twice throws IllegalStateException, because the first call clears target.
    VoteYeweihuiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.bgaRefresh = null;
    target.emptyLayout = null;
  }
}
