/*
 * Binds the fragment's three view fields from the inflated layout by id, and clears them again on
 * unbind. The constructor runs when the fragment calls ButterKnife.bind in onCreateView, and the
 * Unbinder returned there is this object, whose unbind the fragment calls in onDestroyView.
 */
package com.ralsatec.yeweihui.view.fragment.propery;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class TabProperyConvenienceServiceFragment_ViewBinding implements Unbinder {
  private TabProperyConvenienceServiceFragment target;

  @UiThread
  public TabProperyConvenienceServiceFragment_ViewBinding(TabProperyConvenienceServiceFragment target,
      View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing from the layout or the view
    // has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabProperyConvenienceServiceFragment target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.bgaRefresh = null;
    target.emptyLayout = null;
  }
}
