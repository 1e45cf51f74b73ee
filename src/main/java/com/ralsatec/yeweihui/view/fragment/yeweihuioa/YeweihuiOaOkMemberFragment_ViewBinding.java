/*
 * Binds ten views of the committee member layout into YeweihuiOaOkMemberFragment's fields, and
 * clears them again. The constructor finds each view by id under the source view through
 * Utils.findRequiredViewAsType, which fails at once if an id is absent or its view has another
 * type. unbind sets each of those fields to null, which the fragment's message handler relies on
 * when it checks emptyLayout before touching views.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihuioa;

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

public class YeweihuiOaOkMemberFragment_ViewBinding implements Unbinder {
  private YeweihuiOaOkMemberFragment target;

  public YeweihuiOaOkMemberFragment_ViewBinding(YeweihuiOaOkMemberFragment target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.memberRecyclerView = Utils.findRequiredViewAsType(source, R.id.member_recycler_view, "field 'memberRecyclerView'", RecyclerView.class);
    target.memberBgaRefresh = Utils.findRequiredViewAsType(source, R.id.member_bga_refresh, "field 'memberBgaRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    YeweihuiOaOkMemberFragment target = this.target;
    // Clearing target first makes the binding single-use: a second unbind, for example a repeated
    // onDestroyView, finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.memberRecyclerView = null;
    target.memberBgaRefresh = null;
    target.emptyLayout = null;
  }
}
