/*
 * ButterKnife binding for NeighborhoodActivitesCopyItemFragment: the constructor looks up three
 * required views under the given root and assigns them to the fragment's fields, and unbind sets
 * those fields back to null. An instance can be unbound only once.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class NeighborhoodActivitesCopyItemFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the fields can be cleared; null afterwards marks the binding as already
   * released.
   */
  private NeighborhoodActivitesCopyItemFragment target;

  public NeighborhoodActivitesCopyItemFragment_ViewBinding(NeighborhoodActivitesCopyItemFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent from source or the
    // view is of another type, so the layout must contain all three ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    NeighborhoodActivitesCopyItemFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.bgaRefresh = null;
    target.emptyLayout = null;
  }
}
