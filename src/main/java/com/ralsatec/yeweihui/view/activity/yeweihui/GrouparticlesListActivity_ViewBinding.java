/*
 * Connects GrouparticlesListActivity's eleven view fields to the views with matching ids, and
 * clears them again. The two-argument constructor looks up each id under a root view and assigns
 * the field, and the one-argument constructor uses the activity's decor view as that root. unbind
 * then nulls every field and the stored target, so the activity stops holding the views.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class GrouparticlesListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * released.
   */
  private GrouparticlesListActivity target;

  /**
   * ButterKnife.bind(activity) reaches this constructor. Searching from the decor view covers the
   * whole window, so setContentView must already have run, as it does in onCreate.
   */
  public GrouparticlesListActivity_ViewBinding(GrouparticlesListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GrouparticlesListActivity_ViewBinding(GrouparticlesListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with the quoted field description in the message, if the id
    // is missing or the view has another type. Assignments run top to bottom, so fields before a
    // failing lookup stay set.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.mPutRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPutRecyclerView, "field 'mPutRecyclerView'", RecyclerView.class);
    target.bgaPutRefresh = Utils.findRequiredViewAsType(source, R.id.bgaPut_refresh, "field 'bgaPutRefresh'", BGARefreshLayout.class);
    target.emptyLayoutPut = Utils.findRequiredViewAsType(source, R.id.emptyLayoutPut, "field 'emptyLayoutPut'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied and the field cleared before the views are nulled, so a second unbind
    // call throws IllegalStateException instead of clearing twice.
    GrouparticlesListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.addVillageyeweihui = null;
    target.rightBar = null;
    target.topBar = null;
    target.mPutRecyclerView = null;
    target.bgaPutRefresh = null;
    target.emptyLayoutPut = null;
  }
}
