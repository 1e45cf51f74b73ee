/*
 * Sets each bound field of the member activity to the view with its id from the layout, and sets
 * them all back to null on unbind. The one-argument constructor searches under the window's decor
 * view. ButterKnife's findRequiredViewAsType throws if a view is missing or has the wrong type.
 * unbind clears the target first, so a second call throws instead of running again.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioa;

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

public class YeweihuiOaManageMemberokActivity_ViewBinding implements Unbinder {
  private YeweihuiOaManageMemberokActivity target;

  /**
   * Used by ButterKnife.bind(activity); the decor view holds the whole content layout, so every id
   * can be found there.
   */
  public YeweihuiOaManageMemberokActivity_ViewBinding(YeweihuiOaManageMemberokActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup sets a field that the activity reads in init, so every id must be present in the
   * layout the activity inflated.
   */
  public YeweihuiOaManageMemberokActivity_ViewBinding(YeweihuiOaManageMemberokActivity target,
      View source) {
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
    target.textEdit = Utils.findRequiredViewAsType(source, R.id.textEdit, "field 'textEdit'", EditText.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'searchBtn'", Button.class);
    target.viewBtn = Utils.findRequiredViewAsType(source, R.id.view_btn, "field 'viewBtn'", Button.class);
  }

  @Override
  public void unbind() {
    YeweihuiOaManageMemberokActivity target = this.target;
    // A second unbind fails here, because the first call has already cleared the target.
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
    target.textEdit = null;
    target.searchBtn = null;
    target.viewBtn = null;
  }
}
