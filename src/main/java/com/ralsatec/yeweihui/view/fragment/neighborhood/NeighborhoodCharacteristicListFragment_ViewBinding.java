/*
 * Connects NeighborhoodCharacteristicListFragment's view fields to the views of its inflated
 * layout and disconnects them again. The constructor looks up each field's id in source and stores
 * the cast view in the fragment; unbind sets the same twelve fields to null and can succeed only
 * once.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class NeighborhoodCharacteristicListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already released.
   */
  private NeighborhoodCharacteristicListFragment target;

  @UiThread
  public NeighborhoodCharacteristicListFragment_ViewBinding(NeighborhoodCharacteristicListFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, so a layout lacking any of these twelve views fails here, at bind time.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.typeGridView = Utils.findRequiredViewAsType(source, R.id.typeGridView, "field 'typeGridView'", GridView.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", Button.class);
    target.gridviewList = Utils.findRequiredViewAsType(source, R.id.gridview_list, "field 'gridviewList'", GridView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.bgaListRefresh = Utils.findRequiredViewAsType(source, R.id.bga_list_refresh, "field 'bgaListRefresh'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeighborhoodCharacteristicListFragment target = this.target;
    // A second unbind call fails here rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to its destroyed views, and the
    // fragment's handler checks emptyLayout for null before touching it.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.typeGridView = null;
    target.btnMore = null;
    target.gridviewList = null;
    target.emptyLayout = null;
    target.bgaListRefresh = null;
  }
}
