/*
 * Connects the transaction-list fragment to its layout for ButterKnife. The constructor looks up
 * each view id in the inflated source and stores the view, cast to its type, in the matching
 * fragment field; unbind later clears those fields. A missing id or a view of another type makes
 * the lookup fail, and the quoted field name appears in that error. Binding must happen before any
 * field is read, and unbind can be called only once.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihuioamanage;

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

public class YeweihuiOaManageTransactionsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; it is null afterwards, which marks the binding as
   * cleared.
   */
  private YeweihuiOaManageTransactionsFragment target;

  public YeweihuiOaManageTransactionsFragment_ViewBinding(YeweihuiOaManageTransactionsFragment target,
      View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.transactionRecyclerView = Utils.findRequiredViewAsType(source, R.id.transaction_recycler_view, "field 'transactionRecyclerView'", RecyclerView.class);
    target.transactionBgaRefresh = Utils.findRequiredViewAsType(source, R.id.transaction_bga_refresh, "field 'transactionBgaRefresh'", BGARefreshLayout.class);
    // emptyLayout is the field the fragment's handlers test for null to learn whether the view is
    // still bound.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    YeweihuiOaManageTransactionsFragment target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views once its view is destroyed.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.transactionRecyclerView = null;
    target.transactionBgaRefresh = null;
    target.emptyLayout = null;
  }
}
