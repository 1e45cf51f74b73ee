/*
 * Binds the seven view fields of a VillageListActivity to views looked up by id in a root view,
 * and clears them again on unbind. The one-argument constructor uses the window's decor view as
 * that root. Every lookup goes through Utils.findRequiredViewAsType, and the quoted field name
 * labels that lookup. An instance can be unbound once: the first unbind nulls the held target and
 * its fields, and a second call throws.
 */
package com.ralsatec.yeweihui.view.activity;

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

public class VillageListActivity_ViewBinding implements Unbinder {
  private VillageListActivity target;

  public VillageListActivity_ViewBinding(VillageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view must already contain every id below, so the activity's content view has to be
   * set before this runs.
   */
  public VillageListActivity_ViewBinding(VillageListActivity target, View source) {
    this.target = target;

    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", ImageButton.class);
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.define_bga_refresh_with_load_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
    target.homeLogo = Utils.findRequiredViewAsType(source, R.id.home_logo, "field 'homeLogo'", ImageButton.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
  }

  @Override
  public void unbind() {
    VillageListActivity target = this.target;
    // A null target marks a binding already released, so a repeated unbind fails loudly instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.bgaRefresh = null;
    target.emptyLayout = null;
    target.mRecyclerView = null;
    target.topBar = null;
    target.homeLogo = null;
    target.iv_share = null;
  }
}
