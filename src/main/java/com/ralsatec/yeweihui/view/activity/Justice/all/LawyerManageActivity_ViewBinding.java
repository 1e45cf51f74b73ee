/*
 * Binds LawyerManageActivity's annotated view fields and clears them again. The constructor looks
 * up each field's view by id under the source view and casts it to the field's type. Lookups are
 * required, so a missing or mistyped view fails during binding instead of leaving a null field.
 * unbind nulls the same fields and the stored target, so the binding can be undone only once.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class LawyerManageActivity_ViewBinding implements Unbinder {
  private LawyerManageActivity target;

  /**
   * Uses the activity window's decor view as the search root, so any view in the activity's
   * content can be found.
   */
  public LawyerManageActivity_ViewBinding(LawyerManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LawyerManageActivity_ViewBinding(LawyerManageActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
  }

  @Override
  public void unbind() {
    LawyerManageActivity target = this.target;
    // A second call finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means the binding no longer references the activity, even though
    // the fields below are still being cleared.
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.mRecyclerView = null;
    target.bgaRefresh = null;
    target.emptyLayout = null;
    target.iv_add = null;
  }
}
