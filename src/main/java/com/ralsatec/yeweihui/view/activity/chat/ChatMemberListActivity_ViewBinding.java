/*
 * Fills the activity's annotated view fields with views from its layout and clears them again.
 * ButterKnife.bind in the activity creates this binding, and unbind nulls each field and may only
 * be called once.
 */
package com.ralsatec.yeweihui.view.activity.chat;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class ChatMemberListActivity_ViewBinding implements Unbinder {
  private ChatMemberListActivity target;

  public ChatMemberListActivity_ViewBinding(ChatMemberListActivity target) {
    // The one-argument form looks up every view under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the view by id and casts it to the field's type; a missing view or a wrong
   * type fails here with the quoted field name in the message, so the layout must contain every
   * listed id.
   */
  public ChatMemberListActivity_ViewBinding(ChatMemberListActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.memberListGird = Utils.findRequiredViewAsType(source, R.id.member_listGird, "field 'memberListGird'", GridView.class);
  }

  /**
   * Clearing target first makes a second call throw; the fields are then reset so the activity no
   * longer holds its views.
   */
  @Override
  public void unbind() {
    ChatMemberListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.bgaRefresh = null;
    target.emptyLayout = null;
    target.memberListGird = null;
  }
}
