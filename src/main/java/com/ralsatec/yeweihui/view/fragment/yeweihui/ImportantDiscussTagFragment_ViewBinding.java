/*
 * Binds the list, pull-to-refresh layout and empty-state view of an ImportantDiscussTagFragment
 * from its inflated view into the fragment's fields, and clears them on unbind. Each lookup goes
 * through Utils.findRequiredViewAsType, which finds the view by id and casts it to the given
 * class.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class ImportantDiscussTagFragment_ViewBinding implements Unbinder {
  private ImportantDiscussTagFragment target;

  public ImportantDiscussTagFragment_ViewBinding(ImportantDiscussTagFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    ImportantDiscussTagFragment target = this.target;
    // Unbind works only once; target is nulled right after this check, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.bgaRefresh = null;
    target.emptyLayout = null;
  }
}
