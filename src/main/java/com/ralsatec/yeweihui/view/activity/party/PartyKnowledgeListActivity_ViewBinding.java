/*
 * Connects the views of PartyKnowledgeListActivity's layout to its annotated fields and releases
 * them again, as the Unbinder that ButterKnife.bind(activity) builds for that class.
 */
package com.ralsatec.yeweihui.view.activity.party;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;

public class PartyKnowledgeListActivity_ViewBinding implements Unbinder {
  /**
   * References the activity until unbind runs. Null afterwards means the bindings are gone.
   */
  private PartyKnowledgeListActivity target;

  public PartyKnowledgeListActivity_ViewBinding(PartyKnowledgeListActivity target) {
    // Searches from the window's decor view, so views anywhere in the activity's window can be
    // bound.
    this(target, target.getWindow().getDecorView());
  }

  public PartyKnowledgeListActivity_ViewBinding(PartyKnowledgeListActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or its view is not of the expected type, so all ten
    // fields are non-null after construction.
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
  public void unbind() {
    PartyKnowledgeListActivity target = this.target;
    // Guards against unbinding twice. The second call throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null lets the views be released even while the activity object is
    // still referenced.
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
