/*
 * Binds the header controls, member list, pull-to-refresh layout and empty-state view of the
 * member screen to the activity's fields, and releases them on unbind. Each view is looked up by
 * resource id under one root view. One constructor uses the activity window's decor view as that
 * root, and the other takes any root view. The binding keeps its target until unbind runs, and
 * unbind can succeed only once.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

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

public class YeweihuiOaManageYeweihuiMemberActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; a null value here is what marks the bindings as already cleared.
   */
  private YeweihuiOaManageYeweihuiMemberActivity target;

  public YeweihuiOaManageYeweihuiMemberActivity_ViewBinding(
      YeweihuiOaManageYeweihuiMemberActivity target) {
    // Searches the whole window, so the activity must have set its content view first or every
    // lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public YeweihuiOaManageYeweihuiMemberActivity_ViewBinding(
      YeweihuiOaManageYeweihuiMemberActivity target, View source) {
    this.target = target;

    // Finds the view by id under source and casts it to the given class; a missing view or wrong
    // type throws, and the quoted field text names the failing field in the message.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.ymemberRecyclerView = Utils.findRequiredViewAsType(source, R.id.ymember_recycler_view, "field 'ymemberRecyclerView'", RecyclerView.class);
    target.ymemberBgaRefresh = Utils.findRequiredViewAsType(source, R.id.ymember_bga_refresh, "field 'ymemberBgaRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    YeweihuiOaManageYeweihuiMemberActivity target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call hits the guard above even though
    // this one goes on to finish.
    this.target = null;

    // Nulling every view field stops the activity from holding the view tree after unbinding.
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
