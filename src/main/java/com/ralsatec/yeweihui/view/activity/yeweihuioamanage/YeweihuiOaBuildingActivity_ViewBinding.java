/*
 * Binds the eleven views of the building-head list screen into YeweihuiOaBuildingActivity's fields
 * and nulls them on unbind. The two constructors share the lookup code, and unbind is allowed once
 * per binding.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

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

public class YeweihuiOaBuildingActivity_ViewBinding implements Unbinder {
  private YeweihuiOaBuildingActivity target;

  public YeweihuiOaBuildingActivity_ViewBinding(YeweihuiOaBuildingActivity target) {
    // Uses the window's decor view as the search root, so the content layout has to be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public YeweihuiOaBuildingActivity_ViewBinding(YeweihuiOaBuildingActivity target, View source) {
    this.target = target;

    // Each lookup casts the found view to the stated class. A missing id or a different type makes
    // ButterKnife fail, with the quoted field name in the message.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.buildingRecyclerView = Utils.findRequiredViewAsType(source, R.id.building_recycler_view, "field 'buildingRecyclerView'", RecyclerView.class);
    target.buildingBgaRefresh = Utils.findRequiredViewAsType(source, R.id.building_bga_refresh, "field 'buildingBgaRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.addOaBuilding = Utils.findRequiredViewAsType(source, R.id.add_oa_building, "field 'addOaBuilding'", Button.class);
  }

  @Override
  public void unbind() {
    YeweihuiOaBuildingActivity target = this.target;
    // A cleared target means unbind already ran, so a repeat call throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set to null so the activity stops referencing views from the discarded layout.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.buildingRecyclerView = null;
    target.buildingBgaRefresh = null;
    target.emptyLayout = null;
    target.addOaBuilding = null;
  }
}
