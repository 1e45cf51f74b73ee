/*
 * Connects each view field of FinancialYeweihuiOAListFragment to its view in the inflated layout,
 * and clears those fields again. ButterKnife.bind in the fragment's onCreateView builds this
 * binder, and the fragment calls unbind in onDestroyView. Once unbind has run, the fragment's view
 * fields are null.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihuioa;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class FinancialYeweihuiOAListFragment_ViewBinding implements Unbinder {
  private FinancialYeweihuiOAListFragment target;

  /**
   * Each lookup uses Utils.findRequiredViewAsType, which throws if the id is missing or the view
   * has another type; the quoted field name appears in that error.
   */
  @UiThread
  public FinancialYeweihuiOAListFragment_ViewBinding(FinancialYeweihuiOAListFragment target,
      View source) {
    this.target = target;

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

  /**
   * Clears target first, so a second call throws IllegalStateException instead of nulling the
   * fields twice. It then nulls every field set in the constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    FinancialYeweihuiOAListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
