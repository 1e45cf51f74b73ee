/*
 * Connects the views of PartyKnowledgeHotActivity's layout to its annotated fields and clears them
 * again, in the Unbinder form that ButterKnife.bind(activity) creates for that class.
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

public class PartyKnowledgeHotActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Null afterwards marks the bindings as cleared.
   */
  private PartyKnowledgeHotActivity target;

  public PartyKnowledgeHotActivity_ViewBinding(PartyKnowledgeHotActivity target) {
    // The window's decor view is the search root, so any view in the whole window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public PartyKnowledgeHotActivity_ViewBinding(PartyKnowledgeHotActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or holds a different
    // view type, so a layout mismatch fails at bind time instead of later.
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
    PartyKnowledgeHotActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to its views.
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
