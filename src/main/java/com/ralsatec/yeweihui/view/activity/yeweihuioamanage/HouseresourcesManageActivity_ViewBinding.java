/*
 * Finds the house-list screen's views by id and stores them in the activity's fields, and can
 * clear them again. The constructor fills every field from a root view, and unbind() releases them
 * all.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;

/**
 * Holds one activity between construction and unbind().
 */
public class HouseresourcesManageActivity_ViewBinding implements Unbinder {
  private HouseresourcesManageActivity target;

  /**
   * Searches the window's decor view, so it must run after the activity has set its content view.
   */
  public HouseresourcesManageActivity_ViewBinding(HouseresourcesManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseresourcesManageActivity_ViewBinding(HouseresourcesManageActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class. A failure leaves the
    // later fields unset.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.payto = Utils.findRequiredViewAsType(source, R.id.payto, "field 'payto'", ImageButton.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.houseRecycler = Utils.findRequiredViewAsType(source, R.id.houseRecycler, "field 'houseRecycler'", RecyclerView.class);
    // houseReftesh has to be a BGARefreshLayout in the layout, because the activity calls that
    // library's refresh and load-more methods on it.
    target.houseReftesh = Utils.findRequiredViewAsType(source, R.id.houseReftesh, "field 'houseReftesh'", BGARefreshLayout.class);
    target.isuenumberEt = Utils.findRequiredViewAsType(source, R.id.isuenumber_et, "field 'isuenumberEt'", EditText.class);
    target.buildingEt = Utils.findRequiredViewAsType(source, R.id.building_et, "field 'buildingEt'", EditText.class);
    target.unitEt = Utils.findRequiredViewAsType(source, R.id.unit_et, "field 'unitEt'", EditText.class);
    target.noEt = Utils.findRequiredViewAsType(source, R.id.no_et, "field 'noEt'", EditText.class);
    target.sBtn = Utils.findRequiredViewAsType(source, R.id.s_btn, "field 'sBtn'", Button.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  public void unbind() {
    HouseresourcesManageActivity target = this.target;
    // A second call fails here, because the target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the activity from keeping view references after unbinding.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.payto = null;
    target.contentBar = null;
    target.topAdd = null;
    target.addVillageyeweihui = null;
    target.rightBar = null;
    target.topBar = null;
    target.houseRecycler = null;
    target.houseReftesh = null;
    target.isuenumberEt = null;
    target.buildingEt = null;
    target.unitEt = null;
    target.noEt = null;
    target.sBtn = null;
    target.tv_total = null;
  }
}
