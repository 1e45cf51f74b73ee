/*
 * Looks up every view the fragment needs in an inflated layout and stores each in a field of the
 * fragment, then clears those fields again on request. The constructor runs all lookups against
 * one root view and fails with an exception as soon as an id is missing or has the wrong type.
 * unbind() reverses the work and may be called only once per binding. The two methods must list
 * the same fields, or a view reference outlives the layout.
 */
package com.ralsatec.yeweihui.view.fragment;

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

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.custom.MyScrollView;
import com.ralsatec.yeweihui.ui.btn.ButtonC1;

/**
 * Holds the link between one fragment instance and one inflated layout, from construction until
 * unbind() is called.
 */
public class VillageViewFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set to null by unbind(), so a null here means the
   * bindings were already cleared.
   */
  private VillageViewFragment target;

  /**
   * The source is the root view of the fragment's layout. Each id below must exist somewhere under
   * it, or construction stops with an exception and leaves the fields set so far in place.
   */
  public VillageViewFragment_ViewBinding(VillageViewFragment target, View source) {
    // Stored before any lookup so that unbind() can reach the fragment later, even though the
    // fields are written directly on target.
    this.target = target;

    // ButterKnife's findRequiredViewAsType finds the id under source and casts the view to the
    // given class. On a missing id or a wrong class it throws, and the quoted field name is put
    // into the error message.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    // The view under this id must be a BGABanner, not just any view.
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.bannerAd, "field 'bannerAd'", BGABanner.class);
    target.adLinear = Utils.findRequiredViewAsType(source, R.id.ad_linear, "field 'adLinear'", LinearLayout.class);
    target.currentMoreBtn = Utils.findRequiredViewAsType(source, R.id.current_more_btn, "field 'currentMoreBtn'", Button.class);
    target.currentTitle = Utils.findRequiredViewAsType(source, R.id.current_title, "field 'currentTitle'", TextView.class);
    target.currentContent = Utils.findRequiredViewAsType(source, R.id.current_content, "field 'currentContent'", TextView.class);
    // The custom ButtonC1 class must be the one declared in the layout for this id, or the cast
    // fails at bind time.
    target.currentInputBtn = Utils.findRequiredViewAsType(source, R.id.current_input_btn, "field 'currentInputBtn'", ButtonC1.class);
    target.currentPastBtn = Utils.findRequiredViewAsType(source, R.id.current_past_btn, "field 'currentPastBtn'", ButtonC1.class);
    // The project's MyGridView class must match the layout for this id.
    target.menuStreet = Utils.findRequiredViewAsType(source, R.id.menu_street, "field 'menuStreet'", MyGridView.class);
    // Fetched with findRequiredView and no cast, so any view type is accepted under this id and
    // the field is a plain View.
    target.view_transparent = Utils.findRequiredView(source, R.id.view_transparent, "field 'view_transparent'");
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.trmRecyclerview = Utils.findRequiredViewAsType(source, R.id.trm_recyclerview, "field 'trmRecyclerview'", RecyclerView.class);
    target.tv_suetitle1 = Utils.findRequiredViewAsType(source, R.id.tv_suetitle1, "field 'tv_suetitle1'", TextView.class);
    target.tv_suetitle2 = Utils.findRequiredViewAsType(source, R.id.tv_suetitle2, "field 'tv_suetitle2'", TextView.class);
    target.rl_sue = Utils.findRequiredViewAsType(source, R.id.rl_sue, "field 'rl_sue'", RelativeLayout.class);
    target.centerLayout = Utils.findRequiredViewAsType(source, R.id.center_layout, "field 'centerLayout'", LinearLayout.class);
    target.msgContentTv = Utils.findRequiredViewAsType(source, R.id.msg_content_tv, "field 'msgContentTv'", TextView.class);
    // These three EditText lookups fill separate fields. Each id must be an EditText in the
    // layout.
    target.buildingEt = Utils.findRequiredViewAsType(source, R.id.building_et, "field 'buildingEt'", EditText.class);
    target.unitEt = Utils.findRequiredViewAsType(source, R.id.unit_et, "field 'unitEt'", EditText.class);
    target.noEt = Utils.findRequiredViewAsType(source, R.id.no_et, "field 'noEt'", EditText.class);
    target.sBtn = Utils.findRequiredViewAsType(source, R.id.s_btn, "field 'sBtn'", Button.class);
    target.hhMore = Utils.findRequiredViewAsType(source, R.id.hh_more, "field 'hhMore'", Button.class);
    target.houseRecycler = Utils.findRequiredViewAsType(source, R.id.houseRecycler, "field 'houseRecycler'", RecyclerView.class);
    // The first of two BGARefreshLayout fields. The other, bgaRefresh, is found under a different
    // id further down.
    target.houseReftesh = Utils.findRequiredViewAsType(source, R.id.houseReftesh, "field 'houseReftesh'", BGARefreshLayout.class);
    target.houseresourcesLayout = Utils.findRequiredViewAsType(source, R.id.houseresources_layout, "field 'houseresourcesLayout'", LinearLayout.class);
    target.tv_biaoshi = Utils.findRequiredViewAsType(source, R.id.tv_biaoshi, "field 'tv_biaoshi'", TextView.class);
    target.iv_techan = Utils.findRequiredViewAsType(source, R.id.iv_techan, "field 'iv_techan'", ImageView.class);
    target.iv_xianzhi = Utils.findRequiredViewAsType(source, R.id.iv_xianzhi, "field 'iv_xianzhi'", ImageView.class);
    target.iv_paimai = Utils.findRequiredViewAsType(source, R.id.iv_paimai, "field 'iv_paimai'", ImageView.class);
    target.iv_bangmang = Utils.findRequiredViewAsType(source, R.id.iv_bangmang, "field 'iv_bangmang'", ImageView.class);
    target.isuenumberEt = Utils.findRequiredViewAsType(source, R.id.isuenumber_et, "field 'isuenumberEt'", EditText.class);
    // Although the field names end in btn, these ids are bound as RelativeLayout, so the layout
    // must declare RelativeLayouts here.
    target.vilalgestatueBtn = Utils.findRequiredViewAsType(source, R.id.vilalgestatue_btn, "field 'vilalgestatueBtn'", RelativeLayout.class);
    target.worktemplateBtn = Utils.findRequiredViewAsType(source, R.id.worktemplate_btn, "field 'worktemplateBtn'", RelativeLayout.class);
    target.shenhe_btn = Utils.findRequiredViewAsType(source, R.id.shenhe_btn, "field 'shenhe_btn'", RelativeLayout.class);
    target.yeweihui_btn = Utils.findRequiredViewAsType(source, R.id.yeweihui_btn, "field 'yeweihui_btn'", RelativeLayout.class);
    target.tv_add_inum = Utils.findRequiredViewAsType(source, R.id.tv_add_inum, "field 'tv_add_inum'", TextView.class);
    target.tv_ywh_num = Utils.findRequiredViewAsType(source, R.id.tv_ywh_num, "field 'tv_ywh_num'", TextView.class);
    target.tv_ywh_name = Utils.findRequiredViewAsType(source, R.id.tv_ywh_name, "field 'tv_ywh_name'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    // The project's MyScrollView class must match the layout for this id.
    target.mainsview = Utils.findRequiredViewAsType(source, R.id.mainsview, "field 'mainsview'", MyScrollView.class);
    target.barTop = Utils.findRequiredViewAsType(source, R.id.bar_top, "field 'barTop'", RelativeLayout.class);
    target.layoutCurrentLiner = Utils.findRequiredViewAsType(source, R.id.layout_current_liner, "field 'layoutCurrentLiner'", LinearLayout.class);
    target.centeraLayout = Utils.findRequiredViewAsType(source, R.id.centera_layout, "field 'centeraLayout'", LinearLayout.class);
    target.layoutNeighLinear = Utils.findRequiredViewAsType(source, R.id.layout_neigh_linear, "field 'layoutNeighLinear'", LinearLayout.class);
    target.tv_add_inum_desc = Utils.findRequiredViewAsType(source, R.id.tv_add_inum_desc, "field 'tv_add_inum_desc'", TextView.class);
    target.rl_pop = Utils.findRequiredViewAsType(source, R.id.rl_pop, "field 'rl_pop'", RelativeLayout.class);
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.ll_current = Utils.findRequiredViewAsType(source, R.id.ll_current, "field 'll_current'", LinearLayout.class);
    // A second BGABanner, bound separately from bannerAd under its own id.
    target.bannerAdBiaoshi = Utils.findRequiredViewAsType(source, R.id.bannerAd_biaoshi, "field 'bannerAdBiaoshi'", BGABanner.class);
    target.ll_office = Utils.findRequiredViewAsType(source, R.id.ll_office, "field 'll_office'", LinearLayout.class);
    target.tv_office_title = Utils.findRequiredViewAsType(source, R.id.tv_office_title, "field 'tv_office_title'", TextView.class);
    target.bt_more_office = Utils.findRequiredViewAsType(source, R.id.bt_more_office, "field 'bt_more_office'", Button.class);
    // This is the last lookup. A new bound field on the fragment needs a line here and a matching
    // null assignment in unbind().
    target.rcvOffice = Utils.findRequiredViewAsType(source, R.id.rcv_office, "field 'rcvOffice'", RecyclerView.class);
  }

  /**
   * Releases every view reference written by the constructor, so the fragment no longer holds its
   * views once they are gone.
   */
  @Override
  public void unbind() {
    // Copied into a local variable so the field can be cleared before the individual views are
    // nulled.
    VillageViewFragment target = this.target;
    // A second call finds target already null and throws. A binding therefore cannot be cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later unbind() call is caught by the check above.
    this.target = null;

    // Each field set in the constructor is set back to null, in the same order, so the fragment
    // does not keep the old views in memory.
    target.backBtn = null;
    target.topTitle = null;
    target.topAdd = null;
    target.topBar = null;
    target.bannerAd = null;
    target.adLinear = null;
    target.currentMoreBtn = null;
    target.currentTitle = null;
    target.currentContent = null;
    target.currentInputBtn = null;
    target.currentPastBtn = null;
    target.menuStreet = null;
    target.view_transparent = null;
    target.tvEdit = null;
    target.trmRecyclerview = null;
    target.tv_suetitle1 = null;
    target.tv_suetitle2 = null;
    target.rl_sue = null;
    target.centerLayout = null;
    target.msgContentTv = null;
    target.buildingEt = null;
    target.unitEt = null;
    target.noEt = null;
    target.sBtn = null;
    target.hhMore = null;
    target.houseRecycler = null;
    target.houseReftesh = null;
    target.houseresourcesLayout = null;
    target.tv_biaoshi = null;
    target.iv_techan = null;
    target.iv_xianzhi = null;
    target.iv_paimai = null;
    target.iv_bangmang = null;
    target.isuenumberEt = null;
    target.vilalgestatueBtn = null;
    target.worktemplateBtn = null;
    target.shenhe_btn = null;
    target.yeweihui_btn = null;
    target.tv_add_inum = null;
    target.tv_ywh_num = null;
    target.tv_ywh_name = null;
    target.mainLayout = null;
    target.mainsview = null;
    target.barTop = null;
    target.layoutCurrentLiner = null;
    target.centeraLayout = null;
    target.layoutNeighLinear = null;
    target.tv_add_inum_desc = null;
    target.rl_pop = null;
    target.bgaRefresh = null;
    target.ll_title = null;
    target.ll_current = null;
    target.bannerAdBiaoshi = null;
    target.ll_office = null;
    target.tv_office_title = null;
    target.bt_more_office = null;
    // The last field cleared. After this, every field the constructor set is null until a new
    // binding is made.
    target.rcvOffice = null;
  }
}
