/*
 * Fills DiscussTagFragment's three view fields from the inflated layout by id when the binder is
 * built, and sets them back to null on unbind.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class DiscussTagFragment_ViewBinding implements Unbinder {
  private DiscussTagFragment target;

  public DiscussTagFragment_ViewBinding(DiscussTagFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or has another view type, so
    // tag_discuss_layout must contain all three views with the expected types.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    DiscussTagFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.bgaRefresh = null;
    target.emptyLayout = null;
  }
}
