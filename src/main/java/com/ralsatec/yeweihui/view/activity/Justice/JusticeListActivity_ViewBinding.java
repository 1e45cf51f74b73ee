/*
 * Connects JusticeListActivity's @BindView fields to its layout and releases them in unbind, in
 * the same way as the handling-detail binding. Each lookup throws an exception naming the field if
 * its ID is missing or the view has another type. backBtn and topTitle are not handled here; the
 * activity finds them itself in eventView.
 */
package com.ralsatec.yeweihui.view.activity.Justice;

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

public class JusticeListActivity_ViewBinding implements Unbinder {
  private JusticeListActivity target;

  public JusticeListActivity_ViewBinding(JusticeListActivity target) {
    // Searches the whole window, so it has to run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public JusticeListActivity_ViewBinding(JusticeListActivity target, View source) {
    this.target = target;

    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.partyRecyclerBranch = Utils.findRequiredViewAsType(source, R.id.partyRecyclerBranch, "field 'partyRecyclerBranch'", RecyclerView.class);
    // initRefresh uses partyRefteshBranch and partyRecyclerBranch right after binding, so a
    // missing view fails here before that code runs.
    target.partyRefteshBranch = Utils.findRequiredViewAsType(source, R.id.partyRefteshBranch, "field 'partyRefteshBranch'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    JusticeListActivity target = this.target;
    // Clearing target first makes a second unbind throw.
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
    target.emptyLayout = null;
  }
}
