/*
 * Looks up each view the fragment marks with BindView by its id in the inflated layout and stores
 * it in the matching fragment field. ButterKnife.bind in onCreateView returns this object as the
 * fragment's Unbinder, and onDestroyView calls unbind, which clears the target and nulls every
 * field.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihuioamanage;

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

public class YeweihuiOaBuildingFragment_ViewBinding implements Unbinder {
  private YeweihuiOaBuildingFragment target;

  public YeweihuiOaBuildingFragment_ViewBinding(YeweihuiOaBuildingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type; the quoted field name goes into that error message.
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
    YeweihuiOaBuildingFragment target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind throws
    // IllegalStateException instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields null, fragment code that still runs after the view is destroyed, such as
    // the list response handler's check on emptyLayout, can detect that the views are gone.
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
