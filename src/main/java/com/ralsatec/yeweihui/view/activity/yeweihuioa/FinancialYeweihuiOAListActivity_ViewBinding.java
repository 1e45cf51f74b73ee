/*
 * Connects the financial list screen's annotated fields to its layout. The constructor finds each
 * of the ten views by id under a root view, checks its type and assigns it to the activity, and
 * unbind clears all those fields. The views must already be in the activity's layout when it is
 * built, and unbind can succeed only once.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioa;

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

public class FinancialYeweihuiOAListActivity_ViewBinding implements Unbinder {
  private FinancialYeweihuiOAListActivity target;

  public FinancialYeweihuiOAListActivity_ViewBinding(FinancialYeweihuiOAListActivity target) {
    // When only the activity is given, its window's decor view is the root that is searched.
    this(target, target.getWindow().getDecorView());
  }

  public FinancialYeweihuiOAListActivity_ViewBinding(FinancialYeweihuiOAListActivity target,
      View source) {
    this.target = target;

    // The quoted field name is used in the error raised when a view is missing or has another
    // type.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.financeRecyclerView = Utils.findRequiredViewAsType(source, R.id.finance_recycler_view, "field 'financeRecyclerView'", RecyclerView.class);
    target.financeBgaRefresh = Utils.findRequiredViewAsType(source, R.id.finance_bga_refresh, "field 'financeBgaRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    FinancialYeweihuiOAListActivity target = this.target;
    // A second unbind fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as spent before the fields are nulled.
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.financeRecyclerView = null;
    target.financeBgaRefresh = null;
    target.emptyLayout = null;
  }
}
