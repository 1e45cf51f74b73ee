/*
 * Looks up the three views of NeighborhoodListTagFragment by id and stores them in its fields,
 * failing if any view is missing or has the wrong type; unbind sets those fields back to null.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class NeighborhoodListTagFragment_ViewBinding implements Unbinder {
  private NeighborhoodListTagFragment target;

  @UiThread
  public NeighborhoodListTagFragment_ViewBinding(NeighborhoodListTagFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    NeighborhoodListTagFragment target = this.target;
    // A second unbind throws, because the first call clears target; the fragment calls unbind
    // once, in onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.bgaRefresh = null;
    target.emptyLayout = null;
  }
}
