/*
 * Connects the fragment's three view fields to views looked up by id in the inflated layout, and
 * releases them again. findRequiredViewAsType fails when a view is missing or has the wrong type,
 * naming the field in its message. unbind clears target first, so calling it a second time throws
 * IllegalStateException.
 */
package com.ralsatec.yeweihui.view.fragment.Justice.all;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class AllAnliListFragment_ViewBinding implements Unbinder {
  private AllAnliListFragment target;

  public AllAnliListFragment_ViewBinding(AllAnliListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    AllAnliListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.bgaRefresh = null;
    target.emptyLayout = null;
  }
}
