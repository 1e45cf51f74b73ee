/*
 * Binds the views of OaMemberListToBuildingActivity for ButterKnife. The constructor looks up each
 * id in the given root view and stores the view in the matching activity field, and unbind later
 * clears those fields. ButterKnife.bind(this) in the activity finds this class by its name and
 * calls the one-argument constructor, which uses the window's decor view as the root.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

/**
 * target is held only until unbind detaches it.
 */
public class OaMemberListToBuildingActivity_ViewBinding implements Unbinder {
  private OaMemberListToBuildingActivity target;

  public OaMemberListToBuildingActivity_ViewBinding(OaMemberListToBuildingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup goes through findRequiredViewAsType, which throws when the id is missing from the
   * layout or the view is of another type. The message names the field, so a layout change shows
   * up at bind time rather than on later use.
   */
  public OaMemberListToBuildingActivity_ViewBinding(OaMemberListToBuildingActivity target,
      View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.memberRecyclerView = Utils.findRequiredViewAsType(source, R.id.member_recycler_view, "field 'memberRecyclerView'", RecyclerView.class);
    target.memberBgaRefresh = Utils.findRequiredViewAsType(source, R.id.member_bga_refresh, "field 'memberBgaRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.telEdit = Utils.findRequiredViewAsType(source, R.id.tel_edit, "field 'telEdit'", EditText.class);
    target.buildingEdit = Utils.findRequiredViewAsType(source, R.id.building_edit, "field 'buildingEdit'", EditText.class);
    target.sBtn = Utils.findRequiredViewAsType(source, R.id.s_btn, "field 'sBtn'", Button.class);
  }

  @Override
  public void unbind() {
    OaMemberListToBuildingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.memberRecyclerView = null;
    target.memberBgaRefresh = null;
    target.emptyLayout = null;
    target.telEdit = null;
    target.buildingEdit = null;
    target.sBtn = null;
  }
}
