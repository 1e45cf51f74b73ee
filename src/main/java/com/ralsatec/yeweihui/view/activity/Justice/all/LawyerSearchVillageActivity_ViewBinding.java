/*
 * Binds the nineteen view fields of LawyerSearchVillageActivity to views found by id under a root
 * view, and clears them again in unbind. No listeners are attached here; this class only assigns
 * and clears fields. Every lookup is required, so a missing id or a mismatched type throws during
 * construction. unbind may run once, and a second call throws IllegalStateException.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class LawyerSearchVillageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state is what marks the bindings as cleared.
   */
  private LawyerSearchVillageActivity target;

  /**
   * Searches from the window's decor view, so call it only after setContentView; otherwise every
   * required lookup throws.
   */
  public LawyerSearchVillageActivity_ViewBinding(LawyerSearchVillageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LawyerSearchVillageActivity_ViewBinding(LawyerSearchVillageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType casts the view to the given class and reports the quoted field name
    // in its exception when the view is missing. For example, a layout without et_content fails on
    // this first line, before any other field is set.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    target.add_village_btn = Utils.findRequiredViewAsType(source, R.id.add_village_btn, "field 'add_village_btn'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
    target.rlBottom11 = Utils.findRequiredViewAsType(source, R.id.rl_bottom11, "field 'rlBottom11'", RelativeLayout.class);
    // Looked up without a type check, because this field only needs a plain View.
    target.view_transparent = Utils.findRequiredView(source, R.id.view_transparent, "field 'view_transparent'");
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
    target.tvCanInviteNum = Utils.findRequiredViewAsType(source, R.id.tv_can_invite_num, "field 'tvCanInviteNum'", TextView.class);
    target.tvSelectNumCircle = Utils.findRequiredViewAsType(source, R.id.tv_select_num_circle, "field 'tvSelectNumCircle'", TextView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
  }

  @Override
  public void unbind() {
    LawyerSearchVillageActivity target = this.target;
    // Guards against a double unbind: target is captured, checked and cleared before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same nineteen fields the constructor assigns, so a field added there must also be
    // cleared here.
    target.etContent = null;
    target.tvAddress = null;
    target.iv_delete = null;
    target.mRecyclerView = null;
    target.bgaRefresh = null;
    target.emptyLayout = null;
    target.ll_nodata = null;
    target.add_village_btn = null;
    target.backBtn = null;
    target.topTitle = null;
    target.topAdd = null;
    target.addVillageyeweihui = null;
    target.rlBottom11 = null;
    target.view_transparent = null;
    target.tvSure = null;
    target.tvSelectNum = null;
    target.tvCanInviteNum = null;
    target.tvSelectNumCircle = null;
    target.tv_search = null;
  }
}
