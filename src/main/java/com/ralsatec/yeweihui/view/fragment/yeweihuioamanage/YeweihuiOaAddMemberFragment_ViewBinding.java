/*
 * Binds the fragment's twelve annotated view fields to views found by id in the inflated layout,
 * and clears them again. The constructor fills each field with Utils.findRequiredViewAsType.
 * unbind nulls the same fields, which is why the fragment's handler checks emptyLayout for null.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihuioamanage;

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

public class YeweihuiOaAddMemberFragment_ViewBinding implements Unbinder {
  private YeweihuiOaAddMemberFragment target;

  /**
   * Each lookup needs a view with the given id and type in source; the quoted field name is used
   * in the error raised when a view is absent.
   */
  public YeweihuiOaAddMemberFragment_ViewBinding(YeweihuiOaAddMemberFragment target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.keywordEdit = Utils.findRequiredViewAsType(source, R.id.keyword_edit, "field 'keywordEdit'", EditText.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'searchBtn'", Button.class);
    target.ymemberRecyclerView = Utils.findRequiredViewAsType(source, R.id.ymember_recycler_view, "field 'ymemberRecyclerView'", RecyclerView.class);
    target.ymemberBgaRefresh = Utils.findRequiredViewAsType(source, R.id.ymember_bga_refresh, "field 'ymemberBgaRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    YeweihuiOaAddMemberFragment target = this.target;
    // The target reference is cleared before the fields, so a second unbind call hits this check
    // and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops references to the destroyed view tree, so it can be released after
    // onDestroyView.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.keywordEdit = null;
    target.searchBtn = null;
    target.ymemberRecyclerView = null;
    target.ymemberBgaRefresh = null;
    target.emptyLayout = null;
  }
}
