/*
 * Looks up the list, refresh layout and header views of PartyInfoListActivity by id, casts each
 * one to its field type and stores it, then clears them on unbind. The one-argument constructor
 * searches the activity's window decor view; the other takes any root view holding the layout.
 * Each lookup is required, so a missing id or a wrong view type fails with an exception naming the
 * field. unbind drops the activity reference first, so calling it twice throws
 * IllegalStateException.
 */
package com.ralsatec.yeweihui.view.activity.party;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;

public class PartyInfoListActivity_ViewBinding implements Unbinder {
  private PartyInfoListActivity target;

  @UiThread
  public PartyInfoListActivity_ViewBinding(PartyInfoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartyInfoListActivity_ViewBinding(PartyInfoListActivity target, View source) {
    this.target = target;

    // partyRecyclerList and partyRefteshList must be filled here before the activity's initRefresh
    // configures them.
    target.partyRecyclerList = Utils.findRequiredViewAsType(source, R.id.partyRecyclerList, "field 'partyRecyclerList'", RecyclerView.class);
    target.partyRefteshList = Utils.findRequiredViewAsType(source, R.id.partyRefteshList, "field 'partyRefteshList'", BGARefreshLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyInfoListActivity target = this.target;
    // A null target means this binding was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields read as null.
    target.partyRecyclerList = null;
    target.partyRefteshList = null;
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.addVillageyeweihui = null;
    target.rightBar = null;
    target.topBar = null;
  }
}
