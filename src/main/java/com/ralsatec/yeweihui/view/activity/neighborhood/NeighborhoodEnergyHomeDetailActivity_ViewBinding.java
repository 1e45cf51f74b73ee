/*
 * Binds the activity's @BindView fields to the views of a layout and releases them again. Each
 * constructor line looks up one id in the source view and casts it to the field's type through
 * ButterKnife's findRequiredViewAsType, which throws when the view is absent and names the field
 * in the message. unbind reverses this by nulling every bound field and the stored target.
 */
package com.ralsatec.yeweihui.view.activity.neighborhood;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.ui.MyListView;

import de.hdodenhof.circleimageview.CircleImageView;

public class NeighborhoodEnergyHomeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held between construction and unbind; null afterwards marks the binding as cleared.
   */
  private NeighborhoodEnergyHomeDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so this form only finds the views after
   * setContentView has installed the layout.
   */
  public NeighborhoodEnergyHomeDetailActivity_ViewBinding(
      NeighborhoodEnergyHomeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in declaration order; the first missing or wrongly typed view throws and leaves
   * the later fields unset.
   */
  public NeighborhoodEnergyHomeDetailActivity_ViewBinding(NeighborhoodEnergyHomeDetailActivity target,
      View source) {
    this.target = target;

    // Utils here is ButterKnife's internal helper, not the app's com.ralsatec Utils used by the
    // activity.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.imgBtn = Utils.findRequiredViewAsType(source, R.id.img_btn, "field 'imgBtn'", CircleImageView.class);
    target.linear01 = Utils.findRequiredViewAsType(source, R.id.linear_01, "field 'linear01'", LinearLayout.class);
    target.nameBtn = Utils.findRequiredViewAsType(source, R.id.name_btn, "field 'nameBtn'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.buildingLabelBtn = Utils.findRequiredViewAsType(source, R.id.building_label_btn, "field 'buildingLabelBtn'", Button.class);
    target.buildingBtn = Utils.findRequiredViewAsType(source, R.id.building_btn, "field 'buildingBtn'", Button.class);
    target.houseLabelBtn = Utils.findRequiredViewAsType(source, R.id.house_label_btn, "field 'houseLabelBtn'", Button.class);
    target.houseBtn = Utils.findRequiredViewAsType(source, R.id.house_btn, "field 'houseBtn'", Button.class);
    target.linear02 = Utils.findRequiredViewAsType(source, R.id.linear_02, "field 'linear02'", LinearLayout.class);
    target.doLove = Utils.findRequiredViewAsType(source, R.id.do_love, "field 'doLove'", Button.class);
    target.linear03 = Utils.findRequiredViewAsType(source, R.id.linear_03, "field 'linear03'", LinearLayout.class);
    target.labelEnergyTypeBtn = Utils.findRequiredViewAsType(source, R.id.label_energy_type_btn, "field 'labelEnergyTypeBtn'", Button.class);
    target.energyTypeBtn = Utils.findRequiredViewAsType(source, R.id.energy_type_btn, "field 'energyTypeBtn'", TextView.class);
    target.energyContentBtn = Utils.findRequiredViewAsType(source, R.id.energy_content_btn, "field 'energyContentBtn'", TextView.class);
    target.goodUpBtn = Utils.findRequiredViewAsType(source, R.id.good_up_btn, "field 'goodUpBtn'", Button.class);
    target.chatBtn = Utils.findRequiredViewAsType(source, R.id.chat_btn, "field 'chatBtn'", TextView.class);
    target.time_btn = Utils.findRequiredViewAsType(source, R.id.time_btn, "field 'time_btn'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
  }

  /**
   * Can run only once: the first call clears target, and a second call finds it null and throws.
   */
  @Override
  public void unbind() {
    NeighborhoodEnergyHomeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds references to the bound views.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.imgBtn = null;
    target.linear01 = null;
    target.nameBtn = null;
    target.title_tv = null;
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
    target.time_btn = null;
    target.emptyLayout = null;
    target.listView = null;
  }
}
