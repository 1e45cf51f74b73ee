/*
 * Binds the views of VillagerepairTagActivity to its fields. The constructor looks up each
 * required id under a root view (by default the window's decor view) and casts it to the field's
 * type, including RecyclerView, BGARefreshLayout and EmptyLayout. unbind() nulls the fields and
 * the stored activity, so it works once. A second call throws IllegalStateException.
 */
package com.ralsatec.yeweihui.view.activity.Villagerepair;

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

public class VillagerepairTagActivity_ViewBinding implements Unbinder {
  private VillagerepairTagActivity target;

  public VillagerepairTagActivity_ViewBinding(VillagerepairTagActivity target) {
    // Must be created after setContentView so the decor view already contains the list layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Butter Knife throws an exception naming the quoted field if an id is absent or the view has
   * the wrong type.
   */
  public VillagerepairTagActivity_ViewBinding(VillagerepairTagActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    // The field names do not follow the ids here: partyRecyclerBranch fills mRecyclerView and
    // partyRefteshBranch fills bgaRefresh. The quoted string names the field, so an error message
    // points to the Java field and not the layout id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.partyRecyclerBranch, "field 'mRecyclerView'", RecyclerView.class);
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.partyRefteshBranch, "field 'bgaRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    VillagerepairTagActivity target = this.target;
    // target being null means unbind() already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.addVillageyeweihui = null;
    target.rightBar = null;
    target.topBar = null;
    // After this, the activity's list, refresh layout and empty view references are gone, so
    // handler replies that reach those fields would find them null.
    target.mRecyclerView = null;
    target.bgaRefresh = null;
    target.emptyLayout = null;
  }
}
