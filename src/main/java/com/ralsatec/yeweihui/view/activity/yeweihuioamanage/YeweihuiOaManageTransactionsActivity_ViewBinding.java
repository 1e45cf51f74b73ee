/*
 * Binds YeweihuiOaManageTransactionsActivity's view fields and later clears them. The constructors
 * look up each required view by id under a root view and assign it to the matching field. unbind
 * nulls every field and drops the target, so a second call throws.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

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

public class YeweihuiOaManageTransactionsActivity_ViewBinding implements Unbinder {
  private YeweihuiOaManageTransactionsActivity target;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  public YeweihuiOaManageTransactionsActivity_ViewBinding(YeweihuiOaManageTransactionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YeweihuiOaManageTransactionsActivity_ViewBinding(YeweihuiOaManageTransactionsActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing or the view is of
    // another type.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.add_villageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'add_villageyeweihui'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.transactionRecyclerView = Utils.findRequiredViewAsType(source, R.id.transaction_recycler_view, "field 'transactionRecyclerView'", RecyclerView.class);
    target.transactionBgaRefresh = Utils.findRequiredViewAsType(source, R.id.transaction_bga_refresh, "field 'transactionBgaRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    YeweihuiOaManageTransactionsActivity target = this.target;
    // target is null only after an earlier unbind, so repeated unbinding is reported and not
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.add_villageyeweihui = null;
    target.rightBar = null;
    target.topBar = null;
    target.transactionRecyclerView = null;
    target.transactionBgaRefresh = null;
    target.emptyLayout = null;
  }
}
