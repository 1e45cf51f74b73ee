/*
 * Connects a MemberAuditedFragment to the views of its inflated layout. The constructor finds
 * twelve views by resource id, including the search text box and search button, and writes them
 * into the fragment's fields. unbind sets the same twelve fields back to null. The fragment
 * reaches the constructor through ButterKnife.bind in onCreateView and calls unbind in
 * onDestroyView.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class MemberAuditedFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call.
   */
  private MemberAuditedFragment target;

  /**
   * Every lookup is required. A layout missing any of these ids, or holding a view of a different
   * type under one, makes ButterKnife throw here, and creating the fragment's view fails.
   */
  public MemberAuditedFragment_ViewBinding(MemberAuditedFragment target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    // textEditAudited and searchBtnAudited are set only here, not by the fragment's initBind, so
    // the search listener in eventView depends on this binding having run.
    target.textEditAudited = Utils.findRequiredViewAsType(source, R.id.textEditAudited, "field 'textEditAudited'", EditText.class);
    target.searchBtnAudited = Utils.findRequiredViewAsType(source, R.id.search_btn_audited, "field 'searchBtnAudited'", Button.class);
  }

  @Override
  public void unbind() {
    MemberAuditedFragment target = this.target;
    // Unbinding twice throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.textEditAudited = null;
    target.searchBtnAudited = null;
  }
}
