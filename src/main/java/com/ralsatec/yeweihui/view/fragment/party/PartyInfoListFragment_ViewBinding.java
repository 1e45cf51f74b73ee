/*
 * Binds the views of PartyInfoListFragment's layout to its fields by resource id, and clears them
 * on unbind. The constructor runs inside ButterKnife.bind in onCreateView. unbind runs from
 * onDestroyView.
 */
package com.ralsatec.yeweihui.view.fragment.party;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;

public class PartyInfoListFragment_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind. Once it is null, the bindings count as cleared.
   */
  private PartyInfoListFragment target;

  @UiThread
  public PartyInfoListFragment_ViewBinding(PartyInfoListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type. The
    // quoted field name is used in that error.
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
    PartyInfoListFragment target = this.target;
    // Calling unbind twice throws, so a binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls are what the fragment's handler tests to skip replies after the view is
    // destroyed.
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
