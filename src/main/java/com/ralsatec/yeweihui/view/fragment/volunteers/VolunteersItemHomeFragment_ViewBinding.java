/*
 * Binds the item fragment's list, refresh layout and empty layout in ButterKnife's generated
 * style. The constructor assigns each view found by id to the fragment's fields, and unbind sets
 * them back to null.
 */
package com.ralsatec.yeweihui.view.fragment.volunteers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

/**
 * Keeps the fragment only between binding and unbinding; a null target means the bindings are
 * cleared.
 */
public class VolunteersItemHomeFragment_ViewBinding implements Unbinder {
  private VolunteersItemHomeFragment target;

  public VolunteersItemHomeFragment_ViewBinding(VolunteersItemHomeFragment target, View source) {
    this.target = target;

    // Throws if an id is missing from the layout or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    VolunteersItemHomeFragment target = this.target;
    // A repeated unbind throws, because the target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.bgaRefresh = null;
    target.emptyLayout = null;
  }
}
