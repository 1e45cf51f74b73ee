/*
 * Fills the fragment's three view fields from the inflated layout when constructed, and sets them
 * back to null on unbind.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class MyHomeListFragment_ViewBinding implements Unbinder {
  private MyHomeListFragment target;

  public MyHomeListFragment_ViewBinding(MyHomeListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so the layout must
    // contain all three views.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", SwipeMenuListView.class);
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    MyHomeListFragment target = this.target;
    // Clearing target makes unbind single-use; a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.bgaRefresh = null;
    target.emptyLayout = null;
  }
}
