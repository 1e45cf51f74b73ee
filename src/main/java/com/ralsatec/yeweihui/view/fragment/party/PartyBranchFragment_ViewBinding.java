/*
 * Wires the bound views of PartyBranchFragment for ButterKnife: the constructor looks up each id
 * in the layout and stores the cast view in the matching field, and unbind nulls the same fields
 * and then refuses a second call. backBtn and topTitle are not set here, because the fragment
 * finds them itself in eventView.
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

public class PartyBranchFragment_ViewBinding implements Unbinder {
  private PartyBranchFragment target;

  public PartyBranchFragment_ViewBinding(PartyBranchFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout without
    // one of these ids fails when it is bound.
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.partyRecyclerBranch = Utils.findRequiredViewAsType(source, R.id.partyRecyclerBranch, "field 'partyRecyclerBranch'", RecyclerView.class);
    target.partyRefteshBranch = Utils.findRequiredViewAsType(source, R.id.partyRefteshBranch, "field 'partyRefteshBranch'", BGARefreshLayout.class);
  }

  @Override
  public void unbind() {
    PartyBranchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBar = null;
    target.contentBar = null;
    target.topAdd = null;
    target.addVillageyeweihui = null;
    target.rightBar = null;
    target.topBar = null;
    target.partyRecyclerBranch = null;
    target.partyRefteshBranch = null;
  }
}
