/*
 * Assigns each view field of YeweihuiOaOkMemberActivity from the view with the matching id in a
 * source view, and sets them all back to null in unbind.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioa;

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

public class YeweihuiOaOkMemberActivity_ViewBinding implements Unbinder {
  private YeweihuiOaOkMemberActivity target;

  /**
   * Looks up views in the activity window's decor view, so the content view must already be set.
   */
  public YeweihuiOaOkMemberActivity_ViewBinding(YeweihuiOaOkMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YeweihuiOaOkMemberActivity_ViewBinding(YeweihuiOaOkMemberActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view has another type. The layout
    // must therefore contain all ten ids with these classes.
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
    YeweihuiOaOkMemberActivity target = this.target;
    // A second unbind throws, because the first one sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the binding holds no views; the activity must not touch them
    // afterwards.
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
