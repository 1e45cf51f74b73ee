/*
 * Wires the views of POaManageMemberFragment's layout into that fragment's fields and clears them
 * again. The constructor looks up each id in the given root view and assigns it to the matching
 * field, so it can only run once the layout is inflated. unbind() then nulls the same eleven
 * fields and the stored target, and may be called only once per binding.
 */
package com.ralsatec.yeweihui.view.fragment.properyoamanage;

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

public class POaManageMemberFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); the null value is what marks the binding as already
   * cleared.
   */
  private POaManageMemberFragment target;

  public POaManageMemberFragment_ViewBinding(POaManageMemberFragment target, View source) {
    this.target = target;

    // A lookup throws IllegalStateException, with the quoted field name in its message, if the id
    // is missing from source or the view is not of the requested class. A layout change that drops
    // or retypes one of these views therefore fails here, when the fragment is bound.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.addProperyMemberBtn = Utils.findRequiredViewAsType(source, R.id.add_propery_member_btn, "field 'addProperyMemberBtn'", Button.class);
    target.properymemberBgaRecycler = Utils.findRequiredViewAsType(source, R.id.properymember_bga_recycler, "field 'properymemberBgaRecycler'", RecyclerView.class);
    target.properymemberBgaRefresh = Utils.findRequiredViewAsType(source, R.id.properymember_bga_refresh, "field 'properymemberBgaRefresh'", BGARefreshLayout.class);
    target.pmemberEmptylayout01 = Utils.findRequiredViewAsType(source, R.id.pmember_emptylayout01, "field 'pmemberEmptylayout01'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    POaManageMemberFragment target = this.target;
    // A second unbind() fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same eleven fields, in the same order, as the constructor assigns them. A field
    // added to the constructor must be added here too.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.addProperyMemberBtn = null;
    target.properymemberBgaRecycler = null;
    target.properymemberBgaRefresh = null;
    target.pmemberEmptylayout01 = null;
  }
}
