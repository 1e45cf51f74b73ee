/*
 * Wires the views of the member-management activity's layout into its fields and clears them
 * again, under Butterknife's Unbinder contract. The constructor looks up each of the eleven views
 * by resource id and casts it to the field's declared class. unbind() nulls the same fields, so
 * the activity no longer holds the views. Binding comes first, and unbind() may run only once per
 * binding.
 */
package com.ralsatec.yeweihui.view.activity.properymanage;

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

public class POaManageMemberActivity_ViewBinding implements Unbinder {
  private POaManageMemberActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must already be set or the
   * required lookups find nothing.
   */
  public POaManageMemberActivity_ViewBinding(POaManageMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of another class stops binding with an
   * exception whose message names the field from the string argument.
   */
  public POaManageMemberActivity_ViewBinding(POaManageMemberActivity target, View source) {
    this.target = target;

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
    POaManageMemberActivity target = this.target;
    // A second call throws because the first already cleared target; the activity is read into a
    // local first so its fields can still be nulled after this.target is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
