/*
 * Binds ten views of an InviteMemberFragment, namely the top bar parts, the member list, its
 * refresh layout and the empty-state view, from the inflated layout into the fragment's fields,
 * and nulls them again on unbind. The constructor does all the lookups at once through
 * Utils.findRequiredViewAsType, which finds each view by id and casts it to the class given. The
 * fragment holds the returned Unbinder and calls unbind when its view is destroyed.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihui;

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

public class InviteMemberFragment_ViewBinding implements Unbinder {
  private InviteMemberFragment target;

  /**
   * The string argument names the field and is used in the message when a view is missing or has
   * the wrong type.
   */
  public InviteMemberFragment_ViewBinding(InviteMemberFragment target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.inviteMemberMRecyclerView = Utils.findRequiredViewAsType(source, R.id.invite_member_mRecyclerView, "field 'inviteMemberMRecyclerView'", RecyclerView.class);
    target.inviteMemberBgaRefresh = Utils.findRequiredViewAsType(source, R.id.invite_member_bga_refresh, "field 'inviteMemberBgaRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.invite_member_emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    InviteMemberFragment target = this.target;
    // Unbind is one-shot: target is cleared right after this check, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets code that runs after unbind, such as the fragment's handler, see
    // null and stop.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.inviteMemberMRecyclerView = null;
    target.inviteMemberBgaRefresh = null;
    target.emptyLayout = null;
  }
}
