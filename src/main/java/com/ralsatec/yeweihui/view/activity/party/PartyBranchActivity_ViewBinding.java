/*
 * Fills the ten view fields of a PartyBranchActivity, including its list and refresh layout, from
 * its layout and clears them on unbind. The one-argument constructor searches the window's decor
 * view, and the two-argument one searches any root view the caller supplies. unbind releases the
 * target before the fields and throws on a second call, so each binding is unbound once.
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

public class PartyBranchActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null once unbind has run.
   */
  private PartyBranchActivity target;

  public PartyBranchActivity_ViewBinding(PartyBranchActivity target) {
    // The decor view holds the whole window, so this constructor expects setContentView to have
    // run already.
    this(target, target.getWindow().getDecorView());
  }

  public PartyBranchActivity_ViewBinding(PartyBranchActivity target, View source) {
    this.target = target;

    // Each required lookup casts the view with this id to the class given, and reports the quoted
    // field description if the view is missing or of another type.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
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
    PartyBranchActivity target = this.target;
    // Refuses a repeated unbind, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field, the list and refresh layout included, so the activity no longer
    // references its old views.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.addVillageyeweihui = null;
    target.rightBar = null;
    target.topBar = null;
    target.partyRecyclerBranch = null;
    target.partyRefteshBranch = null;
  }
}
