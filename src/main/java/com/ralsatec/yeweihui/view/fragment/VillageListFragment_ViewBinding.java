/*
 * Binds six view fields of a village list fragment to its inflated layout and releases them again,
 * as a Butter Knife Unbinder; unbind nulls the same six fields once, and a second call throws.
 */
package com.ralsatec.yeweihui.view.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class VillageListFragment_ViewBinding implements Unbinder {
  private VillageListFragment target;

  public VillageListFragment_ViewBinding(VillageListFragment target, View source) {
    this.target = target;

    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    // top_bar is resolved as a RelativeLayout here, while the list fragment binding casts the same
    // id to LinearLayout, so each fragment's layout must use the matching container type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    // The lookup fails with an IllegalStateException if the layout has no RecyclerView under this
    // id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.define_bga_refresh_with_load_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.homeLogo = Utils.findRequiredViewAsType(source, R.id.home_logo, "field 'homeLogo'", ImageButton.class);
  }

  @Override
  public void unbind() {
    VillageListFragment target = this.target;
    // A null target means unbind already ran, so this call throws rather than resetting the six
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_share = null;
    target.topBar = null;
    target.bgaRefresh = null;
    target.emptyLayout = null;
    target.mRecyclerView = null;
    target.homeLogo = null;
  }
}
