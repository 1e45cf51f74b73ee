/*
 * Binds the views of YeweihuiOaManageYeweihuiMemberFragment for ButterKnife. The constructor finds
 * each id in the inflated source view and writes it, cast to the declared type, into the matching
 * fragment field, and unbind nulls those fields again. It uses the same top-bar ids and
 * emptyLayout as the transaction list but its own recycler and refresh-layout ids. A missing or
 * mistyped view makes construction fail, and a second unbind throws.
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

public class YeweihuiOaManageYeweihuiMemberFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private YeweihuiOaManageYeweihuiMemberFragment target;

  public YeweihuiOaManageYeweihuiMemberFragment_ViewBinding(
      YeweihuiOaManageYeweihuiMemberFragment target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    // These two ids are the ones that differ from the transaction list binding.
    target.ymemberRecyclerView = Utils.findRequiredViewAsType(source, R.id.ymember_recycler_view, "field 'ymemberRecyclerView'", RecyclerView.class);
    target.ymemberBgaRefresh = Utils.findRequiredViewAsType(source, R.id.ymember_bga_refresh, "field 'ymemberBgaRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    YeweihuiOaManageYeweihuiMemberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind is caught by the check above.
    this.target = null;

    // After this the fragment holds no view references, and its code must not use these fields
    // until it binds again.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.ymemberRecyclerView = null;
    target.ymemberBgaRefresh = null;
    target.emptyLayout = null;
  }
}
