/*
 * Connects every @BindView field of NeighborhoodEnergyHomeDetailFragment to its view under a given
 * root, and later clears them again. The constructor looks up each id under source with
 * findRequiredViewAsType, which throws when a view is missing, and keeps the fragment as target.
 * unbind sets the same fields back to null and drops target, so it can be used only once per
 * binding.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class NeighborhoodEnergyHomeDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null marks the bindings as already cleared.
   */
  private NeighborhoodEnergyHomeDetailFragment target;

  /**
   * Called through ButterKnife.bind in onCreateView with the freshly inflated root, so every id
   * must exist in that layout.
   */
  public NeighborhoodEnergyHomeDetailFragment_ViewBinding(
      NeighborhoodEnergyHomeDetailFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the message thrown when the view is missing.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.adLinear = Utils.findRequiredViewAsType(source, R.id.ad_linear, "field 'adLinear'", LinearLayout.class);
    target.imgBtn = Utils.findRequiredViewAsType(source, R.id.img_btn, "field 'imgBtn'", CircleImageView.class);
    target.linear01 = Utils.findRequiredViewAsType(source, R.id.linear_01, "field 'linear01'", LinearLayout.class);
    target.nameBtn = Utils.findRequiredViewAsType(source, R.id.name_btn, "field 'nameBtn'", Button.class);
    target.buildingLabelBtn = Utils.findRequiredViewAsType(source, R.id.building_label_btn, "field 'buildingLabelBtn'", Button.class);
    target.buildingBtn = Utils.findRequiredViewAsType(source, R.id.building_btn, "field 'buildingBtn'", Button.class);
    target.houseLabelBtn = Utils.findRequiredViewAsType(source, R.id.house_label_btn, "field 'houseLabelBtn'", Button.class);
    target.houseBtn = Utils.findRequiredViewAsType(source, R.id.house_btn, "field 'houseBtn'", Button.class);
    target.linear02 = Utils.findRequiredViewAsType(source, R.id.linear_02, "field 'linear02'", LinearLayout.class);
    target.doLove = Utils.findRequiredViewAsType(source, R.id.do_love, "field 'doLove'", Button.class);
    target.linear03 = Utils.findRequiredViewAsType(source, R.id.linear_03, "field 'linear03'", LinearLayout.class);
    target.labelEnergyTypeBtn = Utils.findRequiredViewAsType(source, R.id.label_energy_type_btn, "field 'labelEnergyTypeBtn'", Button.class);
    target.energyTypeBtn = Utils.findRequiredViewAsType(source, R.id.energy_type_btn, "field 'energyTypeBtn'", Button.class);
    target.energyContentBtn = Utils.findRequiredViewAsType(source, R.id.energy_content_btn, "field 'energyContentBtn'", Button.class);
    target.goodUpBtn = Utils.findRequiredViewAsType(source, R.id.good_up_btn, "field 'goodUpBtn'", Button.class);
    target.chatBtn = Utils.findRequiredViewAsType(source, R.id.chat_btn, "field 'chatBtn'", Button.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  /**
   * Runs from the fragment's onDestroyView through the stored Unbinder.
   */
  @Override
  public void unbind() {
    NeighborhoodEnergyHomeDetailFragment target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the cleared state is recorded even though the fields are
    // nulled afterwards.
    this.target = null;

    // After this the fragment sees null in every bound field, so late callbacks must check them
    // before use, as mHandle does with emptyLayout.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.adLinear = null;
    target.imgBtn = null;
    target.linear01 = null;
    target.nameBtn = null;
    target.buildingLabelBtn = null;
    target.buildingBtn = null;
    target.houseLabelBtn = null;
    target.houseBtn = null;
    target.linear02 = null;
    target.doLove = null;
    target.linear03 = null;
    target.labelEnergyTypeBtn = null;
    target.energyTypeBtn = null;
    target.energyContentBtn = null;
    target.goodUpBtn = null;
    target.chatBtn = null;
    target.emptyLayout = null;
  }
}
