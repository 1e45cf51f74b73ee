/*
 * Connects the ten views of the service-score screen to the matching fields of
 * ProperyScoreActivity and clears them again on unbind. It fails at once when the layout lacks one
 * of these ids or holds a view of another class there.
 */
package com.ralsatec.yeweihui.view.activity.propery;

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

public class ProperyScoreActivity_ViewBinding implements Unbinder {
  private ProperyScoreActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must be set before this
   * runs.
   */
  public ProperyScoreActivity_ViewBinding(ProperyScoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProperyScoreActivity_ViewBinding(ProperyScoreActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when its id is missing. topAdd is bound as a
    // Button to match the activity's field type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProperyScoreActivity target = this.target;
    // Unbinding twice throws. The target reference is dropped first, then each field is nulled so
    // the activity no longer holds these views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.bgaRefresh = null;
    target.emptyLayout = null;
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
  }
}
