/*
 * Connects the list fragment's annotated fields to the views in its inflated layout and clears
 * them again on teardown. The constructor looks up each id in source and casts it to the field's
 * type. ButterKnife's findRequiredViewAsType throws if an id is absent or the view has another
 * type, so the layout must contain all ten views. unbind drops the fragment reference first and
 * then nulls every field, so a second call throws IllegalStateException.
 */
package com.ralsatec.yeweihui.view.fragment.party;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;

public class PartyKnowledgeListFragment_ViewBinding implements Unbinder {
  private PartyKnowledgeListFragment target;

  public PartyKnowledgeListFragment_ViewBinding(PartyKnowledgeListFragment target, View source) {
    this.target = target;

    // The string argument only names the field in the error thrown when the view cannot be found.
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
    PartyKnowledgeListFragment target = this.target;
    // Stops a second unbind, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
